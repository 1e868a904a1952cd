/*
 * Declares the Retrofit endpoints of the app: static files fetched by full address through @Url,
 * form-encoded POSTs whose Map entries become fields, a few GETs with @Query parameters, and
 * multipart uploads. Relative paths such as api/..., mall/... and log/... have no leading slash,
 * so Retrofit appends them to the base URL's path. Every method returns a Retrofit Call that the
 * caller must execute or enqueue; each Call runs once and needs clone() to repeat. Responses
 * become NetResponseObject, NetResponseObjectArray or a raw String through the converters
 * registered on the Retrofit instance.
 */
package com.tornerex.pingchang.http.retrofit.inf;

import com.tornerex.pingchang.beans.ADynamicsItem;
import com.tornerex.pingchang.beans.AFileItem;
import com.tornerex.pingchang.beans.AHomePageItem;
import com.tornerex.pingchang.beans.ARecomdList;
import com.tornerex.pingchang.beans.AdPicItem;
import com.tornerex.pingchang.beans.AddrInfo;
import com.tornerex.pingchang.beans.AddrInfoItem;
import com.tornerex.pingchang.beans.AdvertDataVo;
import com.tornerex.pingchang.beans.AdvertSpecialVo;
import com.tornerex.pingchang.beans.AnchorList;
import com.tornerex.pingchang.beans.AttitudesBean;
import com.tornerex.pingchang.beans.BranchBean;
import com.tornerex.pingchang.beans.ChatItem;
import com.tornerex.pingchang.beans.ChooseCityVo;
import com.tornerex.pingchang.beans.ConvertRecordBean;
import com.tornerex.pingchang.beans.FCityItem;
import com.tornerex.pingchang.beans.FCityState;
import com.tornerex.pingchang.beans.FComment;
import com.tornerex.pingchang.beans.FLive;
import com.tornerex.pingchang.beans.FLiveDy;
import com.tornerex.pingchang.beans.FNews;
import com.tornerex.pingchang.beans.FOrganDetail;
import com.tornerex.pingchang.beans.FProgram;
import com.tornerex.pingchang.beans.FRebellion;
import com.tornerex.pingchang.beans.FScribeState;
import com.tornerex.pingchang.beans.FSubscribe;
import com.tornerex.pingchang.beans.FUsers;
import com.tornerex.pingchang.beans.FVersionInfo;
import com.tornerex.pingchang.beans.FocusColumn;
import com.tornerex.pingchang.beans.Gallery;
import com.tornerex.pingchang.beans.GalleryBean;
import com.tornerex.pingchang.beans.GoodsBeanInfo;
import com.tornerex.pingchang.beans.GovBean;
import com.tornerex.pingchang.beans.GovDetailBean;
import com.tornerex.pingchang.beans.HighRiseBean;
import com.tornerex.pingchang.beans.HomePopular;
import com.tornerex.pingchang.beans.IntegralAddBean;
import com.tornerex.pingchang.beans.InvitationRuleVo;
import com.tornerex.pingchang.beans.LicenseKeyItem;
import com.tornerex.pingchang.beans.LiveAdvance;
import com.tornerex.pingchang.beans.LiveItem;
import com.tornerex.pingchang.beans.LookBackBean;
import com.tornerex.pingchang.beans.LookBackDateBean;
import com.tornerex.pingchang.beans.MessageListVo;
import com.tornerex.pingchang.beans.MessageStateBean;
import com.tornerex.pingchang.beans.NewsClickBean;
import com.tornerex.pingchang.beans.NewsDate;
import com.tornerex.pingchang.beans.NewsItem;
import com.tornerex.pingchang.beans.NewsListClickVo;
import com.tornerex.pingchang.beans.PrizeImage;
import com.tornerex.pingchang.beans.RebllionCommitResult;
import com.tornerex.pingchang.beans.ReplyDetail;
import com.tornerex.pingchang.beans.ResidualIntegral;
import com.tornerex.pingchang.beans.SearchKeyWords;
import com.tornerex.pingchang.beans.SearchResult;
import com.tornerex.pingchang.beans.ServiceCityListVo;
import com.tornerex.pingchang.beans.ServiceConfigBean;
import com.tornerex.pingchang.beans.ServiceVo;
import com.tornerex.pingchang.beans.SignInfo;
import com.tornerex.pingchang.beans.SingleResult;
import com.tornerex.pingchang.beans.SpecialInfo;
import com.tornerex.pingchang.beans.TodayNews;
import com.tornerex.pingchang.beans.TopicVo;
import com.tornerex.pingchang.beans.TvLivingList;
import com.tornerex.pingchang.beans.UserInfoBean;
import com.tornerex.pingchang.beans.VoteInfo;
import com.tornerex.pingchang.beans.VoteOption;
import com.tornerex.pingchang.beans.WPBuildingBean;
import com.tornerex.pingchang.http.NetResponseObject;
import com.tornerex.pingchang.http.NetResponseObjectArray;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * 接口定义，同一接口用于三个地址: 主接口(api/...)、商城(mall/...)、日志(log/...)。
 * 静态数据(@Url)为完整的 .json 地址; 带参数表的请求均为表单 POST; 返回 {"rs":200,"error":"","data":...}
 */
