/*
 * Shows a paged list of galleries with pull-to-refresh and load-more, opening GalleryActivity for
 * a tapped item. Refresh and load-more both call getChannelList, which fetches page mPageNo from
 * channelUrl. initData replaces the adapter's data for page 0, appends it otherwise, and then
 * advances mPageNo. mIsLoading blocks overlapping requests and is cleared in onNetFinish, which
 * also enables load-more while mPageNo is below mPageAll.
 */
package com.tornerex.pingchang.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.jiongbull.jlog.JLog;
import com.briberen.generalibrary.ui.util.OnItemInternalClick;
import com.briberen.generalibrary.utils.ListUtils;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.beans.GalleryBean;
import com.tornerex.pingchang.http.AbsListNetCallback;
import com.tornerex.pingchang.http.NetUtils;
import com.tornerex.pingchang.ui.activities.GalleryActivity;
import com.tornerex.pingchang.ui.adapter.GalleryAdapter;
import com.tornerex.pingchang.utils.ListTypeUtils;

import java.util.List;

public class GalleryFragment extends  ColumnBaseFragment implements CanRefreshLayout.OnRefreshListener
, CanRefreshLayout.OnLoadMoreListener{

	@BindView(R.id.can_content_view)
	protected RecyclerView recyclerView;

	@BindView(R.id.common_refresh)
	protected CanRefreshLayout refreshLayout;

	private GalleryAdapter adapter;

	/**
	 * Next page to request, starting at 0; it is incremented only after a non-empty page is shown.
	 */
	private int mPageNo = 0;
	/**
	 * Total page count, read once from the first non-empty response and kept across refreshes;
	 * while it is 0, load-more is turned off after each load.
	 */
	private int mPageAll = 0;
	/**
	 * Prevents a second request while one is pending; cleared by onNetFinish or by the empty-URL
	 * path.
	 */
	private boolean mIsLoading = false;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_gallery, container, false);
		ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void onLoadMore() {
		// Load-more keeps mPageNo, so it requests the page after the last one shown.
		if (!mIsLoading){
			mIsLoading = true;
			getChannelList();
		}
	}

	@Override
	public void onRefresh() {
		if (!mIsLoading){
			// Refresh goes back to page 0 so initData replaces the list instead of appending to
			// it.
			mPageNo = 0;
			mIsLoading = true;
			getChannelList();
		}
	}

	@Override
	protected void initViews(View view, @Nullable Bundle savedInstanceState) {
		LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setItemAnimator(new DefaultItemAnimator());
		refreshLayout.setOnRefreshListener(this);
		refreshLayout.setOnLoadMoreListener(this);
		refreshLayout.setLoadMoreEnabled(true);
		refreshLayout.autoRefresh();
	}

	private synchronized void onNetFinish() {
		mIsLoading = false;
		refreshLayout.refreshComplete();
		refreshLayout.loadMoreComplete();

		// With mPageAll 3, mPageNo is 2 after pages 0 and 1 and load-more stays on; after page 2
		// it is 3 and load-more is turned off.
		refreshLayout.setLoadMoreEnabled(mPageNo < mPageAll);
	}

	public void getChannelList() {
		if (TextUtils.isEmpty(channelUrl)) {
			toast("数据错误");
			JLog.e("int " + getClass().getSimpleName() + " url wrong ::" + channelUrl);
			// Both indicators are stopped because this path can be reached from refresh or
			// load-more, and no callback will run.
			mIsLoading = false;
			refreshLayout.refreshComplete();
			refreshLayout.loadMoreComplete();
			return;
		}
		NetUtils.getNetAdapter().getGalleryArray(getOwnerName(), channelUrl, mPageNo, new AbsListNetCallback<GalleryBean>(
				ListTypeUtils.FocusColums()) {
			@Override
			public void onSuc(List<GalleryBean> galleries) {
				// An empty page is handled as an error: nothing is shown and mPageNo does not
				// advance.
				if (!ListUtils.isListValued(galleries)) {
					onError(null, null);
					return;
				}
				if (mPageAll == 0){
					mPageAll = getPageResponse().getData().getPageAll();
				}

				initData(galleries);
			}

			@Override
			public void onError(Throwable ex, String errorMsg) {
				refreshLayout.refreshComplete();
			}

			@Override
			public void onEnd() {
				super.onEnd();
				// onNetFinish clears mIsLoading here, so a new request is allowed only after this
				// one ends.
				onNetFinish();
			}
		});

	}

	private void initData(List<GalleryBean> galleries){
		if (adapter == null){
			// The adapter is created once with the first page; the setData call below then sets
			// that same page again.
			adapter = new GalleryAdapter(getContext(), galleries).setItemInternalClick(newsItemClick);
			recyclerView.setAdapter(adapter);
		}

		if (mPageNo == 0){
			adapter.setData(galleries);
		}else {
			adapter.addDatas(galleries);
		}
		mPageNo ++;
	}

    OnItemInternalClick newsItemClick = new OnItemInternalClick() {
        @Override
        public void onItemInternalClick(View itemView, View itemInternalChildView, int position) {
			// The tapped GalleryBean is read from the item view's tag under adapter_item_data_key;
			// its URL and the position are passed to GalleryActivity.
			GalleryBean newsItem = (GalleryBean) itemView.getTag(R.id.adapter_item_data_key);
			Intent intent = new Intent(getActivity(), GalleryActivity.class);
			intent.putExtra("url",newsItem.getNewsUrl());
			intent.putExtra("position",position);
			getActivity().startActivity(intent);
        }
    };

}
