/*
 * Wraps each server endpoint of the education app in a static helper. The helper asks ApiFactory
 * for the EduService proxy and calls the matching service method with its arguments to get a
 * Retrofit Call. It then passes that Call, with the caller's callback, to execute on the shared
 * HttpManager instance. Callers never see the Call: the typed ResultBean (or AuditBean) payload
 * reaches them only through the callback. Calls can come in any order, except that videoStart and
 * videoOver read the card number of the login user stored by UserDbEngine, which must exist first.
 */
package com.lanvivio.education.engine;

import android.util.Log;

import com.lanvivio.education.EduApplication;
import com.lanvivio.education.db.engine.UserDbEngine;
import com.lanvivio.education.engine.service.EduService;
import com.lanvivio.education.entity.AktzBean;
import com.lanvivio.education.entity.AuditBean;
import com.lanvivio.education.entity.CourseBean;
import com.lanvivio.education.entity.DictBean;
import com.lanvivio.education.entity.ExaminationRecordsBean;
import com.lanvivio.education.entity.ExaminationRecordsRows;
import com.lanvivio.education.entity.IndexNoticeBean;
import com.lanvivio.education.entity.LoginResultBean;
import com.lanvivio.education.entity.NoticeBean;
import com.lanvivio.education.entity.NoticeRemindBean;
import com.lanvivio.education.entity.OnlineExaminationBean;
import com.lanvivio.education.entity.ResultBean;
import com.lanvivio.education.entity.SplashBean;
import com.lanvivio.education.entity.StudyBean;
import com.lanvivio.education.entity.StudyCoinBean;
import com.lanvivio.education.entity.TaskState;
import com.lanvivio.education.entity.TrainRecordBean;
import com.lanvivio.education.entity.TrainResultBean;
import com.lanvivio.education.entity.UserInfoBean;
import com.lanvivio.education.entity.VersionBean;
import com.lanvivio.education.entity.VideoBean;
import com.lanvivio.education.entity.WorkPost;
import com.lanvivio.education.http.ApiFactory;
import com.lanvivio.education.http.EduResultCallBack;
import com.lanvivio.httplib.http.BaseResultCallBack;
import com.lanvivio.httplib.http.HttpManager;

import java.util.List;

import retrofit2.Call;

/**
 * Has no fields, so nothing is kept between calls. Each method builds its request from its
 * arguments and fixed values only, apart from the two video helpers, which also read the stored
 * login user.
 */
public class EduRequest {

    /**
     * 登录接口
     */
    public static void login(String userName, String pwd,String equId, BaseResultCallBack<ResultBean<LoginResultBean>> baseResultCallBack) {
        // Logs only the user name and equipment id; pwd is passed on to the service but not
        // written to the log.
        Log.d("bzk------", "login: userName:"+userName+"== equ_id: "+equId);
        // Arguments go to the service in the order userName, pwd, equId. All three are Strings, so
        // swapping two at a call site compiles and sends the wrong field.
        Call<ResultBean<LoginResultBean>> call = ApiFactory.getApiService(EduService.class).login(userName, pwd,equId);
        // The helper returns nothing, so the success or failure of the login reaches the caller
        // only through baseResultCallBack.
        HttpManager.getInstance().execute(call, baseResultCallBack);
    }

    /**
     * Unlike login, this variant sends the face image instead of a user name and password.
     */
    public static void loginByFace(String faceImage, String equId, BaseResultCallBack<ResultBean<LoginResultBean>> baseResultCallBack) {
        // Shares the response type ResultBean<LoginResultBean> with login, so one callback
        // implementation can handle both ways of signing in.
        Call<ResultBean<LoginResultBean>> call = ApiFactory.getApiService(EduService.class).loginByFace(faceImage, equId);
        HttpManager.getInstance().execute(call, baseResultCallBack);
    }

    /**
     * 学习情况查询表学习列表
     */
    public static void getStudyList(String parentId, String keyword, int pageNumber, int pageSize, BaseResultCallBack<ResultBean<StudyBean>> baseResultCallBack) {
        // pageNumber and pageSize go to the service unchanged. No range check is made here, so
        // zero or negative values reach the server as given.
        Call<ResultBean<StudyBean>> call = ApiFactory.getApiService(EduService.class).getStudyList(parentId, keyword, pageNumber, pageSize);
        HttpManager.getInstance().execute(call, baseResultCallBack);
    }

