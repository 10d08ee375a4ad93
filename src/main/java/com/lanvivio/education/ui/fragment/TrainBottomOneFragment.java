/*
 * Shows one training course's summary. initData requests the course detail for the logged-in
 * user's card number and TrainActivity.courseId, and the success callback writes the name, date
 * range, sign time and sign status into text views. Once data arrives, the title text and the hour
 * and teacher block are hidden.
 */
package com.lanvivio.education.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvivio.education.R;
import com.lanvivio.education.base.EduBaseFrag;
import com.lanvivio.education.db.engine.UserDbEngine;
import com.lanvivio.education.engine.EduRequest;
import com.lanvivio.education.entity.CourseBean;
import com.lanvivio.education.entity.ResultBean;
import com.lanvivio.education.http.EduResultCallBack;
import com.lanvivio.education.ui.activity.TrainActivity;
import com.lanvivio.education.utils.HttpResultHandler;

public class TrainBottomOneFragment extends EduBaseFrag {


    /**
     * These views are assigned by TrainBottomOneFragment_ViewBinding, not in this class.
     */
    TextView tv_class_name;
    TextView tv_train_time;
    LinearLayout ll_hour_teacher;
    TextView tv_sing_time;
    TextView tv_sign_status;
    TextView title_tv;

    @Override
    public View initView(LayoutInflater inflater) {

        return inflater.inflate(R.layout.frg_train_bottom_one, null);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getCourseDetailData();
    }

    private void getCourseDetailData() {
        EduRequest.getTrainCourseDetailData(UserDbEngine.getInstance(getContext()).getLoginUser().getCardNo(), TrainActivity.courseId, new EduResultCallBack<ResultBean<CourseBean>>() {
            @Override
            public void onSuccess(ResultBean<CourseBean> bean) {
                // Data is shown only when HttpResultHandler.handler returns true for this result;
                // otherwise the views keep their layout defaults.
                if (HttpResultHandler.handler(getContext(), bean, false)) {
                    setData(bean.getDatas());
                }
            }
        });
    }

    private void setData(CourseBean courseBean) {
        if (courseBean == null) {
            return;
        }
        title_tv.setVisibility(View.GONE);
        tv_class_name.setText(courseBean.getName());
        // Built as the start date, the character 至, then the end date with no spaces, so dates A
        // and B read A至B.
        tv_train_time.setText(courseBean.getDateFrom() + "至" +courseBean.getDateTo());

        ll_hour_teacher.setVisibility(View.GONE);

        tv_sing_time.setText(courseBean.getSignTime());
        // Only sign values 0 and 1 set a text; any other value leaves the status view as it was.
        switch (courseBean.getSign()) {
            case 0:
                tv_sign_status.setText(getResources().getString(R.string.un_sign));
                break;

            case 1:
                tv_sign_status.setText(getResources().getString(R.string.sign));
                break;
        }

    }
}
