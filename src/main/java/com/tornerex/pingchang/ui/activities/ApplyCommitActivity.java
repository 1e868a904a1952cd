/*
 * Runs a submission form where a logged-in user enters content, a title and a phone contact, picks
 * a type, a branch and an optional topic tag, attaches pictures or a single video, and posts it
 * together with the located city and district. Media choices go through dialog fragments whose
 * callbacks launch pickers, and results return in onActivityResult into selectList and
 * currentList, which the grid adapter shows. Publishing validates the form, then chains uploads
 * through the shared mCallback, whose int1 marks the stage: images go up in stage 1, and a video
 * is first compressed, then its first frame is uploaded as a cover (stage 2), then the video
 * itself (stage 3), before publish posts encrypted parameters. Locating starts once permissions
 * are granted and retries after failures. isPublishing, isCompressing and the Cache upload flag
 * keep progress dialogs and the screen-on flag consistent across pause, resume and errors.
 */
package com.tornerex.pingchang.ui.activities;

import android.Manifest;
import android.content.Intent;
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

public class ApplyCommitActivity extends BaseActivity implements RebllionCommitAdapter.RemainListSize, TextWatcher, CompoundButton.OnCheckedChangeListener, GaoDeLocationUtil.LocationChangeListener {

    /**
     * Views below are filled by ButterKnife.bind in initInject, so initView and every handler rely
     * on that binding having run.
     */
    @BindView(R.id.title_top_title)
    protected CustomFontTextView title_top_title;
    /**
     * Title-bar view used as the publish button; its clicks reach rebllionClick under
     * title_top_edit_topic.
     */
    @BindView(R.id.title_top_edit_topic)
    protected CustomFontTextView publish;
    /**
     * Shows the locating state or the located "city-district" label, and its text is what publish
     * sends as "location".
     */
    @BindView(R.id.rebllion_commit_address_title)
    protected CustomFontTextView addree_cv;
    /**
     * Hint hidden once media arrives through the intent or the add tile is tapped.
     */
    @BindView(R.id.rebllion_commit_prompt)
    protected CustomFontTextView prompt;
    /**
     * Label for rebellionType, set by refreshRebellionType.
     */
    @BindView(R.id.rebllion_commit_type_title)
    protected CustomFontTextView type_cv;
    @BindView(R.id.rebllion_commit_pic_list)
    protected RecyclerView pic_list;
    /**
     * Main content; publishing refuses an empty value, and afterTextChanged toasts when it reaches
     * 120 characters.
     */
    @BindView(R.id.rebllion_commit_content)
    protected CustomFontEditText rebllion_commit;
    /**
     * Contact field that checkPhone requires to match the phone pattern before publishing.
     */
    @BindView(R.id.rebllion_commit_contact)
    protected CustomFontEditText rebllion_commit_contact;
    @BindView(R.id.title_top_logo_layout)
    protected LinearLayout title_top_logo_layout;
    /**
     * Title that checkTitle requires to be 6 to 20 characters long.
     */
    @BindView(R.id.rebllion_commit_title)
    protected CustomFontEditText rebllion_commit_title;
    /**
     * Sent as isAnonymous, 1 when checked and 0 otherwise.
     */
    @BindView(R.id.ck_annoy)
    protected CustomCheckBox anonymousCheck;
    @BindView(R.id.tv_rules)
    protected TextView tv_rules;
    /**
     * Shows the branch name returned from DepartmentActivity.
     */
    @BindView(R.id.tv_depart)
    protected CustomFontTextView tv_depart;
    /**
     * Shows the topic tags from mVals; the single selection is kept in tp.
     */
    @BindView(R.id.id_flowlayout) protected TagFlowLayout flowlayout;


    /**
     * Request code for the picture preview activity; its result carries "pos" and "pic_list" back
     * to onActivityResult.
     */
    public static final int REQUEST_CODE = 0X008;

    /**
     * Output directory for compressed videos; compressVideo creates it when it does not exist.
     */
    private static final String VIDEO_PATH = Environment.getExternalStorageDirectory()
            .getPath() + "/SichuanFocus2/Camera/Video/";

    /**
     * Fragment tags used when showing the dialogs of this screen.
     */
    public static final String REBLLION_TAG = "dia_rebllion_fragment";

    public static final String SHOT_TAG = "dia_shot_choice_fragment";

    public static final String PIC_TAG = "dia_pic_choice_fragment";

    public static final String REPORT_TAG = "report_fragment";

    public static final String PROTOCOL_TAG = "protocol";

    /**
     * Intent extra key holding the topic list that becomes mVals.
     */
    public static final String VALS = "vals";

    private ConfirmDialogFragment confirmFragment;

    private ProtocolFragment protocolFragment;

    private RebllionDiaFragment rebllionDiaFragment;

    private ShotChoiceDiaFragment shotChoiceDiaFragment;

    private PicChoiceDiaFragment picChoiceDiaFragment;

    /**
     * Topic list from the intent, with its first entry removed in onCreate before the tags are
     * built.
     */
    private ArrayList<TopicContent> mVals = new ArrayList<>();