    /**
     * This overload is picked by the String keyword argument instead of pageNumber and pageSize.
     * It calls the service overload that takes keyword and sends no paging values.
     */
    public static void getStudyList(String carNo, String value, String keyword, BaseResultCallBack<ResultBean<StudyBean>> baseResultCallBack) {
        // The three Strings are forwarded by position as carNo, value, keyword, so their order at
        // the call site decides which field each one fills.
        Call<ResultBean<StudyBean>> call = ApiFactory.getApiService(EduService.class).getStudyList(carNo, value, keyword);
        HttpManager.getInstance().execute(call, baseResultCallBack);
    }

    /**
     * 获取我的学习接口
     * @param pid
     * @param baseResultCallBack
     */
    public static void getStudyList2(String pid, BaseResultCallBack<ResultBean<StudyBean>> baseResultCallBack) {
        // Sends only pid, with no keyword or paging values, unlike both getStudyList
        // overloads.
        Call<ResultBean<StudyBean>> call = ApiFactory.getApiService(EduService.class).getStudyList2(pid);
        // Delivers the same StudyBean payload type as getStudyList, so list screens can reuse one
        // callback type.
        HttpManager.getInstance().execute(call, baseResultCallBack);
    }

    /**
     * 根据岗位查询例规制度
     */
    public static void getDocumentlibByWorkPost(String workTypeId, String personId, String keyword, BaseResultCallBack<ResultBean<StudyBean>> baseResultCallBack) {
        // workTypeId, personId and keyword are sent in that order. The result arrives as a
        // StudyBean, the same type as the study-list calls.
        Call<ResultBean<StudyBean>> call = ApiFactory.getApiService(EduService.class).getDocumentlibByWorkPost(workTypeId, personId, keyword);
        HttpManager.getInstance().execute(call, baseResultCallBack);
    }

    /**
     * 积分接口
     */
    public static void getFirst(String personId, String docId, String note, BaseResultCallBack<ResultBean<StudyCoinBean>> baseResultCallBack) {
        // The coin result comes back as StudyCoinBean. note is forwarded as given, with no check
        // for null or empty.
        Call<ResultBean<StudyCoinBean>> call = ApiFactory.getApiService(EduService.class).getFirst(personId, docId, note);
        HttpManager.getInstance().execute(call, baseResultCallBack);
    }

    /**
     * Like getFirst, forwards its four String arguments unchanged in their declared order and
     * delivers a StudyCoinBean to the callback.
     */
    public static void getqdGold(String personId, String qiandaoId, String peixunId, String note, BaseResultCallBack<ResultBean<StudyCoinBean>> baseResultCallBack) {
        Call<ResultBean<StudyCoinBean>> call = ApiFactory.getApiService(EduService.class).getqdGold(personId, qiandaoId, peixunId, note);
        HttpManager.getInstance().execute(call, baseResultCallBack);
    }

    /**
     * 通知公告查询
     */
    public static void getNoticeList(String cardNo, String keyword, int pageNumber, int pageSize, BaseResultCallBack<ResultBean<NoticeBean>> baseResultCallBack) {
        // cardNo and keyword are forwarded unchanged together with the same pageNumber and
        // pageSize pair used by getStudyList; the payload is one NoticeBean.
        Call<ResultBean<NoticeBean>> call = ApiFactory.getApiService(EduService.class).getNoticeList(cardNo, keyword, pageNumber, pageSize);
        HttpManager.getInstance().execute(call, baseResultCallBack);
    }

    /**
     * 获取安康通知接口
     */
    public static void getAktzList(String personId, BaseResultCallBack<ResultBean<List<AktzBean>>> baseResultCallBack) {
        // Only personId comes from the caller; the other four arguments are fixed, so every call asks
        // for the same filter apart from the person id. Changing them changes what all callers of
        // this method receive.
        Call<ResultBean<List<AktzBean>>> call = ApiFactory.getApiService(EduService.class).getAktzList("", personId, "", "QJT", "1");
        // The payload is a plain List of AktzBean inside ResultBean rather than a paged bean.
        HttpManager.getInstance().execute(call, baseResultCallBack);
    }

    /**
     * 获取培训信息查询接口
     */
    public static void getTrainData(String cardNo, String dateFrom, String dateTo, BaseResultCallBack<ResultBean<List<TrainResultBean>>> baseResultCallBack) {
        // dateFrom and dateTo are Strings passed through as given. Their format is neither checked
        // nor converted here, so callers must supply it in the form the server reads.
        Call<ResultBean<List<TrainResultBean>>> call = ApiFactory.getApiService(EduService.class).getTrainData(cardNo, dateFrom, dateTo);
        HttpManager.getInstance().execute(call, baseResultCallBack);
    }

