/*
 * Robolectric tests for the three commlib number keyboards. KeyBoardHelper and PayKeyBoardHelper
 * show their keyboard in a dialog, while SoftKeyBoardHelper drives a KeyboardView and EditText it
 * is given. Keys are pressed with synthetic touches at each key's centre, and the shared listener
 * records every confirm and cancel along with its input.
 */
package com.lanvivio.commlib;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvivio.commlib.utils.Utils;
import com.lanvivio.commlib.view.keyboard.KeyBoardHelper;
import com.lanvivio.commlib.view.keyboard.OnKeyClickListener;
import com.lanvivio.commlib.view.keyboard.PayKeyBoardHelper;
import com.lanvivio.commlib.view.keyboard.SoftKeyBoardHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class KeyboardsTest {
    private Activity activity;
    private final List<String> calls = new ArrayList<>();
    /**
     * Turns each callback into a string such as confirm 1.2, so one list check covers order, kind
     * and input text.
     */
    private final OnKeyClickListener listener = new OnKeyClickListener() {
        @Override
        protected void onConfirmClick(String input) {
            calls.add("confirm " + input);
        }

        @Override
        protected void onCancelClick(String input) {
            calls.add("cancel " + input);
        }
    };

    @Before
    public void setUp() {
        Utils.init(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Taps the middle of each key labelled as given, the way a finger does.
     */
    private static void tap(KeyboardView view, String... labels) {
        // Idling first lets the dialog or keyboard finish any posted set-up before touches are
        // sent.
        shadowOf(Looper.getMainLooper()).idle();
        for (String label : labels) {
            for (Keyboard.Key key : view.getKeyboard().getKeys()) {
                // Every key whose label matches is pressed; a label that matches no key sends
                // nothing.
                if (label.equals(String.valueOf(key.label))) {
                    // The centre of the key: x 0 and width 120 give x 60. The up event follows the
                    // down event by 50 ms.
                    float x = key.x + key.width / 2f, y = key.y + key.height / 2f;
                    long t = SystemClock.uptimeMillis();
                    view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
                    view.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
                }
            }
        }
    }

    @Test
    public void keyBoardHelperTypesAmountInItsSheet() {
        KeyBoardHelper helper = new KeyBoardHelper(activity, "输入金额", false);
        helper.limit();
        helper.setOnKeyClickListener(listener);
        Dialog dialog = ShadowDialog.getLatestDialog();
        KeyboardView keyboard = dialog.findViewById(R.id.keyboard_view);
        EditText et = dialog.findViewById(R.id.et);
        assertEquals("输入金额", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.iv_scan).getVisibility());
        // After limit(), typing 1 . 2 3 4 is expected to give 1.23, with the trailing 4 refused.
        tap(keyboard, "1", ".", "2", "3", "4");
        assertEquals("1.23", et.getText().toString());
        // Delete turns 1.23 into 1.2; confirm reports 1.2, then cancel reports it again and hides
        // the keyboard.
        tap(keyboard, "删除", "确定", "取消");
        assertEquals(Arrays.asList("confirm 1.2", "cancel 1.2"), calls);
        assertEquals(View.GONE, keyboard.getVisibility());
        helper.hideDialog();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void softKeyBoardHelperDrivesGivenViews() {
        View layout = View.inflate(activity, R.layout.view_inputkeyboard, null);
        activity.setContentView(layout);
        KeyboardView keyboard = layout.findViewById(R.id.keyboard_view);
        EditText et = layout.findViewById(R.id.et);
        SoftKeyBoardHelper helper = new SoftKeyBoardHelper(keyboard, et);
        helper.setOnKeyClickListener(listener);
        // Hiding first shows that showKeyboard brings the keyboard back to VISIBLE.
        helper.hideKeyboard();
        helper.showKeyboard();
        assertEquals(View.VISIBLE, keyboard.getVisibility());
        tap(keyboard, "5", "0", "取消");
        assertEquals("50", et.getText().toString());
        assertEquals(Arrays.asList("cancel 50"), calls);
        assertEquals(View.GONE, keyboard.getVisibility());
    }

    @Test
    public void payKeyBoardHelperShowsAmountAndTakesPassword() {
        PayKeyBoardHelper helper = new PayKeyBoardHelper(activity, "请输入支付密码", "1234.5");
        helper.setOnKeyClickListener(listener);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The amount 1234.5 is expected with a thousands separator and two decimals.
        assertEquals("1,234.50", ((TextView) dialog.findViewById(R.id.tv_money)).getText().toString());
        // Seven digits are typed but confirm reports six, so input is expected to stop at six
        // characters.
        tap((KeyboardView) dialog.findViewById(R.id.keyboard_view), "1", "2", "3", "4", "5", "6", "7", "确定");
        assertEquals(Arrays.asList("confirm 123456"), calls);
        helper.hide();
        assertFalse(dialog.isShowing());
    }
}
