package com.tornerex.pingchang.ui.adapter.holder;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jiongbull.jlog.JLog;
import com.briberen.generalibrary.utils.ListUtils;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.beans.FProgramme;
import com.tornerex.pingchang.ui.adapter.AnchorRecomAdapter;
import com.tornerex.pingchang.ui.util.IListShowData;

import java.util.ArrayList;
import java.util.List;

/**
 * One holder shows all recommended programmes as a two-column grid.
 */
public class AnchorRecommenHolder extends BaseAnchorHolder<FProgramme> {
    @BindView(R.id.item_anchor_recommen_list)
    protected RecyclerView recommenList;
    private GridLayoutManager manager;
    private AnchorRecomAdapter adapter;
    private List<FProgramme> recomList=null;
    private  int lastRecommendPos=0;

    /**
     * Copies every entry of list with getDataViewType() == 0, in order, and records the index of
     * the last one in lastRecommendPos. Example: types [0, 0, 1, 0] give three items and
     * lastRecommendPos 3. If nothing matches, lastRecommendPos stays 0. Matching entries must be
     * FProgramme, or the cast throws.
     */
    public AnchorRecommenHolder(Context context, View itemView, List<IListShowData> list) {
        super(context, itemView);
         recomList = new ArrayList<>();
        if(ListUtils.isListValued(recomList)){
            recomList.clear();
        }
         for(int i = 0;i<list.size();i++){
             if(list.get(i).getDataViewType()==0) {
                // 记录最后一个推荐资源的位置
                 lastRecommendPos = i;
                 recomList.add((FProgramme) list.get(i));
             }
         }
    }

    @Override
    protected void initInject() {
        ButterKnife.bind(this,itemView);
    }

    @Override
    public void setData(FProgramme fProgramme) {
        // Only the holder bound at position lastRecommendPos fills the grid; other positions leave
        // it untouched. The fProgramme argument is not used; the content always comes from
        // recomList.
        if(lastRecommendPos == getAdapterPosition()) {
            JLog.e("====relist==" + recomList.size());
            // A new layout manager is set on every matching bind, while the adapter is created
            // once and then only refreshed.
            manager = new GridLayoutManager(context, 2);
            recommenList.setItemAnimator(new DefaultItemAnimator());
            recommenList.setLayoutManager(manager);
            if (adapter == null) {
                adapter = new AnchorRecomAdapter(context, recomList);
                recommenList.setAdapter(adapter);
            } else {
                adapter.setData(recomList);
            }
        }
    }

}
