/*
 * Marks a setter method with the setting key it writes; kept in class files only, not at runtime.
 */
package com.volcengine.push.settings.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.CLASS)
public @interface AppSettingSetter {

    String key();
}
