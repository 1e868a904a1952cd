/*
 * Lets an anchor-type user write a post of text plus selected images or a video, uploads the
 * media, then publishes the post. Pressing publish checks the text, the login and the user type,
 * then starts an asynchronous chain. Images go through upLoadingImage, getImagesURL and publish. A
 * video goes through compressVideo, compressHandler, uploadVideoCover, getImagesURL,
 * uploadVideoFile and publish. Each callback stores what the next step needs in fields such as
 * selectList, pictureType, compressPath, coverImage and contentImages, and the isPublishing and
 * isCompressing flags let onResume restore the progress dialog that onPause closes.
 */
package com.tornerex.pingchang.ui.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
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
import com.briberen.generalibrary.utils.DatasVersionManager;
import com.briberen.generalibrary.utils.OtherUtils;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.application.Cache;
import com.tornerex.pingchang.application.Constances;
import com.tornerex.pingchang.base.BaseActivity;
import com.tornerex.pingchang.beans.ContentImage;
import com.tornerex.pingchang.beans.CoverImage;
import com.tornerex.pingchang.beans.FUsers;
import com.tornerex.pingchang.beans.ImageUr;
import com.tornerex.pingchang.beans.SingleResult;
import com.tornerex.pingchang.http.AbsNetCallBack;
import com.tornerex.pingchang.http.NetUtils;
import com.tornerex.pingchang.http.ParamsEditor;
import com.tornerex.pingchang.ui.adapter.RebllionCommitAdapter;
import com.tornerex.pingchang.ui.dialog.PicChoiceDiaFragment;
import com.tornerex.pingchang.ui.dialog.ShotChoiceDiaFragment;
import com.tornerex.pingchang.ui.utils.KeyBoardUtils;
import com.tornerex.pingchang.ui.utils.PictureUtils;
import com.tornerex.pingchang.ui.utils.TitleUtils;
import com.tornerex.pingchang.ui.utils.UiListMarginUtils;
import com.tornerex.pingchang.utils.UserManager;
import com.tornerex.pingchang.utils.VideoCompressAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import wseemann.media.FFmpegMediaMetadataRetriever;

public class ShareAnchorActivity extends BaseActivity implements RebllionCommitAdapter.RemainListSize, TextWatcher {
    public static final String SHOT_TAG = "dia_shot_choice_fragment";
    public static final String PIC_TAG = "dia_pic_choice_fragment";
    public static final int REQUEST_CODE = 16;
    /**
     * Output directory for compressed videos; compressVideo creates it when it is missing and
     * passes it to VideoCompressAsyncTask as the second argument.
     */
    private static final String VIDEO_PATH = Environment.getExternalStorageDirectory().getPath() + "/SichuanFocus2/Camera/Video/";

    @BindView(R.id.title_top_edit)
    protected CustomFontTextView publish;

    @BindView(R.id.share_anchor_content)
    protected CustomFontEditText content_ct;

    @BindView(R.id.share_anchor_pic_list)
    protected RecyclerView pic_list;

    @BindView(R.id.share_anchor_pic_prompt)
    protected CustomFontTextView prompt;

