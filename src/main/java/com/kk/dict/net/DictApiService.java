/*
 * Declares the app's remote endpoints as one Retrofit interface: dictionary lookups, lessons,
 * study materials, notebooks, study plans, payments, login and event logging. Each method returns
 * an RxJava Observable. Retrofit builds the implementation, so a call only describes a request;
 * nothing is sent until the Observable is subscribed, and each subscription sends it again. GET
 * methods put their arguments in the query string, while FormUrlEncoded methods send them as form
 * fields in the POST body. Purchases take two calls: one creates an order, and a separate method
 * looks that order up by its number. Many replies arrive wrapped in ConvertBasicBean, while others
 * are parsed straight into a bare response type.
 */
package com.kk.dict.net;

import com.kk.dict.member.bean.AppNoticeResp;
import com.kk.dict.net.netbean.AppConfigInfo;
import com.kk.dict.net.netbean.BlockLessonInfo;
import com.kk.dict.net.netbean.BlockLessonList;
import com.kk.dict.net.netbean.BlockLessonTag;
import com.kk.dict.net.netbean.BuyPrivilegeHistory;
import com.kk.dict.net.netbean.BuyPrivilegeList;
import com.kk.dict.net.netbean.BuyPrivilegeOrder;
import com.kk.dict.net.netbean.BuyPrivilegePackages;
import com.kk.dict.net.netbean.CizuJieshiBean;
import com.kk.dict.net.netbean.CizuSentenceBean;
import com.kk.dict.net.netbean.CommonResp;
import com.kk.dict.net.netbean.ConvertBasicBean;
import com.kk.dict.net.netbean.EBookCatalogResp;
import com.kk.dict.net.netbean.EBookContentResp;
import com.kk.dict.net.netbean.EBookResp;
import com.kk.dict.net.netbean.FoundDiscoveryResp;
import com.kk.dict.net.netbean.ImageUploadRet;
import com.kk.dict.net.netbean.LearningMaterialTagResp;
import com.kk.dict.net.netbean.LearningMaterialTopicResp;
import com.kk.dict.net.netbean.LessonActiveCode;
import com.kk.dict.net.netbean.LessonBannerInfo;
import com.kk.dict.net.netbean.LessonCoursePlayMark;
import com.kk.dict.net.netbean.LessonInfoResp;
import com.kk.dict.net.netbean.LessonPartnerInfo;
import com.kk.dict.net.netbean.LessonPlayInfo;
import com.kk.dict.net.netbean.MaterialBean;
import com.kk.dict.net.netbean.MaterialFavoriteCount;
import com.kk.dict.net.netbean.MaterialFavouriteCheckResp;
import com.kk.dict.net.netbean.MaterialHotTag;
import com.kk.dict.net.netbean.MaterialListResp;
import com.kk.dict.net.netbean.MaterialResBeanWrapper;
import com.kk.dict.net.netbean.MemberGoodNumber;
import com.kk.dict.net.netbean.MomentWordDetailList;
import com.kk.dict.net.netbean.PayPrivilegeOrderStatus;
import com.kk.dict.net.netbean.PhoneInfoFastResp;
import com.kk.dict.net.netbean.PhoneInfoResp;
import com.kk.dict.net.netbean.PoemGoodsArticleRet;
import com.kk.dict.net.netbean.PoemGoodsPosterRet;
import com.kk.dict.net.netbean.PoemRelateBean;
import com.kk.dict.net.netbean.ResultStatus;
import com.kk.dict.net.netbean.SearchWordBean;
import com.kk.dict.net.netbean.ServerTime;
import com.kk.dict.net.netbean.StudentWordList;
import com.kk.dict.net.netbean.StudyZiciNoteResp;
import com.kk.dict.net.netbean.StudyZiciResp;
import com.kk.dict.net.netbean.StudyZiciWordResp;
import com.kk.dict.net.netbean.TipRankBean;
import com.kk.dict.net.netbean.WordCalligraphyListResp;
import com.kk.dict.net.netbean.WordCommonCizuBean;
import com.kk.dict.net.netbean.WywJieshiBean;
import com.kk.dict.utils.OnlineCizuUtil;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Every path below has no leading slash, so Retrofit appends it to the path of whichever base URL
 * the client is built with instead of resolving it from the host root.
 */
@ServiceUrl(value = "https://api.dictservice.example/",
    debug = "http://testapi.dictservice.example/")
public interface DictApiService {
    /**
     * Retrofit leaves out any query parameter passed as null, so a null channel or version reaches
     * the server as an absent key rather than an empty one.
     */
    @GET("api/config/get.do")
    Observable<AppConfigInfo> getOnlineParam(@Query("app") String app, @Query("key") String key, @Query("version") String version, @Query("channel") String channel, @Query("platform") String platform);

