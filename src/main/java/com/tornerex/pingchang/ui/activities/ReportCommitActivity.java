/*
 * Collects a user submission (body text, title, phone, type, topic tag, location and up to nine
 * images or one video) and posts it to the server. Media is chosen through dialog fragments and
 * the picture picker, and onActivityResult keeps selectList, currentList (the list that gets
 * uploaded) and the adapter in step. Publishing runs as a chain: images upload in one request,
 * while a video is compressed on a background task, its first frame is uploaded as a cover, then
 * the video itself, and only then does publish send the form. The shared mCallback carries the
 * stage number and its payload between these requests. Location is requested once permissions
 * pass, retried on failure and shown in the address field.
 */
package com.tornerex.pingchang.ui.activities;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.google.gson.JsonArray;
import com.gridsum.tracker.GridsumWebDissector;
import com.jiongbull.jlog.JLog;
import com.luck.picture.lib.PictureExternalPreviewActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.briberen.generalibrary.ui.dialog.BaseDialogFragment;
import com.briberen.generalibrary.ui.util.OnItemInternalClick;
import com.briberen.generalibrary.ui.widget.CustomCheckBox;
import com.briberen.generalibrary.ui.widget.CustomFontEditText;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.briberen.generalibrary.utils.ListUtils;
import com.briberen.generalibrary.utils.SharedPreferencesUtil;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.application.Cache;
import com.tornerex.pingchang.application.Constances;
import com.tornerex.pingchang.base.BaseActivity;
import com.tornerex.pingchang.beans.FUsers;
import com.tornerex.pingchang.beans.RebllionCommitResult;
import com.tornerex.pingchang.beans.SingleResult;
import com.tornerex.pingchang.beans.TopicContent;
import com.tornerex.pingchang.http.AbsNetCallBack;
import com.tornerex.pingchang.http.NetUtils;
import com.tornerex.pingchang.http.ParamsEditor;
import com.tornerex.pingchang.ui.adapter.RebllionCommitAdapter;
import com.tornerex.pingchang.ui.dialog.ConfirmDialogFragment;
import com.tornerex.pingchang.ui.dialog.PicChoiceDiaFragment;
import com.tornerex.pingchang.ui.dialog.ProtocolFragment;
import com.tornerex.pingchang.ui.dialog.RebllionDiaFragment;
import com.tornerex.pingchang.ui.dialog.ShotChoiceDiaFragment;
import com.tornerex.pingchang.ui.utils.PermissionUtils;
import com.tornerex.pingchang.ui.utils.PictureUtils;
import com.tornerex.pingchang.ui.utils.SkipUtil;
import com.tornerex.pingchang.ui.utils.TitleUtils;
import com.tornerex.pingchang.ui.utils.UIUtils;
import com.tornerex.pingchang.ui.utils.UiListMarginUtils;
import com.tornerex.pingchang.utils.GaoDeLocationUtil;
import com.tornerex.pingchang.utils.LocalUtils;
import com.tornerex.pingchang.utils.UserManager;
import com.tornerex.pingchang.utils.VideoCompressAsyncTask;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Implements the adapter's list callback, a text watcher for the body field, a checkbox listener
 * and the location listener, so each can be registered with this instance.
 */
public class ReportCommitActivity extends BaseActivity implements RebllionCommitAdapter.RemainListSize, TextWatcher, CompoundButton.OnCheckedChangeListener, GaoDeLocationUtil.LocationChangeListener {

    /**
     * Output directory for compressed videos on external storage; compressVideo creates it when
     * missing and hands it to the compression task.
     */
    private static final String VIDEO_PATH = Environment.getExternalStorageDirectory().getPath() + "/SichuanFocus2/Camera/Video/";
    public static final int REQUEST_CODE = 8;
    public static final String SHOT_TAG = "dia_shot_choice_fragment";
    public static final String PIC_TAG = "dia_pic_choice_fragment";
    public static final String REBLLION_TAG = "dia_rebllion_fragment";
    public static final String VALS = "vals";
    public static final int TYPE_CAMERA_PIC = 0;
    public static final int TYPE_VIDEO = 1;
    public static final int TYPE_PIC = 2;
    private static final int pageSize = 10;
    public static final String PROTOCOL_TAG = "protocol";
    public static final String REPORT_TAG = "report_fragment";
    @BindView(R.id.ck_annoy)
    protected CustomCheckBox push_cb;
    @BindView(R.id.title_top_title)
    protected CustomFontTextView title_top_title;

    @BindView(R.id.tv_rules)
    protected TextView tv_rules;

    @BindView(R.id.title_top_edit_topic)
    protected CustomFontTextView publish;

    @BindView(R.id.rebllion_commit_prompt)
    protected CustomFontTextView prompt;

    @BindView(R.id.rebllion_commit_address_title)
    protected CustomFontTextView addree_cv;

    @BindView(R.id.rebllion_commit_contact)
    protected CustomFontEditText rebllion_commit_contact;

    @BindView(R.id.rebllion_commit_title)
    protected CustomFontEditText rebllion_commit_title;

    @BindView(R.id.rebllion_commit_type_title)
    protected CustomFontTextView type_cv;

    @BindView(R.id.rebllion_commit_pic_list)
    protected RecyclerView pic_list;

