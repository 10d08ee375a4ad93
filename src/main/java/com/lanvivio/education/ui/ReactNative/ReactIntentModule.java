/*
 * Native module that JavaScript reaches as ReactIntentModule. It shows toasts, starts an activity
 * named by its fully qualified class name with a "params" string extra, and returns the current
 * activity's "data" extra through callbacks. The activity-based methods act on whatever activity
 * React currently holds, which can be null.
 */
package com.lanvivio.education.ui.ReactNative;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.JSApplicationIllegalArgumentException;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

// 定义intentModule,提供给基于android的js调用使用
public class ReactIntentModule extends ReactContextBaseJavaModule {
    private static final String DURATION_SHORT_KEY = "SHORT";
    private static final String DURATION_LONG_KEY = "LONG";

    // 用来初始化所有参数和获得上下文context
    public ReactIntentModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }
    // 将用用作js调用的toast方法
    @ReactMethod
    public void showToast(String msg, int duration) {
        // duration goes straight to Toast, so JavaScript should pass Toast.LENGTH_SHORT (0) or
        // Toast.LENGTH_LONG (1).
        Toast.makeText(getReactApplicationContext(),msg,duration).show();
    }

    @ReactMethod
    public void startActivityByClassname(String className,String params){
        try {
            Activity currentActivity = getCurrentActivity();
            // With no current activity, the call does nothing and reports nothing.
            if (currentActivity != null){
                Class<?> activity = Class.forName(className) ;
                Intent intent = new Intent(currentActivity,activity);
                intent.putExtra("params",params);
                currentActivity.startActivity(intent);
            }
        } catch (Exception e) {
            // Any failure, such as an unknown class name, is rethrown to JavaScript as an
            // illegal-argument error carrying the cause's message.
            throw new JSApplicationIllegalArgumentException(
                    "不能打开Activity : " + e.getMessage());
        }
    }

    @ReactMethod
    public void dataToJS(Callback successCallback,Callback errorCallback){
        try {
            Activity currentActivity = getCurrentActivity();
            // A null current activity throws here, and the error is reported through errorCallback
            // with the exception's message.
            Intent intent = currentActivity.getIntent();
            String data = intent.getStringExtra("data");
            // Empty or absent data is replaced by a fixed placeholder text, so successCallback
            // always gets a non-empty string.
            successCallback.invoke(TextUtils.isEmpty(data)?"没有数据": data);
        }catch (Exception e){
            errorCallback.invoke(e.getMessage());
        }
    }

    // 模块名字，用于js中调用该模块
    @Override
    public String getName() {
        // JavaScript looks the module up by this string, so renaming it breaks those calls.
        return "ReactIntentModule";
    }

}
