package com.lanvivio.education.ui.activity;

/**
 * 安全币商城：React Native 页面
 */
public class ReactNativeShopActivity extends ReactNativeActivity {

    @Override
    protected String getMainComponentName() {
        return "Shop";
    }
}