    @BindView(R.id.rebllion_commit_content)
    protected CustomFontEditText rebllion_commit;

    @BindView(R.id.title_top_logo_layout)
    protected LinearLayout title_top_logo_layout;

    @BindView(R.id.id_flowlayout)
    protected TagFlowLayout flowlayout;

    private ShotChoiceDiaFragment shotChoiceDiaFragment;
    private ProtocolFragment protocolFragment;
    private ConfirmDialogFragment confirmFragment;
    private PicChoiceDiaFragment picChoiceDiaFragment;
    private int themeId;
    private RebllionDiaFragment rebllionDiaFragment;

    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Upper bound checked by picItemClick: once selectList holds 9 items, the add entry shows a
     * toast instead of the chooser.
     */
    private int maxSelectNum = 9;
    private GridLayoutManager manger;
    private RebllionCommitAdapter adapter;
    /**
     * Records which picker was opened last (TYPE_CAMERA_PIC, TYPE_VIDEO or TYPE_PIC);
     * onActivityResult uses it to decide whether new media is appended or replaces the list.
     */
    private int type = 0;
    /**
     * Submission category from 1 to 5. At publish time, 4 requires an image and 5 requires a
     * video, and refreshRebellionType maps the value to its label.
     */
    private int rebellionType = 1;
    /**
     * The media that uploadData actually sends. After a camera pick or an adapter callback it can
     * be the same instance as selectList, so changing one also changes the other.
     */
    private List<LocalMedia> currentList = new ArrayList<>();
    /**
     * Toggled by onLongClick; true means the next long press turns edit mode on.
     */
    private boolean isLongClick = true;

    private static final int LOCATE_STATE_DOING = 0;    //定位中
    private static final int LOCATE_STATE_OK = 1;       //定位成功
    private static final int LOCATE_STATE_FAILED = 2;   //定位失败
    private int mLocationState = LOCATE_STATE_DOING;
    /**
     * Elapsed-realtime of the last locator start, used by getLocation to keep starts at least one
     * second apart.
     */
    private long mLocationTime = 0L;
    private PermissionUtils mPermissionUtils;
    private boolean isInCurrentPage = false;//判断是否进入了当前页面
    TagAdapter<TopicContent> tagAdapter;
    private LayoutInflater mInflater;
    private ArrayList<TopicContent> mVals = new ArrayList<>();
    /**
     * The topic tag picked in the flow layout, or null; publish sends its id as topicId.
     */
    private TopicContent tp;
    private Handler mHandler;
    private int mPageNo = 0;
    private int mPageAll = 0;
    /**
     * Counts location failures over the page's lifetime and is never reset, so it limits both the
     * automatic retries and the failure toast.
     */
    private int locateFailTimes = 0;
    /**
     * Path of the last compressed video, empty when there is none; uploadData reuses it only while
     * isCompressSuccess is true and the file still exists.
     */
    private String compressPath = "";
    private Handler compressHandler;
    private boolean isPublishing = false;
    private boolean isCompressing = false;
    /**
     * Starts true, is set false when a compression starts, and becomes true again only on
     * COMPRESS_SUCCESS.
     */
    private boolean isCompressSuccess = true;

    /**
     * The type dialog returns the chosen type in message.what, which replaces rebellionType and
     * updates the label.
     */
    private BaseDialogFragment.ICallBack rebllionCallback = (baseDialogFragment, message) -> {
        rebellionType = message.what;
        refreshRebellionType();
    };

    /**
     * For the shoot option, a selection made of exactly one video blocks shooting more with a
     * toast; an empty list or any other selection opens the shoot dialog. The gallery option
     * starts the picker with the current selectList.
     */
    BaseDialogFragment.ICallBack picCallBack = (dialogFragment, message) -> {
        if (message.what == PicChoiceDiaFragment.SHOT_TAG) {
            if (selectList.size() != 0) {
                int pictureType = PictureMimeType.isPictureType(selectList.get(0).getPictureType());
                if (pictureType == PictureConfig.TYPE_VIDEO && selectList.size() == 1) {
                    toast("只能选择一个视频");
                } else getShotDiaFragment();
            } else {
                getShotDiaFragment();
            }
        } else if (message.what == PicChoiceDiaFragment.PIC_TAG) {
            type = TYPE_PIC;
            PictureUtils.choicePic(this, themeId, selectList);
        }
    };

    /**
     * Photo mode keeps the existing items, which onActivityResult then appends to. Video mode
     * clears selectList first, because a video replaces the whole selection.
     */
    BaseDialogFragment.ICallBack shotCallBack = (dialogFragment, message) -> {
        if (message.what == ShotChoiceDiaFragment.PHOTO_TAG) {
            type = TYPE_CAMERA_PIC;
            PictureUtils.choicePhoto(this);
        } else if (message.what == ShotChoiceDiaFragment.VIDEO_TAG) {
            type = TYPE_VIDEO;
            if (selectList != null) {
                selectList.clear();
            }
            PictureUtils.choiceVideo(this);
        }
    };


