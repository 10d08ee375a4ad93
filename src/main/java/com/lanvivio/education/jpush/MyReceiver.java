/*
 * Handles JPush broadcasts by action. It logs registration IDs, custom messages, rich push
 * callbacks and connection changes, and keeps an app-icon badge count. Notifications whose extra
 * JSON has type "logout" are routed to MainActivity or LoginActivity. A received notification with
 * a title raises the shared static badge counter and an opened one lowers it, and each change
 * passes the new value to BadgeUtils. Any exception, including a missing bundle or bad extra JSON,
 * is caught and only printed.
 */
package com.lanvivio.education.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.lanvivio.commlib.utils.ActivityUtils;
import com.lanvivio.education.MainActivity;
import com.lanvivio.education.db.engine.UserDbEngine;
import com.lanvivio.education.ui.activity.LoginActivity;
import com.orhanobut.logger.Logger;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "JIGUANG-Example";
    /**
     * Static, so the count is per process and starts again at 0 when the process restarts. It has
     * no lower bound: two titled receipts then three opens go 1, 2, 1, 0, -1.
     */
    public static int badgerCount = 0;

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // If the intent has no extras this is null, the next line throws, and the outer catch
            // absorbs it.
            Bundle bundle = intent.getExtras();

            Log.i("tag ", "extras:" + bundle.getString("cn.jpush.android.EXTRA"));

            Logger.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                Logger.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);

            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                Logger.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));

            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                Logger.d(TAG, "[MyReceiver] 接收到推送下来的通知");
                int notificationId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                Logger.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notificationId);
                String my_message = bundle.getString("cn.jpush.android.EXTRA");
                // This throws when the extra is null or not a JSON object, which skips the badge
                // update and the routing below.
                JSONObject jsonObject = new JSONObject(my_message);

                // Only notifications with a non-empty title count toward the badge.
                if (!TextUtils.isEmpty(bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE"))) {
                    badgerCount++;
                    BadgeUtils.setCount(badgerCount, context);
                }


                // getString throws when "type" is absent, so such a notification stops here after
                // the badge update.
                if ("logout".equals(jsonObject.getString("type"))) {
                    Intent openIntent = new Intent(context, MainActivity.class);
                    // The received bundle is reused, so MainActivity gets all the JPush extras
                    // plus my_message.
                    bundle.putString("my_message", jsonObject.getString("type"));
                    openIntent.putExtras(bundle);
                    // NEW_TASK is required to start an activity from a receiver's non-activity
                    // context. CLEAR_TOP drops any activities above an existing MainActivity.
                    openIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(openIntent);
                }

            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {

                // Mirrors the increment on receipt: only opened notifications with a title lower
                // the badge.
                if (!TextUtils.isEmpty(bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE"))) {
                    badgerCount--;
                    BadgeUtils.setCount(badgerCount, context);
                }

                Logger.d(TAG, "[MyReceiver] 用户点击打开了通知");
                String my_message = bundle.getString("cn.jpush.android.EXTRA");
                JSONObject jsonObject = new JSONObject(my_message);

                //打开自定义的Activity
                Intent openIntent;

                // By default MainActivity receives the notification type as my_message. It is
                // blanked below when a logout arrives while a user is still logged in.
                bundle.putString("my_message", jsonObject.getString("type"));
                if ("logout".equals(jsonObject.getString("type"))) {
                    // If no user is stored, MainActivity is closed and the login screen opens.
                    // Otherwise MainActivity opens with my_message cleared.
                    if (UserDbEngine.getInstance(context).getLoginUser() == null) {
                        ActivityUtils.finishActivity(MainActivity.class);
                        openIntent = new Intent(context, LoginActivity.class);
                    } else {
                        bundle.putString("my_message", "");
                        openIntent = new Intent(context, MainActivity.class);
                    }
                } else {
                    openIntent = new Intent(context, MainActivity.class);
                }

                openIntent.putExtras(bundle);
                openIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(openIntent);
            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                Logger.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                // Defaults to false if the extra is missing.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                Logger.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                Logger.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e) {
                e.printStackTrace();
        }
    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    Logger.i(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    // For example, an EXTRA of {"type":"logout"} adds "key:cn.jpush.android.EXTRA,
                    // value: [type - logout]".
                    Iterator<String> it =  json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    Logger.e(TAG, "Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.get(key));
            }
        }
        return sb.toString();
    }
}
