// Stand-in for PictureSelector (com.luck.picture.lib, the project's modified copy), not served by any registry: request code,
// media kinds and the picker's intent extras.
package com.luck.picture.lib.config;

public final class PictureConfig {
    /** The request code the app uses for the picker. */
    public static final int CHOOSE_REQUEST = 188;

    public static final int TYPE_ALL = 0;
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;
    public static final int TYPE_AUDIO = 3;

    public static final int SINGLE = 1;
    public static final int MULTIPLE = 2;

    /** The picked media (ArrayList of LocalMedia) in the picker's result. */
    public static final String EXTRA_RESULT_SELECTION = "extra_result_media";
    /**
     * The files the picker offers, as an ArrayList of paths; without it the picker offers the
     * files of the app's external pictures directory.
     */
    public static final String EXTRA_MEDIA_PATHS = "extra_media_paths";
    public static final String EXTRA_SELECT_LIST = "selectList";
    public static final String EXTRA_CHOOSE_MODE = "extra_choose_mode";
    public static final String EXTRA_SELECTION_MODE = "extra_selection_mode";
    public static final String EXTRA_MAX_SELECT_NUM = "extra_max_select_num";
    public static final String EXTRA_MIN_SELECT_NUM = "extra_min_select_num";
    public static final String EXTRA_COMPRESS = "extra_compress";
    public static final String EXTRA_CAMERA = "extra_camera";
    public static final String EXTRA_THEME = "extra_theme";

    private PictureConfig() {
    }
}
