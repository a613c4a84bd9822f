/*
 * Supplies a default value of type T through create(), taking no input.
 */
package com.volcengine.push.settings;

public interface IDefaultValueProvider<T> {
    T create();
}
