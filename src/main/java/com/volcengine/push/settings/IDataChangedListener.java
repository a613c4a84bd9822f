package com.volcengine.push.settings;

/**
 * 数据改变监听接口
 */
public interface IDataChangedListener {

    /**
     * 数据改变时回调
     */
    void onChange();
}
