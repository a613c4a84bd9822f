/*
 * Marks a getter method with its setting key, owner, description and typed fallback values; CLASS
 * retention keeps it in class files but out of reach of runtime reflection.
 */
package com.volcengine.push.settings.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.CLASS)
public @interface AppSettingGetter {

    int defaultInt() default 0;

    long defaultLong() default 0L;

    float defaultFloat() default 0.0F;

    boolean defaultBoolean() default false;

    String defaultString() default "";

    String desc();

    String key();

    String owner();

    /**
     * @return settingsKey，默认为空字符串
     */
    String settingsKey() default "";
}
