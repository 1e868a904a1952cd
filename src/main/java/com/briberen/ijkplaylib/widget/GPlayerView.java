/*
 * Wraps an IjkVideoView in a host layout and coordinates playback state, pluggable top, bottom,
 * screen and volume/brightness controls, touch gestures, screen orientation and automatic
 * reconnection. Callers load sources with setPlaySource, which picks a clarity through
 * switchStream, then call startPlay; player info and completion callbacks go through statusChange,
 * which sets the numeric status, updates the controls and may schedule a restart. A main-looper
 * Handler serializes progress refresh, deferred seeks, gesture-box hiding and restarts through
 * parseMsg, and AutoHideRunnable hides the panel after a delay. Gestures on the base layout are
 * turned into seek, volume and brightness changes that are applied when the finger lifts. Controls
 * must be assigned inside the constructor callback, or through setTopControll and
 * setBottomControll afterwards, to be attached to the layout.
 */
package com.briberen.ijkplaylib.widget;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.briberen.ijkplaylib.R;
import com.briberen.ijkplaylib.bean.IPlayClarity;
import com.briberen.ijkplaylib.bean.VideoijkBean;
import com.briberen.ijkplaylib.listener.OnStatusChanged;
import com.briberen.ijkplaylib.utils.NetworkUtils;
import com.briberen.ijkplaylib.utils.PlayerUtils;

import java.util.ArrayList;
import java.util.List;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * <p>
 * 播放器管理类，用来完成全屏和竖直屏的切换，还有手势监听，亮度调节等操作。
 * <p>
 * player manger . find this class do fullscreen or vertical screen switch, gesture listener,
 * brightness adjust and so on .
 */
public  class GPlayerView {

    private static final String TAG = GPlayerView.class.getSimpleName();


    private Activity mActivity;
    /**
     * Set to true only when the native libraries load in the constructor; startPlay and the
     * constructor show the not-supported message instead of playing when it stays false.
     */
    private boolean playerSupport;//是否支持视频播放 ,是否正确的加载了播放器的库文件,是否支持视频播放。
    /**
     * Reused by switchStream and, through currentUrl, by startPlay whenever playback is reloaded
     * after a switch, a replay or an error restart.
     */
    private IPlayClarity currentCalarity;//当前播放的源信息 播放中，播放完成后重新播放，失败重新播放 都使用它获取 url
    private String currentUrl;//当前播放的源,currentCalarity 的 url
    private List<IPlayClarity> listVideos = new ArrayList<>();//播放源信息集合
    private long duration;//时长
    /**
     * Holds the seek target computed during a horizontal swipe; -1 means no seek is pending, and
     * MESSAGE_SEEK_NEW_POSITION resets it to -1 after seeking.
     */
    private long newPosition = -1;
    private int currentSelect;
    /**
     * endGesture sets this to -1 so that the next brightness slide re-reads the window brightness
     * as its starting value.
     */
    private float brightness;//亮度
    /**
     * endGesture sets this to -1 so that the next volume slide re-reads the system music volume as
     * its starting value.
     */
    private int volume;//音量
    /**
     * Numeric status codes set by setPlayStatus, pausePlay and the restart message; statusChange
     * maps player codes onto this small set.
     */
    private int status = 330;//状态码 ，暂停，播放，结束，失败，缓冲。根据各种情况确切状态码
    private int rotation = 0;//旋转角度
    private boolean isForbidTouch;//禁止触摸
    private int currentShowType = 0;
    private boolean isDragging;//控制进度条滑动

    /**
     * Delay before MESSAGE_RESTART_PLAY fires after an error; with the default 2000 a failed
     * stream is reloaded two seconds later.
     */
    private int autoConnectTime = 2000;//自动重连的时间 毫秒
    private OnStatusChanged onStatusChanged;

    private boolean isPortrait = true;//屏幕方向
    /**
     * Defaults to true and stopPlay sets it back to true, so automatic reconnection happens only
     * after a caller has called setErrorStop(false).
     */
    private boolean isErrorStop = true;//播放错误是否停止播放
    private boolean isAutoReConnect = true;//播放错误是否重新连接 ,isErrorStop 为false 时才会重连

    //bar value
    private boolean isAutoHidePanel;//是否定时自动隐藏控制面板
    private boolean isLive;//是否是直播
    /**
     * Set by switchStream when a new URL must be loaded; startPlay reads it to decide whether to
     * call setVideoPath again and clears it afterwards.
     */
    private boolean isHasSwitchStream;//是否在流切换后播放
    //video
    private int currentPosition;//当前播放位置
    //extra
    private boolean isForbidDoulbeUp;//禁止双击暂停
    private boolean isForbidGestureScroll;//禁止手势进行播放相关知的调整

    private boolean hasComplete;//是否播放完成

    /**
     * Caller's seek listener; it can be replaced at any time because the player only ever holds
     * defSeekCompleteListener, which reads this field on each seek.
     */
    private IMediaPlayer.OnSeekCompleteListener seekCompleteListener;//调用者设置的seek完成监听
    private IMediaPlayer.OnInfoListener onInfoListener;//播放器 回调播放状态码 监听，监听播放器的所有状态码的跳转。
    /**
     * Registered once on the video view in the constructor and forwards each seek completion to
     * whatever seekCompleteListener is current at that moment.
     */
    private IMediaPlayer.OnSeekCompleteListener defSeekCompleteListener = new IMediaPlayer.OnSeekCompleteListener() {
        @Override
        public void onSeekComplete(IMediaPlayer iMediaPlayer) {
            if (seekCompleteListener != null) {
                seekCompleteListener.onSeekComplete(iMediaPlayer);
            }
        }
    };//真实的seek播放监听事件，会自动调用现有的监听事件

    /**
     * Message codes handled by parseMsg; any other code sent through sendEmptyMsg or sendMsg
     * reaches parseMsg and is ignored.
     */
    public static final int MESSAGE_SHOW_PROGRESS = 1;
    private static final int MESSAGE_SEEK_NEW_POSITION = 3;
    private static final int MESSAGE_HIDE_CENTER_BOX = 4;
    private static final int MESSAGE_RESTART_PLAY = 5;

    /**
     * Bound to the main looper, so every message and posted runnable, including the auto-hide and
     * the post-play panel show, runs on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg != null) {
                parseMsg(msg);
            }

        }
    };

    private AutoHideRunnable mAutoHideRunnable = new AutoHideRunnable();


    private final IjkVideoView videoView;//播放器
    private final ViewGroup baseLay;
    private final View settingsContainer;//播放器设置菜单
    private final AudioManager audioManager;
    /**
     * Read once at construction; onVolumeSlide scales swipe fractions by it and converts the
     * result back to a 0 to 100 value.
     */
    private final int mMaxVolume;//最大音量
    /**
     * Screen width at construction time, not refreshed on rotation; the gesture listener uses it
     * to decide whether a swipe starts in the volume area.
     */
    private final int screenWidthPixels;//屏幕的宽
    /**
     * Height from the base layout's params at construction, which may be a layout constant such as
     * MATCH_PARENT rather than pixels; it is restored as is when returning to portrait.
     */
    private final int initHeight;//播放器初始高度
    private final OrientationEventListener orientationEventListener;

    /**
     * Set at the end of the constructor's attach step; after that, setTopControll and
     * setBottomControll attach new controls to the layout immediately instead of waiting.
     */
    private boolean hasInitControll;

