/*
 * Shows a four-column grid of feature tiles and routes each tap to a web page, a React Native
 * screen or a barcode scanner. init builds beanList from the intent extras "isShowHg",
 * "isShowShop" and "num", then hands that same list to a GridImageAdapter. setListener attaches
 * the click handler to that adapter and picks the action by matching the tapped tile's label text.
 * The scan tile starts CaptureActivity for a result, and onActivityResult turns the scanned text
 * into a claim page URL carrying the logged-in user's card number and id.
 */
package com.lanvivio.education.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvivio.education.EduApplication;
import com.lanvivio.education.R;
import com.lanvivio.education.adapter.FullyGridLayoutManager;
import com.lanvivio.education.adapter.GridImageAdapter;
import com.lanvivio.education.base.EduBaseAct;
import com.lanvivio.education.db.engine.UserDbEngine;
import com.lanvivio.education.entity.CommonBean;
import com.yzq.zxinglibrary.android.CaptureActivity;

import java.util.ArrayList;
import java.util.List;

public class MoreActionActivity extends EduBaseAct {

    /**
     * Package-private so MoreActionActivity_ViewBinding can assign it; it stays null until binding
     * runs and again after unbind.
     */
    RecyclerView rcv_grid;
    /**
     * Shared with the adapter and indexed by adapter position in the click handler, so the order
     * of adds in init is the on-screen order.
     */
    private List<CommonBean> beanList = new ArrayList<>();
    private GridImageAdapter adapter;
    TextView toolbar_title;
    RelativeLayout backImage;
    /**
     * Read from the "num" extra; only a positive value is passed to the last tile's CommonBean as
     * a third argument.
     */
    private int num = 0;
    /**
     * Tags the scanner launch so onActivityResult can tell its result apart from any other.
     */
    private static final int REQUEST_CODE_SCAN = 1111;
    private boolean isShowHg = false;
    private boolean isShowShop = false;

    @Override
    public void init(Bundle savedInstanceState) {
        toolbar_title.setText("全部");
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Missing extras default to false and 0, which leaves six tiles; with both flags set there
        // are nine, which fill 4 + 4 + 1 cells across three rows.
        isShowHg = getIntent().getBooleanExtra("isShowHg", false);
        isShowShop = getIntent().getBooleanExtra("isShowShop", false);
        num = getIntent().getIntExtra("num", 0);
        // Cleared first so a repeated init does not append a second copy of every tile.
        beanList.clear();
        beanList.add(new CommonBean(R.mipmap.home_icon_qiandao, "签到"));
        beanList.add(new CommonBean(R.mipmap.home_icon_wylx, "我要练习"));
        beanList.add(new CommonBean(R.mipmap.home_icon_wycg, "我要闯关"));
        beanList.add(new CommonBean(R.mipmap.home_icon_wytz, "我要挑战"));
        if(isShowHg) {
            beanList.add(new CommonBean(R.mipmap.hggl, "货柜管理"));
        }
        if(isShowShop) {
            beanList.add(new CommonBean(R.mipmap.jfsc, "安全币商城"));
            beanList.add(new CommonBean(R.mipmap.icon_scan, "商品扫码领取"));
        }
        beanList.add(new CommonBean(R.mipmap.icon_x, "错题库"));
        // Both branches add the same tile; only the constructor differs, depending on whether num
        // is positive.
        if (num > 0) {
            beanList.add(new CommonBean(R.mipmap.aqtz, "安控通知", num));
        } else {
            beanList.add(new CommonBean(R.mipmap.aqtz, "安控通知"));
        }
        FullyGridLayoutManager manager = new FullyGridLayoutManager(getContext(), 4, GridLayoutManager.VERTICAL, false);
        rcv_grid.setLayoutManager(manager);
        // The adapter gets beanList itself, so the click handler's beanList.get(position) refers
        // to the same rows it renders.
        adapter = new GridImageAdapter(this, beanList);
        rcv_grid.setAdapter(adapter);
    }

