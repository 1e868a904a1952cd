/*
 * A LinearLayout that inflates a layout holding a FadingRecyclerView, sizes that list from the
 * screen, and feeds it through BarrageListAdapter. The list starts with ten blank rows.
 * lastPosition records the last visible row whenever the scroll state changes. addData uses
 * lastPosition to decide whether to follow new messages to the bottom. If inflation fails,
 * recyclerView and adapter stay null, and the public methods then do nothing.
 */
package com.shuyu.gsyvideoplayer.widget;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.briberen.ijkplaylib.R;

import java.util.ArrayList;
import java.util.List;

public class BarrageListView extends LinearLayout {
    private FadingRecyclerView recyclerView;
    private BarrageListAdapter adapter;
    /**
     * The index of the last visible row as last recorded; it is compared with the item count in
     * addData.
     */
    private long lastPosition = 0;

    public BarrageListView(Context context) {
        super(context);
        initInflate(context);
    }

    public BarrageListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initInflate(context);
    }

    public BarrageListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initInflate(context);
    }



    /**
     * Called from every constructor, so the list, its size and its adapter are set up before any
     * other method runs.
     */
    protected void initInflate(Context context) {
        try {
            LayoutInflater.from(context).inflate(R.layout.barrage_list, this);
            recyclerView = (FadingRecyclerView) findViewById(R.id.barrage_list);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            DisplayMetrics dm = getResources().getDisplayMetrics();
            int screenHeight = dm.heightPixels;
            int screenWidth = dm.widthPixels;
            ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
            // Portrait 1080x1920 gives a list 720 wide and 768 high; landscape 1920x1080 gives 960
            // by 540.
            if(screenHeight > screenWidth){
                layoutParams.height = screenHeight * 2/5 ;
                layoutParams.width = screenWidth * 2/3;
            }else {
                layoutParams.width = screenWidth/2;
                layoutParams.height = screenHeight/2;
            }
            recyclerView.setLayoutParams(layoutParams);
            // Blank entries render as empty rows without background; the adapter removes one from
            // the front for each message added.
            final List<String> barrages = new ArrayList<>();
            barrages.add("");
            barrages.add("");
            barrages.add("");
            barrages.add("");
            barrages.add("");
            barrages.add("");
            barrages.add("");
            barrages.add("");
            barrages.add("");
            barrages.add("");
            // Starts at 9, the last seeded row, so the first messages count as near the bottom and
            // get scrolled to.
            lastPosition = barrages.size() - 1;
            adapter = new BarrageListAdapter(context,barrages);
            recyclerView.setAdapter(adapter);
            // Any change of scroll state, including the end of a user drag, refreshes
            // lastPosition.
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    if (recyclerView.getLayoutManager() != null) {
                        getPositionAndOffset();
                    }

                }
            });
        } catch (InflateException e) {
            e.printStackTrace();
        }
    }

    // 从LayoutManager中获取最后一个可见条目的位置并记录下来
    private void getPositionAndOffset() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // With no laid-out child there is nothing visible, so lastPosition keeps its previous
        // value.
        View topView = layoutManager.getChildAt(0); //获取可视的第一个view
        if (topView != null) {
            lastPosition = layoutManager.findLastVisibleItemPosition();
        }
    }

    public void showRecycler(){
        if(recyclerView != null){
            recyclerView.setVisibility(VISIBLE);
        }
    }

    public void hideRecycler(){
        if(recyclerView != null){
            recyclerView.setVisibility(GONE);
        }
    }

    public void clearAllMsg(){
        if(adapter != null){
            adapter.clearData();
        }
    }


    public void addData(String str){
        if(adapter != null){
            adapter.addMessage(str);
            // Counts after addMessage, which may have dropped a blank row. For example, with 12
            // items and lastPosition 9, the gap of 3 is under 5, so the list scrolls to 11. With
            // lastPosition 4 the gap is 8, and the view stays where the user scrolled.
            if((adapter.getItemCount() - lastPosition < 5)){
                // Updated here so the next addData sees the new tail without waiting for a scroll
                // callback.
                lastPosition =  adapter.getItemCount()-1;
                recyclerView.scrollToPosition(adapter.getItemCount()-1);
            }
        }
    }
}
