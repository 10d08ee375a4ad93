/*
 * Gives React Native JavaScript, under the module name "MyModule", a way to open native activities
 * by class name and to exchange command strings with native code. Commands travel through the
 * static queue HomeFragment.sendMessageQueue, and replies come back through the static field
 * MainActivity.returnMessage, which getNam polls. openGz sends a fixed series of fourteen commands
 * for one user id, pausing between them. Both command methods sleep on the calling thread and
 * resolve their Promise only after they finish or time out.
 */
package com.lanvivio.education.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.facebook.react.bridge.JSApplicationIllegalArgumentException;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.lanvivio.education.ui.fragment.HomeFragment;

public class MyModule extends ReactContextBaseJavaModule {

    // 描述
    public static final String CLASS_NAME = "MyModule";

    // 上下文
    private Context mContext;

    public MyModule(ReactApplicationContext reactContext) {
        super(reactContext);
        mContext = reactContext;
    }

    @ReactMethod
    public void startMyActivity(String activityClassName) {
        try
        {
            //获取当前 Android 原生的 Activity
            Activity currentActivity = getCurrentActivity();
            if(currentActivity != null)
            {
                // Needs a fully qualified class name; a lookup failure is rethrown to JavaScript
                // as JSApplicationIllegalArgumentException, and a null current activity silently
                // does nothing.
                Class toActivity = Class.forName(activityClassName);
                Intent intent = new Intent(currentActivity, toActivity);
                currentActivity.startActivity(intent);
            }
        } catch (Exception e) {
            throw new JSApplicationIllegalArgumentException(e.getMessage());
        }
    }

    @Override
    public String getName() {
        return CLASS_NAME;
    }

    @ReactMethod
    public void getNam(String command,Promise promise) throws InterruptedException {
        // Cleared before sending so that a reply left over from an earlier command is not taken as
        // this command's answer.
        MainActivity.returnMessage = "";
        HomeFragment.sendMessageQueue.put(command);
        Log.e("tag",command);
        int waitedMillis = 0;
        // Polls every 50 ms, so a reply is seen within about 50 ms; after 80 empty polls (4000 ms)
        // the promise resolves with "0" instead of rejecting.
        while (true) {
            Thread.sleep(50);
            waitedMillis += 50;
            try {
                if (MainActivity.returnMessage != null&&(!MainActivity.returnMessage.equals(""))) {
                    Log.e("tag",MainActivity.returnMessage);
                    promise.resolve(MainActivity.returnMessage);
                    // Reset after resolving so the next caller does not read the same reply again.
                    MainActivity.returnMessage = "";
                    return;
                }
                if(waitedMillis>=4000){
                    promise.resolve("0");
                    return;
                }
            }catch (Exception e){

            }
        }
    }

    @ReactMethod
    public void openGz(String  userId,Promise promise) throws InterruptedException {

        // Worked codes: i 0 to 6 give "00" to "06"; for i 7 to 13, "1"+(i-7) parses to 10 to 16,
        // which in hex is "a" to "f" padded to "0a" to "0f", and then "10" for 16.
        for(int i=0;i<14;i++){
            String hexIndex = Integer.toHexString(i);
            String cmd="user,"+userId+",01,03,0"+hexIndex;
            if(i>=7){
                String boxCode = Integer.toHexString(Integer.parseInt("1"+(i-7)));
                if(boxCode.length()==1){

                    boxCode = "0"+boxCode;
                }
                cmd="user,"+userId+",01,03,"+boxCode;
            }
            Log.e("tag::::" , ""+cmd);
            HomeFragment.sendMessageQueue.put(cmd);
            // With a 3000 ms pause after each of the 14 commands, the call takes about 42 seconds
            // before resolving.
            Thread.sleep(3000);
        }

        // Resolves with the success text every time, without any reply from the command receiver.
        promise.resolve("开箱成功"+userId);
    }
}