    @Override
    public void setListener() {
        // Dereferences adapter, which is only assigned in init, so this relies on init having run
        // first.
        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Actions are chosen by label, so a label changed in init without the matching
                // case here makes that tile do nothing, since no default branch exists.
                String resName = beanList.get(position).getResName();
                switch (resName) {
                    case "我要练习":
                        // Each web tile appends the logged-in user's card number to the query
                        // string as-is and opens it with the tile label as the title.
                        EduWebViewActivity.actionStart(getContext(),
                                "http://www.edu-server.example/t/wap/practice?cardNo="
                                        + UserDbEngine.getInstance(getContext()).getLoginUser().getCardNo(),
                                "我要练习",
                                false);
                        break;
                    case "我要挑战":
                        EduWebViewActivity.actionStart(getContext(),
                                "http://www.edu-server.example/t/wap/pk/challenge?cardNo="
                                        + UserDbEngine.getInstance(getContext()).getLoginUser().getCardNo(),
                                "我要挑战",
                                false);
                        break;
                    case "我要闯关":
                        EduWebViewActivity.actionStart(getContext(),
                                "http://www.edu-server.example/t/wap/pk/through?cardNo="
                                        + UserDbEngine.getInstance(getContext()).getLoginUser().getCardNo(),
                                "我要闯关",
                                false);
                        break;
                    case "安全币商城":
                        Intent shopIntent = new Intent(getContext(), ReactNativeShopActivity.class);
                        startActivity(shopIntent);
                        break;
                    case "货柜管理":
                        Intent intent = new Intent(getContext(), ReactNativeActivity.class);
                        startActivity(intent);
                        break;
                    case "错题库":
                        EduWebViewActivity.actionStart(getContext(), "http://www.edu-server.example/t/wap/errorexamPager?cardNo="
                                + UserDbEngine.getInstance(getContext()).getLoginUser().getCardNo() + "&ctkflag=ctk", "错题库", false);
                        break;
                    case "安控通知":
                        EduWebViewActivity.actionStart(getContext(), "http://www.edu-server.example/t/wap/aktz?cardNo="
                                + UserDbEngine.getInstance(getContext()).getLoginUser().getCardNo(), "安控通知", false);
                        break;
                    case "签到":
                        // Looks up the user through the application instance instead of the
                        // activity, and uses a page title that differs from the tile label.
                        EduWebViewActivity.actionStart(getContext(), "http://www.edu-server.example/t/wap/qiandao?cardNo="
                                + UserDbEngine.getInstance(EduApplication.getAppInstance()).getLoginUser().getCardNo(), "签到赢安全币", false);
                        break;
                    // No tile with this label is added in init, so this case is never reached from
                    // this grid.
                    case "全部":

                        break;
                    case "商品扫码领取":
                        // The scanner's result comes back through onActivityResult with
                        // REQUEST_CODE_SCAN.
                        Intent scanIntent = new Intent(MoreActionActivity.this, CaptureActivity.class);
                        startActivityForResult(scanIntent, REQUEST_CODE_SCAN);
                        break;
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_more_action;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //处理扫描结果，打开领取页面
        if (requestCode == REQUEST_CODE_SCAN && resultCode == RESULT_OK) {
            // When the scanner returns no Intent, nothing is opened.
            if (null != data) {
                // The scanned text is passed through Uri.encode below so characters such as & or
                // spaces cannot break the query string.
                String result = data.getStringExtra("codedContent");
                Intent intent = new Intent(getContext(), EduWebViewActivity.class);
                // Builds the Intent directly with the "KEY_URL" and "web_title" extras instead of
                // calling actionStart, and sets an empty title.
                intent.putExtra("KEY_URL", "http://www.edu-server.example/t/wap/saomalingqu?cardNo="
                        + UserDbEngine.getInstance(getContext()).getLoginUser().getCardNo()
                        +"&cid="+Uri.encode(result)+"&userId="+UserDbEngine.getInstance(getContext()).getLoginUser().getId());
                intent.putExtra("web_title", "");
                startActivity(intent);
            }
        }
    }
}
