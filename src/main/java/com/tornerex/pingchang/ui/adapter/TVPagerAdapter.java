/*
 * Builds the TV section's tabs as fragments, choosing the fragment class from each TvItem's type,
 * and supplies a tab view with the item's title and icon. Each fragment it creates is also kept in
 * fragmentList, and since destroyItem does nothing, the pager never detaches them itself; clear()
 * is the only place that removes them from the FragmentManager. setData fills the list only while
 * it is still empty, so the tab set is fixed once it has loaded.
 */
package com.tornerex.pingchang.ui.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tornerex.pingchang.R;
import com.tornerex.pingchang.beans.TvItem;
import com.tornerex.pingchang.ui.fragment.ColumnBaseFragment;
import com.tornerex.pingchang.ui.fragment.ProgramBackFragment;
import com.tornerex.pingchang.ui.fragment.RadioFragment;
import com.tornerex.pingchang.ui.fragment.TvChannelFragment;
import com.tornerex.pingchang.ui.fragment.TvFragment;
import com.tornerex.pingchang.ui.fragment.TvPageFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * tv tab适配器
 */

public class TVPagerAdapter extends FragmentPagerAdapter {

    /**
     *  TV子模块类型
     */
    //电视直播，广播直播
    public static final int TYPE_TV=1;
    //视频点播
    public static final int TYPE_VIDEO=2;
    //电视回放
    public static final int TYPE_BACK=3;

    //数据
    private List<TvItem> dataList=new ArrayList<>();
    /**
     * Grows by one on each getItem call; clear() removes these fragments from the FragmentManager
     * but leaves the list itself unchanged.
     */
    private List<ColumnBaseFragment> fragmentList=new ArrayList<>();

    //上下文
    private Context context;
    //父fragment
    private TvFragment parentFragment;
    //fragment管理类
    private FragmentTransaction mCurTransaction;
    /**
     * Kept so that clear() can open its own transaction, separate from the base adapter's.
     */
    private FragmentManager fm;

    public TVPagerAdapter(Context context, TvFragment parentFragment, FragmentManager fm, List<TvItem> list) {
        super(fm);
        this.fm = fm;
        // A null or empty list leaves dataList empty, so setData can still fill it later.
        if (null != list && list.size() > 0) {
            dataList.clear();
            dataList.addAll(list);
        }
        this.parentFragment=parentFragment;
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        ColumnBaseFragment fragment;
        // Type 3 gives playback of past programmes with the item's url, type 1 a TvPageFragment,
        // type 2 a RadioFragment, and any other value a TvChannelFragment; all of them except the
        // TvPageFragment also receive parentFragment.
        switch (dataList.get(position).getType()){
            case TYPE_BACK:
                fragment=new ProgramBackFragment();
                ((ProgramBackFragment)fragment).setQuestUrl(dataList.get(position).getUrl());
                ((ProgramBackFragment)fragment).setParentFragment(parentFragment);
                break;
            case TYPE_TV:
                // One tab per channel with the day's programmes; choosing a tab plays its channel.
                fragment=new TvPageFragment();
                ((TvPageFragment)fragment).setData(dataList.get(position).getChannel());
                break;
            case TYPE_VIDEO:
                fragment=new RadioFragment();
                ((RadioFragment)fragment).setData(dataList.get(position).getChannel());
                ((RadioFragment)fragment).setParentFragment(parentFragment);
                break;
            default:
                fragment = new TvChannelFragment();
                ((TvChannelFragment) fragment).setData(dataList.get(position).getChannel());
                ((TvChannelFragment) fragment).setParentFragment(parentFragment);
                break;
        }
        // The fragment learns its own page index, and the list keeps a reference so that clear()
        // can remove it later.
        fragment.setIndexInViewPager(position);
        fragmentList.add(fragment);
        return fragment;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    /**
     * 设置tabLayout 视图
     * @param position
     * @return
     */
    public View getTabView(int position){
        // Inflated without a parent, so the root layout_ attributes of tab_item are not applied
        // until whoever adds the view sets its params.
        View view= LayoutInflater.from(context).inflate(R.layout.tab_item,null);
        ImageView iv= (ImageView) view.findViewById(R.id.tab_img);
        TextView tv= (TextView) view.findViewById(R.id.tab_text);
        tv.setText(dataList.get(position).getTitle());
        // The item's normal image is a drawable resource id, looked up through the context's
        // resources.
        iv.setImageDrawable(context.getResources().getDrawable(dataList.get(position).getNormalImg()));
        return view;
    }

    /**
     * 更新数据
     * @param data
     */
    public void setData(List<TvItem> data){
        // Ignores new data once dataList holds items; e.g. a second call with three tabs after the
        // first load changes nothing and sends no notification.
        if((dataList==null || dataList.size()==0) && null != data && data.size() > 0){
            dataList.clear();
            dataList.addAll(data);
            notifyDataSetChanged();
        }
    }


    public void clear(ViewGroup container) {
        // Reuses a pending transaction if there is one; otherwise it starts a new one.
        if (mCurTransaction == null) {
            mCurTransaction = fm.beginTransaction();
        }
        for (int i = 0; i < fragmentList.size(); i++) {
            Fragment fragment = fragmentList.get(i);
            if (fragment != null) {
                mCurTransaction.remove(fragment);
            }
        }
        // Commits at once, even after state has been saved, so the fragments are gone by the time
        // this returns.
        mCurTransaction.commitNowAllowingStateLoss();
        //已提交的事务不能再次使用
        mCurTransaction = null;
    }

    /**
     * Because this skips the base adapter's detach, pages that move out of range stay added to the
     * FragmentManager until clear() runs.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        //不销毁Fragment，保留页面缓存
    }
}
