/*
 * Declares the Retrofit interface through which the app reaches its backend for login, study
 * material, notices, training, exams, audits, schedules and dictionaries. Each method names one
 * path relative to the Retrofit base URL and returns a Call, which sends nothing until the caller
 * executes or enqueues it. Form-encoded POST methods put their arguments into form fields keyed by
 * the @Field strings, while GET methods put them in the query string. Every method except
 * getAuditDataList expects its body wrapped in ResultBean. getStudyList and getWorkPostsList are
 * each overloaded, so the argument list alone decides which server path is hit, and since the
 * interface keeps no state, the user is identified in each call by a card number or person id
 * field.
 */
package com.lanvivio.education.engine.service;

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

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * retrofit的service接口
 *
 */
public interface EduService {

    //登录
    @FormUrlEncoded
    @POST("t/api/user/login")
    Call<ResultBean<LoginResultBean>> login(@Field("username") String cardNo, @Field("password") String password, @Field("equ_id") String equId);

    //人脸登录
    @FormUrlEncoded
    @POST("t/api/user/loginFace")
    Call<ResultBean<LoginResultBean>> loginByFace(@Field("faceImage") String imageBase64, @Field("equ_id") String equId);

    //获得系统首页
    @POST("t/api/index/homePage/getHomePage")
    Call<ResultBean<SplashBean>> getHomePage();

    //获得考试权限
    @POST("t/api/user/find/workPosts")
    Call<ResultBean<List<WorkPost>>> getWorkPostsList();

    //获取版本信息
    @GET("t/api/index/update")
    Call<ResultBean<VersionBean>> getVersion(@Query("version") String version);

    //重设密码
    @FormUrlEncoded
    @POST("t/api/user/reset/password")
    Call<ResultBean<String>> resetPwd(@Field("cardNo") String cardNo, @Field("oldPassword") String oldPassword, @Field("newPassword") String newPassword);

    //用户反馈
    @FormUrlEncoded
    @POST("t/api/user/suggest")
    Call<ResultBean<String>> suggest(@Field("cardNo") String cardNo, @Field("content") String content,
                                     @Field("phone") String phone, @Field("email") String email);

    //获取用户信息
    @FormUrlEncoded
    @POST("t/api/user/self/detail")
    Call<ResultBean<UserInfoBean>> getUserInfo(@Field("cardNo") String cardNo);

    //学习中心
    @FormUrlEncoded
    @POST("t/api/study/document/find")
    Call<ResultBean<StudyBean>> getStudyList(@Field("parentId") String parentId, @Field("keyword") String keyword, @Field("pageNumber") int pageNumber, @Field("pageSize") int pageSize);

    //知识内容
    @FormUrlEncoded
    @POST("ftshop/dlib/selDoc")
    Call<ResultBean<StudyBean>> getStudyList2(@Field("pid") String pid);

    //公告列表
    @FormUrlEncoded
    @POST("t/api/index/bulletin/find")
    Call<ResultBean<NoticeBean>> getNoticeList(@Field("cardNo") String cardNo, @Field("keyword") String keyword, @Field("pageNumber") int pageNumber, @Field("pageSize") int pageSize);

    //用户姓名
    @FormUrlEncoded
    @POST("ftshop/appcon/getButton")
    Call<ResultBean<String>> getButton(@Field("personid") String personId);

    //剩余提醒
    @FormUrlEncoded
    @POST("t/api/index/remind")
    Call<ResultBean<List<NoticeRemindBean>>> getNoticeRemindList(@Field("cardNo") String cardNo);

    //学分
    //首次学习
    @FormUrlEncoded
    @POST("ftshop/user/getFirst")
    Call<ResultBean<StudyCoinBean>> getFirst(@Field("personid") String personId, @Field("docid") String docid, @Field("note") String note);

    //签到
    @FormUrlEncoded
    @POST("ftshop/user/getqdGold")
    Call<ResultBean<StudyCoinBean>> getqdGold(@Field("personid") String personId, @Field("qiandaoid") String qiandaoid, @Field("peixunid") String peixunid, @Field("note") String note);

    //首页动态数据
    @FormUrlEncoded
    @POST("ftshop/appcon/getggcount")
    Call<ResultBean<List<IndexNoticeBean>>> getIndexNoticeList(@Field("id") String id);

    //业务
    @FormUrlEncoded
    @POST("ftshop/dlib/selworktype")
    Call<ResultBean<StudyBean>> getStudyList(@Field("carno") String carNo, @Field("value") String value, @Field("keyword") String keyword);

    //通过业务获取所有业务知识库列表
    @FormUrlEncoded
    @POST("ftshop/dlib/getDocumentlibByWorkPost")
    Call<ResultBean<StudyBean>> getDocumentlibByWorkPost(@Field("workTypeId") String workTypeId ,@Field("personId") String personid,@Field("keyword") String keyword);


    //培训考核
    @FormUrlEncoded
    @POST("t/api/train/find/current")
    Call<ResultBean<List<TrainResultBean>>> getTrainData(@Field("cardNo") String cardNo, @Field("dateFrom") String dateFrom, @Field("dateTo") String dateTo);

    /**
     * Fetches a single training task by id for the given card number; it returns the same
     * TrainResultBean type that getTrainData returns in a list, so list rows and the detail share
     * one shape.
     */
    @FormUrlEncoded
    @POST("t/api/train/get/detail")
    Call<ResultBean<TrainResultBean>> getTrainCourseData(@Field("cardNo") String cardNo, @Field("id") String id);

