/*
 * Implements the app's network layer on top of Retrofit and OkHttp: most public methods build a
 * Retrofit Call from the NetRetrofitInfs interface and hand it to one of four private runners,
 * which execute it on the AsyncTask thread pool. Three Retrofit instances, for a main host, a mall
 * host and a log host, are created lazily, and each caches one NetRetrofitInfs proxy, so the
 * getter a method uses decides which host it reaches. Relative static paths are joined to a fixed
 * file-host prefix by getHoleUrl, or to the mall host by getMallHoleUrl, and paged list paths gain
 * a page suffix through getPageUrl. Each runner turns the outcome into a body, a message and a
 * code on the worker thread and lets the callback transform the data there. Then, on the main
 * thread, it calls onSuc or onError and onEnd only if GeneraLifeObser still reports the owner
 * alive. Passing TEST_TAG as the URL to the generic get and post methods skips the network and
 * delivers callback-made data after a random delay.
 */
package com.tornerex.pingchang.http.retrofit;

import android.content.Context;
import android.os.AsyncTask;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.jiongbull.jlog.JLog;
import com.briberen.generalibrary.utils.GeneraLifeObser;
import com.briberen.generalibrary.utils.UrlUtils;
import com.tornerex.pingchang.application.Constances;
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
import com.tornerex.pingchang.http.INetAdapter;
import com.tornerex.pingchang.http.INetCallback;
import com.tornerex.pingchang.http.IPage;
import com.tornerex.pingchang.http.NetResponseBase;
import com.tornerex.pingchang.http.NetResponseObject;
import com.tornerex.pingchang.http.NetResponseObjectArray;
import com.tornerex.pingchang.http.NetServer;
import com.tornerex.pingchang.http.Params;
import com.tornerex.pingchang.http.retrofit.inf.NetRetrofitInfs;
import com.tornerex.pingchang.utils.UserManager;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Most request methods follow one pattern: pick a service proxy, convert the path where needed,
 * build the Call, start a runner with the caller's owner key and callback, and return the Call.
 * The returned Call is the very object the runner executes on its worker thread, and Retrofit lets
 * a Call run only once, so the caller must not execute it again. Methods that take no owner
 * parameter pass an empty owner key to the runners.
 */
public class RetrofitNetServer implements NetServer, INetAdapter {

    /**
     * Suffix that marks a URL as a paged static list; getPageUrl only rewrites URLs that end with
     * it, putting the page number in front of it.
     */
    public static final String LIST_URL_END = ".json";
    /**
     * Base of the main Retrofit instance; relative paths declared in NetRetrofitInfs resolve
     * against it for every call made through getNetAdapterService.
     */
    private final String baseUrl = "http://api.example:8083/";
    /**
     * Base of the mall Retrofit instance; getMallHoleUrl also joins relative mall paths onto it,
     * so those calls carry a full URL.
     */
    private final String mallBaseUrl = "http://api.example:8023/";
    /**
     * Base of the log Retrofit instance, reached only through getLogNetAdapterService, which
     * addUserOperate and addUserOnline use.
     */
    private final String logBaseUrl = "http://api.example:8085/";

    /**
     * Each stays null until its getter first runs and is then reused for the life of this object;
     * each one gets its own OkHttpClient, so the three hosts do not share a connection pool.
     */
    private Retrofit retrofit, mallRetrofit, logRetrofit;
    /**
     * Proxies of the same NetRetrofitInfs interface, one per Retrofit instance, each cached by its
     * matching getter; the same interface method reaches a different host depending on which proxy
     * it is called on.
     */
    private NetRetrofitInfs netRetrofitInfs, mallNetRetrofitInfs, logNetRetrofitInfs;
    /**
     * When the posturl given to getObj, getArray, getObjPost, getArrayPost or getArrayPostPage
     * equals this value, no request is made: a test runner produces the result, and the method
     * returns null instead of a Call.
     */
    private final String TEST_TAG = "test";
    /**
     * Prefix of the message a runner reports when its background step throws; a space and the
     * exception's toString text follow it.
     */
    public final String ERROR_CATCH = "catch_error";
    public final String ERROR_FAILD = "faild_error";


