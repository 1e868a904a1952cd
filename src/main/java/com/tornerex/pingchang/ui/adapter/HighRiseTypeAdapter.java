/*
 * Lists HighRiseTypeBean categories as tappable names, each of which opens HighRiseMoreActivity
 * with that category's URL under the same extra key the high-rise news list uses for its load-more
 * row. A divider view is hidden on the first row and shown on all others, so dividers appear only
 * between entries. setDataList replaces the list and redraws all rows.
 */
package com.tornerex.pingchang.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.beans.HighRiseTypeBean;
import com.tornerex.pingchang.ui.activities.HighRiseMoreActivity;

import java.util.List;

public class HighRiseTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<HighRiseTypeBean> dataList;
    private Context ctx;

    public HighRiseTypeAdapter(Context ctx, List<HighRiseTypeBean> list) {
        this.ctx = ctx;
        this.dataList = list;
    }

    @Override
    public int getItemViewType(int position) {
        // All rows share one view type and one layout.
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return null != dataList ? dataList.size() : 0;
    }

    /**
     * Returns the last index of the new list, or -1 when that list is null or empty. All rows are
     * refreshed.
     */
    public int setDataList(List<HighRiseTypeBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
        return getItemCount() - 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(ctx).inflate(R.layout.item_high_rise_news_type, parent, false);
        return new TypeItemHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Binding is skipped for a null list or an out-of-range position.
        if (null != dataList && dataList.size() > position) {
            final HighRiseTypeBean data = dataList.get(position);
            TypeItemHolder h = (TypeItemHolder) holder;
            // Both branches are needed because holders are recycled: a holder first bound at
            // position 0 would otherwise keep its divider hidden when reused further down.
            if (position == 0)
                h.divider.setVisibility(View.GONE);
            else
                h.divider.setVisibility(View.VISIBLE);
            h.typeName.setText(data.getTypeName());
            // Only the name text reacts to taps; the captured final data gives the listener this
            // row's URL.
            h.typeName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ctx, HighRiseMoreActivity.class);
                    intent.putExtra("more_high_rise_news", data.getTypeUrl());
                    ctx.startActivity(intent);
                }
            });
        }
    }


    /**
     * Caches the divider and the name view found in the item layout.
     */
    static class TypeItemHolder extends RecyclerView.ViewHolder {
        CustomFontTextView typeName;
        View divider;

        public TypeItemHolder(View view) {
            super(view);
            divider = view.findViewById(R.id.type_divider);
            typeName = (CustomFontTextView) view.findViewById(R.id.news_type_txt);
        }
    }
}
