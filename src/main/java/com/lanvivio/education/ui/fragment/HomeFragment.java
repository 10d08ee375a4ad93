/*
 * Drives the home screen: a four-column grid of feature entries, a list of notices that also feeds
 * a banner carousel, three reminder badges, and a QR scan flow that opens a web page. initData
 * calls init once with default flags. It then fires requests whose callbacks set isShowHg,
 * isShowShop or AkNum and call init again, so the grid is rebuilt from those fields each time.
 * onResume refreshes the badges and the notice count on every return to the screen. initData also
 * starts a connection thread and a sender thread that drains the static sendMessageQueue and
 * writes each message to that connection's session.
 */
package com.lanvivio.education.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvivio.commlib.utils.ActivityUtils;
import com.lanvivio.education.EduApplication;
import com.lanvivio.education.R;
import com.lanvivio.education.adapter.FullyGridLayoutManager;
import com.lanvivio.education.adapter.GridImageAdapter;
import com.lanvivio.education.base.EduBaseFrag;
import com.lanvivio.education.db.engine.UserDbEngine;
import com.lanvivio.education.engine.EduRequest;
import com.lanvivio.education.entity.AktzBean;
import com.lanvivio.education.entity.CommonBean;
import com.lanvivio.education.entity.IndexNoticeBean;
import com.lanvivio.education.entity.NoticeBean;
import com.lanvivio.education.entity.ResultBean;
import com.lanvivio.education.http.EduResultCallBack;
import com.lanvivio.education.ui.activity.ConnectionThread;
import com.lanvivio.education.ui.activity.EduWebViewActivity;
import com.lanvivio.education.ui.activity.ExaminationTaskActivity;
import com.lanvivio.education.ui.activity.MoreActionActivity;
import com.lanvivio.education.ui.activity.NoticeListAcitiviy;
import com.lanvivio.education.ui.activity.ReactNativeActivity;
import com.lanvivio.education.ui.activity.ReactNativeShopActivity;
import com.lanvivio.education.ui.activity.SearchActivity;
import com.lanvivio.education.ui.activity.StudyActivity;
import com.lanvivio.education.ui.activity.TrainTaskListActivity;
import com.lanvivio.education.ui.view.FlyBanner;
import com.lanvivio.education.utils.CommonUtils;
import com.lanvivio.education.utils.HttpResultHandler;
import com.yzq.zxinglibrary.android.CaptureActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import butterknife.BindView;
import butterknife.OnClick;

public class HomeFragment extends EduBaseFrag {

    /**
     * Request code passed to startActivityForResult for the scanner; onActivityResult acts only
     * when this value comes back.
     */
    private static final int REQUEST_CODE_SCAN = 1111;
    /**
     * Static, so every instance of this fragment shares it. It holds at most 20 pending strings:
     * put blocks and offer returns false once 20 messages are waiting. SendCommandRun is the
     * consumer shown here.
     */
    public static ArrayBlockingQueue<String> sendMessageQueue = new ArrayBlockingQueue<>(20);

    /**
     * Created and started in initData; SendCommandRun writes through its session, so it must exist
     * before the sender thread takes its first message.
     */
    ConnectionThread connectionThread = null;
    Thread sendThread = null; //新建发送数据线程

    @BindView(R.id.rcv_information)
    RecyclerView rcv_information;//资讯 通知
    @BindView(R.id.rcv_grid)
    RecyclerView rcv_grid;//九宫格
    @BindView(R.id.iv_banner)
    ImageView ivBanner;
    @BindView(R.id.mBannerNet)
    FlyBanner mBannerNet;
    @BindView(R.id.zdtj_ll)
    LinearLayout zdtj_ll;// 重点推荐
    /**
     * Number of items returned by getAktzCount; init shows it as a badge on whichever grid entry
     * it builds for it.
     */
    private int AkNum=0;

