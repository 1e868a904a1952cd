/*
 * Holder for a live focus item that binds a video view, a play icon, status and title text, and a
 * container whose first three children act as slots. setData sets the container's visibility from
 * the number of lives. With one live the container is hidden. With two, the first two slots show
 * and the third is INVISIBLE, so it keeps its space in the layout. With three, all slots show. Any
 * other count, or a null item, leaves the visibility from the previous bind unchanged.
 */
package com.tornerex.pingchang.ui.adapter.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briberen.ijkplaylib.widget.IjkVideoView;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.beans.LiveFocusItem;
import com.tornerex.pingchang.beans.NewsItem;

public class LiveFocusHolder extends BaseAbsHolder<NewsItem> {

    @BindView(R.id.video_view)
    protected IjkVideoView videoView;
    @BindView(R.id.iv_play)
    protected ImageView ivPlayer;
    @BindView(R.id.tv_live_status)
    protected TextView tvStatus;
    @BindView(R.id.tv_live_loop_title)
    protected TextView tvTitle;

    @BindView(R.id.ll_live_container)
    protected LinearLayout llContainer;

    protected LinearLayout llList;
    protected ImageView ivPic;


    /**
     * These slots are read in initInject. The container needs at least three children; otherwise
     * getChildAt returns null and setData throws when it sets their visibility.
     */
    private View vItem1, vItem2, vItem3;


    public LiveFocusHolder(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    protected void initInject() {
        ButterKnife.bind(this, itemView);
        // The three slots are the container's children, in order.
        vItem1 = llContainer.getChildAt(0);
        vItem2 = llContainer.getChildAt(1);
        vItem3 = llContainer.getChildAt(2);
    }

    @Override
    public void setData(NewsItem liveFocusItem) {
        if (liveFocusItem != null) {
            // getLives must not return null, because its size is read without a check.
            if (liveFocusItem.getLives().size() == 1) {
                llContainer.setVisibility(View.GONE);
            } else if (liveFocusItem.getLives().size() == 2) {
                llContainer.setVisibility(View.VISIBLE);
                vItem1.setVisibility(View.VISIBLE);
                vItem2.setVisibility(View.VISIBLE);
                vItem3.setVisibility(View.INVISIBLE);
            } else if (liveFocusItem.getLives().size() == 3) {
                llContainer.setVisibility(View.VISIBLE);
                vItem1.setVisibility(View.VISIBLE);
                vItem2.setVisibility(View.VISIBLE);
                vItem3.setVisibility(View.VISIBLE);
            }
        }
    }

    private void setViewDate(View itemView, LiveFocusItem item) {
    }

}
