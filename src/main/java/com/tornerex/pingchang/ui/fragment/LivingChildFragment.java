/*
 * Base fragment that keeps the live id, a living flag, a flag for whether the view exists and an
 * OnNetCallback to the host. The host supplies the callback either by being a Context that
 * implements it, picked up in onAttach, or through setNetCallback. Subclasses override the no-op
 * data methods and pass the MODE_ constants back through the callback.
 */
package com.tornerex.pingchang.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.tornerex.pingchang.base.BaseFragment;

import java.util.List;

public class LivingChildFragment<T> extends BaseFragment {
	public static final int MODE_NORMAL = 0;
	public static final int MODE_SET = -1;
	public static final int MODE_SET_POS = -2;
	public static final int MODE_ADD = -3;
	public static final int MODE_ADD_POS = -4;
	public static final int MODE_PLAY = -5;

	protected String baseLiveId;
	/**
	 * True only between onViewCreated and onDestroyView. Subclasses check it before touching
	 * views.
	 */
	protected boolean hasCreated;
	protected boolean isLiving;
	protected OnNetCallback netCallback;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		if (context instanceof OnNetCallback) {
			netCallback = (OnNetCallback) context;
		}
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		hasCreated = true;
	}

	@Override
	public void onDestroyView() {
		hasCreated = false;
		super.onDestroyView();
	}

	@Override
	public void onDetach() {
		// Only a callback that is a Context, such as the attaching activity, is cleared here. One
		// set through setNetCallback by another object stays.
		if (netCallback instanceof Context){
			netCallback = null;
		}
		super.onDetach();
	}

	public void onRefresh(){}

	public void setData(T data, int mode, int pos){}

	public void addData(T data, int mode){}

	public void addDatas(List<T> datas, int mode){}

	//向宿主回调网络状态、滑动及其它事件
	public interface OnNetCallback{
		void onNetPrepare(LivingChildFragment liveChildFrag, int mode);

		void onNetEnd(LivingChildFragment liveChildFrag, int mode, boolean canLoadMore);

		void doOther(LivingChildFragment liveChildFrag, int mode, Object arg0, Object arg1);

		void onRecylerScroll(int dx, int dy);
	}

	public void setBaseLiveId(String baseLiveId) {
		this.baseLiveId = baseLiveId;
	}

	public void setLiving(boolean living) {
		isLiving = living;
	}

	public void setNetCallback(OnNetCallback netCallback) {
		this.netCallback = netCallback;
	}
}
