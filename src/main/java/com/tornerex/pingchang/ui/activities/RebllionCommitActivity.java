/*
 * Lets a logged-in user write a report, pick its category, attach up to nine pictures or a single
 * video, optionally pick a topic tag, and publish it with a located "city-district" string.
 * Publishing starts in uploadData. With no media it calls publish directly. With images it uploads
 * them as stage 1 of mCallback, then publishes. With a video it compresses the file, uploads a
 * first-frame cover as stage 2, uploads the video as stage 3, then publishes. selectList and
 * currentList mirror the adapter's media, and mCallback's int1/obj carry the stage and its payload
 * between the chained requests.
 */
package com.tornerex.pingchang.ui.activities;

import android.Manifest;
import android.app.Activity;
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
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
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
import com.tornerex.pingchang.beans.TopicVo;
import com.tornerex.pingchang.http.AbsNetCallBack;
import com.tornerex.pingchang.http.NetUtils;
import com.tornerex.pingchang.http.ParamsEditor;
import com.tornerex.pingchang.ui.adapter.RebllionCommitAdapter;
import com.tornerex.pingchang.ui.dialog.ConfirmDialogFragment;
import com.tornerex.pingchang.ui.dialog.PicChoiceDiaFragment;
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
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * Three listener roles sit on this class. The adapter reports the list left after deletions
 * through RemainListSize, TextWatcher drives the 120-character toast, and the location listener
 * receives the one-shot position fix.
 */
