/*
 * Reads stored int, long, float, boolean and String values by key, with contains testing whether a
 * key is present.
 */
package com.volcengine.push.settings;

/**
 * 数据迁移，用于数据改版时，进行旧数据迁移到新数据中
 */
public interface Migration {
    int getInt(String key);

    long getLong(String key);

    float getFloat(String key);

    boolean getBoolean(String key);

    String getString(String key);

    boolean contains(String key);
}