    /**
     * List handed to the adapter; reassigned by picker results, preview results and adapter
     * removals, so it may be the same object as currentList.
     */
    private List<LocalMedia> selectList = new ArrayList<LocalMedia>();

    private int maxSelectNum = 9;

    /**
     * Which picker was launched last; onActivityResult reads it to decide whether a result is
     * appended (camera) or replaces the selection (video, album).
     */
    private int type = 0;

    public static final int TYPE_CAMERA_PIC = 0;

    public static final int TYPE_VIDEO = 1;

    public static final int TYPE_PIC = 2;

    /**
     * Post type, 1 to 5, restored from the "rebllion_key" preference; type 4 requires an image as
     * first attachment and type 5 a video.
     */
    private int rebellionType = 1;

    private RebllionCommitAdapter adapter;

    /**
     * Request code for DepartmentActivity; the result fills branchName and branchId.
     */
    protected static final int BRANCH = 100;

    /**
     * Picker style passed to PictureUtils.choicePic.
     */
    private int themeId;

    private GridLayoutManager manger;

    /**
     * Media that uploadData sends; after several result paths it points at the same list as
     * selectList.
     */
    private List<LocalMedia> currentList = new ArrayList<LocalMedia>();

    /**
     * Long-click toggle for the adapter's editing mode; true means the next long click enters
     * editing.
     */
    private boolean isLongClick = true;

    /**
     * Main-thread handler that schedules delayed location starts and retries.
     */
    private Handler mHandler;

    /**
     * Drives the label chosen by refreshLocationState; publish blanks the address text unless this
     * is 1, and clicks on the address only restart locating in states 0 and 2.
     */
    private int mLocationState = 0; // 0，定位中
    // 1，定位成功
    // 2，定位失败

    private PermissionUtils mPermissionUtils;

    /**
     * Inflates each topic tag view in the tag adapter.
     */
    private LayoutInflater mInflater;

    /**
     * Elapsed-realtime stamp of the last location start, used by getLocation to space starts by at
     * least 1000 ms.
     */
    private long mLocationTime = 0;

    /**
     * Branch picked in DepartmentActivity; branchId defaults to 0 and is sent as is, while an
     * empty branchName blocks publishing.
     */
    int branchId ;
    String branchName ;

    /**
     * Receives the compression result from VideoCompressAsyncTask; created in onCreate.
     */
    private Handler compressHandler;
    // 标识是否正在压缩
    private boolean isCompressing = false;
    // 标识当前页是否展示
    private boolean isInCurrentPage = false;

    private int mPageNo = 0;

    private int mPageAll = 0;

    private static final int pageSize = 10;
    // 记录重试定位次数
    private int locateFailTimes = 0;
    // 记录压缩成功的视频文件地址
    private String compressPath = "";
    /**
     * Starts true, becomes false while compressing and after a compression error; uploadData
     * recompresses when false, and deleteTempVideo deletes the file only when true.
     */
    private boolean isCompressSuccess = true;

    /**
     * Local path of the extracted first frame, uploaded as the cover and deleted afterwards.
     */
    private String mVideoCoverImage;
    // 标识用户是否处于上传过程中
    private boolean isPublishing = false;

    /**
     * Adapter over mVals for the tag layout.
     */
    TagAdapter<TopicContent> tagAdapter;
    /**
     * Selected topic or null; publish sends its id as topicId, or an empty string.
     */
    private TopicContent tp;

    /**
     * Image list returned by the cover upload; publish takes the first entry's imageUrl as
     * coverImage.
     */
    private JsonArray images;

    private String coverImageUrl;

    /**
     * The type dialog sends the chosen type in msg.what.
     */
    private BaseDialogFragment.ICallBack rebllionCallback = new BaseDialogFragment.ICallBack() {
        @Override
        public void onCallBackMsg(BaseDialogFragment fragment, Message msg) {
            // Stored without a range check; refreshRebellionType leaves the label unchanged for
            // values outside 1 to 5.
            rebellionType = msg.what;
            refreshRebellionType();
        }
    };


    /**
     * Routes the add-media dialog choice either to the shoot dialog or to the album picker.
     */
    BaseDialogFragment.ICallBack picCallBack = new BaseDialogFragment.ICallBack() {
        @Override
        public void onCallBackMsg(BaseDialogFragment fragment, Message msg) {
            // When the current list holds a single video, shooting is refused.
            if (msg.what == PicChoiceDiaFragment.SHOT_TAG) {
                // Only a list whose first entry is a video and has exactly one item stops here;
                // every other case opens the shoot dialog.
                if (selectList.size() != 0) {
                    int pictureType = PictureMimeType.isPictureType(selectList.get(0).getPictureType());
                    if (pictureType == PictureConfig.TYPE_VIDEO) {
                        if (selectList.size() == 1) {
                            toast("只能选择一个视频");
                            return;
                        }
                    }
                    getShotDiaFragment();
                } else {
                    getShotDiaFragment();
                }
            } else if (msg.what == PicChoiceDiaFragment.PIC_TAG) {
                // Set before launching so onActivityResult replaces currentList with the album
                // result.
                type = TYPE_PIC;
                PictureUtils.choicePic(ApplyCommitActivity.this,
                        themeId, selectList);
            }
        }
    };

