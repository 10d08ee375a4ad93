package com.lanvivio.education.ui.activity;

/**
 * 我的金币：React Native 页面
 */
public class ReactNativeGoldActivity extends ReactNativeActivity {

    @Override
    protected String getMainComponentName() {
        return "Gold";
    }
}
