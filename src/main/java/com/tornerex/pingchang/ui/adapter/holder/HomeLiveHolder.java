/*
 * Shows a home-page block of up to three live streams: one player on top and a strip of thumbnails
 * below it. setData picks the current item (the only one, or the item at HomeLive.getPos()). It
 * then shows that item's title, frames its thumbnail and starts playback through postPlay and
 * play. Clicks on thumbnails repeat the same setShowing, setSelect and play steps and record an
 * analytics event. The onIResume, onIPause and onIDestory callbacks forward to the player, and
 * onIDestory also drops any pending delayed play.
 */
package com.tornerex.pingchang.ui.adapter.holder;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gridsum.tracker.GridsumWebDissector;
import com.jiongbull.jlog.JLog;
import com.briberen.generalibrary.ui.util.AbsRunnable;
import com.briberen.generalibrary.ui.util.IAndroidLittleLife;
import com.briberen.generalibrary.ui.util.ViewUtils;
import com.briberen.generalibrary.ui.widget.CustomEXImageView;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.briberen.generalibrary.utils.ListUtils;
import com.briberen.generalibrary.utils.NetModeUtil;
import com.briberen.generalibrary.utils.UrlUtils;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.base.BaseFragment;
import com.tornerex.pingchang.beans.HomeLive;
import com.tornerex.pingchang.beans.LiveItem;
import com.tornerex.pingchang.ui.activities.LivingActivity;
import com.tornerex.pingchang.ui.fragment.GreatestFragment;
import com.tornerex.pingchang.ui.utils.GlideUtil;
import com.tornerex.pingchang.ui.utils.SampleListener;
import com.tornerex.pingchang.ui.widget.BasePlayerView;
import com.shuyu.gsyvideoplayer.listener.INetPromt;

import java.util.ArrayList;
import java.util.List;

public class HomeLiveHolder extends BaseAbsHolder<HomeLive> implements IAndroidLittleLife {
    /**
     * Static, so the mute choice made in one holder carries over to every instance and to each
     * later play() call.
     */
    private static boolean isMute = true;
    @BindView(R.id.player_main_live_video)
    protected BasePlayerView videoView;
    @BindView(R.id.living_img_video)
    protected CustomEXImageView topImg;
    @BindView(R.id.iv_live_list_item_1)
    protected CustomEXImageView img1;
    @BindView(R.id.iv_live_list_item_2)
    protected CustomEXImageView img2;
    @BindView(R.id.iv_live_list_item_3)
    protected CustomEXImageView img3;
    @BindView(R.id.ll_live_container)
    protected ViewGroup itemContain;
    @BindView(R.id.player_live_home_lay)
    protected ViewGroup videoContain;
    @BindView(R.id.iv_live_list_item_lay_2)
    protected ViewGroup item2;
    @BindView(R.id.iv_live_list_item_lay_3)
    protected ViewGroup item3;
    @BindView(R.id.tv_live_loop_title)
    protected CustomFontTextView title;
    private boolean hasManage;
    private List<CustomEXImageView> images;
    /**
     * Thumbnail currently framed in red; setSelect compares against it to clear the previous
     * frame.
     */
    private CustomEXImageView selectTemp;
    /**
     * Last HomeLive passed to setData; itemClick and setSelect read its list and position, so
     * neither may run before setData.
     */
    private HomeLive dataTemp;
    private boolean isPlaying;
    private String tempUrl;
    private boolean resuming;
    private BaseFragment frag;
    /**
     * Item whose title is shown; it is read by the playing callback and by detailClick.
     */
    private LiveItem currentItem;
    private OnLivePlayingListener playingListener;
    private ImageView imageView;
    private int lifeMode;
    private Handler handler;

