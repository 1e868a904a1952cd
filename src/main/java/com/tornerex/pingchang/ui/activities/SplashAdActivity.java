/*
 * Shows either a first-run guide or a timed ad carousel in a ConvenientBanner, then opens
 * MyMainActivity. onCreate reads the START_KEY preference to pick the mode. It fills pics from the
 * guide drawables or from the launching Intent and hands them to setBannerPic, which wires the
 * item click and starts a CountDownTask on the shared Handler. In ad mode the task ticks the
 * remaining seconds into time_tv and calls onCountDownFinish once every ad has had its time. In
 * guide mode a tap on the last page leads on instead, and the hasExit and hasCallFinish flags keep
 * the exit to a single launch.
 */
package com.tornerex.pingchang.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.jiongbull.jlog.JLog;
import com.mob.tools.utils.DeviceHelper;
import com.briberen.generalibrary.utils.SharedPreferencesUtil;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.base.BaseActivity;
import com.tornerex.pingchang.ui.adapter.holder.AdInfoHolder;
import com.tornerex.pingchang.utils.UserManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.xutils.view.annotation.Event;

public class SplashAdActivity  extends BaseActivity {



	@BindView(R.id.splash_time)
	protected TextView time_tv;
	@BindView(R.id.splash_images)
	protected ConvenientBanner<Integer> splash_images;
	@BindView(R.id.rl_time)
	protected View   vTime;
	/**
	 * Seconds each ad stays on screen: taken from the AD_TIME extra with a default of 3, and left
	 * at 0 in guide mode.
	 */
	private int       time;


	private final String KEY_AD = "key_ad";

	private Gson gson;
	/**
	 * 广告界面的广告图集合
	 */
	private List<Integer> pics;
	//本次启动是否跳转（滑动启动时）
	private boolean isJump = false;

	/**
	 * 是否是第一次启动
	 */
	boolean isFirstStart = false;
	/**
	 * 开屏页显示时间
	 */
	private MyCountDownTimer myCountDownTimer;
	/**
	 * Set by toMain once MyMainActivity has been started, so a later caller (countdown end, item
	 * click or skip) does nothing.
	 */
	boolean hasExit = false;
	public class AdList{
		private int resId;

		public int getResId() {
			return resId;
		}

		public void setResId(int resId) {
			this.resId = resId;
		}
	}

	public static final String START_KEY = "START_PAGE_SETTING";

	/**
	 * Guide pages shown on first start; their count also decides which page index sets isJump.
	 */
	private static Integer[] imgsRes = {
										R.drawable.app_guide_img_1,
										R.drawable.app_guide_img_2,
										R.drawable.app_guide_img_3,
										R.drawable.app_guide_img_4,
										R.drawable.app_guide_img_5,};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		initUser();

		// Defaults to true when the preference was never written, so a fresh install shows the
		// guide; the item click writes false once the user leaves from the last page.
		isFirstStart = (boolean)SharedPreferencesUtil.getParam(this,START_KEY,true);

		pics = new ArrayList<Integer>();

		splash_images.setIs169(false);
		if(!isFirstStart)
		{
			// Ad mode: the list comes from the launching Intent and is null if the extra is
			// missing, in which case setAdPic shows nothing and no countdown starts.
			pics = getIntent().getIntegerArrayListExtra("AD_IMGS");
			time = getIntent().getIntExtra("AD_TIME",3);
			vTime.setVisibility(View.VISIBLE);
		}
		else
		{
			splash_images.stopTurning();
			pics = Arrays.asList(imgsRes);
			vTime.setVisibility(View.GONE);
		}
		// Looping is off in both modes, so swiping stops at the last page instead of wrapping back
		// to the first.
		splash_images.setCanLoop(false);

		handler = new Handler();

