/*
 * Collects a text submission with optional pictures or one video, a category, an optional topic
 * and the device's city and district, then posts it to the server. Tapping publish checks the text
 * and category media rules, then uploadData picks a path: pictures go straight to uploadImages1,
 * while a video is first compressed by VideoCompressAsyncTask, whose handler message calls
 * uploadVideo to upload a first-frame cover before mCallback uploads the video itself. Both paths
 * end in publish, which sends the encrypted form. mCallback's int1 value tracks the stage of that
 * chain, and isPublishing, isCompressing and the cache upload flag record progress so onResume can
 * show the progress dialog again. Location runs on its own: permissions are checked, the location
 * utility reports to onLocationChange, and failures retry after a one-second delay until the third
 * failure.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
 * Serves as its own listener for three things: the adapter reports the shrunken list through
 * getRemainListSize, the content box reports edits through the TextWatcher methods, and the
 * location utility reports fixes through onLocationChange.
 */
public class ShareCommitActivity extends BaseActivity implements RebllionCommitAdapter.RemainListSize, TextWatcher,
        GaoDeLocationUtil.LocationChangeListener {

    @BindView(R.id.rebllion_commit_address_title)
    protected CustomFontTextView addree_cv;
    @BindView(R.id.rebllion_commit_type_title)
    protected CustomFontTextView type_cv;
    @BindView(R.id.rebllion_commit_pic_list)
    protected RecyclerView pic_list;
    @BindView(R.id.title_top_edit_topic)
    protected CustomFontTextView publish;
    @BindView(R.id.rebllion_commit_content)
    protected CustomFontEditText rebllion_commit;
    @BindView(R.id.rebllion_commit_prompt)
    protected CustomFontTextView prompt;
    @BindView(R.id.title_top_title)
    protected CustomFontTextView title_top_title;
    @BindView(R.id.title_top_logo_layout)
    protected LinearLayout title_top_logo_layout;
    @BindView(R.id.tv_rules)
    protected TextView tv_rules;
    @BindView(R.id.tv_topic)
    protected CustomFontTextView tv_topic;
    @BindView(R.id.re_topic)
    protected RelativeLayout re_topic;
    /**
     * List the adapter displays. After a camera pick, getRemainListSize or a preview result it is
     * the same object as currentList, so a change made through one field is seen through the
     * other.
     */
    private List<LocalMedia> selectList = new ArrayList<>();

    private int themeId;

    private int maxSelectNum = 9;
    public static final String REBLLION_TAG = "dia_rebllion_fragment";
    public static final String REPORT_TAG = "report_fragment";
    public static final String PIC_TAG = "dia_pic_choice_fragment";
    public static final String SHOT_TAG = "dia_shot_choice_fragment";
    public static final String PROTOCOL_TAG = "protocol";
    /**
     * Folder under external storage where compressed videos are written; compressVideo creates it
     * when it does not exist yet.
     */
    private static final String VIDEO_PATH = Environment.getExternalStorageDirectory()
            .getPath() + "/SichuanFocus2/Camera/Video/";
    private Handler mHandler;
    /**
     * Gets the compression result on the thread that created it in onCreate, so the toast and the
     * upload that follow run there.
     */
    private Handler compressHandler;
    private GridLayoutManager manger;
    private RebllionCommitAdapter adapter;
    /**
     * Request code for the picture preview, handled in onActivityResult.
     */
    public static final int REQUEST_CODE = 8;
    public final static int TYPE_CAMERA_PIC = 0;
    public final static int TYPE_VIDEO = 1;
    public final static int TYPE_PIC = 2;
    /**
     * Remembers which picker was launched last, so onActivityResult knows whether the picked media
     * is added to the current list (camera photo) or replaces it (video or gallery).
     */
    private int type = TYPE_CAMERA_PIC;

    /**
     * Submission category, 1 to 5, shown by refreshRebellionType and sent as discloseType; it
     * starts from the value saved under "rebllion_key", or 1 if none is saved.
     */
    private int rebellionType = 1;
    private PicChoiceDiaFragment picChoiceDiaFragment;
    private ShotChoiceDiaFragment shotChoiceDiaFragment;
    private RebllionDiaFragment rebllionDiaFragment;
    private ConfirmDialogFragment confirmFragment;
    private ProtocolFragment protocolFragment;
    /**
     * List that uploadData and the publish checks read; its first item's type decides between the
     * picture path and the video path.
     */
    private List<LocalMedia> currentList = new ArrayList<>();
    /**
     * Toggle for the adapter's editing mode: each long press flips it, so the first long press
     * turns editing on and the next turns it off.
     */
    private boolean isLongClick = true;
    private int mLocationState = 0;// 0为开始定位，1为定位成功，2为定位失败
    /**
     * Elapsed-realtime of the last location start; getLocation uses it to keep starts at least one
     * second apart. At 0 the first start always runs at once.
     */
    private long mLocationTime = 0;
    private PermissionUtils mPermissionUtils;
    private boolean isCompressing = false;
    private boolean isInCurrentPage = false;
    private String mVideoCoverImage;
    /**
     * Counts location failures for the whole life of the page and is not reset, so the error toast
     * appears only on the first failure and automatic retries stop once the count reaches 3.
     */
    private int locateFailTimes = 0;
    /**
     * Set from intent extras in onCreate. When both are set, reward wins in the rules text, the
     * topicType parameter and the protocol dialog.
     */
    private boolean reward = false;
    private boolean hudong = false;
    /**
     * Topic picked in the flow layout; publish sends its id as topicId, or an empty string when
     * this is null.
     */
    private TopicContent tp;
    private LayoutInflater mInflater;
    TagAdapter<TopicContent> tagAdapter;
    @BindView(R.id.id_flowlayout)
    protected TagFlowLayout flowlayout;
    /**
     * Topics shown in the flow layout; in reward mode they come from the intent extra VALS with
     * the first entry removed.
     */
    private ArrayList<TopicContent> mVals = new ArrayList<>();
    public static final String VALS = "vals";
    /**
     * Output path of the last compression. uploadData reuses that file only when isCompressSuccess
     * is true and the file still exists; deleteTempVideo deletes it only in that same success
     * case.
     */
    private String compressPath = "";
    private boolean isCompressSuccess = true;

    /**
     * True from uploadData until the upload chain or the final post ends; onResume uses it to show
     * the waiting dialog again.
     */
    private boolean isPublishing = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new TitleUtils(this);
        themeId = R.style.picture_default_style;
        mHandler = new Handler();
        compressHandler = new Handler()
        {

            @Override
            public void handleMessage(Message msg)
            {
                super.handleMessage(msg);
                if (msg != null)
                {
                    int what = msg.what;
                    switch (what)
                    {
                        // On success the output path arrives in msg.obj and the upload goes on
                        // right away, with no second tap on publish.
                        case VideoCompressAsyncTask.COMPRESS_SUCCESS:
                            isCompressing = false;
                            toast("压缩成功");
                            compressPath = (String) msg.obj;
                            isCompressSuccess = true;
                            uploadVideo();
                            break;
                        // On failure the upload still goes ahead with the path in msg.obj. Because
                        // isCompressSuccess is now false, a later publish will not reuse that path
                        // and will compress again.
                        case VideoCompressAsyncTask.COMPRESS_ERROR:
                            toast("压缩失败");
                            compressPath = (String) msg.obj;
                            isCompressing = false;
                            isCompressSuccess = false;
                            uploadVideo();
                            break;
                    }
                }
            }
        };

        // Reward mode only when the extra exists and equals "reward" exactly; the null checks keep
        // a missing extra from throwing.
        if (null != getIntent() && null != getIntent().getStringExtra("reward") && (getIntent().getStringExtra("reward")
                .equals("reward"))) {
            reward = true;
        }

        if (null != getIntent() && null != getIntent().getStringExtra("hudong") && (getIntent().getStringExtra("hudong")
                .equals("hudong"))) {
            hudong = true;
        }
        if (reward) {
            mVals = (ArrayList<TopicContent>) getIntent().getSerializableExtra(VALS);
            // The first entry of the passed topic list is removed before the flow layout shows the
            // rest.
            if (mVals != null && mVals.size() > 0) mVals.remove(0);
        }
        initView();
    }

    @Override
    protected void initInject() {
        // Layout inflation and view binding happen here; initView, called from onCreate, reads the
        // bound fields, so binding must be done before it runs.
        setContentView(R.layout.activity_share_commit);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPause closes the progress dialog, so it is opened again here. An ongoing publish takes
        // priority over an ongoing compression.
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
        // The three rules texts differ only in the second, blue string: item 2 for reward, item 4
        // for hudong, item 3 otherwise. The same three-way choice picks the protocol text in
        // showProtocol.
        if (reward){
            tv_rules.setText(Html.fromHtml(
                    "<font color=\"" + "#989898" + "\">" +
                            getResources().getString(R.string.text_rules)
                            + "</font>" + "<font color=\"" + "#2892D9" + "\">" +
                            getResources().getString(R.string.text_rules_item_2)
                            + "</font>" + "<br>"
                            + "<font color=\"#989898\">" + getResources().getString(R.string.show_after_audit) +
                            "</font><br>"
            ));

        }else {
            if (hudong){
                tv_rules.setText(Html.fromHtml(
                        "<font color=\"" + "#989898" + "\">" +
                                getResources().getString(R.string.text_rules)
                                + "</font>" + "<font color=\"" + "#2892D9" + "\">" +
                                getResources().getString(R.string.text_rules_item_4)
                                + "</font>" + "<br>"
                                + "<font color=\"#989898\">" + getResources().getString(R.string.show_after_audit) +
                                "</font><br>"
                ));
            }else {
                tv_rules.setText(Html.fromHtml(
                        "<font color=\"" + "#989898" + "\">" +
                                getResources().getString(R.string.text_rules)
                                + "</font>" + "<font color=\"" + "#2892D9" + "\">" +
                                getResources().getString(R.string.text_rules_item_3)
                                + "</font>" + "<br>"
                                + "<font color=\"#989898\">" + getResources().getString(R.string.show_after_audit) +
                                "</font><br>"
                ));
            }
        }

        publish.setVisibility(View.VISIBLE);
        publish.setText(getString(R.string.rebllion_publish));
        publish.setBackgroundDrawable(getResources().getDrawable(R.drawable.live_banner_title_tip_bg));

        // Media thumbnails are laid out in a three-column grid.
        manger = new GridLayoutManager(this, 3);
        pic_list.setItemAnimator(new DefaultItemAnimator());
        manger.setSmoothScrollbarEnabled(true);
        manger.setAutoMeasureEnabled(true);
        pic_list.setHasFixedSize(true);
        pic_list.setNestedScrollingEnabled(false);
        pic_list.setLayoutManager(manger);
        new UiListMarginUtils().setMargin(this,pic_list,R.dimen.item_list_large_margin_left,R.dimen.item_list_large_margin_right);
        // A positive ex_type means the caller passed media under "ex_data"; it becomes the
        // starting selection, is copied into currentList, and the empty-list prompt is hidden.
        int type = getIntent().getIntExtra("ex_type", -1);
        if (type > 0) {
            selectList = (ArrayList<LocalMedia>) getIntent().getSerializableExtra("ex_data");
            if (selectList != null) {
                currentList.addAll(selectList);
                prompt.setVisibility(View.GONE);
            }
        }
        // The adapter sends taps to picItemClick and shrunken lists back through
        // getRemainListSize.
        adapter = new RebllionCommitAdapter(this, selectList).setItemInternalClick(picItemClick)
                .setRemainListSize(this);
        adapter.setOnLongItemClick(onLongClick);
        pic_list.setAdapter(adapter);

        rebllion_commit.addTextChangedListener(this);

        rebellionType = (int) SharedPreferencesUtil.getParam(this, "rebllion_key", 1);

        refreshRebellionType();
        // mLocationState is still 0 here, so the address label shows the "locating" text until a
        // result comes in.
        refreshLocationState(null);
        checkLocationPermission();

        mInflater = LayoutInflater.from(this);
        // Each topic is drawn as an inflated flow_text view showing its content text; setSelected
        // returning false means no tag starts out selected.
        tagAdapter = new TagAdapter<TopicContent>(mVals)
        {

            @Override
            public View getView(FlowLayout parent, int position, TopicContent s)
            {
                TextView tv = (TextView) mInflater.inflate(R.layout.flow_text, flowlayout, false);
                tv.setText(s.getTopicContent());
                return tv;
            }

            @Override
            public boolean setSelected(int position, TopicContent s)
            {
                return false;

            }
        };
        flowlayout.setAdapter(tagAdapter);
        flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener()
        {

            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                return true;
            }
        });
        // Whatever position the set yields last becomes tp, so with one selection tp is that
        // topic; an empty set clears tp.
        flowlayout.setOnSelectListener(new TagFlowLayout.OnSelectListener()
        {

            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                if (selectPosSet != null && selectPosSet.size() > 0) {
                    for (Integer i : selectPosSet) {
                        tp = tagAdapter.getItem(i);
                    }
                } else {
                    tp = null;
                }
            }


        });
        // Topic picking is shown only in reward mode, so outside it tp stays null and publish
        // sends an empty topicId.
        if (reward) {
            tv_topic.setVisibility(View.VISIBLE);
            re_topic.setVisibility(View.VISIBLE);
        } else {
            tv_topic.setVisibility(View.GONE);
            re_topic.setVisibility(View.GONE);
        }
    }


    /**
     * Each branch logs an analytics event tagged with the page pair built below before it acts;
     * the rules link logs nothing.
     */
    @OnClick({R.id.rebllion_commit_address_title, R.id.rebllion_commit_type, R.id.title_top_edit_topic, R.id.tv_rules})
    public void rebllionClick(View view) {
        ArrayList<Pair<String, String>> pairs = new ArrayList<>();
        pairs.add(new Pair<String, String>("页面", "投稿"));
        switch (view.getId())
        {
            case R.id.rebllion_commit_address_title:
                // A tap on the address starts location again only while locating (state 0) or
                // after a failure (state 2); once a place is shown (state 1) the tap does nothing.
                // Only state 0 logs an event.
                if (mLocationState == 0) {
                    pairs.add(new Pair<String, String>("行为类型", "输入"));
                    GridsumWebDissector.getInstance().trackEvent(this, "", "地点", "", 200,
                            pairs);
                    checkLocationPermission();
                } else if (mLocationState == 2) {// 定位失败
                    checkLocationPermission();
                }
                break;
            case R.id.rebllion_commit_type:
                if (rebllionDiaFragment == null) rebllionDiaFragment = new RebllionDiaFragment();
                pairs.add(new Pair<String, String>("行为类型", "输入"));
                GridsumWebDissector.getInstance().trackEvent(this, "", "爆料类型", "", 200,
                        pairs);
                rebllionDiaFragment.setCallBack(rebllionCallback);
                rebllionDiaFragment.show(getSupportFragmentManager(), REBLLION_TAG);
                break;
            // Publishing needs a logged-in user; otherwise the login screen opens and nothing is
            // sent. Empty text is refused before the media checks, which look only at the first
            // item of currentList.
            case R.id.title_top_edit_topic:
                if (UserManager.getInstance().isLogin()) {
                    if (TextUtils.isEmpty(rebllion_commit.getText().toString())) {
                        toast(R.string.share_publish_content_empty);
                        return;
                    }
                    // 类型4必须带图片，类型5必须带视频
                    if (rebellionType == 4 && (!ListUtils.isListValued(currentList) || PictureMimeType.pictureToVideo(
                            currentList.get(0).getPictureType()) != PictureConfig.TYPE_IMAGE)) {
                        toast(R.string.rebllion_publish_img_empty);
                        return;
                    }
                    if (rebellionType == 5 && (!ListUtils.isListValued(currentList) || PictureMimeType.pictureToVideo(
                            currentList.get(0).getPictureType()) != PictureConfig.TYPE_VIDEO)) {
                        toast(R.string.rebllion_publish_video_empty);
                        return;
                    }
                    pairs.add(new Pair<String, String>("行为类型", "输入"));
                    GridsumWebDissector.getInstance().trackEvent(this, "", "发布", "", 200,
                            pairs);
                    uploadData();

                } else {
                    Intent intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.tv_rules:
                showProtocol();
                break;
            default:
                break;
        }
    }

    /**
     * The category dialog sends the chosen number in msg.what; it updates the label and the value
     * sent, but is not written back to preferences here.
     */
    private BaseDialogFragment.ICallBack rebllionCallback = new BaseDialogFragment.ICallBack() {
        @Override
        public void onCallBackMsg(BaseDialogFragment fragment, Message msg) {
            rebellionType = msg.what;
            refreshRebellionType();

        }
    };

    /**
     * SHOT_TAG opens the camera/video choice, except when the selection is one video, since only
     * one video is allowed. PIC_TAG opens the gallery with the current selection passed in, so the
     * result stands for the whole new selection.
     */
    BaseDialogFragment.ICallBack picCallBack = new BaseDialogFragment.ICallBack() {
        @Override
        public void onCallBackMsg(BaseDialogFragment fragment, Message msg) {
            if (msg.what == PicChoiceDiaFragment.SHOT_TAG) {
                if (selectList.size() != 0) {
                    int pictureType = PictureMimeType.isPictureType(selectList.get(0).getPictureType());
                    if (pictureType == PictureConfig.TYPE_VIDEO && selectList.size() == 1) {
                        toast("只能选择一个视频");
                    } else {
                        getShotDiaFragment();
                    }
                } else {
                    getShotDiaFragment();
                }
            } else if (msg.what == PicChoiceDiaFragment.PIC_TAG) {
                type = TYPE_PIC;
                PictureUtils.choicePic(ShareCommitActivity.this, themeId, selectList);
            }
        }
    };

    /**
     * Picking video empties selectList first, because a recorded video replaces any earlier media
     * instead of joining it.
     */
    BaseDialogFragment.ICallBack shotCallBack = new BaseDialogFragment.ICallBack() {
        @Override
        public void onCallBackMsg(BaseDialogFragment fragment, Message msg) {
            if (msg.what == ShotChoiceDiaFragment.PHOTO_TAG) {
                type = TYPE_CAMERA_PIC;
                PictureUtils.choicePhoto(ShareCommitActivity.this);
            } else if (msg.what == ShotChoiceDiaFragment.VIDEO_TAG) {
                type = TYPE_VIDEO;
                if (selectList != null) selectList.clear();
                PictureUtils.choiceVideo(ShareCommitActivity.this);
            }
        }
    };

    /**
     * The last adapter position is treated as the add button and opens the source dialog while
     * fewer than 9 items are selected. Any other position opens a preview matching the item's
     * media type.
     */
    OnItemInternalClick picItemClick = new OnItemInternalClick() {
        @Override
        public void onItemInternalClick(View itemView, View view, int position) {
            if (selectList != null) {
                if (position == adapter.getItemCount() - 1) {
                    if (selectList.size() < 9) {
                        if (picChoiceDiaFragment == null) picChoiceDiaFragment = new PicChoiceDiaFragment();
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
                    String pictureType = media.getPictureType();
                    int mediaType = PictureMimeType.pictureToVideo(pictureType);
                    switch (mediaType)
                    {
                        case PictureConfig.TYPE_IMAGE:
                            // The image preview receives the whole selection and the tapped
                            // position; on return, onActivityResult reads "pos" and "pic_list"
                            // under REQUEST_CODE.
                            Intent intent = new Intent(ShareCommitActivity.this, PictureExternalPreviewActivity.class);
                            intent.putExtra("previewSelectList", (Serializable) selectList);
                            intent.putExtra("position", position);
                            intent.putExtra("directory_path", "/custom_file");
                            // The preview result comes back in onActivityResult.
                            startActivityForResult(intent, REQUEST_CODE);
                            overridePendingTransition(R.anim.a5, 0);
                            break;
                        case PictureConfig.TYPE_VIDEO:
                            PictureSelector.create(ShareCommitActivity.this).externalPictureVideo(media.getPath());
                            break;
                        case PictureConfig.TYPE_AUDIO:
                            PictureSelector.create(ShareCommitActivity.this).externalPictureAudio(media.getPath());
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    };

    OnItemInternalClick onLongClick = new OnItemInternalClick() {
        @Override
        public void onItemInternalClick(View itemView, View view, int position) {
            if (isLongClick) {
                adapter.setEdting(true);
                isLongClick = false;
            } else {
                adapter.setEdting(false);
                isLongClick = true;
            }
        }
    };

    /**
     * Only RESULT_OK results are handled; a cancelled pick or preview leaves both lists unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode)
            {
                case PictureConfig.CHOOSE_REQUEST:
                    // New media makes any earlier compressed video stale, so it is deleted and
                    // compressPath cleared, which makes the next publish compress again.
                    deleteTempVideo();
                    selectList = PictureSelector.obtainMultipleResult(data);
                    Log.e("path", "==pic==" + selectList.toString() + selectList.size() + type);
                    // A camera photo is added to currentList, and selectList is then pointed at
                    // that same list. If the adapter already holds that very object (compared by
                    // reference), a refresh is enough; otherwise the list is handed over with
                    // setData.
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
                // A positive "pos" means the preview returned a list to keep; otherwise the
                // selection is emptied. Either way currentList is then pointed at selectList, so
                // both fields share one list.
                case REQUEST_CODE:
                    int pos = data.getIntExtra("pos", 0);

                    if (pos > 0) {
                        selectList = (List<LocalMedia>) data.getSerializableExtra("pic_list");
                        adapter.setData(selectList);
                    } else {
                        adapter.clean();
                        selectList.clear();
                    }
                    currentList = selectList;

                    break;
            }

        }
    }

    /**
     * Runs the compression in the background with the screen kept on so it is not interrupted.
     * isCompressing lets onResume show the dialog again, and isCompressSuccess stays false until
     * compressHandler reports success. If starting the task throws, the screen flag is released.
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
            new VideoCompressAsyncTask(this, compressHandler).execute(video.getPath(), fileNew.getPath());
        } catch (Exception e) {
            e.printStackTrace();
            keepWindowOn(false);
        }
    }

    /**
     * Adds or clears FLAG_KEEP_SCREEN_ON on this window; each path that ends an upload or
     * compression clears it.
     */
    private void keepWindowOn(boolean isKeep) {
        if (isKeep) getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        else getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * The dialog is created once and reused; its callback is set again before each show.
     */
    private void getShotDiaFragment() {
        if (shotChoiceDiaFragment == null) shotChoiceDiaFragment = new ShotChoiceDiaFragment();
        shotChoiceDiaFragment.setCallBack(shotCallBack);
        shotChoiceDiaFragment.show(getSupportFragmentManager(), SHOT_TAG);
    }

    /**
     * Values outside 1 to 5 leave the label text as it was.
     */
    private void refreshRebellionType() {
        switch (rebellionType)
        {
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
     * Called by the adapter after an item is removed. Both lists are pointed at the adapter's list
     * so the publish checks and uploads see the removal.
     */
    @Override
    public void getRemainListSize(List<LocalMedia> list) {
        selectList = list;
        currentList = list;
        adapter.notifyDataSetChanged();
    }

    /**
     * Image array from the video cover upload; publish takes the imageUrl of its first element as
     * the cover URL.
     */
    private JsonArray images;

    /**
     * Sets the cache upload flag and isPublishing before any request; every end of the chain sets
     * them back. An empty currentList goes straight to publish with no media.
     */
    public void uploadData() {
        Cache.getInstance().setUploadReb(true);
        isPublishing = true;
        if (currentList.size() > 0) {
            List<String> picList = new ArrayList<>();
            // The first item's type picks the path, so the list is expected to hold only pictures
            // or only one video. For each picture the compressed path is used when present, else
            // the original path.
            if (PictureMimeType.pictureToVideo(currentList.get(0).getPictureType()) == PictureConfig.TYPE_IMAGE) {// 上传图片
                showProgress(getString(R.string.rebllion_publish_wait), false);
                for (int i = 0; i < currentList.size(); i++) {
                    if (TextUtils.isEmpty(currentList.get(i).getCompressPath())) {
                        picList.add(currentList.get(i).getPath());
                    } else {
                        picList.add(currentList.get(i).getCompressPath());
                    }
                }
                mCallback.setInt1(1);
                NetUtils.getNetAdapter().uploadImages1(getOwnerName(), picList, mCallback);

            } else if (PictureMimeType.pictureToVideo(currentList.get(0).getPictureType()) == PictureConfig.TYPE_VIDEO) {
                if (currentList != null && currentList.size() > 0 && !TextUtils.isEmpty(currentList.get(0).getPath())) {
                    // A video compressed earlier and still on disk is uploaded again without
                    // compressing; otherwise compression starts and uploadVideo follows from
                    // compressHandler.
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
     * Takes the first frame of the compressed video as a local cover image. If none can be made,
     * every progress flag is reset and the publish stops. Otherwise the cover is uploaded with
     * stage 2 and the video path kept in the callback, and mCallback goes on to the video upload.
     */
    public void uploadVideo() {
        List<String> picList = new ArrayList<>();
        mVideoCoverImage = UIUtils.getFirstFrameFromVideo(compressPath);
        if (TextUtils.isEmpty(mVideoCoverImage)) {// 获取第一帧，以作为上传视频的封面图片
            closeProgress();
            Cache.getInstance().setUploadReb(false);
            isPublishing = false;
            keepWindowOn(false);
            toast(R.string.rebllion_publish_video_cover_path_empty);
            return;
        }
        showProgress(getString(R.string.rebllion_publish_wait), false);

        File file = new File(compressPath);
        LocalUtils.getFileSize(file);
        picList.add(mVideoCoverImage);
        mCallback.setInt1(2);
        mCallback.setObj(compressPath);
        NetUtils.getNetAdapter().uploadImages1(getOwnerName(), picList, mCallback);
    }

    /**
     * Builds the form from the current screen state plus the upload result; for the video path
     * singleResult is the video upload's result, so contentVideo is filled from it.
     */
    private void publish(SingleResult singleResult, Object videoCoverImage)
    {
        FUsers fUsers = UserManager.getInstance().getUser();
        ParamsEditor pe = new ParamsEditor();
        pe.put("userId", fUsers.getUserId());
        pe.put("discloseType", rebellionType);
        pe.put("contentText", rebllion_commit.getText().toString());
        // The location value is read from the address label, so it is cleared when no place was
        // found; otherwise the "locating" or "failed" text would be sent as the location.
        if (mLocationState == 0 || mLocationState == 2) addree_cv.setText("");
        // A topic id of -1 or less is sent as an empty string, the same as having no topic.
        if (tp != null) {
            if(tp.getId()>-1){
                pe.put("topicId", tp.getId());
            }else{
                pe.put("topicId", "");
            }

        }else {
            pe.put("topicId", "");
        }
        // topicType is 3 in reward mode, 4 in hudong mode and 0 otherwise.
        if (reward) {
            pe.put("topicType", 3);
        } else if (hudong) {
            pe.put("topicType", 4);
        } else {
            pe.put("topicType", 0);
        }
        pe.put("title", "");
        pe.put("phone", "");
        pe.put("isAnonymous", 0);
        pe.put("location", addree_cv.getText().toString());
        pe.put("siteNumber", "405");
        pe.put("contentImages", singleResult != null && singleResult.getImages() != null ? singleResult
                .getImages()
                .toString() : "");
        pe.put("contentVideo", singleResult != null && !TextUtils.isEmpty(singleResult.getVideoUrl()) ?
                singleResult.getVideoUrl() : "");
        // For a video post images holds the cover upload's result. For a picture post
        // coverImageUrl is set only if images was filled by an earlier video attempt on this page;
        // otherwise it stays null and an empty string is sent.
        if (images != null) {
            coverImageUrl = images.get(0)
                    .getAsJsonObject()
                    .get("imageUrl")
                    .getAsString();
        }
        pe.put("coverImage", TextUtils.isEmpty(coverImageUrl) ? "" : coverImageUrl);
        pe.put("siteNumber", "405");
        // The parameters are encrypted with the user's token. On success the temp video is
        // removed, the user is sent on to the operation screen with the new info id, and points
        // are added. onEnd resets the progress state whatever the outcome.
        NetUtils.getNetAdapter()
                .postRebellion(getOwnerName(), pe.getEncryptedParams(fUsers.getToken()),
                new AbsNetCallBack<RebllionCommitResult>(RebllionCommitResult.class) {
                    @Override
                    public void onSuc(RebllionCommitResult singleResult) {
                        if (null != singleResult) {
                            toast(R.string.rebllion_publish_succ);
                            deleteTempVideo();
                            SkipUtil.skipToAddUserOperate(ShareCommitActivity.this, getOwnerName(), 11, 3, "投稿成功", singleResult.getInfoId() + "", Cache.getInstance().getCurrentChannelId());
                            addIntegral(Constances.ADD_INTEGRAL_SUBMISSION, true);
                        }
                    }

                    @Override
                    public void onError(Throwable ex, String errorMsg)
                    {
                        showPublishFailure();
                        closeProgress();
                    }

                    @Override
                    public void onEnd()
                    {
                        closeProgress();
                        Cache.getInstance().setUploadReb(false);
                        isPublishing = false;
                        keepWindowOn(false);
                    }
                });
    }

    private String coverImageUrl;


    /**
     * Removes the local cover frame once it is uploaded or its upload fails; the field is cleared
     * only when the file existed.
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
     * Clears compressPath even when no file is deleted, so uploadData will not reuse an old path.
     */
    private void deleteTempVideo()
    {
        if (!TextUtils.isEmpty(compressPath) && isCompressSuccess) {
            File file = new File(compressPath);
            if (file.exists()) file.delete();
        }
        compressPath = "";
    }

    /**
     * The failure dialog is created once and reused by both the upload callback and the publish
     * callback.
     */
    private void showPublishFailure() {
        if (confirmFragment == null) confirmFragment = new ConfirmDialogFragment();
        confirmFragment.show(getSupportFragmentManager(), REPORT_TAG);
    }

    /**
     * Shows "locating" and starts location. Starts are kept at least one second apart: if the last
     * start was at 10,000 ms and now is 10,400 ms, the start runs after a full 1,000 ms delay, not
     * the 600 ms left.
     */
    private void getLocation() {
        mLocationState = 0;
        refreshLocationState(null);
        // 两次定位间隔至少1秒
        if (SystemClock.elapsedRealtime() - mLocationTime >= 1000) {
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
     * Shows the error only on the first failure, marks state 2, and schedules getLocation again
     * one second later while the count is under 3. Trace: failures 1 and 2 schedule retries,
     * failure 3 does not.
     */
    private void locatingFailed(String errorStr) {
        if (locateFailTimes == 0) toast(errorStr);
        mLocationState = 2;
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
     * State 1 needs the place text passed in; the other states ignore the argument and show fixed
     * strings.
     */
    private void refreshLocationState(String location) {
        switch (mLocationState)
        {
            case 0:
                addree_cv.setText(R.string.rebllion_publish_locating);
                break;
            case 1:
                addree_cv.setText(location);
                break;
            case 2:
                addree_cv.setText(R.string.rebllion_publish_locating_failed);
                break;
        }
    }

    /**
     * Builds a new permission helper on each call with phone-state, location and storage
     * permissions. If all are granted, location starts now. On Android M and later a request
     * dialog appears and its answer comes to onRequestPermissionsResult; below M a false result is
     * treated as refusal at once.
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
        } else {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                locatingFailed("用户拒绝了权限，定位无法进行, 如需重新授予权限，请进入手机的“设置-应用程序-SiChuanFocus2Android”中打开权限");
            }
        }
    }

    /**
     * Only answers to this helper's request code are handled. recheckPermissions gets the
     * explanation listing the five permissions, and location starts only when it returns true.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PermissionUtils.PERMISSIONS_REQUEST_CODE) {
            String msg = "本页面的定位功能需要用到以下权限：\n" + "1. 读取手机状态\n" + "2. 获取位置信息（基站）\n" + "3. 获取位置信息（GPS）\n" + "4" +
                    ". 读取手机存储的信息\n" + "5. 写入信息到手机存储\n\n" + "请授予这些权限确保定位功能可以正常运行。";
            if (mPermissionUtils.recheckPermissions(grantResults, msg)) {
                initLocation();
                getLocation();
            }
        }
    }

    /**
     * The listener is registered before locating starts so the first result reaches
     * onLocationChange; onLocationChange and onDestroy undo both calls.
     */
    private void initLocation()
    {
        GaoDeLocationUtil.getInstance()
                .registerOnLocatedListener(this);
        GaoDeLocationUtil.getInstance()
                .startLocate(this);
    }

    /**
     * Removing the handler's callbacks cancels pending retries and delayed starts, so they cannot
     * run on a destroyed page. The cache upload flag is cleared even if an upload was still
     * running.
     */
    @Override
    protected void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
        GaoDeLocationUtil.getInstance()
                .unregisterOnLocatedListener(this);
        GaoDeLocationUtil.getInstance()
                .stopLocate();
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

    /**
     * The toast shows whenever an edit leaves the text at exactly 120 characters; this method does
     * not cut longer text.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (getStrLength(s.toString()) == 120) toast(R.string.only_120_word);
    }

    private int getStrLength(String str) {
        return str == null ? 0 : str.length();
    }

    /**
     * Location is one-shot: the first report unregisters and stops the utility. A place needs both
     * city and district, shown as "city-district"; a report missing either counts as a failure and
     * goes through the retry logic.
     */
    @Override
    public void onLocationChange(AMapLocation location)
    {
        GaoDeLocationUtil.getInstance()
                .unregisterOnLocatedListener(this);
        GaoDeLocationUtil.getInstance()
                .stopLocate();
        if (!TextUtils.isEmpty(location.getCity()) && !TextUtils.isEmpty(location.getDistrict())) {
            JLog.e("OnLocated", "-R--location =" + location.getCity());
            String locationStr = location.getCity() + "-";
            locationStr += location.getDistrict();
            mLocationState = 1;
            refreshLocationState(locationStr);
        } else {
            locatingFailed("获取定位失败，未知错误");
        }
    }

    // int1: 1为上传图片，2为上传视频封面，3为上传视频
    AbsNetCallBack mCallback = new AbsNetCallBack<SingleResult>(SingleResult.class) {
        // Each stage checks that its result carries what the next step needs (images for 1, an
        // imageUrl for 2, a video URL for 3); a missing field or unsuccessful result sets int1 to
        // -1 so onEnd resets the progress state. After the cover upload the stage moves to 3
        // before the video upload starts, so onEnd does not close the dialog in between.
        @Override
        public void onSuc(SingleResult singleResult) {
            if (singleResult != null && singleResult.isSuccess()) {
                if (getInt1() == 1 && singleResult.getImages() == null) {
                    setInt1(-1);
                    return;
                }
                if (getInt1() == 2 && (singleResult.getImages() == null || !singleResult.getImages()
                        .toString().contains("imageUrl"))) {
                    setInt1(-1);
                    return;
                }
                if (getInt1() == 3 && TextUtils.isEmpty(singleResult.getVideoUrl())) {
                    setInt1(-1);
                    return;
                }
                if (getInt1() == 2) {
                    String videoPath = getObj().toString();
                    mCallback.setInt1(3);
                    images = singleResult.getImages();
                    mCallback.setObj(singleResult.getImages().toString());
                    deleteVideoCoverImage();
                    NetUtils.getNetAdapter().uploadVideo(getOwnerName(), videoPath, mCallback);
                } else if (getInt1() == 1 || getInt1() == 3) {
                    // 图片或视频上传成功后提交投稿
                    publish(singleResult, getObj());
                }
            } else {
                setInt1(-1);
            }
        }

        // Resets the progress state and shows the failure dialog; if the cover upload failed, its
        // local frame file is deleted here because the success branch that deletes it never ran.
        @Override
        public void onError(Throwable ex, String errorMsg) {
            showPublishFailure();
            closeProgress();
            Cache.getInstance().setUploadReb(false);
            if (getInt1() == 2) deleteVideoCoverImage();
            isPublishing = false;
            keepWindowOn(false);
        }

        @Override
        public void onEnd() {
            // Only a stage marked -1 is cleaned up here; a successful stage passes control to the
            // next upload or to publish, whose own callback resets the state.
            if (getInt1() == -1) {
                closeProgress();
                isPublishing = false;
                Cache.getInstance().setUploadReb(false);
                keepWindowOn(false);
            }
        }
    };

    /**
     * The dialog and its arguments are built only on first use; reward and hudong do not change
     * after onCreate, so the first choice of texts stays right. The isAdded check keeps it from
     * being shown twice.
     */
    private void showProtocol() {
        if (protocolFragment == null) {
            protocolFragment = new ProtocolFragment();
            if (reward)
            {
                // Six protocol paragraphs go under keys "1" to "6", with the matching rules string
                // as the title; the other two branches fill the same keys.
                Bundle bundle = new Bundle();
                bundle.putString("1", getResources().getString(
                        R.string.protocol_11));
                bundle.putString("2", getResources().getString(
                        R.string.protocol_12));
                bundle.putString("3", getResources().getString(
                        R.string.protocol_13));
                bundle.putString("4", getResources().getString(
                        R.string.protocol_14));
                bundle.putString("5", getResources().getString(
                        R.string.protocol_15));
                bundle.putString("6", getResources().getString(
                        R.string.protocol_16));
                bundle.putString("title", getResources().getString(
                        R.string.text_rules_item_2));
                protocolFragment.setArguments(bundle);
            }else{
                if (hudong){
                    Bundle bundle = new Bundle();
                    bundle.putString("1", getResources().getString(
                            R.string.protocol_31));
                    bundle.putString("2", getResources().getString(
                            R.string.protocol_32));
                    bundle.putString("3", getResources().getString(
                            R.string.protocol_33));
                    bundle.putString("4", getResources().getString(
                            R.string.protocol_34));
                    bundle.putString("5", getResources().getString(
                            R.string.protocol_35));
                    bundle.putString("6", getResources().getString(
                            R.string.protocol_36));
                    bundle.putString("title", getResources().getString(
                            R.string.text_rules_item_4));
                    protocolFragment.setArguments(bundle);
                }else{
                    Bundle bundle = new Bundle();
                    bundle.putString("1", getResources().getString(
                            R.string.protocol_21));
                    bundle.putString("2", getResources().getString(
                            R.string.protocol_22));
                    bundle.putString("3", getResources().getString(
                            R.string.protocol_23));
                    bundle.putString("4", getResources().getString(
                            R.string.protocol_24));
                    bundle.putString("5", getResources().getString(
                            R.string.protocol_25));
                    bundle.putString("6", getResources().getString(
                            R.string.protocol_26));
                    bundle.putString("title", getResources().getString(
                            R.string.text_rules_item_3));
                    protocolFragment.setArguments(bundle);
                }
            }
        }
        if (!protocolFragment.isAdded()) {
            protocolFragment.show(getSupportFragmentManager(), PROTOCOL_TAG);
        }
    }
}