public class RebllionCommitActivity extends BaseActivity implements RebllionCommitAdapter.RemainListSize, TextWatcher,
        GaoDeLocationUtil.LocationChangeListener {
    /**
     * Fragment-manager tags under which the dialogs are shown; REPORT_TAG is used for the
     * publish-failure confirmation.
     */
    public static final String REBLLION_TAG = "dia_rebllion_fragment";
    public static final String PIC_TAG = "dia_pic_choice_fragment";
    public static final String SHOT_TAG = "dia_shot_choice_fragment";
    public static final String REPORT_TAG = "report_fragment";
    private LayoutInflater mInflater;

    /**
     * Request code for the image preview screen; it is kept apart from
     * PictureConfig.CHOOSE_REQUEST so onActivityResult can tell a preview result from a picker
     * result.
     */
    public static final int REQUEST_CODE = 8;
    @BindView(R.id.rebllion_commit_content)
    protected CustomFontEditText rebllion_commit;
    @BindView(R.id.rebllion_commit_pic_list)
    protected RecyclerView pic_list;
    @BindView(R.id.rebllion_commit_type_title)
    protected CustomFontTextView type_cv;
    @BindView(R.id.title_top_edit_topic)
    protected CustomFontTextView publish;
    @BindView(R.id.rebllion_commit_address_title)
    protected CustomFontTextView addree_cv;
    @BindView(R.id.rebllion_commit_prompt)
    protected CustomFontTextView prompt;
    /**
     * Backing list handed to the adapter and to the gallery picker. It is reassigned in several
     * places and may end up as the same object as currentList.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private RebllionDiaFragment rebllionDiaFragment;
    private PicChoiceDiaFragment picChoiceDiaFragment;
    private ShotChoiceDiaFragment shotChoiceDiaFragment;
    @BindView(R.id.id_flowlayout)
    protected TagFlowLayout flowlayout;

    private int maxSelectNum = 9;
    private int themeId;
    private RebllionCommitAdapter adapter;
    private GridLayoutManager manger;
    private Handler mHandler;
    private ConfirmDialogFragment confirmFragment;

    private PermissionUtils mPermissionUtils;
    /**
     * Records which picker was opened last, so onActivityResult knows whether to append the
     * returned media (camera photo) or replace the selection (video or gallery).
     */
    private int type = TYPE_CAMERA_PIC;  // 0相机照片 1相机视频 2本地图片（包括视频）
    public static final int TYPE_CAMERA_PIC = 0;
    public static final int TYPE_VIDEO = 1;
    public static final int TYPE_PIC = 2;

    /**
     * Report category 1 to 5. Category 4 requires the first attachment to be an image and category
     * 5 requires it to be a video. The starting value comes from the "rebllion_key" preference,
     * defaulting to 1.
     */
    private int rebellionType = 1;
    /**
     * The media actually uploaded by uploadData. Only its first element's type decides between the
     * image path and the video path.
     */
    private List<LocalMedia> currentList = new ArrayList<>();
    /**
     * Toggle for long-press editing mode. The first long press turns editing on and the next one
     * turns it off.
     */
    private boolean isLongClick = true;
    /**
     * Output folder for compressed videos; compressVideo creates it on demand.
     */
    private static final String VIDEO_PATH = Environment
            .getExternalStorageDirectory().getPath() + "/SichuanFocus2/Camera/Video/";
    private int mLocationState = 0;  // 定位状态  0 定位中， 1 定位成功  2定位失败
    /**
     * Elapsed-realtime millisecond stamp of the last locate start; getLocation uses it to keep
     * starts about a second apart.
     */
    private long mLocationTime = 0;
    private Handler compressHandler;
    /**
     * isCompressing keeps the compression progress dialog shown across onResume. While
     * isCompressSuccess is false, compressPath is not reused by uploadData and not deleted by
     * deleteTempVideo.
     */
    private boolean isCompressing = false;
    private boolean isCompressSuccess = true;
    private String coverImageUrl;
    /**
     * Image JSON returned by the stage-2 cover upload; publish reads the "imageUrl" of its first
     * element as the cover image.
     */
    private JsonArray images;
    private boolean isInCurrentPage = false;
    /**
     * Topics shown in the flow layout. They are accumulated page by page: mPageNo is the next
     * zero-based page to fetch, and mPageAll is the page count taken from the first response.
     */
    private ArrayList<TopicContent> mVals = new ArrayList<TopicContent>();
    private static final int pageSize = 10;
    private int mPageNo = 0;
    private int mPageAll = 0;
    TagAdapter<TopicContent> tagAdapter;
    /**
     * Topic chosen in the flow layout, or null when nothing is selected; publish sends its id with
     * topicType 1, otherwise an empty id with topicType 0.
     */
    private TopicContent tp;
    /**
     * 压缩完成的视频路径
     */
    private String compressPath = "";
    /**
     * Local path of the video's first-frame image. It is removed once the cover has uploaded or
     * when the cover upload fails.
     */
    private String mVideoCoverImage;
    /**
     * True from the first upload request until publishing finishes or fails, so onResume can bring
     * the wait dialog back.
     */
    private boolean isPublishing = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // mHandler must exist before initView runs, because initView reaches getLocation through
        // checkLocationPermission and may post a delayed locate on it.
        super.onCreate(savedInstanceState);
        new TitleUtils(this);
        themeId = R.style.picture_default_style;
        mHandler = new Handler();
        // Created on the UI thread with no explicit looper, so compression results from the
        // background task are handled on the main thread. Both outcomes continue to uploadVideo,
        // which reads the path in msg.obj.
        compressHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg != null) {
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
                    }
                }
            }
        };
        initView();
    }

    @Override
    protected void initInject() {
        // Views are bound right after the layout is set so the @BindView fields are populated
        // before initView touches them.
        setContentView(R.layout.activity_rebllion_commit);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        // onPause closes the progress dialog, so it is reopened here. A running publish takes
        // precedence over compression when choosing which message to show.
        super.onResume();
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
        publish.setVisibility(View.VISIBLE);
        publish.setText(getString(R.string.rebllion_publish));
        publish.setBackgroundDrawable(getResources().getDrawable(R.drawable.live_banner_title_tip_bg));
        // Three-column grid of attachments; nested scrolling is off so the list grows inside the
        // page rather than scrolling on its own.
        manger = new GridLayoutManager(this, 3);
        pic_list.setItemAnimator(new DefaultItemAnimator());
        manger.setSmoothScrollbarEnabled(true);
        manger.setAutoMeasureEnabled(true);
        pic_list.setHasFixedSize(true);
        pic_list.setNestedScrollingEnabled(false);
        pic_list.setLayoutManager(manger);
        new UiListMarginUtils().setMargin(this, pic_list,R.dimen.item_list_large_margin_left,R.dimen.item_list_large_margin_right);
        // A positive "ex_type" means the screen was opened with media already chosen in "ex_data".
        // That list becomes selectList and is copied into currentList, and the "add pictures"
        // prompt is hidden. A missing extra gives -1 and an empty start.
        int type = getIntent().getIntExtra("ex_type", -1);
        if (type > 0) {
            selectList = (ArrayList<LocalMedia>) getIntent().getSerializableExtra("ex_data");
            if (selectList != null) {
                currentList.addAll(selectList);
                prompt.setVisibility(View.GONE);
            }
        }

        // The adapter receives the selectList object itself. Taps go to picItemClick, long presses
        // go to onLongClick, and deletions come back through getRemainListSize.
        this.adapter = new RebllionCommitAdapter(this, selectList).setItemInternalClick(picItemClick)
                .setRemainListSize(this);
        this.adapter.setOnLongItemClick(onLongClick);
        pic_list.setAdapter(adapter);
        rebllion_commit.addTextChangedListener(this);
        rebellionType = (int) SharedPreferencesUtil.getParam(this, "rebllion_key", 1);
        refreshRebellionType();
        // mLocationState is still 0 here, so the address field shows the "locating" text until a
        // fix or failure arrives.
        refreshLocationState(null);
        checkLocationPermission();
        mInflater = LayoutInflater.from(this);
        // Each topic is rendered as an inflated text view showing its topic content. setSelected
        // returns false, so no tag starts out selected.
        tagAdapter = new TagAdapter<TopicContent>(mVals) {

            @Override
            public View getView(FlowLayout parent, int position, TopicContent s) {
                TextView tv = (TextView) mInflater.inflate(R.layout.flow_text, flowlayout, false);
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

        // The selection set is walked fully, so if several positions are selected tp ends as the
        // last one the set yields. An empty set clears the topic.
        flowlayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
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

        // Starts the topic fetch at page 0; getData keeps requesting until all pages are loaded.
        getData();
    }

    @OnClick({R.id.rebllion_commit_type,R.id.title_top_edit_topic,R.id.rebllion_commit_address_title})
    public void rebllionClick(View view) {
        // Each of the three clicks logs an analytics event that carries the page pair, plus an
        // action pair where one is added.
        ArrayList<Pair<String, String>> event = new ArrayList<>();
        event.add(new Pair("页面", "投稿"));
        switch (view.getId()) {
            case R.id.rebllion_commit_type:
                if (rebllionDiaFragment == null) {
                    rebllionDiaFragment = new RebllionDiaFragment();
                }
                event.add(new Pair("行为类型","输入"));
                GridsumWebDissector.getInstance().trackEvent(this, "", "爆料类型", "", 200, event);
                rebllionDiaFragment.setCallBack(rebllionCallback);
                rebllionDiaFragment.show(getSupportFragmentManager(), REBLLION_TAG);
                break;

            case R.id.title_top_edit_topic:
                // Checks run in order before uploading: login, non-empty text, then the media rule
                // for categories 4 and 5. For example, category 5 with two images fails because
                // the first item is an image, not a video. A logged-out user is sent to
                // LoginActivity instead.
                if (UserManager.getInstance().isLogin()) {
                    if (TextUtils.isEmpty(rebllion_commit.getText().toString())) {
                        toast(R.string.rebllion_publish_content_empty);
                        break;
                    }
                    if ((rebellionType == 4)
                            && (!ListUtils.isListValued(currentList)
                            || PictureMimeType.pictureToVideo(currentList.get(0).getPictureType()) != PictureConfig.TYPE_IMAGE)) {
                        toast(R.string.rebllion_publish_img_empty);
                        break;
                    }
                    if ((rebellionType == 5)
                            && (!ListUtils.isListValued(currentList)
                            || PictureMimeType.pictureToVideo(currentList.get(0).getPictureType()) != PictureConfig.TYPE_VIDEO)) {
                        toast(R.string.rebllion_publish_video_empty);
                        break;
                    }
                    event.add(new Pair("行为类型", "输入"));
                    GridsumWebDissector.getInstance().trackEvent(this, "", "发布", "", 200, event);
                    uploadData();
                } else {
                    Intent intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                }
                break;


            case R.id.rebllion_commit_address_title:
                // Tapping the address retries locating only while it is in progress (state 0) or
                // after a failure (state 2); a successful location (state 1) is left untouched.
                if (mLocationState == 0) {
                    event.add(new Pair("行为类型", "输入"));
                    GridsumWebDissector.getInstance().trackEvent(this, "", "地点", "", 200, event);
                    checkLocationPermission();
                } else if (mLocationState == 2) {
                    checkLocationPermission();
                }
                break;
        }
    }

    /**
     * Pages are fetched one after another by calling getData again from the success callback. With
     * pageAll 3, pages 0, 1 and 2 are requested and mPageNo stops at 3. An empty page stops the
     * chain early, and the tag view refreshes after each non-empty page.
     */
    private void getData() {
        HashMap<String, Object> param = new HashMap<>();
        param.put("page", mPageNo);
        param.put("size", pageSize);
        NetUtils.getNetAdapter().getTopicList(getOwnerName(), param, new AbsNetCallBack<TopicVo>(TopicVo.class) {
            @Override
            public void onSuc(TopicVo vo) {
                if (mPageAll == 0) {
                    mPageAll = vo.getPageAll();
                }
                if (vo.getTopicList() != null && vo.getTopicList().size() != 0) {
                    mVals.addAll(vo.getTopicList());
                    mPageNo++;
                    if (mPageNo < mPageAll) {
                        getData();
                    }
                    tagAdapter.notifyDataChanged();
                }
            }

            @Override
            public void onError(Throwable ex, String errorMsg) {
                toast(R.string.loading_no_data);
            }

            @Override
            public void onEnd() {

            }
        });
    }

    /**
     * The category dialog reports the chosen category number in msg.what.
     */
    private BaseDialogFragment.ICallBack rebllionCallback = new BaseDialogFragment.ICallBack() {
        @Override
        public void onCallBackMsg(BaseDialogFragment fragment, Message msg) {
            rebellionType = msg.what;
            refreshRebellionType();
        }
    };
    /**
     * The last grid cell is the add button, which opens the picture-source dialog while fewer than
     * 9 items are attached. Any other cell previews its media by type, and images open the preview
     * screen with REQUEST_CODE so deletions there come back to onActivityResult.
     */
    OnItemInternalClick picItemClick = new OnItemInternalClick() {
        @Override
        public void onItemInternalClick(View itemView, View view, int position) {
            if (selectList != null) {
                //last position is addPic.
                if (position == RebllionCommitActivity.this.adapter.getItemCount() - 1) {
                    if (selectList.size() < 9) {
                        if (picChoiceDiaFragment == null) {
                            picChoiceDiaFragment = new PicChoiceDiaFragment();
                        }
                        picChoiceDiaFragment.setCallBack(picCallBack);
                        if (!picChoiceDiaFragment.isShowing()) {
                            picChoiceDiaFragment.show(getSupportFragmentManager(), PIC_TAG);
                        }
                        RebllionCommitActivity.this.prompt.setVisibility(View.GONE);
                    } else {
                        RebllionCommitActivity.this.toast(getString(R.string.rebllion_publish_pic_total));
                    }
                } else {
                    LocalMedia media = RebllionCommitActivity.this.adapter.getItem(position);
                    String pictureType = media.getPictureType();
                    int mediaType = PictureMimeType.pictureToVideo(pictureType);
                    switch (mediaType) {
                        case PictureConfig.TYPE_IMAGE:
                            // 预览图片 可自定长按保存路径
                            Intent intent = new Intent(RebllionCommitActivity.this, PictureExternalPreviewActivity.class);
                            intent.putExtra("previewSelectList", (Serializable) selectList);
                            intent.putExtra("position", position);
                            intent.putExtra("directory_path", "/custom_file");
                            startActivityForResult(intent, REQUEST_CODE);
                            overridePendingTransition(R.anim.a5, 0);
                            break;
                        case PictureConfig.TYPE_VIDEO:
                            // 预览视频
                            PictureSelector.create(RebllionCommitActivity.this).externalPictureVideo(media.getPath());
                            break;
                        case PictureConfig.TYPE_AUDIO:
                            // 预览音频
                            PictureSelector.create(RebllionCommitActivity.this).externalPictureAudio(media.getPath());
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    };
    /**
     * Each long press flips the adapter between editing and normal mode.
     */
    OnItemInternalClick onLongClick = new OnItemInternalClick() {
        @Override
        public void onItemInternalClick(View itemView, View view, int position) {
            if (isLongClick) {
                RebllionCommitActivity.this.adapter.setEdting(true);
                isLongClick = false;
            } else {
                RebllionCommitActivity.this.adapter.setEdting(false);
                isLongClick = true;
            }
        }
    };
    /**
     * "Shoot" opens the camera choice unless the current selection is exactly one video, since a
     * video cannot be combined with more media. "Pick" opens the gallery with selectList passed in
     * as the existing selection.
     */
    BaseDialogFragment.ICallBack picCallBack = new BaseDialogFragment.ICallBack() {
        @Override
        public void onCallBackMsg(BaseDialogFragment fragment, Message msg) {
            if (msg.what == PicChoiceDiaFragment.SHOT_TAG) {
                if (selectList.size() != 0) {
                    int pictureType = PictureMimeType.isPictureType(selectList.get(0).getPictureType());
                    if (pictureType == PictureConfig.TYPE_VIDEO &&
                            selectList.size() == 1) {
                        toast("只能选择一个视频");
                    } else {
                        getShotDiaFragment();
                    }
                } else {
                    getShotDiaFragment();
                }

            } else if (msg.what == PicChoiceDiaFragment.PIC_TAG) {
                type = TYPE_PIC;
                PictureUtils.choicePic(RebllionCommitActivity.this, themeId, selectList);
            }
        }
    };
    /**
     * Choosing to record a video clears selectList first, because a video replaces whatever was
     * attached.
     */
    BaseDialogFragment.ICallBack shotCallBack = new BaseDialogFragment.ICallBack() {
        @Override
        public void onCallBackMsg(BaseDialogFragment fragment, Message msg) {
            if (msg.what == ShotChoiceDiaFragment.PHOTO_TAG) {
                type = TYPE_CAMERA_PIC;
                PictureUtils.choicePhoto(RebllionCommitActivity.this);
            } else if (msg.what == ShotChoiceDiaFragment.VIDEO_TAG) {
                type = TYPE_VIDEO;
                if (selectList != null) {
                    selectList.clear();
                }
                PictureUtils.choiceVideo(RebllionCommitActivity.this);
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE:
                    int pos = data.getIntExtra("pos", 0);
                    if (pos > 0) {
                        selectList = (List<LocalMedia>) data.getSerializableExtra("pic_list");
                        adapter.setData(selectList);
                        currentList = selectList;
                    } else {
                        adapter.clean();
                        selectList.clear();
                        currentList.clear();
                    }
                    break;
                case PictureConfig.CHOOSE_REQUEST:
                    deleteTempVideo();
                    selectList = PictureSelector.obtainMultipleResult(data);
                    Log.e("path", "==pic==" + selectList.toString() + selectList.size() + type);
                    // A camera photo is appended to currentList and both fields then name the same
                    // list. If the adapter already holds that exact object (a reference
                    // comparison), a refresh is enough; otherwise the list is set on it.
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
            }
        }

    }

    private void compressVideo(LocalMedia video) {
        // The screen is kept on and the flags are set before the background task starts, so
        // onResume can restore the dialog. The outcome arrives later in compressHandler, not as a
        // return value.
        showProgress("视频处理中，请勿退出或关闭屏幕", false);
        keepWindowOn(true);
        isCompressing = true;
        isCompressSuccess = false;
        try {
            File fileNew = new File(VIDEO_PATH);
            if (!fileNew.exists()) {
                fileNew.mkdirs();
            }
            // The arguments are the source path and the output folder. The outcome comes back
            // through compressHandler as COMPRESS_SUCCESS or COMPRESS_ERROR.
            new VideoCompressAsyncTask(this, compressHandler).execute(video.getPath(), fileNew.getPath());
        } catch (Exception e) {
            e.printStackTrace();
            keepWindowOn(false);
        }
    }


    /**
     * Adds or clears FLAG_KEEP_SCREEN_ON on this window. It is turned on for compression and
     * uploads and cleared when publishing ends or fails.
     */
    private void keepWindowOn(boolean isKeep) {
        if (isKeep) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /**
     * Reuses one camera-choice dialog instance and reattaches shotCallBack before each show.
     */
    private void getShotDiaFragment() {
        if (shotChoiceDiaFragment == null) {
            shotChoiceDiaFragment = new ShotChoiceDiaFragment();
        }
        shotChoiceDiaFragment.setCallBack(shotCallBack);
        shotChoiceDiaFragment.show(getSupportFragmentManager(), SHOT_TAG);
    }

    /**
     * Maps category numbers 1 to 5 to their label; any other value leaves the label unchanged.
     */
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

    @Override
    public void getRemainListSize(List<LocalMedia> list) {
        selectList = list;
        currentList = list;
        adapter.notifyDataSetChanged();
    }

    /**
     * The shared upload flag is raised first and lowered on every failure or finish path. If the
     * first item is neither an image nor a video, no request is made.
     */
    public void uploadData() {
        Cache.getInstance().setUploadReb(true);
        if (currentList.size() > 0) {
            List<String> picList = new ArrayList<>();
            if (PictureMimeType.pictureToVideo(currentList.get(0).getPictureType()) == PictureConfig.TYPE_IMAGE) {
                showProgress(getString(R.string.rebllion_publish_wait), false);
                // Each image is sent from its compressed path when it has one, otherwise from its
                // original path.
                for (int i = 0; i < currentList.size(); i++) {
                    if (TextUtils.isEmpty(currentList.get(i).getCompressPath()))
                        picList.add(currentList.get(i).getPath());
                    else picList.add(currentList.get(i).getCompressPath());
                }
                mCallback.setInt1(1);
                isPublishing = true;
                NetUtils.getNetAdapter().uploadImages1(getOwnerName(), picList, mCallback);
            } else if (PictureMimeType.pictureToVideo(currentList.get(0).getPictureType()) == PictureConfig.TYPE_VIDEO) {
                if (currentList != null && currentList.size() > 0 && !TextUtils.isEmpty(currentList.get(0).getPath())) {

                    // 默认上传压缩后的视频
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
     * Entered either from a reused compressed file or from compressHandler. The first frame of
     * compressPath becomes the cover, and if none is extracted the publish is abandoned and its
     * flags reset. Otherwise the cover is uploaded as stage 2, with the video path stored in obj
     * for stage 3.
     */
    public void uploadVideo() {
        List<String> picList = new ArrayList<>();
        // 视频封面图
        mVideoCoverImage = UIUtils.getFirstFrameFromVideo(compressPath);

        if (TextUtils.isEmpty(mVideoCoverImage)) {
            closeProgress();
            Cache.getInstance().setUploadReb(false);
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
        isPublishing = true;
        NetUtils.getNetAdapter().uploadImages1(getOwnerName(), picList, mCallback);
    }

    /**
     * Builds the report parameters and posts them encrypted with the user's token. For locating
     * (0) or failed (2) states the address field is cleared first, so placeholder text is not sent
     * as the location. Images and video URL come from the stage-1 or stage-3 response, or stay
     * empty when there is no media.
     */
    private void publish(SingleResult singleResult, Object videoCoverImage) {
        FUsers fUsers = UserManager.getInstance().getUser();
        ParamsEditor pe = new ParamsEditor();
        pe.put("userId", fUsers.getUserId());
        pe.put("discloseType", rebellionType);
        pe.put("contentText", rebllion_commit.getText().toString());
        if (mLocationState == 0 || mLocationState == 2) {
            addree_cv.setText("");
        }
        if(tp != null ){
            pe.put("topicId",tp.getId());
            pe.put("topicType",1);
        }else {
            pe.put("topicId","");
            pe.put("topicType",0);
        }
        pe.put("location", addree_cv.getText().toString());
        pe.put("siteNumber","405");
        pe.put("contentImages", (singleResult != null && singleResult.getImages() != null) ? singleResult.getImages().toString() : "");
        pe.put("contentVideo", (singleResult != null && !TextUtils.isEmpty(singleResult.getVideoUrl())) ? singleResult.getVideoUrl() : "");
        // images is set only by a stage-2 cover upload. Without it, coverImageUrl keeps whatever
        // value it already had.
        if (images != null) {
            coverImageUrl = images.get(0).getAsJsonObject().get("imageUrl").getAsString();
        }
        pe.put("coverImage", TextUtils.isEmpty(coverImageUrl) ? "" : coverImageUrl);
        pe.put("siteNumber","405");
        NetUtils.getNetAdapter().postRebellion(getOwnerName(), pe.getEncryptedParams(fUsers.getToken()), new AbsNetCallBack<RebllionCommitResult>(RebllionCommitResult.class) {
            @Override
            public void onSuc(RebllionCommitResult singleResult) {
                if (singleResult != null) {
                    toast(R.string.rebllion_publish_succ);
                    deleteTempVideo();

                    SkipUtil.skipToAddUserOperate(RebllionCommitActivity.this,getOwnerName(),11,3,"投稿成功",""+singleResult.getInfoId(), Cache.getInstance().getCurrentChannelId());
                    // 添加积分
                    addIntegral(Constances.ADD_INTEGRAL_SUBMISSION,true);
                }
            }

            @Override
            public void onError(Throwable ex, String errorMsg) {
                showPublishFailure();
                closeProgress();

            }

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
     * 删除视频封面图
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
     * 删除压缩后的缓存视频
     */
    private void deleteTempVideo() {
        // The compressed file is deleted only after a successful compression, but compressPath is
        // reset in every case, so the next video publish compresses again.
        if (!TextUtils.isEmpty(compressPath) && isCompressSuccess) {
            File file = new File(compressPath);
            if (file.exists()) {
                file.delete();
            }
        }
        compressPath = "";
    }

    private void showPublishFailure() {
        // A single confirmation dialog instance is reused for every failure.
        if (confirmFragment == null) {
            confirmFragment = new ConfirmDialogFragment();
        }
        confirmFragment.show(getSupportFragmentManager(), REPORT_TAG);
    }

    private void getLocation() {
        // The UI switches to "locating" right away. If the last start was under 1000 ms ago the
        // start is delayed by 1000 ms: a start at 5000 ms followed by a call at 5400 ms runs again
        // at about 6400 ms.
        mLocationState = 0;
        refreshLocationState(null);
        if (SystemClock.elapsedRealtime() - mLocationTime >= 1000) {
            initLocation();
            mLocationTime = SystemClock.elapsedRealtime();
        } else {
            mHandler.postDelayed(new Runnable() {
                public void run() {
                    initLocation();
                    mLocationTime = SystemClock.elapsedRealtime();
                }
            }, 1000);
        }
    }

    private void locatingFailed(final String errorStr) {
        // Shows the reason, then moves to state 2 so the address field shows the failure text and
        // a tap will retry.
        toast(errorStr);
        mLocationState = 2;
        refreshLocationState(null);
    }

    private void refreshLocationState(String location) {
        // Only state 1 uses the location argument; the other states ignore it and show fixed text.
        switch (mLocationState) {
            case 0:   // 定位中
                addree_cv.setText(R.string.rebllion_publish_locating);
                break;
            case 1:   // 成功
                addree_cv.setText(location);
                break;
            case 2:   // 定位失败
                addree_cv.setText(R.string.rebllion_publish_locating_failed);
                break;
        }
    }

    private void checkLocationPermission() {
        // A new helper is built on each call with the phone-state, location and storage
        // permissions. When all are already granted locating starts at once. Below Android M there
        // is no runtime prompt, so a refusal is treated as final.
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
        switch (requestCode) {
            case PermissionUtils.PERMISSIONS_REQUEST_CODE:
                String msg = "本页面的定位功能需要用到以下权限：\n1. 读取手机状态\n2. 获取位置信息（基站）\n3. 获取位置信息（GPS）\n4. 读取手机存储的信息\n5. 写入信息到手机存储\n\n请授予这些权限确保定位功能可以正常运行。";
                if (mPermissionUtils.recheckPermissions(grantResults, msg)) {
                    initLocation();
                    getLocation();
                }
                break;
        }
    }

    private void initLocation() {
        // The listener is registered before locating starts so the first result is not missed.
        GaoDeLocationUtil.getInstance().registerOnLocatedListener(this);
        GaoDeLocationUtil.getInstance().startLocate(this);
    }

    @Override
    public void onLocationChange(AMapLocation location) {
        GaoDeLocationUtil.getInstance().unregisterOnLocatedListener(this);
        GaoDeLocationUtil.getInstance().stopLocate();
        if (TextUtils.isEmpty(location.getCity()) || TextUtils.isEmpty(location.getDistrict())) {
            locatingFailed("获取定位失败，未知错误");
            return;
        }
        String locationStr;
        JLog.e("OnLocated", "-R--location =" + location.getCity());
        locationStr = location.getCity() + "-";
        locationStr = locationStr + location.getDistrict();
        mLocationState = 1;
        refreshLocationState(locationStr);
    }

    @Override
    protected void onDestroy() {
        // Pending delayed locate runnables are dropped so none fires after the activity is gone.
        // The shared upload flag is also cleared here in case an upload was still running.
        mHandler.removeCallbacksAndMessages(null);
        GaoDeLocationUtil.getInstance().unregisterOnLocatedListener(this);
        GaoDeLocationUtil.getInstance().stopLocate();
        isInCurrentPage = false;
        Cache.getInstance().setUploadReb(false);
        super.onDestroy();
    }

    /**
     * int1 holds the upload stage and obj its payload. Stage 1 (images) and stage 3 (video) go on
     * to publish. Stage 2 (cover) chains into the video upload. onEnd resets only for stage -1, so
     * the dialog and flags survive between chained requests; for stages 1 to 3 they are reset in
     * onError or by publish's callback.
     */
    AbsNetCallBack mCallback = new AbsNetCallBack<SingleResult>(SingleResult.class) {
        @Override
        public void onSuc(SingleResult singleResult) {
            // A response moves on only when it reports success and carries what its stage needs.
            // Stage 1 needs images, stage 2 needs an images string containing "imageUrl", and
            // stage 3 needs a video URL. Any other response is handled as an error.
            if (singleResult != null && singleResult.isSuccess()
                    && !((getInt1() == 1 && singleResult.getImages() == null)
                    || (getInt1() == 2 && (singleResult.getImages() == null || !singleResult.getImages().toString().contains("imageUrl")))
                    || (getInt1() == 3 && TextUtils.isEmpty(singleResult.getVideoUrl())))) {
                // The stage is switched to 3 before the video request is sent, so its response is
                // checked for a video URL. The cover's image array is kept for publish, and the
                // local cover file is deleted once uploaded.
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
                // A response that fails the stage check is routed through the same cleanup as a
                // network error.
                onError(null, null);
            }
        }

        @Override
        public void onError(Throwable ex, String errorMsg) {
            // The local cover file is removed only for stage 2, because stage 3 deletes it before
            // sending the video.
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

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (getStrLength(s.toString()) == 120) {
            toast(R.string.only_120_word);
        }
    }


    /**
     * 计算内容的字数
     *
     * @param value
     * @return 字数，为 null 时返回 0
     */
    private int getStrLength(String value) {
        if (value == null) {
            return 0;
        }
        // Length counts UTF-16 code units, so a character outside the Basic Multilingual Plane,
        // such as most emoji, counts as 2.
        return value.length();
    }
}
