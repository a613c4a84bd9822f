package com.volcengine.push.settings;

import android.content.Context;

/**
 * 本地设置
 */
public interface ILocalSettings {

    /**
     * 注册数据变化监听接口,数据变化时调用
     *
     * @param context 上下文
     * @param storageKey 存储引擎中的唯一标识
     * @param key 设置的键
     * @param listener 监听器
     */
    void registerValChanged(Context context, String storageKey, String key, IDataChangedListener listener);

    /**
     * 取消掉数据变化监听接口
     *
     * @param listener 监听器
     */
    void unregisterValChanged(IDataChangedListener listener);
}