public interface NetRetrofitInfs {

    /* 通用请求(无调用方; Retrofit不接受带类型变量的返回值, 调用时会报错) */
    @GET
    <T> Call<NetResponseObject<T>> getObjNullParam(@Url String url);

    @GET
    <T> Call<NetResponseObject<T>> getObjNullParamP(@Url String url);

    @GET
    <T> Call<NetResponseObjectArray<T>> getArrayNullParam(@Url String url);

    @GET
    <T> Call<NetResponseObjectArray<T>> getArrayNullParamP(@Url String url);

    @POST
    <T> Call<NetResponseObject<T>> postObjNullParam(@Url String url);

    @FormUrlEncoded
    @POST
    <T> Call<NetResponseObject<T>> postObjParam(@Url String url, @FieldMap Map<String, Object> params);

    @POST
    <T> Call<NetResponseObjectArray<T>> postArrayNullParam(@Url String url);

    @FormUrlEncoded
    @POST
    <T> Call<NetResponseObjectArray<T>> postArrayParam(@Url String url, @FieldMap Map<String, Object> params);

    /* 静态JSON文件(完整地址, 分页为 x_<page>.json) */
    @GET
    Call<NetResponseObjectArray<FocusColumn>> getChannelArray(@Url String url);

    @GET
    Call<NetResponseObjectArray<NewsItem>> getNewsArray(@Url String url);

    @GET
    Call<NetResponseObjectArray<NewsDate>> getNewsDate(@Url String url);

    /**
     * Takes any address, so the caller decides which file is read; Retrofit itself does no paging.
     */
    @GET
    Call<NetResponseObjectArray<LiveItem>> getLiveArray(@Url String url);

    /**
     * Same signature and element type as getLiveArray; for a paged file the caller puts the page
     * number into the address, e.g. page 3 gives an address ending in _3.json.
     */
    @GET
    Call<NetResponseObjectArray<LiveItem>> getLiveListPage(@Url String url);

    /**
     * Single-object wrapper, so validity is only the null check of NetResponseObject.isDataValued.
     */
    @GET
    Call<NetResponseObject<HighRiseBean>> getHighRiseList(@Url String url);

    /**
     * getProgramArray, getProgramList and getLookBackNewsArray share the FProgram element type and
     * differ only in the address passed.
     */
    @GET
    Call<NetResponseObjectArray<FProgram>> getProgramArray(@Url String url);

    @GET
    Call<NetResponseObjectArray<FProgram>> getProgramList(@Url String url);

    /**
     * The element type ADynamicsItem is also returned by getTimelineList and
     * getMyAnchorDynamicList through form POSTs.
     */
    @GET
    Call<NetResponseObjectArray<ADynamicsItem>> getDynamicsPage(@Url String url);

    /**
     * Same FRebellion element type as getTopiciscloseList and getWenzheng.
     */
    @GET
    Call<NetResponseObjectArray<FRebellion>> getRebellionArray(@Url String url);

    /**
     * TvLivingList arrives as one object in data, not as an array.
     */
    @GET
    Call<NetResponseObject<TvLivingList>> getTvLivingList(@Url String url);

