/*
 * Converts a value of type T to and from its String form.
 */
package com.volcengine.push.settings;

public interface ITypeConverter<T> {
    T to(String val);

    String from(T val);
}
