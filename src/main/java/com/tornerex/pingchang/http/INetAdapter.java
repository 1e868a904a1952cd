/*
 * Declares the app's network operations. Each starts a request, returns the retrofit Call so the
 * caller can cancel it, and delivers the parsed result through an INetCallback. Most responses use
 * one of two wrappers: NetResponseObject<T>, paired with a callback typed on T, and
 * NetResponseObjectArray<T>, paired with a callback typed on List<T>. The five generic methods
 * take no owner string, while every named method takes ownerString first. Methods with a posturl
 * let the caller pick the endpoint; the others take only arguments, so the endpoint is chosen by
 * the implementation.
 */
package com.tornerex.pingchang.http;

import android.support.v4.util.ArrayMap;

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
import com.tornerex.pingchang.beans.ContentImage;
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

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import retrofit2.Call;

/**
 * 网络请求的接口，每个方法发起一个异步请求，结果通过callback返回(仅在ownerString对应的页面存活时)
 */
public interface INetAdapter {

    <T> Call<NetResponseObject<T>> getObj(String posturl, boolean isHole, INetCallback<T> callback);

    <T> Call<NetResponseObjectArray<T>> getArray(String posturl, boolean isHole, INetCallback<List<T>> callback);

    <T> Call<NetResponseObject<T>> getObjPost(String posturl, Map<String, Object> param, INetCallback<T> callback);

    <T> Call<?> getArrayPostPage(String posturl, Map<String, Object> param, INetCallback<NetResponseObjectArray<T>> callback);

    /**
     * Sends the request to the caller's posturl. Because the response is an array wrapper, the
     * callback is handed a List of FocusColumn rather than the wrapper itself.
     */
    Call<NetResponseObjectArray<FocusColumn>> getChannelArray(String ownerString, String posturl, INetCallback<List<FocusColumn>> callbackTemp);

    /**
     * Same shape as getChannelArray, but for NewsItem lists. There is no page argument, so posturl
     * alone decides what is loaded.
     */
    Call<NetResponseObjectArray<NewsItem>> getNewsArray(String ownerString, String posturl, INetCallback<List<NewsItem>> callbackTemp);

    Call<NetResponseObjectArray<NewsDate>> getNewsDateArray(String ownerString, String posturl, INetCallback<List<NewsDate>> callbackTemp);

    /**
     * Paged variant: page is passed apart from posturl, so the same base URL can be reused for
     * each page the caller asks for.
     */
    Call<NetResponseObjectArray<NewsItem>> getNewsPage(String ownerString, String posturl, int page, INetCallback<List<NewsItem>> callbackTemp);

    Call<NetResponseObjectArray<LiveItem>> getLiveArray(String ownerString, String posturl, INetCallback<List<LiveItem>> callbackTemp);

    /**
     * Uses the object wrapper, so the callback receives one HighRiseBean, not a list.
     */
    Call<NetResponseObject<HighRiseBean>> getHighRiseList(String ownerString, String posturl, INetCallback<HighRiseBean> callbackTemp);

    Call<NetResponseObjectArray<FProgram>> getProgramArray(String ownerString, String posturl, INetCallback<List<FProgram>> callbackTemp);

    /**
     * Paged like getNewsPage, yielding an ADynamicsItem list for the given page.
     */
    Call<NetResponseObjectArray<ADynamicsItem>> getDynamicsPage(String ownerString, String posturl, int page, INetCallback<List<ADynamicsItem>> callbackTemp);

    /**
     * Paged list of FRebellion entries; getWenzheng and getTopiciscloseList return the same type
     * from map parameters instead.
     */
    Call<NetResponseObjectArray<FRebellion>> getRebellionPage(String ownerString, String posturl, int page, INetCallback<List<FRebellion>> callbackTemp);

    Call<NetResponseObject<TvLivingList>> getTvLivingList(String ownerString, String posturl, INetCallback<TvLivingList> callback);

    Call<NetResponseObject<FLive>> getLiveInfo(String ownerString, String posturl, INetCallback<FLive> callback);

    Call<NetResponseObject<AnchorList>> getAnchorList(String ownerString, String posturl, INetCallback<AnchorList> callback);

    /**
     * Takes a page number but uses the object wrapper, so each page arrives as one AHomePageItem
     * rather than a List.
     */
    Call<NetResponseObject<AHomePageItem>> getAHomePageList(String ownerString, String posturl, int page, INetCallback<AHomePageItem> callback);