    /**
     * 获取培训记录接口
     */
    public static void getTrainRecordData(String cardNo, String dateFrom, String dateTo, int pageNumber, int pageSize, BaseResultCallBack<ResultBean<TrainRecordBean>> baseResultCallBack) {
        // Adds paging to the same card and date filters as getTrainData, and answers with one
        // TrainRecordBean instead of a list.
        Call<ResultBean<TrainRecordBean>> call = ApiFactory.getApiService(EduService.class).getTrainRecordData(cardNo, dateFrom, dateTo, pageNumber, pageSize);
        HttpManager.getInstance().execute(call, baseResultCallBack);
    }

    /**
     * 获取培训课程接口
     */
    public static void getTrainCourseData(String cardNo, String id, BaseResultCallBack<ResultBean<TrainResultBean>> baseResultCallBack) {
        // id is passed second, after cardNo. The callback receives a single TrainResultBean,
        // whereas getTrainData delivers a list of them.
        Call<ResultBean<TrainResultBean>> call = ApiFactory.getApiService(EduService.class).getTrainCourseData(cardNo, id);
        HttpManager.getInstance().execute(call, baseResultCallBack);
    }

    /**
     * 获取培训课程详情接口
     */
    public static void getTrainCourseDetailData(String cardNo, String courseId, BaseResultCallBack<ResultBean<CourseBean>> baseResultCallBack) {
        // The course is chosen by courseId together with cardNo, and its details arrive as a
        // CourseBean.
        Call<ResultBean<CourseBean>> call = ApiFactory.getApiService(EduService.class).getTrainCourseDetailData(cardNo, courseId);
        HttpManager.getInstance().execute(call, baseResultCallBack);
    }

    /**
     * 获取在线考试接口
     */
    public static void getOnlineExaminationData(String cardNo, EduResultCallBack<ResultBean<List<OnlineExaminationBean>>> baseResultCallBack) {
        // This is the only helper whose callback parameter is declared as EduResultCallBack rather
        // than BaseResultCallBack, so callers must supply that type; execute accepts it like the
        // others.
        Call<ResultBean<List<OnlineExaminationBean>>> call = ApiFactory.getApiService(EduService.class).getOnlineExaminationData(cardNo);
        HttpManager.getInstance().execute(call, baseResultCallBack);
    }


    /**
     * 获取考试记录接口
     */
    public static void getExaminationRecordsList(String cardNo, String title, String dateFrom, String dateTo, int pageNumber, int pageSize, BaseResultCallBack<ResultBean<ExaminationRecordsRows>> baseResultCallBack) {
        // The helper name differs from the service method, getExaminationRecords. title and both
        // dates are forwarded before the paging values, in that order.
        Call<ResultBean<ExaminationRecordsRows>> call = ApiFactory.getApiService(EduService.class).getExaminationRecords(cardNo, title, dateFrom, dateTo, pageNumber, pageSize);
        HttpManager.getInstance().execute(call, baseResultCallBack);
    }

    /**
     * Looks up a single examination record by id and delivers it as ExaminationRecordsBean, the
     * detail counterpart of getExaminationRecordsList.
     */
    public static void getExaminationRecordsDetail(String id, BaseResultCallBack<ResultBean<ExaminationRecordsBean>> baseResultCallBack) {
        Call<ResultBean<ExaminationRecordsBean>> call = ApiFactory.getApiService(EduService.class).getExaminationRecordsDetail(id);
        HttpManager.getInstance().execute(call, baseResultCallBack);
    }

    /**
     * 工作岗位接口
     */
    public static void getWorkPostsList(String cardNo, BaseResultCallBack<ResultBean<List<WorkPost>>> baseResultCallBack) {
        // This overload sends cardNo; the no-argument overload further down asks for the list
        // without it.
        Call<ResultBean<List<WorkPost>>> call = ApiFactory.getApiService(EduService.class).getWorkPostsList(cardNo);
        HttpManager.getInstance().execute(call, baseResultCallBack);
    }

    /**
     * 课程考试详情接口
     */
    public static void getOnlineExaminationDetail(String cardNo, String examTaskId, String workPostId, BaseResultCallBack<ResultBean<TaskState>> baseResultCallBack) {
        // Three String ids are forwarded by position, and the callback receives a TaskState for
        // the given exam task and work post.
        Call<ResultBean<TaskState>> call = ApiFactory.getApiService(EduService.class).getOnlineExaminationDetail(cardNo, examTaskId, workPostId);
        HttpManager.getInstance().execute(call, baseResultCallBack);
    }

