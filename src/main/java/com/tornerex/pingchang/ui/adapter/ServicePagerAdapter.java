/*
 * Feeds a ViewPager with one ServiceColumnFragment per ServiceBean, titled by the bean's service
 * name. getItem builds each fragment new, with that bean's service data, the shared listener and
 * its page index. A weak reference to each fragment is kept by position. The list must not be
 * null, since getCount and getPageTitle read it directly.
 */
package com.tornerex.pingchang.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;

import com.tornerex.pingchang.beans.ServiceBean;
import com.tornerex.pingchang.ui.fragment.ServiceColumnFragment;

import java.lang.ref.WeakReference;
import java.util.List;

public class ServicePagerAdapter extends FragmentStatePagerAdapter {

    private List<ServiceBean> serviceTypeList;

    private ServiceColumnFragment.OnServiceUsedListener listener;

    /**
     * Weak references let a fragment be collected once the pager drops it; the entry for a
     * position is overwritten whenever getItem rebuilds that page.
     */
    private SparseArray<WeakReference<ServiceColumnFragment>> fragmentWeaks ;

    public ServicePagerAdapter(FragmentManager fm, List<ServiceBean> list, ServiceColumnFragment.OnServiceUsedListener listener) {
        super(fm);
        this.listener = listener;
        this.serviceTypeList = list;
        fragmentWeaks = new SparseArray<>();
    }

    /**
     * notifyDataSetChanged recreates the pages that already exist, because getItemPosition
     * returns POSITION_NONE instead of FragmentStatePagerAdapter's default POSITION_UNCHANGED.
     */
    public void setServiceTypeList(List<ServiceBean> list) {
        this.serviceTypeList = list;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment is made on each call, so pages rebuilt after setServiceTypeList pick up
        // the new list's data.
        ServiceColumnFragment fragment = new ServiceColumnFragment();
        fragment.setServiceList(serviceTypeList.get(position).getServiceData());
        fragment.setServiceUsedListener(listener);
        fragment.setIndexInViewPager(position);
        fragmentWeaks.put(position, new WeakReference<>(fragment));
        return fragment;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return serviceTypeList.get(position).getServiceName();
    }

    @Override
    public int getCount() {
        return serviceTypeList.size();
    }

}