    Call<NetResponseObject<ARecomdList>> getRecommList(String ownerString, String posturl, int page, INetCallback<ARecomdList> callback);

    /**
     * Has the same return type as getProgramArray, plus a page argument.
     */
    Call<NetResponseObjectArray<FProgram>> getProgramList(String ownerString, String posturl, int page, INetCallback<List<FProgram>> callbackTemp);

    Call<NetResponseObject<FCityItem>> getStateList(String ownerString, String posturl, INetCallback<FCityItem> callback);

    /**
     * Paged, but the whole page arrives as one FOrganDetail object.
     */
    Call<NetResponseObject<FOrganDetail>> getOrganList(String ownerString, String posturl, int page, INetCallback<FOrganDetail> callback);

    Call<NetResponseObject<TodayNews>> getTodayNews(String ownerString, String posturl, INetCallback<TodayNews> callback);

    Call<NetResponseObject<SpecialInfo>> getSpecial(String ownerString, String posturl, INetCallback<SpecialInfo> callback);

    Call<NetResponseObjectArray<FSubscribe>> getSubscribeListPage(String ownerString, String posturl, int page, INetCallback<List<FSubscribe>> callbackTemp);

    /**
     * Generic post: mapdata goes to posturl and the reply is read as a SingleResult, whose success
     * flag tells the caller whether the action worked.
     */
    Call<NetResponseObject<SingleResult>> postGetSingle(String ownerString, String posturl, Map<String, Object> mapdata, INetCallback<SingleResult> callbackTemp);

    /**
     * Takes no posturl, so the implementation chooses the endpoint; params carry the login fields,
     * and the reply is the FUsers account object.
     */
    Call<NetResponseObject<FUsers>> postLogin(String ownerString, Map<String, Object> params, INetCallback<FUsers> callbackTemp);

    /**
     * Takes an ArrayMap rather than a Map, so callers must build params as an ArrayMap; the reply
     * carries the infoId of the new submission.
     */
    Call<NetResponseObject<RebllionCommitResult>> postRebellion(String ownerString, ArrayMap<String, Object> params, INetCallback<RebllionCommitResult> callbackTemp);

    Call<NetResponseObject<SingleResult>> postAnchor(String ownerString, ArrayMap<String, Object> params, INetCallback<SingleResult> callbackTemp);

    /**
     * Pairs the form fields in map with the file at fileUrl; the new avatar comes back through
     * SingleResult.getAvatarUrl.
     */
    Call<NetResponseObject<SingleResult>> modifyAvatar(String ownerString, ArrayMap<String, Object> map, String fileUrl, INetCallback<SingleResult> callbackTemp);

    Call<NetResponseObjectArray<FCityState>> getUserOrganList(String ownerString, ArrayMap<String, Object> params, INetCallback<List<FCityState>> callbackTemp);

    /**
     * Returns the subscription state for the given param as one FScribeState object.
     */
    Call<NetResponseObject<FScribeState>> getSubscribeState(String ownerString, Map<String, Object> param, INetCallback<FScribeState> callbackTemp);

    Call<NetResponseObject<AdPicItem>> getAdList(String ownerString, String posturl, INetCallback<AdPicItem> callback);

    Call<NetResponseObject<FVersionInfo>> getVersion(String ownerString, String posturl, INetCallback<FVersionInfo> callback);

    Call<NetResponseObject<AdvertDataVo>> getAdInfo(String ownerString, String posturl, INetCallback<AdvertDataVo> callback);

    Call<NetResponseObject<SearchResult>> getSearchResult(String ownerString, Map<String, Object> param, INetCallback<SearchResult> callback);

    Call<NetResponseObject<SearchResult>> keywordOptionSearchFulltext(String ownerString, Map<String, Object> param, INetCallback<SearchResult> callback);

    Call<NetResponseObject<LiveAdvance>> getLiveConfig(String ownerString, Map<String, Object> param, INetCallback<LiveAdvance> callback);

    Call<NetResponseObject<LicenseKeyItem>> getLicensekey(String ownerString, Map<String, Object> param, INetCallback<LicenseKeyItem> callback);

    /**
     * Unlike the wrapped methods, the Call is typed on String with no response wrapper, so the
     * callback gets the raw body text.
     */
    Call<String> getStringContent(String ownerString, String posturl, INetCallback<String> callback);