    /**
     * Fetches one course by courseId; unlike getTrainCourseData, the id here is a course id rather
     * than a training task id, though both send cardNo alongside it.
     */
    @FormUrlEncoded
    @POST("t/api/train/get/detail/course")
    Call<ResultBean<CourseBean>> getTrainCourseDetailData(@Field("cardNo") String cardNo, @Field("courseId") String courseId);

    /**
     * Starts a video play record; faceImage uses the same form key that loginByFace fills from a
     * Base64 image, so a large string goes into the form body of every call.
     */
    @FormUrlEncoded
    @POST("t/api/train/video/play/begin")
    Call<ResultBean<VideoBean>> videoBegin(@Field("cardNo") String cardNo, @Field("videoId") String videoId, @Field("faceImage") String face);

    /**
     * Ends the play record opened by videoBegin for the same cardNo and videoId; startTime is sent
     * only here, so the caller has to supply it, since this interface keeps nothing between the
     * two calls.
     */
    @FormUrlEncoded
    @POST("t/api/train/video/play/over")
    Call<ResultBean<VideoBean>> videoOver(@Field("cardNo") String cardNo, @Field("videoId") String videoId, @Field("faceImage") String face, @Field("startTime") String startTime);

    @FormUrlEncoded
    @POST("t/api/train/trainDocumnetLibSign")
    Call<ResultBean<String>> trainDocumnetLibSign(@Field("personid") String personId, @Field("trainTaskId") String trainTaskId, @Field("documnetLibId") String documentLibId);


    //实操考核
    @FormUrlEncoded
    @POST("t/api/exam/find/workPosts")
    Call<ResultBean<List<WorkPost>>> getWorkPostsList(@Field("cardNo") String cardNo);

    /**
     * Lists the card holder's exam tasks as OnlineExaminationBean items.
     */
    @FormUrlEncoded
    @POST("t/api/exam/findUserExamTask")
    Call<ResultBean<List<OnlineExaminationBean>>> getOnlineExaminationData(@Field("cardNo") String cardNo);

    @GET("t/api/exam/get/examButtonEventInfo")
    Call<ResultBean<TaskState>> getOnlineExaminationDetail(@Query("cardNo") String cardNo, @Query("examTaskId") String examTaskId, @Query("workPostId") String workPostId);

    //我的考试
    @FormUrlEncoded
    @POST("t/api/exam/find/record")
    Call<ResultBean<ExaminationRecordsRows>> getExaminationRecords(@Field("cardNo") String cardNo, @Field("title") String title, @Field("dateFrom") String begin, @Field("dateTo") String end, @Field("pageNumber") int pageNumber, @Field("pageSize") int pageSize);

    /**
     * Looks up one exam record by examId alone, with no card number, and returns a single
     * ExaminationRecordsBean rather than the paged ExaminationRecordsRows of
     * getExaminationRecords.
     */
    @GET("t/api/exam/get/info")
    Call<ResultBean<ExaminationRecordsBean>> getExaminationRecordsDetail(@Query("examId") String examId);

    /**
     * The only method whose body is parsed straight into AuditBean without the ResultBean wrapper,
     * so code that unwraps ResultBean for the other calls cannot be reused here.
     */
    @GET("t/api/exam/examAuditList")
    Call<AuditBean> getAuditDataList();

    /**
     * Passes an exam task in audit; although it changes server state it is a GET, so examTaskId
     * travels in the query string.
     */
    @GET("t/api/exam/examAuditPass")
    Call<ResultBean<String>> setExamAuditPass(@Query("examTaskId") String examTaskId);

    /**
     * Sends an exam task back with a reason; Retrofit URL-encodes the msg query value by default,
     * so free text with spaces or Chinese characters is sent escaped in the URL.
     */
    @GET("t/api/exam/examAuditBack")
    Call<ResultBean<String>> setExamAuditBack(@Query("examTaskId") String examTaskId, @Query("msg") String msg);

    //培训记录
    @FormUrlEncoded
    @POST("t/api/train/find/record")
    Call<ResultBean<TrainRecordBean>> getTrainRecordData(@Field("cardNo") String cardNo, @Field("dateFrom") String begin, @Field("dateTo") String end, @Field("pageNumber") int pageNumber, @Field("pageSize") int pageSize);

    /**
     * Changes one user property per call: propertyName chooses the field and propertyValue holds
     * its new value as text, so updating several fields takes several calls.
     */
    @FormUrlEncoded
    @POST("t/api/user/self/update")
    Call<ResultBean<VideoBean>> updateUserInfo(@Field("cardNo") String cardNo, @Field("propertyName") String propertyName, @Field("propertyValue") String propertyValue);

    //获得排班信息
    @FormUrlEncoded
    @POST("t/directapi/compile/queryCompileListB")
    Call<ResultBean<List<AktzBean>>> getAktzList(@Field("queryWay") String queryWay, @Field("personId") String personId, @Field("queryDate") String queryDate, @Field("type") String type, @Field("queryType") String queryType);

    //获得字典
    @GET("t/api/user/find/dict")
    Call<ResultBean<DictBean>> getDictData();


    //获组织机构id
    @POST("ftshop/appcon/findContainerAdminId")
    Call<ResultBean<String>> getUserOrganizationId();

}
