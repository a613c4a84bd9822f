/*
 * Names, on a method, the ITypeConverter class that turns its value to and from a String; kept in
 * class files only.
 */
package com.volcengine.push.settings.annotation;

import com.volcengine.push.settings.ITypeConverter;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.CLASS)
public @interface TypeConverter {

    Class<? extends ITypeConverter> value();
}
