/*
 * Lists the teachers of one training course. initData sets up a vertical list with a quick adapter
 * over teacherList, then requests the course detail for the logged-in user's card number and
 * TrainActivity.courseId. When HttpResultHandler accepts the result, setData swaps the adapter's
 * data for the course's teacher list.
 */
package com.lanvivio.education.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvivio.education.R;
import com.lanvivio.education.base.EduBaseFrag;
import com.lanvivio.education.db.engine.UserDbEngine;
import com.lanvivio.education.engine.EduRequest;
import com.lanvivio.education.entity.CourseBean;
import com.lanvivio.education.entity.ResultBean;
import com.lanvivio.education.http.EduResultCallBack;
import com.lanvivio.education.ui.activity.TrainActivity;
import com.lanvivio.education.utils.HttpResultHandler;

import java.util.ArrayList;
import java.util.List;

public class TrainBottomTwoFragment extends EduBaseFrag {


    @BindView(R.id.rcv_train_plan)
    RecyclerView rcv_train_plan;

    /**
     * Created in initData, so setData relies on initData having run; the request that leads to
     * setData is only started at the end of initData.
     */
    private BaseQuickAdapter<CourseBean.TeachersBean, BaseViewHolder> adapterTeacher;
    /**
     * Starts empty so the adapter can be built before data arrives; setData replaces this
     * reference rather than adding to it.
     */
    private List<CourseBean.TeachersBean> teacherList = new ArrayList<>();


    @Override
    public View initView(LayoutInflater layoutInflater) {
        return layoutInflater.inflate(R.layout.frg_train_bottom_two, null);
    }

    @Override
    public void initData(Bundle savedInstanceState) {


        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rcv_train_plan.setLayoutManager(manager);
        adapterTeacher = new BaseQuickAdapter<CourseBean.TeachersBean, BaseViewHolder>(R.layout.item_train_plan, teacherList) {
            @Override
            protected void convert(BaseViewHolder helper, CourseBean.TeachersBean item) {
                // Concatenating with "" turns the hour count into text, so 8 becomes "8"; passing
                // the int alone would pick the setText overload that takes a string resource id.
                helper.setText(R.id.tv_train_hour, item.getHours() + "");
                helper.setText(R.id.tv_instructor, item.getRealName());
                helper.setText(R.id.tv_job_number, item.getCardNo());
                helper.setText(R.id.tv_contractors, item.getUnit());
                helper.setText(R.id.tv_post, item.getTitle());
            }
        };

        rcv_train_plan.setAdapter(adapterTeacher);

        getCourseDetailData();
    }

    private void getCourseDetailData() {
        String cardNo = UserDbEngine.getInstance(getContext()).getLoginUser().getCardNo();
        String id = TrainActivity.courseId;
        EduRequest.getTrainCourseDetailData(cardNo, id, new EduResultCallBack<ResultBean<CourseBean>>() {
            @Override
            public void onSuccess(ResultBean<CourseBean> result) {
                if (HttpResultHandler.handler(getContext(), result, false)) {
                    setData(result.getDatas());
                }
            }
        });
    }

    private void setData(CourseBean bean) {

        if (bean == null)
            return;
        teacherList = bean.getTeachers();
        // setNewData hands the fresh list to the adapter and redraws it, so earlier rows are
        // replaced, not appended.
        adapterTeacher.setNewData(teacherList);
    }

}
