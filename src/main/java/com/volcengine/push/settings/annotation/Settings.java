/*
 * Configures a settings type with its storage key, whether it supports multiple processes, and
 * Migration classes for moving old data.
 */
package com.volcengine.push.settings.annotation;

import com.volcengine.push.settings.Migration;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * RUNTIME retention, unlike the method annotations here, lets code read these values from the
 * class by reflection.
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface Settings {

    /**
     * 保存到存储引擎中的key
     *
     * @return 存储key
     */
    String storageKey();

    /**
     * 是否支持多进程
     *
     * @return 是否支持多进程，默认false，不支持
     */
    boolean supportMultiProcess() default false;

    /**
     * 数据迁移
     *
     * @return 数据迁移实现类
     */
    Class<? extends Migration>[] migrations() default {};
}