    @GET
    Call<NetResponseObject<FLive>> getLiveInfo(@Url String url);

    @GET
    Call<NetResponseObject<AnchorList>> getAnchorList(@Url String url);

    @GET
    Call<NetResponseObject<AHomePageItem>> getAHomePageList(@Url String url);

    @GET
    Call<NetResponseObject<ARecomdList>> getRecommList(@Url String url);

    @GET
    Call<NetResponseObject<FCityItem>> getStateList(@Url String url);

    @GET
    Call<NetResponseObject<FOrganDetail>> getOrganList(@Url String url);

    @GET
    Call<NetResponseObject<TodayNews>> getTodayNews(@Url String url);

    @GET
    Call<NetResponseObject<SpecialInfo>> getSpecial(@Url String url);

    @GET
    Call<NetResponseObjectArray<FSubscribe>> getSubscribeListPage(@Url String url);

    @GET
    Call<NetResponseObject<AdPicItem>> getAdList(@Url String url);

    /**
     * Single FVersionInfo object; isDataValued is false when data is missing or null.
     */
    @GET
    Call<NetResponseObject<FVersionInfo>> getVersion(@Url String url);

    @GET
    Call<NetResponseObject<AdvertDataVo>> getAdInfo(@Url String url);

    @GET
    Call<NetResponseObject<FNews>> getNewsInfo(@Url String url);

    @GET
    Call<NetResponseObject<HomePopular>> getHomePopular(@Url String url);

    @GET
    Call<NetResponseObject<ServiceConfigBean>> getServiceConfig(@Url String url);

    @GET
    Call<NetResponseObject<ChooseCityVo>> getCityList(@Url String url);

    @GET
    Call<NetResponseObject<Gallery>> getGallery(@Url String url);

    /**
     * Array form of the gallery data, unlike getGallery, which parses one Gallery object.
     */
    @GET
    Call<NetResponseObjectArray<GalleryBean>> getGalleryArray(@Url String url);

    @GET
    Call<NetResponseObjectArray<LookBackBean>> getLookBackNewsProgramList(@Url String url);

    /**
     * A single object, whereas getLookBackNewsProgramList returns an array of LookBackBean.
     */
    @GET
    Call<NetResponseObject<LookBackDateBean>> getLookBackNewsDate(@Url String url);

    @GET
    Call<NetResponseObjectArray<WPBuildingBean>> getWPBuildingArray(@Url String url);

    @GET
    Call<NetResponseObjectArray<FProgram>> getLookBackNewsArray(@Url String url);

    /* 静态HTML/文本内容, 原样返回 */
    @GET
    Call<String> getStringContent(@Url String url);

    /* 通用操作: method 为 sendCommentToNews, reviseUserNickName, accountBound, accountUnBound, getAuthCode, sendAccountInvite, delAnchorTimeLine 等 */
    @FormUrlEncoded
    @POST("api/do/{method}")
    Call<NetResponseObject<SingleResult>> postGetSingle(@Path("method") String method, @FieldMap Map<String, Object> params);

    /* 用户 */
    @FormUrlEncoded
    @POST("api/user/login")
    Call<NetResponseObject<FUsers>> postLogin(@FieldMap Map<String, Object> params);

    /* multipart: 表单字段 + 文件 avatar */
    @POST("api/user/avatar")
    Call<NetResponseObject<SingleResult>> modifyAvatar(@Body MultipartBody body);

    /* 新闻 */
    @GET("api/news/relate")
    Call<NetResponseObjectArray<NewsItem>> getRelateNews(@Query("keyword") String keyword, @Query("id") String id, @Query("siteNumber") String siteNumber);

    /**
     * Overload that sends the same three query values to the caller's address instead of
     * api/news/relate; Retrofit adds each with the right separator, so keyword "a", id "7" and
     * siteNumber "1" append keyword=a&id=7&siteNumber=1 after ? or after an existing query, and a
     * null value is simply left out.
     */
    @GET
    Call<NetResponseObjectArray<NewsItem>> getRelateNews(@Url String url, @Query("keyword") String keyword, @Query("id") String id, @Query("siteNumber") String siteNumber);