    /**
     * Image JSON returned by the stage 2 cover upload; publish reads the imageUrl of its first
     * entry as coverImage.
     */
    private JsonArray images;
    private String coverImageUrl;
    private String mVideoCoverImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new TitleUtils(this);
        themeId = R.style.picture_default_style;
        // Runs delayed locator starts and retries; onDestroy removes whatever is still pending.
        mHandler = new Handler();
        // Compression reports COMPRESS_SUCCESS or COMPRESS_ERROR, and both continue to upload
        // compressPath. On failure isCompressSuccess stays false, so uploadData will not reuse the
        // file and deleteTempVideo will not delete it.
        compressHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg == null) {
                    return;
                }
                switch (msg.what) {
                    case VideoCompressAsyncTask.COMPRESS_SUCCESS:
                        isCompressing = false;
                        toast("压缩成功");
                        compressPath = (String) msg.obj;
                        isCompressSuccess = true;
                        uploadVideo();
                        break;
                    case VideoCompressAsyncTask.COMPRESS_ERROR:
                        toast("压缩失败");
                        compressPath = (String) msg.obj;
                        isCompressing = false;
                        isCompressSuccess = false;
                        uploadVideo();
                        break;
                    default:
                        break;
                }
            }
        };

        // The caller passes the topic list under VALS, and its first entry is dropped before the
        // tags are shown, so a list of 4 topics shows 3 tags.
        mVals = ((ArrayList<TopicContent>) getIntent().getSerializableExtra(VALS));

        if (mVals != null && mVals.size() > 0) {
            mVals.remove(0);
        }

        initView();
    }

    @Override
    protected void initInject() {
        // ButterKnife binds the views from the content view, so the layout has to be set before
        // bind.
        setContentView(R.layout.activity_report_commit);
        ButterKnife.bind(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // onPause closes the progress dialog, so it is shown again here from the flags; publishing
        // takes precedence when both flags are set.
        if (isPublishing) {
            showProgress(getString(R.string.rebllion_publish_wait), true);
        } else if (isCompressing) {
            showProgress("视频处理中，请勿退出或关闭屏幕", true);
        }
        isInCurrentPage = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        closeProgress();
        isInCurrentPage = false;
    }

    private void initView() {
        title_top_logo_layout.setVisibility(View.GONE);
        title_top_title.setVisibility(View.VISIBLE);
        title_top_title.setText(getText(R.string.tv_add));
        String color1 = "989898";
        String color2 = "2892D9";
        // Builds the rules text as HTML: the text_rules string in grey, text_rules_item in blue,
        // then show_after_audit in grey on a new line. Tapping tv_rules opens the protocol dialog.
        tv_rules.setText(Html.fromHtml("<font color=\"#" + color1 + "\">" + getResources().getString(R.string.text_rules) + "</font><font color=\"#" + color2 + "\">" + getResources().getString(R.string.text_rules_item) + "</font><br><font color=\"#" + color1 + "\">" + getResources().getString(R.string.show_after_audit) + "</font><br>"));
        publish.setVisibility(View.VISIBLE);
        publish.setText(getString(R.string.rebllion_publish));
        publish.setBackgroundDrawable(getResources().getDrawable(R.drawable.live_banner_title_tip_bg));
        // Thumbnails are laid out three per row.
        manger = new GridLayoutManager(this, 3);
        pic_list.setItemAnimator(new DefaultItemAnimator());
        manger.setSmoothScrollbarEnabled(true);
        manger.setAutoMeasureEnabled(true);
        pic_list.setHasFixedSize(true);
        pic_list.setNestedScrollingEnabled(false);
        pic_list.setLayoutManager(manger);
        new UiListMarginUtils().setMargin(this, pic_list, R.dimen.item_list_large_margin_left, R.dimen.item_list_large_margin_right);
        // This local shadows the field type and only decides whether media was passed in: a
        // positive ex_type loads ex_data as the starting selection and hides the prompt.
        int type = getIntent().getIntExtra("ex_type", -1);
        if (type > 0) {
            selectList = (ArrayList) getIntent().getSerializableExtra("ex_data");
            if (selectList != null) {
                currentList.addAll(selectList);
                prompt.setVisibility(View.GONE);
            }
        }


        // The adapter gets the same selectList instance, reports list changes back through
        // getRemainListSize and routes taps to picItemClick.
        adapter = new RebllionCommitAdapter(this, selectList).setItemInternalClick(picItemClick)
                .setRemainListSize(this);
        adapter.setOnLongItemClick(onLongClick);
        pic_list.setAdapter(adapter);
        rebllion_commit.addTextChangedListener(this);
        // Restores the last used type from preferences, defaulting to 1; this page only reads the
        // key and never writes it.
        Object rebllion_key = SharedPreferencesUtil.getParam(ReportCommitActivity.this, "rebllion_key", 1);
        rebellionType = (int) rebllion_key;
        refreshRebellionType();
        // The address field starts in the locating state, then the permission check starts the
        // first location fix.
        refreshLocationState(null);
        checkLocationPermission();
        mInflater = LayoutInflater.from(this);
        tagAdapter = new TagAdapter<TopicContent>(mVals) {
            @Override
            public View getView(FlowLayout parent, int position, TopicContent s) {
                TextView tv = (TextView) mInflater.inflate(R.layout.flow_text,
                        flowlayout, false);
                tv.setText(s.getTopicContent());
                return tv;
            }

            @Override
            public boolean setSelected(int position, TopicContent topicContent) {
                return false;
            }
        };

        flowlayout.setAdapter(tagAdapter);
        flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                return true;
            }
        });

        flowlayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                // If several tags are selected, tp ends as the last index the set yields; an empty
                // selection clears it.
                if (selectPosSet != null && selectPosSet.size() > 0) {
                    for (Integer i : selectPosSet) {
                        tp = tagAdapter.getItem(i);
                    }
                } else {
                    tp = null;
                }

            }
        });


    }


    @OnClick({R.id.rebllion_commit_type, R.id.title_top_edit_topic, R.id.rebllion_commit_address_title, R.id.tv_rules})
    public void rebllionClick(View view) {
        // Every tracking event from this page carries the page pair, and each branch adds its own
        // action pair before tracking.
        ArrayList<Pair<String, String>> extend = new ArrayList<Pair<String, String>>();
        extend.add(new Pair<String, String>("页面", "投稿"));
        switch (view.getId()) {
            case R.id.rebllion_commit_type:
                if (rebllionDiaFragment == null) {
                    rebllionDiaFragment = new RebllionDiaFragment();
                }

                extend.add(new Pair<String, String>("行为类型", "输入"));
                GridsumWebDissector.getInstance().trackEvent(this, "", "爆料类型", "", 200, extend);

                rebllionDiaFragment.setCallBack(rebllionCallback);
                rebllionDiaFragment.show(getSupportFragmentManager(), REBLLION_TAG);
                break;
            case R.id.title_top_edit_topic:

                // Publish checks run in this order: login, non-empty body, an image as the first
                // item for type 4, a video as the first item for type 5, then phone and title. The
                // first failed check shows its toast and stops. For types 4 and 5 only the first
                // item of currentList is examined.
                if (UserManager.getInstance().isLogin()) {
                    if (TextUtils.isEmpty(rebllion_commit.getText().toString())) {
                        toast(R.string.apply_publish_content_empty);
                    } else {
                        if (rebellionType == 4 && (!ListUtils.isListValued(currentList) || PictureMimeType.pictureToVideo(currentList.get(0).getPictureType()) != PictureConfig.TYPE_IMAGE)) {
                            toast(R.string.rebllion_publish_img_empty);
                        } else if (rebellionType == 5 && (!ListUtils.isListValued(currentList) || PictureMimeType.pictureToVideo(currentList.get(0).getPictureType()) != PictureConfig.TYPE_VIDEO)) {
                            toast(R.string.rebllion_publish_video_empty);
                        } else {
                            if (!checkPhone())
                                return;
                            if (!checkTitle())
                                return;

                            extend.add(new Pair<String, String>("行为类型", "输入"));
                            GridsumWebDissector.getInstance().trackEvent(this, "", "发布", "", 200, extend);
                            uploadData();
                        }
                    }
                } else {
                    Intent intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                }

                break;
            // Once located, tapping the address does nothing. While locating or after a failure,
            // the tap runs the permission check again, which restarts locating.
            case R.id.rebllion_commit_address_title:
                if (mLocationState == LOCATE_STATE_OK) {
                    return;
                } else if (mLocationState == LOCATE_STATE_DOING) {
                    extend.add(new Pair<String, String>("行为类型", "输入"));
                    GridsumWebDissector.getInstance().trackEvent(this, "", "地点", "", 200, extend);

                    checkLocationPermission();
                } else if (mLocationState == LOCATE_STATE_FAILED) {
                    checkLocationPermission();
                }
                break;
            case R.id.tv_rules:
                showProtocol();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so a cancelled pick or preview leaves both lists unchanged.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    // A new pick first discards the previously compressed video through
                    // deleteTempVideo, so uploadData compresses the new selection instead of
                    // reusing the old file.
                    case PictureConfig.CHOOSE_REQUEST:
                        // 图片选择结果回调
                        deleteTempVideo();
                        selectList = PictureSelector.obtainMultipleResult(data);
                        Log.e("path", "==pic==" + selectList.toString() + selectList.size() + "" + type);
                        // Camera shots are appended: with 2 items already chosen, one new photo
                        // makes currentList hold 3, and selectList becomes that same list. If the
                        // adapter already holds that instance, a refresh is enough; otherwise the
                        // list is handed over.
                        if (type == TYPE_CAMERA_PIC) {
                            currentList.addAll(selectList);
                            selectList = currentList;
                            if (adapter.getEqualDatas() == selectList) {
                                adapter.notifyDataSetChanged();
                            } else {
                                adapter.setData(selectList);
                            }
                        } else if (type == TYPE_VIDEO) {
                            adapter.setData(selectList);
                            currentList.clear();
                            currentList.addAll(selectList);
                        } else if (type == TYPE_PIC) {
                            adapter.setData(selectList);
                            currentList.clear();
                            currentList.addAll(selectList);
                        }
                        break;
                    case REQUEST_CODE:
                        // A positive pos from the preview replaces both lists with the returned
                        // pic_list. Zero or a missing extra empties the adapter and both lists.
                        int pos = data.getIntExtra("pos", 0);
                        if (pos > 0) {
                            selectList = (List<LocalMedia>) data.getSerializableExtra("pic_list");
                            adapter.setData(selectList);
                            currentList.clear();
                            currentList.addAll(selectList);
                        } else {
                            adapter.clean();
                            selectList.clear();
                            currentList.clear();
                        }
                        break;
                }
                break;
        }
    }

    /**
     * Compression runs on the background task, and its result arrives on compressHandler, which
     * then calls uploadVideo. isCompressSuccess stays false until success is reported, and the
     * screen is kept on meanwhile.
     */
    private void compressVideo(LocalMedia video) {
        showProgress("视频处理中，请勿退出或关闭屏幕", false);
        keepWindowOn(true);
        isCompressing = true;
        isCompressSuccess = false;
        try {

            File fileNew = new File(VIDEO_PATH);
            if (!fileNew.exists()) {
                fileNew.mkdirs();
            }

            // The task receives the source video path and the output directory.
            new VideoCompressAsyncTask(this, compressHandler).execute(video.getPath(), fileNew.getPath());

        } catch (Exception e) {
            e.printStackTrace();
            keepWindowOn(false);
        }
    }

    /**
     * Sets or clears FLAG_KEEP_SCREEN_ON on this window. The failure and completion paths of the
     * upload chain clear it.
     */
    private void keepWindowOn(boolean isKeep) {

        if (isKeep) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

    }

    /**
     * One shoot dialog instance is reused, and its callback is reattached before each show.
     */
    private void getShotDiaFragment() {
        if (shotChoiceDiaFragment == null) {
            shotChoiceDiaFragment = new ShotChoiceDiaFragment();
        }
        shotChoiceDiaFragment.setCallBack(shotCallBack);
        shotChoiceDiaFragment.show(getSupportFragmentManager(), SHOT_TAG);
    }

    private void refreshRebellionType() {
        // Values outside 1 to 5 leave the label unchanged.
        switch (rebellionType) {
            case 1:
                type_cv.setText(getString(R.string.rebllion_type_one));
                break;
            case 2:
                type_cv.setText(getString(R.string.rebllion_type_two));
                break;
            case 3:
                type_cv.setText(getString(R.string.rebllion_type_three));
                break;
            case 4:
                type_cv.setText(getString(R.string.rebllion_type_four));
                break;
            case 5:
                type_cv.setText(getString(R.string.rebllion_type_five));
                break;
        }
    }

    /**
     * Does nothing when selectList is null. The last adapter position is the add entry, which
     * opens the source chooser while fewer than maxSelectNum items are chosen; any other position
     * opens that item.
     */
    OnItemInternalClick picItemClick = (itemView, views, position) -> {
        if (selectList != null) {
            if (position == adapter.getItemCount() - 1) {
                if (selectList.size() < maxSelectNum) {
                    if (picChoiceDiaFragment == null) {
                        picChoiceDiaFragment = new PicChoiceDiaFragment();
                    }
                    picChoiceDiaFragment.setCallBack(picCallBack);
                    if (!picChoiceDiaFragment.isShowing()) {
                        picChoiceDiaFragment.show(getSupportFragmentManager(), PIC_TAG);
                    }
                    prompt.setVisibility(View.GONE);
                } else {
                    toast(getString(R.string.rebllion_publish_pic_total));
                }
            } else {
                LocalMedia media = adapter.getItem(position);
                // An image opens the preview for a result, a video or an audio file is played.
                int mediaType = PictureMimeType.pictureToVideo(media.getPictureType());
                switch (mediaType) {
                    case PictureConfig.TYPE_IMAGE:
                        Intent intent = new Intent(ReportCommitActivity.this, PictureExternalPreviewActivity.class);

                        // The whole list goes to the preview so it can page through it, and the
                        // result comes back under REQUEST_CODE.
                        intent.putExtra("previewSelectList", (Serializable) selectList);
                        intent.putExtra("position", position);
                        intent.putExtra("directory_path", "/custom_file");
                        startActivityForResult(intent, REQUEST_CODE);
                        overridePendingTransition(R.anim.a5, 0);
                        break;
                    case PictureConfig.TYPE_VIDEO:
                        PictureSelector.create(ReportCommitActivity.this).externalPictureVideo(media.getPath());
                        break;
                    case PictureConfig.TYPE_AUDIO:
                        PictureSelector.create(ReportCommitActivity.this).externalPictureAudio(media.getPath());
                        break;
                }

            }
        }
    };

    @Override
    public void getRemainListSize(List<LocalMedia> list) {
        selectList = list;
        currentList = list;
        adapter.notifyDataSetChanged();

    }

    /**
     * Raises the Cache upload flag, then picks a path by the type of the first item, so a mixed
     * list is handled by its first item. Images upload in one request as stage 1, and a video goes
     * through compression and stage 2. With no media, the form is published at once without images
     * or video.
     */
    public void uploadData() {
        Cache.getInstance().setUploadReb(true);
        if (currentList.size() > 0) {
            List<String> picList = new ArrayList<>();
            if (PictureMimeType.pictureToVideo(currentList.get(0).getPictureType()) == PictureConfig.TYPE_IMAGE) {
                showProgress(getString(R.string.rebllion_publish_wait), false);
                for (int i = 0; i < currentList.size(); i++) {
                    // Each image uses its compressed copy when the picker made one; otherwise it
                    // uses the original path.
                    if (TextUtils.isEmpty(currentList.get(i).getCompressPath())) {
                        picList.add(currentList.get(i).getPath());
                    } else {
                        picList.add(currentList.get(i).getCompressPath());
                    }
                }

                mCallback.setInt1(1);

                isPublishing = true;
                // isPublishing is set before the request so that onResume can show the progress
                // again if the page is left mid-upload.
                NetUtils.getNetAdapter().uploadImages1(getOwnerName(), picList, mCallback);

            } else if (PictureMimeType.pictureToVideo(currentList.get(0).getPictureType()) == PictureConfig.TYPE_VIDEO) {
                if (currentList != null && currentList.size() > 0 && !TextUtils.isEmpty(currentList.get(0).getPath())) {
                    // A video compressed earlier is reused only if it compressed successfully and
                    // the file still exists. Otherwise it is compressed again, and uploadVideo
                    // runs from compressHandler.
                    if (!TextUtils.isEmpty(compressPath) && isCompressSuccess) {
                        File file = new File(compressPath);
                        if (file.exists()) {
                            uploadVideo();
                            return;
                        }
                    }
                    compressVideo(currentList.get(0));
                }
            }

        } else {
            publish(null, null);
        }
    }

    /**
     * Takes the first frame of compressPath as the cover image. Without a cover, the publish is
     * abandoned and the flags are reset. Otherwise the cover is uploaded as stage 2, and the video
     * path is stored in the callback so stage 3 can upload it.
     */
    public void uploadVideo() {
        List<String> picList = new ArrayList<>();
        mVideoCoverImage = UIUtils.getFirstFrameFromVideo(compressPath);
        if (TextUtils.isEmpty(mVideoCoverImage)) {
            closeProgress();
            toast(R.string.rebllion_publish_video_cover_path_empty);
            keepWindowOn(false);
            Cache.getInstance().setUploadReb(false);

        } else {
            showProgress(getString(R.string.rebllion_publish_wait), false);

            File file = new File(compressPath);
            LocalUtils.getFileSize(file);

            picList.add(mVideoCoverImage);
            mCallback.setInt1(2);
            mCallback.setObj(compressPath);

            isPublishing = true;
            NetUtils.getNetAdapter().uploadImages1(getOwnerName(), picList, mCallback);
        }

    }


    /**
     * int1 marks the stage: 1 is the image upload, 2 the video cover upload, 3 the video upload.
     * Each stage goes on only when the response holds what that stage produced. Otherwise it is
     * handled as an error.
     */
    AbsNetCallBack mCallback = new AbsNetCallBack<SingleResult>(SingleResult.class) {

        @Override
        public void onSuc(SingleResult singleResult) {
            if (singleResult != null && singleResult.isSuccess()) {
                if (getInt1() != 1 || (singleResult.getImages() != null)) {

                } else {
                    onError(null, null);
                    return;
                }

                if (getInt1() != 2 || ((singleResult.getImages() != null && singleResult.getImages().toString().contains("imageUrl")))) {

                } else {
                    onError(null, null);
                    return;
                }

                if (getInt1() != 3 || !TextUtils.isEmpty(singleResult.getVideoUrl())) {

                } else {
                    onError(null, null);
                    return;
                }

                // Stage 2 succeeded: the cover JSON is kept for publish, the marker becomes 3, and
                // the video path saved in obj is uploaded. The local cover file is no longer
                // needed and is removed first.
                if (getInt1() == 2) {
                    String videoPath = getObj().toString();
                    mCallback.setInt1(3);
                    images = singleResult.getImages();
                    mCallback.setObj(singleResult.getImages().toString());
                    deleteVideoCoverImage();
                    NetUtils.getNetAdapter().uploadVideo(getOwnerName(), videoPath, mCallback);
                } else if (getInt1() == 1 || getInt1() == 3) {
                    publish(singleResult, getObj());
                }
            } else {
                onError(null, null);
            }
        }

        @Override
        public void onError(Throwable ex, String errorMsg) {
            showPublishFailure();
            closeProgress();
            Cache.getInstance().setUploadReb(false);
            if (getInt1() == 2) {
                deleteVideoCoverImage();
            }
            isPublishing = false;
            keepWindowOn(false);
        }

        @Override
        public void onEnd() {
            if (getInt1() == -1) {
                closeProgress();
                isPublishing = false;
                Cache.getInstance().setUploadReb(false);
                keepWindowOn(false);
            }
        }
    };

    /**
     * Sends the form, encrypted with the user's token. It is reached only through the upload chain
     * that starts after the login check in rebllionClick.
     */
    private void publish(SingleResult singleResult, Object obj) {
        FUsers fUsers = UserManager.getInstance().getUser();
        ParamsEditor pe = new ParamsEditor();
        pe.put("userId", fUsers.getUserId());
        pe.put("discloseType", rebellionType);
        pe.put("contentText", rebllion_commit.getText().toString());
        // While locating, or after a failure, the field holds a status string. It is cleared so
        // that location is sent empty instead of that text.
        if (mLocationState == LOCATE_STATE_DOING || mLocationState == LOCATE_STATE_FAILED) {
            addree_cv.setText("");
        }

        // Ids of -1 and above are sent as topicId, so id 0 is sent while -1 or no selected tag
        // sends an empty string.
        if (tp != null) {
            if (tp.getId() > -1) {
                pe.put("topicId", tp.getId());
            } else
                pe.put("topicId", "");
        } else
            pe.put("topicId", "");

        pe.put("topicType", 2);

        pe.put("title", TextUtils.isEmpty(rebllion_commit_title.getText().toString()) ? "" : rebllion_commit_title.getText().toString());
        pe.put("phone", TextUtils.isEmpty(rebllion_commit_contact.getText().toString()) ? "" : rebllion_commit_contact.getText().toString());
        pe.put("isAnonymous", push_cb.isChecked() ? 1 : 0);
        pe.put("location", addree_cv.getText().toString());
        pe.put("siteNumber", "405");
        // For an image publish this carries the images from the stage 1 response; for a video
        // publish it carries whatever images the stage 3 response holds.
        pe.put("contentImages", singleResult != null && singleResult.getImages() != null ? singleResult.getImages().toString() : "");
        pe.put("contentVideo", (singleResult != null && !TextUtils.isEmpty(singleResult.getVideoUrl())) ? singleResult.getVideoUrl() : "");
        // coverImageUrl comes from the first entry of images, which a stage 2 cover upload sets;
        // while images is null, the earlier value is kept.
        if (images != null) {
            coverImageUrl = images.get(0).getAsJsonObject().get("imageUrl").getAsString();
        }
        pe.put("coverImage", TextUtils.isEmpty(coverImageUrl) ? "" : coverImageUrl);
        pe.put("siteNumber", "405");

        NetUtils.getNetAdapter().postRebellion(getOwnerName(), pe.getEncryptedParams(fUsers.getToken()), new AbsNetCallBack<RebllionCommitResult>(RebllionCommitResult.class) {
            @Override
            public void onSuc(RebllionCommitResult singleResult) {
                // On success, the temporary video is deleted, the operation is recorded with the
                // returned infoId, and points are added.
                if (singleResult != null) {
                    toast(R.string.rebllion_publish_succ);
                    deleteTempVideo();
                    SkipUtil.skipToAddUserOperate(ReportCommitActivity.this, getOwnerName(), 11, 3, "投稿成功", "" + singleResult.getInfoId(), Cache.getInstance().getCurrentChannelId());
                    addIntegral(Constances.ADD_INTEGRAL_SUBMISSION, true);
                }
            }

            @Override
            public void onError(Throwable ex, String errorMsg) {
                showPublishFailure();
                closeProgress();
            }

            // Does the final reset for the whole chain, whether the publish succeeded or failed.
            @Override
            public void onEnd() {
                closeProgress();
                isPublishing = false;
                Cache.getInstance().setUploadReb(false);
                keepWindowOn(false);
            }
        });

    }

    /**
     * Removes the extracted cover frame; the path is cleared only when the file existed.
     */
    private void deleteVideoCoverImage() {
        if (!TextUtils.isEmpty(mVideoCoverImage)) {
            File file = new File(mVideoCoverImage);
            if (file.exists()) {
                file.delete();
                mVideoCoverImage = null;
            }
        }
    }

    /**
     * Deletes the compressed video only after a successful compression, so the path from a failed
     * run is left on disk. compressPath is always cleared, so the next upload compresses again.
     */
    private void deleteTempVideo() {
        if (!TextUtils.isEmpty(compressPath) && isCompressSuccess) {
            File file = new File(compressPath);
            if (file.exists()) {
                file.delete();
            }
        }
        compressPath = "";
    }

    /**
     * A single failure dialog instance is reused for every error.
     */
    private void showPublishFailure() {
        if (confirmFragment == null) {
            confirmFragment = new ConfirmDialogFragment();
        }
        confirmFragment.show(getSupportFragmentManager(), REPORT_TAG);
    }

    /**
     * Sets the locating state, then starts the locator at most once per second. A call 400 ms
     * after the last start is deferred by a full 1000 ms rather than the remaining 600.
     */
    private void getLocation() {
        mLocationState = LOCATE_STATE_DOING;
        refreshLocationState(null);
        long timeNow = SystemClock.elapsedRealtime();

        if (timeNow - mLocationTime >= 1000) {
            initLocation();
            mLocationTime = SystemClock.elapsedRealtime();
        } else {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    initLocation();
                    mLocationTime = SystemClock.elapsedRealtime();
                }
            }, 1000);
        }

    }

    /**
     * Only the first failure shows its toast. The counter is raised after the failed state is
     * shown, and retries are scheduled while it stays below 3, so failures 1 and 2 retry after one
     * second and the third stops.
     */
    private void locatingFailed(String errorStr) {
        if (locateFailTimes == 0) {
            toast(errorStr);
        }
        mLocationState = LOCATE_STATE_FAILED;
        refreshLocationState(null);
        locateFailTimes++;
        if (locateFailTimes < 3) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getLocation();
                }
            }, 1000);
        }
    }

    /**
     * Only the OK state uses the location argument; the other states show fixed strings.
     */
    private void refreshLocationState(String location) {
        switch (mLocationState) {
            case LOCATE_STATE_DOING:
                addree_cv.setText(R.string.rebllion_publish_locating);
                break;
            case LOCATE_STATE_OK:
                addree_cv.setText(location);
                break;
            case LOCATE_STATE_FAILED:
                addree_cv.setText(R.string.rebllion_publish_locating_failed);
                break;
        }
    }

    /**
     * Asks for five permissions through a new PermissionUtils on each call, and locating starts at
     * once when all are granted. Before Android M there is no runtime request, so a false result
     * counts as refusal; on M and later the answer arrives in onRequestPermissionsResult.
     */
    private void checkLocationPermission() {
        mPermissionUtils = new PermissionUtils(this);
        mPermissionUtils.addPermission(Manifest.permission.READ_PHONE_STATE);
        mPermissionUtils.addPermission(Manifest.permission.ACCESS_COARSE_LOCATION);
        mPermissionUtils.addPermission(Manifest.permission.ACCESS_FINE_LOCATION);
        mPermissionUtils.addPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
        mPermissionUtils.addPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        mPermissionUtils.setPermissionListener(new PermissionUtils.PermissionListener() {
            @Override
            public void onUserRefusesPermissions() {
                locatingFailed("用户拒绝了权限，定位无法进行, 如需重新授予权限，请进入手机的“设置-应用程序-SiChuanFocus2Android”中打开权限");
            }
        });

        if (mPermissionUtils.checkAndRequestPermissions()) {
            initLocation();
            getLocation();
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            locatingFailed("用户拒绝了权限，定位无法进行, 如需重新授予权限，请进入手机的“设置-应用程序-SiChuanFocus2Android”中打开权限");
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only PermissionUtils' own results are handled. Locating starts when the recheck passes.
        if (requestCode == PermissionUtils.PERMISSIONS_REQUEST_CODE) {
            String msg = "本页面的定位功能需要用到以下权限：\n" +
                    "1. 读取手机状态\n" +
                    "2. 获取位置信息（基站）\n" +
                    "3. 获取位置信息（GPS）\n" +
                    "4. 读取手机存储的信息\n" +
                    "5. 写入信息到手机存储\n\n" +
                    "请授予这些权限确保定位功能可以正常运行。";

            if (mPermissionUtils.recheckPermissions(grantResults, msg)) {
                initLocation();
                getLocation();
            }
        }
    }

    /**
     * Registers this activity for the next fix and starts the locator; onLocationChange
     * unregisters after one result.
     */
    private void initLocation() {
        GaoDeLocationUtil.getInstance().registerOnLocatedListener(this);
        GaoDeLocationUtil.getInstance().startLocate(this);
    }

    @Override
    protected void onDestroy() {
        // Pending retries and delayed starts are removed so they cannot run after the activity is
        // gone.
        mHandler.removeCallbacksAndMessages(null);
        GaoDeLocationUtil.getInstance().unregisterOnLocatedListener(this);
        GaoDeLocationUtil.getInstance().stopLocate();
        isInCurrentPage = false;
        Cache.getInstance().setUploadReb(false);
        super.onDestroy();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The toast appears only when the length is exactly 120, so pasting from 100 straight to
        // 130 characters shows nothing.
        if (getStrLength(s.toString()) == 120) {
            toast(R.string.only_120_word);
        }
    }

    private int getStrLength(String str) {
        return str == null ? 0 : str.length();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    }

    private boolean checkPhone() {
        // A contact number is required: an optional leading 0, then a first pair from 11 to 19,
        // then nine more digits. "13812345678" passes with 11 digits, and "1381234567" fails with
        // 10.
        if (!TextUtils.isEmpty(rebllion_commit_contact.getText().toString()) && rebllion_commit_contact.getText().toString().matches("0?(11|12|13|14|15|16|17|18|19)[0-9]{9}")) {
            return true;
        } else {
            toast(R.string.please_input_valued_phone);
            return false;
        }
    }

    private boolean checkTitle() {
        // A title is required and must be 6 to 20 characters inclusive, so 5 characters fail and
        // 20 pass.
        if (TextUtils.isEmpty(rebllion_commit_title.getText().toString())) {
            toast(R.string.please_input_title);
            return false;
        } else if (rebllion_commit_title.getText().toString().length() < 6 || rebllion_commit_title.getText().toString().length() > 20) {
            toast(R.string.number_warning);
            return false;
        } else {
            return true;
        }
    }


    @Override
    public void onLocationChange(AMapLocation amapLocation) {
        GaoDeLocationUtil.getInstance().unregisterOnLocatedListener(this);
        GaoDeLocationUtil.getInstance().stopLocate();

        if (TextUtils.isEmpty(amapLocation.getCity()) || TextUtils.isEmpty(amapLocation.getDistrict())) {
            locatingFailed("获取定位失败，未知错误");
            return;
        }

        JLog.e("OnLocated", "-R--location ="+amapLocation.getCity());
        String locationStr = amapLocation.getCity() + "-";
        locationStr += amapLocation.getDistrict();

        mLocationState = LOCATE_STATE_OK;
        refreshLocationState(locationStr);


    }


    /**
     * Each long press toggles the adapter's edit mode.
     */
    OnItemInternalClick onLongClick = (itemView, views, position) -> {
        if (isLongClick) {
            adapter.setEdting(true);
            isLongClick = false;
        } else {
            adapter.setEdting(false);
            isLongClick = true;
        }
    };


    private void showProtocol() {
        if (protocolFragment == null) {
            protocolFragment = new ProtocolFragment();
        }
        // isAdded keeps quick repeated taps from showing the protocol dialog twice.
        if (!protocolFragment.isAdded()) {
            protocolFragment.show(getSupportFragmentManager(), PROTOCOL_TAG);
        }
    }

}