    public HomeLiveHolder(Context context, View itemView, BaseFragment frg,OnLivePlayingListener listener) {
        super(context, itemView);
        frag = frg;
        playingListener=listener;
        handler = new Handler();
        images = new ArrayList<>();
        // Resizes the player container to a 16:9 box before anything is drawn in it.
        ViewUtils.resetTo169Size(videoContain);
        // Thumbnail shown by the player before playback; setSelect later loads the selected item's
        // image into it.
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setImageResource(R.mipmap.icon_def_16_9_l);
        videoView.setThumbImageView(imageView);
        if (isMute) {
            videoView.setMute(isMute);
        }
        videoView.setIsTouchWiget(false);
        videoView.setLiving(true);
        // Keeps the static flag in step with the player's own mute toggle, so the next play()
        // restores the user's choice.
        videoView.setMuteChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isMute = isChecked;
            }
        });
        videoView.setMKeepScreenOn(false);
        // Each tag is the index of that thumbnail in both images and the live list; itemClick and
        // setSelect read it back.
        img1.setTag(R.id.item_news_tag, 0);
        images.add(img1);
        img2.setTag(R.id.item_news_tag, 1);
        images.add(img2);
        img3.setTag(R.id.item_news_tag, 2);
        images.add(img3);
        // Only a GreatestFragment host gets to configure the player; other hosts keep the defaults
        // set above.
        if (frag != null && frag instanceof GreatestFragment) {
            ((GreatestFragment) frag).initPlayer(videoView);
        }
        // On a network prompt a GreatestFragment host shows its dialog, and any other host starts
        // playback at once; the callback returns false either way.
        videoView.setNetPromt(new INetPromt() {
            @Override
            public boolean onNetPromt() {
                if (frag != null && frag instanceof GreatestFragment) {
                    ((GreatestFragment) frag).showNetDialog(videoView);
                } else {
                    videoView.startPlayLogic();
                }
                return false;
            }
        });
        videoView.setStandardVideoAllCallBack(new SampleListener() {
            @Override
            public void onPrepared(String url, Object... objects) {
                super.onPrepared(url, objects);
            }
        });
        // Only the playing state is forwarded, as the live id of currentItem; error, stop and end
        // are ignored.
        videoView.setOnPlayerStatusListener(new BasePlayerView.OnPlayerStatusChanged() {
            @Override
            public void OnPlaying() {
                if(playingListener!=null){
                    playingListener.OnLivePaly(currentItem.getLiveId());
                }
            }
            @Override
            public void OnError() {

            }
            @Override
            public void OnStop() {

            }
            @Override
            public void OnEnd() {

            }
        });
    }

    @Override
    protected void initInject() {
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(HomeLive homeLive) {
        dataTemp = homeLive;
        List<LiveItem> list = homeLive.getLiveList();
        if (ListUtils.isListValued(list)) {
            // One item: the thumbnail strip is hidden and the first item plays, whatever getPos()
            // holds.
            if (list.size() == 1) {
                itemContain.setVisibility(View.GONE);
                LiveItem li = list.get(0);
                setShowing(list, 0);
                setSelect(img1);
                postPlay(li.getLiveUrl());
            } else {
                // Two or more items: thumbnails 1 and 2 are always loaded, and 3 only when a third
                // item exists. Example: with size 2 the third slot is hidden, so getPos() must be
                // 0 or 1.
                itemContain.setVisibility(View.VISIBLE);
                GlideUtil.loadImgSmall169Def(context, list.get(0).getLiveImg(), img1);
                GlideUtil.loadImgSmall169Def(context, list.get(1).getLiveImg(), img2);
                if (list.size() > 2) {
                    item3.setVisibility(View.VISIBLE);
                    GlideUtil.loadImgSmall169Def(context, list.get(2).getLiveImg(), img3);
                } else {
                    item3.setVisibility(View.GONE);
                }
                setShowing(list, homeLive.getPos());
                // getPos() indexes both the list and images, so it must be below the number of
                // thumbnails shown.
                setSelect(images.get(homeLive.getPos()));
                postPlay(list.get(homeLive.getPos()).getLiveUrl());
            }
        }
    }

    @Override
    public int onIResume() {
        // isResuming() reports this flag; pause, onPrepared and destroy clear it.
        resuming = true;
        if (videoView != null) {
            videoView.onVideoResume();
        }
        return 0;
    }

    @Override
    public int onIPause() {
        resuming = false;
        if (videoView != null) {
            videoView.onVideoPause();
        }
        return 0;
    }

    public void onPrepared() {
        resuming = false;
        if (videoView != null) {
            videoView.onPrepared();
        }
    }

    @Override
    public int onIDestory() {
        JLog.e("destory  " + videoView);
        resuming = false;
        handler.removeCallbacksAndMessages(null);
        if (videoView != null) {
            videoView.onVideoPause();
            videoView.release();
        }
        return 0;
    }

    /**
     * Changes only this player; the static flag read by play() is left unchanged.
     */
    public void setLiveMute(boolean isMute) {
        if (videoView != null) {
            videoView.setMute(isMute);

        }
    }

    public boolean isResuming() {
        return resuming;
    }

    @Override
    public void setHasInManager(boolean inManager) {
        hasManage = inManager;
    }

    @Override
    public boolean hasInManager() {
        return hasManage;
    }

    @Override
    public void setLifeMode(int mode) {
        lifeMode = mode;
    }

    @OnClick({R.id.iv_live_list_item_1, R.id.iv_live_list_item_2, R.id.iv_live_list_item_3})
    public void itemClick(View view) {
        int pos = (int) view.getTag(R.id.item_news_tag);
        setShowing(dataTemp.getLiveList(), pos);
        dataTemp.setPos(pos);
        setSelect((CustomEXImageView) view);
        // Here the stream address is joined to a base address with UrlUtils.linkUrls before
        // playing, and the player starts at once rather than through postPlay.
        play(UrlUtils.linkUrls("http://files.example/", dataTemp.getPosItem().getLiveUrl()));
        ArrayList<android.util.Pair<String, String>> pairs = new ArrayList<>();
        pairs.add(new android.util.Pair<>("页面", "首页"));
        pairs.add(new android.util.Pair<>("栏目", "精选"));
        pairs.add(new android.util.Pair<>("位置", "直播视频"));
        pairs.add(new android.util.Pair<>("行为类型", "点击"));
        // The event is reported against the activity when one is available, otherwise against the
        // fragment; with neither, nothing is tracked.
        if (activity != null) {
            GridsumWebDissector.getInstance().trackEvent(activity, "", dataTemp.getPosItem().getTitle(), "", 200, pairs);
        } else {
            if (frag != null) {
                GridsumWebDissector.getInstance().trackEvent(frag, "", dataTemp.getPosItem().getTitle(), "", 200, pairs);

            }
        }
    }

    @OnClick(R.id.live_title)
    public void detailClick(View view) {
        if (currentItem == null) {
            Toast.makeText(context, R.string.data_wrong, Toast.LENGTH_SHORT).show();
        } else {
            ArrayList<android.util.Pair<String, String>> pairs = new ArrayList<>();
            pairs.add(new android.util.Pair<>("页面", "首页"));
            pairs.add(new android.util.Pair<>("栏目", "精选"));
            pairs.add(new android.util.Pair<>("位置", "直播视频_详情"));
            pairs.add(new android.util.Pair<>("行为类型", "点击"));
            if (activity != null) {
                GridsumWebDissector.getInstance().trackEvent(activity, "", dataTemp.getPosItem().getTitle(), "", 200, pairs);
            } else {
                if (frag != null) {
                    GridsumWebDissector.getInstance().trackEvent(frag, "", dataTemp.getPosItem().getTitle(), "", 200, pairs);

                }
            }
            Intent intent = new Intent(context, LivingActivity.class);
            intent.putExtra("ex_url", currentItem.getLiveContentUrl());
            intent.putExtra("ex_data", currentItem.getLiveImg());
            context.startActivity(intent);
        }
    }

    public void playClick(View view) {
    }

    // Defers playback until the player has been laid out
    private void postPlay(final String url) {
        // Plays at once when the player is missing, already playing, or already has a width. Only
        // a view with zero width that is not playing waits.
        if (videoView == null || videoView.isPlaying() || videoView.getWidth() > 0) {
            play(url);
        } else {
            // Waits 500 ms, then calls play directly without checking the width again, so there is
            // a single retry.
            handler.postDelayed(new AbsRunnable(url) {
                @Override
                public void run() {
                    play((String) obj);
                }
            }, 500);
        }
    }

    /**
     * Throws if pos is outside the list; callers pass indices taken from getPos() or the thumbnail
     * tags.
     */
    private void setShowing(List<LiveItem> list, int pos) {
        currentItem = list.get(pos);
        title.setText(currentItem.getTitle());
    }

    /**
     * Returns false when the same thumbnail is selected again; the frame is then kept rather than
     * cleared.
     */
    private boolean setSelect(CustomEXImageView iv) {
        int pos = (int) iv.getTag(R.id.item_news_tag);
        boolean re = true;
        if (selectTemp != null) {
            if (selectTemp != iv) {
                selectTemp.setBackgroundResource(R.color.trans);
            } else {
                re = false;
            }
        }
        selectTemp = iv;
        // The frame and the images are applied only when bound data with a non-empty list exists.
        if (dataTemp != null && ListUtils.isListValued(dataTemp.getLiveList())) {
            iv.setBackgroundResource(R.drawable.border_red);
            // An item without a stream URL shows its image in the top image view over the player.
            // An item with a URL loads the image into the player's thumbnail and hides the top
            // view.
            if (TextUtils.isEmpty(dataTemp.getLiveList().get(pos).getLiveUrl())) {
                GlideUtil.loadImgLarge169Def(context, dataTemp.getLiveList().get(pos).getLiveImg(), topImg);
                topImg.setVisibility(View.VISIBLE);
            } else {
                GlideUtil.loadImgLarge169Def(context, dataTemp.getLiveList().get(pos).getLiveImg(), imageView);
                topImg.setVisibility(View.GONE);
            }
        }
        return re;
    }

    /**
     * Empty URLs are ignored. Otherwise any running stream is paused, the mute state is applied,
     * and the new source is set without caching.
     */
    private void play(String url) {
        if (!TextUtils.isEmpty(url) && videoView != null) {
            if (videoView.isPlaying()) {
                videoView.onVideoPause();
            }
            tempUrl = url;
            videoView.setMute(isMute);
            videoView.setUp(url, false, "");
            // Playback starts on its own only when NetModeUtil reports network type 1; for any
            // other type the source is set but not started.
            if (NetModeUtil.GetNetype(context) == 1) {
                videoView.startPlayLogic();
            }
        }
    }
    public interface OnLivePlayingListener {
        void OnLivePaly(String liveId);
    }
}
