/*
 * Distinguishes the two callback messages: a finished crop and a captured photo.
 */
package com.lanvivio.commlib.view.camera.callback;

/**
 * 回调消息类型
 */
public enum CallbackType {
    ON_CROP,
    ON_PHOTO
}
