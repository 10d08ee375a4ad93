/*
 * Inflates the record layout and loads no data; initData is empty, so the screen shows only what
 * the layout itself defines.
 */
package com.lanvivio.education.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.lanvivio.education.R;
import com.lanvivio.education.base.EduBaseFrag;

public class RecordFragment extends EduBaseFrag {

    @Override
    public View initView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.frg_record, null);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }
}