    /**
     * This overload leaves the endpoint to the implementation, while the next one takes posturl;
     * both send param and return a VoteInfo.
     */
    Call<NetResponseObject<VoteInfo>> getVoteInfo(String ownerString, Map<String, Object> param, INetCallback<VoteInfo> callback);

    Call<NetResponseObject<VoteInfo>> getVoteInfo(String ownerString, String posturl, Map<String, Object> param, INetCallback<VoteInfo> callback);

    Call<NetResponseObject<FNews>> getNewsInfo(String ownerString, String posturl, INetCallback<FNews> callback);

    Call<NetResponseObject<HomePopular>> getHomePopular(String ownerString, String posturl, INetCallback<HomePopular> callback);

    /**
     * Passes busId, typeId, capacity and index as separate arguments rather than as a map; the
     * next overload adds posturl for an endpoint the caller chooses.
     */
    Call<NetResponseObjectArray<FComment>> getCommentList(String ownerString, String busId, int typeId, int capacity, int index, INetCallback<List<FComment>> callback);

    Call<NetResponseObjectArray<FComment>> getCommentList(String ownerString, String posturl, String busId, int typeId, int capacity, int index, INetCallback<List<FComment>> callback);

    Call<NetResponseObjectArray<LiveItem>> getLiveListPage(String ownerString, String posturl, int page, INetCallback<List<LiveItem>> callback);

    /**
     * Chat list for the given id; the overload below also takes posturl.
     */
    Call<NetResponseObjectArray<ChatItem>> getLiveChatList(String ownerString, String id, INetCallback<List<ChatItem>> callback);

    Call<NetResponseObjectArray<ChatItem>> getLiveChatList(String ownerString, String posturl, String id, INetCallback<List<ChatItem>> callback);

    /**
     * Sends the vote fields in param and gets back a list of VoteOption.
     */
    Call<NetResponseObjectArray<VoteOption>> accountVOte(String ownerString, Map<String, Object> param, INetCallback<List<VoteOption>> callback);

    /**
     * Takes the images as plain path strings, while uploadImages takes ContentImage objects; both
     * report the uploaded addresses through SingleResult.getImages.
     */
    Call<NetResponseObject<SingleResult>> uploadImages1(String ownerString, List<String> images, INetCallback<SingleResult> callbackTemp);

    Call<NetResponseObject<SingleResult>> uploadImages(String ownerString, List<ContentImage> images, INetCallback<SingleResult> callbackTemp);

    /**
     * Uploads the single file named by videoFile; its address comes back through
     * SingleResult.getVideoUrl.
     */
    Call<NetResponseObject<SingleResult>> uploadVideo(String ownerString, String videoFile, INetCallback<SingleResult> callbackTemp);

    Call<NetResponseObject<SearchKeyWords>> getHotKeyWords(String ownerString, Map<String, Object> param, INetCallback<SearchKeyWords> callbackTemp);

    /**
     * Related news for id, requested together with h_keyword; the overload with posturl lets the
     * caller choose the endpoint.
     */
    Call<NetResponseObjectArray<NewsItem>> getRelateNews(String ownerString, String h_keyword, String id, INetCallback<List<NewsItem>> callback);

    Call<NetResponseObjectArray<NewsItem>> getRelateNews(String ownerString, String posturl, String h_keyword, String id, INetCallback<List<NewsItem>> callback);

    Call<NetResponseObjectArray<FLiveDy>> getLiveDynamicList(String ownerString, String id, INetCallback<List<FLiveDy>> callback);

    Call<NetResponseObjectArray<FLiveDy>> getLiveDynamicList(String ownerString, String posturl, String id, INetCallback<List<FLiveDy>> callback);

    /**
     * Takes a Map of params and no posturl, as do the anchor news, radio host document, up-vote
     * and anchor dynamic calls that follow.
     */
    Call<NetResponseObjectArray<ADynamicsItem>> getTimelineList(String ownerString, Map<String, Object> params, INetCallback<List<ADynamicsItem>> callback);

    Call<NetResponseObjectArray<NewsItem>> getAnchorRelateNewsList(String ownerString, Map<String, Object> param, INetCallback<List<NewsItem>> callback);

    Call<NetResponseObjectArray<AFileItem>> getRadioHostDoc(String ownerString, Map<String, Object> param, INetCallback<List<AFileItem>> callback);

    Call<NetResponseObject<SingleResult>> doUpForDynamics(String ownerString, Map<String, Object> params, INetCallback<SingleResult> callback);

