/*
 * Shows a title and up to six protocol paragraphs in one dialog, closed by its confirm text. The
 * texts come from the fragment arguments under the keys "1" through "6" and "title", and initViews
 * reads them once the views are found. Each setter writes its text and makes its view visible.
 */
package com.tornerex.pingchang.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.briberen.generalibrary.ui.dialog.BaseDialogFragment;
import com.tornerex.pingchang.R;

public class ProtocolFragment extends BaseDialogFragment implements View.OnClickListener {
    TextView tv_sure;
    private TextView tv_protocol_1;
    private TextView tv_protocol_2;
    private TextView tv_protocol_3;
    private TextView tv_protocol_4;
    private TextView tv_protocol_5;
    private TextView tv_protocol_6;
    private TextView   tv_title;

    @Override
    protected int getContentRes() {
        return R.layout.dia_protocol_fragment;
    }

    @Override
    protected void initViews(Dialog dialog, Bundle savedInstanceState) {
        tv_sure = (TextView) dialog.findViewById(R.id.tv_sure);
        tv_sure.setOnClickListener(this);

        tv_protocol_1 = (TextView) dialog.findViewById(R.id.tv_protocol_1);
        tv_protocol_2 = (TextView) dialog.findViewById(R.id.tv_protocol_2);
        tv_protocol_3 = (TextView) dialog.findViewById(R.id.tv_protocol_3);
        tv_protocol_4 = (TextView) dialog.findViewById(R.id.tv_protocol_4);
        tv_protocol_5 = (TextView) dialog.findViewById(R.id.tv_protocol_5);
        tv_protocol_6 = (TextView) dialog.findViewById(R.id.tv_protocol_6);
        tv_title = (TextView) dialog.findViewById(R.id.tv_title);

        // Without arguments no setter runs, so the views keep the state the layout gives them. A
        // key missing from the bundle yields null, and its setter still makes that view visible
        // with empty text.
        if (getArguments() != null) {
            setTv_protocol_1(getArguments().getString("1"));
            setTv_protocol_2(getArguments().getString("2"));
            setTv_protocol_3(getArguments().getString("3"));
            setTv_protocol_4(getArguments().getString("4"));
            setTv_protocol_5(getArguments().getString("5"));
            setTv_protocol_6(getArguments().getString("6"));
            setTitle(getArguments().getString("title"));
        }
    }


    @Override
    public void onClick(View v) {
        // Only the confirm text has a listener, so it is the only view in this dialog that
        // dismisses it.
        if (v == tv_sure) {
            dismissAllowingStateLoss();
        }
    }


    /**
     * Each of these setters does nothing until initViews has found its view, and text passed
     * earlier is dropped. Passing texts through the arguments is the path that reaches the views
     * once they are built.
     */
    public void setTv_protocol_1(String s) {
        if (tv_protocol_1 != null) {
            tv_protocol_1.setText(s);
            tv_protocol_1.setVisibility(View.VISIBLE);
        }
    }

    public void setTv_protocol_2(String s) {
        if (tv_protocol_2 != null) {
            tv_protocol_2.setText(s);
            tv_protocol_2.setVisibility(View.VISIBLE);
        }
    }

    public void setTv_protocol_3(String s) {
        if (tv_protocol_3 != null) {
            tv_protocol_3.setText(s);
            tv_protocol_3.setVisibility(View.VISIBLE);
        }
    }

    public void setTv_protocol_4(String s) {
        if (tv_protocol_4 != null) {
            tv_protocol_4.setText(s);
            tv_protocol_4.setVisibility(View.VISIBLE);
        }
    }

    public void setTv_protocol_5(String s) {
        if (tv_protocol_5 != null) {
            tv_protocol_5.setText(s);
            tv_protocol_5.setVisibility(View.VISIBLE);
        }
    }

    public void setTv_protocol_6(String s) {
        if (tv_protocol_6 != null) {
            tv_protocol_6.setText(s);
            tv_protocol_6.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Follows the same null-check rule as the paragraph setters. It writes only the tv_title view,
     * not the dialog window's title.
     */
    public void setTitle(String s) {
        if (tv_title != null) {
            tv_title.setText(s);
            tv_title.setVisibility(View.VISIBLE);
        }
    }
}
