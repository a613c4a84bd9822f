package com.volcengine.push.settings;

import android.content.Context;

import org.json.JSONObject;

/**
 * 远端配置设置
 */
public interface ISettings {

    /**
     * 远端配置更新接口，在配置改变时调用
     *
     * @param context 上下文
     * @param data 远端配置
     */
    void updateSettings(Context context, JSONObject data);

    /**
     * 注册某个属性值改变的监听器。
     *
     * @param context 上下文
     * @param storageKey 存储引擎中的唯一标识
     * @param key 设置的键
     * @param listener 监听器
     */
    void registerValChanged(Context context, String storageKey, String key, IDataChangedListener listener);

    /**
     * 注销属性值改变的监听器
     * <p>此方法会删除列表中某个指定的数据改变监听器</p>
     *
     * @param listener 事件监听器
     */
    void unregisterValChanged(IDataChangedListener listener);
}
