/*
 * Names, on a method, the IDefaultValueProvider class that supplies its default value.
 */
package com.volcengine.push.settings.annotation;

import com.volcengine.push.settings.IDefaultValueProvider;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.CLASS)
public @interface DefaultValueProvider {

    /**
     * The raw bound accepts a provider for any T; kept in class files only.
     */
    Class<? extends IDefaultValueProvider> value();
}
