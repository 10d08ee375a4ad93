/*
 * Loading indicator that EduResultCallBack shows when a request starts and dismisses when it
 * finishes or fails.
 */
package com.lanvivio.education.http;

/**
 * @description:加载
 */
public interface ILoadingView {
    void show();

    void dismiss();
}