    /**
     * Each map entry becomes one form field holding the value's string form; a null value makes
     * Retrofit throw when the request is built, so callers must leave absent fields out of the
     * map.
     */
    @FormUrlEncoded
    @POST("api/news/shortvideo/list")
    Call<NetResponseObjectArray<NewsItem>> getShortVideos(@FieldMap Map<String, Object> params);

    /* 点击量 */
    @FormUrlEncoded
    @POST("api/click/get")
    Call<NetResponseObject<NewsClickBean>> getNewOrLivingClick(@FieldMap Map<String, Object> params);

    /**
     * Returns a SingleResult rather than the NewsClickBean that getNewOrLivingClick reads.
     */
    @FormUrlEncoded
    @POST("api/click/add")
    Call<NetResponseObject<SingleResult>> addNewOrLivingClick(@FieldMap Map<String, Object> params);

    /* JSON请求体 {"newsIds":[{"id":..,"type":..}]} */
    @POST("api/click/views")
    Call<NetResponseObject<NewsListClickVo>> getViewsList(@Body RequestBody body);

    /* 投票 */
    @FormUrlEncoded
    @POST("api/vote/info")
    Call<NetResponseObject<VoteInfo>> getVoteInfo(@FieldMap Map<String, Object> params);

    /**
     * Same form POST as the fixed-path getVoteInfo, but the whole address comes from the argument,
     * so the api/vote/info path is not applied.
     */
    @FormUrlEncoded
    @POST
    Call<NetResponseObject<VoteInfo>> getVoteInfo(@Url String url, @FieldMap Map<String, Object> params);

    /**
     * The answer is an array of VoteOption, not the single VoteInfo of getVoteInfo.
     */
    @FormUrlEncoded
    @POST("api/vote/commit")
    Call<NetResponseObjectArray<VoteOption>> accountVote(@FieldMap Map<String, Object> params);

    /* 评论 */
    @GET("api/comment/list")
    Call<NetResponseObjectArray<FComment>> getCommentList(@Query("busId") String busId, @Query("typeId") int typeId, @Query("capacity") int capacity, @Query("index") int index);

    /**
     * Overload sending the same query to the caller's address. The three ints are primitives, so
     * they are always present: busId "12", typeId 1, capacity 20 and index 0 give
     * ?busId=12&typeId=1&capacity=20&index=0, while a null busId is left out.
     */
    @GET
    Call<NetResponseObjectArray<FComment>> getCommentList(@Url String url, @Query("busId") String busId, @Query("typeId") int typeId, @Query("capacity") int capacity, @Query("index") int index);

    /* 直播 */
    @GET("api/live/chat/list")
    Call<NetResponseObjectArray<ChatItem>> getLiveChatList(@Query("id") String id);

    /**
     * A null id is dropped from the query string instead of being sent as empty.
     */
    @GET
    Call<NetResponseObjectArray<ChatItem>> getLiveChatList(@Url String url, @Query("id") String id);

    @GET("api/live/dynamic/list")
    Call<NetResponseObjectArray<FLiveDy>> getLiveDynamicList(@Query("id") String id);

    /**
     * Only the address differs from the fixed-path overload above; the id query is added the same
     * way.
     */
    @GET
    Call<NetResponseObjectArray<FLiveDy>> getLiveDynamicList(@Url String url, @Query("id") String id);

