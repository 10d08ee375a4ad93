// Stand-in for Android-PickerView's OnTimeSelectChangeListener (not served by any reachable
// registry): told of each change while the picker is open.
package com.bigkoo.pickerview.listener;

import java.util.Date;

public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}