    /**
     * Shares its path with getWordDetailWywKkc but sends only k and sign. The Cache-Control header
     * accepts a stored reply up to 900 seconds old, which is 15 minutes.
     */
    @GET("api/dict/zi")
    @Headers("Cache-Control: public, max-age=900")
    Observable<ConvertBasicBean<SearchWordBean>> wordSearchWys(@Query("k") String word, @Query("sign") String sign);

    /**
     * Same request as wordSearchWys plus flag. Because flag is a primitive it is always sent, 0
     * included, so the two methods never build the same URL and never share a cache entry.
     */
    @GET("api/dict/zi")
    @Headers("Cache-Control: public, max-age=900")
    Observable<ConvertBasicBean<SearchWordBean>> getWordDetailWywKkc(@Query("k") String word, @Query("sign") String sign, @Query("flag") int flag);

    /**
     * A max-age of 604800 seconds is seven days, so a changed status for the same word can go
     * unseen for up to a week.
     */
    @GET("api/dict/bihuaStatus")
    @Headers("Cache-Control: public, max-age=604800")
    Observable<ConvertBasicBean<ResultStatus>> getWordBihuaStatus(@Query("k") String word);

    /**
     * Keyed by ci rather than k, with a one-day window of 86400 seconds.
     */
    @GET("api/dict/hudongStatus")
    @Headers("Cache-Control: public, max-age=86400")
    Observable<ConvertBasicBean<ResultStatus>> getHudongStatus(@Query("ci") String word);

    @GET("api/dict/phrase")
    Observable<ConvertBasicBean<WordCommonCizuBean>> getWordRelatePhrase(@Query("zi") String word);