    /**
     * Media shown in the grid and sent with the post. onActivityResult and getRemainListSize
     * reassign it, so it is often the same instance that the adapter or currentList holds, and
     * changing one changes the others.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private RebllionCommitAdapter adapter;
    private PicChoiceDiaFragment picChoiceDiaFragment;
    private ShotChoiceDiaFragment shotChoiceDiaFragment;
    private int maxSelectNum = 9;
    /**
     * Records which picker started the pending CHOOSE_REQUEST: 0 after a camera photo, 1 after a
     * recorded video, 2 after a gallery pick. onActivityResult merges the returned media
     * differently for each value.
     */
    private int type = 0;
    /**
     * Running selection that successive camera photos (type 0) are appended to; after most updates
     * it is the very same list as selectList.
     */
    private List<LocalMedia> currentList = new ArrayList<>();
    private GridLayoutManager manager;
    /**
     * True means the next long click switches the adapter into editing mode; false means it
     * switches editing off.
     */
    private boolean isLongClick = true;
    private FUsers mFUsers;
    private int user_type = Constances.USER_TYPE_ANCHOR;
    /**
     * Media kind of the first selected item, fixed in publishClick; upLoadingImage, getImagesURL,
     * publish and its onEnd all branch on it.
     */
    private int pictureType;
    private String videoUrl;
    private CoverImage coverImage;
    private String imgUrl;
    private String coverImageUrl;
    private FFmpegMediaMetadataRetriever media;
    private JsonArray images;
    private ArrayList<ContentImage> contentImages = new ArrayList<>();
    private int themeId;
    private boolean isCompressing = false;
    private boolean isInCurrentPage = false;
    /**
     * Starts true and is set false as soon as a compression starts. upLoadingImage reuses
     * compressPath only while this is true, and deleteTempVideo deletes that file only while it is
     * true.
     */
    private boolean isCompressSuccess = true;
    /**
     * Path reported by VideoCompressAsyncTask after both success and error; deleteTempVideo resets
     * it to empty.
     */
    private String compressPath = "";
    private Handler compressHandler;
    /**
     * Raised while an upload or post request is pending so onResume can bring the wait dialog
     * back.
     */
    private boolean isPublishing = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleUtils titleUtils = new TitleUtils(this);
        themeId = R.style.picture_default_style;
        // Receives the result of VideoCompressAsyncTask on the main thread. msg.obj carries the
        // output path in both cases.
        compressHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg != null) {
                    int what = msg.what;
                    switch (what) {
                        case VideoCompressAsyncTask.COMPRESS_SUCCESS:
                            isCompressing = false;
                            toast("压缩成功");
                            compressPath = (String) msg.obj;
                            isCompressSuccess = true;
                            // Both outcomes continue to the cover upload with the reported path.
                            // On error isCompressSuccess stays false, so a later publish will
                            // compress again instead of reusing this file.
                            uploadVideoCover();
                            break;
                        case VideoCompressAsyncTask.COMPRESS_ERROR:
                            toast("压缩失败");
                            compressPath = (String) msg.obj;
                            isCompressing = false;
                            isCompressSuccess = false;
                            uploadVideoCover();
                            break;
                        default:
                            break;
                    }
                }
            }
        };
        initView();
    }

    @Override
    protected void initInject() {
        setContentView(R.layout.activity_share_anchor);
        ButterKnife.bind(this);
    }

    @Override
    protected void onUserExpired() {
        // Hands result code 1 back to the caller before opening the login screen.
        setResult(1);
        toLogin();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPause always closes the progress dialog, so it is shown again here for work still
        // under way; publishing takes precedence when both flags are set.
        if (isPublishing) {
            showProgress(getString(R.string.share_anchor_wait), true);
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isInCurrentPage = false;
        closeProgress();
        // Lowers the shared upload flag so it does not stay raised after this screen is gone, even
        // if a request was still running.
        Cache.getInstance().setUploadReb(false);
    }

    @Override
    protected void onLoginSuc() {
        super.onLoginSuc();
    }



    private void initView() {
        publish.setVisibility(View.VISIBLE);
        publish.setText(getString(R.string.rebllion_publish));
        publish.setTextColor(getResources().getColor(R.color.colorUpdate));
        // Three-column grid. The adapter is built only once and wired to item clicks, long clicks
        // and the remaining-size callback that reassigns selectList.
        manager = new GridLayoutManager(this, 3);
        pic_list.setItemAnimator(new DefaultItemAnimator());
        manager.setSmoothScrollbarEnabled(true);
        manager.setAutoMeasureEnabled(true);
        pic_list.setHasFixedSize(true);
        pic_list.setNestedScrollingEnabled(false);
        pic_list.setLayoutManager(manager);
        UiListMarginUtils margin = new UiListMarginUtils();
        margin.setMargin(this, pic_list, R.dimen.item_list_large_margin_left,
                R.dimen.item_list_large_margin_right);
        content_ct.addTextChangedListener(this);
        if (adapter == null) {
            adapter = new RebllionCommitAdapter(this, selectList).setItemInternalClick(picItemClick)
                    .setRemainListSize(this);
            adapter.setOnLongItemClick(onLongClick);
            pic_list.setAdapter(adapter);
        }
    }

    @OnClick({R.id.title_top_edit})
    public void publishClick(View v) {
        switch (v.getId()) {
            case R.id.title_top_edit:
                // The checks run in order: non-empty text, then a logged-in user, then the anchor
                // user type. Each failure returns before the Cache upload flag is raised, so no
                // cleanup is needed.
                if (TextUtils.isEmpty(content_ct.getText().toString())){
                    toast(R.string.share_content_empty);
                    return;
                }
                if (!UserManager.getInstance().isLogin()) {
                    toLogin();
                    return;
                }
                mFUsers = UserManager.getInstance().getUser();
                int userType = mFUsers.getUserType();
                if (userType != user_type) {
                    toast(R.string.share_anchor_no_anchor);
                    return;
                }
                Cache.getInstance().setUploadReb(true);
                if (selectList.size() > 0) {
                    KeyBoardUtils.closeKeyboard(this);
                    // Only the first item decides whether the whole post goes down the video path
                    // or the image path.
                    pictureType = PictureMimeType.isPictureType(selectList.get(0).getPictureType());
                    if (pictureType == PictureMimeType.ofVideo()) {
                        // Only logs the size of an earlier compressed file after dividing by 1024
                        // twice; for example, 5,242,880 is logged as 5.0. The actual upload
                        // decision is made in upLoadingImage.
                        String videoPath = compressPath;
                        JLog.e("rrsr  video path=" + videoPath);
                        if (!TextUtils.isEmpty(videoPath)) {
                            File file = new File(videoPath);
                            double size = OtherUtils.getFileSize(file);
                            size = size / 1024.0 / 1024;
                            JLog.e("rrsr size=" + size);
                        }
                    }
                    upLoadingImage();
                } else {
                    // With nothing selected, the text is posted directly and every upload step is
                    // skipped.
                    publish();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE:
                    // The preview screen returns the remaining list under "pic_list". A pos of 0
                    // or less is treated as an empty result, so both the grid and selectList are
                    // cleared.
                    int pos = data.getIntExtra("pos", 0);
                    if (pos > 0) {
                        selectList = (List<LocalMedia>) data.getSerializableExtra("pic_list");
                        adapter.setData(selectList);
                    } else {
                        adapter.clean();
                        selectList.clear();
                    }
                    // From here on both fields point to the same list, so later appends to
                    // currentList also change selectList.
                    currentList = selectList;
                    break;
                case PictureConfig.CHOOSE_REQUEST:
                    // A new pick makes any earlier compressed video obsolete, so its file is
                    // removed and compressPath reset before the results are merged.
                    deleteTempVideo();
                    selectList = PictureSelector.obtainMultipleResult(data);
                    // Camera photos accumulate: the new shot is appended to currentList, which
                    // then becomes selectList. If the adapter already holds that exact instance
                    // (an identity check, not equals), a refresh is enough; otherwise the list is
                    // handed to it.
                    if (type == 0) {
                        currentList.addAll(selectList);
                        selectList = currentList;
                        if (adapter.getEqualDatas() == selectList) {
                            adapter.notifyDataSetChanged();
                        } else {
                            adapter.setData(selectList);
                        }
                    } else if (type == 1) {
                        // A recorded video replaces the grid content; shotCallBack already cleared
                        // selectList when recording started.
                        adapter.setData(selectList);
                    } else if (type == 2) {
                        // Gallery results are the whole new selection, so currentList is refilled
                        // with them and later camera photos are appended to this set.
                        adapter.setData(selectList);
                        currentList.clear();
                        currentList.addAll(selectList);
                    }
                    break;
            }
        }
    }

    OnItemInternalClick picItemClick = new OnItemInternalClick() {
        @Override
        public void onItemInternalClick(View vh, View v, int pos) {
            // The last adapter position acts as the add action. The limit of nine is checked
            // against selectList.size(), not against the adapter's item count.
            if (pos == adapter.getItemCount() - 1) {
                if (selectList.size() < 9) {
                    if (picChoiceDiaFragment == null) {
                        picChoiceDiaFragment = new PicChoiceDiaFragment();
                    }
                    picChoiceDiaFragment.setCallBack(picCallBack);
                    picChoiceDiaFragment.show(getSupportFragmentManager(), PIC_TAG);
                    prompt.setVisibility(View.GONE);
                } else {
                    toast(getString(R.string.rebllion_publish_pic_total));
                }
            } else {
                // Other positions open a preview by media kind. Images are started with
                // REQUEST_CODE so that removals made in the preview come back through
                // onActivityResult.
                LocalMedia media = adapter.getItem(pos);
                String pictureType = media.getPictureType();
                int mediaType = PictureMimeType.pictureToVideo(pictureType);
                switch (mediaType) {
                    case PictureConfig.TYPE_IMAGE:
                        // 预览图片
                        Intent intent = new Intent(ShareAnchorActivity.this, PictureExternalPreviewActivity.class);
                        intent.putExtra("previewSelectList", (Serializable) selectList);
                        intent.putExtra("position", pos);
                        //配置资源路径
                        intent.putExtra("directory_path", "/custom_file");
                        startActivityForResult(intent, REQUEST_CODE);
                        overridePendingTransition(R.anim.a5, 0);
                        break;
                    case PictureConfig.TYPE_VIDEO:
                        // 预览视频
                        PictureSelector.create(ShareAnchorActivity.this).externalPictureVideo(media.getPath());
                        break;
                    case PictureConfig.TYPE_AUDIO:
                        // 预览音频
                        PictureSelector.create(ShareAnchorActivity.this).externalPictureAudio(media.getPath());
                        break;
                }
            }
        }
    };

    BaseDialogFragment.ICallBack picCallBack = new BaseDialogFragment.ICallBack() {
        @Override
        public void onCallBackMsg(BaseDialogFragment f, Message msg) {
            // When the selection holds exactly one item and it is a video, the camera choice is
            // refused; in every other case the capture dialog opens. A gallery pick sets type 2
            // and passes the current selection to the picker.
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
                type = 2;
                PictureUtils.choicePic(ShareAnchorActivity.this, themeId, selectList);
            }
        }
    };

    /**
     * Keeps one dialog instance and registers the callback again before every show.
     */
    private void getShotDiaFragment() {
        if (shotChoiceDiaFragment == null) {
            shotChoiceDiaFragment = new ShotChoiceDiaFragment();
        }
        shotChoiceDiaFragment.setCallBack(shotCallBack);
        shotChoiceDiaFragment.show(getSupportFragmentManager(), SHOT_TAG);
    }

    BaseDialogFragment.ICallBack shotCallBack = new BaseDialogFragment.ICallBack() {
        @Override
        public void onCallBackMsg(final BaseDialogFragment f, Message msg) {
            if (msg.what == ShotChoiceDiaFragment.PHOTO_TAG) {
                // 拍照
                type = 0;
                PictureUtils.choicePhoto(ShareAnchorActivity.this);
            } else if (msg.what == ShotChoiceDiaFragment.VIDEO_TAG) {
                //拍摄视频
                type = 1;
                // Recording starts from an empty selection, so the new video is not merged with
                // earlier images.
                if (selectList != null) {
                    selectList.clear();
                }
                PictureUtils.choiceVideo(ShareAnchorActivity.this);
            }
        }
    };

    /**
     * Runs VideoCompressAsyncTask on the source path and the output directory; the result comes
     * back later through compressHandler. isCompressSuccess stays false and the screen stays on
     * until that handler reports.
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
            new VideoCompressAsyncTask(this, compressHandler)
                    .execute(video.getPath(), fileNew.getPath());
        } catch (Exception e) {
            e.printStackTrace();
            keepWindowOn(false);
        }
    }


    /**
     * Returns the text after the last slash; for example, "a/b/c.mp4" gives "c.mp4". Because
     * String.split drops trailing empty pieces, "a/b/" gives "b", and "/" splits to an empty
     * array, which the length check turns into "". Null or empty input also returns "".
     */
    public static String getVideoName(String url) {
        String name = "";
        if (!TextUtils.isEmpty(url)) {
            String[] nList = url.split("/");
            if (nList != null && nList.length > 0) {
                String n = nList[nList.length - 1];
                name = n;
            }
        }
        return name;
    }

    @Override
    public void getRemainListSize(List<LocalMedia> list) {
        selectList = list;
        currentList = list;
        adapter.notifyDataSetChanged();
    }

    OnItemInternalClick onLongClick = new OnItemInternalClick() {
        @Override
        public void onItemInternalClick(View vh, View v, int pos) {
            // Each long click flips editing mode, whichever item was pressed.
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
     * 上传图片
     */
    private void upLoadingImage() {
        // Does nothing when there is no first item or it has no path. If the last compression
        // succeeded and its file still exists, that file goes straight to the cover upload;
        // otherwise the first item is compressed and compressHandler continues the chain.
        if (pictureType == PictureMimeType.ofVideo()) {
            if (selectList == null || selectList.size() <= 0) {
                return;
            } else if (TextUtils.isEmpty(selectList.get(0).getPath())) {
                return;
            }
            if (!TextUtils.isEmpty(compressPath) && isCompressSuccess) {
                File file = new File(compressPath);
                if (file.exists()) {
                    uploadVideoCover();
                    return;
                }
            }
            compressVideo(selectList.get(0));
        } else if (pictureType == PictureMimeType.ofImage()) {
            // A new list is built on each call. Each image uses the picker's compressed path when
            // there is one, else the original path, together with its width and height.
            contentImages = new ArrayList<>();
            for (LocalMedia localMedia : selectList) {
                ContentImage contentImage = new ContentImage();
                if (TextUtils.isEmpty(localMedia.getCompressPath())) {
                    contentImage.setImageUrl(localMedia.getPath());
                } else {
                    contentImage.setImageUrl(localMedia.getCompressPath());
                }
                contentImage.setWidth(localMedia.getWidth());
                contentImage.setHeight(localMedia.getHeight());
                contentImages.add(contentImage);
            }
            isPublishing = true;
            showProgress(getString(R.string.share_anchor_wait), false);
            // A reply with an image array continues in getImagesURL, which ends with publish; an
            // error releases the dialog, the screen flag and isPublishing.
            NetUtils
                    .getNetAdapter()
                    .uploadImages(
                            getOwnerName(),
                            contentImages,
                            new AbsNetCallBack<SingleResult>(SingleResult.class) {
                                @Override
                                public void onSuc(SingleResult singleResult) {
                                    if (singleResult != null
                                            && singleResult.getImages() != null) {
                                        getImagesURL(singleResult.getImages(), contentImages);
                                    } else {
                                        // Replies with no image array close the progress dialog.
                                        toast(R.string.share_anchor_pic_fail);
                                        closeProgress();
                                        keepWindowOn(false);
                                        isPublishing = false;
                                        Cache.getInstance().setUploadReb(false);
                                    }

                                }

                                @Override
                                public void onError(Throwable error, String errorMsg) {
                                    super.onError(error, errorMsg);
                                    JLog.e("===error==" + errorMsg);
                                    toast(R.string.share_anchor_pic_fail);
                                    closeProgress();
                                    keepWindowOn(false);
                                    isPublishing = false;
                                }

                                @Override
                                public void onEnd() {
                                    super.onEnd();
                                }
                            });
        }
    }

    /**
     * 上传视频封面图
     */
    private void uploadVideoCover() {
        // Reads a frame from compressPath, saves it as a local JPEG and uploads it as the only
        // image. getImagesURL then replaces the cover's local path with the remote URL and starts
        // the video upload. If no frame can be read, the chain stops here and the upload flag is
        // lowered.
        contentImages = new ArrayList<>();
        coverImage = getFirstFrameFromVideo(compressPath);
        if (coverImage == null) {
            toast(R.string.share_anchor_video_pic_fail);
            closeProgress();
            keepWindowOn(false);
            Cache.getInstance().setUploadReb(false);
            return;
        }
        ContentImage contentImage = new ContentImage();
        contentImage.setHeight(coverImage.getHeight());
        contentImage.setWidth(coverImage.getWidth());
        contentImage.setImageUrl(coverImage.getImageUrl());
        contentImages.add(contentImage);
        isPublishing = true;
        showProgress(getString(R.string.share_anchor_wait), false);
        NetUtils
                .getNetAdapter()
                .uploadImages(
                        getOwnerName(),
                        contentImages,
                        new AbsNetCallBack<SingleResult>(SingleResult.class) {
                            @Override
                            public void onSuc(SingleResult singleResult) {
                                if (singleResult != null
                                        && singleResult.getImages() != null) {
                                    getImagesURL(singleResult.getImages(), contentImages);
                                } else {
                                    toast(R.string.share_anchor_video_pic_fail);
                                    closeProgress();
                                    keepWindowOn(false);
                                    isPublishing = false;
                                    Cache.getInstance().setUploadReb(false);
                                }
                            }

                            @Override
                            public void onError(Throwable error, String errorMsg) {
                                super.onError(error, errorMsg);
                                JLog.e("===error==" + errorMsg);
                                toast(R.string.share_anchor_video_pic_fail);
                                closeProgress();
                                isPublishing = false;
                                keepWindowOn(false);
                            }
                        });
    }

    /**
     * Holds the screen on during compression and uploads; every end of the chain clears the flag
     * again.
     */
    private void keepWindowOn(boolean isKeep) {
        if (isKeep) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    private void deleteTempVideo() {
        // Only a successfully compressed output is deleted. compressPath is emptied in every case,
        // so the next upLoadingImage compresses again.
        if (!TextUtils.isEmpty(compressPath) && isCompressSuccess) {
            File file = new File(compressPath);
            if (file.exists()) {
                file.delete();
            }
        }
        compressPath = "";
    }

    /**
     * @description 调用上传视频接口
     */
    private void uploadVideoFile() {
        // Returns silently without a compressed path. On success the post is sent first and the
        // local video is deleted afterwards; publish needs only the remote videoUrl, not the file.
        String videoPath = compressPath;
        if (TextUtils.isEmpty(videoPath))
            return;
        NetUtils
                .getNetAdapter()
                .uploadVideo(
                        getOwnerName(),
                        videoPath,
                        new AbsNetCallBack<SingleResult>(SingleResult.class) {
                            @Override
                            public void onSuc(SingleResult singleResult) {
                                if (singleResult != null) {
                                    videoUrl = singleResult.getVideoUrl();
                                    publish();
                                    deleteTempVideo();
                                }
                            }

                            @Override
                            public void onError(Throwable error, String errorMsg) {
                                super.onError(error, errorMsg);
                                toast(R.string.share_anchor_video_fail);
                                closeProgress();
                                isPublishing = false;
                                Cache.getInstance().setUploadReb(false);
                                keepWindowOn(false);
                            }
                        });
    }

    private void getImagesURL(JsonArray images, ArrayList<ContentImage> imgs) {
        // An empty image array stops the chain with a data error toast.
        if (images.size() == 0) {
            toast(R.string.data_wrong);
            closeProgress();
            isPublishing = false;
            return;
        } else if (pictureType == PictureMimeType.ofVideo()) {
            // For a video, the first entry's imageUrl becomes the cover's remote URL, the local
            // JPEG is deleted, and the video file upload follows.
            coverImageUrl = images.get(0).getAsJsonObject().get("imageUrl").getAsString();
            String localCoverPath = coverImage.getImageUrl();
            coverImage.setImageUrl(coverImageUrl);
            if (!TextUtils.isEmpty(localCoverPath)) {
                new File(localCoverPath).delete();
            }
            uploadVideoFile();
        } else if (pictureType == PictureMimeType.ofImage()) {
            this.images = images;
            // Remote URLs are matched to contentImages by index, so the reply must list at least
            // as many entries as were uploaded, in the same order. A shorter array throws
            // IndexOutOfBoundsException in this loop.
            ArrayList<ImageUr> imageUrs = new Gson().fromJson(images, new TypeToken<List<ImageUr>>() {
            }.getType());
            for (int i = 0; i < imgs.size(); i++) {
                imgs.get(i).setImageUrl(imageUrs.get(i).getImageUrl());
            }
            publish();
        }
    }

    /**
     * Builds the post from fields that earlier steps stored: the text always, plus either the
     * remote video URL and the cover object, or the array of uploaded images. userId and
     * siteNumber are always added, and the whole set is encrypted with the user's token. mFUsers
     * must already be set, which publishClick does.
     */
    public void publish() {
        ParamsEditor pe = new ParamsEditor();
        if (selectList.size() > 0) {
            if (pictureType == PictureMimeType.ofVideo()) {
                pe.put("contentText", content_ct.getText().toString());
                pe.put("contentVideo", videoUrl);
                JsonObject jsonObject = new Gson().toJsonTree(coverImage).getAsJsonObject();
                pe.put("videoImage", jsonObject);
            } else {
                JsonArray jsonArray = new Gson().toJsonTree(contentImages,
                        new TypeToken<List<ContentImage>>() {
                        }.getType()).getAsJsonArray();
                pe.put("contentImages", jsonArray);
                pe.put("contentText", content_ct.getText().toString());
            }
        } else {
            pe.put("contentText", content_ct.getText().toString());
        }
        pe.put("userId", mFUsers.getUserId());
        pe.put("siteNumber", "405");
        NetUtils
                .getNetAdapter()
                .postAnchor(getOwnerName(),
                        pe.getEncryptedParams(mFUsers.getToken()),
                        new AbsNetCallBack<SingleResult>((Type) Boolean.class) {
                            @Override
                            public void onSuc(SingleResult singleResult) {
                                if (singleResult != null && singleResult.isSuccess()) {
                                    toast(R.string.share_anchor_publish_succ);
                                    mApplication.getDatasVersionManager();
                                    // A successful post bumps the stored data version for
                                    // Constances.DATA_VERSION_ADYNAMIC, then closes this screen.
                                    DatasVersionManager.updateVersion(Constances.DATA_VERSION_ADYNAMIC);
                                    finish();
                                } else {
                                    toast(R.string.share_anchor_publish_failure);
                                }
                            }

                            @Override
                            public void onError(Throwable error, String errorMsg) {
                                JLog.e("====error==" + errorMsg);
                                toast(R.string.share_anchor_publish_failure);
                            }

                            @Override
                            public void onEnd() {
                                // Shared cleanup at the end of the post request: lowers both
                                // flags, removes the cover file for video posts, closes the dialog
                                // and lets the screen turn off again.
                                isPublishing = false;
                                Cache.getInstance().setUploadReb(false);
                                if (pictureType == PictureMimeType.ofVideo()) {
                                    deleteVideoCoverImage();
                                }
                                closeProgress();
                                keepWindowOn(false);
                            }
                        });
    }

    /**
     * Tries a MINI_KIND thumbnail first and falls back to FFmpegMediaMetadataRetriever, which is
     * released even when reading fails. No frame, or any exception, yields null, which
     * uploadVideoCover treats as a failed cover.
     */
    private CoverImage getFirstFrameFromVideo(String videoPath) {
        Bitmap bitmap = null;
        try {
            bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Video.Thumbnails.MINI_KIND);
            if (bitmap == null) {
                media = new FFmpegMediaMetadataRetriever();
                try {
                    media.setDataSource(videoPath);
                    bitmap = media.getFrameAtTime(100L, 2);
                } finally {
                    media.release();
                }
                if (bitmap == null) {
                    return null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        CoverImage image = null;
        try {
            String path = Environment.getExternalStorageDirectory().getPath() + "/SichuanFocus2/Camera/Image/";
            File fileNew = new File(path);
            if (!fileNew.exists()) {
                fileNew.mkdirs();
            }
            // A millisecond timestamp in the name, as in CoverCut_<millis>.jpeg, keeps successive
            // covers from overwriting each other.
            File file = new File(fileNew, "CoverCut_" + System.currentTimeMillis() + ".jpeg");
            if (!file.exists()) {
                file.createNewFile();
            }

            FileOutputStream out = new FileOutputStream(file);

            // Width and height come from the bitmap itself, so they match the saved JPEG, which is
            // written at quality 90.
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                out.flush();
            } finally {
                out.close();
            }
            image = new CoverImage();
            image.setImageUrl(file.getAbsolutePath());
            image.setHeight(height);
            image.setWidth(width);
        } catch (Exception e) {
            e.printStackTrace();
            image = null;
        }
        return image;
    }

    private void deleteVideoCoverImage() {
        // Deletes the file at the cover's current path and drops the coverImage reference only
        // when that file existed.
        if (!TextUtils.isEmpty(coverImage.getImageUrl())) {
            File file = new File(coverImage.getImageUrl());
            if (file.exists()) {
                file.delete();
                coverImage = null;
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The toast fires only at exactly 120 characters: typing the 120th character shows it,
        // while 119 or 121 do not.
        if (getStrLength(s.toString()) == 120) {
            toast(R.string.only_120_word);
        }
    }

    private int getStrLength(String str) {
        // Treats null as length 0, so afterTextChanged never fails on a missing string.
        return str == null ? 0 : str.length();
    }

}