    private List<String> strUrl = new ArrayList<>();
    private List<CommonBean> beanList = new ArrayList<>();
    private List<String> images = new ArrayList<>();//存轮播图图片


    //展示通知
    private List<NoticeBean.RowsBean> noticeList = new ArrayList<>();
    /**
     * Recreated on every init call; it wraps whatever list noticeList refers to at that moment.
     */
    private BaseQuickAdapter<NoticeBean.RowsBean, BaseViewHolder> informationAdapter;
    private GridImageAdapter adapter;
    /**
     * Both flags start false and are only ever set to true, by server callbacks, each followed by
     * a rebuild through init.
     */
    private boolean isShowHg= false;
    private boolean isShowShop= false;

    @Override
    public View initView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.frg_home, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        getIndexNoticeList();
        getAktzCount();//安全通知消息数
    }

    /**
     * Routes taps on image entries by view id: some open activities, others open web pages that
     * carry the logged-in user's card number.
     */
    void onclick(ImageView view){
        switch (view.getId()){
            case R.id.yjzh:
                ActivityUtils.startActivity(StudyActivity.class);
                break;
            case R.id.xxrw:
                // The card number is appended without encoding, and getLoginUser must not be null
                // here.
                EduWebViewActivity.actionStart(getContext(), "http://edu.example/t/wap/learn/task?cardNo="+ UserDbEngine.getInstance(getContext()).getLoginUser().getCardNo(), "学习任务",false);
                break; //进入任务列表
            case R.id.ksrw:
                Intent intent = new Intent(getContext(), ExaminationTaskActivity.class);
                getActivity().startActivity(intent);
                break; //考试任务
            case R.id.pxrw:
                getActivity().startActivity(new Intent(getContext(), TrainTaskListActivity.class));
                break; //培训任务
            case R.id.homeqiandao:
                EduWebViewActivity.actionStart(getActivity(), "http://edu.example/t/wap/qiandao?cardNo="+ UserDbEngine.getInstance(EduApplication.getAppInstance()).getLoginUser().getCardNo(),"签到赢安全币",false);
                break;
            default:
                break;
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // init runs first so that informationAdapter and the grid exist before any request
        // callback calls setNewData or init.
        init();
        getNoticeList();
        getOrganizationId();
        getShopAndScanShow();
        // A new connection thread and sender thread are started on each initData call; neither is
        // stopped in this class.
        connectionThread = new ConnectionThread();
        connectionThread.start();
        sendThread = new Thread(new SendCommandRun());
        sendThread.start();
    }

    /**
     * Rebuilds the grid from the flags and AkNum. With no flags there are 4 base items, then 错题库
     * and 安控通知, for 6 in all. With isShowHg only there are 5, then those two, for 7. With
     * isShowShop only there are 6, then 错题库 makes 7, so 全部 is added instead of 安控通知, for 8. With
     * both flags there are 7, then 全部 without a badge, for 8.
     */
    private void init() {
        // Clearing is required because init runs several times; without it every callback would
        // append duplicate entries.
        beanList.clear();
        beanList.add(new CommonBean(R.mipmap.home_icon_qiandao, "签到"));
        beanList.add(new CommonBean(R.mipmap.home_icon_wylx, "我要练习"));
        beanList.add(new CommonBean(R.mipmap.home_icon_wycg, "我要闯关"));
        beanList.add(new CommonBean(R.mipmap.home_icon_wytz, "我要挑战"));
        if(isShowHg){
            beanList.add(new CommonBean(R.mipmap.hggl, "货柜管理"));
        }
        if(isShowShop){
            beanList.add(new CommonBean(R.mipmap.jfsc, "安全币商城"));
            beanList.add(new CommonBean(R.mipmap.icon_scan, "商品扫码领取"));
        }
        // When exactly 7 items exist before this step, 全部 is added without the AkNum badge, even
        // if AkNum is positive.
        if (beanList.size() == 7) {
            beanList.add(new CommonBean(R.mipmap.more, "全部"));
        } else if(beanList.size() <7){
            beanList.add(new CommonBean(R.mipmap.icon_x, "错题库"));
            if(beanList.size() <7){
                if (AkNum > 0) {
                    beanList.add(new CommonBean(R.mipmap.aqtz, "安控通知", AkNum));
                }else {
                    beanList.add(new CommonBean(R.mipmap.aqtz, "安控通知"));
                }
            }else {
                if (AkNum > 0) {
                    beanList.add(new CommonBean(R.mipmap.more, "全部", AkNum));
                }else {
                    beanList.add(new CommonBean(R.mipmap.more, "全部"));
                }
            }
        }
        //九宫格
        FullyGridLayoutManager manager = new FullyGridLayoutManager(getContext(),
                4, GridLayoutManager.VERTICAL, false);
        rcv_grid.setLayoutManager(manager);
        // A fresh adapter is set on each rebuild, so the click listener below must be attached
        // again each time, which this method does.
        adapter = new GridImageAdapter(mActivity, beanList);
        rcv_grid.setAdapter(adapter);

        //资讯 通知
        LinearLayoutManager informationManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        rcv_information.setLayoutManager(informationManager);
        informationAdapter = new BaseQuickAdapter<NoticeBean.RowsBean, BaseViewHolder>(R.layout.item_information, noticeList) {
            @Override
            protected void convert(BaseViewHolder helper, NoticeBean.RowsBean item) {
                // Every notice row uses the text-plus-image layout; the two other layouts in the
                // item are hidden.
                helper.getView(R.id.rl_text_img).setVisibility(View.VISIBLE);
                helper.getView(R.id.ll_text).setVisibility(View.GONE);
                helper.getView(R.id.ll_text_three_img).setVisibility(View.GONE);
                helper.setText(R.id.rl_text_img_tv_title, item.getTitle());
                helper.setText(R.id.rl_text_img_tv_time, item.getCreateOrgName() + "\n时间：" + item.getCreateTime());
                ImageView rl_text_img_iv = helper.getView(R.id.iv_right_img);
                Glide.with(EduApplication.getAppInstance())
                        .load("http://edu.example/t" + item.getImage())
                        .into(rl_text_img_iv);
            }
        };
        rcv_information.setAdapter(informationAdapter);

        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                //这里放点击了某一个item的处理
                switch (beanList.get(position).getResName()) {
                    case "签到":
                        EduWebViewActivity.actionStart(getActivity(), "http://edu.example/t/wap/qiandao?cardNo="+ UserDbEngine.getInstance(EduApplication.getAppInstance()).getLoginUser().getCardNo(),"签到赢安全币",false);
                        break;
                    case "我要闯关":
                        EduWebViewActivity.actionStart(getContext(), "http://edu.example/t/wap/pk/through?cardNo="+UserDbEngine.getInstance(getContext()).getLoginUser().getCardNo(), "我要闯关",false);
                        break;
                    case "我要挑战":
                        EduWebViewActivity.actionStart(getContext(), "http://edu.example/t/wap/pk/challenge?cardNo="+UserDbEngine.getInstance(getContext()).getLoginUser().getCardNo(), "我要挑战",false);
                        break;
                    case "错题库":
                        EduWebViewActivity.actionStart(getContext(), "http://edu.example/t/wap/errorexamPager?cardNo="+UserDbEngine.getInstance(getContext()).getLoginUser().getCardNo()+"&ctkflag=ctk", "错题库",false);
                        break;
                    case "我要练习":
                        EduWebViewActivity.actionStart(getContext(), "http://edu.example/t/wap/practice?cardNo="+UserDbEngine.getInstance(getContext()).getLoginUser().getCardNo(), "我要练习",false);
                        break;
                    case "安控通知":
                        EduWebViewActivity.actionStart(getContext(), "http://edu.example/t/wap/aktz?cardNo="+UserDbEngine.getInstance(getContext()).getLoginUser().getCardNo(), "安控通知",false);
                        break;
                    case "全部":
                        Intent intent = new Intent(getContext(), MoreActionActivity.class);
                        intent.putExtra("isShowHg", isShowHg);
                        intent.putExtra("isShowShop", isShowShop);
                        // Passes the flags and count so the next screen can show the entries this
                        // grid could not fit.
                        intent.putExtra("num", AkNum);
                        getActivity().startActivity(intent);
                        break;
                    case "货柜管理":
                        Intent cabinetIntent = new Intent(getContext(), ReactNativeActivity.class);
                        getActivity().startActivity(cabinetIntent);
                        break;
                    case "安全币商城":
                        Intent shopIntent = new Intent(getContext(), ReactNativeShopActivity.class);
                        getActivity().startActivity(shopIntent);
                        break;
                    case "商品扫码领取":
                        // 跳转到扫码页面
                        Intent scanIntent = new Intent(getActivity(), CaptureActivity.class);
                        // Started from the fragment, not the activity, so the result is delivered
                        // to this fragment's onActivityResult.
                        startActivityForResult(scanIntent, REQUEST_CODE_SCAN);
                        break;
                }
            }
        });
        informationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View v, int position) {
                // Reads noticeList by position; getNoticeList hands the same list reference to
                // this adapter, so positions line up.
                EduWebViewActivity.actionStart(getActivity(), "http://edu.example/t/wap/bulletin/detail?cardNo="+UserDbEngine.getInstance(EduApplication.getAppInstance()).getLoginUser().getCardNo()+"&id=" + noticeList.get(position).getId(), noticeList.get(position).getTitle(),true);
            }
        });
    }

    /**
     * Called after each successful notice load. The layout listener does nothing but remove itself
     * on the first layout pass. The banner images and click targets both come from noticeList.
     */
    private void initListeners() {
        mBannerNet.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mBannerNet.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
        mBannerNet.setImagesUrl(noticeList);
        mBannerNet.setOnItemClickListener(new FlyBanner.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // A notice whose title is exactly 闯关排行榜 opens the leaderboard page instead of the
                // notice detail.
                if ("闯关排行榜".equals(noticeList.get(position).getTitle())){
                    EduWebViewActivity.actionStart(getContext(), "http://edu.example/t/wap/pk/phb?cardNo="+UserDbEngine.getInstance(getContext()).getLoginUser().getCardNo(),"排行榜",false);
                }else {
                    EduWebViewActivity.actionStart(getActivity(), "http://edu.example/t/wap/bulletin/detail?cardNo="+UserDbEngine.getInstance(EduApplication.getAppInstance()).getLoginUser().getCardNo()+"&id=" + noticeList.get(position).getId(), noticeList.get(position).getTitle(),true);
                }
            }
        });
    }

    @OnClick({R.id.ll_search, R.id.tv_more, R.id.tv_search})
    void onclick(View view) {
        switch (view.getId()) {
            case R.id.ll_search://搜索
            case R.id.tv_search://搜索
                openActivity(SearchActivity.class);
                break;
            case R.id.tv_more://查看更多 通知
                openActivity(NoticeListAcitiviy.class);
                break;
        }
    }

    /**
     * 获取通知数据
     */
    private void getNoticeList() {
        // With no logged-in user the request is skipped, which leaves the list empty and the
        // banner in its initial state.
        if(UserDbEngine.getInstance(getContext()).getLoginUser()== null){
            return;
        }
        // Requests page 1 with 5 rows; the empty string is passed as the second argument.
        EduRequest.getNoticeList(UserDbEngine.getInstance(getContext()).getLoginUser().getCardNo(), "",1, 5, new EduResultCallBack<ResultBean<NoticeBean>>() {
            @Override
            public void onSuccess(ResultBean<NoticeBean> result) {
                boolean success = HttpResultHandler.handler(getContext(), result, false);
                if (success) {
                    // Replaces the field's reference with the server list, so the adapter, the
                    // banner and both click handlers all read this same list from now on.
                    noticeList = result.getDatas().getRows();
                    informationAdapter.setNewData(noticeList);
                    // A null or empty row list shows the static image and hides the carousel;
                    // otherwise the carousel is shown and wired up.
                    if(noticeList!=null && noticeList.size()>0){
                        ivBanner.setVisibility(View.GONE);
                        mBannerNet.setVisibility(View.VISIBLE);
                        initListeners();
                    }else {
                        mBannerNet.setVisibility(View.GONE);
                        ivBanner.setVisibility(View.VISIBLE);
                    }

                }
            }
        });
    }

    /**
     * Blocks on take until a message arrives, then writes it to the connection session. Any
     * exception is logged with the elapsed time since the thread started and then ends the loop
     * for good, including an interrupt while waiting or a failed write. After that this thread no
     * longer drains the queue.
     */
    public class SendCommandRun implements Runnable
    {
        private final Logger LOGGER = LoggerFactory.getLogger("protocol");

        @Override
        public void run()
        {
            Log.e("tag", "BBBBBBBBBBBBBBBBBB");
            long start = System.currentTimeMillis();
            LOGGER.debug("开始执行的时间为：" + start);
            while (true)
            {
                try
                {
                    String msg = sendMessageQueue.take();
                    // Empty strings are taken off the queue but not written.
                    if (msg != null && !"".equals(msg))
                    {
                        connectionThread.getSession().write(msg);
                    }
                } catch (Exception ex) {
                    LOGGER.debug("处理请求时发生未知异常 ", ex);
                    long end = System.currentTimeMillis();
                    LOGGER.debug("结束执行的时间为: " + end);
                    LOGGER.debug("共执行了：" + (end - start) + "毫秒");
                    break;
                }
            }
        }
    }

    /**
     * 获取当前登陆用户的组织架构id  用来判断是否显示货柜图标
     * isShowHg
     */
    private void getOrganizationId() {
        EduRequest.getUserOrganizationId(new EduResultCallBack<ResultBean<String>>() {
            @Override
            public void onSuccess(ResultBean<String> result) {
                boolean success = HttpResultHandler.handler(getContext(), result, false);
                if (success) {
                    String orgId = result.getDatas();
                    // An empty id from the server is replaced by a fixed id, so the comparison
                    // still runs against that value.
                    orgId = CommonUtils.isEmpty(orgId) ? "0DAF46079AD547009C28D0210ED778D3" : orgId;
                    // With no logged-in user the comparison is against "", which the non-empty
                    // orgId never equals, so the entry stays hidden.
                    String orgIdUser = UserDbEngine.getInstance(getContext()).getLoginUser() != null ? UserDbEngine.getInstance(getContext()).getLoginUser().getOrgid() : "";
                    if (orgId.equals(orgIdUser)) {
                        isShowHg = true;
                        init();
                    }
                }
            }
        });
    }

    List<IndexNoticeBean> remindlist = new ArrayList<>();

    /**
     * 资讯 通知
     */
    private void getIndexNoticeList() {
        if(UserDbEngine.getInstance(getContext()).getLoginUser()== null){
            return;
        }
        EduRequest.getIndexNoticeList(UserDbEngine.getInstance(getContext()).getLoginUser().getCardNo(), new EduResultCallBack<ResultBean<List<IndexNoticeBean>>>() {
            @Override
            public void onSuccess(ResultBean<List<IndexNoticeBean>> result) {
                boolean success = HttpResultHandler.handler(getContext(), result, false);
                if (success && result.getDatas() != null && result.getDatas().size() > 3) {
                    remindlist = result.getDatas();
                    // The badge views are looked up again on every callback rather than being
                    // bound once.
                    TextView tips1 = view.findViewById(R.id.tc_item_tips1);
                    TextView tips2 = view.findViewById(R.id.tc_item_tips2);
                    TextView tips3 = view.findViewById(R.id.tc_item_tips3);
                    if (CommonUtils.isEmpty(remindlist.get(1).getUnit()) || "0".equals(remindlist.get(1).getUnit())) {
                        tips1.setVisibility(View.GONE);
                    } else {
                        tips1.setVisibility(View.VISIBLE);
                        tips1.setText(remindlist.get(1).getUnit());
                    }
                    if (CommonUtils.isEmpty(remindlist.get(2).getUnit()) || "0".equals(remindlist.get(2).getUnit())) {
                        tips2.setVisibility(View.GONE);
                    } else {
                        tips2.setVisibility(View.VISIBLE);
                        tips2.setText(remindlist.get(2).getUnit());
                    }
                    if (CommonUtils.isEmpty(remindlist.get(3).getUnit()) || "0".equals(remindlist.get(3).getUnit())) {
                        tips3.setVisibility(View.GONE);
                    } else {
                        tips3.setVisibility(View.VISIBLE);
                        tips3.setText(remindlist.get(3).getUnit());
                    }
                }
            }
        });
    }

    /**
     * Looks up the notices by user id rather than card number, stores their count in AkNum and
     * rebuilds the grid. For example, 3 items make AkNum 3, and that count appears on 安控通知, or on
     * 全部 when that entry takes its place.
     */
    private void getAktzCount() {
        if(UserDbEngine.getInstance(getContext()).getLoginUser()== null){
            return;
        }
        EduRequest.getAktzList(UserDbEngine.getInstance(getContext()).getLoginUser().getId(), new EduResultCallBack<ResultBean<List<AktzBean>>>() {
            @Override
            public void onSuccess(ResultBean<List<AktzBean>> result) {
                boolean success = HttpResultHandler.handler(getContext(), result, false);
                if (success) {
                    Log.d("bzk======== ", "onSuccess: ===========" + result.getDatas().size());
                    AkNum = result.getDatas().size();
                    init();
                }
            }
        });
    }

    /**
     * Reads the card number before the request; a response of exactly "1" enables the shop and
     * scan entries and rebuilds the grid.
     */
    private void getShopAndScanShow(){
        if(UserDbEngine.getInstance(getContext()).getLoginUser()== null){
            return;
        }
        String cardNo = UserDbEngine.getInstance(getContext()).getLoginUser().getCardNo();
        EduRequest.getButton(new EduResultCallBack<ResultBean<String>>() {
            @Override
            public void onSuccess(ResultBean<String> result) {
                boolean success = HttpResultHandler.handler(getContext(), result, false);
                if(success && "1".equals(result.getDatas())){
                    isShowShop = true;
                    init();
                }
            }
        },cardNo);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Ignores cancelled scans, other request codes and a missing result intent.
        if (requestCode == REQUEST_CODE_SCAN && resultCode == Activity.RESULT_OK) {
            if (null != intent) {
                // Only the scanned text is encoded before it is used as cid; the card number and
                // user id are appended as they are.
                String result = intent.getStringExtra("codedContent");
                Intent webIntent = new Intent(getContext(), EduWebViewActivity.class);
                webIntent.putExtra("KEY_URL",
                        "http://edu.example/t/wap/saomalingqu?cardNo="
                        +UserDbEngine.getInstance(getContext()).getLoginUser().getCardNo()
                        +"&cid="+encodeQueryValue(result)
                          +"&userId="+UserDbEngine.getInstance(getContext()).getLoginUser().getId());
                // An empty title is passed to the web page.
                webIntent.putExtra("web_title", "");
                startActivity(webIntent);
            }
        }
    }

    /**
     * Form-encodes a single query value. A null input returns null, which string concatenation
     * writes as the text null. Spaces become "+" and reserved characters are percent-escaped, so
     * "a b&c" becomes "a+b%26c". Java requires every platform to support UTF-8, so the exception
     * branch is not expected to run.
     */
    private static String encodeQueryValue(String value) {
        if (value == null) {
            return null;
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
