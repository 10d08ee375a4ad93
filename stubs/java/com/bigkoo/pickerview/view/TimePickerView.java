// Stand-in for Android-PickerView's TimePickerView (not served by any reachable registry): a
// bottom dialog with Android's own DatePicker (and TimePicker when hours or minutes are picked),
// 取消 and 确定; 确定 hands the chosen date to the select listener.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {

    private final Dialog dialog;
    private final DatePicker datePicker;
    private TimePicker timePicker;
    private final OnTimeSelectListener selectListener;
    private final OnTimeSelectChangeListener changeListener;

    public TimePickerView(Context context, boolean[] type, Calendar date, Calendar startDate, Calendar endDate,
                          int backgroundColor, OnTimeSelectListener selectListener,
                          OnTimeSelectChangeListener changeListener) {
        this.selectListener = selectListener;
        this.changeListener = changeListener;
        Calendar current = date != null ? date : Calendar.getInstance();

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        Button cancel = new Button(context);
        cancel.setText("取消");
        Button confirm = new Button(context);
        confirm.setText("确定");
        bar.addView(cancel);
        bar.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(confirm);
        content.addView(bar);

        // Widget.DatePicker is the spinner mode
        datePicker = new DatePicker(context, null, 0, android.R.style.Widget_DatePicker);
        if (startDate != null) {
            datePicker.setMinDate(startDate.getTimeInMillis());
        }
        if (endDate != null) {
            datePicker.setMaxDate(endDate.getTimeInMillis());
        }
        datePicker.init(current.get(Calendar.YEAR), current.get(Calendar.MONTH), current.get(Calendar.DAY_OF_MONTH),
                new DatePicker.OnDateChangedListener() {
                    @Override
                    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        changed();
                    }
                });
        content.addView(datePicker, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Only the hour and minute flags change anything: the date spinners always show year,
        // month and day, and the seconds flag is ignored, whereas the library's wheels show just
        // the fields marked true, seconds included.
        if (type[3] || type[4]) {
            timePicker = new TimePicker(context);
            timePicker.setIs24HourView(true);
            timePicker.setHour(current.get(Calendar.HOUR_OF_DAY));
            timePicker.setMinute(current.get(Calendar.MINUTE));
            timePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
                @Override
                public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
                    changed();
                }
            });
            content.addView(timePicker);
        }

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setDimAmount(Color.alpha(backgroundColor) / 255f);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (TimePickerView.this.selectListener != null) {
                    TimePickerView.this.selectListener.onTimeSelect(getDate(), null);
                }
            }
        });
    }

    public void show() {
        dialog.show();
    }

    private void changed() {
        if (changeListener != null) {
            changeListener.onTimeSelectChanged(getDate());
        }
    }

    /**
     * Seconds and milliseconds always come out zero here, since the calendar is cleared and no
     * seconds are picked; the library's picker can return picked seconds.
     */
    private Date getDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
        if (timePicker != null) {
            calendar.set(Calendar.HOUR_OF_DAY, timePicker.getHour());
            calendar.set(Calendar.MINUTE, timePicker.getMinute());
        }
        return calendar.getTime();
    }
}
