/*
 * Binds the home screen's views from an inflated layout onto a HomeFragment's fields and sends
 * clicks from seven of them to the fragment's single OnClick method. The constructor looks up each
 * view by id and assigns it to the fragment. It keeps every clickable view in a private field of
 * its own so that unbind can detach its listener later. unbind nulls the fragment's fields and
 * those listeners. Call it once for each binding, because a second call throws.
 */
package com.tornerex.pingchang.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.pingchang.R;

public class HomeFragment_ViewBinding implements Unbinder {
	/**
	 * Holds the bound fragment until unbind. A null value marks the bindings as already cleared.
	 */
	private HomeFragment target;

	/**
	 * Each of these view fields keeps a clickable view so unbind can remove its listener. Some of
	 * these views have no field on the fragment.
	 */
	private View view7f090170;

	private View view7f090177;

	private View view7f090178;

	private View view7f090176;

	private View view7f090388;

	private View view7f090389;

	private View viewDingwei;

	@UiThread
	public HomeFragment_ViewBinding(final HomeFragment target, View source) {
		this.target = target;

		View view;
		// findRequiredViewAsType throws if the id is missing from the source layout or the view
		// has a different type. The quoted description names the field in that error.
		target.normalTitle = Utils.findRequiredViewAsType(source, R.id.normal_home_top, "field 'normalTitle'", RelativeLayout.class);
		target.lzTitle = Utils.findRequiredViewAsType(source, R.id.lz_home_top, "field 'lzTitle'", RelativeLayout.class);
		target.lzLeftLogo = Utils.findRequiredViewAsType(source, R.id.lz_title_left_logo, "field 'lzLeftLogo'", ImageView.class);
		// This view is both a fragment field and a click source, so it is looked up once, cast for
		// the field and then kept for unbind.
		view = Utils.findRequiredView(source, R.id.title_top_logo_dingwei, "field 'homeLogD' and method 'OnClick'");
		target.homeLogD = Utils.castView(view, R.id.title_top_logo_dingwei, "field 'homeLogD'", ImageView.class);
		viewDingwei = view;
		// The debouncing listener ignores clicks that arrive in quick succession, so a double tap
		// does not run OnClick twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.OnClick(p0);
			}
		});
		target.homeLog = Utils.findRequiredViewAsType(source, R.id.title_top_logo, "field 'homeLog'", ImageView.class);

		target.lzhomeLog = Utils.findRequiredViewAsType(source, R.id.lz_title_top_logo, "field 'lzhomeLog'", ImageView.class);

		target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", CustomFontTextView.class);
		target.home_tablay = Utils.findRequiredViewAsType(source, R.id.home_tablay, "field 'home_tablay'", SlidingTabLayout.class);
		target.home_content_vp = Utils.findRequiredViewAsType(source, R.id.home_content_vp, "field 'home_content_vp'", ViewPager.class);
		target.topLay = Utils.findRequiredViewAsType(source, R.id.home_top, "field 'topLay'", ViewGroup.class);
		target.tabLay = Utils.findRequiredViewAsType(source, R.id.home_top_lay_tab, "field 'tabLay'", ViewGroup.class);
		view = Utils.findRequiredView(source, R.id.home_add_iv, "field 'add_column' and method 'OnClick'");
		target.add_column = Utils.castView(view, R.id.home_add_iv, "field 'add_column'", ImageView.class);
		view7f090170 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.OnClick(p0);
			}
		});
		target.content_ll = Utils.findRequiredViewAsType(source, R.id.home_content_ll, "field 'content_ll'", LinearLayout.class);
		view = Utils.findRequiredView(source, R.id.home_no_data_ct, "field 'no_data' and method 'OnClick'");
		target.no_data = Utils.castView(view, R.id.home_no_data_ct, "field 'no_data'", CustomFontTextView.class);
		view7f090177 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.OnClick(p0);
			}
		});
		// The search icon only needs a click handler, so it is kept here for unbind and not
		// assigned to the fragment.
		view = Utils.findRequiredView(source, R.id.home_search_iv, "method 'OnClick'");
		view7f090178 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.OnClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.home_look_back_tv, "method 'OnClick'");
		view7f090176 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.OnClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.lz_home_look_back_tv, "method 'OnClick'");
		view7f090388 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.OnClick(p0);
			}
		});

		view = Utils.findRequiredView(source, R.id.lz_home_search_iv, "method 'OnClick'");
		view7f090389 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.OnClick(p0);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		HomeFragment target = this.target;
		// A second unbind fails here instead of silently doing nothing.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.normalTitle = null;
		target.lzTitle = null;
		target.lzLeftLogo = null;
		target.homeLogD = null;
		target.homeLog = null;
		target.lzhomeLog = null;
		target.titleTxt = null;
		target.home_tablay = null;
		target.home_content_vp = null;
		target.topLay = null;
		target.tabLay = null;
		target.add_column = null;
		target.content_ll = null;
		target.no_data = null;

		// The anonymous listeners capture the fragment. Clearing them stops the views from keeping
		// the fragment reachable after unbind.
		view7f090170.setOnClickListener(null);
		view7f090170 = null;
		view7f090177.setOnClickListener(null);
		view7f090177 = null;
		view7f090178.setOnClickListener(null);
		view7f090178 = null;
		view7f090176.setOnClickListener(null);
		view7f090176 = null;
		view7f090388.setOnClickListener(null);
		view7f090388 = null;
		view7f090389.setOnClickListener(null);
		view7f090389 = null;
		viewDingwei.setOnClickListener(null);
		viewDingwei = null;
	}
}