    /**
     * Builds the main Retrofit on first use. The logging interceptor records full request and
     * response bodies when Constances.IS_TESTING is true and nothing otherwise. Reads and writes
     * each time out after 30 seconds, while the connect timeout keeps OkHttp's default.
     */
    private Retrofit getRetrofit() {
        if (retrofit == null) {
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            interceptor.setLevel(Constances.IS_TESTING ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(interceptor)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .build();
            // Converter order matters: Retrofit asks factories in the order they were added, so a
            // Call<String> is served by the scalars converter as raw body text, and every other
            // response type falls through to Gson. The RxJava2 adapter lets interface methods
            // return RxJava types as well as Call.
            retrofit = new Retrofit.Builder()
                    .client(client)
                    .baseUrl(baseUrl)
                    .addConverterFactory(ScalarsConverterFactory.create())//支持String
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }

    /**
     * Same client and converter setup as getRetrofit, but rooted at the mall base URL and cached
     * in mallRetrofit.
     */
    private Retrofit getMallRetrofit() {
        if (mallRetrofit == null) {
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            interceptor.setLevel(Constances.IS_TESTING ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(interceptor)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .build();
            mallRetrofit = new Retrofit.Builder()
                    .client(client)
                    .baseUrl(mallBaseUrl)
                    .addConverterFactory(ScalarsConverterFactory.create())//支持String
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return mallRetrofit;
    }

    /**
     * Same client and converter setup again, rooted at the log base URL and cached in logRetrofit.
     */
    private Retrofit getLogRetrofit() {
        if (logRetrofit == null) {
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            interceptor.setLevel(Constances.IS_TESTING ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(interceptor)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .build();
            logRetrofit = new Retrofit.Builder()
                    .client(client)
                    .baseUrl(logBaseUrl)
                    .addConverterFactory(ScalarsConverterFactory.create())//支持String
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return logRetrofit;
    }

    /**
     * 获取分页url
     *
     * @param old
     * @param page
     * @return
     */
    private String getPageUrl(String old, int page) {
        // The absolute form is built first, so even an unpaged request (page 0, or a URL without
        // the suffix) leaves this method as a full URL.
        String newUurl = getHoleUrl(old);
        // Only URLs ending in the list suffix and pages above 0 are rewritten; a negative page is
        // treated like page 0, which means the base list file.
        if (newUurl.endsWith(LIST_URL_END) && page > 0) {
            // Because the URL ends with the suffix, the last dot is the one before it; index is 0
            // or less only when the whole URL is the bare suffix, and then nothing changes.
            int index = newUurl.lastIndexOf(".");
            if (index > 0) {
                // The text from the last dot onward is replaced by an underscore, the page and the
                // suffix. Example: an absolute URL ending in news/list.json with page 3 becomes
                // one ending in news/list_3.json.
                newUurl = newUurl.substring(0, index) + "_" + page + LIST_URL_END;
            }
        }
        return newUurl;
    }

    /**
     * 将相对路径改为绝对路径
     *
     * @param old
     * @return
     */
    private String getHoleUrl(String old) {
        // Passes a fixed file-host prefix and the given path to UrlUtils.linkUrls, so static
        // lists, details and configs come from that host rather than baseUrl; the result goes to
        // interface methods that take a full URL.
        return UrlUtils.linkUrls("http://file.example/", old);
    }

    /**
     * Counterpart of getHoleUrl for mall content: it joins the path onto mallBaseUrl instead of
     * the file host.
     */
    private String getMallHoleUrl(String old) {
        return UrlUtils.linkUrls(mallBaseUrl, old);
    }

    /**
     * Returns the cached main-host proxy and creates it on the first call; Retrofit.create builds
     * a dynamic proxy of the interface, so caching saves rebuilding it for each request.
     */
    private NetRetrofitInfs getNetAdapterService() {
        if (netRetrofitInfs == null) {
            netRetrofitInfs = getRetrofitService(NetRetrofitInfs.class);
        }
        return netRetrofitInfs;
    }

    /**
     * Creates a fresh proxy on every call; only the caching getter above prevents repeated
     * creation.
     */
    private <T> T getRetrofitService(Class<T> t) {
        return getRetrofit().create(t);
    }

    /**
     * Mall-host proxy, cached the same way; the mall request methods further down go through it.
     */
    private NetRetrofitInfs getMallNetAdapterService() {
        if (mallNetRetrofitInfs == null) {
            mallNetRetrofitInfs = getMallRetrofitService(NetRetrofitInfs.class);
        }
        return mallNetRetrofitInfs;
    }

    /**
     * Fresh proxy bound to the mall Retrofit; getMallNetAdapterService caches the result.
     */
    private <T> T getMallRetrofitService(Class<T> t) {
        return getMallRetrofit().create(t);
    }

    /**
     * Log-host proxy, cached in logNetRetrofitInfs after the first call.
     */
    private NetRetrofitInfs getLogNetAdapterService() {
        if (logNetRetrofitInfs == null) {
            logNetRetrofitInfs = getLogRetrofitService(NetRetrofitInfs.class);
        }
        return logNetRetrofitInfs;
    }

    private <T> T getLogRetrofitService(Class<T> t) {
        return getLogRetrofit().create(t);
    }

    /**
     * Runs a request whose body wraps a list and delivers only that list. The anonymous task keeps
     * the body, message, throwable and code in its own fields. doInBackground fills them on a pool
     * thread, and onPostExecute reads them on the main thread to choose onSuc or onError. logTag
     * only prefixes the log lines written at delivery.
     */
    private <T> void doNetAsync(final String ownerString, final Call<NetResponseObjectArray<T>> call, final INetCallback<List<T>> callbackTemp, final String logTag) {
        // The task is started with ex, which uses THREAD_POOL_EXECUTOR, so several requests run at
        // once instead of queuing on AsyncTask's default serial executor.
        new NetAsync<NetResponseObjectArray<T>, List<T>>(ownerString, call, callbackTemp) {
            NetResponseObjectArray<T> nr;
            String msg;
            Throwable t;
            // Reported as the code when execute throws before a branch assigns one; each branch
            // that completes sets its own value from the HTTP status or the body's rs.
            int netcode = 32;

            @Override
            protected Void doInBackground(Void... params) {
                try {
                    // A blocking execute is acceptable here because the task runs on a pool
                    // thread; an exception such as a timeout or an unknown host jumps straight to
                    // the catch below.
                    Response<NetResponseObjectArray<T>> response = call.execute();
                    if (response == null) {
                        msg = "can't get response";
                        netcode = 30;
                    } else if (!response.isSuccessful()) {
                        msg = response.message();
                        if (TextUtils.isEmpty(msg)) {
                            msg = response.errorBody().string();
                        }
                        netcode = response.code();
                    } else {
                        nr = response.body();
                        // Paging callbacks get the body before it is checked, so they see it even
                        // when it is null or reports a server error.
                        setPageResponse(callbackTemp, nr);

                        if (nr == null) {
                            msg = "response is return null body";
                            netcode = response.code();
                        } else if (!nr.isNetOk() || !GeneraLifeObser.isOwnerLife(ownerString)) {
                            msg = nr.getError();
                            netcode = nr.getRs();
                        } else {
                            // The callback may post-process the list off the main thread; a
                            // non-null result is written back with setList, while null keeps the
                            // server's list.
                            List<T> temps = callbackTemp.doInBackground(nr.getData().getList());
                            if (temps != null && temps != nr.getData()) {
                                nr.getData().setList(temps);
                            }
                            // Runs the body's own success hook and then takes the code from rs;
                            // delivery counts as success only if that rs equals RS_OK.
                            nr.whenSucdoOthers(nr);
                            netcode = nr.getRs();
                        }
                    }

                    // A 401 here can come from the HTTP status or from the body's rs. The user is
                    // marked expired on the worker thread. The callback's
                    // whenLoginExpiredBackGround decides whether UserManager.onUserExpired should
                    // also run, and publishProgress schedules that on the main thread.
                    if (netcode == 401) {
                        UserManager.getInstance().setLoginExpired(true);
                        JLog.e("====NET_CODE_USER_ERROR=======", "netcode=" + netcode);
                        if (callbackTemp.whenLoginExpiredBackGround()) {
                            publishProgress();
                        }
                    }
                } catch (Exception e) {
                    // Any exception, including one thrown while reading the error body, is kept as
                    // the throwable and turned into an ERROR_CATCH message; nr may already hold a
                    // body, but the non-empty message forces the error path.
                    e.printStackTrace();
                    t = e;
                    msg = ERROR_CATCH + " " + e.toString();
                }
                return null;
            }

            // Runs on the main thread after publishProgress, so the expiry handling in UserManager
            // happens there.
            protected void onProgressUpdate(Void... progress) {
                UserManager.onUserExpired();
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                // Delivery happens only while the owner is alive; otherwise none of onSuc, onError
                // or onEnd is called for this request.
                if (GeneraLifeObser.isOwnerLife(ownerString)) {
                    // Any message, a missing body or a code other than RS_OK means failure.
                    // Example: HTTP 503 with the phrase Service Unavailable leaves msg set, nr
                    // null and netcode 503, so onError gets a null throwable, that phrase and 503.
                    if (!TextUtils.isEmpty(msg) || nr == null || netcode != NetResponseBase.RS_OK) {
                        JLog.e(logTag + " $ in error :  msg:" + msg + "  nr:" + nr);
                        callbackTemp.onError(t, msg, netcode);
                    } else {
                        JLog.e(logTag + " $ in onSuc :  msg:" + nr.getData().getList());
                        callbackTemp.onSuc(nr.getData().getList());
                    }
                    // onEnd follows either outcome, so work shared by success and failure can go
                    // in one place.
                    callbackTemp.onEnd();
                }

            }
        }.ex();

    }

    /**
     * 分页请求处理
     *
     * @param ownerString
     * @param call
     * @param callbackTemp
     * @param <T>
     */
    private <T> void doNetPageAsync(final String ownerString, final Call<NetResponseObjectArray<T>> call, final INetCallback<NetResponseObjectArray<T>> callbackTemp) {
        // Paged variant: the callback gets the whole list envelope, so it can read paging data
        // along with the items. It differs from doNetAsync in three ways: the callback's transform
        // may replace the entire envelope, setPageResponse is not called, and a 401 runs
        // UserManager.onUserExpired without asking the callback.
        new NetAsync<NetResponseObjectArray<T>, NetResponseObjectArray<T>>(ownerString, call, callbackTemp) {
            NetResponseObjectArray<T> nr;
            String msg;
            Throwable t;
            int netcode = 32;

            @Override
            protected Void doInBackground(Void... params) {
                try {
                    Response<NetResponseObjectArray<T>> response = call.execute();
                    if (response == null) {
                        msg = "can't get response";
                        netcode = 30;
                    } else if (!response.isSuccessful()) {
                        msg = response.message();
                        if (TextUtils.isEmpty(msg)) {
                            msg = response.errorBody().string();
                        }
                        netcode = response.code();
                    } else {
                        nr = response.body();
                        if (nr == null) {
                            msg = "response is return null body";
                            netcode = response.code();
                        } else if (!nr.isNetOk() || !GeneraLifeObser.isOwnerLife(ownerString)) {
                            msg = nr.getError();
                            netcode = nr.getRs();
                        } else {
                            // A non-null envelope that differs from the parsed one replaces nr
                            // outright; the success hook and the final code then come from the
                            // replacement, so its rs decides the outcome.
                            NetResponseObjectArray<T> temps = callbackTemp.doInBackground(nr);
                            if (temps != null && nr != temps) {
                                nr = temps;
                            }
                            nr.whenSucdoOthers(nr);
                            netcode = nr.getRs();
                        }
                    }

                    // There is no whenLoginExpiredBackGround check here: after marking the user
                    // expired, it always schedules onUserExpired on the main thread.
                    if (netcode == 401) {
                        JLog.e("====NET_CODE_USER_ERROR=======", "netcode=" + netcode);
                        UserManager.getInstance().setLoginExpired(true);
                        publishProgress();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    t = e;
                    msg = ERROR_CATCH + " " + e.toString();
                }
                return null;
            }

            protected void onProgressUpdate(Void... progress) {
                UserManager.onUserExpired();
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                if (GeneraLifeObser.isOwnerLife(ownerString)) {
                    if (!TextUtils.isEmpty(msg) || nr == null || netcode != NetResponseBase.RS_OK) {
                        callbackTemp.onError(t, msg, netcode);
                    } else {
                        // On success the callback receives the full envelope rather than just the
                        // inner list.
                        callbackTemp.onSuc(nr);
                    }
                    callbackTemp.onEnd();
                }

            }
        }.ex();
    }

    /**
     * Single-object variant: the body wraps one data object, which the callback may transform on
     * the worker thread and which onSuc receives by itself. Owner checks, error rules and 401
     * handling are the same as in doNetAsync, but there is no page-response hook.
     */
    private <T> void doNetObjAsync(final String ownerString, final Call<NetResponseObject<T>> call, final INetCallback<T> callbackTemp) {
        new NetAsync<NetResponseObject<T>, T>(ownerString, call, callbackTemp) {
            NetResponseObject<T> nr;
            String msg;
            Throwable t;
            int netcode = 32;

            @Override
            protected Void doInBackground(Void... params) {
                try {
                    Response<NetResponseObject<T>> response = call.execute();
                    if (response == null) {
                        msg = "can't get response";
                        netcode = 30;
                    } else if (!response.isSuccessful()) {
                        msg = response.message();
                        if (TextUtils.isEmpty(msg)) {
                            msg = response.errorBody().string();
                        }
                        netcode = response.code();
                    } else {
                        nr = response.body();
                        if (nr == null) {
                            msg = "response is return null body";
                            netcode = response.code();
                        } else if (!nr.isNetOk() || !GeneraLifeObser.isOwnerLife(ownerString)) {
                            msg = nr.getError();
                            netcode = nr.getRs();
                        } else {
                            // A non-null transformed object that differs from the parsed one
                            // replaces it through setData; null keeps the parsed object.
                            T dataTT = callbackTemp.doInBackground(nr.getData());
                            if (dataTT != null && dataTT != nr.getData()) {
                                nr.setData(dataTT);
                            }
                            nr.whenSucdoOthers(nr);
                            netcode = nr.getRs();
                        }
                    }

                    // As in doNetAsync, the callback decides whether main-thread expiry handling
                    // follows the expired flag.
                    if (netcode == 401) {
                        JLog.e("====NET_CODE_USER_ERROR=======", "netcode=" + netcode);
                        UserManager.getInstance().setLoginExpired(true);
                        if (callbackTemp.whenLoginExpiredBackGround()) {
                            publishProgress();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    t = e;
                    msg = ERROR_CATCH + " " + e.toString();
                }
                return null;
            }

            protected void onProgressUpdate(Void... progress) {
                UserManager.onUserExpired();
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                if (GeneraLifeObser.isOwnerLife(ownerString)) {
                    if (!TextUtils.isEmpty(msg) || nr == null || netcode != NetResponseBase.RS_OK) {
                        callbackTemp.onError(t, msg, netcode);
                    } else {
                        // Only the data object is passed on; the envelope's rs and error were
                        // already checked.
                        callbackTemp.onSuc(nr.getData());
                    }
                    callbackTemp.onEnd();
                }

            }
        }.ex();
    }

    /**
     * Raw-text variant for plain string bodies. There is no envelope, so success depends only on
     * the HTTP status and a non-null body. The callback is told the actual request URL through
     * setRequestUrl on both successful and failed responses. Unlike the envelope runners, it does
     * not check for 401.
     */
    private void doNetStringAsync(final String ownerString, final Call<String> call, final INetCallback<String> callbackTemp) {
        new NetAsync<String, String>(ownerString, call, callbackTemp) {
            String nr;
            String msg;
            Throwable t;
            int netcode = 32;

            @Override
            protected Void doInBackground(Void... params) {
                try {
                    Response<String> response = call.execute();
                    if (response == null) {
                        msg = "can't get response";
                        netcode = 30;
                    } else if (!response.isSuccessful()) {
                        // The URL is recorded before the error message is read, so a failing
                        // callback still knows which address was requested.
                        setRequestUrl(callbackTemp, response);
                        msg = response.message();
                        if (TextUtils.isEmpty(msg)) {
                            msg = response.errorBody().string();
                        }
                        netcode = response.code();
                    } else {
                        setRequestUrl(callbackTemp, response);
                        nr = response.body();
                        // The HTTP status is the code here, and onPostExecute later compares it
                        // with 200.
                        netcode = response.code();
                        if (nr == null) {
                            msg = "response is return null body";
                            netcode = response.code();
                        } else if (GeneraLifeObser.isOwnerLife(ownerString)) {
                            String dataTT = callbackTemp.doInBackground(nr);
                            // TextUtils.equals compares content, so a string with equal content
                            // from the callback is not swapped in; any other non-null result
                            // replaces the body.
                            if (dataTT != null && !TextUtils.equals(dataTT, nr)) {
                                nr = dataTT;
                            }
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    t = e;
                    msg = ERROR_CATCH + " " + e.toString();
                }
                return null;
            }

            protected void onProgressUpdate(Void... progress) {
                UserManager.onUserExpired();
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                if (GeneraLifeObser.isOwnerLife(ownerString)) {
                    // Only status 200 counts as success. Example: a 201 response with a body
                    // leaves msg null and nr set, but 201 is not 200, so onError is called with a
                    // null throwable, a null message and 201.
                    if (!TextUtils.isEmpty(msg) || nr == null || netcode != 200) {
                        callbackTemp.onError(t, msg, netcode);
                    } else {
                        callbackTemp.onSuc(nr);
                    }
                    callbackTemp.onEnd();
                }

            }
        }.ex();
    }

    /*----------------------实现的具体的方法---------------------------------*/

    /**
     * 获取对象
     *
     * @param posturl
     * @param isHole
     * @return
     */
    @Override
    public <T> Call<NetResponseObject<T>> getObj(String posturl, boolean isHole, INetCallback<T> callback) {
        // Generic object GET. The test tag routes to doTestObjAsync and returns null. Otherwise
        // isHole only selects which of two interface methods builds the call, posturl is passed as
        // given rather than through getHoleUrl, and the empty owner key is used.
        if (TEST_TAG.equals(posturl)) {
            doTestObjAsync(callback);
            return null;
        } else {
            Call<NetResponseObject<T>> call;
            if (isHole) {
                call = getNetAdapterService().getObjNullParam(posturl);
            } else {
                call = getNetAdapterService().getObjNullParamP(posturl);
            }
            doNetObjAsync("", call, callback);
            return call;
        }
    }

    @Override
    public <T> Call<NetResponseObjectArray<T>> getArray(String posturl, boolean isHole, INetCallback<List<T>> callback) {
        // Generic list GET, built like getObj but run by the list runner with posturl as its log
        // tag; the test tag routes to doTestAsync.
        if (TEST_TAG.equals(posturl)) {
            doTestAsync(callback);
            return null;
        } else {
            Call<NetResponseObjectArray<T>> call;
            if (isHole) {
                call = getNetAdapterService().getArrayNullParam(posturl);
            } else {
                call = getNetAdapterService().getArrayNullParamP(posturl);
            }
            doNetAsync("", call, callback, posturl);
            return call;
        }
    }

    @Override
    public <T> Call<NetResponseObject<T>> getObjPost(String posturl, Map<String, Object> param, INetCallback<T> callback) {
        if (TEST_TAG.equals(posturl)) {
            doTestObjAsync(callback);
            return null;
        } else {
            Call<NetResponseObject<T>> call;
            // A null or empty map selects the parameterless POST method, so an empty map is never
            // sent.
            if (param == null || param.size() == 0) {
                call = getNetAdapterService().postObjNullParam(posturl);
            } else {
                call = getNetAdapterService().postObjParam(posturl, param);
            }
            doNetObjAsync("", call, callback);
            return call;
        }
    }

    @Override
    public <T> Call<?> getArrayPostPage(String posturl, Map<String, Object> param, INetCallback<NetResponseObjectArray<T>> callback) {
        if (TEST_TAG.equals(posturl)) {
            // The test tag yields a callback-made envelope through doTestPageAsync. Otherwise the
            // POST is built like getObjPost and run by the paged runner, so the callback receives
            // the whole envelope.
            doTestPageAsync(callback);
            return null;
        } else {
            Call<NetResponseObjectArray<T>> call;
            if (param == null || param.size() == 0) {
                call = getNetAdapterService().postArrayNullParam(posturl);
            } else {
                call = getNetAdapterService().postArrayParam(posturl, param);
            }
            doNetPageAsync("", call, callback);
            return call;
        }
    }

    @Override
    public Call<NetResponseObjectArray<FocusColumn>> getChannelArray(String ownerString, String posturl, INetCallback<List<FocusColumn>> callbackTemp) {
        // Channel columns come from a static file: the path is made absolute with getHoleUrl,
        // while the relative path serves as the log tag.
        Call<NetResponseObjectArray<FocusColumn>> call = getNetAdapterService().getChannelArray(getHoleUrl(posturl));
        doNetAsync(ownerString, call, callbackTemp, posturl);
        return call;
    }

    @Override
    public Call<NetResponseObjectArray<NewsItem>> getNewsArray(String ownerString, String posturl, INetCallback<List<NewsItem>> callbackTemp) {
        // Unpaged news list from the file host; getNewsPage below fetches later pages of the same
        // list.
        Call<NetResponseObjectArray<NewsItem>> call = getNetAdapterService().getNewsArray(getHoleUrl(posturl));
        doNetAsync(ownerString, call, callbackTemp, posturl);
        return call;
    }

    @Override
    public Call<NetResponseObjectArray<NewsDate>> getNewsDateArray(String ownerString, String posturl, INetCallback<List<NewsDate>> callbackTemp) {
        // News dates come as a list from the file host, the same way as the channel list.
        Call<NetResponseObjectArray<NewsDate>> call = getNetAdapterService().getNewsDate(getHoleUrl(posturl));
        doNetAsync(ownerString, call, callbackTemp, posturl);
        return call;
    }

    /**
     * 新闻分页获取
     *
     * @param ownerString
     * @param posturl
     * @return
     */
    @Override
    public Call<NetResponseObjectArray<NewsItem>> getNewsPage(final String ownerString, final String posturl, int page, INetCallback<List<NewsItem>> callbackTemp) {
        // The page goes through getPageUrl, so page 2 of a path ending in list.json fetches
        // list_2.json, while page 0 fetches list.json itself; the unmodified path remains the log
        // tag.
        Call<NetResponseObjectArray<NewsItem>> call = getNetAdapterService().getNewsArray(getPageUrl(posturl, page));
        doNetAsync(ownerString, call, callbackTemp, posturl);
        return call;
    }

    @Override
    public Call<NetResponseObjectArray<LiveItem>> getLiveArray(String ownerString, String posturl, INetCallback<List<LiveItem>> callbackTemp) {
        // Live items as a list from the file host, delivered as items only.
        Call<NetResponseObjectArray<LiveItem>> call = getNetAdapterService().getLiveArray(getHoleUrl(posturl));
        doNetAsync(ownerString, call, callbackTemp, posturl);
        return call;
    }

    @Override
    public Call<NetResponseObject<HighRiseBean>> getHighRiseList(String ownerString, String posturl, INetCallback<HighRiseBean> callbackTemp) {
        // A single object from the file host, delivered by the object runner rather than as a
        // list.
        Call<NetResponseObject<HighRiseBean>> call = getNetAdapterService().getHighRiseList(getHoleUrl(posturl));
        doNetObjAsync(ownerString, call, callbackTemp);
        return call;
    }

    @Override
    public Call<NetResponseObjectArray<FProgram>> getProgramArray(final String ownerString, final String posturl, INetCallback<List<FProgram>> callbackTemp) {
        // Program list from the file host; getProgramList below is the paged form.
        Call<NetResponseObjectArray<FProgram>> call = getNetAdapterService().getProgramArray(getHoleUrl(posturl));
        doNetAsync(ownerString, call, callbackTemp, posturl);
        return call;
    }


    @Override
    public Call<NetResponseObjectArray<ADynamicsItem>> getDynamicsPage(String ownerString, String posturl, int page, INetCallback<List<ADynamicsItem>> callbackTemp) {
        // Paged dynamics list: getPageUrl puts the page into the file name, and the list runner
        // delivers only the items.
        Call<NetResponseObjectArray<ADynamicsItem>> call = getNetAdapterService().getDynamicsPage(getPageUrl(posturl, page));
        doNetAsync(ownerString, call, callbackTemp, posturl);
        return call;
    }

    @Override
    public Call<NetResponseObjectArray<FRebellion>> getRebellionPage(final String ownerString, final String posturl, int page, INetCallback<List<FRebellion>> callbackTemp) {
        // Paged rebellion list, built the same way as the dynamics pages.
        Call<NetResponseObjectArray<FRebellion>> call = getNetAdapterService().getRebellionArray(getPageUrl(posturl, page));
        doNetAsync(ownerString, call, callbackTemp, posturl);
        return call;
    }

    @Override
    public Call<NetResponseObject<TvLivingList>> getTvLivingList(String ownerString, String posturl, INetCallback<TvLivingList> callback) {
        // TV living data is read as one object from the file host.
        Call<NetResponseObject<TvLivingList>> call = getNetAdapterService().getTvLivingList(getHoleUrl(posturl));
        doNetObjAsync(ownerString, call, callback);
        return call;
    }

    @Override
    public Call<NetResponseObject<FLive>> getLiveInfo(String ownerString, String posturl, INetCallback<FLive> callback) {
        // Details of one live item, addressed by its static path on the file host.
        Call<NetResponseObject<FLive>> call = getNetAdapterService().getLiveInfo(getHoleUrl(posturl));
        doNetObjAsync(ownerString, call, callback);
        return call;
    }

    @Override
    public Call<NetResponseObject<AnchorList>> getAnchorList(String ownerString, String posturl, INetCallback<AnchorList> callback) {
        // The anchor list arrives wrapped in one object, so the object runner delivers it.
        Call<NetResponseObject<AnchorList>> call = getNetAdapterService().getAnchorList(getHoleUrl(posturl));
        doNetObjAsync(ownerString, call, callback);
        return call;
    }

    @Override
    public Call<NetResponseObject<AHomePageItem>> getAHomePageList(String ownerString, String posturl, int page, INetCallback<AHomePageItem> callback) {
        // Home page content is fetched page by page, but each page arrives as one object through
        // the object runner rather than as a list.
        Call<NetResponseObject<AHomePageItem>> call = getNetAdapterService().getAHomePageList(getPageUrl(posturl, page));
        doNetObjAsync(ownerString, call, callback);
        return call;
    }

    @Override
    public Call<NetResponseObject<ARecomdList>> getRecommList(String ownerString, String posturl, int page, INetCallback<ARecomdList> callback) {
        // Recommendation pages follow the same page-file scheme and also arrive as one object per
        // page.
        Call<NetResponseObject<ARecomdList>> call = getNetAdapterService().getRecommList(getPageUrl(posturl, page));
        doNetObjAsync(ownerString, call, callback);
        return call;
    }

    @Override
    public Call<NetResponseObjectArray<FProgram>> getProgramList(String ownerString, String posturl, int page, INetCallback<List<FProgram>> callbackTemp) {
        // Paged program list; page 0 or below fetches the base file.
        Call<NetResponseObjectArray<FProgram>> call = getNetAdapterService().getProgramList(getPageUrl(posturl, page));
        doNetAsync(ownerString, call, callbackTemp, posturl);
        return call;
    }

    @Override
    public Call<NetResponseObject<FCityItem>> getStateList(String ownerString, String posturl, INetCallback<FCityItem> callback) {
        // State list from the file host as a single object.
        Call<NetResponseObject<FCityItem>> call = getNetAdapterService().getStateList(getHoleUrl(posturl));
        doNetObjAsync(ownerString, call, callback);
        return call;
    }


    @Override
    public Call<NetResponseObject<FOrganDetail>> getOrganList(String ownerString, String posturl, int page, INetCallback<FOrganDetail> callback) {
        // Organisation detail is paged through getPageUrl yet delivered as one object per page.
        Call<NetResponseObject<FOrganDetail>> call = getNetAdapterService().getOrganList(getPageUrl(posturl, page));
        doNetObjAsync(ownerString, call, callback);
        return call;
    }

    @Override
    public Call<NetResponseObject<TodayNews>> getTodayNews(String ownerString, String posturl, INetCallback<TodayNews> callback) {
        // Today's news as a single object from the file host.
        Call<NetResponseObject<TodayNews>> call = getNetAdapterService().getTodayNews(getHoleUrl(posturl));
        doNetObjAsync(ownerString, call, callback);
        return call;
    }

    @Override
    public Call<NetResponseObject<SpecialInfo>> getSpecial(String ownerString, String posturl, INetCallback<SpecialInfo> callback) {
        // Special topic info as a single object from the file host.
        Call<NetResponseObject<SpecialInfo>> call = getNetAdapterService().getSpecial(getHoleUrl(posturl));
        doNetObjAsync(ownerString, call, callback);
        return call;
    }

    @Override
    public Call<NetResponseObjectArray<FSubscribe>> getSubscribeListPage(String ownerString, String posturl, int page, INetCallback<List<FSubscribe>> callbackTemp) {
        // Paged subscription list, delivered as items only.
        Call<NetResponseObjectArray<FSubscribe>> call = getNetAdapterService().getSubscribeListPage(getPageUrl(posturl, page));
        doNetAsync(ownerString, call, callbackTemp, posturl);
        return call;
    }


    /*-----用户操作------*/
    @Override
    public Call<NetResponseObject<SingleResult>> postGetSingle(String ownerString, final String posturl, Map<String, Object> mapdata, INetCallback<SingleResult> callbackTemp) {
        // Posts the map to a URL that the caller supplies as is, without getHoleUrl, and delivers
        // the single result.
        Call<NetResponseObject<SingleResult>> call = getNetAdapterService().postGetSingle(posturl, mapdata);
        doNetObjAsync(ownerString, call, callbackTemp);
        return call;
    }

    @Override
    public Call<NetResponseObject<FUsers>> postLogin(final String ownerString, Map<String, Object> params, INetCallback<FUsers> callbackTemp) {
        // Login posts params to a path fixed in the interface; the callback may transform the
        // parsed users object in doInBackground before the main thread sees it.
        Call<NetResponseObject<FUsers>> call = getNetAdapterService().postLogin(params);
        doNetObjAsync(ownerString, call, callbackTemp);
        return call;
    }

    @Override
    public Call<NetResponseObject<RebllionCommitResult>> postRebellion(final String ownerString, ArrayMap<String, Object> params, INetCallback<RebllionCommitResult> callbackTemp) {
        // Submits a rebellion entry as posted params and delivers the commit result object.
        Call<NetResponseObject<RebllionCommitResult>> call = getNetAdapterService().postRebellion(params);
        doNetObjAsync(ownerString, call, callbackTemp);
        return call;
    }

    @Override
    public Call<NetResponseObject<SingleResult>> postAnchor(final String ownerString, ArrayMap<String, Object> params, INetCallback<SingleResult> callbackTemp) {
        // Posts anchor params and delivers a single result.
        Call<NetResponseObject<SingleResult>> call = getNetAdapterService().postAnchor(params);
        doNetObjAsync(ownerString, call, callbackTemp);
        return call;
    }

    @Override
    public Call<NetResponseObject<SingleResult>> modifyAvatar(String ownerString, ArrayMap<String, Object> map, String fileUrl, INetCallback<SingleResult> callbackTemp) {

        // Builds a multipart form: each ArrayMap entry becomes a text part, and its value is
        // turned into text by string concatenation, so a null value is sent as the text null.
        MultipartBody.Builder b = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (int i = 0; i < map.size(); i++) {
            b.addFormDataPart(map.keyAt(i), "" + map.valueAt(i));
        }

        File f = new File(fileUrl);
        RequestBody rb = RequestBody.create(MediaType.parse("image/*"), f);
        b.addFormDataPart("avatar", f.getName(), rb);
        Call<NetResponseObject<SingleResult>> call = getNetAdapterService().modifyAvatar(b.build());
        doNetObjAsync(ownerString, call, callbackTemp);
        return call;
    }

    @Override
    public Call<NetResponseObjectArray<FCityState>> getUserOrganList(final String ownerString, ArrayMap<String, Object> params, INetCallback<List<FCityState>> callbackTemp) {
        // The owner's organisation list is requested with params; the fixed log tag takes the
        // place of a URL in the runner's log lines.
        Call<NetResponseObjectArray<FCityState>> call = getNetAdapterService().getUserOrganList(params);
        doNetAsync(ownerString, call, callbackTemp, "getUserOrganList");
        return call;
    }

    @Override
    public Call<NetResponseObject<FScribeState>> getSubscribeState(final String ownerString, Map<String, Object> param, INetCallback<FScribeState> callbackTemp) {
        // Subscription state for the given params, delivered as one object.
        Call<NetResponseObject<FScribeState>> call = getNetAdapterService().getSubscribeState(param);
        doNetObjAsync(ownerString, call, callbackTemp);
        return call;
    }

    @Override
    public Call<NetResponseObject<AdPicItem>> getAdList(String ownerString, String posturl, INetCallback<AdPicItem> callback) {
        // Ad pictures as one object from the file host.
        Call<NetResponseObject<AdPicItem>> call = getNetAdapterService().getAdList(getHoleUrl(posturl));
        doNetObjAsync(ownerString, call, callback);
        return call;
    }

    @Override
    public Call<NetResponseObject<FVersionInfo>> getVersion(String ownerString, String posturl, INetCallback<FVersionInfo> callback) {
        // Version info as one object from the file host.
        Call<NetResponseObject<FVersionInfo>> call = getNetAdapterService().getVersion(getHoleUrl(posturl));
        doNetObjAsync(ownerString, call, callback);
        return call;
    }

    @Override
    public Call<NetResponseObject<AdvertDataVo>> getAdInfo(String ownerString, String posturl, INetCallback<AdvertDataVo> callback) {
        // Ad data as one object from the file host.
        Call<NetResponseObject<AdvertDataVo>> call = getNetAdapterService().getAdInfo(getHoleUrl(posturl));
        doNetObjAsync(ownerString, call, callback);
        return call;
    }


    @Override
    public Call<NetResponseObject<SearchResult>> getSearchResult(String ownerString, Map<String, Object> param, INetCallback<SearchResult> callback) {
        // Search results for the posted params, as one object.
        Call<NetResponseObject<SearchResult>> call = getNetAdapterService().getSearchResult(param);
        doNetObjAsync(ownerString, call, callback);
        return call;
    }

    @Override
    public Call<NetResponseObject<SearchResult>> keywordOptionSearchFulltext(String ownerString, Map<String, Object> param, INetCallback<SearchResult> callback) {
        // Full-text keyword search, posted the same way as getSearchResult.
        Call<NetResponseObject<SearchResult>> call = getNetAdapterService().keywordOptionSearchFulltext(param);
        doNetObjAsync(ownerString, call, callback);
        return call;
    }


    @Override
    public Call<NetResponseObject<LiveAdvance>> getLiveConfig(String ownerString, Map<String, Object> param, INetCallback<LiveAdvance> callback) {
        // Live configuration for the given params, as one object.
        Call<NetResponseObject<LiveAdvance>> call = getNetAdapterService().getLiveConfig(param);
        doNetObjAsync(ownerString, call, callback);
        return call;
    }

    @Override
    public Call<NetResponseObject<LicenseKeyItem>> getLicensekey(String ownerString, Map<String, Object> param, INetCallback<LicenseKeyItem> callback) {
        // License key item for the given params, as one object.
        Call<NetResponseObject<LicenseKeyItem>> call = getNetAdapterService().getLicensekey(param);
        doNetObjAsync(ownerString, call, callback);
        return call;
    }

    @Override
    public Call<String> getStringContent(final String ownerString, String posturl, INetCallback<String> callback) {
        // The absolute URL is computed once and used both for the request and for
        // callback.setSome, which receives it before the request starts.
        String hole = getHoleUrl(posturl);
        Call<String> call = getNetAdapterService().getStringContent(hole);
        if (callback != null) {
            callback.setSome(hole);
        }
        doNetStringAsync(ownerString, call, callback);
        return call;
    }

    @Override
    public Call<NetResponseObject<VoteInfo>> getVoteInfo(String ownerString, Map<String, Object> param, INetCallback<VoteInfo> callback) {
        // Vote info from the interface's fixed path; the overload below takes a caller-supplied
        // path instead.
        Call<NetResponseObject<VoteInfo>> call = getNetAdapterService().getVoteInfo(param);
        doNetObjAsync(ownerString, call, callback);
        return call;
    }

    @Override
    public Call<NetResponseObject<VoteInfo>> getVoteInfo(String ownerString, String posturl, Map<String, Object> param, INetCallback<VoteInfo> callback) {
        // Same vote request, sent to the caller's posturl as given.
        Call<NetResponseObject<VoteInfo>> call = getNetAdapterService().getVoteInfo(posturl, param);
        doNetObjAsync(ownerString, call, callback);
        return call;
    }

    @Override
    public Call<NetResponseObject<FNews>> getNewsInfo(String ownerString, String posturl, INetCallback<FNews> callback) {
        // News detail from the file host as one object.
        Call<NetResponseObject<FNews>> call = getNetAdapterService().getNewsInfo(getHoleUrl(posturl));
        doNetObjAsync(ownerString, call, callback);
        return call;
    }


    @Override
    public Call<NetResponseObject<HomePopular>> getHomePopular(String ownerString, String posturl, INetCallback<HomePopular> callback) {
        // Popular home content from the file host as one object.
        Call<NetResponseObject<HomePopular>> call = getNetAdapterService().getHomePopular(getHoleUrl(posturl));
        doNetObjAsync(ownerString, call, callback);
        return call;
    }


    @Override
    public Call<NetResponseObjectArray<FComment>> getCommentList(String ownerString, String busId, int typeId, int capacity, int index, INetCallback<List<FComment>> callback) {
        // Comment list by business id, type, capacity and index, passed straight to the interface;
        // the overload below adds a caller-supplied path.
        Call<NetResponseObjectArray<FComment>> call = getNetAdapterService().getCommentList(busId, typeId, capacity, index);
        doNetAsync(ownerString, call, callback, "getCommentList");
        return call;
    }

    @Override
    public Call<NetResponseObjectArray<FComment>> getCommentList(String ownerString, String posturl, String busId, int typeId, int capacity, int index, INetCallback<List<FComment>> callback) {
        // Same comment query sent to the caller's posturl.
        Call<NetResponseObjectArray<FComment>> call = getNetAdapterService().getCommentList(posturl, busId, typeId, capacity, index);
        doNetAsync(ownerString, call, callback, "getCommentList");
        return call;
    }

    @Override
    public Call<NetResponseObjectArray<LiveItem>> getLiveListPage(String ownerString, String posturl, int page, INetCallback<List<LiveItem>> callback) {
        // Paged live list through getPageUrl; this runner logs under a fixed tag rather than the
        // path.
        Call<NetResponseObjectArray<LiveItem>> call = getNetAdapterService().getLiveListPage(getPageUrl(posturl, page));
        doNetAsync(ownerString, call, callback, "getLiveListPage");
        return call;
    }

    @Override
    public Call<NetResponseObjectArray<ChatItem>> getLiveChatList(String ownerString, String id, INetCallback<List<ChatItem>> callback) {
        // Chat items of one live room by id; the overload below takes a caller-supplied path.
        Call<NetResponseObjectArray<ChatItem>> call = getNetAdapterService().getLiveChatList(id);
        doNetAsync(ownerString, call, callback, "getLiveChatList");
        return call;
    }

    @Override
    public Call<NetResponseObjectArray<ChatItem>> getLiveChatList(String ownerString, String posturl, String id, INetCallback<List<ChatItem>> callback) {
        // Same chat query sent to the caller's posturl.
        Call<NetResponseObjectArray<ChatItem>> call = getNetAdapterService().getLiveChatList(posturl, id);
        doNetAsync(ownerString, call, callback, "getLiveChatList");
        return call;
    }

    @Override
    public Call<NetResponseObjectArray<VoteOption>> accountVOte(String ownerString, Map<String, Object> param, INetCallback<List<VoteOption>> callback) {
        // Casts a vote and receives the option list back through the list runner.
        Call<NetResponseObjectArray<VoteOption>> call = getNetAdapterService().accountVote(param);
        doNetAsync(ownerString, call, callback, "accountVote");
        return call;
    }

    @Override
    public Call<NetResponseObject<SingleResult>> uploadImages1(String ownerString, List<String> images, INetCallback<SingleResult> callbackTemp) {
        MultipartBody.Builder b = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // A fixed site number field is added first. Then each non-empty path adds a file part, all
        // under the shared name imageData, so the server receives that field once per image. Null
        // or empty strings are skipped, and an empty list sends only the site number.
        b.addFormDataPart("siteNumber", "405");
        for (int i = 0; i < images.size(); i++) {
            String fi = images.get(i);
            if (!TextUtils.isEmpty(fi)) {
                File f = new File(fi);
                RequestBody rb = RequestBody.create(MediaType.parse("image/*"), f);
                b.addFormDataPart("imageData", f.getName(), rb);
            }
        }
        // The endpoint name is passed as a path argument to the generic uploading method.
        Call<NetResponseObject<SingleResult>> call = getNetAdapterService().uploading("uploadingPictures", b.build());
        doNetObjAsync(ownerString, call, callbackTemp);
        return call;
    }

    @Override
    public Call<NetResponseObject<SingleResult>> uploadImages(String ownerString, List<ContentImage> images, INetCallback<SingleResult> callbackTemp) {
        MultipartBody.Builder b = new MultipartBody.Builder().setType(MultipartBody.FORM);
        b.addFormDataPart("siteNumber", "405");
        // Same form as uploadImages1, but each path comes from ContentImage.getImageUrl, so list
        // elements must not be null.
        for (int i = 0; i < images.size(); i++) {
            ContentImage image = images.get(i);
            String fi = image.getImageUrl();
            if (!TextUtils.isEmpty(fi)) {
                File f = new File(fi);
                RequestBody rb = RequestBody.create(MediaType.parse("image/*"), f);
                b.addFormDataPart("imageData", f.getName(), rb);
            }
        }
        Call<NetResponseObject<SingleResult>> call = getNetAdapterService().uploading("uploadingPictures", b.build());
        doNetObjAsync(ownerString, call, callbackTemp);
        return call;
    }

    @Override
    public Call<NetResponseObject<SingleResult>> uploadVideo(String ownerString, String videoFile, INetCallback<SingleResult> callbackTemp) {
        File f = new File(videoFile);
        // The video is a single part named videoData, typed multipart/form-data, while the site
        // number travels separately in a map through uploading2 rather than inside a hand-built
        // form.
        RequestBody rb = RequestBody.create(MediaType.parse("multipart/form-data"), f);
        MultipartBody.Part pa = MultipartBody.Part.createFormData("videoData", f.getName(), rb);
        ArrayMap<String, Object> map = new ArrayMap<>();
        map.put("siteNumber", "405");
        Call<NetResponseObject<SingleResult>> call = getNetAdapterService().uploading2("uploadingVideos", map, pa);
        JLog.e("vvav  call is " + call);
        doNetObjAsync(ownerString, call, callbackTemp);
        return call;
    }

    @Override
    public Call<NetResponseObject<SearchKeyWords>> getHotKeyWords(String ownerString, Map<String, Object> param, INetCallback<SearchKeyWords> callbackTemp) {
        // Hot search keywords for the given params, as one object.
        Call<NetResponseObject<SearchKeyWords>> call = getNetAdapterService().getHotKeyword(param);
        doNetObjAsync(ownerString, call, callbackTemp);
        return call;
    }

    @Override
    public Call<NetResponseObjectArray<NewsItem>> getRelateNews(String ownerString, String h_keyword, String id, INetCallback<List<NewsItem>> callback) {
        // Related news by keyword and id, with the same fixed site value the uploads send.
        Call<NetResponseObjectArray<NewsItem>> call = getNetAdapterService().getRelateNews(h_keyword, id, "405");
        doNetAsync(ownerString, call, callback, "getRelateNews");
        return call;
    }

    @Override
    public Call<NetResponseObjectArray<NewsItem>> getRelateNews(String ownerString, String posturl, String h_keyword, String id, INetCallback<List<NewsItem>> callback) {
        // Same related-news query sent to the caller's posturl.
        Call<NetResponseObjectArray<NewsItem>> call = getNetAdapterService().getRelateNews(posturl, h_keyword, id, "405");
        doNetAsync(ownerString, call, callback, "getRelateNews");
        return call;
    }

    /**
     * 直播频道动态
     *
     * @param ownerString
     * @param id
     * @param callback
     * @return
     */
    @Override
    public Call<NetResponseObjectArray<FLiveDy>> getLiveDynamicList(String ownerString, String id, INetCallback<List<FLiveDy>> callback) {
        // Dynamics of one live channel by id, delivered as items.
        Call<NetResponseObjectArray<FLiveDy>> call = getNetAdapterService().getLiveDynamicList(id);
        doNetAsync(ownerString, call, callback, "getLiveDynamicList");
        return call;
    }

    @Override
    public Call<NetResponseObjectArray<FLiveDy>> getLiveDynamicList(String ownerString, String posturl, String id, INetCallback<List<FLiveDy>> callback) {
        // Same channel dynamics query sent to the caller's posturl.
        Call<NetResponseObjectArray<FLiveDy>> call = getNetAdapterService().getLiveDynamicList(posturl, id);
        doNetAsync(ownerString, call, callback, "getLiveDynamicList");
        return call;
    }

    /**
     * 动态列表
     *
     * @param params
     * @return
     */
    @Override
    public Call<NetResponseObjectArray<ADynamicsItem>> getTimelineList(String ownerString, Map<String, Object> params, INetCallback<List<ADynamicsItem>> callback) {
        // Timeline entries for the posted params, delivered as items only.
        Call<NetResponseObjectArray<ADynamicsItem>> call = getNetAdapterService().getTimelineList(params);
        doNetAsync(ownerString, call, callback, "getTimelineList");
        return call;
    }

    @Override
    public Call<NetResponseObjectArray<NewsItem>> getAnchorRelateNewsList(String ownerString, Map<String, Object> param, INetCallback<List<NewsItem>> callback) {
        // News related to an anchor, delivered as a list.
        Call<NetResponseObjectArray<NewsItem>> call = getNetAdapterService().getAnchorRelateNewsList(param);
        doNetAsync(ownerString, call, callback, "getAnchorRelateNews");
        return call;
    }

    @Override
    public Call<NetResponseObjectArray<AFileItem>> getRadioHostDoc(String ownerString, Map<String, Object> param, INetCallback<List<AFileItem>> callback) {
        // Documents of a radio host, delivered as a list.
        Call<NetResponseObjectArray<AFileItem>> call = getNetAdapterService().getRadioHostDoc(param);
        doNetAsync(ownerString, call, callback, "getRadioHostDoc");
        return call;
    }

    @Override
    public Call<NetResponseObject<SingleResult>> doUpForDynamics(String ownerString, Map<String, Object> params, INetCallback<SingleResult> callback) {
        // Like action for a dynamic: params are posted and a single result is delivered.
        Call<NetResponseObject<SingleResult>> call = getNetAdapterService().doUp(params);
        doNetObjAsync(ownerString, call, callback);
        return call;
    }

    /**
     * 我的主播动态
     *
     * @param ownerString
     * @param params
     * @param callback
     * @return
     */
    @Override
    public Call<NetResponseObjectArray<ADynamicsItem>> getMyAnchorDynamicList(String ownerString, Map<String, Object> params, INetCallback<List<ADynamicsItem>> callback) {
        // Dynamics of the user's anchors, delivered as items.
        Call<NetResponseObjectArray<ADynamicsItem>> call = getNetAdapterService().getMyAnchorDynamicList(params);
        doNetAsync(ownerString, call, callback, "getRelateNews");
        return call;
    }

    /**
     * 获取短视频
     *
     * @param ownerString
     * @param params
     * @param callback
     * @return
     */
    @Override
    public Call<NetResponseObjectArray<NewsItem>> getShortVideos(String ownerString, Map<String, Object> params, INetCallback<List<NewsItem>> callback) {
        // Short videos come back as news items through the list runner.
        Call<NetResponseObjectArray<NewsItem>> call = getNetAdapterService().getShortVideos(params);
        doNetAsync(ownerString, call, callback, "getShortVideos");
        return call;
    }

    @Override
    public Call<NetResponseObject<NewsClickBean>> getNewOrLivingClick(final String ownerString, Map<String, Object> param, INetCallback<NewsClickBean> callbackTemp) {
        // Reads click counts for news or live items as one object.
        Call<NetResponseObject<NewsClickBean>> call = getNetAdapterService().getNewOrLivingClick(param);
        doNetObjAsync(ownerString, call, callbackTemp);
        return call;
    }

    @Override
    public Call<NetResponseObject<SingleResult>> addNewOrLivingClick(String ownerString, Map<String, Object> params, INetCallback<SingleResult> callback) {
        // Adds a click for news or a live item and delivers the single result.
        Call<NetResponseObject<SingleResult>> call = getNetAdapterService().addNewOrLivingClick(params);
        doNetObjAsync(ownerString, call, callback);
        return call;
    }

    @Override
    public Call<NetResponseObject<ServiceConfigBean>> getServiceConfigData(String ownerString, String posturl, INetCallback<ServiceConfigBean> callback) {
        // Service configuration from the file host as one object.
        Call<NetResponseObject<ServiceConfigBean>> call = getNetAdapterService().getServiceConfig(getHoleUrl(posturl));
        doNetObjAsync(ownerString, call, callback);
        return call;
    }


    /*---------------------------------商城相关-----------------------------------*/

    @Override
    public Call<NetResponseObject<MessageStateBean>> postGetMessageState(String ownerString,Map<String, Object> mapdata, INetCallback<MessageStateBean> callbackTemp) {
        // Mall calls from here on use the mall proxy, so their interface paths resolve against
        // mallBaseUrl.
        Call<NetResponseObject<MessageStateBean>> call = getMallNetAdapterService().postGetMessageState(mapdata);
        doNetObjAsync(ownerString, call, callbackTemp);
        return call;
    }

    @Override
    public Call<NetResponseObject<MessageListVo>> postGetMessageList(String ownerString,Map<String, Object> mapdata, INetCallback<MessageListVo> callbackTemp) {
        // Message list from the mall host as one object.
        Call<NetResponseObject<MessageListVo>> call = getMallNetAdapterService().postGetMessageList(mapdata);
        doNetObjAsync(ownerString, call, callbackTemp);
        return call;
    }

    @Override
    public Call<NetResponseObject<SingleResult>> postCleanMessage(String ownerString, Map<String, Object> mapdata, INetCallback<SingleResult> callbackTemp) {
        // Clears messages on the mall host.
        Call<NetResponseObject<SingleResult>> call = getMallNetAdapterService().postCleanMessage(mapdata);
        doNetObjAsync(ownerString, call, callbackTemp);
        return call;
    }

    @Override
    public Call<NetResponseObject<SingleResult>> postSetReadMessage(String ownerString, Map<String, Object> mapdata, INetCallback<SingleResult> callbackTemp) {
        // Marks messages as read on the mall host.
        Call<NetResponseObject<SingleResult>> call = getMallNetAdapterService().postSetReadMessage(mapdata);
        doNetObjAsync(ownerString, call, callbackTemp);
        return call;
    }


    @Override
    public Call<NetResponseObject<IntegralAddBean>> postAddIntegral(String ownerString, Map<String, Object> mapdata, INetCallback<IntegralAddBean> callbackTemp) {
        // Adds points on the mall host and delivers the resulting object.
        Call<NetResponseObject<IntegralAddBean>> call = getMallNetAdapterService().postAddIntegral(mapdata);
        doNetObjAsync(ownerString, call, callbackTemp);
        return call;
    }

    @Override
    public Call<NetResponseObject<UserInfoBean>> postGetUserData(String ownerString,Map<String, Object> mapdata, INetCallback<UserInfoBean> callbackTemp) {
        // User data from the mall host as one object.
        Call<NetResponseObject<UserInfoBean>> call = getMallNetAdapterService().postGetUserData(mapdata);
        doNetObjAsync(ownerString, call, callbackTemp);
        return call;
    }

    @Override
    public Call<NetResponseObjectArray<ConvertRecordBean>> getOrderList(String ownerString, String id, int index, String token, INetCallback<List<ConvertRecordBean>> callbackTemp) {
        // Order records are fetched by id, index and token as separate arguments; the list runner
        // delivers only the records.
        Call<NetResponseObjectArray<ConvertRecordBean>> call = getMallNetAdapterService().getOrderList(id, index, token);
        doNetAsync(ownerString, call, callbackTemp, "getOrderList");
        return call;
    }

    @Override
    public Call<NetResponseObject<SignInfo>> getSignInfo(String ownerString,String id, String token, INetCallback<SignInfo> callbackTemp) {
        // Sign-in info by id and token from the mall host.
        Call<NetResponseObject<SignInfo>> call = getMallNetAdapterService().getSignInfo(id,token);
        doNetObjAsync(ownerString, call, callbackTemp);
        return call;
    }


    @Override
    public Call<NetResponseObject<GoodsBeanInfo>> getMallStringData(String ownerString, String posturl, INetCallback<GoodsBeanInfo> callback) {
        // Goods info uses getMallHoleUrl, so the path is joined to the mall host rather than the
        // file host.
        Call<NetResponseObject<GoodsBeanInfo>> call = getMallNetAdapterService().getCommodityInfo(getMallHoleUrl(posturl));
        doNetObjAsync(ownerString, call, callback);
        return call;
    }

    @Override
    public Call<NetResponseObjectArray<AddrInfo>> getAddrList(String ownerString, String id, String token, INetCallback<List<AddrInfo>> callback) {
        // Address list by id and token, delivered as items.
        Call<NetResponseObjectArray<AddrInfo>> call = getMallNetAdapterService().getAddrList(id,token);
        doNetAsync(ownerString, call, callback, "getAddrList");
        return call;
    }

    @Override
    public Call<NetResponseObject<AddrInfoItem>> addAddrInfo(String ownerString, Map<String, Object> mapdata, INetCallback<AddrInfoItem> callback) {
        // Adds an address and delivers the stored item.
        Call<NetResponseObject<AddrInfoItem>> call = getMallNetAdapterService().addAddrInfo(mapdata);
        doNetObjAsync(ownerString, call, callback);
        return call;
    }


    @Override
    public Call<NetResponseObject<SingleResult>> setDefaultAddr(String ownerString, Map<String, Object> mapdata, INetCallback<SingleResult> callback) {
        // Sets the default address on the mall host.
        Call<NetResponseObject<SingleResult>> call = getMallNetAdapterService().setDefaultAddr(mapdata);
        doNetObjAsync(ownerString, call, callback);
        return call;
    }

    @Override
    public Call<NetResponseObject<ResidualIntegral>> addGoodsOrder(String ownerString, Map<String, Object> mapdata, INetCallback<ResidualIntegral> callback) {
        // Places a goods order and delivers the remaining points object.
        Call<NetResponseObject<ResidualIntegral>> call = getMallNetAdapterService().addGoodsOrder(mapdata);
        doNetObjAsync(ownerString, call, callback);
        return call;
    }

    @Override
    public Call<NetResponseObject<InvitationRuleVo>> getInvitationRuleList(String ownerString, String posturl, INetCallback<InvitationRuleVo> callback) {
        // Invitation rules from a mall path made absolute with getMallHoleUrl.
        Call<NetResponseObject<InvitationRuleVo>> call = getMallNetAdapterService().getInvitationRuleList(getMallHoleUrl(posturl));
        doNetObjAsync(ownerString, call, callback);
        return call;
    }

    @Override
    public Call<NetResponseObject<ServiceCityListVo>> getServiceCityList(String ownerString, String posturl, INetCallback<ServiceCityListVo> callback) {
        // Service city list from a mall path made absolute with getMallHoleUrl.
        Call<NetResponseObject<ServiceCityListVo>> call = getMallNetAdapterService().getServiceCityList(getMallHoleUrl(posturl));
        doNetObjAsync(ownerString, call, callback);
        return call;
    }

    @Override
    public Call<NetResponseObject<SingleResult>> checkInvitationCode(String ownerString, Map<String, Object> mapdata, INetCallback<SingleResult> callback) {
        // Checks an invitation code on the mall host.
        Call<NetResponseObject<SingleResult>> call = getMallNetAdapterService().checkInvitationCode(mapdata);
        doNetObjAsync(ownerString, call, callback);
        return call;
    }

    @Override
    public Call<NetResponseObject<ChooseCityVo>> getCityList(String ownerString, String posturl, INetCallback<ChooseCityVo> callback) {
        // Although it sits among the mall calls, the city list is built on the main proxy with
        // getHoleUrl, so it comes from the file host.
        Call<NetResponseObject<ChooseCityVo>> call = getNetAdapterService().getCityList(getHoleUrl(posturl));
        doNetObjAsync(ownerString, call, callback);
        return call;
    }

    @Override
    public Call<NetResponseObject<ServiceVo>> getServiceData(String ownerString, Map<String, Object> mapdata, INetCallback<ServiceVo> callback) {
        // Service data posted to the mall host.
        Call<NetResponseObject<ServiceVo>> call = getMallNetAdapterService().getServiceData(mapdata);
        doNetObjAsync(ownerString, call, callback);
        return call;
    }

    /*-----获取浏览量-----*/

    @Override
    public Call<NetResponseObject<NewsListClickVo>> getViewsList(String ownerString, RequestBody body, INetCallback<NewsListClickVo> callback) {
        // Takes a ready RequestBody, so the caller sets the content type and encoding of the
        // view-count query.
        Call<NetResponseObject<NewsListClickVo>> call = getNetAdapterService().getViewsList(body);
        doNetObjAsync(ownerString, call, callback);
        return call;
    }

    @Override
    public Call<NetResponseObject<SingleResult>> addUserOperate(String ownerString, Map<String, Object> data, INetCallback<SingleResult> callback) {
        // The operation log goes to the log host through the log proxy.
        Call<NetResponseObject<SingleResult>> call = getLogNetAdapterService().addUserOperate(data);
        doNetObjAsync(ownerString, call, callback);
        return call;
    }

    @Override
    public Call<NetResponseObject<SingleResult>> addUserOnline(String ownerString, Map<String, Object> data, INetCallback<SingleResult> callback) {
        // The online-status log also goes to the log host.
        Call<NetResponseObject<SingleResult>> call = getLogNetAdapterService().addUserOnline(data);
        doNetObjAsync(ownerString, call, callback);
        return call;
    }

    @Override
    public Call<NetResponseObject<AttitudesBean>> getAttitudes(String ownerString, Map<String, Object> param, INetCallback<AttitudesBean> callback) {
        // Attitude data for the given params, as one object.
        Call<NetResponseObject<AttitudesBean>> call = getNetAdapterService().getAttitudes(param);
        doNetObjAsync(ownerString, call, callback);
        return call;
    }

    @Override
    public Call<NetResponseObjectArray<FRebellion>> getTopiciscloseList(String ownerString, Map<String, Object> param, INetCallback<List<FRebellion>> callback) {
        // Topic list for the given params, delivered as items.
        Call<NetResponseObjectArray<FRebellion>> call = getNetAdapterService().getTopiciscloseList(param);
        doNetAsync(ownerString, call, callback, "getTimelineList");
        return call;
    }

    @Override
    public Call<NetResponseObjectArray<FRebellion>> getWenzheng(String ownerString, Map<String, Object> param, INetCallback<List<FRebellion>> callback) {
        // Question list for the given params, delivered as items.
        Call<NetResponseObjectArray<FRebellion>> call = getNetAdapterService().getWenzheng(param);
        doNetAsync(ownerString, call, callback, "getTimelineList");
        return call;
    }

    @Override
    public Call<NetResponseObject<RebllionCommitResult>> postWenzheng(final String ownerString, ArrayMap<String, Object> params, INetCallback<RebllionCommitResult> callbackTemp) {
        // Submits a question as posted params and delivers the commit result.
        Call<NetResponseObject<RebllionCommitResult>> call = getNetAdapterService().postWenzheng(params);
        doNetObjAsync(ownerString, call, callbackTemp);
        return call;
    }


    @Override
    public Call<NetResponseObject<PrizeImage>> getPrizeImg(String ownerString, Map<String, Object> param, INetCallback<PrizeImage> callback) {
        // Prize image for the given params, as one object.
        Call<NetResponseObject<PrizeImage>> call = getNetAdapterService().getPrizeImg(param);
        doNetObjAsync(ownerString, call, callback);
        return call;
    }

    @Override
    public Call<NetResponseObject<ReplyDetail>> getReplyDetail(String ownerString, Map<String, Object> params, INetCallback<ReplyDetail> callbackTemp) {
        // Reply detail for the given params, as one object.
        Call<NetResponseObject<ReplyDetail>> call = getNetAdapterService().getReplyDetail(params);
        doNetObjAsync(ownerString, call, callbackTemp);
        return call;
    }

    @Override
    public Call<NetResponseObject<BranchBean>> getBranch(String ownerString, Map<String, Object> params, INetCallback<BranchBean> callbackTemp) {
        // Branch data for the given params, as one object.
        Call<NetResponseObject<BranchBean>> call = getNetAdapterService().getBranch(params);
        doNetObjAsync(ownerString, call, callbackTemp);
        return call;
    }

    @Override
    public Call<NetResponseObject<GovDetailBean>> getOrgInfos(String ownerString, Map<String, Object> params, INetCallback<GovDetailBean> callbackTemp) {
        // Organisation details for the given params, as one object.
        Call<NetResponseObject<GovDetailBean>> call = getNetAdapterService().getOrgInfos(params);
        doNetObjAsync(ownerString, call, callbackTemp);
        return call;
    }

    @Override
    public Call<NetResponseObject<TopicVo>> getTopicList(String ownerString, Map<String, Object> params, INetCallback<TopicVo> callbackTemp) {
        // Topic list wrapped in one object.
        Call<NetResponseObject<TopicVo>> call = getNetAdapterService().getTopicList(params);
        doNetObjAsync(ownerString, call, callbackTemp);
        return call;
    }

    @Override
    public Call<NetResponseObject<GovBean>> getGovList(String ownerString, Map<String, Object> params, INetCallback<GovBean> callbackTemp) {
        // Government list wrapped in one object.
        Call<NetResponseObject<GovBean>> call = getNetAdapterService().getGovList(params);
        doNetObjAsync(ownerString, call, callbackTemp);
        return call;
    }

    @Override
    public Call<NetResponseObject<Gallery>> getGallery(String ownerString, String posturl, INetCallback<Gallery> callbackTemp) {
        // Gallery from the file host as one object.
        Call<NetResponseObject<Gallery>> call = getNetAdapterService().getGallery(getHoleUrl(posturl));
        doNetObjAsync(ownerString, call, callbackTemp);
        return call;
    }

    @Override
    public Call<NetResponseObjectArray<GalleryBean>> getGalleryArray(String ownerString, String posturl, int page, INetCallback<List<GalleryBean>> callback) {
        // Paged gallery list through getPageUrl, logged under the relative path.
        Call<NetResponseObjectArray<GalleryBean>> call = getNetAdapterService().getGalleryArray(getPageUrl(posturl, page));
        doNetAsync(ownerString, call, callback, posturl);
        return call;
    }

    @Override
    public Call<NetResponseObject<AdvertSpecialVo>> findAdvertSpecialList(String ownerString, Map<String, Object> params, INetCallback<AdvertSpecialVo> callbackTemp) {
        // Special advert list for the given params, as one object.
        Call<NetResponseObject<AdvertSpecialVo>> call = getNetAdapterService().findAdvertSpecialList(params);
        doNetObjAsync(ownerString, call, callbackTemp);
        return call;
    }

    @Override
    public Call<NetResponseObjectArray<LookBackBean>> getLookBackNewsProgramList(String ownerString, String posturl, int page, INetCallback<List<LookBackBean>> callbackTemp) {
        // Paged look-back programme list, delivered as items.
        Call<NetResponseObjectArray<LookBackBean>> call = getNetAdapterService().getLookBackNewsProgramList(getPageUrl(posturl, page));
        doNetAsync(ownerString, call, callbackTemp, posturl);
        return call;
    }

    @Override
    public Call<NetResponseObject<LookBackDateBean>> getLookBackNewsDateObj(String ownerString, String posturl, INetCallback<LookBackDateBean> callbackTemp) {
        // Look-back dates from the file host as one object.
        Call<NetResponseObject<LookBackDateBean>> call = getNetAdapterService().getLookBackNewsDate(getHoleUrl(posturl));
        doNetObjAsync(ownerString, call, callbackTemp);
        return call;
    }


    @Override
    public Call<NetResponseObjectArray<WPBuildingBean>> getWPBuildingArray(String ownerString, String posturl, int page, INetCallback<List<WPBuildingBean>> callbackTemp) {
        // Paged building list through getPageUrl, delivered as items.
        Call<NetResponseObjectArray<WPBuildingBean>> call = getNetAdapterService().getWPBuildingArray(getPageUrl(posturl, page));
        doNetAsync(ownerString, call, callbackTemp, posturl);
        return call;
    }

    @Override
    public Call<NetResponseObjectArray<FProgram>> getLookBackNewsPage(final String ownerString, final String posturl, int page, INetCallback<List<FProgram>> callbackTemp) {
        // Paged look-back news, delivered as program items.
        Call<NetResponseObjectArray<FProgram>> call = getNetAdapterService().getLookBackNewsArray(getPageUrl(posturl, page));
        doNetAsync(ownerString, call, callbackTemp, posturl);
        return call;
    }

    /**
     * List POST counterpart of getArrayPostPage: the same test-tag and empty-map rules apply, but
     * the list runner delivers only the items.
     */
    @Override
    public <T> Call<?> getArrayPost(String posturl, Map<String, Object> param, INetCallback<List<T>> callback) {
        if (TEST_TAG.equals(posturl)) {
            doTestAsync(callback);
            return null;
        } else {
            Call<NetResponseObjectArray<T>> call;
            if (param == null || param.size() == 0) {
                call = getNetAdapterService().postArrayNullParam(posturl);
            } else {
                call = getNetAdapterService().postArrayParam(posturl, param);
            }
            doNetAsync("", call, callback, posturl);
            return call;
        }
    }


    /**
     * 加载完成后，将请求的实际URL赋值
     *
     * @param callbackTemp
     * @param response
     */
    private void setRequestUrl(INetCallback callbackTemp, Response response) {
        // Reads the URL from the request behind OkHttp's raw response, which after followed
        // redirects is the last URL requested. A null callback, or a null anywhere along the
        // chain, ends quietly without informing the callback.
        if (callbackTemp == null || response == null) {
            return;
        }
        okhttp3.Response r = response.raw();
        if (r == null) {
            return;
        }
        Request rq = r.request();
        if (rq == null) {
            return;
        }
        HttpUrl hu = rq.url();
        if (hu != null) {
            callbackTemp.setRequestUrl(hu.toString());
        }
    }


    /**
     * Only callbacks that also implement IPage receive the body. Any exception from their handler
     * is printed and swallowed, so it cannot reach the runner's catch and turn a good response
     * into an error.
     */
    private void setPageResponse(INetCallback callbackTemp, Object nr) {
        try {
            if (callbackTemp instanceof IPage) {
                ((IPage) callbackTemp).setPageResponse(nr);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 测试
     *
     * @return
     */
    private <T> void doTestAsync(INetCallback<List<T>> callbackTemp) {
        // Test list runner for the TEST_TAG URL: it sleeps on a pool thread, asks the callback to
        // build data from null, and then reports success followed by onEnd, with no owner check
        // and no onError path.
        new NetTestAsync<Void, List<T>>(null, callbackTemp) {
            @Override
            protected List<T> doInBackground(Void... params) {
                try {
                    // The delay is 50 ms plus a random share of 9950 ms, truncated to long, so it
                    // falls between 50 and just under 10000 ms; a random value of 0.5 gives 5025
                    // ms.
                    Thread.sleep((long) (50 + Math.random() * 9950));
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                return callbackTemp.doInBackground(null);
            }

            @Override
            protected void onPostExecute(List<T> ts) {
                callbackTemp.onSuc(ts);
                callbackTemp.onEnd();
            }
        }.ex();
    }

    /**
     * Object counterpart of doTestAsync; super.onPostExecute is AsyncTask's empty default, called
     * before delivery.
     */
    private <T> void doTestObjAsync(INetCallback<T> callbackTemp) {
        new NetTestAsync<Void, T>(null, callbackTemp) {
            @Override
            protected T doInBackground(Void... params) {
                try {
                    Thread.sleep((long) (50 + Math.random() * 9950));
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // An interrupt only cuts the delay short; the data is still built and delivered.
                return callbackTemp.doInBackground(null);
            }

            @Override
            protected void onPostExecute(T aVoid) {
                super.onPostExecute(aVoid);
                callbackTemp.onSuc(aVoid);
                callbackTemp.onEnd();
            }
        }.ex();
    }

    /**
     * 测试分页
     *
     * @return
     */
    private <T> void doTestPageAsync(INetCallback<NetResponseObjectArray<T>> callbackTemp) {
        // Envelope counterpart used by the test path of getArrayPostPage; the callback builds the
        // whole envelope from null.
        new NetTestAsync<Void, NetResponseObjectArray<T>>(null, callbackTemp) {
            @Override
            protected NetResponseObjectArray<T> doInBackground(Void... params) {
                try {
                    Thread.sleep((long) (50 + Math.random() * 9950));
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                return callbackTemp.doInBackground(null);
            }

            @Override
            protected void onPostExecute(NetResponseObjectArray<T> tNetResponseObjectArray) {
                super.onPostExecute(tNetResponseObjectArray);
                callbackTemp.onSuc(tNetResponseObjectArray);
                callbackTemp.onEnd();
            }
        }.ex();
    }

    /**
     * Base for the test runners. Unlike NetAsync, its result type is the delivered value, so
     * doInBackground returns data and AsyncTask passes it to onPostExecute. The call field is
     * stored, but the test runners here pass null.
     */
    private static class NetTestAsync<T, E> extends AsyncTask<Void, Void, E> {
        protected Call<T> call;
        protected INetCallback<E> callbackTemp;

        public NetTestAsync(Call<T> call, INetCallback<E> callbackTemp) {
            this.call = call;
            this.callbackTemp = callbackTemp;
        }

        @Override
        protected E doInBackground(Void... params) {
            return null;
        }

        public void ex() {
            // Runs on the shared thread pool, the same way as NetAsync.ex.
            executeOnExecutor(THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * Base for the request runners. It stores the call, callback and owner key, and its result
     * type is Void because each subclass keeps its outcome in its own fields. Its doInBackground
     * does nothing, so each runner overrides it, and the runners here are started with ex rather
     * than execute.
     */
    public static class NetAsync<T, E> extends AsyncTask<Void, Void, Void> {
        protected Call<T> call;
        protected INetCallback<E> callbackTemp;
        protected String ownerString;

        public NetAsync(String ownerString, Call<T> call, INetCallback<E> callbackTemp) {
            this.call = call;
            this.ownerString = ownerString;
            this.callbackTemp = callbackTemp;
        }

        @Override
        protected Void doInBackground(Void... params) {

            return null;
        }

        public void ex() {
            // Uses the parallel pool instead of the serial default, so a slow request does not
            // hold up others.
            executeOnExecutor(THREAD_POOL_EXECUTOR);
        }
    }

    @Override
    public void setContext(Context mContext) {

    }

    /**
     * Returns false in every case; setContext keeps no context.
     */
    @Override
    public boolean hasSetContext() {
        return false;
    }

    @Override
    public <T> void get(String url, INetCallback<T> callback) {
    }

    @Override
    public <T> void post(String url, Params params, INetCallback<T> callback) {
    }
}