			splash_images.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
				@Override
				public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
					
				}

				@Override
				public void onPageSelected(int position) {
					// Only the last guide page (index 4 for the five images) arms click-to-enter;
					// moving back to an earlier page disarms it.
					if(position == imgsRes.length-1){
						isJump = true;
					}else{
						isJump = false;
					}
				}

				@Override
				public void onPageScrollStateChanged(int state) {

				}
			});

		setAdPic(pics);
	}

	/**
	 *初始化注解框架
	 */
	@Override
	protected void initInject() {
		setContentView(R.layout.activity_splash_ad);
		ButterKnife.bind(this);
	}


	@Override
	protected void onResume() {
		super.onResume();
		if (myCountDownTimer != null){
			myCountDownTimer.cancel();
		}
	}

	/**
	 * Logs the user out once per app upgrade. The stored versionTemp (0 if absent) is compared
	 * with the installed version: stored 11 and installed 12 clears the user and cache and stores
	 * 12, so the next launch on 12 skips this.
	 */
	private void initUser(){
		UserManager.init(this);
		int version = DeviceHelper.getInstance(this).getAppVersion();
		int temp = SharedPreferencesUtil.getSharedPreferenceInstance(this).getInt("versionTemp",0);
		if(version > temp){
			if(UserManager.isLoginS()){
				UserManager.getInstance().setUser(this, null);
				UserManager.getInstance().delUserCache(this);
			}
			SharedPreferencesUtil.setParams(SplashAdActivity.this,"versionTemp",version);
		}
	}

	private void toMain(){
			// Guards against starting MyMainActivity twice, since both the countdown and the item
			// click can reach here.
			if(!hasExit)
			{
			    myCountDownTimer = null;
			    Intent intent = new Intent(SplashAdActivity.this,MyMainActivity.class);
			   
			    startActivity(intent);
			    hasExit = true;
				finish();// 结束自己
			}
	}

	private void setAdPic(List<Integer> woAdavertising) {
		// A null list leaves the banner empty; an exception while building pages is printed and
		// swallowed, so the activity stays open.
		if(woAdavertising != null) {
			try {
				setBannerPic(woAdavertising);


			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}


	private int adCount;
	private CountDownTask countDownRunnable;
	/**
	 * Drops any pending tick from an earlier task before posting, so two tasks never count at
	 * once; pos is the number of ads and length the seconds per ad.
	 */
	private synchronized void startCountDown(int pos,int length) {
		if (countDownRunnable != null) {
			handler.removeCallbacks(countDownRunnable);
		}
        if(!isFirstStart)
            countDownRunnable = new CountDownTask(pos,length);
		handler.post(countDownRunnable);
	}

	private boolean hasCallFinish;
	private synchronized void onCountDownFinish(int currentPos) {
			// All count down is finished, exit
			if (!hasCallFinish) {
				toMain();
				finish();
				hasCallFinish = true;
			}
	}

	private Handler handler;
	/**
	 * 展示广告图片
	 *
	 * @param wad
	 */
	private void setBannerPic(List<Integer> wad) {
		if(wad != null && wad.size() > 0) {
			// Each page is drawn by an AdInfoHolder from its drawable id in wad.
			splash_images.setPages(new CBViewHolderCreator() {
				@Override
				public Object createHolder() {
					return new AdInfoHolder();
				}
			}, wad).setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT);


			splash_images
					.setOnItemClickListener(new OnItemClickListener() {
						@Override
						public void onItemClick(int position) {
							// 如果是滑动启动的则点击进入主页面
							if(isJump&&isFirstStart){
								SharedPreferencesUtil.setParam(SplashAdActivity.this,START_KEY,false);
								toMain();
							}
						}
					});
			splash_images.hideBottom(true);

			// adCount rounds of time seconds are counted, matching startTurning below, which pages
			// every time*1000 ms so each ad is shown for one round.
			adCount = wad.size();
			startCountDown(adCount,time);
			if (!splash_images.isTurning()&&!isFirstStart)
				splash_images.startTurning(time *1000);
		}


	}


	/**
	 * Skip view: ends the countdown at once through onCountDownFinish, which still passes the
	 * single-exit guards.
	 */
	@Event(value = {R.id.splash_time}, type = View.OnClickListener.class)
	private void onClick(View v) {
		if(myCountDownTimer != null)
		myCountDownTimer.cancel();

		onCountDownFinish(0);
	}




	@Override
	protected void onDestroy() {
		if(splash_images != null && splash_images.isTurning()) {
			splash_images.stopTurning();
		}
		// Removes a pending tick so a CountDownTask cannot call toMain after the activity is
		// destroyed.
		if (countDownRunnable != null) {
			handler.removeCallbacks(countDownRunnable);
			countDownRunnable = null;
		}
		super.onDestroy();
	}

	class MyCountDownTimer extends CountDownTimer {
		/**
		 *
		 * @param millisInFuture  总时间数
		 * @param countDownInterval  每次间隔时间数
         */
		public MyCountDownTimer(long millisInFuture, long countDownInterval){
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// The cast binds before the division, so milliseconds are truncated to whole seconds,
			// e.g. 2999 gives 2.
			int time = (int)millisUntilFinished/1000;
			time_tv.setText(time +"");
			JLog.e("-----time--"+time);
		}

		@Override
		public void onFinish() {
			time_tv.setText("0");
		}
	}

	/**
	 * Counts showTime seconds for each of adPos ads, posting once per second on the activity
	 * handler. With adPos 2 and showTime 3 it shows 3, 2, 1, resets to 3, and shows 3, 2, 1 again.
	 * Then adPos reaches 0, and one more run a second later calls onCountDownFinish, about seven
	 * seconds in all.
	 */
	private class CountDownTask implements Runnable {
		 private int showTime;
		 private int count;
		 private int adPos;

		/**
		 * Leaves adPos at 0, so the first run finishes immediately.
		 */
		public CountDownTask(int showTime) {
			this.showTime = showTime;
		}

		public CountDownTask(int adPos, int showTime) {
			Log.e("CuntDownTask","adPos:"+adPos + " showTime:"+showTime);
			this.adPos = adPos;
			this.showTime = showTime;
			count = showTime;
		}


		/**
		 * Restarts the count for a new number of ads without creating a new task.
		 */
		public void setCountDownInfo(int adPos, int showTime) {
			this.adPos = adPos;
			this.showTime = showTime;
			count = showTime;
		}


		@Override
		public void run() {
			// Also covers a task built with no ads.
			if (adPos <= 0) {
				onCountDownFinish(adPos);
				return;
			}
			time_tv.setText(""+ count);
			count--;
			if (count > 0) {
				handler.postDelayed(this, 1000);
			}
			else {
				// One ad's time is up; when it was the last, the delayed post keeps the final "1"
				// visible for a second before the next run finishes.
				adPos--;
				if (adPos <= 0) {

					handler.postDelayed(this, 1000);
				} else {
					count = showTime;
					handler.postDelayed(this, 1000);
				}
			}
		}
	}
	
	
}