    Call<NetResponseObjectArray<ADynamicsItem>> getMyAnchorDynamicList(String ownerString, Map<String, Object> params, INetCallback<List<ADynamicsItem>> callback);

    Call<NetResponseObjectArray<NewsItem>> getShortVideos(String ownerString, Map<String, Object> params, INetCallback<List<NewsItem>> callback);

    /**
     * Reads a click count as a NewsClickBean, while addNewOrLivingClick below reports only a
     * SingleResult.
     */
    Call<NetResponseObject<NewsClickBean>> getNewOrLivingClick(String ownerString, Map<String, Object> param, INetCallback<NewsClickBean> callbackTemp);

    Call<NetResponseObject<SingleResult>> addNewOrLivingClick(String ownerString, Map<String, Object> params, INetCallback<SingleResult> callback);

    Call<NetResponseObject<ServiceConfigBean>> getServiceConfigData(String ownerString, String posturl, INetCallback<ServiceConfigBean> callback);

    /**
     * The four message calls share a Map argument. The state call returns the unread count, the
     * list call returns one MessageListVo page, and the clean and set-read calls return only a
     * SingleResult.
     */
    Call<NetResponseObject<MessageStateBean>> postGetMessageState(String ownerString,Map<String, Object> mapdata, INetCallback<MessageStateBean> callbackTemp);

    Call<NetResponseObject<MessageListVo>> postGetMessageList(String ownerString,Map<String, Object> mapdata, INetCallback<MessageListVo> callbackTemp);

    Call<NetResponseObject<SingleResult>> postCleanMessage(String ownerString, Map<String, Object> mapdata, INetCallback<SingleResult> callbackTemp);

    Call<NetResponseObject<SingleResult>> postSetReadMessage(String ownerString, Map<String, Object> mapdata, INetCallback<SingleResult> callbackTemp);

    Call<NetResponseObject<IntegralAddBean>> postAddIntegral(String ownerString, Map<String, Object> mapdata, INetCallback<IntegralAddBean> callbackTemp);

    /**
     * Returns a UserInfoBean holding the integral balance and the invitation code.
     */
    Call<NetResponseObject<UserInfoBean>> postGetUserData(String ownerString,Map<String, Object> mapdata, INetCallback<UserInfoBean> callbackTemp);

    /**
     * Unlike most mall calls, id, index and token are passed as separate arguments rather than as
     * a map.
     */
    Call<NetResponseObjectArray<ConvertRecordBean>> getOrderList(String ownerString, String id, int index, String token, INetCallback<List<ConvertRecordBean>> callbackTemp);

    Call<NetResponseObject<SignInfo>> getSignInfo(String ownerString,String id, String token, INetCallback<SignInfo> callbackTemp);

    Call<NetResponseObject<GoodsBeanInfo>> getMallStringData(String ownerString, String posturl, INetCallback<GoodsBeanInfo> callback);

    /**
     * Takes id and token directly and returns the list of AddrInfo entries.
     */
    Call<NetResponseObjectArray<AddrInfo>> getAddrList(String ownerString, String id, String token, INetCallback<List<AddrInfo>> callback);

    Call<NetResponseObject<AddrInfoItem>> addAddrInfo(String ownerString, Map<String, Object> mapdata, INetCallback<AddrInfoItem> callback);

    Call<NetResponseObject<SingleResult>> setDefaultAddr(String ownerString, Map<String, Object> mapdata, INetCallback<SingleResult> callback);

    /**
     * Sends the order fields in mapdata and returns a ResidualIntegral.
     */
    Call<NetResponseObject<ResidualIntegral>> addGoodsOrder(String ownerString, Map<String, Object> mapdata, INetCallback<ResidualIntegral> callback);

    Call<NetResponseObject<InvitationRuleVo>> getInvitationRuleList(String ownerString, String posturl, INetCallback<InvitationRuleVo> callback);

    Call<NetResponseObject<ServiceCityListVo>> getServiceCityList(String ownerString, String posturl, INetCallback<ServiceCityListVo> callback);

    /**
     * Sends the code in mapdata; the outcome is read from SingleResult.isSuccess.
     */
    Call<NetResponseObject<SingleResult>> checkInvitationCode(String ownerString, Map<String, Object> mapdata, INetCallback<SingleResult> callback);

    Call<NetResponseObject<ChooseCityVo>> getCityList(String ownerString, String posturl, INetCallback<ChooseCityVo> callback);

