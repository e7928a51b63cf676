/*
 * Wraps the app's HTTP backend behind one singleton. The nested ApiService interface declares the
 * endpoints as Retrofit methods, and the outer class has one wrapper per endpoint that fills in
 * fixed or app-wide arguments, chooses threads and hands the result to the caller's subscriber or
 * callback. getInstance must run before any wrapper, because it creates the singleton on first use
 * and reloads the shared static service from RetrofitClient on every call. Most wrappers run the
 * request on the RxJava io scheduler and deliver results on the Android main thread; some add
 * retry(5L) or unsubscribeOn(io), and a few return the Call, Observable or Subscription so the
 * caller can cancel or compose. Identity values such as HYApplication.clientId and uuid are read
 * at the moment a wrapper is called, not cached here.
 */
package com.albefen.jiuducaijing.network;

import okhttp3.ResponseBody;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import com.albefen.jiuducaijing.app.HYApplication;
import com.albefen.jiuducaijing.bean.AboutMe;
import com.albefen.jiuducaijing.bean.ActivitygusInfo;
import com.albefen.jiuducaijing.bean.AdvertisingInfo;
import com.albefen.jiuducaijing.bean.AliPay;
import com.albefen.jiuducaijing.bean.AnchorUserBean;
import com.albefen.jiuducaijing.bean.AndroidPayBean;
import com.albefen.jiuducaijing.bean.AnswerBean;
import com.albefen.jiuducaijing.bean.AnswerDetailPage;
import com.albefen.jiuducaijing.bean.AnswerItemBean;
import com.albefen.jiuducaijing.bean.AppAdvBean;
import com.albefen.jiuducaijing.bean.AppHomepage;
import com.albefen.jiuducaijing.bean.ApprenticesPlanDetail;
import com.albefen.jiuducaijing.bean.AskCofficeBean;
import com.albefen.jiuducaijing.bean.AskSharesLastItem;
import com.albefen.jiuducaijing.bean.AskStarBean;
import com.albefen.jiuducaijing.bean.AskedSharesItem;
import com.albefen.jiuducaijing.bean.AttentionBean;
import com.albefen.jiuducaijing.bean.BaseInfo;
import com.albefen.jiuducaijing.bean.BigCoffeeClassificationInfo;
import com.albefen.jiuducaijing.bean.BigCoffeeInfo;
import com.albefen.jiuducaijing.bean.BindUserPhoneBean;
import com.albefen.jiuducaijing.bean.BooleanBean;
import com.albefen.jiuducaijing.bean.BuyColumnBean;
import com.albefen.jiuducaijing.bean.BuyCourseBean;
import com.albefen.jiuducaijing.bean.BuyGroupDetailsBean;
import com.albefen.jiuducaijing.bean.BuyVideoBean;
import com.albefen.jiuducaijing.bean.CheckPhoneBean;
import com.albefen.jiuducaijing.bean.ChoiceItemInfo;
import com.albefen.jiuducaijing.bean.ChoiceRankingInfo;
import com.albefen.jiuducaijing.bean.ColumnDetailsInfo;
import com.albefen.jiuducaijing.bean.CommentBean;
import com.albefen.jiuducaijing.bean.CommentsListBean;
import com.albefen.jiuducaijing.bean.CourseListBean;
import com.albefen.jiuducaijing.bean.CurriculumBean;
import com.albefen.jiuducaijing.bean.EmptyBean;
import com.albefen.jiuducaijing.bean.FansBean;
import com.albefen.jiuducaijing.bean.FindInfo;
import com.albefen.jiuducaijing.bean.FindMasterBean;
import com.albefen.jiuducaijing.bean.FocusRoomBean;
import com.albefen.jiuducaijing.bean.FocusUsersInfo;
import com.albefen.jiuducaijing.bean.GetAnchorClassifyInfo;
import com.albefen.jiuducaijing.bean.GetUserClassifyInfo;
import com.albefen.jiuducaijing.bean.HomeAttentionBean;
import com.albefen.jiuducaijing.bean.HomeLiveBean;
import com.albefen.jiuducaijing.bean.HomeLiveDataBean;
import com.albefen.jiuducaijing.bean.HomeMineBean;
import com.albefen.jiuducaijing.bean.HomeRecommendBean;
import com.albefen.jiuducaijing.bean.HomepageBean;
import com.albefen.jiuducaijing.bean.HostCircleInfo;
import com.albefen.jiuducaijing.bean.HotSearchInfo;
import com.albefen.jiuducaijing.bean.HotSpotDetailBean;
import com.albefen.jiuducaijing.bean.HotStockListBean;
import com.albefen.jiuducaijing.bean.HotStocksInfo;
import com.albefen.jiuducaijing.bean.HushenIndexInfo;
import com.albefen.jiuducaijing.bean.IndividualCommentChildBean;
import com.albefen.jiuducaijing.bean.IsPastInfo;
import com.albefen.jiuducaijing.bean.IsPayBean;
import com.albefen.jiuducaijing.bean.JoinFunsTeamBean;
import com.albefen.jiuducaijing.bean.LiveListBean;
import com.albefen.jiuducaijing.bean.LiveListHeaderBean;
import com.albefen.jiuducaijing.bean.LiveMainBean;
import com.albefen.jiuducaijing.bean.LockGiftBean;
import com.albefen.jiuducaijing.bean.LoginBean;
import com.albefen.jiuducaijing.bean.MD5Bean;
import com.albefen.jiuducaijing.bean.MessageCenterInfo;
import com.albefen.jiuducaijing.bean.MessageCenterInfoNew;
import com.albefen.jiuducaijing.bean.MovableListBean;
import com.albefen.jiuducaijing.bean.MsgChatSetBean;
import com.albefen.jiuducaijing.bean.MsgContactListBean;
import com.albefen.jiuducaijing.bean.MsgLoginBean;
import com.albefen.jiuducaijing.bean.MyAnswerDetailsBean;
import com.albefen.jiuducaijing.bean.MyCollectInfo;
import com.albefen.jiuducaijing.bean.NewFinancialCircleBean;
import com.albefen.jiuducaijing.bean.NewMsgBean;
import com.albefen.jiuducaijing.bean.NewsListBean;
import com.albefen.jiuducaijing.bean.NickNameBean;
import com.albefen.jiuducaijing.bean.NoticeInfo;
import com.albefen.jiuducaijing.bean.OpenAccountBean;
import com.albefen.jiuducaijing.bean.PrivateChatInitBean;
import com.albefen.jiuducaijing.bean.PrivateGroupBean;
import com.albefen.jiuducaijing.bean.QuesAnswersListBean;
import com.albefen.jiuducaijing.bean.QuizBean;
import com.albefen.jiuducaijing.bean.QuotesHsBean;
import com.albefen.jiuducaijing.bean.QuotesOptionalBean;
import com.albefen.jiuducaijing.bean.QuotesSearchBean;
import com.albefen.jiuducaijing.bean.RecentContactSbean;
import com.albefen.jiuducaijing.bean.RedEnvelopeDetailsItem;
import com.albefen.jiuducaijing.bean.RedEnvelopeListInfo;
import com.albefen.jiuducaijing.bean.RegisteredBean;
import com.albefen.jiuducaijing.bean.SeekMessageInfo;
import com.albefen.jiuducaijing.bean.ShareBean;
import com.albefen.jiuducaijing.bean.ShareMsgBean;
import com.albefen.jiuducaijing.bean.SmallLive;
import com.albefen.jiuducaijing.bean.SmallVideoBean;
import com.albefen.jiuducaijing.bean.StockCommentsBean;
import com.albefen.jiuducaijing.bean.StockDetailsBean;
import com.albefen.jiuducaijing.bean.StockFinancialPositionBean;
import com.albefen.jiuducaijing.bean.StockInfo;
import com.albefen.jiuducaijing.bean.StockIntroListBean;
import com.albefen.jiuducaijing.bean.StockKLinesBean;
import com.albefen.jiuducaijing.bean.StockListBean;
import com.albefen.jiuducaijing.bean.StockNewsBean;
import com.albefen.jiuducaijing.bean.StreamBean;
import com.albefen.jiuducaijing.bean.StringBean;
import com.albefen.jiuducaijing.bean.SystemInformInfo;
import com.albefen.jiuducaijing.bean.TVideoBean;
import com.albefen.jiuducaijing.bean.TeacherEvalBean;
import com.albefen.jiuducaijing.bean.TodayLessonInfo;
import com.albefen.jiuducaijing.bean.TokenInfo;
import com.albefen.jiuducaijing.bean.UpdateInfo;
import com.albefen.jiuducaijing.bean.UserAccount;
import com.albefen.jiuducaijing.bean.UserAnswerDetailsBean;
import com.albefen.jiuducaijing.bean.UserHomepageProgramBean;
import com.albefen.jiuducaijing.bean.UserLeveBean;
import com.albefen.jiuducaijing.bean.VideoChoiceListBean;
import com.albefen.jiuducaijing.bean.VideoColumnListBean;
import com.albefen.jiuducaijing.bean.VideoColumnMainBean;
import com.albefen.jiuducaijing.bean.VideoHistoryBean;
import com.albefen.jiuducaijing.bean.VideoNewDetailBean;
import com.albefen.jiuducaijing.bean.VideoPayBean;
import com.albefen.jiuducaijing.bean.VideoSpageBean;
import com.albefen.jiuducaijing.bean.VideoSpageItemInfo;
import com.albefen.jiuducaijing.bean.VipBean;
import com.albefen.jiuducaijing.bean.VipCommentsBean;
import com.albefen.jiuducaijing.bean.VipDetail;
import com.albefen.jiuducaijing.bean.WeChatPay;
import com.albefen.jiuducaijing.bean.ZsGetVideosInfo;
import com.albefen.jiuducaijing.socket.ImEngine;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * Has no instance fields, so the singleton only routes calls. The one piece of mutable state is
 * the static service reference that every wrapper reads when it is invoked.
 */
public final class ApiClient implements Serializable {
    /**
     * Created on the first getInstance call and reused after that. No constructor is declared, so
     * creating the object does no work beyond allocation.
     */
    private static ApiClient instance;
    /**
     * Every wrapper reads this field, and each getInstance call reassigns it. An ApiClient built
     * with new before any getInstance call sees null here and throws NullPointerException in the
     * first wrapper it uses.
     */
    private static ApiService service;

    public interface ApiService {

        /**
         * Takes no arguments. The response is parsed into TokenInfo by the service's converter,
         * and getAccessToken below is its only wrapper.
         */
        @GET("Api/TAccount/accesstoken")
        Observable<TokenInfo> getAccessToken();

        /**
         * The type query is forwarded unchanged from getAdvertising. If it is null, Retrofit
         * leaves the type parameter out of the URL.
         */
        @GET("Api/TAdvert/getOpenAdv")
        Observable<AdvertisingInfo> getOpenAdvert(@Query("type") String type);

        @GET("Api/TAdvert/gethomeAdvert")
        Observable<HomeLiveDataBean> getHomeLiveData(@Query("dictid") String type, @Query("p") String p, @Query("classifyid") String classifyid);

        // 视频广告
        @GET("Api/TAdvert/sendadvert")
        Observable<VideoSpageBean> getVideoAdvert(@Query("nid") String carid);

