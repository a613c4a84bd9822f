/*
 * Gives a local setting setter its key; with no Retention, CLASS retention applies.
 */
package com.volcengine.push.settings.annotation;

public @interface LocalSettingSetter {

    String key();
}
