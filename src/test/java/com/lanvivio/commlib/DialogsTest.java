/*
 * Robolectric tests for the commlib dialogs. Each test builds a dialog on a plain Activity that
 * has been set up, then drives it with taps or editor actions. It then checks the texts shown, the
 * callbacks recorded in calls, and whether the dialog closed. Several dialogs are fetched through
 * ShadowDialog.getLatestDialog because the code that shows them does not hand the Dialog back
 * here. Every callback appends to calls, so each expected list also fixes the order in which
 * callbacks fire.
 */
package com.lanvivio.commlib;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvivio.commlib.utils.Utils;
import com.lanvivio.commlib.view.CommonSearchDialog;
import com.lanvivio.commlib.view.TimingTaskDialogHelper;
import com.lanvivio.commlib.view.dialog.AlertTipDialog;
import com.lanvivio.commlib.view.dialog.BottomDialog;
import com.lanvivio.commlib.view.dialog.EditTextDialog;
import com.lanvivio.commlib.view.dialog.RemindDialog;
import com.lanvivio.commlib.view.dialog.ScanDialog;
import com.lanvivio.commlib.view.dialog.ShareDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DialogsTest {
    private Activity activity;
    /**
     * JUnit creates a new test instance per test, so calls starts empty in each one.
     */
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() {
        Utils.init(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Reads a TextView's text by id; a missing view or a non-TextView id throws and fails the
     * test.
     */
    private String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void alertTipDialogConfirmsOrShowsSingleButton() {
        AlertTipDialog dialog = new AlertTipDialog.Builder(activity)
                .setTitle("退出登录").setMessage("确定要退出吗？")
                .setNegativeText("取消", null)
                .setPositiveText("退出", () -> calls.add("退出")).create();
        dialog.show();
        assertEquals("确定要退出吗？", text(dialog, R.id.tv_content));
        assertEquals("退出", text(dialog, R.id.tv_confirm));
        // One tap on confirm is expected to run the positive action and also dismiss the dialog.
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertEquals(Arrays.asList("退出"), calls);
        assertFalse(dialog.isShowing());

        // This dialog is never shown; its views are read straight after create(), so create() must
        // already have set the content.
        AlertTipDialog single = new AlertTipDialog.Builder(activity).setAlertType(AlertTipDialog.SINGLE_CONFIRM)
                .setPositiveText("知道了", null).create();
        assertEquals(View.VISIBLE, single.findViewById(R.id.singleAction).getVisibility());
        assertEquals(View.GONE, single.findViewById(R.id.cancelAndConfirm).getVisibility());
        assertEquals("知道了", text(single, R.id.singleAction));
    }

    @Test
    public void bottomDialogRunsChosenOption() {
        BottomDialog dialog = new BottomDialog.Builder(activity)
                .setTitle("更换头像", Color.GRAY)
                .addOption("拍照", () -> calls.add("拍照"))
                .addOption("相册", () -> calls.add("相册"))
                .setDialogDismissListener(() -> calls.add("dismiss")).create();
        dialog.show();
        RecyclerView options = dialog.findViewById(R.id.options_ll);
        // RecyclerView adds item views only during layout, so it is measured and laid out by hand:
        // width exactly 1080, height at most 1920, then laid out at its measured height.
        options.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        options.layout(0, 0, 1080, options.getMeasuredHeight());
        assertEquals(2, options.getChildCount());
        View second = options.getChildAt(1);
        assertEquals("相册", ((TextView) second.findViewById(R.id.tv_item)).getText().toString());
        second.findViewById(R.id.item_layout).performClick();
        // The dismiss listener is expected to fire before the chosen option's action.
        assertEquals(Arrays.asList("dismiss", "相册"), calls);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void editTextDialogNeedsNumberThenConfirms() {
        new EditTextDialog.Builder().setTitle("自定义编号").setConfirmText("确定").setCancelText("取消")
                .setOnFinishListener(new EditTextDialog.OnFinishListener() {
                    @Override
                    public void onConfirm(String customNumber, boolean isContinue) {
                        calls.add(customNumber + isContinue);
                    }
                }).build().createDialog(activity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Confirming with an empty field should raise a toast with a custom layout and keep the
        // dialog open.
        dialog.findViewById(R.id.tv_confirm).performClick();
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text);
        assertEquals("请输入自定义编号", toast.getText().toString());
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.etCustomNumber)).setText("A01");
        // Tapping ll_check flips isContinue, which the listener appends after the number, giving
        // A01true.
        dialog.findViewById(R.id.ll_check).performClick();
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertEquals(Arrays.asList("A01true"), calls);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void editTextDialogOpenedAgainTakesNewNumber() {
        EditTextDialog editTextDialog = new EditTextDialog.Builder().setTitle("自定义编号").setConfirmText("确定")
                .setOnFinishListener(new EditTextDialog.OnFinishListener() {
                    @Override
                    public void onConfirm(String customNumber, boolean isContinue) {
                        calls.add(customNumber + isContinue);
                    }
                }).build();
        // The same EditTextDialog is shown twice; the second round must report the newly typed
        // number, and isContinue stays false because ll_check is never tapped.
        for (String number : new String[]{"A01", "B02"}) {
            editTextDialog.createDialog(activity);
            Dialog dialog = ShadowDialog.getLatestDialog();
            ((EditText) dialog.findViewById(R.id.etCustomNumber)).setText(number);
            dialog.findViewById(R.id.tv_confirm).performClick();
            assertFalse(dialog.isShowing());
        }
        assertEquals(Arrays.asList("A01false", "B02false"), calls);
    }

    @Test
    public void remindDialogFromHelperConfirmsOrCancels() {
        // The helper is expected to show the dialog itself and to put the count 3 into the
        // message, so the listener is attached after showing.
        RemindDialog remind = TimingTaskDialogHelper.getInstance().showUnFinishOrderDialog(activity, "3");
        remind.setOnFinishListener(new RemindDialog.OnFinishListener() {
            @Override
            public void onClick() {
                calls.add("现在就去");
            }
        });
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("未完成订单提醒", text(dialog, R.id.tv_title));
        assertEquals("你有3个订单未完成哦，请及时处理\n保证订单完成哦！", text(dialog, R.id.tv_content));
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertFalse(dialog.isShowing());

        new RemindDialog(activity).builder().setTitle("提醒").create().setOnCancelListener(new RemindDialog.OnCancelListener() {
            @Override
            public void onClick() {
                calls.add("cancel");
            }
        });
        // Dialog.cancel delivers its cancel callback as a message on the main looper, so the
        // looper is idled before calls is checked.
        ShadowDialog.getLatestDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("现在就去", "cancel"), calls);
    }

    @Test
    public void scanDialogReportsContentTapAndDismiss() {
        // The true flag makes the content read as HTML, so the bold tags are dropped from the
        // shown text.
        new ScanDialog(activity).setTitle("扫码结果").setContent("<b>安全帽</b>", true)
                .setOnFinishListener(new ScanDialog.OnFinishListener() {
                    @Override
                    public void onClick() {
                        calls.add("confirm");
                    }

                    @Override
                    public void onClickContent() {
                        calls.add("content");
                    }

                    @Override
                    public void onDismiss() {
                        calls.add("dismiss");
                    }
                }).builder().hideCancelBtn().create();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("安全帽", text(dialog, R.id.tv_content));
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_cancel).getVisibility());
        dialog.findViewById(R.id.tv_content).performClick();
        // Dismiss reaches the listener through the main looper, so idling is needed before both
        // content and dismiss appear, in that order.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("content", "dismiss"), calls);
    }

    @Test
    public void scanDialogBuiltAgainShowsNewResult() {
        // One ScanDialog is built twice: confirm closes the first, and the second build must show
        // the new content with cancel hidden.
        ScanDialog scan = new ScanDialog(activity);
        scan.setContent("安全帽").builder().create();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        scan.setContent("手套").builder().hideCancelBtn().create();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("手套", text(dialog, R.id.tv_content));
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_cancel).getVisibility());
    }

    @Test
    public void shareDialogSendsTarget() {
        ShareDialog dialog = ShareDialog.create(activity);
        dialog.setBotClickListener(new ShareDialog.BottomClickListener() {
            @Override
            public void shareWeChat() {
                calls.add("wechat");
            }

            @Override
            public void shareQQ() {
                calls.add("qq");
            }

            @Override
            public void shareFriendGroup() {
                calls.add("moments");
            }
        });
        dialog.show();
        // Tapping the rl_QQ row should call only shareQQ and close the sheet.
        dialog.findViewById(R.id.rl_QQ).performClick();
        assertEquals(Arrays.asList("qq"), calls);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void searchDialogOpensKeyboardAndSearchesTrimmedText() {
        CommonSearchDialog dialog = new CommonSearchDialog(activity).builder().setHint("搜索公告")
                .setSearchListener(content -> calls.add(content));
        dialog.show();
        // Idling runs the work that show() posted before the keyboard state is read.
        shadowOf(Looper.getMainLooper()).idle();
        EditText etSearch = dialog.findViewById(R.id.etSearch);
        assertEquals("搜索公告", etSearch.getHint().toString());
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        assertTrue(shadowOf(imm).isSoftInputVisible());
        etSearch.setText(" 安全 ");
        // Sends IME_ACTION_SEARCH as the keyboard's search key would; the listener should get the
        // text with its surrounding spaces trimmed.
        etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(Arrays.asList("安全"), calls);
        assertFalse(dialog.isShowing());
    }
}
