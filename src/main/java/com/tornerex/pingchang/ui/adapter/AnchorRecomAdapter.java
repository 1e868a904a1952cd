/*
 * Shows FProgramme items in rows inflated from item_anchor_recommen_data, one AnchorReDataHolder
 * per row, with no click listener set on the holders and all binding left to the base adapter.
 */
package com.tornerex.pingchang.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briberen.generalibrary.ui.adapter.BaseHolderAbsAdapter;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.beans.FProgramme;
import com.tornerex.pingchang.ui.adapter.holder.AnchorReDataHolder;

import java.util.List;

public class AnchorRecomAdapter extends BaseHolderAbsAdapter<FProgramme, AnchorReDataHolder> {
    public AnchorRecomAdapter(Context context, List<FProgramme> datas) {
        super(context, datas);
    }

    @Override
    public AnchorReDataHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_anchor_recommen_data, parent, false);

        return new AnchorReDataHolder(context, view);
    }
}
