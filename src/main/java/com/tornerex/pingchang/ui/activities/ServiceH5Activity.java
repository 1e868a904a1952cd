/*
 * Shows a standalone H5 service page in a WebView and lets the page ask the app to log in through
 * a JavaScript object named "bridge". onCreate reads the url, title and token/share flags from the
 * intent, then initView wires the chrome client, the navigation client and the bridge, applies
 * WebView settings and calls loadWeb. File uploads from the page store the WebView's callback in a
 * field, open a system chooser with request code 0, and onActivityResult answers that callback. A
 * result for CODE_REQUEST_LOGIN calls loadWeb again so the url picks up the token.
 */
package com.tornerex.pingchang.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jiongbull.jlog.JLog;
import com.briberen.generalibrary.ui.dialog.ShareFragment;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.base.BaseDetailActivity;
import com.tornerex.pingchang.beans.FNews;
import com.tornerex.pingchang.beans.JSBeans;
import com.tornerex.pingchang.ui.utils.TitleUtils;
import com.tornerex.pingchang.ui.widget.MyWebChromeClient;
import com.tornerex.pingchang.utils.UserManager;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;

import java.io.File;

import org.json.JSONObject;

/**
 * 生活服务,直接用H5 显示，相当于一个独立网站内容，内部独享一个 Activity 加载
 * 而且，他不同于新闻搜索等,需要在H5 主动通过 bridge 发起登录请求
 * <p>
 * 已登录且需要 Token 时，加载地址会追加 token 参数
 */
public class ServiceH5Activity extends BaseDetailActivity {

    @BindView(R.id.webView_h5)
    protected WebView webView;
    @BindView(R.id.webView_video_full_contain)
    protected ViewGroup videoFullContainer;

    @BindView(R.id.title_top_layout_edit)
    protected CustomFontTextView share;

    /**
     * Pending callback from the single-file openFileChooser path; onActivityResult answers it once
     * and then clears it, so it is never answered twice.
     */
    private ValueCallback<Uri> uploadFile;
    /**
     * Pending callback from onShowFileChooser; answered with an array of URIs, or null on cancel,
     * then cleared.
     */
    private ValueCallback<Uri[]> uploadFiles;
    /**
     * Path the camera is told to write its photo to; set each time a chooser is built and read
     * back by createUriResult when a successful result carries no intent.
     */
    private String mCameraFilePath;
    private String url;
    private String title;
    /**
     * Last token read from UserManager; only loadWeb and parseJSMethod set it, and only while a
     * user is logged in.
     */
    private String token;
    /**
     * True by default and again in onCreate unless the IS_NEED_TOKEN extra says otherwise; when
     * false the url is loaded without a token even for a logged-in user.
     */
    protected boolean isNeedToken = true;
    private boolean isNeedShare = true;

