package com.tornerex.pingchang.ui.utils;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

import org.xutils.common.util.FileUtil;

/**
 * Thin wrappers that open the PictureSelector gallery or camera from an Activity or a support
 * Fragment. Each Activity/Fragment pair must be kept identical. Every entry point uses request
 * code CHOOSE_REQUEST, so onActivityResult cannot tell gallery, photo and video results apart by code alone.
 * choicePic passes selectList in as the already-selected media and requires at least one pick. It
 * shows three thumbnails per row, with the camera button and cropping off and compression on.
 */
public class PictureUtils {
    /**
     * Recording limit for choiceVideo: 60 * 3 = 180 seconds. choicePic does not use it and sets 12
     * seconds instead.
     */
    private static final int VIDEO_SECOND = 60 * 3;


    //图片选择
    public static void choicePic(Activity ac, int themeId, List<LocalMedia> selectList) {
        /**
         * 多选 .selectionMode(PictureConfig.MULTIPLE ) // 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
         * 单选.selectionMode(PictureConfig.SINGLE )
         * */
        PictureSelector.create(ac)
                .openGallery(PictureMimeType.ofAll())//全部.PictureMimeType.ofAll() 、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(themeId)//主题样式(不设置为默认样式)
                .selectionMedia(selectList)
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(3)// 每行显示个数
                .selectionMode(PictureConfig.MULTIPLE)// 单选or多选
                .previewImage(true)// 是否可预览图片
                .previewVideo(true)// 是否可预览视频
                .enablePreviewAudio(true) // 是否可播放音频
                .compressGrade(3)// luban压缩档次，默认3档
                .isCamera(false)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间 如设置 .glideOverride()无效
                .setOutputCameraPath(FileUtil.getCacheDir("") + "/CustomPic")// 自定义拍照保存路径
                .enableCrop(false)// 是否裁剪
                .compress(true)// 是否压缩
                .compressMode(1)//系统自带 or 鲁班压缩 PictureConfig.SYSTEM_COMPRESS_MODE or LUBAN_COMPRESS_MODE
                .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .withAspectRatio(16, 9)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .hideBottomControls(false)// 是否显示uCrop工具栏，默认不显
               .isGif(true)// 是否显示gif图片
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
              .openClickSound(false)// 是否开启点击声音
                .previewEggs(false)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
               .recordVideoSecond(12)//视频秒数录制 默认60s int
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }

    //图片选择
    public static void choicePic(Fragment fg, int themeId, List<LocalMedia> selectList) {
        /**
         * 多选 .selectionMode(PictureConfig.MULTIPLE ) // 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
         * 单选.selectionMode(PictureConfig.SINGLE )
         * */
        PictureSelector.create(fg)
                .openGallery(PictureMimeType.ofAll())//全部.PictureMimeType.ofAll() 、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(themeId)//主题样式(不设置为默认样式)
                .selectionMedia(selectList)
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(3)// 每行显示个数
                .selectionMode(PictureConfig.MULTIPLE)// 单选or多选
                .previewImage(true)// 是否可预览图片
                .previewVideo(true)// 是否可预览视频
                .enablePreviewAudio(true) // 是否可播放音频
                .compressGrade(3)// luban压缩档次，默认3档
                .isCamera(false)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间 如设置 .glideOverride()无效
                .setOutputCameraPath(FileUtil.getCacheDir("") + "/CustomPic")// 自定义拍照保存路径
                .enableCrop(false)// 是否裁剪
                .compress(true)// 是否压缩
                .compressMode(1)//系统自带 or 鲁班压缩 PictureConfig.SYSTEM_COMPRESS_MODE or LUBAN_COMPRESS_MODE
                .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .withAspectRatio(16, 9)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .hideBottomControls(false)// 是否显示uCrop工具栏，默认不显
               .isGif(true)// 是否显示gif图片
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
              .openClickSound(false)// 是否开启点击声音
                .previewEggs(false)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
               .recordVideoSecond(12)//视频秒数录制 默认60s int
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }
    //拍摄照片， 这里 Mime 为单独的拍照
    public static void choicePhoto(Activity ac) {
        // Still photo from the camera only. The save path starts with "/", unlike the cache-based
        // path that choicePic builds.
        PictureSelector.create(ac)
                .openCamera(PictureMimeType.ofImage())
                .setOutputCameraPath("/SichuanFocus2/Camera/Image/")// 自定义拍照保存路径
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }


    //拍摄照片， 这里 Mime 为单独的拍照
    public static void choicePhoto(Fragment fg) {
        // Fragment version of choicePhoto; keep its settings in step with the Activity one.
        PictureSelector.create(fg)
                .openCamera(PictureMimeType.ofImage())
                .setOutputCameraPath("/SichuanFocus2/Camera/Image/")// 自定义拍照保存路径
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    //视频录制
    public static void choiceVideo(Activity ac) {
        // Video capture capped at VIDEO_SECOND (180 s). videoSize is 1024 * 1024 * 2 = 2,097,152.
        PictureSelector.create(ac)
                .openCamera(PictureMimeType.ofVideo())
                .setOutputCameraPath("/SichuanFocus2/Camera/Video/")// 自定义拍照保存路径
                .videoSize(1024*1024*2)
                .recordVideoSecond(VIDEO_SECOND)//视频秒数录制 默认60s int
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }


    //视频录制
    public static void choiceVideo(Fragment fg) {
        // Fragment version of choiceVideo, with the same limits.
        PictureSelector.create(fg)
                .openCamera(PictureMimeType.ofVideo())
                .setOutputCameraPath("/SichuanFocus2/Camera/Video/")// 自定义拍照保存路径
                .videoSize(1024*1024*2)
                .recordVideoSecond(VIDEO_SECOND)//视频秒数录制 默认60s int
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }
}