    /**
     * Routes the shoot dialog choice to the camera (photo) or the video recorder.
     */
    BaseDialogFragment.ICallBack shotCallBack = new BaseDialogFragment.ICallBack() {
        @Override
        public void onCallBackMsg(BaseDialogFragment fragment, Message msg) {
            if (msg.what == ShotChoiceDiaFragment.PHOTO_TAG) {
                // Camera photos are appended to the existing selection in onActivityResult.
                type = TYPE_CAMERA_PIC;
                PictureUtils.choicePhoto(ApplyCommitActivity.this);
            } else if (msg.what == ShotChoiceDiaFragment.VIDEO_TAG) {
                type = TYPE_VIDEO;
                // Clears the current selection before recording, so the video result replaces it.
                if (selectList != null) {
                    selectList.clear();
                }
                PictureUtils.choiceVideo(ApplyCommitActivity.this);
            }
        }
    };

    /**
     * Tapping a grid item either opens the add-media dialog or previews the item.
     */
    OnItemInternalClick picItemClick = new OnItemInternalClick() {
        @Override
        public void onItemInternalClick(View itemView, View view, int position) {
            if (selectList != null) {
                // The code treats the last adapter position as the add tile, so every other
                // position maps to an entry of selectList.
                if (position == adapter.getItemCount() - 1) {
                    // 最后一个多选按钮
                    if (selectList.size() < 9) {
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
                    // Preview depends on the item's media type: images open the preview activity,
                    // videos and audio open the picker's external players.
                    LocalMedia media = adapter.getItem(position);
                    String pictureType = media.getPictureType();
                    int mediaType = PictureMimeType.pictureToVideo(pictureType);
                    switch (mediaType) {
                        case PictureConfig.TYPE_IMAGE:
                            // 预览图片 可自定长按保存路径
                            Intent openIntent = new Intent(ApplyCommitActivity.this, PictureExternalPreviewActivity.class);
                            // Passes the whole selection and the tapped index; removals made in
                            // preview come back with REQUEST_CODE.
                            openIntent.putExtra("previewSelectList", (Serializable) selectList);
                            openIntent.putExtra("position", position);
                            openIntent.putExtra("directory_path", "/custom_file");
                            startActivityForResult(openIntent, REQUEST_CODE);
                            overridePendingTransition(R.anim.a5, 0);
                            break;
                        case PictureConfig.TYPE_VIDEO:
                            // 预览视频
                            PictureSelector.create(ApplyCommitActivity.this).externalPictureVideo(media.getPath());
                            break;
                        case PictureConfig.TYPE_AUDIO:
                            // 预览音频
                            PictureSelector.create(ApplyCommitActivity.this).externalPictureAudio(media.getPath());
                            break;
                    }
                }
            }
        }
    };

    /**
     * Each long click flips the adapter between editing and normal mode.
     */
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
     * One callback serves all three upload stages: int1 holds the stage and obj carries data from
     * one stage to the next.
     */
    AbsNetCallBack mCallback = new AbsNetCallBack<SingleResult>(SingleResult.class) {
        @Override
        public void onSuc(SingleResult result) {
            // Each upload stage has its own success test, keyed by int1. Stage 1 (images) needs a
            // non-null image list. Stage 2 (video cover) needs an image list whose text contains
            // "imageUrl". Stage 3 (video) needs a non-empty video URL. A response that fails its
            // stage's test is handled as a failed upload.
            if (result != null && result.isSuccess() && !(getInt1() == 1 && result.getImages() == null)
                    && !(getInt1() == 2 && (result.getImages() == null || !result.getImages().toString().contains("imageUrl")))
                    && !(getInt1() == 3 && TextUtils.isEmpty(result.getVideoUrl()))) {
                // After the cover upload, obj still holds the compressed video path set in
                // uploadVideo; it is read first, then obj is replaced by the cover image list text
                // and the same callback is reused for the stage 3 video upload.
                if (getInt1() == 2) {
                    String videoPath = getObj().toString();
                    mCallback.setInt1(3);
                    // Kept so publish can take coverImage from the first entry's imageUrl.
                    images = result.getImages();
                    mCallback.setObj(result.getImages().toString());
                    // The cover file is no longer needed locally once uploaded.
                    deleteVideoCoverImage();
                    NetUtils.getNetAdapter().uploadVideo(getOwnerName(), videoPath, mCallback);
                } else if (getInt1() == 1 || getInt1() == 3) {
                    // Stage 1 results carry the image list and stage 3 results the video URL;
                    // publish reads whichever is present.
                    publish(result, getObj());
                }
            } else {
                // A response that fails its stage test takes the same path as a network error.
                onError(null, null);
            }
        }

        @Override
        public void onError(Throwable ex, String errorMsg) {
            // Resets the publishing state so the user can try again; the cover file is removed
            // only when the failure happened at stage 2.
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
            // Cleanup here happens only when int1 is -1; for stages 1 to 3, onError or publish's
            // own callback resets the state.
            if (getInt1() == -1) {
                closeProgress();
                isPublishing = false;
                Cache.getInstance().setUploadReb(false);
                keepWindowOn(false);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new TitleUtils(this);
        themeId = R.style.picture_default_style;
        mHandler = new Handler();
        // A no-argument Handler created in onCreate runs on the main thread, so the result
        // handling below can touch views.
        compressHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg != null) {
                    switch (msg.what) {
                        // On success the compressed path is kept for reuse and the cover and video
                        // upload starts at once.
                        case VideoCompressAsyncTask.COMPRESS_SUCCESS:
                            isCompressing = false;
                            toast("压缩成功");
                            compressPath = (String) msg.obj;
                            isCompressSuccess = true;
                            uploadVideo();
                            break;
                        // On error the path from the message is still passed to uploadVideo;
                        // isCompressSuccess false makes the next publish compress again and keeps
                        // deleteTempVideo from deleting that file.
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
            }
        };
        // Without this extra, mVals ends up null.
        mVals = (ArrayList<TopicContent>) getIntent().getSerializableExtra(VALS);
        // The first topic is removed, so it is never shown as a tag.
        if (mVals != null && mVals.size() > 0)
            mVals.remove(0);
        initView();
    }

    @Override
    protected void initInject() {
        // Sets the layout and binds the views, which must happen before initView runs.
        setContentView(R.layout.activity_apply_commit);
        ButterKnife.bind(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // onPause closes the progress dialog, so it is shown again here while an upload or
        // compression is still running.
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
        // Closing here pairs with the re-show in onResume.
        closeProgress();
        isInCurrentPage = false;
    }

    private void initView() {
        title_top_logo_layout.setVisibility(View.GONE);
        title_top_title.setVisibility(View.VISIBLE);
        title_top_title.setText(getText(R.string.tv_add));
        // Builds the rules line as HTML with grey text around a blue segment, followed by a grey
        // note on its own line.
        tv_rules.setText(Html.fromHtml("<font color=\"#989898\">"+getResources().getString(R.string.text_rules)+"</font>"+
                "<font color=\"#2892D9\">"+getResources().getString(R.string.text_rules_item_1)+"</font>"+
        "<br><font color=\"#989898\">"+getResources().getString(R.string.show_after_audit)+"</font><br>"));

        publish.setVisibility(View.VISIBLE);
        publish.setText(getString(R.string.rebllion_publish));
        publish.setBackgroundDrawable(getResources().getDrawable(R.drawable.live_banner_title_tip_bg));

        // Attachments appear in a three-column grid.
        manger = new GridLayoutManager(this, 3);
        pic_list.setItemAnimator(new DefaultItemAnimator());
        manger.setSmoothScrollbarEnabled(true);
        manger.setAutoMeasureEnabled(true);
        pic_list.setHasFixedSize(true);
        pic_list.setNestedScrollingEnabled(false);
        pic_list.setLayoutManager(manger);
        new UiListMarginUtils().setMargin(this, pic_list, R.dimen.item_list_large_margin_left,
                R.dimen.item_list_large_margin_right);
        // This local type shadows the field; a value above 0 means the caller passed media in
        // "ex_data".
        int type = getIntent().getIntExtra("ex_type", -1);
        if (type > 0) {
            // Preloaded media fills selectList, and currentList gets a separate copy of its
            // entries.
            selectList = (ArrayList) getIntent().getSerializableExtra("ex_data");
            if (selectList != null) {
                currentList.addAll(selectList);
                prompt.setVisibility(View.GONE);
            }
        }
        adapter = new RebllionCommitAdapter(this, selectList).
                setItemInternalClick(picItemClick).setRemainListSize(this);
        adapter.setOnLongItemClick(onLongClick);
        pic_list.setAdapter(adapter);
        rebllion_commit.addTextChangedListener(this);
        // Restores the last post type, defaulting to 1.
        rebellionType = (int) SharedPreferencesUtil.getParam(this, "rebllion_key", 1);
        refreshRebellionType();
        // With mLocationState still 0, this shows the locating label.
        refreshLocationState(null);
        checkLocationPermission();

        mInflater = LayoutInflater.from(this);

        // setSelected returning false means no tag starts selected.
        tagAdapter = new TagAdapter<TopicContent>(mVals) {
            @Override
            public View getView(FlowLayout parent, int position, TopicContent s) {
                TextView tv = (TextView) mInflater.inflate(R.layout.flow_text,
                        flowlayout, false);
                tv.setText(s.getTopicContent());
                return tv;
            }

            @Override
            public boolean setSelected(int position, TopicContent s) {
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
                if (selectPosSet != null && selectPosSet.size() > 0) {
                    // max_select="1" leaves at most one tag selected. An empty selection clears
                    // the topic.
                    for (Integer i : selectPosSet) {
                        // With at most one selected position, tp ends as that tag's topic.
                        tp = tagAdapter.getItem(i);
                    }
                } else {
                    tp = null;
                }
            }
        });
    }

    /**
     * Handles five views; p carries the page pair attached to each tracked event.
     */
    @OnClick({R.id.rebllion_commit_type, R.id.title_top_edit_topic, R.id.rebllion_commit_address_title, R.id.tv_rules, R.id.li_depart})
    public void rebllionClick(View v) {
        ArrayList<Pair<String, String>> p = new ArrayList<Pair<String, String>>();
        p.add(new Pair<String, String>("页面", "投稿"));

        switch (v.getId()) {
            case R.id.tv_rules:
                showProtocol();
                break;
            case R.id.li_depart:
                Intent intent1 = new Intent(this, DepartmentActivity.class);
                intent1.putExtra("branchId",branchId);
                startActivityForResult(intent1,BRANCH);
                break;
            case R.id.rebllion_commit_type:
                if (rebllionDiaFragment == null) {
                    rebllionDiaFragment = new RebllionDiaFragment();
                }
                p.add(new Pair<String, String>("行为类型", "输入"));
                GridsumWebDissector.getInstance().trackEvent(this, "", "爆料类型", "", 200, p);
                rebllionDiaFragment.setCallBack(rebllionCallback);
                rebllionDiaFragment.show(getSupportFragmentManager(), REBLLION_TAG);
                break;
            case R.id.rebllion_commit_address_title:
                // State 1 (located) ignores clicks; states 0 and 2 go through the permission check
                // again, and only state 0 tracks an event.
                if (mLocationState == 0) {
                    p.add(new Pair<String, String>("行为类型", "输入"));
                    GridsumWebDissector.getInstance().trackEvent(this, "", "地点", "", 200, p);
                    checkLocationPermission();
                } else if (mLocationState == 2) {
                    checkLocationPermission();
                }
                break;
            case R.id.title_top_edit_topic:
                // Checks run in order: content, type 4 image, type 5 video, phone, title, branch;
                // the first failure shows a toast and stops. Users who are not logged in go to
                // LoginActivity instead.
                if (UserManager.getInstance().isLogin()) {
                    if (TextUtils.isEmpty(rebllion_commit.getText().toString())) {
                        toast(R.string.apply_publish_content_empty);
                        return;
                    }
                    // Example: type 4 with a single video attached fails here because the first
                    // entry is not an image.
                    if (rebellionType == 4 &&
                            (!ListUtils.isListValued(currentList) ||
                                    PictureMimeType.pictureToVideo(currentList.get(0).getPictureType()) != PictureConfig.TYPE_IMAGE)) {
                        toast(R.string.rebllion_publish_img_empty);
                        return;
                    }
                    if (rebellionType == 5 && (!ListUtils.isListValued(currentList) ||
                            PictureMimeType.pictureToVideo(currentList.get(0).getPictureType()) != PictureConfig.TYPE_VIDEO)) {
                        toast(R.string.rebllion_publish_video_empty);
                        return;
                    }
                    // checkPhone and checkTitle show their own toasts.
                    if (!checkPhone()) return;
                    if (!checkTitle()) return;
                    if (TextUtils.isEmpty(branchName)) {
                        toast(R.string.rebllion_publish_branch_empty);
                        return;
                    }
                    p.add(new Pair<String, String>("行为类型", "输入"));
                    GridsumWebDissector.getInstance().trackEvent(this, "", "发布", "", 200, p);
                    uploadData();
                } else {
                    Intent intent = new Intent(ApplyCommitActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request code.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE:
                    // 预览时移除已删除的图片
                    int pos = data.getIntExtra("pos", 0);
                    if (pos > 0) {
                        selectList = (List<LocalMedia>) data.getSerializableExtra("pic_list");
                        adapter.setData(selectList);
                    } else {
                        adapter.clean();
                        selectList.clear();
                    }
                    // From here the two lists are the same object.
                    currentList = selectList;
                    break;
                case BRANCH:
                    branchName = data.getStringExtra("branchName");
                    branchId = data.getIntExtra("branchId",0);
                    if(!TextUtils.isEmpty(branchName))tv_depart.setText(branchName);
                    break;
                // Picker results are applied according to which picker type launched them.
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    Log.e("path", "==pic==" + selectList.toString() + selectList.size() + type);
                    // Example: two album pictures plus one camera shot leaves currentList with
                    // three entries, and selectList then points at that same list.
                    if (type == TYPE_CAMERA_PIC) {
                        currentList.addAll(selectList);
                        selectList = currentList;
                        // If the adapter already holds this exact list object, a refresh is
                        // enough; otherwise the list is handed over.
                        if (adapter.getEqualDatas() == selectList) {
                            adapter.notifyDataSetChanged();
                        } else {
                            adapter.setData(selectList);
                        }
                    } else if (type == TYPE_VIDEO) {
                        // Video and album results replace the selection, and currentList receives
                        // a copy of the entries.
                        adapter.setData(selectList);
                        currentList.clear();
                        currentList.addAll(selectList);
                    } else if (type == TYPE_PIC) {
                        adapter.setData(selectList);
                        currentList.clear();
                        currentList.addAll(selectList);
                    }
                    break;
            }
        }
    }

    /**
     * 设置保持亮屏
     *
     * @param isKeep
     */
    private void keepWindowOn(boolean isKeep) {
        // Keeps the screen awake while compressing or uploading so the long task is not
        // interrupted by screen-off.
        if (isKeep) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /**
     * 视频压缩
     */
    private void compressVideo(LocalMedia video) {
        // isCompressSuccess goes false first, so an interrupted compression forces a new one on
        // the next publish.
        showProgress("视频处理中，请勿退出或关闭屏幕", false);
        keepWindowOn(true);
        isCompressing = true;
        isCompressSuccess = false;
        try {
            File fileNew = new File(VIDEO_PATH);
            if (!fileNew.exists()) {
                fileNew.mkdirs();
            }
            // The task gets the source path and the output directory; its result arrives in
            // compressHandler.
            new VideoCompressAsyncTask(this, compressHandler).execute(video.getPath(), fileNew.getPath());
        } catch (Exception e) {
            e.printStackTrace();
            // If starting the task throws, the screen-on flag is dropped.
            keepWindowOn(false);
        }
    }

    /**
     * Reuses one dialog instance and re-attaches the callback each time.
     */
    private void getShotDiaFragment() {
        if (shotChoiceDiaFragment == null) {
            shotChoiceDiaFragment = new ShotChoiceDiaFragment();
        }
        shotChoiceDiaFragment.setCallBack(shotCallBack);
        shotChoiceDiaFragment.show(getSupportFragmentManager(), SHOT_TAG);
    }

    private void refreshRebellionType() {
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
     * 像ListView一样 加条目删除对选择相册数据处理
     **/
    @Override
    public void getRemainListSize(List<LocalMedia> list) {
        selectList = list;
        currentList = list;
        adapter.notifyDataSetChanged();
    }

    /**
     * 提交爆料
     */
    public void uploadData() {
        // Marks an upload in progress; it is cleared in the callbacks, on error and in onDestroy.
        Cache.getInstance().setUploadReb(true);
        // With no media, the post is sent as text only through publish(null, null).
        if (currentList.size() > 0) {
            List<String> picList = new ArrayList<>();
            // The first item's type decides the whole post, so a mixed list is treated by its
            // first entry.
            if (PictureMimeType.pictureToVideo(currentList.get(0).getPictureType()) == PictureConfig.TYPE_IMAGE) {
                showProgress(getString(R.string.rebllion_publish_wait), false);
                for (int i = 0; i < currentList.size(); i++) {
                    // The compressed path is used when the picker produced one; otherwise the
                    // original path is used.
                    if (TextUtils.isEmpty(currentList.get(i).getCompressPath())) {
                        picList.add(currentList.get(i).getPath());
                    } else {
                        picList.add(currentList.get(i).getCompressPath());
                    }
                }
                mCallback.setInt1(1);
                isPublishing = true;
                NetUtils.getNetAdapter().uploadImages1(getOwnerName(), picList, mCallback);
            } else if (PictureMimeType.pictureToVideo(currentList.get(0).getPictureType()) == PictureConfig.TYPE_VIDEO) {
                // 对选择的视频进行压缩处理
                // 如果本地已经生成压缩视频，就不进行压缩
                if (currentList != null && currentList.size() > 0
                        && !TextUtils.isEmpty(currentList.get(0).getPath())) {
                    // Compression is skipped only when an earlier one succeeded and its file still
                    // exists; example: a compressed upload fails, and the retry goes straight to
                    // uploadVideo.
                    if (TextUtils.isEmpty(compressPath) || !isCompressSuccess) {
                        compressVideo(currentList.get(0));
                    } else {
                        File file = new File(compressPath);
                        if (file.exists()) {
                            uploadVideo();
                        } else {
                            compressVideo(currentList.get(0));
                        }
                    }
                }
            }
        } else {
            publish(null, null);
        }
    }

    /**
     * 上传视频及视频封面图片
     */
    public void uploadVideo() {
        // The cover is the first frame of the compressed video; if none can be extracted, the
        // progress closes with a toast and nothing is uploaded.
        List<String> picList = new ArrayList<>();
        mVideoCoverImage = UIUtils.getFirstFrameFromVideo(compressPath);
        if (TextUtils.isEmpty(mVideoCoverImage)) {
            closeProgress();
            toast(R.string.rebllion_publish_video_cover_path_empty);
        } else {
            showProgress(getString(R.string.rebllion_publish_wait), true);
            File file = new File(compressPath);
            LocalUtils.getFileSize(file);
            picList.add(mVideoCoverImage);
            // Stage 2 tells mCallback to treat the response as the cover, and obj carries the
            // video path on to stage 3.
            mCallback.setInt1(2);
            mCallback.setObj(compressPath);
            isPublishing = true;
            NetUtils.getNetAdapter().uploadImages1(getOwnerName(), picList, mCallback);
        }
    }

    /**
     * 发布投稿
     *
     * @param singleResult
     * @param videoCoverImage
     */
    private void publish(SingleResult singleResult, Object videoCoverImage) {
        // Builds the post parameters, encrypts them with the user's token and sends them; the
        // callbacks below end the publishing state.
        FUsers fUsers = UserManager.getInstance().getUser();
        ParamsEditor pe = new ParamsEditor();
        pe.put("userId", fUsers.getUserId());
        pe.put("discloseType", rebellionType);//曝料
        pe.put("content", rebllion_commit.getText().toString());
        // The label is blanked when not located, so "location" is sent empty instead of the status
        // text.
        if (mLocationState == 0 || mLocationState == 2) {
            addree_cv.setText("");
        }

        // A topic with an id of -1 or lower is sent the same way as no topic, as an empty string.
        if(tp != null){
            if(tp.getId() > -1){
                pe.put("topicId", tp.getId());
            }else{
                pe.put("topicId", "");
            }
        }else{
            pe.put("topicId", "");
        }
        pe.put("branchId",branchId);
        pe.put("topicType", 1);

        pe.put("title", TextUtils.isEmpty(rebllion_commit_title.getText().toString()) ? "" : rebllion_commit_title.getText().toString());
        pe.put("contact", TextUtils.isEmpty(rebllion_commit_contact.getText().toString()) ? "" : rebllion_commit_contact.getText().toString());
        pe.put("isAnonymous", anonymousCheck.isChecked() ? 1 : 0);
        pe.put("location", addree_cv.getText().toString());
        pe.put("siteNumber", "405");
        // Stage 1 results give image, stage 3 results give video; an absent value is sent as an
        // empty string.
        pe.put("image", singleResult != null && singleResult.getImages() != null ? singleResult.getImages().toString() : "");
        pe.put("video", (singleResult != null && !TextUtils.isEmpty(singleResult.getVideoUrl())) ? singleResult.getVideoUrl() : "");
        // images is only assigned by the cover upload, so it holds the cover list on video posts.
        if(images != null){
            coverImageUrl = images.get(0).getAsJsonObject().get("imageUrl").getAsString();
        }
        pe.put("coverImage", TextUtils.isEmpty(coverImageUrl) ? "" : coverImageUrl);
        pe.put("siteNumber", "405");
        NetUtils.getNetAdapter().postWenzheng(getOwnerName(), pe.getEncryptedParams(fUsers.getToken()),
                new AbsNetCallBack<RebllionCommitResult>(RebllionCommitResult.class) {
                    @Override
                    public void onSuc(RebllionCommitResult singleResult) {
                        // On success the temporary compressed video is deleted, the user is taken
                        // on to the operation screen and points are added.
                        if (singleResult != null) {
                            toast(R.string.rebllion_publish_succ);
                            deleteTempVideo();
                            SkipUtil.skipToAddUserOperate(ApplyCommitActivity.this, getOwnerName(), 11, 3, "投稿成功", singleResult.getInfoId() + "", Cache.getInstance().getCurrentChannelId());
                            addIntegral(Constances.ADD_INTEGRAL_SUBMISSION, true);
                        }
                    }

                    @Override
                    public void onError(Throwable ex, String errorMsg) {
                        showPublishFailure();
                        closeProgress();
                    }

                    @Override
                    public void onEnd() {
                        // Runs after success or error and clears every in-progress flag and the
                        // screen-on flag.
                        closeProgress();
                        isPublishing = false;
                        Cache.getInstance().setUploadReb(false);
                        keepWindowOn(false);
                    }
                });
    }

    /**
     * 移除已保存的视频封面图片
     */
    private void deleteVideoCoverImage() {
        // The field is cleared only when the file existed and was deleted.
        if (!TextUtils.isEmpty(mVideoCoverImage)) {
            File file = new File(mVideoCoverImage);
            if (file.exists()) {
                file.delete();
                mVideoCoverImage = null;
            }
        }
    }

    /**
     * 移除已保存的临时视频文件
     */
    private void deleteTempVideo() {
        // Only a file from a successful compression is deleted, but compressPath is always reset,
        // so the next video post compresses again.
        if (!TextUtils.isEmpty(compressPath) && isCompressSuccess) {
            File file = new File(compressPath);
            if (file.exists()) {
                file.delete();
            }
        }
        compressPath = "";
    }

    /**
     * 显示用户投稿失败提示
     */
    private void showPublishFailure() {
        // Reuses one dialog instance for every failure.
        if (confirmFragment == null) {
            confirmFragment = new ConfirmDialogFragment();
        }
        confirmFragment.show(getSupportFragmentManager(), REPORT_TAG);
    }

    /**
     * 启动定位
     */
    private void getLocation() {
        // Example: if the last start was 400 ms ago, the new start is posted 1000 ms later;
        // otherwise it runs now.
        mLocationState = 0;
        refreshLocationState(null);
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
     * 定位失败
     */
    private void locatingFailed(String errorStr) {
        // Only the first failure shows a toast. locateFailTimes is never reset, so retries are
        // scheduled after the first and second failures only, and later failures just show the
        // failed label.
        if (locateFailTimes == 0) {
            toast(errorStr);
        }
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
     * 定位状态刷新
     */
    private void refreshLocationState(String location) {
        // The location argument is used only in state 1; the other states show fixed strings.
        switch (mLocationState) {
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
     * 检查定位权限
     */
    private void checkLocationPermission() {
        // A new PermissionUtils is built on each call, so its listener and later checks use the
        // latest instance.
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
        // When permissions are already held, locating starts at once; otherwise on API 23 and
        // above the request result comes to onRequestPermissionsResult.
        if (mPermissionUtils.checkAndRequestPermissions()) {
            initLocation();
            getLocation();
        } else {
            // Below API 23 a failed check cannot be requested at runtime, so it is treated as a
            // refusal.
            if (android.os.Build.VERSION.SDK_INT < 23) {
                locatingFailed("用户拒绝了权限，定位无法进行, 如需重新授予权限，" +
                        "请进入手机的“设置-应用程序-SiChuanFocus2Android”中打开权限");
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only PERMISSIONS_REQUEST_CODE is handled. Locating starts once recheckPermissions
        // accepts the grant results.
        if (requestCode == PermissionUtils.PERMISSIONS_REQUEST_CODE) {
            String msg = "本页面的定位功能需要用到以下权限：\n" +
                    "1. 读取手机状态\n" +
                    "2. 获取位置信息（基站）\n" +
                    "3. 获取位置信息（GPS）\n" +
                    "4. 读取手机存储的信息\n" +
                    "5. 写入信息到手机存储\n\n" +
                    "请授予这些权限确保定位功能可以正常运行。";
            // The message lists the permissions recheckPermissions explains if grants are missing.
            if (mPermissionUtils.recheckPermissions(grantResults, msg)) {
                initLocation();
                getLocation();
            }
        }
    }

    // 定位辅助方法
    private void initLocation() {
        // Registers the listener before starting, so the first fix reaches onLocationChange.
        GaoDeLocationUtil.getInstance().registerOnLocatedListener(this);
        GaoDeLocationUtil.getInstance().startLocate(this);
    }

    @Override
    protected void onDestroy() {
        // Stops location updates and clears the upload flag when the screen goes away.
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
        // Toasts only when the length is exactly 120; this check does not block further input by
        // itself.
        if (getStrLength(s.toString()) == 120) {
            toast(R.string.only_120_word);
        }
    }

    private int getStrLength(String str) {
        // Null counts as length 0.
        return null == str ? 0 : str.length();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

    }

    private boolean checkPhone() {
        boolean phoneState = false;
        if (!TextUtils.isEmpty(rebllion_commit_contact.getText().toString())
                && rebllion_commit_contact.getText().toString().matches("0?(11|12|13|14|15|16|17|18|19)[0-9]{9}")) {
            phoneState = true;
        } else {
            toast(R.string.please_input_valued_phone);
        }
        return phoneState;
    }

    private boolean checkTitle() {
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
        // Each start takes a single result: the listener is removed and locating stops on the
        // first callback.
        GaoDeLocationUtil.getInstance().unregisterOnLocatedListener(this);
        GaoDeLocationUtil.getInstance().stopLocate();
        // A fix without a city or district is handled as a failure and goes through the retry
        // path.
        if (TextUtils.isEmpty(amapLocation.getCity()) || TextUtils.isEmpty(amapLocation.getDistrict())) {
            locatingFailed("获取定位失败，未知错误");
        } else {
            JLog.e("OnLocated", "-R--location =" + amapLocation.getCity());
            String cityName;
            // Example: city "A" and district "B" give the label "A-B".
            cityName = amapLocation.getCity() + "-";
            cityName += amapLocation.getDistrict();
            mLocationState = 1;
            refreshLocationState(cityName);
        }
    }

    private void showProtocol() {
        // The dialog is built once with four protocol texts and the title, then reused.
        if (protocolFragment == null) {
            protocolFragment = new ProtocolFragment();
            Bundle bundle = new Bundle();
            bundle.putString("1", getResources().getString(R.string.protocol_1));
            bundle.putString("2", getResources().getString(R.string.protocol_2));
            bundle.putString("3", getResources().getString(R.string.protocol_3));
            bundle.putString("4", getResources().getString(R.string.protocol_4));
            bundle.putString("title", getResources().getString(R.string.text_rules_item_1));
            protocolFragment.setArguments(bundle);
        }
        // Skips showing when the dialog is already added, so repeated taps do not add it twice.
        if (!protocolFragment.isAdded()) {
            protocolFragment.show(getSupportFragmentManager(), PROTOCOL_TAG);
        }
    }
}