        /**
         * The int parameters are rendered as decimal strings, so pageIndex 2 with pageSize 20
         * becomes pageIndex=2&pageSize=20.
         */
        @GET("Api/recommend/info/v1/aggregate/pagelist")
        Observable<NewsListBean> getNewsList(@Query("positionId") String positionId, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

        /**
         * Same endpoint and parameters as getNewsList, but it returns a Call, so the caller can
         * enqueue it and cancel it instead of subscribing.
         */
        @GET("Api/recommend/info/v1/aggregate/pagelist")
        Call<NewsListBean> getNewsListAsync(@Query("positionId") String positionId, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

        @GET("Api/TSetup/getactivitygus")
        Observable<ActivitygusInfo> getActivityGus();

        /**
         * Uses the same sendadvert path as getVideoAdvert. Only the query name (roomid here, nid
         * there) and the response type differ, so editing this path affects both declarations.
         */
        @GET("Api/TAdvert/sendadvert")
        Observable<ChoiceItemInfo> getChoiceItem(@Query("roomid") String roomId);

        /**
         * Called from checkUpdate, which retries failures. Both queries are sent exactly as the
         * caller passes them.
         */
        @GET("Api/TVersion/getVersion")
        Observable<UpdateInfo> checkVersion(@Query("versionName") String versionName, @Query("type") String type);

        /**
         * The Java names differ from the form field names: deviceModel is sent as smartphones,
         * deviceBrand as equtype, systemVersion as centeros and registrationId as registrationid.
         * The reply is typed as a plain String rather than a bean.
         */
        @FormUrlEncoded
        @POST("Api/TJpush/addappequipmentjpush")
        Call<String> registerPushDevice(@Field("sPhoneSystemUuid") String sPhoneSystemUuid, @Field("smartphones") String deviceModel, @Field("equtype") String deviceBrand,
                                        @Field("registrationid") String registrationId, @Field("centeros") String systemVersion, @Field("phone") String phone);

        /**
         * The versiontype query carries whatever getAboutUs passes, and that wrapper fixes it to
         * "1".
         */
        @GET("Api/TSetup/aboutus")
        Observable<AboutMe> getAboutUs(@Query("versiontype") String type);

        @GET("Api/TUser/getuseraccount")
        Observable<UserAccount> getUserAccount();


        /**
         * The Java parameter typeName is sent as the content form field, and type is sent under
         * its own name.
         */
        @FormUrlEncoded
        @POST("Api/TVersion/saveAppLog")
        Observable<StringBean> saveAppLog(@Field("type") String type, @Field("content") String typeName);
        /**
         * Query names are case-sensitive, so the capital P in Paymentby must stay as written.
         * getAliPay uses the same path but sends only type.
         */
        @GET("Api/alipay/getpaymessage")
        Observable<AliPay> getAliPayMessage(@Query("type") String type, @Query("Paymentby") String paymentby,
                                            @Query("launchfrom") String launchfrom);

        @GET("Api/alipay/checkStatus")
        public Observable<EmptyBean> checkAliPayStatus(@Query("ordercode") String ordercode);

        /**
         * Takes the same three query values as getAliPayMessage but parses the reply into
         * WeChatPay. Its wrapper also retries failures.
         */
        @GET("Api/weichartpay/getpaydata")
        Observable<WeChatPay> getWeChatPayData(@Query("type") String type, @Query("Paymentby") String paymentby,
                                               @Query("launchfrom") String launchfrom);

        // 登录
        @FormUrlEncoded
        @POST("Api/TAccount/login")
        Observable<LoginBean> login(@Field("username") String name, @Field("userpwd") String pwd, @Field("trackid") String track, @Field("cliendid") String cliendid);

        // 添加投票
        @GET("Api/TVotes/addVotes")
        Observable<EmptyBean> addVote(@Query("roomid") String roomId, @Query("overallcode") String overallcode);

        @FormUrlEncoded
        @Headers("header:buried")
        @POST("putBuried")
        Call<String> reportBuriedData(@Field("firstModal") String firstModal,
                                      @Field("secondModal") String secondModal,
                                      @Field("operationStatus") String operationStatus,
                                      @Field("appaccount") String appaccount,
                                      @Field("uuid") String uuid,
                                      @Field("phoneType") String phoneType,
                                      @Field("phoneCode") String phoneCode,
                                      @Field("resolution") String resolution,
                                      @Field("display") String display,
                                      @Field("ids") String ids,
                                      @Field("searchMsg") String searchMsg,
                                      @Field("searchType") String searchType,
                                      @Field("userType") String userType,
                                      @Field("payStatus") String payStatus,
                                      @Field("payMoney") String payMoney,
                                      @Field("payType") String payType,
                                      @Field("code") String code,
                                      @Field("type") String type,
                                      @Field("userId") String userId
        );

        @GET
        @Headers("header:unionId")
        Call<String> fetchUrlAsync(@Url String url);

        /**
         * Returns the raw ResponseBody with no bean conversion. The subscriber must close the body
         * after reading it, or the underlying OkHttp connection is not released.
         */
        @GET
        Observable<ResponseBody> fetchUrl(@Url String url);

        @GET("Api/TUser/getusergrade")
        Observable<UserLeveBean> getUserGrade();

        /**
         * The Java parameter classify is sent as courseClassify. pageIndex is a string, so the
         * caller formats the number itself.
         */
        @GET("Api/xuetang/getHomeInfo")
        Observable<CourseListBean> getCourseHome(@Query("dictid") String dictid, @Query("pageIndex") String pageIndex,
                                                 @Query("classifyid") String classifyid, @Query("courseClassify") String classify);

        /**
         * The equptype query is fixed to "2" by getCourseDetail. The courseId value passes through
         * unchanged.
         */
        @GET("Api/xuetang/getCourseDetail")
        Observable<VipDetail> getCourseDetail(@Query("courseId") String courseId, @Query("equptype") String equptType);

        @FormUrlEncoded
        @POST("Api/TSetup/androidpayhidefunctions")
        Observable<AndroidPayBean> getAndroidPayHideFunctions(@Field("apptype") String apptype);

        /**
         * A purchase form under an RSA path segment. secretId is passed through unchanged, so any
         * preparation of it happens in the caller.
         */
        @FormUrlEncoded
        @POST("Api/xuetang/RSA/buyCourse")
        Observable<BuyCourseBean> buyCourse(@Field("courseId") String courseId, @Field("secretId") String secretId);

        /**
         * A single courseIds string carries every id. collectCourse passes its one courseId
         * argument into it, so joining several ids is the caller's job.
         */
        @FormUrlEncoded
        @POST("Api/Tpersonal/courseCollect")
        Observable<EmptyBean> collectCourse(@Field("courseIds") String ids, @Field("type") String type);

        @FormUrlEncoded
        @POST("Api/xuetang/vipCommentList")
        Observable<VipCommentsBean> getVipComments(@Field("courseId") String courseId, @Field("pageIndex") String pageIndex);

        /**
         * Parses into AndroidPayBean, the same type used by getAndroidPayHideFunctions and
         * addVideoComment, so changing that bean affects all three.
         */
        @FormUrlEncoded
        @POST("Api/xuetang/saveVipComment")
        Observable<AndroidPayBean> saveVipComment(@Field("courseId") String courseId, @Field("content") String content);

        /**
         * vid, p and pageSize all travel as query strings. The wrapper forwards them without
         * checking them.
         */
        @GET("Api/TvideoComments/commentsList")
        Observable<CommentsListBean> getVideoComments(@Query("vid") String videoId, @Query("p") String p, @Query("pageSize") String pageSize);

        /**
         * A GET that carries the comment text in the query string. Retrofit URL-encodes it, so a
         * long comment makes a long URL instead of a request body.
         */
        @GET("Api/TvideoComments/addComments")
        Observable<AndroidPayBean> addVideoComment(@Query("comment") String commentStr, @Query("vid") String videoId, @Query("apptype") String type);

        @GET("Api/TUser/getuserclassify")
        Observable<GetUserClassifyInfo> getUserClassify();

        @GET("Api/TUser/getanchorclassify")
        Observable<GetAnchorClassifyInfo> getAnchorClassify();

        /**
         * The page number travels as the p query, as it does for getHostCircles.
         */
        @GET("Api/Tpersonal/focusRooms")
        Observable<FocusRoomBean> getFocusRooms(@Query("p") String p);

        @FormUrlEncoded
        @POST("Api/getNewMessage")
        Observable<MessageCenterInfo> getNewMessages(@Field("empty") String empty);

        @GET("Api/homepage/v1/recommend")
        Observable<HomepageBean> getHomepage();

        /**
         * Uses the same single empty field as getNewMessages, for the same Retrofit form rule. Its
         * wrapper returns the Subscription.
         */
        @FormUrlEncoded
        @POST("Api/getIsAllRead")
        Observable<NewMsgBean> getAllReadStatus(@Field("empty") String empty);

        /**
         * A purchase form under an RSA path. buyVideo forwards secretId as given and adds
         * unsubscribeOn(io).
         */
        @FormUrlEncoded
        @POST("Api/TVideo/RSA/buyVideo")
        Observable<VideoPayBean> buyVideo(@Field("videoId") String videoId, @Field("secretId") String secretId);

        /**
         * The myBuy path is shared by three declarations that differ only in their response type.
         * The wrappers pick the list with buyType: "3" here, "2" for videos and "1" for courses.
         */
        @GET("Api/Tpersonal/myBuy")
        Observable<BuyColumnBean> getBoughtColumns(@Query("pageIndex") String pageIndex, @Query("buyType") String type);

        @GET("Api/Tpersonal/myBuy")
        Observable<BuyVideoBean> getBoughtVideos(@Query("pageIndex") String pageIndex, @Query("buyType") String type);

        @FormUrlEncoded
        @POST("Api/Appfinac/answerQuestion")
        Observable<EmptyBean> answerQuestion(@Field("answer_content") String answer_content, @Field("pid") String pid);

        /**
         * Deletes through a GET with id and type in the query, so the request carries no body.
         */
        @GET("Api/Tpersonal/deleteCircle")
        Observable<EmptyBean> deleteCircle(@Query("id") String id, @Query("type") String type);

        /**
         * msgIds, deleteAll and deleteType are sent as form fields. Their format is left entirely
         * to the caller.
         */
        @FormUrlEncoded
        @POST("Api/deleteMessageByMsgIds")
        Observable<BaseInfo> deleteMessages(@Field("msgIds") String msgIds, @Field("deleteAll") String deleteAll, @Field("deleteType") String deleteType);

        /**
         * Retrofit puts the value into the path as one URL-encoded segment, so a slash inside
         * dataType becomes %2F instead of adding a new path level.
         */
        @GET("Api/TDataApi/{dataType}")
        Observable<StockListBean> getStockList(@Path("dataType") String dataType);

        /**
         * columnId is an int, sent in decimal form, for example columnId=7.
         */
        @GET("Api/video/special-column/v1/main-column")
        Observable<VideoColumnMainBean> getVideoColumnMain(@Query("columnId") int columnId);

        @GET("Api/Tpersonal/deleteMyAnswer")
        Observable<StringBean> deleteMyAnswer(@Query("answerIds") String answerIds);

        /**
         * The three ints are sent as decimal form fields, for example
         * videoId=12&playDuration=30&totalDuration=600.
         */
        @FormUrlEncoded
        @POST("Api/video/play/history/add")
        Observable<EmptyBean> addPlayHistory(@Field("videoId") int videoId, @Field("playDuration") int playDuration, @Field("totalDuration") int totalDuration);

        @GET("Api/video/play/history/pagelist")
        Observable<VideoHistoryBean> getPlayHistory(@Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

        /**
         * vids is one string, so deleting several entries requires the caller to join the ids
         * before calling.
         */
        @FormUrlEncoded
        @POST("Api/video/play/history/del")
        Observable<EmptyBean> deletePlayHistory(@Field("vids") String vids);

        /**
         * Paged by int pageIndex and pageSize, which are sent in decimal form next to the
         * columnId.
         */
        @GET("Api/video/special-column/v1/sub-column/pagelist")
        Observable<VideoChoiceListBean> getSubColumnList(@Query("columnId") int columnId, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

        @GET("Api/getSpecialList")
        Observable<ColumnDetailsInfo> getSpecialList(@Query("sid") String sid);

        /**
         * A purchase form with sid and secretId passed through. Its wrapper does not retry, unlike
         * buyCourse.
         */
        @FormUrlEncoded
        @POST("Api/buySpecial")
        Observable<StringBean> buySpecialContent(@Field("sid") String sid, @Field("secretId") String secretId);

        @GET("Api/redenvelopes/details")
        Observable<RedEnvelopeDetailsItem> getRedEnvelopeDetails(@Query("redenvelopesId") String redenvelopesId);

        // 分享消息
        @FormUrlEncoded
        @POST("Api/sharePromotion/sharemsg")
        Observable<ShareMsgBean> shareMessage(@Field("activityid") String activityid, @Query("sourceUrl") String sourceUrl, @Query("sPhoneSystemUuid") String sPhoneSystemUuid);

        /**
         * The path has no Api/ prefix. The static header is named header with the value getStream,
         * and the room value goes out as the url_roomid query.
         */
        @GET("getStream")
        @Headers("header:getStream")
        Observable<StreamBean> getStream(
                @Query("url_roomid") String url_roomid);

        /**
         * Has five paging and filter queries. getAnchorPrograms fixes pageSize to "10" and
         * converts its int page number.
         */
        @GET("Api/TUser/anchoruserInfodetail")
        Observable<UserHomepageProgramBean> getAnchorPrograms(@Query("userid") String userid, @Query("showType") String showType,
                                                              @Query("userType") String userType, @Query("pageIndex") String pageIndex,
                                                              @Query("pageSize") String pageSize);

        /**
         * A form post with type and roomid. Its wrapper retries up to five times on error.
         */
        @FormUrlEncoded
        @POST("Api/Plan/getApprenticesPlanDetail3")
        Observable<ApprenticesPlanDetail> getApprenticesPlan(@Field("type") String type, @Field("roomid") String roomid);

        /**
         * Six positional form fields. The Java parameter from is sent as buySource, and clientId
         * is filled by the wrapper, not the UI caller.
         */
        @FormUrlEncoded
        @POST("Api/Plan/RSA/buyApprentice2")
        Observable<EmptyBean> buyApprentice(@Field("roomId") String roomId, @Field("money") String money,
                                            @Field("clientId") String clientId, @Field("secretId") String secretId,
                                            @Field("id") String id, @Field("buySource") String from);

        @GET("Api/Plan/getMechanismPlanDetail")
        Observable<PrivateGroupBean> getGroupPlanDetail(@Query("roomId") String roomId);

        /**
         * Following and unfollowing both use GET with only a userid query, on paths that differ by
         * one segment.
         */
        @GET("Api/Tpersonal/focus")
        Observable<EmptyBean> followUser(@Query("userid") String userid);

        @GET("Api/Tpersonal/cancelFocus")
        Observable<EmptyBean> unfollowUser(@Query("userid") String userid);

        /**
         * setGender, setSignature and setNickname each send a single form field, but setNickname
         * is parsed into NickNameBean instead of EmptyBean.
         */
        @FormUrlEncoded
        @POST("Api/TUser/mdysigender")
        Observable<EmptyBean> setGender(@Field("gender") String gender);

        @FormUrlEncoded
        @POST("Api/TUser/mdysignature")
        Observable<EmptyBean> setSignature(@Field("signature") String signature);

        @FormUrlEncoded
        @POST("Api/TUser/mdynickname")
        Observable<NickNameBean> setNickname(@Field("nickname") String nickname);

        /**
         * A form post with one userid field. The reply is parsed into BooleanBean.
         */
        @FormUrlEncoded
        @POST("Api/getIsOnline")
        Observable<BooleanBean> checkOnline(@Field("userid") String userid);

        @FormUrlEncoded
        @POST("Api/cryptograph/buy")
        Observable<MD5Bean> buyCryptograph(@FieldMap Map<String, String> param);

        @GET("Api/check/emailsend")
        Observable<EmptyBean> sendEmailCheck(@Query("email") String email);

        /**
         * roomid and phone are sent as query parameters. The reply is parsed into ZsGetVideosInfo.
         */
        @GET("Api/TLiveDetail/zsgetvideos")
        Observable<ZsGetVideosInfo> getZsVideos(@Query("roomid") String roomid, @Query("phone") String phone);

        /**
         * Sends username, userpwd and code as form fields and parses the reply into
         * RegisteredBean, not LoginBean.
         */
        @FormUrlEncoded
        @POST("Api/TAccount/userLogin")
        Observable<RegisteredBean> loginWithCode(@Field("username") String username, @Field("userpwd") String userpwd,
                                                 @Field("code") String code);

        /**
         * The static header is named type with the value third-login. The cliendid field name is
         * sent exactly as spelled, so the server must accept that key.
         */
        @FormUrlEncoded
        @Headers("type:third-login")
        @POST("Api/TAccount/thirdlogin")
        Observable<LoginBean> thirdLogin(@Field("versionCode") String versionCode, @Field("openid") String openid,
                                         @Field("sex") String sex, @Field("fromsource") String fromSource,
                                         @Field("headimage") String headimage, @Field("nickname") String nickname,
                                         @Field("unionid") String unionid, @Field("trackid") String trackid,
                                         @Field("apptype") String apptype,
                                         @Field("cliendid") String cliendid);

        /**
         * The Java parameter apptype goes out as appType, with a capital T. This version also
         * sends pushClientId, thirdType and location fields that the older thirdLogin lacks.
         */
        @FormUrlEncoded
        @Headers("type:third-login")
        @POST("Api/TAccount/v2/thirdlogin")
        Observable<LoginBean> thirdLoginV2(@Field("versionCode") String versionCode, @Field("openid") String openid,
                                           @Field("sex") String sex, @Field("fromsource") String fromSource,
                                           @Field("headimage") String headimage, @Field("nickname") String nickname,
                                           @Field("unionid") String unionid, @Field("trackid") String trackid,
                                           @Field("appType") String apptype, @Field("pushClientId") String pushClientId,
                                           @Field("thirdType") String thirdType, @Field("country") String country,
                                           @Field("province") String province, @Field("city") String city);

        /**
         * The equptype query is fixed to "2" by getVipVideos, which returns the Observable instead
         * of subscribing.
         */
        @GET("Api/xuetang/getVipVideosInfo")
        Observable<LiveMainBean> getVipVideos(@Query("roomId") String roomId, @Query("equptype") String equptType);

        /**
         * roomId, userId and teacherId are sent as form fields, and the wrapper retries the call
         * up to five times.
         */
        @FormUrlEncoded
        @POST("Api/Plan/getIsPast")
        Observable<IsPastInfo> getIsPast(@Field("roomId") String roomId, @Field("userId") String userId,
                                         @Field("teacherId") String teacherId);

        /**
         * catId goes out as catid. pageIndex is already a string when it arrives here.
         */
        @GET("Api/TVideo/getvideospage")
        Observable<VideoSpageItemInfo> getVideoPage(@Query("catid") String catId, @Query("pageIndex") String pageIndex);

        @GET("Api/TVideo/getcattypeid")
        Observable<TVideoBean> getVideoCategories();

        @FormUrlEncoded
        @POST("Api/Appfinac/getMyAnswerDetails")
        Observable<MyAnswerDetailsBean> getMyAnswerDetails(@Field("pid") String pid, @Field("answerType") String answerType);

        /**
         * getCommentList and getLikeList share the CommentBean response type and differ only in
         * path.
         */
        @GET("Api/getCommentList")
        Observable<CommentBean> getCommentList(@Query("pageIndex") String pageIndex);

        @GET("Api/getLikeList")
        Observable<CommentBean> getLikeList(@Query("pageIndex") String pageIndex);

        // 大咖优选
        @GET("Api/Appfinac/getMasterQuick")
        Observable<FindMasterBean> getMasterQuick(@Query("bigshotid") String bigshotid, @Query("pageIndex") String pageIndex);

        /**
         * Takes no arguments, and the reply is parsed into AskSharesLastItem.
         */
        @GET("Api/Appfinac/topsearch")
        Observable<AskSharesLastItem> getAskTopSearch();

        /**
         * The Java parameter content is sent as the search query.
         */
        @GET("Api/Appfinac/prosearch")
        Observable<AskedSharesItem> searchAsk(@Query("search") String content);

        /**
         * addProblem and addPoint both post a caller-built map. The rules on null keys or values
         * are the same as for buyCryptograph.
         */
        @FormUrlEncoded
        @POST("Api/TArticle/addproblme")
        Observable<EmptyBean> addProblem(@FieldMap Map<String, String> param);

        @FormUrlEncoded
        @POST("Api/TArticle/addpoint_320")
        Observable<EmptyBean> addPoint(@FieldMap Map<String, String> param);

        /**
         * sourceId and pageIndex both travel as strings. The wrapper converts an int page number.
         */
        @GET("Api/topsearchList")
        Observable<HotSearchInfo> getHotSearch(@Query("sourceId") String sourceId
                , @Query("pageIndex") String pageIndex);

        @GET("Api/Appfinac/getMastersAll")
        Observable<BigCoffeeClassificationInfo> getMastersByClass(@Query("classifyid") String classifyid
                , @Query("pageIndex") String pageIndex);

        @GET("Api/guessing/infos")
        Observable<QuizBean> getGuessingInfos(@Query("classifyId") String classifyId, @Query("roomId") String roomId);

        /**
         * A GET that carries an amount in its query string. It is not retried by its wrapper.
         */
        @GET("Api/saveGuessingdetail")
        Observable<StringBean> saveGuessingDetail(@Query("guessingid") String guessingid, @Query("amount") String amount,
                                                  @Query("flag") String flag, @Query("roomid") String roomid);

        /**
         * The whole image string travels as one form field, so its length sets the size of the
         * request body. The reply is a plain String delivered to a Callback.
         */
        @FormUrlEncoded
        @POST("Api/TUser/uploadandroidface")
        Call<String> uploadFace(@Field("image") String image);

        /**
         * Returns a Call of String, and its wrapper enqueues it without keeping a handle. The int
         * pageIndex is rendered in decimal form.
         */
        @GET("Api/searchInfos")
        Call<String> searchInfos(@Query("search") String search, @Query("searchType") String type, @Query("pageIndex") int pageIndex);

        @GET("Api/TUser/getmyfans")
        Observable<FansBean> getMyFans(@Query("pageIndex") String pageIndex);

        /**
         * The content and page queries are forwarded unchanged by searchOptionalStock.
         */
        @GET("Api/vssdata/getStockOptional")
        Observable<QuotesSearchBean> searchOptionalStock(@Query("content") String content, @Query("page") String page);

        /**
         * getHomeRecommend is the one wrapper that also observes on the io scheduler.
         */
        @GET("Api/vssdata/recommendIndex")
        Observable<HomeRecommendBean> getHomeRecommend(@Query("position") String position, @Query("pageIndex") String pageIndex,
                                                       @Query("finaIndexNum") String finaIndexNum);

        @GET("Api/vssdata/getStockMarketIndex")
        Observable<StockDetailsBean> getStockMarketIndex(@Query("stockId") String stockId, @Query("type") String type);

        /**
         * Sends three query strings. The meaning of likeType is set by the caller, not checked
         * here.
         */
        @GET("Api/vssdata/likeanddislike")
        Observable<StringBean> likeOrDislike(@Query("sourceId") String sourceId, @Query("dataType") String dataType,
                                             @Query("likeType") String likeType);

        @GET("Api/recommend/room/v1/consult/pagelist")
        Observable<AskCofficeBean> getConsultList(@Query("positionId") String positionId, @Query("pageIndex") String pageIndex,
                                                  @Query("pageSize") String pageSize);

        /**
         * A form post with a single roomId field, parsed into NoticeInfo.
         */
        @FormUrlEncoded
        @POST("Api/TUser/getNotice")
        Observable<NoticeInfo> getNotice(@Field("roomId") String roomId);

        @GET("Api/Appfinac/myQuestions")
        Observable<AnswerBean> getMyQuestions(@Query("pageIndex") String pageIndex, @Query("proType") String proType);

        @GET("Api/TLiveDetail/favoriterooms")
        Observable<EmptyBean> favoriteRoom(@Query("roomid") String roomId);

        /**
         * Posts to the same path as getAnswerDetailPage with the same fields. Only the response
         * type differs, so a change to this path affects both.
         */
        @FormUrlEncoded
        @POST("Api/Appfinac/ques_answer2Detailpage")
        Observable<UserAnswerDetailsBean> getUserAnswerDetails(@Field("problemId") String problemId, @Field("pageIndex") String pageIndex);

        @FormUrlEncoded
        @POST("Api/TVersion/getTotalNinemoney")
        Observable<StringBean> getTotalNineMoney(@Field("roomId") String roomId);

        @FormUrlEncoded
        @POST("Api/Appfinac/ques_answer2Detailpage")
        Observable<AnswerDetailPage> getAnswerDetailPage(@Field("problemId") String problemId, @Field("pageIndex") String pageIndex);

        @FormUrlEncoded
        @POST("Api/Appfinac/getTodayLesson")
        Observable<TodayLessonInfo> getTodayLesson(@Field("roomId") String roomId);

        /**
         * list is one string form field, so the caller serializes the whole allocation before
         * calling.
         */
        @FormUrlEncoded
        @POST("Api/Appfinac/allotMoney")
        Observable<EmptyBean> allotMoney(@Field("pid") String pid, @Field("list") String list);

        @FormUrlEncoded
        @POST("Api/xuetang/getGift")
        Observable<LockGiftBean> getGift(@Field("roomId") String roomId);

        @GET("Api/Appfinac/ques_answers_list")
        Observable<QuesAnswersListBean> getQuestionAnswerList(@Query("proType") String proType, @Query("pageIndex") String pageIndex);

        /**
         * A GET with roomId, parsed into SmallLive.
         */
        @GET("Api/TVideo/iszhibo")
        Observable<SmallLive> checkLive(@Query("roomId") String roomId);

        /**
         * shareType and sourceId are forwarded unchanged by getShareInfo.
         */
        @GET("Api/sharemessage/shareapi")
        Observable<ShareBean> getShareInfo(@Query("shareType") String shareType, @Query("sourceId") String sourceId);

        @GET("Api/getUserinfosFans")
        Observable<JoinFunsTeamBean> getFansTeam(@Query("roomId") String roomId);

        /**
         * aid and money are sent as form strings. Its wrapper does not retry.
         */
        @FormUrlEncoded
        @POST("Api/Appfinac/addFinacreward")
        Observable<EmptyBean> addFinacReward(@Field("aid") String aid, @Field("money") String money);

        @FormUrlEncoded
        @POST("Api/Plan/getUserByLike")
        Observable<SeekMessageInfo> searchUserByCode(@Field("code") String code);

        /**
         * stockId and flag are sent in the query of a GET.
         */
        @GET("Api/Appfinac/stockmarkshare")
        Observable<StringBean> shareStock(@Query("stockId") String stockId, @Query("flag") String flag);

        @FormUrlEncoded
        @POST("Api/redenvelopes/list")
        Observable<RedEnvelopeListInfo> getRedEnvelopeList(@Field("roomid") String roomId);

        /**
         * A GET with one stockId query. Its wrapper's parameter is named id.
         */
        @GET("Api/vssdata/addNewStock")
        Observable<BaseInfo> addNewStock(@Query("stockId") String stockId);

        /**
         * The dictid field is fixed by getAppAdvertising. The same literal is also sent as a_id by
         * recordAdvStatistics.
         */
        @FormUrlEncoded
        @POST("Api/Appfinac/getAppAdv")
        Observable<AppAdvBean> getAppAdvertising(@Field("roomId") String roomId, @Field("dictid") String dictid);

        /**
         * The userId query is forwarded unchanged by listOptionalStocks.
         */
        @GET("Api/vssdata/listSelfSelectStock")
        Observable<QuotesOptionalBean> listOptionalStocks(@Query("userId") String userId);

        /**
         * serverType and serverId are forwarded unchanged, and the reply is parsed into IsPayBean.
         */
        @FormUrlEncoded
        @POST("Api/TVideo/isbuyserver")
        Observable<IsPayBean> checkIsPay(@Field("serverType") String serverType, @Field("serverId") String serverId);

        /**
         * update and delete for optional stocks each take one serialized list string, under
         * different field names: list and listStock.
         */
        @FormUrlEncoded
        @POST("Api/vssdata/updateSelfSelectStock")
        Observable<BaseInfo> updateOptionalStocks(@Field("list") String list);

        @FormUrlEncoded
        @POST("Api/vssdata/deleteSelfSelectStock")
        Observable<BaseInfo> deleteOptionalStocks(@Field("listStock") String listStock);

        /**
         * A GET whose only query is type. Its wrapper names that parameter s.
         */
        @GET("Api/vssdata/deleteStockOptional")
        Observable<BaseInfo> deleteStockOptional(@Query("type") String type);

        @GET("Api/Appfinac/myprobwatch")
        Observable<AnswerBean> getMyProbWatch(@Query("pageIndex") String pageIndex);

        @GET("Api/vssdata/getStockInfo")
        Observable<StockInfo> getStockInfo(@Query("stockId") String stockId, @Query("type") String type);

        @GET("Api/Appfinac/aolltMoneyAvg")
        Observable<EmptyBean> getAverageMoney(@Query("pid") String pid);

        /**
         * pageIndex is a string here, and getHotStocks converts an int to fill it.
         */
        @GET("Api/vssdata/stockhotspot")
        Observable<HotStocksInfo> getHotStocks(@Query("stockId") String stockId, @Query("pageIndex") String pageIndex);

        @GET("Api/Appfinac/oneMoneyOnLooker")
        Observable<EmptyBean> sendOneMoney(@Query("fid") String fid);

        @FormUrlEncoded
        @POST("Api/vssdata/insertEyes")
        Observable<StringBean> insertEyes(@Field("stockId") String stockId, @Field("flag") String flag);

        /**
         * The dictid query is fixed to "1" by getAppHomepage.
         */
        @GET("Api/Appfinac/appHomepage")
        Observable<AppHomepage> getAppHomepage(@Query("dictid") String dictid);

        @GET("Api/vssdata/hotspotlist")
        Observable<HotStockListBean> getHotStockList(@Query("pageSize") String pageSize, @Query("pageIndex") String pageIndex);

        @GET("Api/TLiveDetail/unfavoriterooms")
        Observable<StringBean> unfavoriteRoom(@Query("roomid") String roomId);

        @FormUrlEncoded
        @POST("Api/p2p-chat/contacts/v1/recent-contacts/del")
        Observable<EmptyBean> deleteRecentContact(@Field("chatObjId") String chatObjId, @Field("chatType") String chatType);

        /**
         * Same path as getAliPayMessage, but only type is sent, so Paymentby and launchfrom are
         * left out of the URL.
         */
        @GET("Api/alipay/getpaymessage")
        Observable<AliPay> getAliPay(@Query("type") String type);

        /**
         * Five query strings, all forwarded in order by getHuShenIndexList.
         */
        @GET("Api/vssdata/getHuShenIndex")
        Observable<QuotesHsBean> getHuShenIndexList(@Query("sortType") String sortType, @Query("upOrDown") String upOrDown,
                                                    @Query("pageIndex") String pageIndex, @Query("pageSize") String pageSize,
                                                    @Query("selectType") String selectType);

        /**
         * Nine positional fields. The wrapper puts HYApplication.clientId in the fifth place,
         * pushClientId, between userId and password.
         */
        @FormUrlEncoded
        @POST("Api/TAccount/bindphonewiththird")
        Observable<LoginBean> bindPhoneWithThird(@Field("phone") String phone, @Field("code") String code,
                                                 @Field("codeType") String codeType, @Field("userId") String userId,
                                                 @Field("pushClientId") String pushClientId, @Field("password") String password,
                                                 @Field("openId") String openId, @Field("thirdType") String thirdType,
                                                 @Field("unionId") String unionId);

        @GET("Api/vssdata/addStockComments")
        Observable<StringBean> addStockComment(@Query("comment") String comment, @Query("stockId") String stockId,
                                               @Query("type") String type, @Query("isadds") String isadds,
                                               @Query("stockCode") List<String> stockCode);

        /**
         * A boolean field is turned into a string, so the body carries chatOnline=true or
         * chatOnline=false.
         */
        @FormUrlEncoded
        @POST("Api/p2p-chat/setting/online/modify")
        Observable<EmptyBean> setOnlineStatus(@Field("chatOnline") boolean chatOnline);

        @FormUrlEncoded
        @POST("Api/TUser/updateUserFrom")
        Observable<StringBean> updateUserFrom(@Field("from") String from);

        /**
         * chatType and chatObjId are sent as queries, and the reply is parsed into
         * PrivateChatInitBean.
         */
        @GET("Api/p2p-chat/service/v1/init")
        Observable<PrivateChatInitBean> initPrivateChat(@Query("chatType") String chatType, @Query("chatObjId") String chatObjId);

        @GET("Api/Appfinac/getAttention")
        Observable<AttentionBean> getAttention(@Query("page") String page);

        @GET("Api/vssdata/deleteSelfStock")
        Observable<BaseInfo> deleteSelfStock(@Query("stockId") String stockId);

        @GET("Api/TUser/getUserInfo")
        Observable<HomeMineBean> getUserInfo(@Query("userType") String userType);

        @GET("Api/vssdata/getStockIntro")
        Observable<StockIntroListBean> getStockIntro(@Query("stockId") String stockId);

        /**
         * The query name here is lowercase stockid, unlike the stockId used by the other stock
         * endpoints.
         */
        @GET("Api/vssdata/getStockFIN")
        Observable<StockFinancialPositionBean> getStockFinancial(@Query("stockid") String stockId);

        @FormUrlEncoded
        @POST("Api/p2p-chat/setting/reply-content/modify")
        Observable<EmptyBean> setReplyContent(@Field("replyContent") String replyContent);

        @GET("Api/p2p-chat/contacts/v1/recent-contacts/search")
        Observable<RecentContactSbean> searchRecentContacts(@Query("searchWord") String searchWord);

        @FormUrlEncoded
        @POST("Api/p2p-chat/setting/user/unshield")
        Observable<EmptyBean> unshieldUser(@Field("unshieldUser") String unshieldUser);

        @FormUrlEncoded
        @POST("Api/p2p-chat/setting/user/shield")
        Observable<EmptyBean> shieldUser(@Field("shieldUser") String shieldUser);

        /**
         * The Java parameter clientId is sent as the lowercase field clientid. logout fills it
         * from HYApplication.clientId.
         */
        @FormUrlEncoded
        @POST("Api/TAccount/logout")
        Observable<EmptyBean> logout(@Field("clientid") String clientId);

        @FormUrlEncoded
        @POST("Api/TAccount/checkhasphone")
        Observable<CheckPhoneBean> checkHasPhone(@Field("phone") String phone);

        /**
         * The int pageIndex and pageSize are rendered in decimal form.
         */
        @GET("Api/recommend/room/v1/lobby/pagelist")
        Observable<LiveListBean> getLiveList(@Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

        @GET("Api/homepage/v1/recommend/live")
        Observable<HomeLiveBean> getHomeLive(@Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

        /**
         * beginIndex and endIndex are strings, so the caller formats the range itself.
         */
        @FormUrlEncoded
        @POST("Api/vssdata/apphotspotdetail")
        Observable<HotSpotDetailBean> getHotSpotDetail(@Field("recommendId") String recommendId, @Field("beginIndex") String beginIndex,
                                                       @Field("endIndex") String endIndex, @Field("sortType") String sortType,
                                                       @Field("upOrDown") String upOrDown);

        /**
         * Six form fields. Star ratings and the anonymous flag are strings that pass through
         * unchanged.
         */
        @FormUrlEncoded
        @POST("Api/p2p-chat/service/v1/evaluate/add")
        Observable<TeacherEvalBean> evaluateTeacher(@Field("messageId") String messageId, @Field("teacherId") String teacherId,
                                                    @Field("majorStar") String majorStar, @Field("attitudeStar") String attitudeStar,
                                                    @Field("evaluateInfo") String evaluateInfo, @Field("isAnonymous") String isAnonymous);

        /**
         * Every map entry becomes a query parameter. A null key or value makes Retrofit throw
         * while building the URL.
         */
        @GET("Api/Appfinac/proble")
        Observable<AnswerItemBean> getProblems(@QueryMap Map<String, String> param);

        /**
         * Four query strings, forwarded by getStockKLines, which does not observe on the main
         * thread.
         */
        @GET("Api/vssdata/getStockKlineData")
        Observable<StockKLinesBean> getStockKLines(@Query("code") String code, @Query("pageIndex") String pageIndex,
                                                   @Query("klineType") String klineType, @Query("indexOrStock") String indexOrStock);

        /**
         * The sixth field, pushClientId, is filled by the wrapper from HYApplication.clientId.
         */
        @FormUrlEncoded
        @POST("Api/TAccount/bindphonewithname")
        Observable<LoginBean> bindPhoneWithName(@Field("phone") String phone, @Field("code") String code,
                                                @Field("codeType") String codeType, @Field("userId") String userId,
                                                @Field("nickName") String nickName, @Field("pushClientId") String pushClientId);

        /**
         * The wrapper passes an empty string for record. Retrofit still sends an empty value as
         * record=, because only null values are dropped.
         */
        @GET("Api/vssdata/getStockMarket")
        Observable<StockNewsBean> getStockNews(@Query("stockId") String stockId, @Query("page") String page,
                                               @Query("rows") String rows, @Query("record") String record);

        /**
         * getStockComments fixes type to "2" and rows to an empty string, which is still sent as
         * rows=.
         */
        @GET("Api/vssdata/getStockMarketComments")
        Observable<StockCommentsBean> getStockComments(@Query("stockId") String stockId, @Query("type") String type,
                                                       @Query("page") String page, @Query("rows") String rows);

        /**
         * Uses the same single empty field as getNewMessages, for the same form-encoding reason.
         * The reply shares ChoiceItemInfo with getChoiceItem.
         */
        @FormUrlEncoded
        @POST("Api/TAdvert/getOfficialRoom")
        Observable<ChoiceItemInfo> getOfficialRoom(@Field("empty") String empty);

        @FormUrlEncoded
        @POST("Api/TAccount/CheckVftCode")
        Observable<StringBean> checkVerificationCode(@Field("phone") String phone, @Field("checkType") String checkType,
                                                     @Field("vftCode") String vftCode);

        /**
         * Unlike login, this version sends the client id under the name pushClientId.
         */
        @FormUrlEncoded
        @POST("Api/TAccount/v2/login")
        Observable<LoginBean> loginV2(@Field("username") String name, @Field("userpwd") String pwd,
                                      @Field("trackid") String track, @Field("pushClientId") String pushClientId);

        @GET("Api/TVideo/smallVideo")
        Observable<SmallVideoBean> getSmallVideo(@Query("roomId") String roomId);

        /**
         * phone, vftCode and vftCodeType are sent as form fields and forwarded unchanged by
         * updatePhone.
         */
        @FormUrlEncoded
        @POST("Api/TAccount/UpdatePhone")
        Observable<EmptyBean> updatePhone(@Field("phone") String phone, @Field("vftCode") String vftCode,
                                          @Field("vftCodeType") String vftCodeType);

        @GET("Api/getDailyTaskIsOpen")
        Observable<StringBean> getDailyTaskStatus();

        /**
         * The list field receives what the wrapper calls subjectId.
         */
        @FormUrlEncoded
        @POST("Api/Tpersonal/newCourseCollect")
        Observable<EmptyBean> collectNewCourse(@Field("type") String type, @Field("list") String list);

        @GET("Api/updateDailyTask")
        Observable<StringBean> updateDailyTask();

        @GET("Api/findMessageList")
        Observable<SystemInformInfo> getSystemMessages(@Query("msgType") String msgType, @Query("pageIndex") String pageIndex);

        /**
         * The field order is code, phone, password, which matches the wrapper's parameter order.
         */
        @FormUrlEncoded
        @POST("Api/TAccount/modifyUserInfoTwo")
        Observable<BindUserPhoneBean> bindUserPhone(@Field("code") String code, @Field("phone") String phone,
                                                    @Field("password") String password);

        @GET("Api/vssdata/askUigherUps")
        Observable<AskStarBean> getAskStars();

        @GET("Api/video/v1/detail")
        Observable<VideoNewDetailBean> getVideoDetail(@Query("videoId") String videoId);

        /**
         * email and code are form fields, and the reply is parsed into EmptyBean.
         */
        @FormUrlEncoded
        @POST("Api/TAccount/modifyUserEmail")
        Observable<EmptyBean> modifyEmail(@Field("email") String email, @Field("code") String code);

        @GET("Api/Appfinac/getActivityarea")
        Observable<MovableListBean> getActivityArea();

        /**
         * phone and type are posted. The wrapper forwards them without checking them.
         */
        @FormUrlEncoded
        @POST("Api/TAccount/getMessageCode")
        Observable<EmptyBean> getMessageCode(@Field("phone") String phone, @Field("type") String type);

        /**
         * Sends phone, userpwd and code as form fields.
         */
        @FormUrlEncoded
        @POST("Api/TAccount/callpwdTwo")
        Observable<EmptyBean> resetPassword(@Field("phone") String phone, @Field("userpwd") String userpwd,
                                            @Field("code") String code);

        @GET("Api/Appfinac/getOpenaccountList")
        Observable<OpenAccountBean> getOpenAccountList();

        /**
         * The Java parameter newPassword goes out as newpwd.
         */
        @FormUrlEncoded
        @POST("Api/TAccount/mdyuserpwd/v2")
        Observable<EmptyBean> modifyPasswordV2(@Field("code") String code, @Field("newpwd") String newPassword);

        @GET("Api/Appfinac/getFindIndex")
        Observable<FindInfo> getFindIndex();

        /**
         * The third declaration sharing the myBuy path. getBoughtCourses fixes buyType to "1".
         */
        @GET("Api/Tpersonal/myBuy")
        Observable<VipBean> getBoughtCourses(@Query("pageIndex") String pageIndex, @Query("buyType") String type);

        /**
         * xingqi, roomId and list are sent as form strings, in the order the wrapper passes them.
         */
        @FormUrlEncoded
        @POST("Api/Appfinac/updateClassSchedules")
        Observable<StringBean> updateClassSchedule(@Field("xingqi") String xingqi, @Field("roomId") String roomId,
                                                   @Field("list") String list);

        @GET("Api/recommend/room/v1/master/index")
        Observable<BigCoffeeInfo> getBigCoffeeIndex();

        /**
         * The first field is named mid, and buyGroupPlan fills it from its roomId parameter.
         */
        @FormUrlEncoded
        @POST("Api/Plan/buyMechanismRSA")
        Observable<StringBean> buyGroupPlan(@Field("mid") String mid, @Field("secretId") String secretId,
                                            @Field("buySource") String buySource);

        @GET("Api/vssdata/hushenindexinfo")
        Observable<HushenIndexInfo> getHuShenIndexInfo();

        /**
         * uaid is the only form field, and the reply is parsed into BaseInfo.
         */
        @FormUrlEncoded
        @POST("Api/Plan/deleteChatMessage")
        Observable<BaseInfo> deleteChatMessage(@Field("uaid") String uaid);

        @GET("Api/Tpersonal/getcirclelist")
        Observable<HostCircleInfo> getHostCircles(@Query("p") String p, @Query("userid") String userId);

        /**
         * Shares its path and queries with thumbUpAsync. Only the return shape differs: an
         * Observable here, a Call there.
         */
        @GET("Api/vssdata/thumbUp")
        Observable<StringBean> thumbUp(@Query("stockId") String stockId, @Query("type") String type,
                                       @Query("isthumbUp") String isthumbUp);

        @GET("Api/video/special-column/v1/column-list")
        Observable<VideoColumnListBean> getVideoColumns();

        @FormUrlEncoded
        @POST("Api/Appfinac/getClassSchedules")
        Observable<CurriculumBean> getClassSchedules(@Field("roomId") String roomId);

        /**
         * olduserpwd and newuserpwd are sent as form fields under the same names as the Java
         * parameters.
         */
        @FormUrlEncoded
        @POST("Api/TAccount/mdyuserpwd")
        Observable<EmptyBean> changePassword(@Field("olduserpwd") String olduserpwd, @Field("newuserpwd") String newuserpwd);

        /**
         * Returns a Call so the caller can cancel it. The wrapper enqueues it before returning it.
         */
        @GET("Api/vssdata/thumbUp")
        Call<StringBean> thumbUpAsync(@Query("stockId") String stockId, @Query("type") String type,
                                      @Query("isthumbUp") String isthumbUp);

        @GET("Api/p2p-chat/contacts/v1/recent-contacts/list")
        Observable<MessageCenterInfoNew> getRecentContacts();

        /**
         * roomId and type are form fields, and the reply is parsed into ChoiceRankingInfo.
         */
        @FormUrlEncoded
        @POST("Api/TVersion/getRankList")
        Observable<ChoiceRankingInfo> getRankList(@Field("roomId") String roomId, @Field("type") String type);

        /**
         * rows is fixed to an empty string by getAddedComments and is still sent as rows=.
         */
        @GET("Api/vssdata/getAddComments")
        Observable<IndividualCommentChildBean> getAddedComments(@Query("stockId") String stockId, @Query("page") String page,
                                                                @Query("rows") String rows);

        @GET("Api/p2p-chat/setting/v1/get")
        Observable<MsgChatSetBean> getChatSettings();

        @GET("Api/TUser/getmyfocus")
        Observable<FansBean> getMyFocus(@Query("pageIndex") String pageIndex);

        /**
         * The Java parameter isReward goes out as lowercase isreward.
         */
        @GET("Api/Appfinac/myanswer")
        Observable<AnswerBean> getMyAnswers(@Query("answerType") String answerType, @Query("pageIndex") String pageIndex,
                                            @Query("isreward") String isReward);

        @GET("Api/p2p-chat/contacts/v1/fixed/list")
        Observable<MsgContactListBean> getFixedContacts();

        @FormUrlEncoded
        @POST("Api/TUser/showanchoruserInfo")
        Observable<AnchorUserBean> getAnchorUserInfo(@Field("userid") String userId);

        /**
         * collectType and pageIndex are sent as queries. The wrapper converts an int page.
         */
        @GET("Api/Tpersonal/myCollect")
        Observable<MyCollectInfo> getMyCollects(@Query("collectType") String collectType, @Query("pageIndex") String pageIndex);

        /**
         * The field name proble_title is sent as spelled.
         */
        @FormUrlEncoded
        @POST("Api/Appfinac/askProblem")
        Observable<EmptyBean> askProblem(@Field("proble_title") String proble_title, @Field("money") String money,
                                         @Field("classifyid") String classifyid);

        @GET("Api/recommend/room/v1/lobby/headlist")
        Observable<LiveListHeaderBean> getLiveListHeader();

        /**
         * The Java parameter proId goes out as pro_id.
         */
        @GET("Api/Appfinac/finac_focus")
        Observable<EmptyBean> focusProblem(@Query("type") String type, @Query("pro_id") String proId);

        /**
         * The position query is fixed to "1" by getFinancialCircle.
         */
        @GET("Api/vssdata/financeIndex")
        Observable<NewFinancialCircleBean> getFinancialCircle(@Query("finaIndexNum") String finaIndexNum,
                                                              @Query("pageIndex") String pageIndex,
                                                              @Query("position") String position);

        @GET("Api/saveSearchInfos")
        Observable<EmptyBean> saveSearchInfo(@Query("searchType") String searchType, @Query("searchId") String searchId,
                                             @Query("sourceId") String sourceId);

        /**
         * The cliendid field is filled by the wrapper from HYApplication.clientId.
         */
        @FormUrlEncoded
        @POST("Api/TAccount/phoneLogin")
        Observable<MsgLoginBean> phoneLogin(@Field("username") String username, @Field("code") String code,
                                            @Field("cliendid") String cliendid);

        /**
         * The Java parameter aId goes out as a_id.
         */
        @GET("Api/Appfinac/advStatistics")
        Observable<EmptyBean> recordAdvStatistics(@Query("advid") String advid, @Query("roomcode") String roomcode,
                                                  @Query("a_id") String aId);

        @GET("Api/Tpersonal/focusUsersInfo")
        Observable<FocusUsersInfo> getFocusUsers(@Query("userid") String userId);

        /**
         * pageIndex and pageSize are strings here, and the wrapper converts ints to fill them.
         */
        @GET("Api/recommend/room/v1/master/pagelist")
        Observable<BigCoffeeClassificationInfo> getBigCoffeeList(@Query("positionId") String positionId,
                                                                 @Query("pageIndex") String pageIndex,
                                                                 @Query("pageSize") String pageSize);

        @GET("Api/Plan/getMechanismBuyDetail2")
        Observable<BuyGroupDetailsBean> getGroupBuyDetails(@Query("roomId") String roomId, @Query("teacherId") String teacherId);

        /**
         * type, pageIndex and pageSize are forwarded unchanged by getRecommendAttention.
         */
        @GET("Api/Appfinac/getRecommend")
        Observable<HomeAttentionBean> getRecommendAttention(@Query("type") String type, @Query("pageIndex") String pageIndex,
                                                            @Query("pageSize") String pageSize);
    }

    // 每次获取实例时都会重新取一次接口服务
    public static ApiClient getInstance() {
        // The null check runs on every call, and the instance is created only on the first one.
        if (instance == null) {
            instance = new ApiClient();
        }
        // Runs on every call, even when the instance already exists. The static service therefore
        // follows whatever RetrofitClient.getDefaultApiService returns at that moment, and earlier
        // holders of the singleton pick up the new service too.
        service = RetrofitClient.getDefaultApiService();
        return instance;
    }

    /**
     * The common pattern: subscribeOn(io) runs the HTTP call on the io pool, and
     * observeOn(mainThread) delivers onNext, onError and onCompleted on the Android main thread so
     * the subscriber can update views.
     */
    public void getAccessToken(BaseSubscriber<TokenInfo> subscriber) {
        service.getAccessToken().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * Calls the getOpenAdvert declaration. The method names differ, but the arguments pass
     * straight through.
     */
    public void getAdvertising(String type, BaseSubscriber<AdvertisingInfo> subscriber) {
        service.getOpenAdvert(type).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    // 获取首页直播数据
    public void getHomeLiveData(String type, String p, String classifyid, BaseSubscriber<HomeLiveDataBean> subscriber) {
        // unsubscribeOn(io) moves the unsubscribe work, which cancels the pending HTTP call, off
        // the thread that unsubscribes. A screen can then drop the subscription from the main
        // thread.
        service.getHomeLiveData(type, p, classifyid).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    // 获取官方直播间
    public void getOfficialRoom(BaseSubscriber<ChoiceItemInfo> subscriber) {
        // Passes an empty string only to meet the form rule that at least one field exists.
        service.getOfficialRoom("").subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    // 视频广告
    public void getVideoSpage(String nid, BaseSubscriber<VideoSpageBean> subscriber) {
        service.getVideoAdvert(nid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public void getSmallVideo(String roomId, BaseSubscriber<SmallVideoBean> subscriber) {
        service.getSmallVideo(roomId).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public void getChoiceItem(String roomID, BaseSubscriber<ChoiceItemInfo> subscriber) {
        service.getChoiceItem(roomID).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public void getActivityGus(BaseSubscriber<ActivitygusInfo> subscriber) {
        service.getActivityGus().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public void getStockData(String url, BaseSubscriber<StockListBean> subscriber) {
        // The argument is used as the single dataType path segment, not as a full URL, so a slash
        // in it is encoded rather than followed.
        service.getStockList(url).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public void checkUpdate(String versionName, String type, BaseSubscriber<UpdateInfo> subscriber) {
        // retry(5L) resubscribes up to five times after an error, so one call makes at most six
        // attempts. The subscriber sees onError only if the sixth attempt also fails. Retries run
        // on io because they resubscribe through subscribeOn.
        service.checkVersion(versionName, type).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).retry(5L).subscribe(subscriber);
    }

    public void registerPushDevice(@Field("sPhoneSystemUuid") String sPhoneSystemUuid, @Field("smartphones") String deviceModel, @Field("equtype") String deviceBrand,
                                   @Field("registrationid") String registrationId, @Field("centeros") String systemVersion, @Field("phone") String phone,
                                   Callback<String> callback) {
        // The Call is enqueued and not returned, so the caller cannot cancel it. The thread the
        // callback runs on is set by the Retrofit instance, not here.
        service.registerPushDevice(sPhoneSystemUuid, deviceModel, deviceBrand, registrationId, systemVersion, phone).enqueue(callback);
    }

    public void getAboutUs(BaseSubscriber<AboutMe> subscriber) {
        // Fixes versiontype to "1", so the caller cannot choose another value.
        service.getAboutUs("1").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    // 我的账户
    public void getUserAccount(BaseSubscriber<UserAccount> subscriber) {
        // With retry(5L), a failed account fetch is silently repeated up to five more times before
        // the error reaches the subscriber.
        service.getUserAccount().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).retry(5L).subscribe(subscriber);
    }

    // 获取支付宝信息
    public void getAliPayMessage(String type, String paymentby, String launchfrom, BaseSubscriber<AliPay> subscriber) {
        // The payment info request is retried up to five times. An HTTP error status also counts
        // as an error, and so does a parse failure.
        service.getAliPayMessage(type, paymentby, launchfrom).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).retry(5L).subscribe(subscriber);
    }

    // 获取微信支付的信息
    public void getWeChatPayData(String type, String paymentby, String launchfrom, BaseSubscriber<WeChatPay> subscriber) {
        service.getWeChatPayData(type, paymentby, launchfrom).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).retry(5L).subscribe(subscriber);
    }

    // 检测支付宝订单状态
    public void getAliPayStatus(String ordercode, BaseSubscriber<EmptyBean> subscriber) {
        // Each retry sends another status check for the same ordercode. Only the last failure is
        // reported.
        service.checkAliPayStatus(ordercode).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).retry(5L).subscribe(subscriber);
    }


    // 登录
    public void login(String name, String pwd, String track, BaseSubscriber<LoginBean> subscriber) {
        // HYApplication.clientId is read when login is called. If it is still null, Retrofit
        // leaves the cliendid field out of the form.
        service.login(name, pwd, track, HYApplication.clientId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    // 添加投票
    public void addVote(String roomId, BaseSubscriber<EmptyBean> subscriber) {
        // The vote sends HYApplication.uuid as overallcode, so the device id, not a caller
        // argument, identifies the voter.
        service.addVote(roomId, HYApplication.uuid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * The caller supplies only the event fields. The device fields, uuid, phoneType, phoneCode,
     * resolution and display, come from HYApplication when the report is sent.
     */
    public void reportBuriedData(String firstModal, String secondModal, String operationStatus, String ids,
                                 String searchMsg, String searchType, String userType,
                                 String payStatus, String payMoney, String payType, String code,
                                 String type, String userId, Callback<String> callback) {
        // A fixed string literal is sent as appaccount. display + "" converts the value to a
        // string and produces "null" when it is null, so the field is never dropped.
        service.reportBuriedData(firstModal, secondModal, operationStatus, "APP_ACCOUNT_PLACEHOLDER", HYApplication.uuid,
                HYApplication.phoneType, HYApplication.phoneCode, HYApplication.resolution, HYApplication.display + "", ids, searchMsg, searchType, userType, payStatus,
                payMoney, payType, code, type, userId).enqueue(callback);
    }

    public void getQqOpenId(String qqOpenUnionId, Callback<String> callback) {
        service.fetchUrlAsync("https://graph.qq.com/oauth2.0/me?access_token=" + qqOpenUnionId + "&unionid=1").enqueue(callback);
    }

    public void getApprenticesPlan(String type, String roomid, BaseSubscriber<ApprenticesPlanDetail> subscriber) {
        service.getApprenticesPlan(type, roomid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).retry(5L).subscribe(subscriber);
    }

    /**
     * The purchase form is re-sent on error up to five more times by retry(5L), each time with the
     * same secretId and id.
     */
    public void buyApprentice(String roomId, String money, String secretId,
                              String id, String from, BaseSubscriber<EmptyBean> subscriber) {
        // The clientId field comes from ImEngine.getClientId(), as in the signed buy request. The
        // login, logout and bind wrappers use HYApplication.clientId instead.
        service.buyApprentice(roomId, money, ImEngine.getClientId(), secretId, id, from).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).retry(5L).subscribe(subscriber);
    }

    /**
     * Fixes equptype to "2". The courseId is forwarded untouched.
     */
    public void getCourseDetail(String courseId, BaseSubscriber<VipDetail> subscriber) {
        service.getCourseDetail(courseId, "2").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public void getAndroidPayHideFunctions(BaseSubscriber<AndroidPayBean> subscriber) {
        service.getAndroidPayHideFunctions("2").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public void buyCourse(String courseId, String secretId, BaseSubscriber<BuyCourseBean> subscriber) {
        // retry(5L) re-posts the purchase up to five more times after an error, each with the same
        // secretId.
        service.buyCourse(courseId, secretId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).retry(5L).subscribe(subscriber);
    }

    public void collectCourse(String courseId, String type, BaseSubscriber<EmptyBean> subscriber) {
        // Forwards one courseId into the courseIds field.
        service.collectCourse(courseId, type).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public void getVipComments(String courseId, String pageIndex, BaseSubscriber<VipCommentsBean> subscriber) {
        service.getVipComments(courseId, pageIndex).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public void saveVipComment(String courseId, String content, BaseSubscriber<AndroidPayBean> subscriber) {
        service.saveVipComment(courseId, content).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public void getVideoComments(String videoId, String p, String pageSize, BaseSubscriber<CommentsListBean> subscriber) {
        service.getVideoComments(videoId, p, pageSize).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public void addVideoComment(String comment, String videoId, BaseSubscriber<AndroidPayBean> subscriber) {
        // Fixes apptype to "2" after the comment and video id.
        service.addVideoComment(comment, videoId, "2").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public void getFocusRooms(String p, BaseSubscriber<FocusRoomBean> subscriber) {
        service.getFocusRooms(p).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public void collectNewCourse(String type, String subjectId, BaseSubscriber<EmptyBean> subscriber) {
        // The subjectId argument is sent as the list form field.
        service.collectNewCourse(type, subjectId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public void getVideoDetail(String videoId, BaseSubscriber<VideoNewDetailBean> subscriber) {
        service.getVideoDetail(videoId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public void buyVideo(String videoId, String secretId, BaseSubscriber<VideoPayBean> subscriber) {
        // Adds unsubscribeOn(io) but no retry, so a failed purchase is reported on the first
        // error.
        service.buyVideo(videoId, secretId).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }


    public void getBoughtColumns(String pageIndex, BaseSubscriber<BuyColumnBean> subscriber) {
        // Fixes buyType to "3" so that myBuy returns columns parsed as BuyColumnBean.
        service.getBoughtColumns(pageIndex, "3").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public void getBoughtVideos(String pageIndex, BaseSubscriber<BuyVideoBean> subscriber) {
        // Fixes buyType to "2" so that the same path returns videos parsed as BuyVideoBean.
        service.getBoughtVideos(pageIndex, "2").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    // buyType 参数不会被使用，请求里固定为 "1"
    public void getBoughtCourses(String pageIndex, String buyType, BaseSubscriber<VipBean> subscriber) {
        service.getBoughtCourses(pageIndex, "1").subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public void getUserGrade(BaseSubscriber<UserLeveBean> subscriber) {
        service.getUserGrade().subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public void deleteMessages(String msgIds, String deleteAll, String deleteType, BaseSubscriber<BaseInfo> subscriber) {
        service.deleteMessages(msgIds, deleteAll, deleteType).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public void getSystemMessages(String msgType, String pageIndex, BaseSubscriber<SystemInformInfo> subscriber) {
        service.getSystemMessages(msgType, pageIndex).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public void setGender(String gender, BaseSubscriber<EmptyBean> subscriber) {
        service.setGender(gender).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public void sendEmailCheck(String email, BaseSubscriber<EmptyBean> subscriber) {
        service.sendEmailCheck(email).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public void modifyEmail(String email, String code, BaseSubscriber<EmptyBean> subscriber) {
        service.modifyEmail(email, code).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public void setNickname(String nickname, BaseSubscriber<NickNameBean> subscriber) {
        service.setNickname(nickname).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public void getNewMessages(BaseSubscriber<MessageCenterInfo> subscriber) {
        // Sends the empty field that the form declaration requires.
        service.getNewMessages("").subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public void getIsPast(String roomId, String userId, String teacherId, BaseSubscriber<IsPastInfo> subscriber) {
        // Combines retry(5L) with unsubscribeOn(io). Unsubscribing also stops any retries still
        // pending.
        service.getIsPast(roomId, userId, teacherId).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).retry(5L).subscribe(subscriber);
    }

    public void getClassSchedules(String roomId, BaseSubscriber<CurriculumBean> subscriber) {
        service.getClassSchedules(roomId).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public void bindUserPhone(String code, String phone, String password, BaseSubscriber<BindUserPhoneBean> subscriber) {
        // Forwards code, phone and password in that order. The interface declares them in the same
        // order.
        service.bindUserPhone(code, phone, password).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public void getMyFans(String pageIndex, BaseSubscriber<FansBean> subscriber) {
        service.getMyFans(pageIndex).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public void getMyFocus(String pageIndex, BaseSubscriber<FansBean> subscriber) {
        service.getMyFocus(pageIndex).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public void getAnchorUserInfo(String userId, BaseSubscriber<AnchorUserBean> subscriber) {
        service.getAnchorUserInfo(userId).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public void followUser(String userId, BaseSubscriber<EmptyBean> subscriber) {
        service.followUser(userId).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public void unfollowUser(String userId, BaseSubscriber<EmptyBean> subscriber) {
        service.unfollowUser(userId).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public void setSignature(String signature, BaseSubscriber<EmptyBean> subscriber) {
        service.setSignature(signature).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public void loginWithCode(String username, String userpwd, String code, BaseSubscriber<RegisteredBean> subscriber) {
        service.loginWithCode(username, userpwd, code).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public void searchAsk(String content, BaseSubscriber<AskedSharesItem> subscriber) {
        service.searchAsk(content).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public void getAskTopSearch(BaseSubscriber<AskSharesLastItem> subscriber) {
        service.getAskTopSearch().subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public void addProblem(Map<String, String> param, BaseSubscriber<EmptyBean> subscriber) {
        // The caller's map is passed through as-is, so it must be fully built, with no null keys
        // or values, before the call.
        service.addProblem(param).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public void addPoint(Map<String, String> param, BaseSubscriber<EmptyBean> subscriber) {
        service.addPoint(param).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public void getCourseHome(String dictid, String pageIndex, String classifyid, String classify, BaseSubscriber<CourseListBean> subscriber) {
        service.getCourseHome(dictid, pageIndex, classifyid, classify).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * Applies the threads but does not subscribe. The returned Observable is cold, so each
     * subscribe sends a new request and nothing is sent until then.
     */
    public Observable<LiveMainBean> getVipVideos(String roomId) {
        return service.getVipVideos(roomId, "2").subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Accepts a raw Map and passes it to a Map<String, String> parameter unchecked. Every key and
     * value becomes a query parameter.
     */
    public void getProblems(Map map, BaseSubscriber<AnswerItemBean> subscriber) {
        service.getProblems(map).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public void getVideoCategories(BaseSubscriber<TVideoBean> subscriber) {
        service.getVideoCategories().subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public void getVideoPage(@Query("catid") String catId, @Query("pageIndex") String pageIndex,
                             BaseSubscriber<VideoSpageItemInfo> subscriber) {
        service.getVideoPage(catId, pageIndex).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public void shareMessage(String activityid, String sourceUrl, String sPhoneSystemUuid, BaseSubscriber<ShareMsgBean> subscriber) {
        // activityid travels in the form body, while sourceUrl and sPhoneSystemUuid are @Query in
        // the declaration and go into the URL. Failures are retried up to five times.
        service.shareMessage(activityid, sourceUrl, sPhoneSystemUuid).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).retry(5L).subscribe(subscriber);
    }

    public void focusProblem(String type, String proId, BaseSubscriber<EmptyBean> subscriber) {
        service.focusProblem(type, proId).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public void deleteCircle(String id, String type, BaseSubscriber<EmptyBean> subscriber) {
        service.deleteCircle(id, type).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public void getStockIntro(String stockId, BaseSubscriber<StockIntroListBean> subscriber) {
        service.getStockIntro(stockId).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public void getStockFinancial(String stockId, BaseSubscriber<StockFinancialPositionBean> subscriber) {
        service.getStockFinancial(stockId).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public void getHotSpotDetail(String recommendId, String beginIndex, String endIndex, String sortType, String upOrDown, BaseSubscriber<HotSpotDetailBean> subscriber) {
        // Forwards the begin and end indexes and the sort settings in declaration order.
        service.getHotSpotDetail(recommendId, beginIndex, endIndex, sortType, upOrDown).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public void getVideoColumns(BaseSubscriber<VideoColumnListBean> subscriber) {
        service.getVideoColumns().subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public void getVideoColumnMain(int columnId, BaseSubscriber<VideoColumnMainBean> subscriber) {
        service.getVideoColumnMain(columnId).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public void getSubColumnList(int columnId, int pageIndex, int pageSize, BaseSubscriber<VideoChoiceListBean> subscriber) {
        // The ints are sent in decimal form, for example columnId 3, page 1, size 20 gives
        // columnId=3&pageIndex=1&pageSize=20.
        service.getSubColumnList(columnId, pageIndex, pageSize).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public void addPlayHistory(int videoId, int playDuration, int totalDuration, BaseSubscriber<EmptyBean> subscriber) {
        // Durations are forwarded as ints. Their units are whatever the caller's values use.
        service.addPlayHistory(videoId, playDuration, totalDuration).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public void getPlayHistory(int pageIndex, int pageSize, BaseSubscriber<VideoHistoryBean> subscriber) {
        service.getPlayHistory(pageIndex, pageSize).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public void deletePlayHistory(String vids, BaseSubscriber<EmptyBean> subscriber) {
        service.deletePlayHistory(vids).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public void getRecentContacts(BaseSubscriber<MessageCenterInfoNew> subscriber) {
        service.getRecentContacts().subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public void getChatSettings(BaseSubscriber<MsgChatSetBean> subscriber) {
        service.getChatSettings().subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }


    public void setOnlineStatus(boolean chatOnline, BaseSubscriber<EmptyBean> subscriber) {
        // The boolean goes into the form as the string true or false.
        service.setOnlineStatus(chatOnline).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public void setReplyContent(String replyContent, BaseSubscriber<EmptyBean> subscriber) {
        service.setReplyContent(replyContent).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public void searchRecentContacts(String searchWord, BaseSubscriber<RecentContactSbean> subscriber) {
        service.searchRecentContacts(searchWord).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public void getFixedContacts(BaseSubscriber<MsgContactListBean> subscriber) {
        service.getFixedContacts().subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public void deleteRecentContact(String chatObjId, String chatType, BaseSubscriber<EmptyBean> subscriber) {
        service.deleteRecentContact(chatObjId, chatType).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public void evaluateTeacher(String messageId, String teacherId, String majorStar, String attitudeStar, String evaluateInfo, String isAnonymous, BaseSubscriber<TeacherEvalBean> subscriber) {
        service.evaluateTeacher(messageId, teacherId, majorStar, attitudeStar, evaluateInfo, isAnonymous).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public void initPrivateChat(String chatType, String chatObjId, BaseSubscriber<PrivateChatInitBean> subscriber) {
        service.initPrivateChat(chatType, chatObjId).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public void shieldUser(String shieldUser, BaseSubscriber<EmptyBean> subscriber) {
        service.shieldUser(shieldUser).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public void unshieldUser(String unshieldUser, BaseSubscriber<EmptyBean> subscriber) {
        service.unshieldUser(unshieldUser).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public void getConsultList(String positionId, String pageIndex, String pageSize, BaseSubscriber<AskCofficeBean> subscriber) {
        service.getConsultList(positionId, pageIndex, pageSize).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public void getNewsList(String positionId, int pageIndex, int pageSize, BaseSubscriber<NewsListBean> subscriber) {
        // onBackpressureBuffer sits before the thread hops, so any emissions the subscriber has
        // not yet requested are buffered instead of raising a backpressure error.
        service.getNewsList(positionId, pageIndex, pageSize).onBackpressureBuffer().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * Enqueues the Call and then returns it, so the caller can cancel it. Calling enqueue or
     * execute on it again throws IllegalStateException.
     */
    public Call<NewsListBean> getNewsListAsync(String positionId, int pageIndex, int pageSize, Callback<NewsListBean> callback) {
        Call<NewsListBean> result = service.getNewsListAsync(positionId, pageIndex, pageSize);
        result.enqueue(callback);
        return result;
    }

    public void getLiveListHeader(BaseSubscriber<LiveListHeaderBean> subscriber) {
        service.getLiveListHeader().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public void getHomeLive(int pageIndex, int pageSize, BaseSubscriber<HomeLiveBean> subscriber) {
        service.getHomeLive(pageIndex, pageSize).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public void getLiveList(int pageIndex, int pageSize, BaseSubscriber<LiveListBean> subscriber) {
        service.getLiveList(pageIndex, pageSize).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public void logout(BaseSubscriber<EmptyBean> subscriber) {
        // Sends HYApplication.clientId as the clientid field, read when logout is called.
        service.logout(HYApplication.clientId).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public void loginV2(String name, String pwd, String track, BaseSubscriber<LoginBean> subscriber) {
        // Sends the same client id as login, but under the pushClientId field name.
        service.loginV2(name, pwd, track, HYApplication.clientId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public void checkHasPhone(String phone, BaseSubscriber<CheckPhoneBean> subscriber) {
        service.checkHasPhone(phone).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public void bindPhoneWithName(String phone, String code, String codeType, String userId, String nickName, BaseSubscriber<LoginBean> subscriber) {
        // Appends HYApplication.clientId as the sixth field, pushClientId.
        service.bindPhoneWithName(phone, code, codeType, userId, nickName, HYApplication.clientId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public void bindPhoneWithThird(String phone, String code, String codeType, String userId,
                                   String password,
                                   String openId, String thirdType, String unionId,
                                   BaseSubscriber<LoginBean> subscriber) {
        // The client id is inserted between userId and password because the arguments are
        // positional, so the call order must match the declaration.
        service.bindPhoneWithThird(phone, code, codeType, userId,
                HYApplication.clientId, password, openId, thirdType, unionId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public Subscription thirdLoginV2(String openid, String sex, String fromSource,
                                     String headimage, String nickname, String unionid,
                                     String trackid, String appType,
                                     String thirdType, String country, String province, String city,
                                     BaseSubscriber<LoginBean> subscriber) {
        // versionCode is the fixed literal "3.2.28", not read from the build. The Subscription is
        // returned so the login screen can cancel the request.
        return service.thirdLoginV2("3.2.28", openid, sex, fromSource, headimage, nickname, unionid, trackid,
                appType, HYApplication.clientId, thirdType, country, province, city
        ).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public void checkVerificationCode(String phone, String checkType, String vftCode, BaseSubscriber<StringBean> subscriber) {
        service.checkVerificationCode(phone, checkType, vftCode).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public void modifyPasswordV2(String code, String newPassword, BaseSubscriber<EmptyBean> subscriber) {
        service.modifyPasswordV2(code, newPassword).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public void updatePhone(String phone, String vftCode, String vftCodeType, BaseSubscriber<EmptyBean> subscriber) {
        service.updatePhone(phone, vftCode, vftCodeType).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public Observable<ResponseBody> fetchUrl(String url) {
        // No schedulers are applied, so the request runs on whichever thread the caller subscribes
        // on. Subscribing on the Android main thread would run network I/O there.
        return service.fetchUrl(url);
    }

    /**
     * Same pattern as getNewsListAsync: the Call is enqueued before it is returned and must not be
     * executed again.
     */
    public Call<StringBean> thumbUpAsync(String stockId, String type, String isthumbUp, Callback<StringBean> callback) {
        Call<StringBean> result = service.thumbUpAsync(stockId, type, isthumbUp);
        result.enqueue(callback);
        return result;
    }

    public void thumbUp(String stockId, String type, String isthumbUp, BaseSubscriber<StringBean> subscriber) {
        service.thumbUp(stockId, type, isthumbUp).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public void getMessageCode(String phone, String type, BaseSubscriber<EmptyBean> subscriber) {
        service.getMessageCode(phone, type).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public void getHostCircles(String p, String userId, BaseSubscriber<HostCircleInfo> subscriber) {
        service.getHostCircles(p, userId).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public void getFocusUsers(String userId, BaseSubscriber<FocusUsersInfo> subscriber) {
        service.getFocusUsers(userId).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public void changePassword(String olduserpwd, String newuserpwd, BaseSubscriber<EmptyBean> subscriber) {
        service.changePassword(olduserpwd, newuserpwd).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public void resetPassword(String phone, String userpwd, String code, BaseSubscriber<EmptyBean> subscriber) {
        service.resetPassword(phone, userpwd, code).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public void getHomeRecommend(String position, String pageIndex, String finaIndexNum, BaseSubscriber<HomeRecommendBean> subscriber) {
        // Observes on io rather than the main thread, so the subscriber's callbacks run on a
        // background thread and must post any view changes themselves.
        service.getHomeRecommend(position, pageIndex, finaIndexNum).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(subscriber);
    }

    public void uploadFace(String image, Callback<String> callback) {
        // The Call is enqueued without a handle, so an upload in progress cannot be cancelled from
        // here.
        service.uploadFace(image).enqueue(callback);
    }

    public void searchInfos(String search, String type, int pageIndex, Callback<String> callback) {
        service.searchInfos(search, type, pageIndex).enqueue(callback);
    }

    public void getRankList(String roomId, String type, BaseSubscriber<ChoiceRankingInfo> subscriber) {
        service.getRankList(roomId, type).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public void getAnchorClassify(BaseSubscriber<GetAnchorClassifyInfo> subscriber) {
        service.getAnchorClassify().subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public void getUserInfo(String userType, BaseSubscriber<HomeMineBean> subscriber) {
        service.getUserInfo(userType).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public void getHotStocks(String stockId, int pageIndex, BaseSubscriber<HotStocksInfo> subscriber) {
        // pageIndex + "" renders the int in decimal form, for example 3 becomes "3".
        service.getHotStocks(stockId, pageIndex + "").subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public void getUserClassify(BaseSubscriber<GetUserClassifyInfo> subscriber) {
        service.getUserClassify().subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public Subscription getAllReadStatus(BaseSubscriber<NewMsgBean> subscriber) {
        // Returns the Subscription so the caller can stop a pending unread check.
        return service.getAllReadStatus("").subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public void searchOptionalStock(String content, String page, BaseSubscriber<QuotesSearchBean> subscriber) {
        service.searchOptionalStock(content, page).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public void addNewStock(String id, BaseSubscriber<BaseInfo> subscriber) {
        service.addNewStock(id).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public void listOptionalStocks(String userId, BaseSubscriber<QuotesOptionalBean> subscriber) {
        service.listOptionalStocks(userId).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public void updateOptionalStocks(String list, BaseSubscriber<BaseInfo> subscriber) {
        service.updateOptionalStocks(list).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public void deleteOptionalStocks(String listStock, BaseSubscriber<BaseInfo> subscriber) {
        service.deleteOptionalStocks(listStock).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public void deleteStockOptional(String s, BaseSubscriber<BaseInfo> subscriber) {
        service.deleteStockOptional(s).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public void getHuShenIndexList(String sortType, String upOrDown, String pageIndex, String pageSize, String selectType, BaseSubscriber<QuotesHsBean> subscriber) {
        service.getHuShenIndexList(sortType, upOrDown, pageIndex, pageSize, selectType).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }


    public void getStockMarketIndex(String stockId, String type, BaseSubscriber<StockDetailsBean> subscriber) {
        // Has no observeOn, so the subscriber receives the result on the io thread that ran the
        // request.
        service.getStockMarketIndex(stockId, type).subscribeOn(Schedulers.io()).subscribe(subscriber);
    }

    public void getStockKLines(String code, String pageIndex, String klineType, String indexOrStock, BaseSubscriber<StockKLinesBean> subscriber) {
        // Like getStockMarketIndex, this delivers results on the io thread, so subscriber code
        // must not touch views directly.
        service.getStockKLines(code, pageIndex, klineType, indexOrStock).subscribeOn(Schedulers.io()).subscribe(subscriber);
    }

    public void getAskStars(BaseSubscriber<AskStarBean> subscriber) {
        service.getAskStars().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public void getStockNews(String stockId, String page, String rows, BaseSubscriber<StockNewsBean> subscriber) {
        // Passes an empty string as record, which Retrofit sends as record=. The rows argument
        // fills the fourth query.
        service.getStockNews(stockId, page, "", rows).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public void getStockComments(String stockId, String page, BaseSubscriber<StockCommentsBean> subscriber) {
        // Fixes type to "2" and passes an empty rows value. The page comes from the caller.
        service.getStockComments(stockId, "2", page, "").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public void getAddedComments(String stockId, String page, BaseSubscriber<IndividualCommentChildBean> subscriber) {
        service.getAddedComments(stockId, page, "").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public void addStockComment(String comment, String stockId, String type, String isadds, List<String> stockCode, BaseSubscriber<StringBean> subscriber) {
        // The stockCode list is expanded into one repeated query parameter per element. A null
        // list is dropped from the URL.
        service.addStockComment(comment, stockId, type, isadds, stockCode).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public void answerQuestion(String answerContent, String pid, BaseSubscriber<EmptyBean> subscriber) {
        service.answerQuestion(answerContent, pid).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public void getMyAnswerDetails(String pid, String answerType, BaseSubscriber<MyAnswerDetailsBean> subscriber) {
        service.getMyAnswerDetails(pid, answerType).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public void getMyAnswers(String answerType, int pageIndex, String isReward, BaseSubscriber<AnswerBean> subscriber) {
        // Converts the int page number with pageIndex + "", while answerType and isReward pass
        // through unchanged.
        service.getMyAnswers(answerType, pageIndex + "", isReward).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public void getMyProbWatch(int pageIndex, BaseSubscriber<AnswerBean> subscriber) {
        service.getMyProbWatch(pageIndex + "").subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public void askProblem(String proble_title, String money, String classifyid, BaseSubscriber<EmptyBean> subscriber) {
        service.askProblem(proble_title, money, classifyid).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public void getMyQuestions(int pageIndex, String proType, BaseSubscriber<AnswerBean> subscriber) {
        service.getMyQuestions(pageIndex + "", proType).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public void getUserAnswerDetails(String problemId, int pageIndex, BaseSubscriber<UserAnswerDetailsBean> subscriber) {
        service.getUserAnswerDetails(problemId, pageIndex + "").subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public void getAnswerDetailPage(String problemId, int pageIndex, BaseSubscriber<AnswerDetailPage> subscriber) {
        service.getAnswerDetailPage(problemId, pageIndex + "").subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public void getAverageMoney(String pid, BaseSubscriber<EmptyBean> subscriber) {
        service.getAverageMoney(pid).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public void allotMoney(String pid, String list, BaseSubscriber<EmptyBean> subscriber) {
        service.allotMoney(pid, list).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public void sendOneMoney(String fid, BaseSubscriber<EmptyBean> subscriber) {
        service.sendOneMoney(fid).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public void getFinancialCircle(String finaIndexNum, int pageIndex, BaseSubscriber<NewFinancialCircleBean> subscriber) {
        // Fixes position to "1". The int page is converted to its decimal string.
        service.getFinancialCircle(finaIndexNum, pageIndex + "", "1").subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public void getQuestionAnswerList(String proType, int pageIndex, BaseSubscriber<QuesAnswersListBean> subscriber) {
        service.getQuestionAnswerList(proType, pageIndex + "").subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public void getAppHomepage(BaseSubscriber<AppHomepage> subscriber) {
        // Fixes dictid to "1", so the caller cannot choose another value.
        service.getAppHomepage("1").subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public void getActivityArea(BaseSubscriber<MovableListBean> subscriber) {
        service.getActivityArea().subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public void getOpenAccountList(BaseSubscriber<OpenAccountBean> subscriber) {
        service.getOpenAccountList().subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public void deleteMyAnswer(String answerIds, BaseSubscriber<StringBean> subscriber) {
        service.deleteMyAnswer(answerIds).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public void getShareInfo(String shareType, String sourceId, BaseSubscriber<ShareBean> subscriber) {
        service.getShareInfo(shareType, sourceId).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public void updateUserFrom(String from, BaseSubscriber<StringBean> subscriber) {
        service.updateUserFrom(from).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public void getAttention(String page, BaseSubscriber<AttentionBean> subscriber) {
        service.getAttention(page).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public void insertEyes(String stockId, String flag, BaseSubscriber<StringBean> subscriber) {
        service.insertEyes(stockId, flag).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public void shareStock(String stockId, String flag, BaseSubscriber<StringBean> subscriber) {
        service.shareStock(stockId, flag).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public void addFinacReward(String aid, String money, BaseSubscriber<EmptyBean> subscriber) {
        service.addFinacReward(aid, money).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public void saveSearchInfo(String searchType, String searchId, String sourceId, BaseSubscriber<EmptyBean> subscriber) {
        service.saveSearchInfo(searchType, searchId, sourceId).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public void getStream(String roomUrl, BaseSubscriber<StreamBean> subscriber) {
        service.getStream(roomUrl).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public void checkOnline(String userid, BaseSubscriber<BooleanBean> subscriber) {
        service.checkOnline(userid).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public void buyCryptograph(Map<String, String> param, BaseSubscriber<MD5Bean> subscriber) {
        service.buyCryptograph(param).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public void getZsVideos(String roomid, String phone, BaseSubscriber<ZsGetVideosInfo> subscriber) {
        service.getZsVideos(roomid, phone).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public void getNotice(String roomId, BaseSubscriber<NoticeInfo> subscriber) {
        service.getNotice(roomId).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public void getMyCollects(String type, int pageIndex, BaseSubscriber<MyCollectInfo> subscriber) {
        service.getMyCollects(type, pageIndex + "").subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public void unfavoriteRoom(String roomId, BaseSubscriber<StringBean> subscriber) {
        service.unfavoriteRoom(roomId).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public void favoriteRoom(String roomId, BaseSubscriber<EmptyBean> subscriber) {
        service.favoriteRoom(roomId).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public void getTotalNineMoney(String roomId, BaseSubscriber<StringBean> subscriber) {
        service.getTotalNineMoney(roomId).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public void getTodayLesson(String roomId, BaseSubscriber<TodayLessonInfo> subscriber) {
        service.getTodayLesson(roomId).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public void getGift(String roomId, BaseSubscriber<LockGiftBean> subscriber) {
        service.getGift(roomId).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public void checkLive(String roomId, BaseSubscriber<SmallLive> subscriber) {
        service.checkLive(roomId).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public void getDailyTaskStatus(BaseSubscriber<StringBean> subscriber) {
        service.getDailyTaskStatus().subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public void getFansTeam(String roomId, BaseSubscriber<JoinFunsTeamBean> subscriber) {
        service.getFansTeam(roomId).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public void updateDailyTask(BaseSubscriber<StringBean> subscriber) {
        service.updateDailyTask().subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public Subscription thirdPartyLogin(String openid, String sex, String fromsource,
                                        String headimage, String nickname,
                                        String unionid, String trackid,
                                        String apptype, BaseSubscriber<LoginBean> subscriber) {
        // Sends the same fixed versionCode literal as thirdLoginV2, and the client id in the last
        // field, cliendid.
        return service.thirdLogin("3.2.28", openid, sex, fromsource, headimage, nickname, unionid,
                trackid, apptype, HYApplication.clientId
        ).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public Subscription saveAppLog(String type, String typename, BaseSubscriber<StringBean> subscriber) {
        // retry(5L) resends a failed log up to five more times. Unsubscribing the returned
        // Subscription also cancels the retries still pending.
        return service.saveAppLog(type, typename).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).retry(5L).subscribe(subscriber);
    }

    public void searchUserByCode(String code, BaseSubscriber<SeekMessageInfo> subscriber) {
        service.searchUserByCode(code).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public void updateClassSchedule(String xingqi, String roomId, String list, BaseSubscriber<StringBean> subscriber) {
        service.updateClassSchedule(xingqi, roomId, list).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public void getGuessingInfos(String classifyId, String roomId, BaseSubscriber<QuizBean> subscriber) {
        service.getGuessingInfos(classifyId, roomId).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public void saveGuessingDetail(String guessingid, String amount, String flag, String roomid, BaseSubscriber<StringBean> subscriber) {
        service.saveGuessingDetail(guessingid, amount, flag, roomid).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public void getRedEnvelopeList(String roomId, BaseSubscriber<RedEnvelopeListInfo> subscriber) {
        service.getRedEnvelopeList(roomId).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public void getRedEnvelopeDetails(String redEnvelopeId, BaseSubscriber<RedEnvelopeDetailsItem> subscriber) {
        service.getRedEnvelopeDetails(redEnvelopeId).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public void getGroupPlanDetail(String roomId, BaseSubscriber<PrivateGroupBean> subscriber) {
        // Has no unsubscribeOn, so cancelling runs on the thread that unsubscribes.
        service.getGroupPlanDetail(roomId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public void getGroupBuyDetails(String roomId, String teacherId, BaseSubscriber<BuyGroupDetailsBean> subscriber) {
        service.getGroupBuyDetails(roomId, teacherId).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public void buyGroupPlan(String roomId, String secretId, String buySource, BaseSubscriber<StringBean> subscriber) {
        // The roomId parameter is sent as the mid form field.
        service.buyGroupPlan(roomId, secretId, buySource).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public void getHuShenIndexInfo(BaseSubscriber<HushenIndexInfo> subscriber) {
        service.getHuShenIndexInfo().subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public void getHotStockList(String pageSize, String pageIndex, BaseSubscriber<HotStockListBean> subscriber) {
        service.getHotStockList(pageSize, pageIndex).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public void deleteChatMessage(String uaid, BaseSubscriber<BaseInfo> subscriber) {
        service.deleteChatMessage(uaid).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public void getSpecialList(String sid, BaseSubscriber<ColumnDetailsInfo> subscriber) {
        service.getSpecialList(sid).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public void getStockInfo(String stockId, String type, BaseSubscriber<StockInfo> subscriber) {
        service.getStockInfo(stockId, type).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public void buySpecialContent(String sid, String secretId, BaseSubscriber<StringBean> subscriber) {
        service.buySpecialContent(sid, secretId).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public void deleteSelfStock(String stockId, BaseSubscriber<BaseInfo> subscriber) {
        // Has no unsubscribeOn, unlike the other stock list edits in this class.
        service.deleteSelfStock(stockId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public void phoneLogin(String username, String code, BaseSubscriber<MsgLoginBean> subscriber) {
        // Adds HYApplication.clientId as cliendid after the username and code.
        service.phoneLogin(username, code, HYApplication.clientId).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public void getAppAdvertising(String roomid, BaseSubscriber<AppAdvBean> subscriber) {
        // Fixes dictid to "360". recordAdvStatistics sends the same literal as a_id.
        service.getAppAdvertising(roomid, "360").subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public void recordAdvStatistics(String advid, String roomcode, BaseSubscriber<EmptyBean> subscriber) {
        // Sends the fixed literal as a_id alongside the caller's advid and roomcode.
        service.recordAdvStatistics(advid, roomcode, "360").subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public void checkIsPay(String serverType, String serverId, BaseSubscriber<IsPayBean> subscriber) {
        service.checkIsPay(serverType, serverId).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public void getFindIndex(BaseSubscriber<FindInfo> subscriber) {
        service.getFindIndex().subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public void getCommentList(String pageIndex, BaseSubscriber<CommentBean> subscriber) {
        service.getCommentList(pageIndex).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public void getLikeList(String pageIndex, BaseSubscriber<CommentBean> subscriber) {
        service.getLikeList(pageIndex).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public void getMasterQuick(String id, String pageIndex, BaseSubscriber<FindMasterBean> subscriber) {
        // The id argument is sent as bigshotid.
        service.getMasterQuick(id, pageIndex).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public void getBigCoffeeIndex(BaseSubscriber<BigCoffeeInfo> subscriber) {
        service.getBigCoffeeIndex().subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public void getBigCoffeeList(String positionId, int pageIndex, int pageSize, BaseSubscriber<BigCoffeeClassificationInfo> subscriber) {
        // Both ints are converted to decimal strings before they reach the string-typed queries.
        service.getBigCoffeeList(positionId, pageIndex + "", pageSize + "").subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public void getMastersByClass(String classifyID, int pageIndex, BaseSubscriber<BigCoffeeClassificationInfo> subscriber) {
        service.getMastersByClass(classifyID, pageIndex + "").subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public void getHotSearch(String sourceId, int pageIndex, BaseSubscriber<HotSearchInfo> subscriber) {
        service.getHotSearch(sourceId, pageIndex + "").subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public void getAnchorPrograms(String userid, String showType, String userType, int pageIndex, BaseSubscriber<UserHomepageProgramBean> subscriber) {
        // Fixes pageSize to "10". For example, pageIndex 2 is sent as pageIndex=2&pageSize=10.
        service.getAnchorPrograms(userid, showType, userType, pageIndex + "", 10 + "").subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public void getRecommendAttention(String type, String pageIndex, String pageSize, BaseSubscriber<HomeAttentionBean> subscriber) {
        service.getRecommendAttention(type, pageIndex, pageSize).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public void likeOrDislike(String sourceId, String dataType, String likeType, BaseSubscriber<StringBean> subscriber) {
        service.likeOrDislike(sourceId, dataType, likeType).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public void getHomepage(BaseSubscriber<HomepageBean> subscriber) {
        // Has no unsubscribeOn, and the homepage reply is delivered on the main thread.
        service.getHomepage().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

}
