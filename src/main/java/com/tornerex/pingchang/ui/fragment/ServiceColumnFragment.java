/*
 * Shows one column's service items in a four-wide grid and passes taps on them up through an
 * OnServiceUsedListener that the owner sets. Data can arrive through setServiceList before or
 * after the view exists. It is kept in serviceList and given to the adapter either when the grid
 * is built in onCreateView, or at once if the adapter already exists.
 */
package com.tornerex.pingchang.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briberen.generalibrary.utils.ListUtils;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.beans.ServiceDataBean;
import com.tornerex.pingchang.ui.adapter.ServiceRecentlyUsedServiceAdapter;

import java.util.ArrayList;
import java.util.List;

public class ServiceColumnFragment extends ColumnBaseFragment implements ServiceRecentlyUsedServiceAdapter.OnServiceItemClickListener {
    @BindView(R.id.service_list)
    protected RecyclerView recyclerView;

    private ServiceRecentlyUsedServiceAdapter adapter;

    /**
     * Copy owned by this fragment; it stays null until setServiceList gets a non-empty list, so
     * the grid may first be given null.
     */
    private List<ServiceDataBean> serviceList;//展示的数据源

    public ServiceColumnFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_service_pager, container, false);
        // Binding must come before initRecentlyView, which uses recyclerView.
        ButterKnife.bind(this, view);
        initRecentlyView();
        return view;
    }

    /**
     * 初始化最近服务列表
     */
    private void initRecentlyView() {
        GridLayoutManager mgr = new GridLayoutManager(getContext(), 4);
        recyclerView.setLayoutManager(mgr);
        adapter = new ServiceRecentlyUsedServiceAdapter();
        adapter.setServiceItemClickListener(this);
        recyclerView.setAdapter(adapter);
        adapter.setData(serviceList);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Assigned before the super call, so any use of it inside the base onActivityCreated
        // already sees false.
        isCoverStatusColor = false;
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * 设置要展示的数据
     *
     * @param list
     */
    public void setServiceList(List<ServiceDataBean> list) {
        // A null or empty list is ignored, leaving the earlier items on screen.
        if (ListUtils.isListValued(list)) {
            // The existing list is cleared and reused, so new items replace the old ones rather
            // than being appended.
            if (serviceList != null) {
                serviceList.clear();
            } else {
                serviceList = new ArrayList<>();
            }
            serviceList.addAll(list);
            // Before onCreateView the adapter is still null; the data then waits in serviceList
            // for initRecentlyView.
            if (adapter != null)
                adapter.setData(serviceList);
        }
    }

    /**
     * 该实现方法已交给父Fragment处理
     *
     * @param item
     */
    @Override
    public void onServiceItemClick(ServiceDataBean item) {
        //该方法交给父Fragment处理
        if (serviceUsedListener != null)
            serviceUsedListener.onUsedService(item);
    }

    /**
     * Set by the owner; while it is null, taps on items are dropped.
     */
    private OnServiceUsedListener serviceUsedListener;

    public void setServiceUsedListener(OnServiceUsedListener serviceUsedListener) {
        this.serviceUsedListener = serviceUsedListener;
    }

    public interface OnServiceUsedListener {
        void onUsedService(ServiceDataBean item);
    }
}
