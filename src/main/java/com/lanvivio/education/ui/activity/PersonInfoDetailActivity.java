/*
 * Lists one group of the user's profile items and lets each be edited. The intent supplies the
 * rows (typeList) and a checkModule that picks one of four click listeners. Every listener first
 * records the tapped row in checkedPosition. Date rows open a year-month-day picker whose result
 * updateUserInfo sends to the server at once; other rows open ChangeInfoActivity. A receiver
 * registered for USER_INFO writes the broadcast "val" into the row at checkedPosition, and both
 * paths refresh only that row.
 */
package com.lanvivio.education.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvivio.commlib.utils.MyToastUtils;
import com.lanvivio.education.R;
import com.lanvivio.education.base.EduBaseAct;
import com.lanvivio.education.db.engine.UserDbEngine;
import com.lanvivio.education.engine.EduRequest;
import com.lanvivio.education.entity.CommonBean;
import com.lanvivio.education.entity.ResultBean;
import com.lanvivio.education.entity.VideoBean;
import com.lanvivio.education.http.EduResultCallBack;
import com.lanvivio.education.utils.HttpResultHandler;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * @Description: 显示个人详细信息
 */

public class PersonInfoDetailActivity extends EduBaseAct {

    private RecyclerView mRecyclerView;
    private BaseQuickAdapter<CommonBean, BaseViewHolder> adapter;
    private List<CommonBean> typeList = new ArrayList<>();
    /**
     * 0 plain, 1 date, 2 flagged, 3 selectable. -1 when the extra is missing, which attaches no
     * click listener and makes updateUserInfo refuse a date update.
     */
    private int checkModule = -1;
    /**
     * Index of the last tapped row, -1 until a tap. It is read later by the picker result, the
     * server response and the broadcast receiver.
     */
    private int checkedPosition = -1;
    /**
     * Registered in onStart, then unregistered and nulled in onDestroy.
     */
    private MyBroadCastReceiver receiver;
    private TimePickerView pvTime;

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Replaces the empty default list with the caller's rows; the fixed positions in the click
        // listeners assume the caller's row order.
        typeList = (List<CommonBean>) getIntent().getSerializableExtra("typeList");
        checkModule = getIntent().getIntExtra("checkModule", -1);
    }

    /**
     * Action the receiver listens for; the sender must put the new value in the "val" extra.
     */
    public static final String USER_INFO = "user_info_detail";

    @Override
    public void setListener() {
        setTitleText("修改个人信息");
        mRecyclerView = (RecyclerView) findViewById(R.id.RecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Each row shows the name and current value of its typeList entry, so setItemValue
        // followed by notifyItemChanged refreshes the row.
        adapter = new BaseQuickAdapter<CommonBean, BaseViewHolder>(R.layout.item_mine_info, typeList) {
            @Override
            protected void convert(BaseViewHolder helper, CommonBean item) {
                helper.setText(R.id.name_tv, item.getItemName());
                helper.setText(R.id.val_tv, item.getItemValue());
            }
        };
        mRecyclerView.setAdapter(adapter);
        switch (checkModule) {
            case 0://纯文本
                adapter.setOnItemClickListener(plainInfoClickListener);
                break;
            case 1://时间
                adapter.setOnItemClickListener(dateInfoClickListener);
                break;
            case 2://可标记
                adapter.setOnItemClickListener(flaggedInfoClickListener);
                break;
            case 3://可选择
                adapter.setOnItemClickListener(selectInfoClickListener);
                break;
        }
        //时间选择器
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        startDate.set(1940, Calendar.JANUARY, 1, 0, 0, 0);
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // An empty key tells updateUserInfo to use the tapped row's property name; for
                // example, picking 5 March 1990 sends "1990-03-05".
                updateUserInfo("", getTimeForDate("yyyy-MM-dd", date));
            }
        })
                //年月日时分秒 的显示与否，不设置则默认全部显示
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("", "", "", "", "", "")
                .isCenterLabel(false)
                .setDividerColor(Color.DKGRAY)
                .setContentTextSize(21)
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

    /**
     * Builds a new SimpleDateFormat on each call using the default locale.
     */
    private String getTimeForDate(String format, Date date) {
        //yyyy-MM-dd
        SimpleDateFormat mDateFormat = new SimpleDateFormat(format);
        return mDateFormat.format(date);
    }

    /**
     * Sends one changed property for the logged-in card number. With an empty key, the property
     * comes from typeList at checkedPosition; if checkModule is missing or no row has been tapped,
     * a toast is shown and no request is made. An accepted response broadcasts user_info and
     * my_user_info, then stores val in the row at checkedPosition as it stands when the response
     * arrives.
     */
    private void updateUserInfo(String key, String val) {
        String propertyName = "";
        if (TextUtils.isEmpty(key)) {
            if (checkModule == -1) {
                MyToastUtils.showShortToast(this, "数据错误");
                return;
            }
            if (checkedPosition == -1) {
                MyToastUtils.showShortToast(this, "数据错误");
                return;
            }
            propertyName = typeList.get(checkedPosition).getPropertyName();
        } else {
            propertyName = key;
        }
        String cardNo = UserDbEngine.getInstance(getContext()).getLoginUser().getCardNo();
        EduRequest.updateUserInfo(cardNo, propertyName, val, new EduResultCallBack<ResultBean<VideoBean>>(getContext(), this) {
            @Override
            public void onSuccess(ResultBean<VideoBean> response) {
                if (HttpResultHandler.handler(PersonInfoDetailActivity.this.getContext(), response, false)) {
                    MyToastUtils.showShortToast(PersonInfoDetailActivity.this.getContext(), "修改成功");
                    sendBroadcast(new Intent("user_info"));
                    sendBroadcast(new Intent("my_user_info"));
                    typeList.get(checkedPosition).setItemValue(val);
                    adapter.notifyItemChanged(checkedPosition);
                } else {
                    // A rejected response shows the server message, and the row keeps its old
                    // value.
                    MyToastUtils.showShortToast(PersonInfoDetailActivity.this.getContext(), response.getMsg() + "");
                }
            }
        });
    }

    /**
     * Plain module: only rows 1 and 2 open the editor, row 2 with flag 1; taps on other rows only
     * record the position.
     */
    private BaseQuickAdapter.OnItemClickListener plainInfoClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            checkedPosition = position;
            if (position == 1) {//手机号
                // The cast selects the putExtra overload that sends the row as a Parcelable.
                startActivity(new Intent(PersonInfoDetailActivity.this, ChangeInfoActivity.class).putExtra("type", (Parcelable) typeList.get(position)));
            } else if (position == 2) {//身份证号码
                startActivity(new Intent(getContext(), ChangeInfoActivity.class).putExtra("type", (Parcelable) typeList.get(position)).putExtra("flag", 1));
            }
        }
    };

    /**
     * Date module: row 0 uses the local picker, rows 1, 2 and 4 open the editor, and row 3 opens
     * it with flag 1.
     */
    private BaseQuickAdapter.OnItemClickListener dateInfoClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            checkedPosition = position;
            if (position == 0) {//生日-时间选择器
                pvTime.show();
            } else if (position == 1 || position == 2 || position == 4) {//籍贯，出生地，手机号码
                startActivity(new Intent(PersonInfoDetailActivity.this, ChangeInfoActivity.class).putExtra("type", (Parcelable) typeList.get(position)));
            } else if (position == 3) {//民族-选择
                startActivity(new Intent(getContext(), ChangeInfoActivity.class).putExtra("type", (Parcelable) typeList.get(position)).putExtra("flag", 1));
            }
        }
    };

    /**
     * Flagged module: date rows go to the picker, and the rest open ChangeInfoActivity with no
     * flag, with flag 1 or, for row 5 only, with flag 2. Unlisted positions such as 0–4 and 16 do
     * nothing.
     */
    private BaseQuickAdapter.OnItemClickListener flaggedInfoClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            checkedPosition = position;
            if (position == 10 || position == 17 || position == 18 || position == 19
                    || position == 20 || position == 21 || position == 22) {//出生日期、开始-结束时间-时间选择器
                pvTime.show();
            } else if (position == 8 || position == 6
                    || position == 23) {//所学专业-跳转到选择-提交
                startActivity(new Intent(PersonInfoDetailActivity.this, ChangeInfoActivity.class).putExtra("type", (Parcelable) typeList.get(position)));
            } else if (position == 7 || position == 9 || position == 11 || position == 12 || position == 13 || position == 14 || position == 15) {//微信号 ,邮箱，qq，所在地市，所在区域，政治面貌，在乡街道-跳转到选择-提交
                startActivity(new Intent(getContext(), ChangeInfoActivity.class).putExtra("type", (Parcelable) typeList.get(position)).putExtra("flag", 1));
            } else if (position == 5) {//单位名称
                startActivity(new Intent(getContext(), ChangeInfoActivity.class).putExtra("type", (Parcelable) typeList.get(position)).putExtra("flag", 2));
            }
        }
    };

    /**
     * Selectable module: rows 0 to 4 open the editor without a flag.
     */
    private BaseQuickAdapter.OnItemClickListener selectInfoClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            checkedPosition = position;
            if (position == 0 || position == 1 || position == 2 || position == 3 || position == 4) {//0志愿时长已默认设为不可选，1培训需求，2服务意向，3宗教信仰，4政治面貌
                startActivity(new Intent(PersonInfoDetailActivity.this, ChangeInfoActivity.class).putExtra("type", (Parcelable) typeList.get(position)));
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_detail;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The null check keeps repeated onStart calls from registering a second receiver; it stays
        // registered until onDestroy.
        if (this.receiver == null) {
            this.receiver = new MyBroadCastReceiver();
            registerReceiver(receiver, new IntentFilter(USER_INFO));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.receiver != null) {
            unregisterReceiver(receiver);
            receiver = null;
        }
    }

    //接收修改后的值并刷新列表
    private class MyBroadCastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Ignores the broadcast when no row has been tapped or the index falls outside the
            // list.
            if (typeList == null || checkedPosition < 0 || checkedPosition >= typeList.size()) {
                return;
            }
            typeList.get(checkedPosition).setItemValue(intent.getStringExtra("val"));
            adapter.notifyItemChanged(checkedPosition);
        }
    }
}
