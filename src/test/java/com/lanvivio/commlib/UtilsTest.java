/*
 * Robolectric unit tests for the commlib helpers, run on a simulated Android runtime. They cover
 * the money watcher and the cashier filter acting on real EditText fields, identity-number checks
 * and masking, regex, date and number formatting, preferences, toasts, and the picture-deleting
 * task. setUp passes the application to Utils.init before any test body runs. That ordering
 * matters because calls such as SPUtils.getInstance and showErrorToast are made with no context of
 * their own. Each test builds its own views and reads results back through the widgets or
 * Robolectric's shadows.
 */
package com.lanvivio.commlib;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvivio.commlib.utils.ConvertUtils;
import com.lanvivio.commlib.utils.DateUtils;
import com.lanvivio.commlib.utils.MoneyTextWatcher;
import com.lanvivio.commlib.utils.MyToastUtils;
import com.lanvivio.commlib.utils.RegexUtils;
import com.lanvivio.commlib.utils.SPUtils;
import com.lanvivio.commlib.utils.Utils;
import com.lanvivio.commlib.utils.ValidateIdCardUtils;
import com.lanvivio.commlib.view.camera.DelPicAsyncTask;
import com.lanvivio.commlib.view.inputfilter.CashierInputFilter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UtilsTest {
    private Application app;

    @Before
    public void setUp() {
        // @Config names the plain Application class, so Robolectric starts no app subclass here.
        app = RuntimeEnvironment.getApplication();
        Utils.init(app);
    }

    @Test
    public void moneyWatcherKeepsTwoDecimalsAndNoLeadingZero() {
        EditText et = new EditText(app);
        // The watcher is given the same EditText it listens to, so it can rewrite that field's
        // text; every setText below passes through it.
        et.addTextChangedListener(new MoneyTextWatcher(et));
        et.setText("1.234");
        // "1.234" has three digits after the point, so the field is cut back to two: "1.23".
        assertEquals("1.23", et.getText().toString());
        et.setText(".5");
        // A leading point gets a zero put in front: ".5" becomes "0.5".
        assertEquals("0.5", et.getText().toString());
        et.setText("05");
        // A leading zero followed by another digit is dropped: "05" becomes "5".
        assertEquals("5", et.getText().toString());
    }

    @Test
    public void cashierFilterTakesOnlyAmounts() {
        EditText et = new EditText(app);
        et.setFilters(new InputFilter[]{new CashierInputFilter()});
        // Keys are appended one by one, so the filter judges each against the text already there,
        // as typing would. The first "." on an empty field is refused, "0" is kept, and "5" after
        // a lone zero is refused, as is "a". The next "." gives "0.", then "1" and "2" are kept.
        // "3" would be a third decimal and the last "." a second point, so both are refused,
        // leaving "0.12".
        for (String key : new String[]{".", "0", "5", "a", ".", "1", "2", "3", "."}) {
            et.getText().append(key);
        }
        assertEquals("0.12", et.getText().toString());
    }

    @Test
    public void cashierFilterRefusesPastedAmountWithSecondPoint() {
        EditText et = new EditText(app);
        et.setFilters(new InputFilter[]{new CashierInputFilter()});
        // A pasted chunk with two points is refused whole rather than trimmed, so the field stays
        // empty.
        et.getText().append("1.2.3");
        assertEquals("", et.getText().toString());
        et.getText().append("12.5");
        // "3.4" after "12.5" would bring a second point, so the whole chunk is dropped and "12.5"
        // remains.
        et.getText().append("3.4");
        assertEquals("12.5", et.getText().toString());
    }

    @Test
    public void idCardChecksumSexAndMask() {
        String id = "11010519491231002X";
        assertTrue(ValidateIdCardUtils.isCheckIdCard(id));
        // These two numbers differ from the valid one only in the last character: a lowercase x
        // and a different final digit both fail the check.
        assertFalse(ValidateIdCardUtils.isCheckIdCard("11010519491231002x"));
        assertFalse(ValidateIdCardUtils.isCheckIdCard("110105194912310021"));
        assertEquals("女", ValidateIdCardUtils.getIdCard2Sex(id));
        assertTrue(ValidateIdCardUtils.isCheckSex("女", id));
        assertEquals("2", ValidateIdCardUtils.getIdCard2SexCode(id));
        // The mask keeps the first three and last four characters and stars the eleven between, 3
        // + 11 + 4 = 18.
        assertEquals("110***********002X", ValidateIdCardUtils.encryptionIdCard(id));
    }

    @Test
    public void idCardMaskNeverShowsTheWholeNumber() {
        // A lowercase check letter still gets the partial mask, though isCheckIdCard refuses that
        // form.
        assertEquals("110***********002x", ValidateIdCardUtils.encryptionIdCard("11010519491231002x"));
        // A number whose check fails is starred in full, all 18 characters, so no digit shows.
        assertEquals("******************", ValidateIdCardUtils.encryptionIdCard("110105194912310021"));
    }

    @Test
    public void regexDateAndMoneyFormats() {
        assertTrue(RegexUtils.isMobileNo("13812345678"));
        // "128..." fails on its second digit, and the next number fails on its ten-digit length.
        assertFalse(RegexUtils.isMobileNo("12812345678"));
        assertFalse(RegexUtils.isMobileNo("1381234567"));
        assertTrue(RegexUtils.isEmail("zhang.san@edu-portal.example"));
        assertFalse(RegexUtils.isEmail("zhang.san@"));
        Calendar c = Calendar.getInstance();
        // Calendar months are zero-based constants, so MAY prints as 05 with the "MM" pattern.
        c.set(2020, Calendar.MAY, 6, 7, 8, 9);
        assertEquals("2020-05-06", DateUtils.getStringByFormat(c.getTime(), "yyyy-MM-dd"));
        // getCurrentTime follows the real clock, so only its shape is checked: four-digit year,
        // two-digit fields, one space between date and time.
        assertTrue(DateUtils.getCurrentTime().matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}"));
        // The integer part is grouped in threes and the fraction padded to two places: "1234567.5"
        // gives "1,234,567.50".
        assertEquals("1,234,567.50", ConvertUtils.fmtMicrometer("1234567.5"));
    }

    @Test
    public void spUtilsKeepsSwitch() {
        // An unset boolean reads as false. After put, a further getInstance call reads the same
        // key as true.
        assertFalse(SPUtils.getInstance().getBoolean("isChecked"));
        SPUtils.getInstance().put("isChecked", true);
        assertTrue(SPUtils.getInstance().getBoolean("isChecked"));
    }

    @Test
    public void toastsShowTextWithTypeIcon() {
        MyToastUtils.showShortToast(app, "");
        // An empty message shows no toast at all.
        assertEquals(0, ShadowToast.shownToastCount());
        MyToastUtils.showErrorToast("网络错误");
        // The toast carries a custom view, so its text and type icon are read from the toast_text
        // and toast_icon children.
        TextView text = ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text);
        TextView icon = ShadowToast.getLatestToast().getView().findViewById(R.id.toast_icon);
        assertEquals("网络错误", text.getText().toString());
        assertEquals("✕", icon.getText().toString());
        MyToastUtils.showSuccessToast("保存成功");
        // The latest toast is looked up again, since each show call makes a new one. Success shows
        // ✓ where the error showed ✕.
        icon = ShadowToast.getLatestToast().getView().findViewById(R.id.toast_icon);
        assertEquals("✓", icon.getText().toString());
    }

    @Test
    public void delPicDeletesRowAndRescansAlbum() throws Exception {
        // no media store here: the resolver records the delete instead
        ShadowContentResolver.registerProviderInternal("media", null);
        DelPicAsyncTask task = new DelPicAsyncTask(app);
        task.execute("/sdcard/DCIM/a.jpg");
        // get() blocks until the background work ends. Idling the main looper then runs anything
        // the task posted back to the main thread, so the broadcast is sent before the checks.
        task.get();
        shadowOf(Looper.getMainLooper()).idle();
        // The first recorded delete targets the external images table and uses the file path as
        // its first selection argument.
        ShadowContentResolver.DeleteStatement delete = shadowOf(app.getContentResolver()).getDeleteStatements().get(0);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, delete.getUri());
        assertEquals("/sdcard/DCIM/a.jpg", delete.getSelectionArgs()[0]);
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // Only the last broadcast is checked: the scan request for the deleted file's album comes
        // after any others.
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, sent.get(sent.size() - 1).getAction());
    }
}