    /**
     * Intent extra keys; a caller that omits them gets both the token parameter and the share
     * button.
     */
    public static final String IS_NEED_TOKEN = "is_need_token";
    public static final String IS_NEED_SHARE = "is_need_share";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new TitleUtils(ServiceH5Activity.this).useAndSetTxTitle("服务");
        // Extras are read before initView because it checks isNeedShare and its final loadWeb call
        // uses url; a missing ex_html leaves url null, so nothing is loaded.
        title = getIntent().getStringExtra("ex_title");
        isNeedToken = getIntent().getBooleanExtra(IS_NEED_TOKEN, true);
        isNeedShare = getIntent().getBooleanExtra(IS_NEED_SHARE, true);
        url = getIntent().getStringExtra("ex_html");
        initView();
    }

    @Override
    protected void initInject() {
        setContentView(R.layout.activity_h5_normal);
        ButterKnife.bind(this);
    }

    private void initView() {
        if (!isNeedShare) {
            share.setVisibility(View.GONE);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //5.0新增 为WebView设置是否接收第三方Cookie
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }
        webView.setWebChromeClient(new MyWebChromeClient() {

            // Wrapper around the callback passed to onShowCustomView, kept so onHideCustomView can
            // tell the player the fullscreen view closed.
            IX5WebChromeClient.CustomViewCallback callback;

            @Override
            public boolean onJsConfirm(WebView webView, String s, String s1, JsResult jsResult) {
                return super.onJsConfirm(webView, s, s1, jsResult);
            }

            @Override
            public void onHideCustomView() {
                // Without a container the parent client's handling is used; otherwise each step of
                // onShowCustomView is undone: container emptied, portrait restored, fullscreen
                // flag cleared, container hidden.
                if (callback != null) {
                    callback.onCustomViewHidden();
                }
                if (videoFullContainer == null) {
                    super.onHideCustomView();
                } else {
                    videoFullContainer.removeAllViews();
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    videoFullContainer.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onShowCustomView(View view, final WebChromeClient.CustomViewCallback customViewCallback) {
                // The platform callback is adapted to the X5 callback type and stored before the
                // view is shown.
                callback = new IX5WebChromeClient.CustomViewCallback() {
                    @Override
                    public void onCustomViewHidden() {
                        customViewCallback.onCustomViewHidden();
                    }
                };
                if (videoFullContainer == null) {
                    super.onShowCustomView(view, customViewCallback);
                } else {
                    // Fullscreen video goes into the dedicated container with the screen forced to
                    // landscape and the status bar hidden.
                    videoFullContainer.addView(view);
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    hideStatusBar();
                    videoFullContainer.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public boolean onJsAlert(WebView webView, String s, String s1, JsResult jsResult) {
                return super.onJsAlert(webView, s, s1, jsResult);
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                // The callback is stored and the default chooser (any openable file plus camera)
                // is opened with no page-supplied intent.
                uploadFile = uploadMsg;
                openFileChooseProcess(null);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // On Lollipop and later the page's accept types come through createIntent(), which
                // replaces the default any-file picker. Returning true tells the WebView the
                // request is handled and the callback will be answered later.
                uploadFiles = filePathCallback;
                Intent intent = null;
                if (fileChooserParams != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    intent = fileChooserParams.createIntent();
                }
                openFileChooseProcess(intent);
                return true;
            }
        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every URL returns true, so the WebView never navigates on its own: http and
                // https links are loaded into this same view, and links with any other scheme are
                // not opened.
                if (url.startsWith("http://") ||
                        url.startsWith("https://")) {
                    view.loadUrl(url);
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });

        //实现 JS 调用 该方法
        webView.addJavascriptInterface(new Object() {

            // Called by page scripts as bridge.callRouter on a WebView thread rather than the UI
            // thread. s1 must be a JSON object whose fields map to JSBeans; s2 is only logged.
            @JavascriptInterface
            public void callRouter(String s1, String s2) {
                if (TextUtils.isEmpty(s1)) {
                    return;
                }
                // Any exception from validation, Gson parsing or dispatch is caught below and only
                // printed, so the page gets no error back.
                try {
                    JLog.e("htmlLogin", "-----------------------s1-" + s1 + "----s2" + s2);
                    // 先校验是否为合法 JSON
                    new JSONObject(s1);
                    JSBeans jsBeans = new Gson().fromJson(s1, JSBeans.class);
                    parseJSMethod(jsBeans.getMethod(), jsBeans.getActId());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, "bridge");

        initX5Setting();
        loadWeb();
    }

    //加载地址
    protected void loadWeb() {
        // Called from initView and again after a successful login result, so the token is read
        // from UserManager each time.
        if (UserManager.isLoginS()) {
            token = UserManager.getInstance().getToken();
        }
        if (!TextUtils.isEmpty(url)) {
            JLog.e("htmlLogin", "----------load-------------");
            // The token is appended as a query parameter, and the separator depends on whether url
            // already has a '?': a.html becomes a.html?token=T, and a.html?id=1 becomes
            // a.html?id=1&token=T.
            if (!TextUtils.isEmpty(token) && isNeedToken) {
                if (!url.contains("?")) {
                    webView.loadUrl(url + "?token=" + token);
                } else {
                    webView.loadUrl(url + "&token=" + token);
                }
            } else {
                webView.loadUrl(url);

            }
        }
    }

    /**
     * The trimmed method name is matched ignoring case. For Login, nothing happens when a
     * logged-in user has a non-empty token; otherwise toLogin is called. actId is not used here.
     */
    private void parseJSMethod(String method, String actId) {
        String s1 = method.trim();
        if ("Login".equalsIgnoreCase(s1)) {
            if (UserManager.isLoginS()) {
                token = UserManager.getInstance().getToken();
                if (!TextUtils.isEmpty(token)) {
                    JLog.e("htmlLogin", "-------is login-----");
                } else {
                    toLogin();
                }
            } else {
                toLogin();
            }
        } else if ("Reg".equalsIgnoreCase(s1)) {
        }
    }


    //全屏播放配置
    private void hideStatusBar() {
        // Sets the fullscreen flag that onHideCustomView clears again.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * 初始化 X5 各种配置
     */
    private void initX5Setting() {
        WebSettings webSetting = webView.getSettings();
        String ua = webSetting.getUserAgentString();
        // Appends a marker to the existing user agent, so the page or its server can tell requests
        // come from this app.
        webSetting.setUserAgentString(ua + " SCGC_UA");
        // LOAD_NO_CACHE sends every load to the network instead of the HTTP cache.
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSetting.setAllowFileAccess(true);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSetting.setSupportZoom(false); //是否支持手动缩放
        webSetting.setBuiltInZoomControls(false); //设定缩放控件隐藏
        webSetting.setUseWideViewPort(true); //缩放至屏幕的大小
        webSetting.setSupportMultipleWindows(false);
        webSetting.setAppCacheEnabled(true);//是否使用缓存
        webSetting.setDomStorageEnabled(true);//DOM Storage
        webSetting.setJavaScriptEnabled(true); //启用 JS
        webSetting.setGeolocationEnabled(true);//启用定位
        webSetting.setAppCacheMaxSize(Long.MAX_VALUE);
        // Storage paths point at app-private directories that getDir creates when missing.
        webSetting.setAppCachePath(this.getDir("appcache", Context.MODE_PRIVATE).getPath());
        webSetting.setDatabasePath(this.getDir("databases", Context.MODE_PRIVATE).getPath());
        webSetting.setGeolocationDatabasePath(this.getDir("geolocation", Context.MODE_PRIVATE).getPath());
        webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);
    }

    /**
     * 处理文件选择结果；登陆之后需要再次加载网页添加上Token 值
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Request code 0 is the file chooser started by openFileChooseProcess; whichever
                // upload callback is pending gets the result.
                case 0:
                    if (null != uploadFile) {
                        Uri result = createUriResult(resultCode, data);
                        uploadFile.onReceiveValue(result);
                        uploadFile = null;
                    }
                    if (null != uploadFiles) {
                        Uri[] results = null;
                        // Multiple selections arrive as ClipData, so three picked images give a
                        // three-element array. Otherwise a single URI comes from getData or from
                        // the camera file.
                        if (data != null && data.getClipData() != null) {
                            results = new Uri[data.getClipData().getItemCount()];
                            for (int i = 0; i < results.length; i++) {
                                results[i] = data.getClipData().getItemAt(i).getUri();
                            }
                        } else {
                            // Passing null for a result without a data URI lets createUriResult
                            // fall back to the photo at mCameraFilePath.
                            Uri result = createUriResult(resultCode, data == null || data.getData() == null ? null : data);
                            if (result != null) {
                                results = new Uri[]{result};
                            }
                        }
                        uploadFiles.onReceiveValue(results);
                        uploadFiles = null;
                    }
                    break;
                // Back from login: reload so the url carries the token now held by UserManager.
                case CODE_REQUEST_LOGIN:
                    loadWeb();
                    break;
            }
        } else if (resultCode == RESULT_CANCELED) {
            // On cancel each pending callback gets null, which tells the page no file was chosen,
            // and the field is cleared for the next request.
            if (uploadFile != null) {
                uploadFile.onReceiveValue(null);
                uploadFile = null;
            }
            if (uploadFiles != null) {
                uploadFiles.onReceiveValue(null);
                uploadFiles = null;
            }
        }
    }

    // android  物理返回键支持
    @Override
    public void onBackPressed() {
        // Back steps through the page history first and closes the activity only when there is
        // none.
        if (webView != null && webView.canGoBack()){
            webView.goBack();
        }else {
            super.onBackPressed();
        }
    }

    // 释放 WebView
    @Override
    protected void onDestroy() {
        // The WebView's children are removed and the view destroyed before the base class finishes
        // its own teardown.
        if (webView != null) {
            webView.removeAllViews();
            webView.destroy();
        }
        super.onDestroy();
    }

    @OnClick({ R.id.title_top_layout_back, R.id.title_top_layout_edit})
    public void itemClick(View view) {
        switch (view.getId()) {

            case R.id.title_top_layout_back:
                finish();
                break;
            case R.id.title_top_layout_edit:
                // Shares the url from the intent, not the page currently shown. An empty title
                // falls back to a default that is also stored in title for later shares.
                if (!TextUtils.isEmpty(url)) {
                    FNews fNews = new FNews();
                    fNews.setNewsShareUrl(url);
                    if (TextUtils.isEmpty(title)) {
                        title = "生活服务平台";
                    }
                    fNews.setNewsTitle(title);
                    showShareFragment(fNews, new ShareFragment.OnShareFragmentClickListener() {
                        @Override
                        public void onClick(Pair<String, String> pair) {

                        }
                    });
                } else {
                    toast(R.string.share_data_wrong);
                }
                break;
        }

    }

    /**
     * Returns the data URI of a successful result. When the result is OK but has no intent, it
     * reads the photo path and returns a URI for that file if it exists, else null. On Android N
     * and later a FileProvider URI with authority packageName + ".provider" is used instead of a
     * file URI, and the media scanner is told about the new photo.
     */
    private Uri createUriResult(int resultCode, Intent data) {
        Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
        if (result == null && data == null && resultCode == RESULT_OK) {
            File cameraFile = new File(mCameraFilePath);
            if (cameraFile.exists()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    result = FileProvider.getUriForFile(this,
                            getPackageName() + ".provider", cameraFile);
                } else {
                    result = Uri.fromFile(cameraFile);
                }
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, result));
            }
        }
        return result;
    }

    private void openFileChooseProcess(Intent intent) {
        // Request code 0 routes the result to the upload branch of onActivityResult.
        startActivityForResult(createDefaultOpenableIntent(intent), 0);
    }

    /**
     * Builds a system chooser whose main target is the given intent or, if none, a GET_CONTENT
     * picker for any openable type, with the camera offered as an extra choice. Building the
     * camera intent also sets mCameraFilePath, so each chooser gets a fresh photo path.
     */
    private Intent createDefaultOpenableIntent(Intent intent) {
        Intent i = createChooserIntent(createCameraIntent());
        if (null == intent) {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("*/*");

        }
        i.putExtra(Intent.EXTRA_INTENT, intent);
        return i;
    }

    /**
     * The given intents become extra initial choices; the caller adds the main target through
     * EXTRA_INTENT.
     */
    private Intent createChooserIntent(Intent... intents) {
        Intent chooser = new Intent(Intent.ACTION_CHOOSER);
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, intents);
        chooser.putExtra(Intent.EXTRA_TITLE, "File Chooser");
        return chooser;
    }

    private Intent createPicIntent() {
        Intent photoPickerIntent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        photoPickerIntent.addCategory(Intent.CATEGORY_OPENABLE);
        photoPickerIntent.setType("image/*");
        photoPickerIntent.putExtra(Intent.EXTRA_TITLE, "相册");
        return photoPickerIntent;
    }


    /**
     * The photo path is DCIM/browser-photo/<current millis>.jpg on external storage, and the
     * folder is created when missing. EXTRA_OUTPUT tells the camera to write there, which is why a
     * successful capture can return no data.
     */
    private Intent createCameraIntent() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File externalDataDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        System.out.println("externalDataDir:" + externalDataDir);
        File cameraDataDir = new File(externalDataDir.getAbsolutePath() + File.separator + "browser-photo");
        cameraDataDir.mkdirs();
        mCameraFilePath = cameraDataDir.getAbsolutePath() + File.separator + System.currentTimeMillis() + ".jpg";
        System.out.println("mcamerafilepath:" + mCameraFilePath);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(mCameraFilePath)));
        return cameraIntent;
    }


    private Intent createCamcorderIntent() {
        return new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
    }

    private Intent createSoundRecorderIntent() {
        return new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION);
    }


}
