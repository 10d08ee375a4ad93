/*
 * One-method callback that hands a single value of type T to its receiver.
 */
package com.lanvivio.commlib.view.camera.callback;

/**
 * 拍照、裁剪图片回调
 */
public interface IGlobalCallback<T> {
    void executeCallback(T args);
}
