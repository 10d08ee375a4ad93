/*
 * Shows the logged-in user's profile as four stacked lists and lets the user replace the profile
 * photo. The user bean arrives as an intent extra, initData splits it into four CommonBean lists,
 * and each list feeds its own adapter; the second list also carries a header with photo, name,
 * sex/age, card number and phone. A photo taken by camera or picked from the gallery comes back in
 * onActivityResult through the shared uri field and is sent by updateUserInfo, whose success path
 * calls getUserInfo, which rebuilds the lists through initData. A "user_info" broadcast received
 * while registered triggers the same reload.
 */
package com.lanvivio.education.ui.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvivio.commlib.base.BasePermissionActivity;
import com.lanvivio.commlib.utils.MyToastUtils;
import com.lanvivio.commlib.view.CircleImageView;
import com.lanvivio.education.R;
import com.lanvivio.education.base.EduBaseAct;
import com.lanvivio.education.db.engine.UserDbEngine;
import com.lanvivio.education.engine.EduRequest;
import com.lanvivio.education.entity.CommonBean;
import com.lanvivio.education.entity.ResultBean;
import com.lanvivio.education.entity.UserInfoBean;
import com.lanvivio.education.entity.VideoBean;
import com.lanvivio.education.http.EduResultCallBack;
import com.lanvivio.education.ui.view.DialogTool;
import com.lanvivio.education.utils.CommonUtils;
import com.lanvivio.education.utils.HttpResultHandler;
import com.lanvivio.education.utils.ImageUtils;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Describe:个人信息
 */

public class PersonalInfoActivity extends EduBaseAct {

    /**
     * The four lists hold basic, personal, work and note entries in that order; the index of a
     * list is the checkModule value passed to the detail screen and switched on in updateUserInfo.
     */
    private List<CommonBean> typeList=new ArrayList<>();
    private List<CommonBean> typeList1=new ArrayList<>();
    private List<CommonBean> typeList2=new ArrayList<>();
    private List<CommonBean> typeList3=new ArrayList<>();
    @Override
    public int getLayoutId() {
        return R.layout.activity_personal;
    }

    /**
     * Each adapter is created on the first initData call and afterwards only receives the rebuilt
     * list, so the RecyclerView keeps the same adapter instance.
     */
    private BaseQuickAdapter<CommonBean, BaseViewHolder> adapter;
    private BaseQuickAdapter<CommonBean, BaseViewHolder> adapter1;
    private BaseQuickAdapter<CommonBean, BaseViewHolder> adapter2;
    private BaseQuickAdapter<CommonBean, BaseViewHolder> adapter3;

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setTitleText("个人信息");
        // Runs before the picker is built, so the four RecyclerViews have layout managers and the
        // lists are filled before anything else touches them.
        init();