    /**
     * Paging uses the camel-case key pageSize, while the lesson and material lists send pagesize.
     * The server matches keys exactly, so a paging signature copied between methods must keep its
     * spelling. The reply is a bare response type with no ConvertBasicBean wrapper.
     */
    @GET("api/handwriting/get")
    Observable<WordCalligraphyListResp> getWordCalligraphyList(@Query("zi") String word, @Query("tp") String tab, @Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * Cached for seven days, the same as the stroke status, but keyed by zi.
     */
    @GET("api/handwriting/status")
    @Headers("Cache-Control: public, max-age=604800")
    Observable<ConvertBasicBean<ResultStatus>> getWordCalligraphyStatus(@Query("zi") String word);

    /**
     * Lesson detail and getLastLessonCourse take the same lessonId and app pair, while
     * getLessonPlayInfo also needs a courseId.
     */
    @GET("api/lesson/lessonDetail")
    Observable<ConvertBasicBean<LessonInfoResp>> getLessonDetail(@Query("lessonId") int lessonId, @Query("app") String app);

    @GET("api/lesson/getLastCourseId")
    Observable<ConvertBasicBean<LessonCoursePlayMark>> getLastLessonCourse(@Query("lessonId") int lessonId, @Query("app") String app);

    /**
     * Cached for three hours (10800 seconds). getLessonListOfBlock and getTagLessonList return the
     * same BlockLessonList type but send no cache header.
     */
    @GET("api/lesson/recomLesson")
    @Headers("Cache-Control: public, max-age=10800")
    Observable<ConvertBasicBean<BlockLessonList>> getRecommendLessonList(@Query("app") String app);

    @GET("api/lesson/blockList")
    Observable<ConvertBasicBean<BlockLessonInfo>> getLessonBlockList(@Query("app") String app);

    /**
     * page and pagesize are ints, so both are always sent; there is no way to leave them out and
     * fall back on server defaults.
     */
    @GET("api/lesson/blockLessonList")
    Observable<ConvertBasicBean<BlockLessonList>> getLessonListOfBlock(@Query("blockId") int blockId, @Query("page") int page, @Query("pagesize") int pageSize, @Query("app") String app);

    @GET("api/lesson/tagList")
    Observable<ConvertBasicBean<BlockLessonTag>> getLessonTagList(@Query("tagId") int tagId, @Query("app") String app);

    @GET("api/lesson/tagLessonList")
    Observable<ConvertBasicBean<BlockLessonList>> getTagLessonList(@Query("tagId") int tagId, @Query("page") int page, @Query("pagesize") int pageSize, @Query("app") String app);

    /**
     * A null keyword is dropped from the query string, so the server receives only the paging keys
     * and app.
     */
    @GET("api/lesson/search")
    Observable<ConvertBasicBean<BlockLessonList>> searchLesson(@Query("keyword") String keyword, @Query("page") int page, @Query("pagesize") int pageSize, @Query("app") String app);

    /**
     * Both ids are required primitives; sending 0 as courseId is still a real value to the server.
     */
    @GET("api/lesson/coursePlayerInfo")
    Observable<ConvertBasicBean<LessonPlayInfo>> getLessonPlayInfo(@Query("lessonId") int lessonId, @Query("courseId") int courseId, @Query("app") String app);

    /**
     * playTime is a long and progress an int, and both are sent as decimal text. The plain
     * CommonResp reply carries no order or data to follow up on.
     */
    @FormUrlEncoded
    @POST("api/lesson/reportLessonLog")
    Observable<CommonResp> reportLesson(@Field("lessonId") int lessonId, @Field("courseId") int courseId, @Field("coursePlayTime") long playTime, @Field("coursePlayProgress") int progress, @Field("app") String app);

    /**
     * Creates a lesson order. Its outcome is read through getLessonOrderStatus, which looks an
     * order up by its number. buyLessonEncrypt yields the same order type through the gateway
     * path.
     */
    @FormUrlEncoded
    @POST("api/lesson/buy")
    Observable<ConvertBasicBean<BuyPrivilegeOrder>> buyLesson(@Field("lessonId") int lessonId, @Field("paytype") String payType, @Field("phone") String phone, @Field("contact") String contact, @Field("app") String app);

    /**
     * Makes a single status lookup per subscription. Nothing here repeats it, so any waiting for a
     * final payment state is left to the subscriber.
     */
    @GET("api/lesson/orderStatus")
    Observable<ConvertBasicBean<PayPrivilegeOrderStatus>> getLessonOrderStatus(@Query("orderNo") String no, @Query("app") String app);

    @GET("api/lesson/adList")
    Observable<ConvertBasicBean<LessonBannerInfo>> getLessonBannerList(@Query("placeId") int placeId, @Query("app") String app);

    @GET("api/lesson/myLessonList")
    Observable<ConvertBasicBean<BlockLessonList>> myLessonList(@Query("page") int page, @Query("pagesize") int pagesize, @Query("app") String app);

    /**
     * Shares its path with searchMaterial. This variant sends no keyword, only range, paging, uuid
     * and app.
     */
    @GET("api/material/list")
    Observable<ConvertBasicBean<MaterialListResp.MaterialListBean>> getMaterialList(@Query("range") int range, @Query("page") int page, @Query("pagesize") int pagesize, @Query("uuid") String uuid, @Query("app") String app);

    @GET("api/material/topicList")
    Observable<ConvertBasicBean<LearningMaterialTopicResp>> getAllLearningMaterialTopic(@Query("page") int page, @Query("pagesize") int pagesize, @Query("app") String app);

    /**
     * Unlike the other material lists, this one returns the bare MaterialListResp instead of
     * MaterialListResp.MaterialListBean inside ConvertBasicBean, so its envelope is parsed
     * differently.
     */
    @GET("api/material/getTopicMaterialList")
    Observable<MaterialListResp> getLearningMaterialTopicDetail(@Query("topicId") int topicId, @Query("page") int page, @Query("pagesize") int pagesize, @Query("app") String app);

    @GET("api/material/get")
    Observable<ConvertBasicBean<MaterialBean>> getMaterialDetail(@Query("id") int id, @Query("uuid") String uuid, @Query("app") String app);

    /**
     * Hot tags are cached for three hours (10800 seconds).
     */
    @GET("api/material/hotTags")
    @Headers("Cache-Control: public, max-age=10800")
    Observable<ConvertBasicBean<MaterialHotTag>> getMaterialHotTags(@Query("app") String app);

    /**
     * size sets how many recommended topics are asked for; there is no paging here.
     */
    @GET("api/material/recommTopicList")
    Observable<ConvertBasicBean<LearningMaterialTopicResp>> getRecommendLearningMaterialTopic(@Query("size") int size, @Query("app") String app);

    /**
     * The methods call these entries tags, but the server paths call them bookmarks. Their ids
     * travel as bookmarkId in the methods below.
     */
    @GET("api/material/getFavouriteBookmarkList")
    Observable<ConvertBasicBean<LearningMaterialTagResp>> getFavouriteTagList(@Query("page") int page, @Query("pagesize") int pageSize, @Query("app") String app);

    @FormUrlEncoded
    @POST("api/material/addFavouriteBookmark")
    Observable<CommonResp> createFavouriteTagByName(@Field("name") String tagName, @Field("app") String app);

    /**
     * The argument is named tagId but goes out as bookmarkId, the same key used by
     * favoriteMaterial and getMaterialFavoriteList.
     */
    @FormUrlEncoded
    @POST("api/material/deleteFavouriteBookmark")
    Observable<CommonResp> deleteFavouriteTag(@Field("bookmarkId") int tagId, @Field("app") String app);

    /**
     * Adds one material, sent as id, to the bookmark given by bookmarkId.
     */
    @FormUrlEncoded
    @POST("api/material/addFavourite")
    Observable<CommonResp> favoriteMaterial(@Field("bookmarkId") int bookmarkId, @Field("id") int resId, @Field("uuid") String uuid, @Field("app") String app);

    /**
     * Several ids travel in the single ids string; how they are joined is up to the caller.
     */
    @FormUrlEncoded
    @POST("api/material/deleteFavourite")
    Observable<CommonResp> deleteFavoriteMaterial(@Field("bookmarkId") int bookmarkId, @Field("ids") String resIds, @Field("uuid") String uuid, @Field("app") String app);

    /**
     * Pages through the materials stored under one bookmark.
     */
    @GET("api/material/getFavouriteList")
    Observable<ConvertBasicBean<MaterialListResp.MaterialListBean>> getMaterialFavoriteList(@Query("bookmarkId") int bookmarkId, @Query("page") int page, @Query("pagesize") int pageSize, @Query("uuid") String uuid, @Query("app") String app);

    @GET("api/material/relate")
    Observable<ConvertBasicBean<MaterialListResp.MaterialListBean>> getMaterialRelate(@Query("id") int resId, @Query("uuid") String uuid, @Query("app") String app);

    /**
     * With a null keyword the key is dropped, and the request becomes identical to getMaterialList
     * called with the same range, paging, uuid and app.
     */
    @GET("api/material/list")
    Observable<ConvertBasicBean<MaterialListResp.MaterialListBean>> searchMaterial(@Query("keyword") String keyword, @Query("range") int range, @Query("page") int page, @Query("pagesize") int pagesize, @Query("uuid") String uuid, @Query("app") String app);

    @FormUrlEncoded
    @POST("api/material/share")
    Observable<CommonResp> shareMaterial(@Field("id") int resId, @Field("uuid") String uuid, @Field("app") String app);

    /**
     * getFavouriteCheckinCount and getMyStudyPlanCount return the same MaterialFavoriteCount type.
     */
    @GET("api/material/getFavouriteCount")
    Observable<ConvertBasicBean<MaterialFavoriteCount>> getMaterialFavoriteCount(@Query("bookmarkId") int bookmarkId, @Query("app") String app);

    @GET("api/material/getResDetail")
    Observable<ConvertBasicBean<MaterialResBeanWrapper>> getMaterialResDetail(@Query("resId") int resId, @Query("uuid") String uuid, @Query("app") String app);

    /**
     * Scoped by both bookmarkId and materialId, and paged with pagesize.
     */
    @GET("api/material/getFavouriteCheckinList")
    Observable<ConvertBasicBean<MaterialFavouriteCheckResp>> getFavouriteCheckinList(@Query("bookmarkId") int bookmarkId, @Query("materialId") int materialId, @Query("page") int page, @Query("pagesize") int pageSize, @Query("app") String app);

    @GET("api/material/getFavouriteCheckinCount")
    Observable<ConvertBasicBean<MaterialFavoriteCount>> getFavouriteCheckinCount(@Query("bookmarkId") int bookmarkId, @Query("app") String app);

    /**
     * checkin is an int form field. All four ints are always sent, so 0 cannot stand for an
     * omitted field.
     */
    @FormUrlEncoded
    @POST("api/material/checkin")
    Observable<CommonResp> materialCheckin(@Field("bookmarkId") int bookmarkId, @Field("materialId") int materialId, @Field("resId") int resId, @Field("checkin") int checkin, @Field("app") String app);

    /**
     * Shares its path with getStudyZiciNotes: here notes are keyed by resId, there by word.
     * Neither notebook method sends app.
     */
    @GET("api/notebook/getNotebookList")
    Observable<ConvertBasicBean<StudyZiciNoteResp>> getLearningMaterialNotes(@Query("resId") int resId, @Query("page") int page, @Query("pagesize") int pagesize);

    /**
     * Posts to the same path as addMyStudyZiciNote, told apart only by sending resId instead of
     * word. priv is always sent.
     */
    @FormUrlEncoded
    @POST("api/notebook/addNotebook")
    Observable<CommonResp> addLearningMaterialNote(@Field("resId") int resId, @Field("content") String note, @Field("priv") int priv);

    /**
     * Shares its path with getMyStudyZiciNote and is scoped by resId.
     */
    @GET("api/notebook/getMyNotebookList")
    Observable<ConvertBasicBean<StudyZiciNoteResp>> getMyLearningMaterialNote(@Query("resId") int resId, @Query("page") int page, @Query("pagesize") int pagesize);

    /**
     * Edits a note by notebookId; the notePriv argument goes out under the key priv.
     */
    @FormUrlEncoded
    @POST("api/notebook/updateNotebook")
    Observable<CommonResp> updateMyStudyNote(@Field("notebookId") int id, @Field("content") String content, @Field("priv") int notePriv);

    /**
     * Creates a material order, which queryMaterialOrderStatus later looks up by order number.
     */
    @FormUrlEncoded
    @POST("api/material/pay")
    Observable<ConvertBasicBean<BuyPrivilegeOrder>> payMaterialOrder(@Field("id") int resId, @Field("paytype") String payType, @Field("uuid") String uuid, @Field("app") String app);

    @GET("api/material/payOrderStatus")
    Observable<ConvertBasicBean<PayPrivilegeOrderStatus>> queryMaterialOrderStatus(@Query("orderNo") String no, @Query("app") String app);

    /**
     * feedback is sent under the key type and content under content, alongside the material id and
     * uuid.
     */
    @FormUrlEncoded
    @POST("api/material/feedback")
    Observable<CommonResp> feedbackMaterial(@Field("id") int resId, @Field("type") String feedback, @Field("content") String content, @Field("uuid") String uuid, @Field("app") String app);

    /**
     * addMyStudyPlan, updateMyStudyPlan and deleteMyStudyPlan send app, but the plan list, detail
     * and count calls do not.
     */
    @FormUrlEncoded
    @POST("api/plan/addPlan")
    Observable<CommonResp> addMyStudyPlan(@Field("name") String planName, @Field("app") String app);

    /**
     * Renames the plan given by planId.
     */
    @FormUrlEncoded
    @POST("api/plan/updatePlan")
    Observable<CommonResp> updateMyStudyPlan(@Field("planId") int planId, @Field("name") String planName, @Field("app") String app);

    /**
     * Removes the plan given by planId.
     */
    @FormUrlEncoded
    @POST("api/plan/deletePlan")
    Observable<CommonResp> deleteMyStudyPlan(@Field("planId") int planId, @Field("app") String app);

    /**
     * Only paging is sent; the plans returned are not narrowed by app.
     */
    @GET("api/plan/getPlanList")
    Observable<ConvertBasicBean<StudyZiciResp>> getMyStudyPlanList(@Query("page") int page, @Query("pagesize") int pagesize);

    /**
     * The single word argument goes out under the plural key words, the same key
     * deleteDetailFromMyStudyPlan uses.
     */
    @FormUrlEncoded
    @POST("api/plan/addPlanDetail")
    Observable<CommonResp> addDetailMyStudyPlan(@Field("planId") int planId, @Field("words") String word);

    /**
     * Removes the entries in words from the plan.
     */
    @FormUrlEncoded
    @POST("api/plan/deletePlanDetail")
    Observable<CommonResp> deleteDetailFromMyStudyPlan(@Field("planId") int planId, @Field("words") String word);

    /**
     * Pages through the words stored in one plan.
     */
    @GET("api/plan/getPlanDetailList")
    Observable<ConvertBasicBean<StudyZiciWordResp>> getMyStudyPlanDetail(@Query("planId") int planId, @Query("page") int page, @Query("pagesize") int pagesize);

    /**
     * Returns a MaterialFavoriteCount for one plan.
     */
    @GET("api/plan/getPlanDetailCount")
    Observable<ConvertBasicBean<MaterialFavoriteCount>> getMyStudyPlanCount(@Query("planId") int planId);

    /**
     * Unlike the add and delete calls, this one sends the singular key word, together with an int
     * checkin.
     */
    @FormUrlEncoded
    @POST("api/plan/checkin")
    Observable<CommonResp> checkinDetailMyStudyPlan(@Field("planId") int planId, @Field("word") String word, @Field("checkin") int checkin);

    /**
     * Same path as getLearningMaterialNotes, keyed by word instead of resId.
     */
    @GET("api/notebook/getNotebookList")
    Observable<ConvertBasicBean<StudyZiciNoteResp>> getStudyZiciNotes(@Query("word") String word, @Query("page") int page, @Query("pagesize") int pagesize);

    /**
     * Same path as addLearningMaterialNote, keyed by word.
     */
    @FormUrlEncoded
    @POST("api/notebook/addNotebook")
    Observable<CommonResp> addMyStudyZiciNote(@Field("word") String word, @Field("content") String note, @Field("priv") int priv);

    /**
     * Same path as getMyLearningMaterialNote, keyed by word.
     */
    @GET("api/notebook/getMyNotebookList")
    Observable<ConvertBasicBean<StudyZiciNoteResp>> getMyStudyZiciNote(@Query("word") String word, @Query("page") int page, @Query("pagesize") int pagesize);

    /**
     * The RequestBody is sent as it is, with no form encoding. The caller must build the body and
     * its content type, and the reply is a bare ImageUploadRet.
     */
    @POST("api/topic/uploadImg.do")
    Observable<ImageUploadRet> updateUserPortrait(@Body RequestBody requestBody);

    /**
     * Paged phrase explanations keyed by ci.
     */
    @GET("api/usercomplete/jieshiList")
    Observable<ConvertBasicBean<CizuJieshiBean>> getCizuJieshiList(@Query("ci") String word, @Query("page") int page, @Query("pagesize") int pageSize);

    /**
     * Paged example sentences keyed by ci.
     */
    @GET("api/usercomplete/sentenceList")
    Observable<ConvertBasicBean<CizuSentenceBean>> getCizuSentenceList(@Query("ci") String word, @Query("page") int page, @Query("pagesize") int pageSize);

    /**
     * Uses the key text instead of ci, as addWywJieshi does.
     */
    @GET("api/usercomplete/guhanyuList")
    Observable<ConvertBasicBean<WywJieshiBean>> getWywJieshiList(@Query("text") String word, @Query("page") int page, @Query("pagesize") int pageSize);

    /**
     * Sends the meaning argument under content.
     */
    @FormUrlEncoded
    @POST("api/usercomplete/addJieshi")
    Observable<CommonResp> addCizuJieshi(@Field("ci") String word, @Field("content") String meaning);

    /**
     * Sends the sentence argument under content.
     */
    @FormUrlEncoded
    @POST("api/usercomplete/addSentence")
    Observable<CommonResp> addCizuSentence(@Field("ci") String word, @Field("content") String sentence);

    @FormUrlEncoded
    @POST("api/usercomplete/addGuhanyu")
    Observable<CommonResp> addWywJieshi(@Field("text") String word, @Field("content") String meaning);

    /**
     * The path sits outside the api/ prefix and is cached for seven days. grade and term are ints
     * and are always sent.
     */
    @GET("yuwen/zi/list")
    @Headers("Cache-Control: public, max-age=604800")
    Observable<ConvertBasicBean<StudentWordList>> getStudentWordList(@Query("grade") int grade, @Query("term") int term);

    /**
     * Takes no parameters; the reply carries only the ServerTime data.
     */
    @GET("api/time")
    Observable<ConvertBasicBean<ServerTime>> getServerTime();

    /**
     * FormUrlEncoded after POST works the same as before it, since Retrofit reads method
     * annotations in any order.
     */
    @POST("api/auth/phoneBinding")
    @FormUrlEncoded
    Observable<CommonResp> bindPhoneByToken(@Field("umengToken") String token, @Field("sign") String sign, @Field("app") String app);

    /**
     * The count argument goes out as size.
     */
    @GET("api/auth/goodNumbers")
    Observable<ConvertBasicBean<MemberGoodNumber>> getGoodNumbers(@Query("size") int count, @Query("app") String app);

    /**
     * Form fields are written in parameter order, so app comes first in this body.
     */
    @FormUrlEncoded
    @POST("api/privilege/closeContract")
    Observable<CommonResp> closePrivilegeContract(@Field("app") String app, @Field("type") int type, @Field("sign") String sign);

    /**
     * Article detail is cached for three hours (10800 seconds) for each articleId.
     */
    @GET("api/goods/article")
    @Headers("Cache-Control: public, max-age=10800")
    Observable<ConvertBasicBean<PoemGoodsArticleRet>> getGoodsDetail(@Query("articleId") int articleId);

    /**
     * The poster is cached for three hours for each app value.
     */
    @GET("api/goods/poster")
    @Headers("Cache-Control: public, max-age=10800")
    Observable<ConvertBasicBean<PoemGoodsPosterRet>> getGoodsRecommend(@Query("app") String app);

    /**
     * Channel info for one lesson, looked up by lessonId and app.
     */
    @GET("api/lesson/lessonChannel")
    Observable<ConvertBasicBean<LessonPartnerInfo>> getPartnerLessonChannelInfo(@Query("lessonId") int lessonId, @Query("app") String app);

    /**
     * Returns a bare LessonActiveCode with no ConvertBasicBean wrapper.
     */
    @GET("api/lesson/activationCode")
    Observable<LessonActiveCode> getPartnerLessonActiveCode(@Query("lessonId") int lessonId, @Query("app") String app);

    /**
     * The parameter is named appId but is sent as range, and the reply is cached for three hours.
     */
    @GET("api/discovery/list")
    @Headers("Cache-Control: public, max-age=10800")
    Observable<ConvertBasicBean<FoundDiscoveryResp>> getDiscoveryList(@Query("range") int appId, @Query("app") String app);

    /**
     * Keyword search over explanations, returning the same CizuJieshiBean type as
     * getCizuJieshiList.
     */
    @GET("api/discovery/jieshi")
    Observable<ConvertBasicBean<CizuJieshiBean>> getDiscoveryJieshi(@Query("keyword") String keyword, @Query("page") int page, @Query("pagesize") int pageSize);

    /**
     * Returns the same CizuSentenceBean type as getCizuSentenceList.
     */
    @GET("api/discovery/sentence")
    Observable<ConvertBasicBean<CizuSentenceBean>> getDiscoverySentence(@Query("keyword") String keyword, @Query("page") int page, @Query("pagesize") int pageSize);

    /**
     * Paged like the other discovery searches.
     */
    @GET("api/discovery/dailyword")
    Observable<ConvertBasicBean<MomentWordDetailList>> getDiscoveryDailyWord(@Query("keyword") String keyword, @Query("page") int page, @Query("pagesize") int pageSize);

    /**
     * The sentence is sent under the single-letter key s.
     */
    @GET("api/poem/sentence")
    Observable<ConvertBasicBean<PoemRelateBean>> getPoemRelate(@Query("s") String sentence);

    /**
     * fee is an int form field. The resulting order is looked up through queryAppAwardOrderResult.
     */
    @FormUrlEncoded
    @POST("api/tip/payTip")
    Observable<ConvertBasicBean<BuyPrivilegeOrder>> createAppAwardOrder(@Field("fee") int fee, @Field("paytype") String paytype, @Field("app") String app);

    /**
     * This status lookup is a form POST, while the lesson and material order lookups are GET
     * queries.
     */
    @FormUrlEncoded
    @POST("api/tip/tipOrderStatus")
    Observable<ConvertBasicBean<PayPrivilegeOrderStatus>> queryAppAwardOrderResult(@Field("orderNo") String no, @Field("app") String app);

    /**
     * The order argument goes out as sort.
     */
    @GET("api/tip/tipRank")
    Observable<ConvertBasicBean<TipRankBean>> queryAppAwardRank(@Query("page") int page, @Query("pagesize") int pageSize, @Query("sort") int order);

    /**
     * Paging keys here are pageNo and pageSize, unlike the page and pagesize pair used elsewhere.
     */
    @FormUrlEncoded
    @POST("api/privilege/buyPrivilegeHistory")
    Observable<ConvertBasicBean<BuyPrivilegeHistory>> getPrivilegeHistoryList(@Field("pageNo") int pageNo, @Field("pageSize") int pageSize, @Field("app") String app);

    /**
     * A GET, while the other privilege calls here are form POSTs.
     */
    @GET("api/privilege/privilegePackage")
    Observable<ConvertBasicBean<BuyPrivilegePackages>> getPrivilegeList(@Query("type") int type, @Query("app") String app);

    /**
     * Looks up a privilege order by its number.
     */
    @FormUrlEncoded
    @POST("api/privilege/buyPrivilegeOrderStatus")
    Observable<ConvertBasicBean<PayPrivilegeOrderStatus>> queryPrivilegeOrderResult(@Field("orderNo") String no, @Field("app") String app);

    /**
     * app is the only field sent.
     */
    @FormUrlEncoded
    @POST("api/privilege/myPrivilegeList")
    Observable<ConvertBasicBean<BuyPrivilegeList>> getMinePrivilegeList(@Field("app") String app);

    /**
     * Creates a privilege order for packageId. Its status is read through
     * queryPrivilegeOrderResult.
     */
    @FormUrlEncoded
    @POST("api/privilege/buyPrivilege")
    Observable<ConvertBasicBean<BuyPrivilegeOrder>> createPrivilegeOrder(@Field("packageId") int packageId, @Field("paytype") String paytype, @Field("no") String no, @Field("app") String app);

    /**
     * The path is outside api/ and cached for one day (86400 seconds). The reply type is nested in
     * OnlineCizuUtil rather than wrapped in ConvertBasicBean.
     */
    @GET("cizu/detailType.do")
    @Headers("Cache-Control: public, max-age=86400")
    Observable<OnlineCizuUtil.CizuDetailResp> getCizuDetail(@Query("w") String word, @Query("fontSize") int fontSize, @Query("token") String token);

    /**
     * Sends id, uuid and app, the same fields as shareMaterial.
     */
    @FormUrlEncoded
    @POST("api/material/praise")
    Observable<CommonResp> praiseMaterial(@Field("id") int resId, @Field("uuid") String uuid, @Field("app") String app);

    /**
     * Returns a bare PhoneInfoFastResp rather than the PhoneInfoResp used by the other logins.
     */
    @POST("api/auth/fastPhoneLogin")
    @FormUrlEncoded
    Observable<PhoneInfoFastResp> fastPhoneLogin(@Field("token") String token, @Field("sign") String sign, @Field("app") String app);

    /**
     * Notices are cached for 15 minutes per app, channel and uuid.
     */
    @GET("api/notice/list")
    @Headers("Cache-Control: public, max-age=900")
    Observable<ConvertBasicBean<AppNoticeResp>> getNotice(@Query("app") String app, @Query("channel") String channel, @Query("uuid") String uuid);

    /**
     * The code goes out under auth, alongside phone, sign and app.
     */
    @FormUrlEncoded
    @POST("api/auth/phoneVerifyCodeLogin")
    Observable<PhoneInfoResp> phoneCodeLogin(@Field("phone") String phone, @Field("auth") String authCode, @Field("sign") String sign, @Field("app") String app);

    /**
     * This and the next eight methods post to one gateway path with a single data field. Because
     * the URL and body key are identical, the caller must encode the operation inside data; only
     * the declared return type differs, so picking the wrong method parses the reply into the
     * wrong class.
     */
    @FormUrlEncoded
    @POST("api/gateway/encrypt")
    Observable<CommonResp> updateUserInfoEncrypt(@Field("data") String data);

    /**
     * Gateway call whose reply is parsed as PhoneInfoResp.
     */
    @FormUrlEncoded
    @POST("api/gateway/encrypt")
    Observable<PhoneInfoResp> authCodeLoginEncrypt(@Field("data") String data);

    /**
     * Gateway call whose reply is parsed as PhoneInfoResp.
     */
    @FormUrlEncoded
    @POST("api/gateway/encrypt")
    Observable<PhoneInfoResp> phoneRegisterAuthEncrypt(@Field("data") String data);

    /**
     * Gateway call whose reply is parsed as PhoneInfoResp.
     */
    @FormUrlEncoded
    @POST("api/gateway/encrypt")
    Observable<PhoneInfoResp> phoneRegisterValidateEncrypt(@Field("data") String data);

    /**
     * Gateway call whose reply is parsed as PhoneInfoResp.
     */
    @FormUrlEncoded
    @POST("api/gateway/encrypt")
    Observable<PhoneInfoResp> phoneRegisterEncrypt(@Field("data") String data);

    /**
     * Gateway call whose reply is parsed as PhoneInfoResp.
     */
    @FormUrlEncoded
    @POST("api/gateway/encrypt")
    Observable<PhoneInfoResp> phoneLoginEncrypt(@Field("data") String data);

    /**
     * Gateway call whose reply is parsed as PhoneInfoResp.
     */
    @FormUrlEncoded
    @POST("api/gateway/encrypt")
    Observable<PhoneInfoResp> alterPasswordEncrypt(@Field("data") String data);

    /**
     * Gateway call whose reply is read as a plain CommonResp.
     */
    @FormUrlEncoded
    @POST("api/gateway/encrypt")
    Observable<CommonResp> bindPhoneEncrypt(@Field("data") String data);

    /**
     * Gateway call whose reply is parsed as an order wrapped in ConvertBasicBean, the same type
     * buyLesson returns.
     */
    @FormUrlEncoded
    @POST("api/gateway/encrypt")
    Observable<ConvertBasicBean<BuyPrivilegeOrder>> buyLessonEncrypt(@Field("data") String data);

    /**
     * classify is an int, while bookType is a String sent as range; a null bookType drops the
     * range key.
     */
    @GET("api/ebook/list")
    Observable<ConvertBasicBean<EBookResp>> getEBookList(@Query("classify") int classify, @Query("range") String bookType, @Query("page") int page, @Query("pagesize") int pageSize);

    /**
     * Returns the catalog of one book; getEBookContent then needs both the ebookId and a
     * catalogId.
     */
    @GET("api/ebook/catalog")
    Observable<ConvertBasicBean<EBookCatalogResp>> getEBookCatalog(@Query("ebookId") int ebookId);

    /**
     * Both ids are ints and are always sent.
     */
    @GET("api/ebook/content")
    Observable<ConvertBasicBean<EBookContentResp>> getEBookContent(@Query("ebookId") int ebookId, @Query("catalogId") int catalogId);

    /**
     * Four form fields; eventType is an int and the rest are strings, which are omitted when null.
     */
    @FormUrlEncoded
    @POST("api/log/event")
    Observable<CommonResp> reportLogEvent(@Field("eventType") int type, @Field("channel") String channel, @Field("version") String version, @Field("appId") String appId);

    /**
     * op is an int, always sent; param is passed through as a single string.
     */
    @FormUrlEncoded
    @POST("api/log/ios")
    Observable<CommonResp> reportMember(@Field("op") int op, @Field("uuid") String uuid, @Field("param") String param, @Field("appId") String appId);
}
