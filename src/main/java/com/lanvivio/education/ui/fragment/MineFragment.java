/*
 * Shows the logged-in user's profile page. It fetches user info for the card number stored in the
 * local user database, keeps it in userInfo and fills the head image, name, title, card number,
 * gold count and segment views. Clicks open the profile, QR, gold and settings screens, or web
 * pages keyed by the card number. The scan icon starts a QR scanner, and the first query value of
 * its result opens a scan-info page. User info is reloaded in initData, on every onStart and
 * whenever a USER_INFO broadcast arrives; the receiver is registered in onStart and removed in
 * onDestroy.
 */
package com.lanvivio.education.ui.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lanvivio.commlib.view.ArrowCommonView;
import com.lanvivio.commlib.view.CircleImageView;
import com.lanvivio.education.EduApplication;
import com.lanvivio.education.R;
import com.lanvivio.education.base.EduBaseFrag;
import com.lanvivio.education.db.engine.UserDbEngine;
import com.lanvivio.education.engine.EduRequest;
import com.lanvivio.education.entity.ResultBean;
import com.lanvivio.education.entity.UserInfoBean;
import com.lanvivio.education.http.EduResultCallBack;
import com.lanvivio.education.ui.activity.EduWebViewActivity;
import com.lanvivio.education.ui.activity.PersonalInfoActivity;
import com.lanvivio.education.ui.activity.PersonalQRActivity;
import com.lanvivio.education.ui.activity.ReactNativeGoldActivity;
import com.lanvivio.education.ui.activity.SettingActivity;
import com.lanvivio.education.utils.CommonUtils;
import com.lanvivio.education.utils.HttpResultHandler;
import com.yzq.zxinglibrary.android.CaptureActivity;

public class MineFragment extends EduBaseFrag {

    ImageView iv_scan;
    CircleImageView cv_head;
    TextView tv_name;
    TextView tv_gold;
    TextView tvZhiwu;
    TextView tvGonghao;
    TextView qdTv;
    TextView dananTv;
    TextView fankuiTv;
    TextView setTv;
    TextView tv_title;
    ArrowCommonView acv_rankingList;

    /**
     * Broadcast action that triggers a reload: any Intent sent with this action reaches the
     * receiver registered in onStart, which calls getUserInfo.
     */
    public static final String USER_INFO = "my_user_info";

    /**
     * Latest user info from the server. It is null until the first accepted fetch, so until then
     * the QR click does nothing and the head click passes null.
     */
    private UserInfoBean userInfo;