        //控制时间范围
        Calendar endDate = Calendar.getInstance();
        // endDate is taken at creation time, so the picker cannot go past the moment the screen
        // opened; startDate is the earliest selectable date.
        Calendar startDate = Calendar.getInstance();
        startDate.set(Calendar.YEAR, 1940);//设置最小值
        startDate.set(Calendar.MONTH, 1);//设置最小值
        startDate.set(Calendar.DAY_OF_MONTH, 01);//设置最小值
        startDate.set(Calendar.HOUR_OF_DAY, 0);//设置最小值
        startDate.set(Calendar.MINUTE, 0);//设置最小值
        startDate.set(Calendar.SECOND, 0);//设置最小值
        //时间选择器
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The empty property name makes updateUserInfo take the field name from
                // checkModule and checkedPosition rather than from the caller.
                updateUserInfo("",getTimeForDate("yyyy-MM-dd",date));
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .setLabel("", "", "", "", "", "")//设置空字符串以隐藏单位提示   hide
                .isCenterLabel(false) //是否只显示中间的label   false表示每个item都有label
                .setDividerColor(Color.DKGRAY)
                .setContentTextSize(21)
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setBackgroundId(0xFFFFFF) //设置外部遮罩颜色
                .setDecorView(null)
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                    }
                })
                .build();
    }
    /**
     * Builds a new SimpleDateFormat per call; with "yyyy-MM-dd", day 7 of March comes out as the
     * four-digit year followed by "-03-07".
     */
    private String getTimeForDate(String format, Date date){
        SimpleDateFormat formatter=new SimpleDateFormat(format);
        return formatter.format(date);
    }

    /**
     * Prepares the lists, the photo cache folder and the user bean, then fills the lists through
     * initData.
     */
    private void init(){
        rcv_personal_data.setLayoutManager(new LinearLayoutManager(this));
        rcv_personal_data1.setLayoutManager(new LinearLayoutManager(this));
        rcv_personal_data2.setLayoutManager(new LinearLayoutManager(this));
        rcv_personal_data3.setLayoutManager(new LinearLayoutManager(this));

        // Camera pictures are written into this folder, so it is created up front; camera() later
        // builds its file inside it.
        photoSavePath = Environment.getExternalStorageDirectory().getPath()+"/Educational/cache/";//保存路径
        File file = new File(photoSavePath);
        if (!file.exists()){
            file.mkdirs();
        }
        if (getIntent()!=null){
            // The bean is read from the extras under "userInfo"; if it is null, initData returns
            // without touching the views.
            userInfo = getIntent().getExtras().getParcelable("userInfo");

        }


        initData(userInfo);
    }
    PopupWindow popupWindow;
    View popView;

    /**
     * Request codes that onActivityResult switches on to tell a camera shot from a gallery pick.
     */
    final int CAMERACODE = 1;//照相机
    final int PHOTOCODE = 2;// 选择相片
    TextView tvPopCamera;//拍照

    TextView tvPopPhoto;

    TextView tvPopEsc;
    private TimePickerView pvTime;
    private String photoSavePath;
    private String photoSaveName;
    private Uri uri;
    private UserInfoBean userInfo;
    /**
     * -1 means no row chosen; updateUserInfo refuses a date update while it stays -1.
     */
    private int checkedPosition=-1;//当前选中的item

    /**
     * Rebuilds all four lists from the bean and either installs new adapters or hands the rebuilt
     * lists to the existing ones. It is called once at start and again after every successful
     * reload.
     */
    private void initData(final UserInfoBean userInfo){
        if (userInfo==null)
            return;
        // The photo path from the bean is appended to a fixed base address, and the placeholder
        // shows while loading.
        Glide.with(getContext())
                .load("http://www.edu-portal.example/t"+userInfo.getBigPhoto())
                .placeholder(R.mipmap.personal_head)
                .dontAnimate()
                .into(civ_head);
        // The lists are cleared before refilling so that repeated reloads replace the rows instead
        // of appending duplicates.
        typeList.clear();
        typeList1.clear();
        typeList2.clear();
        typeList3.clear();
        typeList.add(new CommonBean("工号",userInfo.getCardNo(),"cardNo"));
        typeList.add(new CommonBean("姓名",userInfo.getRealName(),"realName"));
        typeList.add(new CommonBean("性别",userInfo.getSex(),"sex"));

        typeList1.add(new CommonBean("生日",userInfo.getBirth(),"birth"));
        typeList1.add(new CommonBean("籍贯",userInfo.getBirthPlace(),"birthPlace"));
        typeList1.add(new CommonBean("出生地",userInfo.getBirthAddress(),"birthAddress"));
        typeList1.add(new CommonBean("民族",userInfo.getFamily(),"family"));
        typeList1.add(new CommonBean("手机号码",userInfo.getPhone(),"phone"));


        typeList2.add(new CommonBean("系统",userInfo.getSystem(),"system"));
        typeList2.add(new CommonBean("单位",userInfo.getUnit(),"unit"));
        typeList2.add(new CommonBean("部门（车间/科室）",userInfo.getWorkShop(),"workShop"));
        typeList2.add(new CommonBean("班组",userInfo.getWorkGroup(),"workGroup"));
        typeList2.add(new CommonBean("工种",userInfo.getWorkType(),"workType"));
        typeList2.add(new CommonBean("岗位",userInfo.getWorkPost(),"workPost"));
        typeList2.add(new CommonBean("毕业院校",userInfo.getSchool(),"school"));
        typeList2.add(new CommonBean("学历",userInfo.getEducation(),"education"));
        // A major that CommonUtils.isEmpty reports as empty is stored as "" so the row shows blank
        // text.
        String major=userInfo.getLearnMajor();
        if (CommonUtils.isEmpty(major))
            major="";
        typeList2.add(new CommonBean("专业",major,"learnMajor"));
        typeList2.add(new CommonBean("政治面貌",userInfo.getPoliticalStatus(),"politicalStatus"));
        typeList2.add(new CommonBean("入党时间",userInfo.getJoinPartyDate(),"joinPartyDate"));
        typeList2.add(new CommonBean("健康状况",userInfo.getHealth(),"health"));
        typeList2.add(new CommonBean("婚姻状况",userInfo.getMarry(),"marry"));
        typeList2.add(new CommonBean("职务",userInfo.getTitle(),"title"));
        typeList2.add(new CommonBean("身份",userInfo.getIdentity(),"identity"));
        typeList2.add(new CommonBean("管理标识",userInfo.getManagerFlag(),"managerFlag"));
        typeList2.add(new CommonBean("岗位级别",userInfo.getPostLevel(),"postLevel"));
        typeList2.add(new CommonBean("参工时间",userInfo.getPartDate(),"partDate"));

        typeList2.add(new CommonBean("提职（副司机）时间",userInfo.getPromotion1Date(),"promotion1Date"));
        typeList2.add(new CommonBean("提职（司机）时间初次领证时间",userInfo.getPromotion2Date(),"promotion2Date"));
        typeList2.add(new CommonBean("提职（司机）有效起始时间",userInfo.getPromotion3Date(),"promotion3Date"));
        typeList2.add(new CommonBean("提职（司机）有效截止时间",userInfo.getPromotion4Date(),"promotion4Date"));
        typeList2.add(new CommonBean("单独时间",userInfo.getAloneDate(),"aloneDate"));
        typeList2.add(new CommonBean("职称",userInfo.getZhicheng(),"zhicheng"));

        typeList3.add(new CommonBean("备注1",userInfo.getNote1(),"note1"));
        typeList3.add(new CommonBean("备注2",userInfo.getNote2(),"note2"));
        typeList3.add(new CommonBean("备注3",userInfo.getNote3(),"note3"));
        typeList3.add(new CommonBean("备注4",userInfo.getNote4(),"note4"));
        typeList3.add(new CommonBean("备注5",userInfo.getNote5(),"note5"));

        // The row binding is the same for all four adapters: label into name_tv, value into
        // val_tv.
        if (adapter==null) {
            adapter = new BaseQuickAdapter<CommonBean, BaseViewHolder>(R.layout.item_mine_info, typeList) {
                @Override
                protected void convert(BaseViewHolder holder, CommonBean t) {
                    holder.setText(R.id.name_tv, t.getItemName());
                    holder.setText(R.id.val_tv, t.getItemValue());
                }

            };

            rcv_personal_data.setAdapter(adapter);
        }else
            adapter.setNewData(typeList);

        if (adapter1==null) {
            adapter1 = new BaseQuickAdapter<CommonBean, BaseViewHolder>(R.layout.item_mine_info, typeList1) {
                @Override
                protected void convert(BaseViewHolder holder, CommonBean t) {
                    holder.setText(R.id.name_tv, t.getItemName());
                    holder.setText(R.id.val_tv, t.getItemValue());
                }

            };
            // The header is attached before the adapter is set on its RecyclerView, so the first
            // layout already includes it.
            addHeadView();
            rcv_personal_data1.setAdapter(adapter1);
        }else {
            // On a reload the old header is removed first; without this each refresh would stack
            // another header on top of the list.
            adapter1.removeAllHeaderView();
            addHeadView();
            adapter1.setNewData(typeList1);
        }
        if (adapter2==null) {
            adapter2 = new BaseQuickAdapter<CommonBean, BaseViewHolder>(R.layout.item_mine_info, typeList2) {
                @Override
                protected void convert(BaseViewHolder holder, CommonBean t) {
                    holder.setText(R.id.name_tv, t.getItemName());
                    holder.setText(R.id.val_tv, t.getItemValue());
                }

            };
            rcv_personal_data2.setAdapter(adapter2);

        }else
            adapter2.setNewData(typeList2);

        if (adapter3==null) {
            adapter3 = new BaseQuickAdapter<CommonBean, BaseViewHolder>(R.layout.item_mine_info, typeList3) {
                @Override
                protected void convert(BaseViewHolder holder, CommonBean t) {
                    holder.setText(R.id.name_tv, t.getItemName());
                    holder.setText(R.id.val_tv, t.getItemValue());
                }

            };
            rcv_personal_data3.setAdapter(adapter3);
        }else
            adapter3.setNewData(typeList3);


        // The click listeners are set again on every initData call and their bodies do nothing, so
        // tapping a row has no effect.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        adapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        adapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        adapter3.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
    }

    /**
     * Action string this screen's receiver listens for; a broadcast with it makes the screen
     * reload the user from the server.
     */
    public static final String USER_INFO = "user_info";
    ImageView headIv;
    ImageView baseinfo_iv;
    ImageView nameinfo_iv;
    TextView nameTv;
    TextView sexAgeTv;
    TextView cardNoTv;
    TextView phoneTv;
    /**
     * Inflates the header for the personal list, wires its clicks and fills its texts from
     * userInfo. Any exception thrown inside is caught and logged, and then the header is not
     * added.
     */
    private void addHeadView(){
        try {
            View headView = LayoutInflater.from(this).inflate(R.layout.layout_userinfo_head, null, false);
            headIv = headView.findViewById(R.id.head_iv);
            nameTv = headView.findViewById(R.id.name_tv);
            sexAgeTv = headView.findViewById(R.id.sex_age_tv);
            cardNoTv = headView.findViewById(R.id.card_no_tv);
            phoneTv = headView.findViewById(R.id.phone_tv);

            baseinfo_iv =headView.findViewById(R.id.baseinfo_iv);
            nameinfo_iv =headView.findViewById(R.id.nameinfo_iv);


            nameinfo_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the detail screen with the basic list and module 0; module 1 below
                    // sends the personal list, matching the index order used in updateUserInfo.
                    startActivity(new Intent(PersonalInfoActivity.this,PersonInfoDetailActivity.class).putExtra("typeList",(Serializable)typeList).putExtra("checkModule",0));
                }
            });
            baseinfo_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(PersonalInfoActivity.this,PersonInfoDetailActivity.class).putExtra("typeList",(Serializable)typeList1).putExtra("checkModule",1));
                }
            });

            headIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    initPaperwordPhotoPopLayout();
                }
            });


            nameTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            phoneTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            sexAgeTv.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {

        }
    });

            Glide.with(getContext())
                    .load("http://www.edu-portal.example/t"+userInfo.getBigPhoto())
                    .placeholder(R.mipmap.ima_head_default)
                    .error(R.mipmap.ima_head_default)
                    .dontAnimate()
                    .into(headIv);

            nameTv.setText(userInfo.getRealName());
            String age="";
            // Age is the current year from CommonUtils.getGMTime minus the first four characters
            // of the birth value parsed as a number. A birth value whose prefix is not numeric
            // throws NumberFormatException, which the catch below absorbs, skipping the header. An
            // empty birth leaves age as "", so the label reads sex, "/" and "岁".
            if (!CommonUtils.isEmpty(userInfo.getBirth())){
                String currYear  = CommonUtils.getGMTime("yyyy");
                age+=Integer.parseInt(currYear)-Integer.parseInt(userInfo.getBirth().substring(0,4));
            }

            sexAgeTv.setText(userInfo.getSex()+"/"+age+"岁");
            cardNoTv.setText("工号:"+userInfo.getCardNo());
            phoneTv.setText("电话:"+userInfo.getPhone());
            // Added last, so the header only appears when every step above completed.
            adapter1.addHeaderView(headView);
        }catch (Exception e){
            e.printStackTrace();
        }

    }




    @Override
    public void setListener() {

    }

    /**
     * Handles the head photo, work and other info views; modules 2 and 3 send the work and note
     * lists, matching the indexes in updateUserInfo.
     */
    void onclick(View view) {
        switch (view.getId()) {
            case R.id.acv_head:
                initPaperwordPhotoPopLayout();
                break;

            case R.id.otherinfo_iv:
                startActivity(new Intent(this,PersonInfoDetailActivity.class).putExtra("typeList",(Serializable)typeList3).putExtra("checkModule",3));
                break;
            case R.id.workinfo_iv:
                startActivity(new Intent(this,PersonInfoDetailActivity.class).putExtra("typeList",(Serializable)typeList2).putExtra("checkModule",2));
                break;


        }
    }
    NestedScrollView nsv;
    RecyclerView rcv_personal_data;
    RecyclerView rcv_personal_data1;
    RecyclerView rcv_personal_data2;
    RecyclerView rcv_personal_data3;

    CircleImageView civ_head;




    /**
     * 头像
     */
    private void initPaperwordPhotoPopLayout() {

        // 第一步：加载布局
        popView = LayoutInflater.from(this).inflate(
                R.layout.camera_layout, null);
        // 第二步：获取布局上的的控件
        tvPopCamera = (TextView) popView.findViewById(R.id.pop_camera);
        // Each call inflates a fresh layout and overwrites the previous field views; the popup
        // reference is also replaced at the end.
        tvPopPhoto = (TextView) popView.findViewById(R.id.pop_photo);
        tvPopEsc = (TextView) popView.findViewById(R.id.pop_esc);

        // 第三步：添加点击监听
        tvPopCamera.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                camera();
            }
        });
        tvPopPhoto.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showPhoto();
            }
        });
        tvPopEsc.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Cancelling only dismisses; the chosen source otherwise leaves the popup open
                // until onActivityResult closes it.
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });

        // popupWindow is kept as a field so the cancel button and onActivityResult can dismiss it.
        popupWindow = DialogTool.showPopWindow(this,popView);
    }




    /**
     * Starts a gallery pick of any image type once storage permission is granted; the result
     * returns under PHOTOCODE.
     */
    private void showPhoto() {
        final String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        requestRuntimePermission(permissions, new BasePermissionActivity.PermissionListener() {
            @Override
            public void onGranted() {

                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setDataAndType(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        "image/*");
                startActivityForResult(intent, PHOTOCODE);
            }

            @Override
            public void onDenied(List<String> deniedPermission) {
                // Only the first denied permission is compared, which is enough here because a
                // single permission is requested.
                if (deniedPermission.get(0).equals(permissions[0])) {
                    MyToastUtils.showShortToast(getContext(), "请手动开启文件访问权限！");
                }


            }
        });
    }

    /**
     * Asks for storage and camera permissions, then starts the camera with an output file in the
     * cache folder. uri is stored in the field because onActivityResult needs it to upload the
     * shot.
     */
    private void camera() {
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        requestRuntimePermission(permissions, new BasePermissionActivity.PermissionListener() {
            @Override
            public void onGranted() {
                if (Environment.getExternalStorageState().equals(
                        Environment.MEDIA_MOUNTED)) {// 如果存储卡是挂载的
                    // The millisecond timestamp gives each shot its own file name inside
                    // photoSavePath.
                    photoSaveName = System.currentTimeMillis() + ".png";
                    Intent intent = new Intent(
                            MediaStore.ACTION_IMAGE_CAPTURE);
                    // The authority must be the package name plus ".provider" and match a
                    // FileProvider entry in the manifest, otherwise getUriForFile throws
                    // IllegalArgumentException.
                    uri = FileProvider.getUriForFile(getContext(),
                            getContext().getApplicationContext().getPackageName()+".provider",
                            new File(photoSavePath, photoSaveName));

                    // 将路径传递到ImageCapture中
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);

                    startActivityForResult(intent, CAMERACODE);
                } else {
                    MyToastUtils.showShortToast(getContext(), "存储卡不存在！");
                }
            }

            @Override
            public void onDenied(List<String> deniedPermission) {

            }
        });

    }





    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // If uri is still null here, or the picture can't be read, the catch shows 修改失败 and
        // nothing is uploaded.
        try {
            switch (requestCode) {
                // The camera branch reads nothing from data; it uses the uri prepared in camera()
                // once the picture was taken.
                case CAMERACODE:
                    if (resultCode!=RESULT_OK){
                        return;
                    }
                    break;
                case PHOTOCODE:
                    if (resultCode!=RESULT_OK || data == null){
                        return;
                    }
                    uri=data.getData();
                    break;
            }

            // The popup is closed only after a usable result, so cancelling the camera or gallery
            // leaves it on screen.
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
            Log.e("===uri:",uri.getPath());
            // The image behind uri is turned into a string by ImageUtils and sent as the bigPhoto
            // property. A request code matching neither case skips the switch and reaches this
            // line with the uri left over from earlier.
            updateUserInfo("bigPhoto",ImageUtils.bitmapToString(getContext(), uri));
        }catch(Exception e){
            e.printStackTrace();
            MyToastUtils.showShortToast(getContext(), "修改失败");
        }
    }




    /**
     * Module index of the list being edited: 0 basic, 1 personal, 2 work, 3 notes; -1 means none.
     */
    private int checkModule=-1;
    /**
     * Sends one property change for the logged-in user. When the caller passes no name, it is
     * looked up from the list chosen by checkModule at checkedPosition; both must be set or a
     * "数据错误" toast is shown and nothing is sent.
     */
    private void updateUserInfo(String propertyName,String propertyValue){
        if (TextUtils.isEmpty(propertyName)){
            if (checkModule==-1){
                MyToastUtils.showShortToast(this,"数据错误");
                return;
            }
            if (checkedPosition==-1){
                MyToastUtils.showShortToast(this,"数据错误");
                return;
            }

            // A checkModule outside 0..3 leaves propertyName empty and still sends the request.
            switch (checkModule){
                case 0:
                    propertyName=typeList.get(checkedPosition).getPropertyName();
                    break;
                case 1:
                    propertyName=typeList1.get(checkedPosition).getPropertyName();
                    break;
                case 2:
                    propertyName=typeList2.get(checkedPosition).getPropertyName();
                    break;
                case 3:
                    propertyName=typeList3.get(checkedPosition).getPropertyName();
                    break;
            }
        }

        // The card number comes from the logged-in user stored in the local database, not from the
        // bean shown on screen.
        EduRequest.updateUserInfo(UserDbEngine.getInstance(getContext()).getLoginUser().getCardNo(), propertyName, propertyValue, new EduResultCallBack<ResultBean<VideoBean>>(getContext(), this) {
            @Override
            public void onSuccess(ResultBean<VideoBean> result) {
                if (HttpResultHandler.handler(getContext(), result, false)) {
                    MyToastUtils.showShortToast(getContext(), "修改成功");
                    getUserInfo();
                    // This broadcast uses "my_user_info", a different action from USER_INFO, so it
                    // does not trigger this screen's own receiver.
                    sendBroadcast(new Intent("my_user_info"));
                    try {
                        // uri is only ever reassigned, never cleared, so after any photo has been
                        // chosen every later successful update also redraws civ_head from that
                        // last image.
                        if (uri!=null) {
                            civ_head.setImageBitmap(ImageUtils.getBitmapFromUri(getContext(), uri));
                        }
                    }catch (IOException e){
                        e.printStackTrace();
                    }


                } else {
                    // On a rejected result the server message is shown; "" is prepended so a null
                    // message prints as "null" instead of failing.
                    MyToastUtils.showShortToast(getContext(), ""+result.getMsg());
                }
            }
        });
    }


    /**
     * Fetches the current user by card number and, when the handler accepts the result, replaces
     * userInfo and rebuilds every list.
     */
    private void getUserInfo() {

        EduRequest.getUserInfo(UserDbEngine.getInstance(getContext()).getLoginUser().getCardNo(), new EduResultCallBack<ResultBean<UserInfoBean>>(getContext(),this) {
            @Override
            public void onSuccess(ResultBean<UserInfoBean> result) {
                if(HttpResultHandler.handler(getContext(),result,false)){
                    userInfo = result.getDatas();
                    initData(userInfo);
                }
            }
        });

    }


    /**
     * Registered in onStart and released in onDestroy; the null check keeps later onStart calls
     * from registering it twice.
     */
    private MyBroadCastReceiver receiver;
    @Override
    protected void onStart() {
        super.onStart();
        if (receiver==null){
            receiver=new MyBroadCastReceiver();
            registerReceiver(receiver,new IntentFilter(USER_INFO));
        }
    }

    /**
     * Any intent matching the USER_INFO filter causes a full reload from the server.
     */
    private class MyBroadCastReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            getUserInfo();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Setting the field back to null keeps registration and unregistration paired.
        if (receiver!=null){
            unregisterReceiver(receiver);
            receiver=null;
        }
    }
}
