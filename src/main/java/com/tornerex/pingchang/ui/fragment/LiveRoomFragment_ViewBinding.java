/*
 * Assigns the refresh layout and its RecyclerView content to LiveRoomFragment's fields by id and
 * throws if either is missing or of the wrong type. unbind nulls both fields. A second unbind
 * throws instead of clearing again.
 */
package com.tornerex.pingchang.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.tornerex.pingchang.R;

public class LiveRoomFragment_ViewBinding implements Unbinder {
	private LiveRoomFragment target;

	@UiThread
	public LiveRoomFragment_ViewBinding(LiveRoomFragment target, View source) {
		this.target = target;

		target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.live_room_list_refresh, "field 'refreshLayout'", CanRefreshLayout.class);
		target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'mRecyclerView'", RecyclerView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		LiveRoomFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Clearing target first makes any later unbind fail at the null check.
		this.target = null;

		target.refreshLayout = null;
		target.mRecyclerView = null;
	}
}