    /**
     * 视频开始，附带当前登录用户的卡号
     */
    public static void videoStart(String videoId, String faceImage, BaseResultCallBack<ResultBean<VideoBean>> baseResultCallBack) {
        // The card number is not a parameter: it is read from the login user that UserDbEngine
        // holds for the application instance. If getLoginUser returns null, calling getCardNo
        // throws NullPointerException here and no request is sent, so a user must be logged in
        // first.
        String cardNo = UserDbEngine.getInstance(EduApplication.getAppInstance()).getLoginUser().getCardNo();
        // The helper is named videoStart but calls the service method videoBegin, with cardNo
        // first.
        Call<ResultBean<VideoBean>> call = ApiFactory.getApiService(EduService.class).videoBegin(cardNo, videoId, faceImage);
        HttpManager.getInstance().execute(call, baseResultCallBack);
    }

    /**
     * 视频结束，附带当前登录用户的卡号
     */
    public static void videoOver(String videoId, String faceImage, String startTime, BaseResultCallBack<ResultBean<VideoBean>> baseResultCallBack) {
        // Reads the card number the same way as videoStart, so it has the same need for a stored
        // login user.
        String cardNo = UserDbEngine.getInstance(EduApplication.getAppInstance()).getLoginUser().getCardNo();
        // startTime is forwarded unchanged after faceImage. This class keeps no value from
        // videoStart, so the caller must supply startTime itself.
        Call<ResultBean<VideoBean>> call = ApiFactory.getApiService(EduService.class).videoOver(cardNo, videoId, faceImage, startTime);
        HttpManager.getInstance().execute(call, baseResultCallBack);
    }

    /**
     * 根据用户id获取系统提醒
     *
     * @param baseResultCallBack
     */
    public static void getNoticeRemindList(String cardNo, BaseResultCallBack<ResultBean<List<NoticeRemindBean>>> baseResultCallBack) {
        // The payload is a List of NoticeRemindBean for the given card number.
        Call<ResultBean<List<NoticeRemindBean>>> call = ApiFactory.getApiService(EduService.class).getNoticeRemindList(cardNo);
        HttpManager.getInstance().execute(call, baseResultCallBack);
    }

    /**
     * 首页通知
     *
     * @param baseResultCallBack
     */
    public static void getIndexNoticeList(String cardNo, BaseResultCallBack<ResultBean<List<IndexNoticeBean>>> baseResultCallBack) {
        // Unlike getNoticeList, this sends only cardNo, with no keyword or paging, and the payload
        // is a plain List of IndexNoticeBean.
        Call<ResultBean<List<IndexNoticeBean>>> call = ApiFactory.getApiService(EduService.class).getIndexNoticeList(cardNo);
        HttpManager.getInstance().execute(call, baseResultCallBack);
    }

    /**
     * 修改密码
     */
    public static void resetPwd(String cardNo, String oldPwd, String newPwd, BaseResultCallBack<ResultBean<String>> baseResultCallBack) {
        // oldPwd and newPwd are both Strings forwarded in that order, so swapping them still
        // compiles. The reply payload is a String.
        Call<ResultBean<String>> call = ApiFactory.getApiService(EduService.class).resetPwd(cardNo, oldPwd, newPwd);
        HttpManager.getInstance().execute(call, baseResultCallBack);
    }

    public static void suggest(String cardNo, String content, String phone,String email, BaseResultCallBack<ResultBean<String>> baseResultCallBack) {
        // Forwards the four Strings in the order cardNo, content, phone, email. None of them is
        // checked for null or empty here.
        Call<ResultBean<String>> call = ApiFactory.getApiService(EduService.class).suggest(cardNo, content, phone,email);
        HttpManager.getInstance().execute(call, baseResultCallBack);
    }


    /**
     * 查询用户基本信息
     */
    public static void getUserInfo(String cardNo, BaseResultCallBack<ResultBean<UserInfoBean>> baseResultCallBack) {
        // The user's details come back as a UserInfoBean for the given card number.
        Call<ResultBean<UserInfoBean>> call = ApiFactory.getApiService(EduService.class).getUserInfo(cardNo);
        HttpManager.getInstance().execute(call, baseResultCallBack);
    }

    /**
     * 获取版本
     */
    public static void getVersion(String version, BaseResultCallBack<ResultBean<VersionBean>> baseResultCallBack) {
        // The version String is sent as given, and the payload is a VersionBean.
        Call<ResultBean<VersionBean>> call = ApiFactory.getApiService(EduService.class).getVersion(version);
        HttpManager.getInstance().execute(call, baseResultCallBack);
    }

