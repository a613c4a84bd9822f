/*
 * Gives a local setting getter its key and typed defaults; lacking Retention, it is kept in class
 * files only.
 */
package com.volcengine.push.settings.annotation;

public @interface LocalSettingGetter {

    int defaultInt() default 0;

    long defaultLong() default 0L;

    float defaultFloat() default 0.0F;

    boolean defaultBoolean() default false;

    String defaultString() default "";

    String key();
}
