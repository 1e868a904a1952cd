/*
 * Lists items the user has collected, read from the local database in pages of 20 ordered by
 * collectionTime, with pull-to-refresh, load-more and a button that clears them all. initView
 * counts all stored rows once into size, and each page is fetched asynchronously by
 * getCollectionList, whose callback stores the offset in currentNum and passes the rows to
 * initInfo. The refresh and load-more handlers decide the next offset from currentNum,
 * limit_number and size. Tapping a row rebuilds it as a news item and opens it.
 */
package com.tornerex.pingchang.ui.activities;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.briberen.generalibrary.db.DBUtils;
import com.briberen.generalibrary.ui.util.OnItemInternalClick;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.briberen.generalibrary.utils.DensityUtil;
import com.briberen.generalibrary.utils.ListUtils;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.base.BaseActivity;
import com.tornerex.pingchang.beans.FCollect;
import com.tornerex.pingchang.ui.adapter.MyCollectionAdapter;
import com.tornerex.pingchang.ui.util.RBaseItemDecoration;
import com.tornerex.pingchang.ui.utils.CollectionUtils;
import com.tornerex.pingchang.ui.utils.SkipUtil;
import com.tornerex.pingchang.ui.utils.TitleUtils;

import java.util.HashMap;
import java.util.List;

public class MyCollectionActivity extends BaseActivity implements View.OnClickListener, CanRefreshLayout.OnRefreshListener, CanRefreshLayout.OnLoadMoreListener {
    private MyCollectionAdapter mAdapter;

    @BindView(R.id.title_top_edit)
    protected CustomFontTextView mBtnClear;

    @BindView(R.id.can_content_view)
    protected RecyclerView mRecyclerView;

    @BindView(R.id.my_collection_no)
    protected LinearLayout no_collection;

    @BindView(R.id.collection_refresh)
    protected CanRefreshLayout refreshLayout;
    /**
     * Set once in initView from a full read of the table; later paging decisions compare offsets
     * against it.
     */
    private int size;//总长度
    /**
     * Offset of the page shown last; 0 means the list was replaced rather than appended.
     */
    private int currentNum;//当前起始长度
    private int limit_number=20;//每页个数


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new TitleUtils(this);
        initView();
    }

    @Override
    protected void initInject() {
        setContentView(R.layout.activity_my_collection);
        ButterKnife.bind(this);
    }

    private void initView() {
        mBtnClear.setText(getString(R.string.setting_clear));
        mBtnClear.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setLoadMoreEnabled(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addItemDecoration(new RBaseItemDecoration(DensityUtil.dip2px(this, 1),
                ContextCompat.getColor(this, R.color.colorItemListDivider)));
        try {
            // Every stored row is read only to count it; the clear button is hidden when there are
            // none, and a database error leaves size at 0.
            List<FCollect> all=DBUtils.getInstance().findAll(FCollect.class);
            size=all.size();
            if(size==0){
                mBtnClear.setVisibility(View.GONE);
            }else{
                mBtnClear.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        refreshLayout.autoRefresh();
    }


    private void initInfo(List<FCollect> fCollects){
        // Offset 0 replaces the list (or builds the adapter the first time); any other offset
        // appends the rows.
        if(currentNum==0){
            if(mAdapter==null){
                mAdapter=new MyCollectionAdapter(this,fCollects).setItemInternalClick(itemClick);
                mRecyclerView.setAdapter(mAdapter);
            }else{
                mAdapter.setData(fCollects);
            }
        }else{
            int pos= mAdapter.getItemCount();
            mAdapter.addDatas(fCollects);
            // The row that was last before appending is redrawn along with the new rows.
            if (pos>0)
                mAdapter.notifyItemChanged(pos-1);
        }

    }

    OnItemInternalClick itemClick = new OnItemInternalClick() {
        @Override
        public void onItemInternalClick(View itemView, View view, int position) {
            // Rebuilds the stored row as a news item and opens it with an empty map of extra
            // parameters.
            SkipUtil.skipWithNewsItem(MyCollectionActivity.this, CollectionUtils.recoveryData(mAdapter.getItem(position)), new HashMap<String, String>());
        }
    };


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_top_edit:
                clearData();
                break;
        }
    }

    private void clearData() {
        // Clears the stored collection, empties the adapter, hides the button, then reloads from
        // offset 0, which shows the empty-state view.
        CollectionUtils.getInstance().clearCollectionList();
        if (mAdapter != null) {
            mAdapter.clean();
        }
        if (mBtnClear != null) {
            mBtnClear.setVisibility(View.GONE);
        }
        onRefresh();
    }

    @Override
    public void onLoadMore() {
        if (refreshLayout.isRefreshing()){
            refreshLayout.loadMoreComplete();
        }else{
            // The next offset is requested only while it stays within size. For example, with size
            // 45 the offsets go 0, 20, 40, and then 60 > 45 stops.
            if (currentNum + limit_number <= size)
                getCollectionList(currentNum+limit_number);
            else
                refreshLayout.loadMoreComplete();
        }
    }

    @Override
    public void onRefresh() {
        currentNum=0;
        getCollectionList(currentNum);
    }

    private void getCollectionList(final int number){
        // Offset number and page size limit_number are passed to the database query, and the
        // result arrives later in findListInDB.
        DBUtils.getInstance().findPageListByColumnAsycn(FCollect.class, null, null, null, "collectionTime", number, limit_number,true, new DBUtils.DBListAsyncCallBack<FCollect>() {
            @Override
            public void findListInDB(List<FCollect> result) {
                // currentNum moves to the requested offset only when the result arrives, so the
                // next load-more builds on the last page actually fetched.
                currentNum=number;
                if(ListUtils.isListValued(result)) {
                    no_collection.setVisibility(View.GONE);
                    refreshLayout.setVisibility(View.VISIBLE);
                    // Load-more stays on only if rows remain beyond this page; for size 45 at
                    // offset 40, 60 < 45 is false, so it turns off.
                    refreshLayout.setLoadMoreEnabled(currentNum+limit_number<size?true:false);
                    initInfo(result);
                }else{
                    // An empty first page shows the empty-state view, while an empty later page
                    // changes nothing.
                    if(currentNum==0){
                    no_collection.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.GONE);
                    }
                }
            }


            @Override
            public void onEnd(String msg) {
                super.onEnd(msg);
                // Runs when the query ends, stopping whichever indicator is active.
                if (refreshLayout.isRefreshing()){
                    refreshLayout.refreshComplete();
                }
                if (refreshLayout.isLoading()){
                    refreshLayout.loadMoreComplete();
                }
            }
        });
    }
}
