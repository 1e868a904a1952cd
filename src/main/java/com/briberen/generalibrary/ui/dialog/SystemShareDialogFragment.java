/*
 * Dialog offering up to three system-share choices (text, one picture and several pictures), each
 * a button followed by a divider. The base class calls initViews while building the dialog;
 * initViews finds the views and wires the clicks to OnViewClick. onResume then shows or hides the
 * title and hides the buttons that mType does not allow. The chained setters only store values, so
 * they must run before the dialog resumes to take effect. Because this code only ever hides
 * buttons, switching later to a wider type never brings them back.
 */
package com.briberen.generalibrary.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.briberen.generalibrary.R;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;

/**
 * 系统分享选择框
 * <p>
 * 可按分享类型配置显示的选项
 */
public class SystemShareDialogFragment extends BaseDialogFragment {

    private OnViewClick onViewClick;

    /**
     * Index of the tapped button, as passed to OnViewClick.
     */
    public static final int VIEW_ITEM_TEXT = 0;
    public static final int VIEW_ITEM_PIC = 1;
    public static final int VIEW_ITEM_PICS = 2;

    /**
     * Selects which buttons stay visible: for example, SHARE_TYPE_TEXT_AND_PIC hides only the
     * several-pictures button and its divider.
     */
    public static final int SHARE_TYPE_TEXT = VIEW_ITEM_TEXT;
    public static final int SHARE_TYPE_TEXT_AND_PIC = 1;
    public static final int SHARE_TYPE_TEXT_AND_PICS = 2;
    public static final int SHARE_TYPE_PIC = 3;
    public static final int SHARE_TYPE_PICS = 4;
    public static final int SHARE_TYPE_ALL = 5;

    private String mTitleStr;
    /**
     * The default keeps all three buttons visible.
     */
    private int mType = SHARE_TYPE_ALL;

    private CustomFontTextView mTvTitle;
    private CustomFontTextView mBtnTextSharing;
    private View mDvTextSharing;
    private CustomFontTextView mBtnPicSharing;
    private View mDvPicSharing;
    private CustomFontTextView mBtnPicsSharing;
    private View mDvPicsSharing;

    @Override
    protected int getContentRes() {
        return R.layout.fragment_system_share_dialog;
    }

    @Override
    protected void initViews(Dialog dialog, Bundle savedInstanceState) {
        mTvTitle = (CustomFontTextView) dialog.findViewById(R.id.system_share_tv_title);
        mBtnTextSharing = (CustomFontTextView) dialog.findViewById(R.id.system_share_btn_text_sharing);
        mBtnPicSharing = (CustomFontTextView) dialog.findViewById(R.id.system_share_btn_pic_sharing);
        mBtnPicsSharing = (CustomFontTextView) dialog.findViewById(R.id.system_share_btn_pics_sharing);

        mDvTextSharing = dialog.findViewById(R.id.system_share_dv_text_sharing);
        mDvPicSharing = dialog.findViewById(R.id.system_share_dv_pic_sharing);
        mDvPicsSharing = dialog.findViewById(R.id.system_share_dv_pics_sharing);

        mBtnTextSharing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener the dialog always closes; otherwise the listener's return value
                // decides. All three buttons pass 0 as the shareType argument.
                if (onViewClick == null || onViewClick.onViewClick(view, VIEW_ITEM_TEXT, 0))
                    dismiss();
            }
        });

        mBtnPicSharing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onViewClick == null || onViewClick.onViewClick(view, VIEW_ITEM_PIC, 0))
                    dismiss();
            }
        });

        mBtnPicsSharing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onViewClick == null || onViewClick.onViewClick(view, VIEW_ITEM_PICS, 0))
                    dismiss();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // A null or empty title hides the title view rather than leaving blank space.
        if (TextUtils.isEmpty(mTitleStr)) {
            mTvTitle.setVisibility(View.GONE);
        } else {
            mTvTitle.setVisibility(View.VISIBLE);
            mTvTitle.setText(mTitleStr);
        }


        // A value outside 0 to 5 matches no case and leaves the layout's own visibility unchanged.
        switch (mType) {
            case SHARE_TYPE_TEXT:
                mBtnPicSharing.setVisibility(View.GONE);
                mDvPicSharing.setVisibility(View.GONE);
                mBtnPicsSharing.setVisibility(View.GONE);
                mDvPicsSharing.setVisibility(View.GONE);
                break;
            case SHARE_TYPE_TEXT_AND_PIC:
                mBtnPicsSharing.setVisibility(View.GONE);
                mDvPicsSharing.setVisibility(View.GONE);
                break;
            case SHARE_TYPE_TEXT_AND_PICS:
                mBtnPicSharing.setVisibility(View.GONE);
                mDvPicSharing.setVisibility(View.GONE);
                break;
            case SHARE_TYPE_PIC:
                mBtnTextSharing.setVisibility(View.GONE);
                mDvTextSharing.setVisibility(View.GONE);
                mBtnPicsSharing.setVisibility(View.GONE);
                mDvPicsSharing.setVisibility(View.GONE);
                break;
            case SHARE_TYPE_PICS:
                mBtnTextSharing.setVisibility(View.GONE);
                mDvTextSharing.setVisibility(View.GONE);
                mBtnPicSharing.setVisibility(View.GONE);
                mDvPicSharing.setVisibility(View.GONE);
                break;
            case SHARE_TYPE_ALL:
                break;
        }
    }

    public SystemShareDialogFragment setShareType(int type) {
        // Read only in onResume, so it must be set before the dialog is shown.
        mType = type;
        return this;
    }

    public SystemShareDialogFragment setTitleStr(String title) {
        // Also read in onResume; null or empty hides the title.
        mTitleStr = title;
        return this;
    }

    public SystemShareDialogFragment setOnViewClick(OnViewClick onViewClick) {
        this.onViewClick = onViewClick;
        return this;
    }

    /**
     * Return true to have the dialog dismissed after the click.
     */
    public interface OnViewClick {
        boolean onViewClick(View view, int itemIndex, int shareType);
    }
}
