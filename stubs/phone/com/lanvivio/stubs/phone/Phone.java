// Stand-in for the phone (a device): under Robolectric it starts the app from its launcher the way
// Android does, keeps the stack of open screens, follows what the app starts and finishes, types
// into and clicks the app's own views, and prints what the screen shows. Used by PhoneMain and tests.
package com.lanvivio.stubs.phone;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanvivio.httplib.http.HttpManager;

import okhttp3.OkHttpClient;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

import static org.robolectric.Shadows.shadowOf;

public class Phone {
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<Integer> requestCodes = new ArrayList<>();
    private CharSequence lastToast;
    private final Set<TextureView> surfaces = Collections.newSetFromMap(new WeakHashMap<TextureView, Boolean>());

    /** How long every video plays: the phone's decoder isn't rebuilt, so each one is this long. */
    public static final int VIDEO_MILLIS = 10000;

    /** Starts the LAUNCHER activity of the app's manifest, as the home screen does. */
    public Activity launch() {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        try {
            // the user has allowed what the app asks for
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(RuntimeEnvironment.getApplication()
                    .getPackageManager().getPackageInfo(pkg, PackageManager.GET_PERMISSIONS).requestedPermissions);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        // a phone has a folder for the app's native libraries (React Native's loader looks there)
        RuntimeEnvironment.getApplication().getApplicationInfo().nativeLibraryDir = System.getProperty("java.io.tmpdir");
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(VIDEO_MILLIS, 0));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // a phone's storage is there
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
        start(intent, -1);
        return settle();
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** What the app opened outside itself (camera, dialer, browser, installer …), latest last. */
    public final List<Intent> outside = new ArrayList<>();
    private final List<Integer> outsideCodes = new ArrayList<>();

    @SuppressWarnings("unchecked")
    private void start(Intent intent, int requestCode) {
        if (intent.getComponent() == null) {
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
            if (info == null || !info.activityInfo.packageName.equals(RuntimeEnvironment.getApplication().getPackageName())) {
                outside.add(intent);
                outsideCodes.add(requestCode);
                return;
            }
            intent = new Intent(intent).setClassName(info.activityInfo.packageName, info.activityInfo.name);
        }
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            if (RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode
                    == ActivityInfo.LAUNCH_SINGLE_TASK) {
                // a singleTask screen that is open comes back to the top and gets the intent
                int i = indexOf(cls);
                if (i >= 0) {
                    boolean isTop = i == stack.size() - 1;
                    while (stack.size() > i + 1) close(stack.size() - 1, false);
                    stack.get(i).newIntent(intent);
                    if (!isTop) stack.get(i).restart().resume();
                    return;
                }
            }
            if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                finishAll();
            } else if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 && indexOf(cls) >= 0) {
                int i = indexOf(cls);
                while (stack.size() > i) close(stack.size() - 1, false);
            }
            if (!stack.isEmpty()) stack.get(stack.size() - 1).pause().stop();
            ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent);
            if (requestCode >= 0) shadowOf(c.get()).setCallingActivity(top().getComponentName());
            stack.add(c.setup());
            requestCodes.add(requestCode);
        } catch (ClassNotFoundException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Where the latest open screen of that class stands in the stack, -1 when none is open (a finishing one is not). */
    private int indexOf(Class<? extends Activity> cls) {
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (stack.get(i).get().getClass() == cls && !stack.get(i).get().isFinishing()) return i;
        }
        return -1;
    }

    /** Closes every screen, top first, as when the app's task ends: their players, timers and subscriptions stop. */
    public void finishAll() {
        while (!stack.isEmpty()) close(stack.size() - 1, false);
    }

    /** Closes the screen at index i; the one below the top comes back when resume is set. */
    private void close(int i, boolean resume) {
        boolean isTop = i == stack.size() - 1;
        ActivityController<? extends Activity> c = stack.remove(i);
        int requestCode = requestCodes.remove(i);
        ShadowActivity child = shadowOf(c.get());
        if (isTop) c.pause().stop();
        c.destroy();
        if (isTop && resume && !stack.isEmpty()) {
            if (requestCode >= 0) {
                deliverResult(requestCode, child.getResultCode(), child.getResultIntent());
            }
            stack.get(stack.size() - 1).restart().resume();
        }
    }

    /**
     * Runs what the main thread has to do and what the app's background work hands back, for up to
     * the given time, following the screens that the app starts or finishes meanwhile.
     */
    public Activity settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        long limit = end + 15000;
        do {
            // asked before the main thread runs: a call that ends after this has handed its answer on by then
            boolean busy = talking();
            shadowOf(Looper.getMainLooper()).idle();
            if (top() != null) surfaces(top().getWindow().getDecorView());
            boolean changed = false;
            Intent next;
            List<Intent> started = new ArrayList<>();
            // Robolectric hands the latest first: start them in the order the app started them
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) started.add(0, next);
            for (Intent intent : started) {
                int code = -1;
                for (ActivityController<? extends Activity> c : stack) {
                    ShadowActivity.IntentForResult r = shadowOf(c.get()).peekNextStartedActivityForResult();
                    if (r != null && r.intent.filterEquals(intent)) {
                        code = r.requestCode;
                        shadowOf(c.get()).getNextStartedActivityForResult();
                    }
                }
                start(intent, code);
                changed = true;
            }
            for (int i = stack.size() - 1; i >= 0; i--) {
                if (stack.get(i).get().isFinishing()) {
                    close(i, true);
                    changed = true;
                }
            }
            if (changed) {
                end = Math.max(end, System.currentTimeMillis() + 100); // what the change set off runs too, however slow
                continue;
            }
            // an answer still on its way from the server is waited for, as a user waits
            if (busy && System.currentTimeMillis() < limit) end = Math.max(end, System.currentTimeMillis() + 100);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        } while (System.currentTimeMillis() < end);
        return top();
    }

    public Activity settle() {
        return settle(600);
    }

    /**
     * Whether a call of the app's HTTP client is under way: its dispatcher counts a call from the
     * sending until the answer has been handed to the main thread.
     */
    public static boolean talking() {
        OkHttpClient client = client();
        return client.dispatcher().runningCallsCount() + client.dispatcher().queuedCallsCount() > 0;
    }

    /** The app's HTTP client: the one that HttpManager sends every call with. */
    public static OkHttpClient client() {
        return ReflectionHelpers.getField(HttpManager.getInstance(), "client");
    }

    /**
     * Lets the phone's clock run on, a tenth of a second at a time, so that timers and delayed work
     * run; before each step the app's threads with a looper (a video's player …) catch up with it.
     */
    public Activity waitFor(double seconds) {
        long limit = System.currentTimeMillis() + 15000; // a thread that never catches up is waited for no longer
        for (long left = (long) (seconds * 1000); left > 0; left -= 100) {
            while (!quiet() && System.currentTimeMillis() < limit) {
                shadowOf(Looper.getMainLooper()).idle();
                try {
                    Thread.sleep(1);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(left, 100)));
            settle(0);
        }
        return settle();
    }

    /** Whether every looper has done what is due by now and waits for more (none is running a message). */
    private static boolean quiet() {
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            if (!shadowOf(looper).isIdle()) return false;
        }
        return true;
    }

    /** Gives each TextureView on the screen its surface, as the phone's display does (Robolectric draws none). */
    private void surfaces(View v) {
        if (v instanceof TextureView) {
            TextureView t = (TextureView) v;
            if (t.getSurfaceTextureListener() != null && t.isAttachedToWindow() && surfaces.add(t)) {
                t.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), t.getWidth(), t.getHeight());
            }
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) surfaces(((ViewGroup) v).getChildAt(i));
        }
    }

    public View find(String idOrText) {
        PopupWindow popup = popup();
        if (popup != null) {
            View v = find(popup.getContentView(), idOrText);
            if (v != null) return v;
        }
        Dialog dialog = dialog();
        if (dialog != null) {
            View v = find(dialog.getWindow().getDecorView(), idOrText);
            if (v != null) return v;
        }
        View v = top() == null ? null : find(top().getWindow().getDecorView(), idOrText);
        if (v == null) throw new IllegalArgumentException("no view '" + idOrText + "' on " + describe());
        return v;
    }

    private View find(View v, String idOrText) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (idOrText.equals(idName(v))
                || v instanceof TextView && idOrText.contentEquals(((TextView) v).getText())
                || v instanceof TextView && ((TextView) v).getText().length() == 0   // an empty field shows its hint
                        && ((TextView) v).getHint() != null && idOrText.contentEquals(((TextView) v).getHint())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = find(g.getChildAt(i), idOrText);
                if (found != null) return found;
            }
        }
        return null;
    }

    public Activity type(String id, String text) {
        ((EditText) find(id)).setText(text);
        return settle(100);
    }

    /** Clicks a view, or the nearest clickable view around it, as a finger would. */
    public Activity click(String idOrText) {
        View v = find(idOrText), at = v;
        while (!v.isClickable() && v.getParent() instanceof View && !(v.getParent() instanceof AdapterView)) {
            v = (View) v.getParent();
        }
        if (!v.isClickable() && v.getParent() instanceof AdapterView) {
            // an item of a list (ListView …): the list hands the click on
            AdapterView<?> list = (AdapterView<?>) v.getParent();
            int position = list.getPositionForView(v);
            list.performItemClick(v, position, list.getItemIdAtPosition(position));
        } else if (v.isClickable()) {
            v.performClick();
        } else {
            // nothing clickable around it: the finger's tap goes to what lies under it
            int[] xy = new int[2];
            at.getLocationInWindow(xy);
            long t = SystemClock.uptimeMillis();
            float x = xy[0] + at.getWidth() / 2f, y = xy[1] + at.getHeight() / 2f;
            at.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
            at.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        }
        return settle();
    }

    /**
     * A push reaches the phone as the push service hands it to the app: a broadcast with the action
     * "cn.jpush.android.intent." + action (NOTIFICATION_RECEIVED, or NOTIFICATION_OPENED when the
     * notification is tapped), the notification's title and the message's extra (JSON).
     */
    public Activity push(String action, String title, String extra) {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("cn.jpush.android.intent." + action)
                .addCategory(pkg).setPackage(pkg)
                .putExtra("cn.jpush.android.NOTIFICATION_CONTENT_TITLE", title)
                .putExtra("cn.jpush.android.EXTRA", extra));
        return settle();
    }

    /** Scrolls a view (a list) on by its own height, as a finger's swipe up does. */
    public Activity scroll(String id) {
        View v = find(id);
        v.scrollBy(0, v.getHeight());
        return settle();
    }

    /** Pulls a view (a list) down with a finger from its top, as to refresh it. */
    public Activity pull(String id) {
        View v = find(id);
        long t = SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 1, 0));
        for (int i = 1; i <= 10; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, 1 + i * v.getHeight() / 10f, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x, 1 + v.getHeight(), 0));
        // Robolectric draws nothing, so the refresh circle's animation never ends and never tells the
        // layout's listener: the phone tells it, as a drawn screen does
        if (v instanceof SwipeRefreshLayout && ((SwipeRefreshLayout) v).isRefreshing()) {
            ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(v, "mListener").onRefresh();
        }
        return settle();
    }

    public Activity back() {
        top().onBackPressed();
        return settle();
    }

    /** Starts a screen of the app by class name (".ui.activity.NoticeActivity"), as `adb shell am start -n` does. */
    public Activity open(String className) {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        start(new Intent().setClassName(pkg, className.startsWith(".") ? pkg + className : className), -1);
        return settle();
    }

    /** The top screen's web page has loaded (Robolectric loads none): its clients hear it start, reach 100 and finish. */
    public Activity pageLoaded() {
        WebView web = web(top().getWindow().getDecorView());
        String url = shadowOf(web).getLastLoadedUrl();
        shadowOf(web).getWebViewClient().onPageStarted(web, url, null);
        if (shadowOf(web).getWebChromeClient() != null) shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        return settle();
    }

    /** The top screen's web page calls the app's handler through its bridge, as the page's script does. */
    public Activity page(String handler, String data) {
        Object bridge = shadowOf(web(top().getWindow().getDecorView())).getJavascriptInterface("WebViewJavascriptBridgeNative");
        ReflectionHelpers.callInstanceMethod(bridge, "send", ClassParameter.from(String.class, handler),
                ClassParameter.from(String.class, data), ClassParameter.from(String.class, ""));
        return settle();
    }

    private static WebView web(View v) {
        if (v instanceof WebView) return (WebView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            WebView found = web(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    public CharSequence toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The texts that the screen shows, top screen and open dialog, in order. */
    public List<String> texts() {
        List<String> out = new ArrayList<>();
        if (top() != null) collect(top().getWindow().getDecorView(), out, "");
        Dialog dialog = dialog();
        if (dialog != null) collect(dialog.getWindow().getDecorView(), out, "dialog ");
        PopupWindow popup = popup();
        if (popup != null) collect(popup.getContentView(), out, "popup ");
        return out;
    }

    /** The top screen's open pop-up window (a menu at the bottom …). */
    private PopupWindow popup() {
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (p == null || !p.isShowing()) return null;
        return activityOf(p.getContentView().getContext()) == top() ? p : null;
    }

    /** The screen a window's context belongs to. */
    private static Context activityOf(Context c) {
        while (c instanceof ContextWrapper && !(c instanceof Activity)) c = ((ContextWrapper) c).getBaseContext();
        return c;
    }

    /**
     * Answers the latest intent that left the app as the other app would, with a picture: a camera
     * writes it to the intent's output, a gallery or file picker hands it back as the result's data.
     */
    public Activity answer(File picture) throws IOException {
        Intent asked = outside.get(outside.size() - 1);
        Uri output = asked.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Intent result = output == null ? new Intent().setData(Uri.fromFile(picture)) : null;
        if (output != null) {
            try (OutputStream out = RuntimeEnvironment.getApplication().getContentResolver().openOutputStream(output)) {
                Files.copy(picture.toPath(), out);
            }
        }
        deliverResult(outsideCodes.get(outsideCodes.size() - 1), Activity.RESULT_OK, result);
        return settle();
    }

    /** The top screen gets the result of what it started for one. */
    private void deliverResult(int requestCode, int resultCode, Intent data) {
        ReflectionHelpers.callInstanceMethod(Activity.class, top(), "onActivityResult",
                ClassParameter.from(int.class, requestCode),
                ClassParameter.from(int.class, resultCode), ClassParameter.from(Intent.class, data));
    }

    /** The latest open dialog of the top screen (a closed screen's windows are gone, a lower one's covered). */
    private Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && activityOf(shown.get(i).getContext()) == top()) return shown.get(i);
        }
        return null;
    }

    private void collect(View v, List<String> out, String prefix) {
        if (v.getVisibility() != View.VISIBLE) return;
        String id = idName(v);
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            CharSequence text = t.getText().length() > 0 || t.getHint() == null ? t.getText() : "(" + t.getHint() + ")";
            if (text.length() > 0 || id != null) out.add(prefix + (id == null ? "" : "[" + id + "] ") + text);
        } else if (v instanceof ImageView && id != null) {
            out.add(prefix + "[" + id + "] <image>");
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out, prefix);
        }
    }

    private static String idName(View v) {
        if (v.getId() == View.NO_ID) return null;
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    public String describe() {
        StringBuilder sb = new StringBuilder("== " + (top() == null ? "(no screen)" : top().getClass().getSimpleName()));
        if (top() instanceof FragmentActivity) {
            for (Fragment f : ((FragmentActivity) top()).getSupportFragmentManager().getFragments()) {
                if (f.isVisible()) sb.append(" / ").append(f.getClass().getSimpleName());
            }
        }
        sb.append('\n');
        for (String line : texts()) sb.append("  ").append(line).append('\n');
        if (!outside.isEmpty()) sb.append("  outside the app: ").append(outside.get(outside.size() - 1)).append('\n');
        CharSequence toast = toast();
        if (toast != null && toast != lastToast) sb.append("  toast: ").append(toast).append('\n');
        lastToast = toast;
        return sb.toString();
    }

    /** Saves a picture of the top screen (needs Robolectric's native graphics). */
    public void picture(String file) throws IOException {
        View root = top().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
