/*
 * Shows a radio list of LiveAdvanceInfo names, checks the one whose name equals the stored current
 * name, reports a newly checked item to the listener, and closes when an item is clicked. The
 * data, the selected name and the listener are set on fields before showing; initViews reads them
 * once when it builds the rows. A null or empty list makes the dialog dismiss itself at once.
 */
package com.tornerex.pingchang.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.briberen.generalibrary.ui.dialog.BaseDialogFragment;
import com.briberen.generalibrary.utils.ListUtils;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.beans.LiveAdvanceInfo;

import java.util.ArrayList;

public class ChannelDiaFragment extends BaseDialogFragment {
    private RadioGroup group;
    private ArrayList<LiveAdvanceInfo> liveAdvanceInfos;
    private LayoutInflater inflater;
    private OnSelectedListener listener;
    private String currentName;

    public void setOnSelectedListener(OnSelectedListener listener) {
        this.listener = listener;
    }

    @Override protected int getContentRes() {
        return R.layout.dia_channel_fragment;
    }

    public void setDatas(ArrayList<LiveAdvanceInfo> datas) {
        this.liveAdvanceInfos = datas;
    }

    public void setSelectedData(String data) {
        currentName = data;
    }

    @Override protected void initViews(final Dialog dialog, Bundle savedInstanceState) {
        // Nothing to choose from, so the dialog closes instead of showing an empty group.
        if (!ListUtils.isListValued(liveAdvanceInfos)) {
            dismissAllowingStateLoss();
            return;
        }
        group = (RadioGroup)dialog.findViewById(R.id.dia_channel_choice_rg);
        inflater = LayoutInflater.from(getActivity());
        for (final LiveAdvanceInfo info : liveAdvanceInfos) {

            View v = inflater.inflate(R.layout.item_dia_choice, null);
            RadioButton button = (RadioButton) v.findViewById(R.id.dia_chocie_rb);
            // Matching is by name, so each info needs a non-null name; a null currentName checks
            // no row.
            if (info.getName().equals(currentName)) {
                button.setChecked(true);
            } else {button.setChecked(false);
            }
            button.setText(info.getName());
            // Registered after the initial setChecked call, so preselecting the current row does
            // not notify the listener.
            button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked && listener != null) {
                        listener.onSelected(info);
                    }
                }
            });
            // Any click closes the dialog, including a click on the row that was already checked;
            // the check-change callback has already run by then.
            button.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    if(dialog.isShowing()){
                        dialog.dismiss();
                    }
                }
            });
            group.addView(v);
        }
    }

    public interface OnSelectedListener {
         void onSelected(LiveAdvanceInfo info);
    }
}