    /**
     * 更新用户信息
     */
    public static void updateUserInfo(String cardNo, String propertyName, String propertyValue, BaseResultCallBack<ResultBean<VideoBean>> baseResultCallBack) {
        // Updates one property per call, named by propertyName and set to propertyValue. The
        // response is typed as ResultBean<VideoBean>, so the callback must be declared with that
        // type.
        Call<ResultBean<VideoBean>> call = ApiFactory.getApiService(EduService.class).updateUserInfo(cardNo, propertyName, propertyValue);
        HttpManager.getInstance().execute(call, baseResultCallBack);
    }

    /**
     * 查询民族数据字典表
     */
    public static void getDictData(BaseResultCallBack<ResultBean<DictBean>> baseResultCallBack) {
        // Takes no query arguments, so every call sends the same request; the payload is a
        // DictBean.
        Call<ResultBean<DictBean>> call = ApiFactory.getApiService(EduService.class).getDictData();
        HttpManager.getInstance().execute(call, baseResultCallBack);
    }

    /**
     * 工作岗位接口
     */
    public static void getWorkPostsList(BaseResultCallBack<ResultBean<List<WorkPost>>> baseResultCallBack) {
        // This overload sends no id, while getWorkPostsList(String) sends cardNo. Both deliver a
        // List<WorkPost> to the callback.
        Call<ResultBean<List<WorkPost>>> call = ApiFactory.getApiService(EduService.class).getWorkPostsList();
        HttpManager.getInstance().execute(call, baseResultCallBack);
    }

    public static void getUserOrganizationId(BaseResultCallBack<ResultBean<String>> baseResultCallBack) {
        // Sends no arguments, and the organization id arrives as the String payload of ResultBean.
        Call<ResultBean<String>> call = ApiFactory.getApiService(EduService.class).getUserOrganizationId();
        HttpManager.getInstance().execute(call, baseResultCallBack);
    }

    /**
     * 功能按钮
     */
    public static void getButton(BaseResultCallBack<ResultBean<String>> baseResultCallBack, String cardNo) {
        // Here the callback is the first parameter and cardNo the second, the reverse of the other
        // helpers; the payload is a String.
        Call<ResultBean<String>> call = ApiFactory.getApiService(EduService.class).getButton(cardNo);
        HttpManager.getInstance().execute(call, baseResultCallBack);
    }

    /**
     * 启动图片
     */
    public static void getHomePage(BaseResultCallBack<ResultBean<SplashBean>> baseResultCallBack) {
        // Takes no arguments and delivers a SplashBean.
        Call<ResultBean<SplashBean>> call = ApiFactory.getApiService(EduService.class).getHomePage();
        HttpManager.getInstance().execute(call, baseResultCallBack);
    }

    /**
     * 签收
     */
    public static void trainDocumnetLibSign(String personId, String trainTaskId, String documentLibId, BaseResultCallBack<ResultBean<String>> baseResultCallBack) {
        // personId, trainTaskId and documentLibId are forwarded in that order, and the reply
        // payload is a String.
        Call<ResultBean<String>> call = ApiFactory.getApiService(EduService.class).trainDocumnetLibSign(personId, trainTaskId, documentLibId);
        HttpManager.getInstance().execute(call, baseResultCallBack);
    }

    /**
     * 审核接口
     */
    public static void getAuditDataList(BaseResultCallBack<AuditBean> baseResultCallBack) {
        // Unlike the other helpers, the Call is typed with AuditBean directly rather than wrapped
        // in ResultBean, so the callback receives that bean as the whole response.
        Call<AuditBean> call = ApiFactory.getApiService(EduService.class).getAuditDataList();
        HttpManager.getInstance().execute(call, baseResultCallBack);
    }

    /**
     * 审核接口
     */
    public static void setExamAuditPass(String id, BaseResultCallBack<ResultBean<String>> baseResultCallBack) {
        // Passes only the record id, and the reply is a String payload.
        Call<ResultBean<String>> call = ApiFactory.getApiService(EduService.class).setExamAuditPass(id);
        HttpManager.getInstance().execute(call, baseResultCallBack);
    }

    /**
     * 审核接口
     */
    public static void setExamAuditBack(String id, String msg, BaseResultCallBack<ResultBean<String>> baseResultCallBack) {
        // Both audit actions identify the record by id; only this send-back variant also carries
        // msg.
        Call<ResultBean<String>> call = ApiFactory.getApiService(EduService.class).setExamAuditBack(id, msg);
        HttpManager.getInstance().execute(call, baseResultCallBack);
    }
}
