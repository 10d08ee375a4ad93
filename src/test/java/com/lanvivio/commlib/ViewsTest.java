/*
 * Robolectric tests for the commlib custom views, each built in a started Activity. Views are made
 * either from code or from an AttributeSet built with Robolectric.buildAttributeSet, standing in
 * for what layout inflation would supply. Listeners set in a test append to the shared calls list,
 * so one assertEquals on that list checks both which callbacks fired and their order. The text
 * helper reads a TextView child by id, and record makes click listeners that log a name. Timed
 * views are driven by idling the main looper, whose clock moves only when a test tells it to.
 */
package com.lanvivio.commlib;

import android.app.Activity;
import android.app.Application;
import android.graphics.Color;
import android.os.Looper;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvivio.commlib.utils.Utils;
import com.lanvivio.commlib.view.AddressLabelView;
import com.lanvivio.commlib.view.ArrowCommonView;
import com.lanvivio.commlib.view.CountView;
import com.lanvivio.commlib.view.HCommonLinearLayout;
import com.lanvivio.commlib.view.InputEditText;
import com.lanvivio.commlib.view.PayPasswordInput;
import com.lanvivio.commlib.view.RectInputEditText;
import com.lanvivio.commlib.view.TimeView;
import com.lanvivio.commlib.view.TitleLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ViewsTest {
    private Activity activity;
    /**
     * JUnit makes a new test instance for each test, so this list starts empty every time.
     */
    private final List<Object> calls = new ArrayList<>();

    @Before
    public void setUp() {
        Utils.init(RuntimeEnvironment.getApplication());
        // setup() takes the Activity through create, start and resume, so views built on it have a
        // live screen that a back click can finish.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private String text(View parent, int id) {
        // The cast requires id to name a TextView or a subclass such as EditText, or a
        // ClassCastException is thrown.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private View.OnClickListener record(final String name) {
        return v -> calls.add(name);
    }

    @Test
    public void titleLayoutShowsTitleRightTextAndGoesBack() {
        // Built with a null AttributeSet, so every shown value comes from the setters below.
        TitleLayout title = new TitleLayout(activity, null);
        title.setTopTitle("消息");
        title.setRightTv("全部已读", record("right"));
        title.setBack();
        assertEquals("消息", text(title, R.id.tv_title));
        title.findViewById(R.id.tv_right).performClick();
        assertEquals(Arrays.<Object>asList("right"), calls);
        title.findViewById(R.id.rl_back).performClick();
        // Clicking rl_back, wired by setBack, finishes the hosting activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void hCommonLinearLayoutTakesXmlAttributes() {
        // Values are given as strings and parsed by the view as XML attributes would be.
        // isShowCategoryImage "false" hides the category image while the content text stays
        // visible.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.desText, "姓名")
                .addAttribute(R.attr.contentText, "张三")
                .addAttribute(R.attr.isShowCategoryImage, "false").build();
        HCommonLinearLayout row = new HCommonLinearLayout(activity, attrs);
        assertEquals("姓名", text(row, R.id.common_llh_view_tv_des));
        assertEquals("张三", text(row, R.id.common_llh_view_tv_content));
        assertEquals(View.VISIBLE, row.findViewById(R.id.common_llh_view_tv_content).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.common_llh_view_iv_category).getVisibility());
    }

    @Test
    public void inputEditTextOpensLimitsAndClears() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.topHint, "工号")
                .addAttribute(R.attr.etMaxLenth, "4")
                .addAttribute(R.attr.showDelete, "true").build();
        InputEditText input = new InputEditText(activity, attrs);
        EditText et = input.findViewById(R.id.et_input);
        // The edit field starts hidden and only the hint shows; a click on the whole view reveals
        // it.
        assertEquals(View.GONE, et.getVisibility());
        input.performClick();
        assertEquals(View.VISIBLE, et.getVisibility());
        et.setText("12345");
        // etMaxLenth 4 caps the field, so setText("12345") keeps "1234".
        assertEquals("1234", input.getText());
        // With showDelete true, the clear action shows once the field has text. Clicking it
        // empties the field, while the topHint text stays in tv_hint.
        assertEquals(View.VISIBLE, input.findViewById(R.id.clear_action).getVisibility());
        input.findViewById(R.id.clear_action).performClick();
        assertEquals("", input.getText());
        assertEquals("工号", text(input, R.id.tv_hint));
    }

    @Test
    public void inputEditTextPasswordIsMasked() {
        InputEditText input = new InputEditText(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.etInputType, "password").build());
        EditText et = input.findViewById(R.id.et_input);
        // "password" gives the text class plus the password variation and a password
        // transformation, so typed characters are masked.
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, et.getInputType());
        assertTrue(et.getTransformationMethod() instanceof PasswordTransformationMethod);
    }

    @Test
    public void rectInputEditTextShowsPasswordAndClears() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.comm_showEyePw, "true")
                .addAttribute(R.attr.comm_inputType, "password").build();
        RectInputEditText input = new RectInputEditText(activity, attrs);
        // The listener gets the new shown state on each eye click.
        input.setOnSeePWListener(selected -> calls.add(selected));
        EditText et = input.findViewById(R.id.editTextName);
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, et.getInputType());
        input.findViewById(R.id.seePwAction).performClick();
        // The first click switches to the visible-password variation. The second switches back and
        // reports false.
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, et.getInputType());
        input.findViewById(R.id.seePwAction).performClick();
        assertEquals(Arrays.<Object>asList(true, false), calls);
        // The field is focused before text is set, so the clear action is checked with both focus
        // and text present.
        et.requestFocus();
        input.setText("abc");
        assertEquals(View.VISIBLE, input.findViewById(R.id.rect_clear_action).getVisibility());
        input.findViewById(R.id.rect_clear_action).performClick();
        assertEquals("", input.getText().toString());
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void rectInputEditTextTextSizeIsInPixels() {
        RectInputEditText input = new RectInputEditText(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.comm_textSize, "30px").build());
        assertEquals(30f, ((EditText) input.findViewById(R.id.editTextName)).getTextSize(), 0.01f);
    }

    @Test
    public void countViewStepsWithinLimits() {
        CountView count = new CountView(activity);
        count.setOnChangeListener(value -> calls.add(value));
        // The count starts at 1, and minus at 1 leaves it there with no callback, which is why
        // calls has no entry for it.
        count.findViewById(R.id.iv_minus).performClick();
        assertEquals("1", count.getCurrentNumber());
        count.findViewById(R.id.iv_plus).performClick();
        assertEquals("2", count.getCurrentNumber());
        // 600 is clamped to the maximum 500, and the listener gets 500.0.
        count.setNum(600);
        assertEquals("500", count.getCurrentNumber());
        count.setNum(2.345);
        assertEquals("2.35", count.getCurrentNumber());
        // Listeners receive doubles holding the clamped or rounded value: 2.345 comes back as
        // 2.35.
        assertEquals(Arrays.<Object>asList(2.0, 500.0, 2.35), calls);
    }

    @Test
    public void countViewWithUnitStepsOnTap() {
        CountView count = new CountView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.showUnit, "true").build());
        // showUnit "true" appends 公斤 to the shown number; getNum still gives the bare value.
        assertEquals("1公斤", count.getCurrentNumber());
        View plus = count.findViewById(R.id.iv_plus);
        // A down then up at the same point is a tap, which steps the count from 1 to 2 as
        // performClick does.
        plus.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        plus.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        assertEquals(2.0, count.getNum(), 0);
    }

    @Test
    public void timeViewCountsUpEverySecond() {
        TimeView time = new TimeView(activity);
        // Idling without moving the clock runs the tasks already due; the view already shows
        // 00:00:01.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("00:00:01", text(time, R.id.tv));
        // 3599000 ms is 59 min 59 s. One more second of looper time rolls it to 01:00:00, checking
        // the carry into the hour field.
        time.setCurrentMillis(3599000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("01:00:00", text(time, R.id.tv));
    }

    @Test
    public void timeViewStopsWhenItsScreenCloses() {
        // A separate controlled activity, so its lifecycle can be stepped through pause, stop and
        // destroy.
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        TimeView time = new TimeView(screen.get());
        screen.get().setContentView(time);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("00:00:01", text(time, R.id.tv));
        screen.get().finish();
        screen.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("00:00:01", text(time, R.id.tv));
        // Three seconds after the destroy, the text is unchanged and nothing is left due on the
        // main looper, so ticking ended with the screen.
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
    }

    @Test
    public void addressLabelTogglesAndShowsState() {
        AddressLabelView label = new AddressLabelView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.labelText, "公司").build());
        // Each tap on tv toggles the label and reports the new state: true, then false.
        label.setOnChecked(checked -> calls.add(checked));
        TextView tv = label.findViewById(R.id.tv);
        assertEquals("公司", tv.getText().toString());
        tv.performClick();
        tv.performClick();
        assertEquals(Arrays.<Object>asList(true, false), calls);
        // setChecked takes a colour and applies it as the label's text colour.
        label.setChecked(Color.WHITE);
        assertEquals(Color.WHITE, tv.getCurrentTextColor());
    }

    @Test
    public void payPasswordInputComparesSixDigits() {
        // The listener reports once six digits are in. "1234567" yields only "equal 123456", so
        // digits past six are dropped before comparing. cleanPsd empties the input for the second
        // try, and no inputFinished call is recorded in this compare mode.
        PayPasswordInput input = new PayPasswordInput(activity, null);
        input.setComparePassword("123456", new PayPasswordInput.onPasswordListener() {
            @Override
            public void inputFinished(String inputPsd) {
                calls.add("finished " + inputPsd);
            }

            @Override
            public void onEqual(String password) {
                calls.add("equal " + password);
            }

            @Override
            public void onDifference(String oldPsd, String newPsd) {
                calls.add("different " + newPsd);
            }
        });
        input.setText("1234567");
        input.cleanPsd();
        input.setText("654321");
        assertEquals(Arrays.<Object>asList("equal 123456", "different 654321"), calls);
    }

    @Test
    public void arrowCommonViewShowsTitleAndNotes() {
        ArrowCommonView row = new ArrowCommonView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.acv_title, "排行榜").build());
        row.setNotesText("白银段位");
        // getTextSize reports pixels; at the default density the 42 set here comes back as 42.
        row.setNotesTextSize(42f);
        assertEquals("排行榜", text(row, R.id.acv_tv_title));
        TextView notes = row.findViewById(R.id.acv_tv_notes);
        assertEquals("白银段位", notes.getText().toString());
        assertEquals(42f, notes.getTextSize(), 0.01f);
    }
}
