/*
 * Shows a dialog that Back and outside taps cannot close, whose body joins five string resources
 * into one text and makes the second and fourth pieces tappable spans. Each tap on a span or a
 * button goes to callBack as a Message whose what is one of the four constants. Only the two
 * buttons also dismiss the dialog. isShow follows show() and onDestroy.
 */
package com.tornerex.pingchang.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;

import com.briberen.generalibrary.ui.dialog.BaseDialogFragment;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.ui.entity.Clickable;

public class UserAgreementDiaFragment extends BaseDialogFragment implements View.OnClickListener {
    private CustomFontTextView cancel_cv;
    private CustomFontTextView sure_cv;
    private CustomFontTextView user_agreement;
    private CustomFontTextView privacy_policy;
    private CustomFontTextView content;
    /**
     * Values sent in Message.what: CANCEL and CONFIRM come from the two buttons, AGREEMENT and
     * POLICY from the two spans in the text.
     */
    public static final int CANCEL = 0;
    public static final int CONFIRM = 1;
    public static final int AGREEMENT = 2;
    public static final int POLICY = 3;

    private boolean isShow = false;



    @Override
    protected int getContentRes() {
        return R.layout.dia_fragment_user_agreement;
    }

    @Override
    protected void initViews(Dialog dialog, Bundle savedInstanceState) {
        cancel_cv = (CustomFontTextView) dialog.findViewById(R.id.dia_show_cancel);
        sure_cv = (CustomFontTextView) dialog.findViewById(R.id.dia_show_sure);
        content = (CustomFontTextView) dialog.findViewById(R.id.content);
        cancel_cv.setOnClickListener(this);
        sure_cv.setOnClickListener(this);
        // With both turned off, only the two buttons can close the dialog, and they do so only
        // when callBack is set.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        // The order of the five pieces fixes the span offsets below, because each link is found by
        // adding up the lengths of the pieces before it.
        SpannableString spannableString = new SpannableString(getContext().getResources().getString(R.string.user_content1)
                +getContext().getResources().getString(R.string.user_agreement)
                +getContext().getResources().getString(R.string.user_content2)
                +getContext().getResources().getString(R.string.privacy_policy)
                +getContext().getResources().getString(R.string.user_content3));

        // The agreement span runs from the end of user_content1 to that point plus the length of
        // user_agreement. For example, lengths 10 and 6 give offsets 10 to 16. It reports
        // AGREEMENT without dismissing, so the dialog stays open.
        spannableString.setSpan(new Clickable(getContext(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    Message message = new Message();
                    message.what = AGREEMENT;
                    callBack.onCallBackMsg(UserAgreementDiaFragment.this, message);
                }

            }
        }, true), getContext().getResources().getString(R.string.user_content1).length(),
                getContext().getResources().getString(R.string.user_content1).length()+ getContext().getResources().getString(R.string.user_agreement).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The policy span starts after user_content1, user_agreement and user_content2. With
        // lengths 10, 6 and 3 and a privacy_policy of 6, it covers 19 to 25.
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the span.
        spannableString.setSpan(new Clickable(getContext(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    Message message = new Message();
                    message.what = POLICY;
                    callBack.onCallBackMsg(UserAgreementDiaFragment.this, message);
                }

            }
        }, true),
                getContext().getResources().getString(R.string.user_content1).length()+getContext().getResources().getString(R.string.user_agreement).length()+getContext().getResources().getString(R.string.user_content2).length(),
                getContext().getResources().getString(R.string.user_content1).length()+getContext().getResources().getString(R.string.user_agreement).length()+getContext().getResources().getString(R.string.user_content2).length()+getContext().getResources().getString(R.string.privacy_policy).length() , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        content.setText(spannableString);
        // LinkMovementMethod makes the text view pass touches on to its spans. Without it, the two
        // links would not react to taps.
        content.setMovementMethod(LinkMovementMethod.getInstance());
    }


    private SpannableString getTextWithSpan(String formName, String toName, String content) {
        if (TextUtils.isEmpty(toName)) {
            return new SpannableString(formName + ":" + content);
        }
        return new SpannableString(formName + "回复" + toName + ":" + content);
    }

    @Override
    public void onClick(View v) {
        // Each button sends its code and then dismisses, but both steps sit inside the callBack
        // check, so with no callback a tap changes nothing.
        if (v == cancel_cv) {
            if (callBack != null) {
                Message message = new Message();
                message.what = CANCEL;
                callBack.onCallBackMsg(this, message);
                dismissAllowingStateLoss();
            }
        } else if (v == sure_cv) {
            if (callBack != null) {
                Message message = new Message();
                message.what = CONFIRM;
                callBack.onCallBackMsg(this, message);
                dismissAllowingStateLoss();
            }
        }
    }

    /**
     * Returns true from the show() call until onDestroy runs.
     */
    public boolean isShow() {
        return isShow;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isShow = false;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
        // The flag is set after super.show, which only commits a fragment transaction, so it turns
        // true before the dialog is attached.
        isShow = true;
    }
}