    @Override
    public View initView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.frg_mine, null);
    }

    /**
     * Routes clicks by view id. The four web-page cases each read the logged-in user's card number
     * from the local user database at click time, append it as the cardNo query value and pass the
     * title shown in the web screen.
     */
    void onclick(View v) {
        switch (v.getId()) {
            case R.id.iv_scan:
                Intent openCameraIntent = new Intent(mActivity, CaptureActivity.class);
                // The scanner's result comes back through onActivityResult under this same request
                // code.
                startActivityForResult(openCameraIntent, REQUEST_CODE_SCAN);
                break;
            case R.id.cv_head: //头像
                Bundle bundle = new Bundle();
                bundle.putParcelable("userInfo", userInfo);
                openActivity(PersonalInfoActivity.class,bundle);
                break;
            case R.id.iv_qr: //二维码
            case R.id.qr_rl: //二维码
                // The QR screen needs the image address held in userInfo, so the click is ignored
                // until user info has loaded.
                if (userInfo != null) {
                    Bundle qrBundle = new Bundle();
                    qrBundle.putString("qr_url", userInfo.getZomQrcodeImage());
                    openActivity(PersonalQRActivity.class, qrBundle);
                }
                break;

            case R.id.tv_gold: //我的金币
                Intent intent = new Intent(getContext(), ReactNativeGoldActivity.class);
                getActivity().startActivity(intent);
                break;
            case R.id.acv_rankingList: //排行榜
                EduWebViewActivity.actionStart(getActivity(), "http://www.edu-portal.example/t/wap/user/ranking?cardNo=" + UserDbEngine.getInstance(EduApplication.getAppInstance()).getLoginUser().getCardNo(), "排行榜", false);

                break;
            case R.id.qd_tv: //签到
                EduWebViewActivity.actionStart(getActivity(), "http://www.edu-portal.example/t/wap/qiandao?cardNo=" + UserDbEngine.getInstance(EduApplication.getAppInstance()).getLoginUser().getCardNo(), "签到赢安全币", false);
                break;
            case R.id.danan_tv: //技术档案
                EduWebViewActivity.actionStart(getActivity(), "http://www.edu-portal.example/t/wap/user/scan/postInfo?cardNo=" + UserDbEngine.getInstance(EduApplication.getAppInstance()).getLoginUser().getCardNo(), "技术档案", false);
                break;
            case R.id.fankui_tv: //信息反馈
                EduWebViewActivity.actionStart(getActivity(), "http://www.edu-portal.example/t/wap/user/back?cardNo=" + UserDbEngine.getInstance(EduApplication.getAppInstance()).getLoginUser().getCardNo(), "信息反馈", false);
                break;
            case R.id.set_tv: //设置
                openActivity(SettingActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getUserInfo();
    }

    /**
     * Copies user info into the views and ignores null input. All steps sit inside one try, so an
     * exception stops the remaining fields from being set and is only printed.
     */
    private void setData(UserInfoBean userInfo) {
        if(userInfo==null){
            return;
        }
        try {
            // The scan icon shows only when the flag is 1; INVISIBLE rather than GONE keeps its
            // layout space.
            if (userInfo.getZomShowScanBtn() == 1) {
                iv_scan.setVisibility(View.VISIBLE);
            } else {
                iv_scan.setVisibility(View.INVISIBLE);
            }
            // The photo path is appended to the server base address, and the default head image
            // shows while the photo loads or if it fails.
            Glide.with(mActivity).load("http://www.edu-portal.example/t" + userInfo.getBigPhoto()).placeholder(R.mipmap.personal_head).dontAnimate().into(cv_head);
            tv_name.setText(userInfo.getRealName());
            tvZhiwu.setText("职务：" + userInfo.getTitle());
            tvGonghao.setText("工号：" + userInfo.getCardNo());
            // The count is turned into text before the check; an empty result shows 0 instead of a
            // blank.
            if (CommonUtils.isEmpty("" + userInfo.getZomGoldCount())) {
                tv_gold.setText("0");
            } else {
                tv_gold.setText("" + userInfo.getZomGoldCount());
            }
            tv_title.setText(userInfo.getZomSegment());

            // The ranking row repeats the segment text in its notes area, at a fixed text size.
            acv_rankingList.setNotesTextSize(42.0F);
            acv_rankingList.setNotesText( "" + userInfo.getZomSegment());
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Request code for the scanner; onActivityResult acts only on results that carry it together
     * with RESULT_OK.
     */
    int REQUEST_CODE_SCAN = 1111;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_SCAN && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String content = data.getStringExtra("codedContent");
                Log.e("扫描结果为：", content);
                try {
                    if (!TextUtils.isEmpty(content)) {
                        // 取二维码链接中第一个参数的值作为工号
                        String cardNo = content.split("\\?")[1].split("&")[0].split("\\=")[1];
                        EduWebViewActivity.actionStart(getActivity(), "http://www.edu-portal.example/t/wap/user/scan/info?cardNo=" + Uri.encode(cardNo), cardNo, false);


                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Does nothing when no user is logged in. On an accepted response it stores the data in
     * userInfo for later clicks and then fills the views.
     */
    private void getUserInfo() {
        if(UserDbEngine.getInstance(getContext()).getLoginUser()==null){
            return;
        }
        EduRequest.getUserInfo(UserDbEngine.getInstance(getContext()).getLoginUser().getCardNo(), new EduResultCallBack<ResultBean<UserInfoBean>>(getContext(), this) {
            @Override
            public void onSuccess(ResultBean<UserInfoBean> bean) {
                if (HttpResultHandler.handler(getActivity(), bean, false)) {

                    userInfo = bean.getDatas();
                    Log.e("====", String.valueOf(userInfo));
                    setData(userInfo);
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloads user info every time the fragment starts, in addition to the load in initData.
        getUserInfo();
        // The null check keeps the receiver from being registered twice when onStart runs again;
        // onDestroy unregisters it and resets the field so the next start can register anew.
        if (receiver==null) {
            receiver = new MyBroadCastReceiver();
            getActivity().registerReceiver(receiver, new IntentFilter(USER_INFO));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (receiver!=null) {
            getActivity().unregisterReceiver(receiver);
            receiver=null;
        }
    }

    private MyBroadCastReceiver receiver;

    private class MyBroadCastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            //更新数据
            getUserInfo();
        }
    }
}
