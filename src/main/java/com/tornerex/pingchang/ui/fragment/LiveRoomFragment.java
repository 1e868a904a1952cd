/*
 * Shows a live room's feed of entries in a pull-to-refresh RecyclerView. Network, scroll and item
 * events go to the host through the inherited OnNetCallback. A refresh calls getData, which
 * fetches the list for baseLiveId from either the chosen city's address or the default one. The
 * list is sorted with dyComparator in the callback's doInBackground step and then passed to
 * initData, which fills LiveRoomAdapter. onEnd runs onNetFinish, which clears the loading flags,
 * stops the spinner and reports the end to the host. addData inserts single pushed entries at the
 * top.
 */
package com.tornerex.pingchang.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.jiongbull.jlog.JLog;
import com.briberen.generalibrary.ui.util.OnItemInternalClick;
import com.briberen.generalibrary.utils.DateUtils;
import com.briberen.generalibrary.utils.ListUtils;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.application.Cache;
import com.tornerex.pingchang.beans.FLiveDy;
import com.tornerex.pingchang.beans.LiveInfo;
import com.tornerex.pingchang.http.AbsListNetCallback;
import com.tornerex.pingchang.http.NetUtils;
import com.tornerex.pingchang.ui.adapter.LiveRoomAdapter;
import com.tornerex.pingchang.ui.util.RBaseItemDecoration;
import com.tornerex.pingchang.utils.ListTypeUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class LiveRoomFragment extends LivingChildFragment<FLiveDy> implements OnItemInternalClick, CanRefreshLayout.OnRefreshListener, CanRefreshLayout.OnLoadMoreListener {

	@BindView(R.id.live_room_list_refresh)
	protected CanRefreshLayout refreshLayout;
	@BindView(R.id.can_content_view)
	protected RecyclerView mRecyclerView;

	private LinearLayoutManager layoutManager;
	private LiveRoomAdapter mAdapter;
	/**
	 * Set by onRefresh and cleared in onNetFinish, so a pull during a fetch does not start another
	 * one.
	 */
	private boolean mIsLoading = false;
	// 新闻页码
	private int mPageNo = 0;
	// 总页数
	private int mPageAll = 0;

	//是否使用所选城市的地址获取数据
	private boolean isCityShow = false;
	private String listUrl;
	private List<FLiveDy> liveDynamics;
	private LiveInfo liveInfo;
	/**
	 * True while a request is outstanding. getData returns early while it is set, and onNetFinish
	 * resets it.
	 */
	private boolean isNetting;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_live_room, container, false);
		ButterKnife.bind(this, view);
		return view;
	}

	public void setBaseUrl(String baseUrl) {
		this.listUrl = baseUrl;
	}

	/**
	 * Before the view exists the info is only stored. After that, a non-null value starts a
	 * refresh. The result is always true.
	 */
	public boolean setLiveInfo(LiveInfo liveInfo) {
		this.liveInfo = liveInfo;
		if (liveInfo != null && hasCreated) {
			onRefresh();
		}
		return true;
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (netCallback != null) {
			if (hidden) {
				netCallback.onNetEnd(this, MODE_PLAY, false);
			} else {
				netCallback.onNetPrepare(this, MODE_PLAY);
			}
		}
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		mRecyclerView.setItemAnimator(new DefaultItemAnimator());
		layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
		mRecyclerView.setLayoutManager(layoutManager);
		mRecyclerView.addItemDecoration(new RBaseItemDecoration(0));
		mRecyclerView.addOnScrollListener(scrollListener);
		refreshLayout.setOnRefreshListener(this);
		refreshLayout.setOnLoadMoreListener(this);
		// Load more stays off, which matches canLoadMore always returning false.
		refreshLayout.setLoadMoreEnabled(false);
		refreshLayout.autoRefresh();
		// liveDynamics is not assigned in this class, so this call takes initData's null branch
		// and requests data. isNetting keeps this from starting a second request while one from
		// the auto refresh is still outstanding.
		initData(liveDynamics);
	}

	@Override
	public void onDestroyView() {
		// The listener is removed before the view goes away so the host stops getting scroll
		// events from a dead list.
		if (mRecyclerView != null) {
			mRecyclerView.removeOnScrollListener(scrollListener);
		}
		super.onDestroyView();
	}

	@Override
	public boolean canScrollUp(MotionEvent e) {
		// A direction of -1 asks whether the list can still move toward its first item, so this is
		// false when the list is at the top or has no view.
		return mRecyclerView != null && ViewCompat.canScrollVertically(mRecyclerView, -1);
	}

	public void setCityShow(boolean cityShow) {
		isCityShow = cityShow;
	}

	@Override
	public boolean canScrollDown(MotionEvent e) {
		return mRecyclerView != null && ViewCompat.canScrollVertically(mRecyclerView, 1);
	}

	public synchronized void getData() {
		// onNetPrepare is sent before the checks, so an early exit still gets a matching onNetEnd
		// through onNetFinish.
		if (netCallback != null) {
			netCallback.onNetPrepare(this, MODE_NORMAL);
		}
		if (!hasCreated || TextUtils.isEmpty(baseLiveId)) {
			onNetFinish();
			return;
		}
		if (isNetting) {
			return;
		}
		isNetting = true;
		// In city mode the address is the chosen city's base URL with "/liveroom" added.
		if (isCityShow) {
			NetUtils.getNetAdapter().getLiveDynamicList(getOwnerName(), Cache.getInstance().getChoosedCityStUrl() + "/liveroom", baseLiveId, new AbsListNetCallback<FLiveDy>(ListTypeUtils.LiveDynamic()) {
				@Override
				public void onSuc(List<FLiveDy> fLiveDies) {
					JLog.e("getLiveDynamicList success" + LiveRoomFragment.this);
					LiveRoomFragment.this.initData(fLiveDies);
				}

				@Override
				public List<FLiveDy> doInBackground(List<FLiveDy> fLiveDies) {
					JLog.e("getLiveDynamicList doInBackground" + LiveRoomFragment.this);
					// Non-empty lists are sorted. A null result becomes an empty list, so onSuc
					// never hands initData a null, which would make it fetch again.
					if (ListUtils.isListValued(fLiveDies)) {
						Collections.sort(fLiveDies, dyComparator);
					} else if (fLiveDies == null) {
						fLiveDies = new ArrayList<>();
					}
					return super.doInBackground(fLiveDies);
				}

				@Override
				public void onError(Throwable ex, String errorMsg) {
					JLog.e("aasa  will toast no data  " + LiveRoomFragment.this);
					LiveRoomFragment.this.toast(R.string.loading_no_data);
				}

				// onEnd resets the flags for every outcome, including errors after the toast.
				@Override
				public void onEnd() {
					onNetFinish();
				}
			});
		} else {
			NetUtils.getNetAdapter().getLiveDynamicList(getOwnerName(), baseLiveId, new AbsListNetCallback<FLiveDy>(ListTypeUtils.LiveDynamic()) {
				@Override
				public void onSuc(List<FLiveDy> fLiveDies) {
					LiveRoomFragment.this.initData(fLiveDies);
				}

				@Override
				public List<FLiveDy> doInBackground(List<FLiveDy> fLiveDies) {
					if (ListUtils.isListValued(fLiveDies)) {
						Collections.sort(fLiveDies, dyComparator);
					} else if (fLiveDies == null) {
						fLiveDies = new ArrayList<>();
					}
					return super.doInBackground(fLiveDies);
				}

				@Override
				public void onError(Throwable ex, String errorMsg) {
					JLog.e("aasa  will toast no data  " + LiveRoomFragment.this);
					LiveRoomFragment.this.toast(R.string.loading_no_data);
				}

				@Override
				public void onEnd() {
					onNetFinish();
				}
			});
		}
	}

	/**
	 * A null list means no data yet, so a fetch starts. The adapter is made on the first non-null
	 * list and reused after that, with its data replaced and a full redraw.
	 */
	private void initData(List<FLiveDy> fLiveDies) {
		if (fLiveDies == null) {
			getData();
		} else {
			if (mAdapter == null) {
				mAdapter = new LiveRoomAdapter(getContext(), null);
				mAdapter.setItemInternalClick(this);
				mAdapter.setDatas(fLiveDies);
				mRecyclerView.setAdapter(mAdapter);
			} else {
				mAdapter.setDatas(fLiveDies);
				mAdapter.notifyDataSetChanged();
			}
			int itemCount = mAdapter.getItemCount();
			// The list is scrolled back to the top only when it has items. An empty list keeps its
			// position.
			if (itemCount > 0) {
				JLog.e("ggag will scroll to ");
				mRecyclerView.smoothScrollToPosition(0);
			}
		}
	}

	@Override
	public void onLoadMore() {
		// Load more just fetches the whole list again. It stays off in the layout, so it only runs
		// if enabled elsewhere.
		getData();
	}

	@Override
	public void onRefresh() {
		if (mIsLoading) {
			return;
		}
		mPageNo = 0;
		mIsLoading = true;
		getData();
	}

	private synchronized void onNetFinish() {
		mIsLoading = false;
		isNetting = false;
		if (refreshLayout != null) {
			refreshLayout.refreshComplete();
		}
		if (netCallback != null) {
			// The host always gets canLoadMore false here.
			netCallback.onNetEnd(this, MODE_NORMAL, canLoadMore());
		}
	}

	public boolean canLoadMore() {
		return false;
	}

	@Override
	public void addData(FLiveDy fLiveDy, int mode) {
		// Pushed entries that arrive before the view and adapter exist are dropped.
		if (!hasCreated || mAdapter == null) {
			return;
		}
		boolean canScrollTop = false;
		if (layoutManager != null) {
			// Whether the first item was fully visible is checked before the insert. The list
			// follows the new entry only when the user was already at the top.
			canScrollTop = (layoutManager.findFirstCompletelyVisibleItemPosition() == 0);
		}
		mAdapter.addData(fLiveDy, 0);
		int itemCount = mAdapter.getItemCount();
		if (itemCount > 0) {
			if (canScrollTop) {
				JLog.e("ggag  will scroll to    pppp");
				mRecyclerView.smoothScrollToPosition(0);
			}
			if (itemCount > 1) {
				// After the insert the entry that was first moves to position 1 and is redrawn.
				mAdapter.notifyItemChanged(1);
			}
		}
	}

	// 直播中按时间倒序，否则按时间正序
	private Comparator<FLiveDy> dyComparator = new Comparator<FLiveDy>() {
		// isLiving is read at sort time. For example, entries at 10:00 and 11:00 sort 10:00 first
		// when not living and 11:00 first when living. A pair with a null entry counts as equal.
		@Override
		public int compare(FLiveDy fLiveDy, FLiveDy t1) {
			if (fLiveDy != null && t1 != null) {
				if (!isLiving) {
					return DateUtils.getDataDate(fLiveDy).compareTo(DateUtils.getDataDate(t1));
				} else {
					return DateUtils.getDataDate(t1).compareTo(DateUtils.getDataDate(fLiveDy));
				}
			} else {
				return 0;
			}
		}
	};

	@Override
	public void setLiving(boolean living) {
		if (isLiving != living) {
		}
		super.setLiving(living);
	}

	@Override
	public void onItemInternalClick(View parentView, View childView, int pos) {
		if (childView.getId() == R.id.iv_item_live_room_single) {
			if (netCallback != null) {
				netCallback.doOther(this, MODE_PLAY, mAdapter.getItem(pos), childView);
			}
		}
	}

	/**
	 * Each scroll delta is passed on to the host, if one is attached.
	 */
	private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
		@Override
		public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
			super.onScrolled(recyclerView, dx, dy);
			if (netCallback != null) {
				netCallback.onRecylerScroll(dx, dy);
			}
		}
	};
}