    private IGPlayerScreenControll screenControll;//控件与播放相关 功能
    private IGPlayerTopControll topControll;//顶部视图控件
    private IGPlayerBottomControll bottomControll;//底部视图控件
    private IGPlayerVoBrControll voBrControll;//亮度控制 和音量控制
    private boolean isToggleUrl;//是否是切换源

    /**
     * When true, startPlay and the error branches of statusChange ask screenControll to prompt the
     * user on 2G, 3G or 4G instead of continuing; gnetContinue clears it.
     */
    private boolean isGNetWork = true;
    /**
     * Toggled only by operatorPanl (and forced to false just before the post-play toggle), and
     * read by the progress loop and the auto-hide runnable.
     */
    private boolean isShowControlPanl;

    /**
     * 构造器
     * @param activity 播放器所在界面
     * @param root 播放器根视图 ，为null时从activity中查找播放器布局。
     * @param callback 构造完成回掉，在构造完成时回调
     */
    public GPlayerView(Activity activity, View root, IGPlayerConstructorCallback callback) {
        // Loads the native player, finds the layout views, lets the callback configure this
        // instance, attaches the controls, then wires the player, touch and orientation listeners.
        // The callback runs before the null checks on the control fields, so controls set from
        // inside it through the setters are the ones attached here.
        Log.e(TAG,"  activity="+activity+"  root "+root+"  callback="+callback);
        this.mActivity = activity;
        try {
            // A failure to load is caught as Throwable so a missing native library leaves
            // playerSupport false instead of crashing the constructor.
            IjkMediaPlayer.loadLibrariesOnce(null);
            IjkMediaPlayer.native_profileBegin("libijkplayer.so");
            playerSupport = true;
        } catch (Throwable e) {
            Log.e(TAG, "loadLibraries error", e);
        }

        screenWidthPixels = mActivity.getResources().getDisplayMetrics().widthPixels;
        audioManager = (AudioManager) mActivity.getSystemService(Context.AUDIO_SERVICE);
        mMaxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

        ///////////////////////////////////////////////////////////////////////////////////////
        // 播放器基础布局 初始化
        //////////////////////////////////////////////////////////////////////////////////////
        if (root == null) {
            // With no root, the player's layout must already be part of the activity's content;
            // otherwise it is looked up inside the given root.
            baseLay = (ViewGroup) activity.findViewById(R.id.gplayer_lay_base);
            videoView = (IjkVideoView) activity.findViewById(R.id.gplayer_videoview);
            settingsContainer = activity.findViewById(R.id.gplayer_settings_container);
            if (callback != null) {
                // Both branches hand over baseLay before the controls are inspected, which is the
                // only point where setScreenControll and setVoBrControll lead to views being
                // added.
                callback.onGPlayerConstructor(this, baseLay);
            }
        } else {
            baseLay = (ViewGroup) root.findViewById(R.id.gplayer_lay_base);
            videoView = (IjkVideoView) root.findViewById(R.id.gplayer_videoview);
            settingsContainer = root.findViewById(R.id.gplayer_settings_container);
            if (callback != null) {
                callback.onGPlayerConstructor(this, baseLay);
            }
        }


        LayoutInflater inflater = LayoutInflater.from(mActivity);
        boolean hasBarrage=false;
        ///////////////////////////////////////////////////////////////////////////////////////
        // 弹幕控件 初始化 View可能为空
        //////////////////////////////////////////////////////////////////////////////////////
        if(screenControll!=null){
            screenControll.onAddingView(this,inflater,baseLay);
            hasBarrage=screenControll.hasBarrage();

        }

        ///////////////////////////////////////////////////////////////////////////////////////
        // 播放器头部控制条 初始化 View可能为空
        //////////////////////////////////////////////////////////////////////////////////////
        if(topControll!=null){
            topControll.onAddingView(this,inflater,baseLay);
            topControll.setHasBarrage(hasBarrage);
        }
        ///////////////////////////////////////////////////////////////////////////////////////
        // 播放器底部控制条 初始化 View可能为空
        //////////////////////////////////////////////////////////////////////////////////////
        if(bottomControll!=null){
            bottomControll.onAddingView(this,inflater,baseLay);
            bottomControll.setHasBarrage(hasBarrage);
        }

        ///////////////////////////////////////////////////////////////////////////////////////
        // 亮度和音量控制条 初始化 View可能为空
        //////////////////////////////////////////////////////////////////////////////////////
        if(voBrControll!=null){
            voBrControll.onAddingView(this,inflater,baseLay);
        }

        // From here on, setTopControll and setBottomControll attach replacement controls
        // immediately.
        hasInitControll=true;



        //获取屏幕亮度
        try {
            // The system brightness setting is scaled to the 0 to 1 window range; for example a
            // setting of 128 gives about 0.502. If the setting is missing, the window brightness
            // is left unchanged.
            float brightValue = android.provider.Settings.System.getInt(mActivity.getContentResolver(), android.provider.Settings.System.SCREEN_BRIGHTNESS);
            brightValue = brightValue / 255;
            WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
            lp.screenBrightness = brightValue;//设置当前activity的亮度

            mActivity.getWindow().setAttributes(lp);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        ///////////////////////////////////////////////////////////////////////////////////////
        // 播放器状态监听
        //////////////////////////////////////////////////////////////////////////////////////

        videoView.setOnSeekCompleteListener(defSeekCompleteListener);
        // Each player info code goes first to the screen control, then through statusChange, then
        // to the caller's listener; returning true marks the info as handled.
        videoView.setOnInfoListener(new IMediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(IMediaPlayer iMediaPlayer, int what, int extra) {
                Log.e(TAG,"onInfo  what="+what+" extra="+extra);
                Log.e(TAG,"onInfo  screenControll="+screenControll);
                if(screenControll!=null){
                    Log.e(TAG,"onInfo  will call screen on info="+screenControll);
                    screenControll.onInfo(iMediaPlayer,what,extra);
                }
                statusChange(what);
                if(onInfoListener!=null){
                    onInfoListener.onInfo(iMediaPlayer,what,extra);
                }
                return true;
            }
        });

        ///////////////////////////////////////////////////////////////////////////////////////
        // 播放时间播放完成 监听
        //////////////////////////////////////////////////////////////////////////////////////
        videoView.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer iMediaPlayer) {
                // Completion resets the resume position so a later replay reloads from the start,
                // and the caller's info listener receives 336 with extra 0 so it sees completion
                // through the same listener as other codes.
                currentPosition = 0;
                hasComplete=true;
                statusChange(336);
                if(onInfoListener!=null){
                    onInfoListener.onInfo(iMediaPlayer,336,0);
                }
            }
        });


        ///////////////////////////////////////////////////////////////////////////////////////
        // 手势触摸事件监听
        //////////////////////////////////////////////////////////////////////////////////////
        final GestureDetector gestureDetector = new GestureDetector(mActivity, new PlayerGestureListener());

        // Marking the layout clickable lets it keep receiving the events that follow ACTION_DOWN,
        // which the gesture detector needs for scrolls and taps.
        baseLay.setClickable(true);
        baseLay.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // handle gestrue detector
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        // A new touch cancels any pending auto-hide so the panel is not hidden
                        // while the user interacts with it.
                        if(mAutoHideRunnable!=null){
                            mAutoHideRunnable.stop();
                        }
                        break;
                }
                // Taps and double taps are consumed by the detector and restart the auto-hide
                // countdown; when the detector does not consume the up event, as after a scroll,
                // endGesture applies the pending seek and resets the slide baselines.
                if (gestureDetector.onTouchEvent(event)) {
                    if(isAutoHidePanel && mAutoHideRunnable!=null){
                        mAutoHideRunnable.start();
                    }
                    return true;
                }

                // handle scroll gesture
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_UP:

                        endGesture();
                        break;
                }
                return false;
            }
        });
        ///////////////////////////////////////////////////////////////////////////////////////
        // 屏幕方向 监听
        //////////////////////////////////////////////////////////////////////////////////////
        orientationEventListener = new OrientationEventListener(mActivity) {
            @Override
            public void onOrientationChanged(int orientation) {
                // Angles near portrait, either way up, release a portrait lock by handing
                // orientation back to the sensor, and angles near landscape do the same for a
                // landscape lock; the listener then disables itself until doOnConfigurationChanged
                // enables it again. The unknown value -1, reported when the device lies flat,
                // matches neither range.
                if ((orientation >= 0 && orientation <= 30) || (orientation >= 330) || (orientation >= 150 && orientation <= 210)) {
                    if (isPortrait) {
                        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                        orientationEventListener.disable();
                    }
                } else if ((orientation >= 90 && orientation <= 120) || (orientation >= 240 && orientation <= 300)) {
                    if (!isPortrait) {
                        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                        orientationEventListener.disable();
                    }

                }
            }
        };
        ///////////////////////////////////////////////////////////////////////////////////////
        // 屏幕方向变化监听监听和其初始化
        //////////////////////////////////////////////////////////////////////////////////////
        if (this.bottomControll != null && !this.bottomControll.canChangeScreen()) {
            // When the bottom control forbids switching, the player is held in landscape from the
            // start.
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        // isPortrait is computed after any forced landscape request and is not updated by
        // rotations afterwards; only setPortrait changes it.
        isPortrait = getScreenOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        initHeight = baseLay.getLayoutParams().height;

        // All panels start hidden; the first operatorPanl call, from a tap or from statusChange
        // once playback starts, shows them.
        hideAll();

        if(!playerSupport){
            showStatus(mActivity.getString(R.string.not_support));
        }else {
            if(screenControll!=null){
                screenControll.onShowSome(2);
            }
        }



    }

    /**
     * 得到当前屏幕方向
     * @return 0 为横向 ,1为纵向
     */
    public int getScreenOrientation() {
        // Returns ActivityInfo's landscape, portrait, reverse landscape or reverse portrait
        // value. The natural orientation is inferred from whether the current width and height
        // fit the rotation.
        int rotation = mActivity.getWindowManager().getDefaultDisplay().getRotation();
        // Determines the device's natural orientation from whether the current size fits the
        // rotation, then maps the rotation to an ActivityInfo constant, so reverse orientations
        // come back as 8 or 9 rather than the 0 or 1 in the Javadoc. For example a phone rotated
        // by ROTATION_90 reports width greater than height, counts as naturally portrait and
        // returns SCREEN_ORIENTATION_LANDSCAPE.
        DisplayMetrics dm = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        int orientation;
        // if the device's natural orientation is portrait:
        if ((rotation == Surface.ROTATION_0
                || rotation == Surface.ROTATION_180) && height > width ||
                (rotation == Surface.ROTATION_90
                        || rotation == Surface.ROTATION_270) && width > height) {
            switch (rotation) {
                case Surface.ROTATION_0:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    break;
                case Surface.ROTATION_90:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                    break;
                case Surface.ROTATION_180:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                    break;
                case Surface.ROTATION_270:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                    break;
                default:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            }
        }
        // if the device's natural orientation is landscape or if the device
        // is square:
        else {
            switch (rotation) {
                case Surface.ROTATION_0:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                    break;
                case Surface.ROTATION_90:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    break;
                case Surface.ROTATION_180:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                    break;
                case Surface.ROTATION_270:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                    break;
                default:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
            }
        }
        return orientation;
    }

    /**
     * Dispatches the handler's messages; each case is independent, and a pending seek or restart
     * can be cancelled by removing its code before it runs.
     */
    private void parseMsg(Message msg) {
        switch (msg.what) {
            case MESSAGE_SHOW_PROGRESS:
                long pos = 0;
                if (bottomControll != null) {
                    pos=bottomControll.syncProgress(videoView);
                    if (pos >0 && isShowControlPanl) {
                        // The next refresh is aligned to the next whole second of playback; at
                        // position 2350 ms the delay is 650 ms. The loop stops on its own when the
                        // bottom control reports a position of 0 or the panel is hidden.
                        sendMsg(mHandler.obtainMessage(MESSAGE_SHOW_PROGRESS), 1000 - (pos % 1000));
                        bottomControll.onUpdateUI(isPlaying(),isLive,isPortrait);
                    }

                }

                break;
            case MESSAGE_SEEK_NEW_POSITION:
                // Live streams ignore a pending seek, and resetting to -1 prevents a repeated
                // message from seeking twice.
                if (!isLive && newPosition >= 0) {
                    videoView.seekTo((int) newPosition);
                    newPosition = -1;
                }
                break;
            case MESSAGE_HIDE_CENTER_BOX:
                if(screenControll!=null){
                    screenControll.endGesture();
                }

                break;
            case MESSAGE_RESTART_PLAY:
                // Forcing the status that startPlay treats as a replay makes it reload currentUrl
                // and seek to the saved position.
                status = 331;
                startPlay();
                if(bottomControll!=null){
                    bottomControll.onUpdateUI(videoView.isPlaying(),isLive,isPortrait);
                }

                break;
        }
    }

    /**
     * 播放器彻底隐藏，通知各控件播放器已隐藏
     */
    public void callPlayerHide(){

        // Only the screen, top and bottom controls are notified; the volume/brightness control is
        // not part of this call.
        if(screenControll!=null){
            screenControll.onPlayerHide(this);
        }
        if(topControll!=null){
            topControll.onPlayerHide(this);
        }

        if(bottomControll!=null){
            bottomControll.onPlayerHide(this);
        }


    }



    /**
     * 设置播放源
     */
    public GPlayerView setPlaySource(List<? extends IPlayClarity> data) {
        // The list is cleared even when data is null or empty, leaving no current source to switch
        // to.
        listVideos.clear();
        if (data != null && data.size() > 0) {//数据异常判断
            listVideos.addAll(data);
            switchStream(0);
        }
        return this;
    }

    /**
     * 设置播放源
     */
    public GPlayerView setPlaySource(List<? extends IPlayClarity> data, int pos) {
        listVideos.clear();
        if (data != null && data.size() > 0) {//数据异常判断
            listVideos.addAll(data);
            // An out-of-range position falls back to the first entry; with three entries, pos 5
            // selects index 0.
            switchStream(pos < 0 || pos >= data.size() ? 0 : pos);
        }

        return this;
    }


    /**
     * 设置播放源
     */
    public GPlayerView setPlaySource(IPlayClarity data) {
        listVideos.clear();
        if (data != null) {//数据异常判断
            listVideos.add(data);
            switchStream(0);
        }
        return this;
    }
    /**
     * 设置播放源
     */
    public GPlayerView setPlaySource(String stream,String url) {
        // Wraps the stream name and URL in a VideoijkBean and replaces the list with that single
        // entry.
        VideoijkBean mVideoijkBean=new VideoijkBean();
        mVideoijkBean.setStream(stream);
        mVideoijkBean.setUrl(url);
        setPlaySource(mVideoijkBean);
        return this;
    }

    /**
     * 设置播放源
     */
    public GPlayerView setPlaySource(String url) {
        // Uses a fixed stream name for a bare URL.
        setPlaySource("标清",url);
        return this;
    }


    /**
     * 播放源切换 播放源切换
     */
    public GPlayerView switchStream(int index) {
        // Selects a source but does not start it; the caller must call startPlay afterwards.
        // Indexes at or beyond the list size are ignored, and the index must not be negative.
        Log.e(TAG,"index:"+index);
        String oldUrl=this.currentUrl;
        if (listVideos.size() > index) {
            currentCalarity = listVideos.get(index);
            if(topControll!=null){
                topControll.onClarityChange(currentCalarity);
            }
            if (!TextUtils.isEmpty(currentCalarity.getUrl())) {
                // A different URL resets the resume position and marks a reload; the very first
                // URL marks a reload only for on-demand playback, since live playback is loaded by
                // the live branch of startPlay. An empty URL keeps the previous currentUrl.
                if(this.currentUrl!=null){
                    if(!TextUtils.equals(this.currentUrl,currentCalarity.getUrl())){
                        //src并不相等
                        currentPosition=0;
                        isHasSwitchStream=true;
                    }
                }else {
                    isHasSwitchStream=!isLive;
                }
                this.currentUrl = currentCalarity.getUrl();
            }
            listVideos.get(index).setSelect(true);//设置为已经切换状态,并不是切换完成
            isLive();
            // If something is playing, its position is saved and the player released so the next
            // startPlay reloads from the new URL.
            if (videoView.isPlaying()) {//显示正在播放之后才播放
                getCurrentPosition();//记录当前播放位置
                videoView.release(false);//销毁再切换
            }

        }
        return this;
    }

    /**
     * 设置是否定时自动隐藏控制面板
     */
    public GPlayerView setAutoHidePanel(boolean ata){
        // The auto-hide timer is changed immediately only when the flag actually changes during
        // playback; otherwise the new value takes effect on the next startPlay or touch.
        boolean hasChange=ata!=isAutoHidePanel;
        this.isAutoHidePanel=ata;
        if(hasChange && videoView.isPlaying()){
            if(isAutoHidePanel){
                startAutoHide();
            }else {
                stopAutoHide();
            }
        }

        return this;
    }
    /**
     * 播放开始 ，该方法根据用户设置的播放链接进行播放视频,手动 调用
     */
    public GPlayerView startPlay() {

        // Chooses how to load: a live source without a pending switch is reloaded from position 0;
        // a pending switch or a replay status reloads with a texture render at the saved position;
        // otherwise, as after pausePlay, the current media is just resumed.
        if(!isHasSwitchStream && isLive){
            //直播播放
            videoView.setVideoPath(currentUrl);
            videoView.seekTo(0);
        }else if(isHasSwitchStream || status==331){
            //点播切换，点播重播，直播切换
            videoView.setRender(IjkVideoView.RENDER_TEXTURE_VIEW);
            videoView.setVideoPath(currentUrl);
            videoView.seekTo(currentPosition);
            isHasSwitchStream=false;
        }
        hideStatusUI();
        //移动网络下先提示用户
        if (isGNetWork && (NetworkUtils.getNetworkType(mActivity) == NetworkUtils.NETWORK_2G || NetworkUtils.getNetworkType(mActivity) == NetworkUtils.NETWORK_3G
                || NetworkUtils.getNetworkType(mActivity) == NetworkUtils.NETWORK_4G)) {
            //当前是否是移动网络状态
           if(screenControll!=null) {
                // On these mobile networks with the prompt flag on, playback is not started
                // here. gnetContinue clears the flag and calls startPlay again.
                screenControll.onShowSome(1);
           }
        } else if (playerSupport) {
            Log.e(TAG,"  will progresschanged");
            if(screenControll!=null){
                screenControll.onProgressChanged(true);
            }
            videoView.start();

        } else {
            showStatus(mActivity.getString(R.string.not_support));
        }
        // stop followed by start restarts the 3000 ms countdown, because start alone does nothing
        // while a countdown is already armed.
        if(isAutoHidePanel && mAutoHideRunnable!=null){
            mAutoHideRunnable.stop();
            mAutoHideRunnable.start();
        }
        return this;
    }
    /**
     * Cancels any pending auto-hide without changing whether the panel is shown.
     */
    private void stopAutoHide(){
        if(mAutoHideRunnable!=null){
            mAutoHideRunnable.stop();
        }
    }
    /**
     * Restarts the countdown from zero, and only when auto-hide is enabled.
     */
    private void startAutoHide(){
        if(isAutoHidePanel && mAutoHideRunnable!=null){
            mAutoHideRunnable.stop();
            mAutoHideRunnable.start();
        }
    }
    /**
     * Saves the position first so a later reload can resume from it; the status is assigned
     * directly, so onStatusChanged is not called here.
     */
    public GPlayerView pausePlay() {
        status = 335;
        getCurrentPosition();
        videoView.pause();
        stopAutoHide();
        return this;

    }

    /**
     * Marks the stop as intentional and removes any queued restart so an error right before the
     * stop does not restart playback.
     */
    public GPlayerView stopPlay() {
        videoView.stopPlayback();
        //如果不是错误停止，是一般的停止不应该有自动重连
        isErrorStop=true;
        if(mHandler!=null){
            mHandler.removeMessages(MESSAGE_RESTART_PLAY);
        }
        stopAutoHide();
        return this;
    }

    /***
     *
     * @param playtime
     * 跳转到某播放位置
     */

    public GPlayerView seekTo(int playtime) {
        // Seeks immediately, unlike swipe seeks, which are queued until the finger lifts.
        videoView.seekTo(playtime);
        return this;
    }

    /**
     * 获取当前播放的位置，直播时为-1
     */
    public int getCurrentPosition() {
        // Besides returning the position, caches it in currentPosition, which startPlay uses as
        // its seek target; pausePlay, onPause and switchStream call this for that side effect.
        if(!isLive){
            currentPosition = videoView.getCurrentPosition();
        }else {
            currentPosition=-1;
        }
        return currentPosition;
    }

    /**
     * 获取视频总时长
     */
    public long getDuration() {
        // Refreshes the cached duration from the player on each call.
        duration = videoView.getDuration();
        return duration;
    }

    /**
     * 设置移动网络下是否需要先提示用户
     */
    public GPlayerView setNetWorkTypeTie(boolean isGNetWork) {
        // Passing false lets startPlay start on mobile networks without the prompt.
        this.isGNetWork = isGNetWork;
        return this;
    }
    /**
     * 禁止双击暂停，默认false
     */
    public GPlayerView setForbidDoulbeUp(boolean flag) {
        this.isForbidDoulbeUp = flag;
        return this;
    }
    /**
     * 获取播放器状态
     *
     */
    public int getStatus() {
        return status;
    }


    public boolean isLive() {
        return isLive;
    }


    public GPlayerView forbidTouch(boolean forbidTouch) {
        isForbidTouch = forbidTouch;
        return this;
    }

    /**
     * 隐藏所有的UI
     */
    public GPlayerView hideAllUI() {
        hideAll();
        return this;
    }


    /**
     * Hides the control panel once after AUTO_HIDE_DELAY of inactivity, using the shared handler;
     * mShouldAutoHide tracks whether a countdown is armed.
     */
    private class AutoHideRunnable implements Runnable {
        private int AUTO_HIDE_DELAY = 3000;
        private boolean mShouldAutoHide = false;

        public AutoHideRunnable() {
        }

        /**
         * Does nothing while a countdown is armed, so repeated calls do not push the hide time
         * back; callers that need a fresh countdown call stop first.
         */
        public void start() {
            Log.e(TAG,"AutoPlayRunnable start mShouldAutoPlay "+mShouldAutoHide);
            if (!mShouldAutoHide) {
                mShouldAutoHide = true;
                mHandler.removeCallbacks(this);
                mHandler.postDelayed(this, AUTO_HIDE_DELAY);
            }
        }

        /**
         * Clears the armed flag so the next start posts a new countdown.
         */
        public void stop() {
            Log.e(TAG,"AutoPlayRunnable stop mShouldAutoPlay "+mShouldAutoHide);
            if (mShouldAutoHide) {
                mHandler.removeCallbacks(this);
                mShouldAutoHide = false;
            }
        }

        @Override
        public void run() {
            Log.e(TAG,"AutoPlayRunnable run mShouldAutoPlay "+mShouldAutoHide+
                    "\n isForbidTouch "+isForbidTouch+" isShowControlPanl "+isShowControlPanl);

            // The flag stays set after running, so the next start posts again only after stop has
            // cleared it, as the touch listener does on each ACTION_DOWN. The panel is hidden
            // through operatorPanl only if it is currently shown, since operatorPanl toggles
            // rather than hides.
            if(mShouldAutoHide){
                mHandler.removeCallbacks(this);
                if(!isForbidTouch && isShowControlPanl){
                    operatorPanl();
                }
            }
        }
    }


    /**
     * Called when a finger lifts: resets the slide baselines, applies any pending seek at once,
     * hides the gesture feedback 500 ms later and restarts the auto-hide countdown.
     */
    private void endGesture() {
        volume = -1;
        brightness = -1f;
        if (newPosition >= 0) {
            // Removing before sending keeps at most one queued seek, which parseMsg applies using
            // the latest newPosition.
            mHandler.removeMessages(MESSAGE_SEEK_NEW_POSITION);
            mHandler.sendEmptyMessage(MESSAGE_SEEK_NEW_POSITION);
        }
        mHandler.removeMessages(MESSAGE_HIDE_CENTER_BOX);
        mHandler.sendEmptyMessageDelayed(MESSAGE_HIDE_CENTER_BOX, 500);

        if(isAutoHidePanel && mAutoHideRunnable!=null){
            mAutoHideRunnable.start();
        }

    }

    /**
     * Notifies onStatusChanged only when the value differs, so repeated info codes with the same
     * meaning are reported once.
     */
    private void setPlayStatus(int status) {
        boolean hasChange=this.status!=status;
        this.status = status;
        if(hasChange){
            if(onStatusChanged!=null){
                onStatusChanged.onStatusChanged(status);
            }
        }
    }

    /**
     * Maps player info codes and internal codes onto the status field and the matching UI; codes
     * that match none of the branches leave the status and UI unchanged.
     */
    private void statusChange(int newStatus) {

        // Completion hides every panel and shows an end message over the player.
        if(newStatus == 336){//播放结束
            setPlayStatus(336);
            currentPosition = 0;
            hideAll();//隐藏所有的UI
            showStatus("播放结束");
        }else if(newStatus == 332 || newStatus == IMediaPlayer.MEDIA_INFO_BUFFERING_START){//缓冲
            // Buffering start shows the progress indicator after clearing other status UI.
            setPlayStatus(332);
            hideStatusUI();
            Log.e(TAG,"  will show progress");
            if(screenControll!=null){
                screenControll.onProgressChanged(true);
            }
        }else  if (newStatus == IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START || newStatus == 334
                 || newStatus == 333 || newStatus == IMediaPlayer.MEDIA_INFO_BUFFERING_END //播放
                 || newStatus == 335){//暂停
            // Rendering start, buffering end and the internal play and pause codes refresh the
            // bottom control; only 335 is kept as paused, and all the others become 334.
            if(newStatus==335){
                setPlayStatus(335);
            }else {
                setPlayStatus(334);
            }
            if(bottomControll!=null){
                bottomControll.onUpdateUI(isPlaying(),isLive,isPortrait);
            }
            // Half a second later the panel flag is forced to false so the toggle in operatorPanl
            // shows the panel; startAutoHide runs first, so with auto-hide on the panel disappears
            // about 3000 ms after appearing.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    hideStatusUI();
                    isShowControlPanl=false;
                    startAutoHide();
                   if(!isForbidTouch){
                       operatorPanl();
                   }

                    if(screenControll!=null){
                        screenControll.onSetSome(-50,null);
                    }
                }
            },500);





        }else if (newStatus == -10000){//错误
            // On a mobile network with the prompt flag on, only the prompt is shown and no restart
            // is scheduled.
            setPlayStatus(331);
            if (isGNetWork && (NetworkUtils.getNetworkType(mActivity) == NetworkUtils.NETWORK_2G || NetworkUtils.getNetworkType(mActivity) == NetworkUtils.NETWORK_3G
                    || NetworkUtils.getNetworkType(mActivity) == NetworkUtils.NETWORK_4G)) {
                if(screenControll!=null) {
                    screenControll.onShowSome(1);
                }
            }else {
                    hideAll();
                    if(isLive){
                        showStatus("获取不到直播源");
                    }else {
                        showStatus(mActivity.getString(R.string.small_problem));
                    }

                    // A restart is queued only when the caller has cleared isErrorStop and
                    // reconnection is enabled; it reloads through MESSAGE_RESTART_PLAY after
                    // autoConnectTime.
                    if (!isErrorStop && isAutoReConnect) {
                        //重连接
                        mHandler.sendEmptyMessageDelayed(MESSAGE_RESTART_PLAY, autoConnectTime);
                    }

            }


        }else if (newStatus == 331 || newStatus == IMediaPlayer.MEDIA_ERROR_UNKNOWN
                || newStatus == IMediaPlayer.MEDIA_ERROR_IO
                || newStatus == IMediaPlayer.MEDIA_ERROR_MALFORMED
                || newStatus == IMediaPlayer.MEDIA_ERROR_UNSUPPORTED
                || newStatus == IMediaPlayer.MEDIA_ERROR_TIMED_OUT
                || newStatus == IMediaPlayer.MEDIA_ERROR_SERVER_DIED){//加载状态
            // The listed player error codes and 331 share the error handling; unlike the -10000
            // branch, the top and bottom panels are not hidden here, only the status UI.
            setPlayStatus(331);

            if (isGNetWork && (NetworkUtils.getNetworkType(mActivity) == NetworkUtils.NETWORK_2G || NetworkUtils.getNetworkType(mActivity) == NetworkUtils.NETWORK_3G
                    || NetworkUtils.getNetworkType(mActivity) == NetworkUtils.NETWORK_4G)) {
                if (screenControll != null) {
                    screenControll.onShowSome(1);
                }
            } else {
                hideStatusUI();
                if (isLive) {//直播
                    showStatus(mActivity.getString(R.string.small_problem));

                } else {//点播
                    showStatus(mActivity.getString(R.string.small_problem));

                }


                // Same reconnection rule as the -10000 branch.
                if(!isErrorStop && isAutoReConnect){
                    mHandler.sendEmptyMessageDelayed(MESSAGE_RESTART_PLAY,autoConnectTime);
                }

            }

        }

    }

    /**
     * Continues playback after the mobile-network prompt; clearing the flag first keeps startPlay
     * from prompting again for the rest of this instance's life.
     */
    public void gnetContinue(){
        isGNetWork=false;
        hideStatusUI();
        startPlay();
        if(bottomControll!=null){
            bottomControll.onUpdateUI(isPlaying(),isLive,isPortrait);
        }
    }

    /**
     * Caches the position before pausing the view so a reload can resume from it.
     */
    public GPlayerView onPause() {
        Log.e(TAG,"willGetPos");
        getCurrentPosition();
        videoView.onPause();
        stopAutoHide();
        return this;
    }

    public GPlayerView onResume() {
        videoView.onResume();

        Log.e(TAG,"ondemand isLive="+isLive+"  currentPos="+currentPosition);
        if(isLive){
        }
        return this;
    }

    /**
     * Cancels queued restarts and seeks, stops playback and tells the controls to release
     * themselves.
     */
    public GPlayerView onDestroy() {
        orientationEventListener.disable();
        mHandler.removeMessages(MESSAGE_RESTART_PLAY);
        mHandler.removeMessages(MESSAGE_SEEK_NEW_POSITION);
        onInfoListener = null;
        // The activity reference is dropped here, which is why setFullScreen tests it for null.
        mActivity = null;
        videoView.stopPlayback();
        if(topControll!=null){
            topControll.onDestory();
        }
        if(bottomControll!=null){
            bottomControll.onDestory();
        }
        if(screenControll!=null){
            screenControll.onDestory();
        }
        return this;
    }


    /**
     * Status text is displayed only through the screen control; with none set, the message is
     * dropped.
     */
    private void showStatus(String statusTx) {
        if(screenControll!=null){
            screenControll.showStatus(statusTx);
        }
    }








    /**
     * Applies a portrait or landscape layout on the main thread, unless the bottom control forbids
     * switching.
     */
    private void doOnConfigurationChanged(final boolean isVertical) {
        if (videoView != null && (bottomControll==null || bottomControll.canChangeScreen())) {

            mHandler.post(new Runnable() {
                @Override
                public void run() {

                    // Fullscreen and a hidden action bar go with landscape; portrait restores
                    // both.
                    tryFullScreen(!isVertical);

                    if(isVertical){
                        PlayerUtils.setViewHeight(baseLay,initHeight);
                        onPortraitControll();
                    }else {
                        // In landscape the player takes the shorter screen side as its height; a
                        // 1080 by 1920 screen gives 1080.
                        int  mScreenHeight = mActivity.getResources().getDisplayMetrics().heightPixels;//获取屏幕高
                        int  mScreenWidth = mActivity.getResources().getDisplayMetrics().widthPixels;//获取屏幕宽
                        PlayerUtils.setViewHeight(baseLay,Math.min(mScreenHeight,mScreenWidth));
                        onLandscapeControll();
                    }



                }
            });
            // Re-enabling the sensor listener lets it hand orientation back to the sensor once the
            // device is physically turned to match the current layout.
            orientationEventListener.enable();

        }
    }

    /**
     * Tells each control that the layout is now portrait; the volume/brightness control is not
     * included.
     */
    public void onPortraitControll(){
        if(topControll!=null){
            topControll.onPortrait();
        }
        if(bottomControll!=null){
            bottomControll.onPortrait();
        }
        if(screenControll!=null){
            screenControll.onPortrait();
        }

    }


    public void onLandscapeControll(){
        if(topControll!=null){
            topControll.onLandscape();
        }
        if(bottomControll!=null){
            bottomControll.onLandscape();
        }
        if(screenControll!=null){
            screenControll.onLandscape();
        }
    }


    /**
     *  播放器调用者设置seek完成监听事件
     * @param seekCompleteListener
     */
    public GPlayerView setSeekCompleteListener(IMediaPlayer.OnSeekCompleteListener seekCompleteListener){
        // Takes effect on the next seek, since defSeekCompleteListener reads this field each time.
        this.seekCompleteListener=seekCompleteListener;
        return this;

    }


    /**
     * Sets or clears both the fullscreen and layout-in-screen window flags together, so the two
     * flags always match.
     */
    private void setFullScreen(boolean fullScreen) {
        if (mActivity != null) {
            WindowManager.LayoutParams attrs = mActivity.getWindow().getAttributes();
            if (fullScreen) {
                attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
                mActivity.getWindow().setAttributes(attrs);
                mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
            } else {
                attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
                mActivity.getWindow().setAttributes(attrs);
                mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
            }
        }
    }

    /**
     * Only an AppCompatActivity's support action bar is hidden or shown; the window flags are
     * changed for any activity.
     */
    private void tryFullScreen(boolean fullScreen) {
        if (mActivity instanceof AppCompatActivity) {
            ActionBar supportActionBar = ((AppCompatActivity) mActivity).getSupportActionBar();
            if (supportActionBar != null) {
                if (fullScreen) {
                    supportActionBar.hide();
                } else {
                    supportActionBar.show();
                }
            }
        }
        setFullScreen(fullScreen);
    }



    /**
     *  移除除监听器显示的所有状况进度UI，比如 网络全屏播放等UI
     */
    private void hideStatusUI() {
        // Hides only the screen control's status panel and its progress indicator, not the top and
        // bottom bars.
        if(screenControll!=null){
            screenControll.onHidePanl(isPortrait,isLive,isPlaying());
            screenControll.onProgressChanged(false);
        }
    }

    /**
     *  隐藏顶部和底部控制栏以及状态UI
     */
    private void hideAll() {
        // Hides the top and bottom bars as well as the status UI, but leaves isShowControlPanl
        // unchanged.
        if(topControll!=null){
            topControll.onHidePanl(isPortrait,isLive,isPlaying());
        }
        if(bottomControll!=null){
            bottomControll.onHidePanl(isPortrait,isLive,isPlaying());
        }
        hideStatusUI();
    }

    /**
     * 设置亮度
     *
     * @param mBrightness 1到100
     */
    public void setBrightness(int mBrightness) {
        // The input is clamped to 1 through 100 and divided by 100, so 0 becomes 0.01 and 150
        // becomes 1.0.
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        //亮度过暗的时候。进行修正。
        if (brightness < 0) {
            brightness = mActivity.getWindow().getAttributes().screenBrightness;
            if (brightness <= 0.0f) {
                brightness = 0.5f;
            } else if (brightness < 0.01f) {
                brightness = 0.01f;
            }
        }
        mBrightness = mBrightness < 1 ? 1 : mBrightness;
        mBrightness = mBrightness > 100 ? 100 : mBrightness;
        lp.screenBrightness = mBrightness * 1.0f / 100.0f;
        if (lp.screenBrightness > 1) {
            lp.screenBrightness = 1;
        } else if (lp.screenBrightness < 0.01f) {
            lp.screenBrightness = 0.01f;
        }

        mActivity.getWindow().setAttributes(lp);

    }


    public GPlayerView setForbidGestureScroll(boolean forbidGestureScroll) {
        this.isForbidGestureScroll = forbidGestureScroll;
        return this;
    }

    /**
     * 当用户点击屏幕是，手动进行UI中控制栏的显示和隐藏。
     */
    public GPlayerView operatorPanl() {

        //先分发。看屏幕当前模式下是否隐藏那一堆
        isShowControlPanl=!isShowControlPanl;
        // Showing asks the screen control first; if it returns false, the top and bottom bars stay
        // hidden and no progress refresh starts, although the panel flag is already true.
        if(isShowControlPanl){
            boolean needShow=true;
            if(screenControll!=null){
                needShow=screenControll.onShowPanl(isPortrait,isLive,isPlaying());
            }
            if(needShow){
                if(topControll!=null){
                    topControll.onShowPanl(isPortrait,isLive,isPlaying());
                }
                if(bottomControll!=null){
                    bottomControll.onShowPanl(isPortrait,isLive,isPlaying());
                }
                // Starts the once-per-second progress loop in parseMsg; hiding removes the queued
                // refresh to stop it.
                mHandler.sendEmptyMessage(MESSAGE_SHOW_PROGRESS);
            }
        }else {
            Log.e(TAG," will hide panl");
            if(screenControll!=null){
                screenControll.onHidePanl(isPortrait,isLive,isPlaying());
            }
            if(topControll!=null){
                topControll.onHidePanl(isPortrait,isLive,isPlaying());
            }
            if(bottomControll!=null){
                bottomControll.onHidePanl(isPortrait,isLive,isPlaying());
            }
            mHandler.removeMessages(MESSAGE_SHOW_PROGRESS);
        }

        return this;
    }


    /**
     * Maps a fraction of the view width to a seek of at most 100 s, limited by the remaining time.
     * With duration 600000, position 550000 and percent 0.5, deltaMax is 50000 and the target
     * 575000; with position 30000 and percent -0.5, the target -20000 is clamped to 0 and delta
     * becomes -30000.
     */
    private void onProgressSlide(float percent) {
        int position = videoView.getCurrentPosition();
        long duration = videoView.getDuration();
        long deltaMax = Math.min(100000, duration - position);
        long delta = (long) (deltaMax * percent);


        newPosition = delta + position;
        if (newPosition > duration) {
            newPosition = duration;
        } else if (newPosition <= 0) {
            newPosition = 0;
            delta = -position;
        }
        // Only the feedback is shown here; the seek itself happens in endGesture when the finger
        // lifts.
        if (screenControll != null) {
            screenControll.onProgressSlide(delta,duration,newPosition);
        }

    }

    /**
     * The percent is measured from the gesture's start, so it is added to the volume captured once
     * per gesture rather than to the current volume.
     */
    private void onVolumeSlide(float percent) {
        if (volume == -1) {
            volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            if (volume < 0)
                volume = 0;
        }

        // With a maximum of 15, a starting volume of 7 and percent 0.2, the index is 3 + 7 = 10
        // and the control receives 66.
        int index = (int) (percent * mMaxVolume) + volume;
        if (index > mMaxVolume)
            index = mMaxVolume;
        else if (index < 0)
            index = 0;

        // 变更声音
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, index, 0);
        if (screenControll != null) {
            screenControll.onVolumeSlide((int) (index * 1.0 / mMaxVolume * 100));
        }
    }

    /**
     * Like the volume slide, the percent is cumulative from the gesture's start and is added to
     * the brightness captured at its beginning; a non-positive window value, such as the system
     * default, is treated as 0.5.
     */
    private void onBrightnessSlide(float percent) {
        if (brightness < 0) {
            brightness = mActivity.getWindow().getAttributes().screenBrightness;
            if (brightness <= 0.0f)
                brightness = 0.5f;
            else if (brightness < 0.01f)
                brightness = 0.01f;
        }
        WindowManager.LayoutParams lpa = mActivity.getWindow().getAttributes();
        // Starting at 0.4, a percent of 0.3 gives 0.7; the result is clamped to 0.01 through 1.0
        // before the control sees it.
        lpa.screenBrightness = brightness + percent;
        if (lpa.screenBrightness > 1.0f)
            lpa.screenBrightness = 1.0f;
        else if (lpa.screenBrightness < 0.01f)
            lpa.screenBrightness = 0.01f;
        if(screenControll!=null){
            screenControll.onBrightnessSlide(lpa.screenBrightness);
        }
        mActivity.getWindow().setAttributes(lpa);
    }


    /**
     * Lets controls post handler codes; a delay of 0 or less sends immediately.
     */
    public void sendEmptyMsg(int what, long delayMillis){
        if(delayMillis>0){
            mHandler.sendEmptyMessageDelayed(what,delayMillis);
        }else {
            mHandler.sendEmptyMessage(what);
        }
    }
    /**
     * A null message is ignored; a positive delay defers it.
     */
    public void sendMsg(Message msg, long delayMillis){
        if(msg!=null){
            if(delayMillis>0){
                mHandler.sendMessageDelayed(msg,delayMillis);
            }else {
                mHandler.sendMessage(msg);
            }
        }

    }
    public void removeMsg(int what){
        mHandler.removeMessages(what);
    }


    /**
     * 返回键处理，横屏时切换回竖屏
     *
     * @return 是否已处理
     */
    public boolean onBackPressed() {
        // Only plain landscape is handled; reverse landscape returns false.
        if (canChangeScreen() && getScreenOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {//当前横屏
            Log.e(TAG,"qq will portrait by back pressed");
            // Requesting portrait while in landscape returns true so the back press is consumed
            // instead of leaving the activity.
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return true;
        }else {
            return false;
        }
    }

    /**
     * Without a bottom control, switching orientation is always allowed.
     */
    private boolean canChangeScreen(){
        return bottomControll==null || bottomControll.canChangeScreen();
    }

    /**
     * Unlike the listener callbacks, this checks for a null video view before asking.
     */
    public boolean isPlaying(){
        return videoView!=null && videoView.isPlaying();
    }


    /**
     * Only updates the flag passed to the controls and read by the orientation listener; the
     * layout is not changed.
     */
    public GPlayerView setPortrait(boolean isPortrait) {
        this.isPortrait = isPortrait;
        return this;
    }

    /**
     * Turns taps, double taps and scrolls on the base layout into panel toggles, play/pause and
     * seek, volume or brightness slides.
     */
    public class PlayerGestureListener extends GestureDetector.SimpleOnGestureListener {
        private boolean isHorizontalSwipe;//判断是否在最开始右触摸点已经预判了手势的进行方向,是亮度和音量还是进度
        private boolean isVolume;//最开始右触摸点已经预判了手势的进行方向,音量进行设置,否则进行亮度设置,进度控制只有在isHorizontalSwipe为true时才进行控制
        /**
         * Set on each onDown so the first scroll of a gesture fixes its direction and side for the
         * rest of that gesture.
         */
        private boolean isDownTouch;

        /**
         * 双击 播放或者暂停。
         */
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            // Calls the video view directly, so the status field, onStatusChanged and the
            // auto-hide timer are not updated here.
            if (!isForbidTouch && !isForbidDoulbeUp) {
                if (videoView.isPlaying()) {
                    videoView.pause();
                } else {
                    videoView.start();
                }

            }
            return true;
        }

        @Override
        public boolean onDown(MotionEvent e) {
            isDownTouch = true;
            return super.onDown(e);
        }

        /**
         * 滑屏 ，手势处理，控制进度，控制亮度，控制音量
         */
        @Override
        public boolean onScroll(MotionEvent mOldEvent, MotionEvent e2, float distanceX, float distanceY) {
            Log.e(TAG,"PlayerGestureListener onScroll");
            // Offsets are measured from the gesture's first down event, so each callback passes
            // the cumulative distance, not the step since the last callback.
            if (!isForbidTouch && !isForbidGestureScroll) {
                float mOldX = mOldEvent.getX(), mOldY = mOldEvent.getY();
                float x = e2.getX(), y = e2.getY();
                float mOffsetY = mOldY - y;//滑动距离
                float mOffsetX = mOldX - x;//滑动距离

                //确定是否是触摸屏右侧并且是滑动
                if (isDownTouch) {
                    // The first scroll decides: a step whose horizontal part is at least its
                    // vertical part makes the whole gesture a seek, otherwise a volume or
                    // brightness slide depending on where it started.
                    isHorizontalSwipe = Math.abs(distanceX) >= Math.abs(distanceY);//判断是否滑动的距离大于y轴，方向为左右
                    if(screenControll!=null){
                        isVolume = screenControll.isVolumeArea(mOldX,screenWidthPixels);//判断是否是调整音量
                    }else {
                        isVolume = mOldX > screenWidthPixels * 0.5f;//是否在触摸右屏右侧
                    }

                    isDownTouch = false;

                }

                //x轴按照视图宽度计算比例，y轴按照视图高度计算比例
                if (isHorizontalSwipe) {
                    if (!isLive) {//直播时禁止调节进度
                        // Dragging right gives a positive fraction; on a 1000 px wide view, a 250
                        // px drag to the right gives 0.25. Live streams skip seeking.
                        onProgressSlide(-mOffsetX / videoView.getWidth());
                    }
                } else {
                    // Dragging up gives a positive fraction of the view height, raising volume or
                    // brightness.
                    float percent = mOffsetY / videoView.getHeight();
                    if (isVolume) {
                        onVolumeSlide(percent);
                    } else {
                        onBrightnessSlide(percent);
                    }
                }
            }


            return super.onScroll(mOldEvent, e2, distanceX, distanceY);
        }

        /**
         * 点击 ,进行手动操作UI是否显示操作
         */
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // Each single tap toggles the panels unless touch is forbidden.
            if (!isForbidTouch) {
                operatorPanl();
            }
            return true;
        }


    }


    public IGPlayerScreenControll getScreenControll() {
        return screenControll;
    }

    /**
     * 可以设置null ,需在构造回调中设置，之后设置不会添加到布局
     * @param screenControll
     */
    public void setScreenControll(IGPlayerScreenControll screenControll) {
        // onInfo, gestures and status handling read this field on each use, so a later change
        // still routes those calls, even though no view is added for it here.
        this.screenControll = screenControll;
    }

    public IGPlayerTopControll getTopControll() {
        return topControll;
    }

    /**
     * 可以设置null ,构造完成后设置会移除旧控件并添加新控件
     * @param topControll
     */
    public void setTopControll(IGPlayerTopControll topControll) {
        // After construction the old control is detached from the layout and the new one attached
        // at once; before that, the field is only stored and the constructor attaches it.
        if(this.topControll!=null && this.topControll!=topControll){
            if(hasInitControll){
                this.topControll.onDetach(baseLay);
            }
        }
        this.topControll = topControll;
        if(hasInitControll ){
            if(this.topControll!=null){
                this.topControll.onAddingView(this,LayoutInflater.from(mActivity),baseLay);
            }

        }

    }


    public IGPlayerBottomControll getBottomControll() {
        return bottomControll;
    }

    /**
     * 可以设置null ,构造完成后设置会移除旧控件并添加新控件
     * @param bottomControll
     */
    public void setBottomControll(IGPlayerBottomControll bottomControll) {
        // Same replacement rule as setTopControll, applied to the bottom control.
        if(this.bottomControll!=null && this.bottomControll!=bottomControll){
            if(hasInitControll){
                this.bottomControll.onDetach(baseLay);
            }
        }
        this.bottomControll = bottomControll;
        if(hasInitControll ){
            if(this.bottomControll!=null) {
                this.bottomControll.onAddingView(this,LayoutInflater.from(mActivity),baseLay);
            }

        }

    }

    public IGPlayerVoBrControll getVoBrControll() {
        return voBrControll;
    }

    /**
     * 可以设置null ,需在构造回调中设置，之后设置不会添加到布局
     * @param voBrControll
     */
    public void setVoBrControll(IGPlayerVoBrControll voBrControll) {
        this.voBrControll = voBrControll;
    }

    public int getAutoConnectTime() {
        return autoConnectTime;
    }

    /**
     * Used the next time an error schedules a restart; a restart already queued keeps its delay.
     */
    public void setAutoConnectTime(int autoConnectTime) {
        this.autoConnectTime = autoConnectTime;
    }

    public boolean isPlayerSupport() {
        return playerSupport;
    }

    public void setPlayerSupport(boolean playerSupport) {
        this.playerSupport = playerSupport;
    }

    /**
     * Read by switchStream, startPlay, seeking and the error handling, so it should be set before
     * loading a source.
     */
    public GPlayerView setLive(boolean live) {
        isLive = live;
        return this;
    }

    public boolean isErrorStop() {
        return isErrorStop;
    }

    /**
     * Only false allows automatic reconnection, and stopPlay sets it back to true.
     */
    public void setErrorStop(boolean errorStop) {
        isErrorStop = errorStop;
    }

    public boolean isAutoReConnect() {
        return isAutoReConnect;
    }

    public void setAutoReConnect(boolean autoReConnect) {
        isAutoReConnect = autoReConnect;
    }

    public boolean isAutoHidePanel() {
        return isAutoHidePanel;
    }

    public IMediaPlayer.OnInfoListener getOnInfoListener() {
        return onInfoListener;
    }

    public GPlayerView setOnInfoListener(IMediaPlayer.OnInfoListener onInfoListener) {
        this.onInfoListener = onInfoListener;
        return this;
    }

    public OnStatusChanged getOnStatusChanged() {
        return onStatusChanged;
    }

    public GPlayerView setOnStatusChanged(OnStatusChanged onStatusChanged) {
        this.onStatusChanged = onStatusChanged;
        return this;
    }

    public static int getMessageShowProgress() {
        return MESSAGE_SHOW_PROGRESS;
    }

    public ViewGroup getBaseLay() {
        return baseLay;
    }

    public IjkVideoView getVideoView() {
        return videoView;
    }

    public int getInitHeight() {
        return initHeight;
    }

    public String getCurrentUrl() {
        return currentUrl;
    }

    public IPlayClarity getCurrentCalarity() {
        return currentCalarity;
    }

    public List<IPlayClarity> getListVideos() {
        // Returns the internal list itself, so changes made through it affect which entries
        // switchStream can select.
        return listVideos;
    }

    public boolean isShowControlPanl() {
        return isShowControlPanl;
    }
}
