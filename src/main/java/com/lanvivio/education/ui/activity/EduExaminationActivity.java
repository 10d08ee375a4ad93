/*
 * Lets the user filter exam records by keyword and date range, with the record list itself hosted
 * in an ExaminationRecordsFragment placed in the contentPanel container. init builds two
 * year-month-day pickers. Each stores its confirmed choice as a formatted string in startTime or
 * endTime and echoes it into its text view. A tap on the search button sends the trimmed keyword
 * plus those two strings to the fragment's screen method. Until a picker has been confirmed, its
 * string is still null and is passed that way.
 */
package com.lanvivio.education.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.lanvivio.commlib.utils.DateUtils;
import com.lanvivio.education.R;
import com.lanvivio.education.base.EduBaseAct;
import com.lanvivio.education.base.EduBaseFrag;
import com.lanvivio.education.ui.fragment.ExaminationRecordsFragment;

import java.util.Calendar;
import java.util.Date;

import butterknife.BindView;
import butterknife.OnClick;

public class EduExaminationActivity extends EduBaseAct {
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.tvStartTime)
    TextView tvStartTime;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;
    @BindView(R.id.ll_goback)
    LinearLayout ll_goback;

    /**
     * Set only in getFirstFragment; the search click calls into it, so that method must have run
     * before tv_search can be tapped.
     */
    private ExaminationRecordsFragment examinationRecordsFragment;

    private TimePickerView startTimeView;
    private TimePickerView endTimeView;
    private String startTime;
    private String endTime;

    /**
     * Last keyword sent to the fragment, refreshed from etSearch on each search tap.
     */
    private String searchContent;


    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        //系统当前时间
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.setTime(new Date());

        //可选范围：2000年起至当前时间
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // Calendar months are zero-based, so month 0 with day 1 and zeroed time pins the lower
        // bound to the first instant of January of that year; endDate keeps the instant init ran,
        // so later days cannot be picked.
        startDate.set(2000, 0, 1, 0, 0, 0);


        //起始时间选择器
        startTimeView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                startTime = DateUtils.getStringByFormat(date, "yyyy-MM-dd");
                tvStartTime.setText(startTime);
            }
        }).setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .setLabel("", "", "", "", "", "")
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setDividerColor(Color.DKGRAY)
                .setContentTextSize(21)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setBackgroundId(0x00FFFFFF) //设置外部遮罩颜色
                .setDecorView(null)
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                    }
                })
                .build();

        //终止时间选择器
        endTimeView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                endTime = DateUtils.getStringByFormat(date, "yyyy-MM-dd");
                tvEndTime.setText(endTime);
            }
        }).setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .setLabel("", "", "", "", "", "")
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setDividerColor(Color.DKGRAY)
                .setContentTextSize(21)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setBackgroundId(0x00FFFFFF) //设置外部遮罩颜色
                .setDecorView(null)
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                    }
                })
                .build();
    }

    @Override
    public void setListener() {

    }

    @Override
    protected EduBaseFrag getFirstFragment() {
        // The false argument goes to newInstance; the instance is kept so later searches can be
        // routed to it.
        examinationRecordsFragment = ExaminationRecordsFragment.newInstance(false);
        return examinationRecordsFragment;
    }

    @Override
    protected int getFragmentContentId() {
        return R.id.contentPanel;
    }

    @Override
    public int getLayoutId() {
        return R.layout.titlebar_and_fragment_content;
    }


    @OnClick({R.id.tv_search, R.id.tvStartTime, R.id.tvEndTime,R.id.ll_goback})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_search:
                // Trimming means a keyword of only spaces reaches the fragment as an empty string.
                searchContent = etSearch.getText().toString().trim();
                examinationRecordsFragment.getExaminationRecordsListByScreen(searchContent, startTime, endTime);
                break;

            case R.id.tvStartTime:
                // Pickers are built once in init; these clicks only show them, so each tap reuses
                // the same instance.
                startTimeView.show();
                break;

            case R.id.tvEndTime:
                endTimeView.show();
                break;
            case R.id.ll_goback:
                finish();
                break;
            default:

                break;


        }

    }
}
