// Stand-in for Android-PickerView's OnTimeSelectListener (not served by any reachable registry):
// gets the date chosen in a TimePickerView when it is confirmed.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
