// Stand-in for JPush's JPushInterface (a push service, not rebuilt): keeps the device alias in
// the app's preferences and reports it back. No push server is reached; pushes come to the app's
// receiver as broadcasts with the "cn.jpush.android.intent.*" actions.
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class JPushInterface {

    /** Preferences that hold the alias under "alias". */
    public static final String PREFS = "jpush_stub";

    private static final String TAG = "JPushInterface";
    private static boolean debugMode;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        if (debugMode) {
            Log.d(TAG, "init, alias: " + context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("alias", ""));
        }
    }

    /** An empty alias clears it. The callback runs on the main thread. */
    public static void setAlias(Context context, final String alias, final TagAliasCallback callback) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("alias", alias).apply();
        if (debugMode) {
            Log.d(TAG, "alias set: " + alias);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.gotResult(0, alias, null);
            }
        });
    }
}
