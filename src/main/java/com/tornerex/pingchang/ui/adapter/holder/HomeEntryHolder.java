/*
 * Row of five home page shortcut images. A click on any of them becomes an entry number from 1 to
 * 5 and goes to an OnEntryClickListener, which is supplied at construction or later through the
 * setter. ButterKnife binds the images and routes their clicks to onClick. setData ignores its
 * argument, so the row looks the same for every item.
 */
package com.tornerex.pingchang.ui.adapter.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tornerex.pingchang.R;
import com.tornerex.pingchang.beans.HomeListItem;

public class HomeEntryHolder extends BaseAbsHolder<HomeListItem> {

    @BindView(R.id.livelihood_demands)
    protected ImageView livelihoodDemands;
    @BindView(R.id.report_prize)
    protected ImageView reportPrize;
    @BindView(R.id.important_publicity)
    protected ImageView importantPublicity;
    @BindView(R.id.sign_everyday)
    protected ImageView signEveryday;
    @BindView(R.id.weiyuan_today)
    protected ImageView weiyuanToday;

    private HomeListItem homeListItem;

    /**
     * Receives the number of the tapped image, from 1 to 5 in the order the ids are checked in
     * onClick.
     */
    public interface OnEntryClickListener{
        public void OnEntryClick(int position);
    }

    private OnEntryClickListener entryClickListener;


    public HomeEntryHolder(Context context, View itemView, OnEntryClickListener listener) {
        super(context, itemView);
        entryClickListener = listener;
    }

    @Override
    public void setData(HomeListItem newsItem) {
    }

    @Override
    protected void initInject() {
        ButterKnife.bind(this, itemView);
    }

    /**
     * Clicks are dropped while no listener is set, and an id outside the five sends nothing.
     */
    @OnClick({R.id.livelihood_demands,R.id.report_prize,R.id.important_publicity,R.id.sign_everyday,R.id.weiyuan_today})
    public void onClick(View view){
        if (entryClickListener != null){
            if (view.getId() == R.id.livelihood_demands){
                entryClickListener.OnEntryClick(1);
            }else if (view.getId() == R.id.report_prize){
                entryClickListener.OnEntryClick(2);
            }else if (view.getId() == R.id.important_publicity){
                entryClickListener.OnEntryClick(3);
            }else if (view.getId() == R.id.sign_everyday){
                entryClickListener.OnEntryClick(4);
            }else if (view.getId() == R.id.weiyuan_today){
                entryClickListener.OnEntryClick(5);
            }
        }
    }

    /**
     * Replaces the listener given to the constructor; passing null turns the clicks off.
     */
    public void setEntryClickListener(OnEntryClickListener entryClickListener) {
        this.entryClickListener = entryClickListener;
    }
}