    /**
     * Form POST whose map is sent as fields; the reply parses as one LiveAdvance object.
     */
    @FormUrlEncoded
    @POST("api/live/config")
    Call<NetResponseObject<LiveAdvance>> getLiveConfig(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("api/live/licensekey")
    Call<NetResponseObject<LicenseKeyItem>> getLicensekey(@FieldMap Map<String, Object> params);

    /* 主播/动态 */
    @FormUrlEncoded
    @POST("api/anchor/timeline/list")
    Call<NetResponseObjectArray<ADynamicsItem>> getTimelineList(@FieldMap Map<String, Object> params);

    /**
     * Uses the timeline/mine path but parses the same ADynamicsItem elements as getTimelineList.
     */
    @FormUrlEncoded
    @POST("api/anchor/timeline/mine")
    Call<NetResponseObjectArray<ADynamicsItem>> getMyAnchorDynamicList(@FieldMap Map<String, Object> params);

    /**
     * Parses NewsItem elements, the same type the news list getters return.
     */
    @FormUrlEncoded
    @POST("api/anchor/news/list")
    Call<NetResponseObjectArray<NewsItem>> getAnchorRelateNewsList(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("api/anchor/doc/list")
    Call<NetResponseObjectArray<AFileItem>> getRadioHostDoc(@FieldMap Map<String, Object> params);

    /**
     * Adds a timeline entry; deleting one goes through postGetSingle with delAnchorTimeLine, not
     * through a dedicated method.
     */
    @FormUrlEncoded
    @POST("api/anchor/timeline/add")
    Call<NetResponseObject<SingleResult>> postAnchor(@FieldMap Map<String, Object> params);

    /**
     * Returns only a SingleResult; attitude data is read separately through getAttitudes.
     */
    @FormUrlEncoded
    @POST("api/dynamic/up")
    Call<NetResponseObject<SingleResult>> doUp(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("api/dynamic/attitudes")
    Call<NetResponseObject<AttitudesBean>> getAttitudes(@FieldMap Map<String, Object> params);

    /* 爆料/问政/话题 */
    @FormUrlEncoded
    @POST("api/rebellion/commit")
    Call<NetResponseObject<RebllionCommitResult>> postRebellion(@FieldMap Map<String, Object> params);

    /**
     * Posts to api/rebellion/list and parses FRebellion elements, the type getRebellionArray reads
     * from a static file.
     */
    @FormUrlEncoded
    @POST("api/rebellion/list")
    Call<NetResponseObjectArray<FRebellion>> getTopiciscloseList(@FieldMap Map<String, Object> params);

    /**
     * Same FRebellion element type as getTopiciscloseList, under the wenzheng path.
     */
    @FormUrlEncoded
    @POST("api/wenzheng/list")
    Call<NetResponseObjectArray<FRebellion>> getWenzheng(@FieldMap Map<String, Object> params);

    /**
     * Shares RebllionCommitResult with postRebellion; only the path differs.
     */
    @FormUrlEncoded
    @POST("api/wenzheng/commit")
    Call<NetResponseObject<RebllionCommitResult>> postWenzheng(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("api/wenzheng/reply")
    Call<NetResponseObject<ReplyDetail>> getReplyDetail(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("api/wenzheng/branch")
    Call<NetResponseObject<BranchBean>> getBranch(@FieldMap Map<String, Object> params);

    /**
     * TopicVo comes back as one object in data, not as an array.
     */
    @FormUrlEncoded
    @POST("api/topic/list")
    Call<NetResponseObject<TopicVo>> getTopicList(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("api/topic/prize")
    Call<NetResponseObject<PrizeImage>> getPrizeImg(@FieldMap Map<String, Object> params);

    /* 上传: type 为 uploadingPictures (字段 siteNumber + 文件 imageData...) 或 uploadingVideos (查询参数 siteNumber + 文件 videoData) */
    @POST("api/upload/{type}")
    Call<NetResponseObject<SingleResult>> uploading(@Path("type") String type, @Body MultipartBody body);

    @Multipart
    @POST("api/upload/{type}")
    Call<NetResponseObject<SingleResult>> uploading2(@Path("type") String type, @QueryMap Map<String, Object> params, @Part MultipartBody.Part file);

    /* 机构/政务 */
    @FormUrlEncoded
    @POST("api/organ/user/list")
    Call<NetResponseObjectArray<FCityState>> getUserOrganList(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("api/organ/subscribe")
    Call<NetResponseObject<FScribeState>> getSubscribeState(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("api/organ/info")
    Call<NetResponseObject<GovDetailBean>> getOrgInfos(@FieldMap Map<String, Object> params);

    /**
     * GovBean is a single object even under a list path, so validity is the null check only.
     */
    @FormUrlEncoded
    @POST("api/gov/list")
    Call<NetResponseObject<GovBean>> getGovList(@FieldMap Map<String, Object> params);

    /* 搜索 */
    @FormUrlEncoded
    @POST("api/search/result")
    Call<NetResponseObject<SearchResult>> getSearchResult(@FieldMap Map<String, Object> params);

    /**
     * Same SearchResult type as getSearchResult; only the path differs.
     */
    @FormUrlEncoded
    @POST("api/search/fulltext")
    Call<NetResponseObject<SearchResult>> keywordOptionSearchFulltext(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("api/search/hotkeyword")
    Call<NetResponseObject<SearchKeyWords>> getHotKeyword(@FieldMap Map<String, Object> params);

    /* 广告 */
    @FormUrlEncoded
    @POST("api/advert/special/list")
    Call<NetResponseObject<AdvertSpecialVo>> findAdvertSpecialList(@FieldMap Map<String, Object> params);

    /* 商城(mall 地址) */
    @FormUrlEncoded
    @POST("mall/message/state")
    Call<NetResponseObject<MessageStateBean>> postGetMessageState(@FieldMap Map<String, Object> params);

    /**
     * The mall paths are relative like the api ones, so they go to whatever base URL the Retrofit
     * instance was built with.
     */
    @FormUrlEncoded
    @POST("mall/message/list")
    Call<NetResponseObject<MessageListVo>> postGetMessageList(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("mall/message/clean")
    Call<NetResponseObject<SingleResult>> postCleanMessage(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("mall/message/read")
    Call<NetResponseObject<SingleResult>> postSetReadMessage(@FieldMap Map<String, Object> params);

    /**
     * Returns an IntegralAddBean object rather than a SingleResult.
     */
    @FormUrlEncoded
    @POST("mall/integral/add")
    Call<NetResponseObject<IntegralAddBean>> postAddIntegral(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("mall/user/info")
    Call<NetResponseObject<UserInfoBean>> postGetUserData(@FieldMap Map<String, Object> params);

    /**
     * Plain GET with query values: index is a primitive and always sent, e.g. index 2 adds
     * index=2, while a null userId or token is left out.
     */
    @GET("mall/order/list")
    Call<NetResponseObjectArray<ConvertRecordBean>> getOrderList(@Query("userId") String userId, @Query("index") int index, @Query("token") String token);

    @FormUrlEncoded
    @POST("mall/order/add")
    Call<NetResponseObject<ResidualIntegral>> addGoodsOrder(@FieldMap Map<String, Object> params);

    /**
     * GET with query values rather than form fields, so a null userId or token is dropped, not
     * rejected.
     */
    @GET("mall/sign/info")
    Call<NetResponseObject<SignInfo>> getSignInfo(@Query("userId") String userId, @Query("token") String token);

    @GET("mall/addr/list")
    Call<NetResponseObjectArray<AddrInfo>> getAddrList(@Query("userId") String userId, @Query("token") String token);

    /**
     * Replies with one AddrInfoItem, unlike setDefaultAddr, which only returns a SingleResult.
     */
    @FormUrlEncoded
    @POST("mall/addr/add")
    Call<NetResponseObject<AddrInfoItem>> addAddrInfo(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("mall/addr/default")
    Call<NetResponseObject<SingleResult>> setDefaultAddr(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("mall/invite/check")
    Call<NetResponseObject<SingleResult>> checkInvitationCode(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("mall/service/data")
    Call<NetResponseObject<ServiceVo>> getServiceData(@FieldMap Map<String, Object> params);

    @GET
    Call<NetResponseObject<GoodsBeanInfo>> getCommodityInfo(@Url String url);

    @GET
    Call<NetResponseObject<InvitationRuleVo>> getInvitationRuleList(@Url String url);

    @GET
    Call<NetResponseObject<ServiceCityListVo>> getServiceCityList(@Url String url);

    /* 日志(log 地址) */
    @FormUrlEncoded
    @POST("log/operate/add")
    Call<NetResponseObject<SingleResult>> addUserOperate(@FieldMap Map<String, Object> params);

    /**
     * Both log calls get only a SingleResult back; their map entries follow the same form-field
     * rules.
     */
    @FormUrlEncoded
    @POST("log/online/add")
    Call<NetResponseObject<SingleResult>> addUserOnline(@FieldMap Map<String, Object> params);
}