    Call<NetResponseObject<ServiceVo>> getServiceData(String ownerString, Map<String, Object> mapdata, INetCallback<ServiceVo> callback);

    /**
     * The only method that takes a prebuilt okhttp RequestBody, so the caller builds and encodes
     * the body itself.
     */
    Call<NetResponseObject<NewsListClickVo>> getViewsList(String ownerString, RequestBody body, INetCallback<NewsListClickVo> callback);

    /**
     * This call and addUserOnline both send a data map and return only a SingleResult.
     */
    Call<NetResponseObject<SingleResult>> addUserOperate(String ownerString, Map<String, Object> data, INetCallback<SingleResult> callback);

    Call<NetResponseObject<SingleResult>> addUserOnline(String ownerString, Map<String, Object> data, INetCallback<SingleResult> callback);

    Call<NetResponseObject<AttitudesBean>> getAttitudes(String ownerString, Map<String, Object> param, INetCallback<AttitudesBean> callback);

    Call<NetResponseObjectArray<FRebellion>> getTopiciscloseList(String ownerString, Map<String, Object> param, INetCallback<List<FRebellion>> callback);

    Call<NetResponseObjectArray<FRebellion>> getWenzheng(String ownerString, Map<String, Object> param, INetCallback<List<FRebellion>> callback);

    /**
     * Uses the same ArrayMap argument and RebllionCommitResult reply as postRebellion.
     */
    Call<NetResponseObject<RebllionCommitResult>> postWenzheng(String ownerString, ArrayMap<String, Object> params, INetCallback<RebllionCommitResult> callbackTemp);

    Call<NetResponseObject<PrizeImage>> getPrizeImg(String ownerString, Map<String, Object> param, INetCallback<PrizeImage> callback);

    /**
     * Returns the replies for the item named in params as one ReplyDetail.
     */
    Call<NetResponseObject<ReplyDetail>> getReplyDetail(String ownerString, Map<String, Object> params, INetCallback<ReplyDetail> callbackTemp);

    Call<NetResponseObject<BranchBean>> getBranch(String ownerString, Map<String, Object> params, INetCallback<BranchBean> callbackTemp);

    /**
     * Returns one GovDetailBean page, whose pageAll gives the total page count.
     */
    Call<NetResponseObject<GovDetailBean>> getOrgInfos(String ownerString, Map<String, Object> params, INetCallback<GovDetailBean> callbackTemp);

    /**
     * Returns one TopicVo page, together with its total pageAll.
     */
    Call<NetResponseObject<TopicVo>> getTopicList(String ownerString, Map<String, Object> params, INetCallback<TopicVo> callbackTemp);

    Call<NetResponseObject<GovBean>> getGovList(String ownerString, Map<String, Object> params, INetCallback<GovBean> callbackTemp);

    /**
     * Reads the gallery at posturl as one Gallery object.
     */
    Call<NetResponseObject<Gallery>> getGallery(String ownerString, String posturl, INetCallback<Gallery> callbackTemp);

    /**
     * Paged list of GalleryBean entries, unlike getGallery, which returns a single gallery.
     */
    Call<NetResponseObjectArray<GalleryBean>> getGalleryArray(String ownerString, String posturl, int page, INetCallback<List<GalleryBean>> callback);

    Call<NetResponseObject<AdvertSpecialVo>> findAdvertSpecialList(String ownerString, Map<String, Object> params, INetCallback<AdvertSpecialVo> callbackTemp);

    Call<NetResponseObjectArray<LookBackBean>> getLookBackNewsProgramList(String ownerString, String posturl, int page, INetCallback<List<LookBackBean>> callbackTemp);

    /**
     * Returns a single LookBackDateBean object, unlike the paged look-back calls around it.
     */
    Call<NetResponseObject<LookBackDateBean>> getLookBackNewsDateObj(String ownerString, String posturl, INetCallback<LookBackDateBean> callbackTemp);

    Call<NetResponseObjectArray<WPBuildingBean>> getWPBuildingArray(String ownerString, String posturl, int page, INetCallback<List<WPBuildingBean>> callbackTemp);

    /**
     * Paged like getProgramList, returning FProgram lists for look-back news.
     */
    Call<NetResponseObjectArray<FProgram>> getLookBackNewsPage(String ownerString, String posturl, int page, INetCallback<List<FProgram>> callbackTemp);

    <T> Call<?> getArrayPost(String posturl, Map<String, Object> param, INetCallback<List<T>> callback);
}
