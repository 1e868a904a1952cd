/*
 * Drives one list row that plays a live channel in a player above a horizontal strip of channel
 * thumbnails, and lets the user switch the channel being played. setData builds the strip adapter
 * and starts the channel at the bean's stored position, deferring playback once through the
 * handler while the player has no width yet. Taps on the strip or on the three fixed images update
 * currentItem and the bean's position, then call play. play starts the stream only on network type
 * 1 or when the cache's check-net flag is set. Player status callbacks and the pause, resume and
 * destroy hooks keep isPlaying in step, and the static isMute carries the mute choice across all
 * instances.
 */
package com.tornerex.pingchang.ui.adapter.holder;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.application.Cache;
import com.tornerex.pingchang.base.BaseFragment;
import com.tornerex.pingchang.beans.FChannel;
import com.tornerex.pingchang.beans.LiveTvBean;
import com.tornerex.pingchang.ui.fragment.LiveFragment;
import com.tornerex.pingchang.ui.utils.GlideUtil;
import com.tornerex.pingchang.ui.utils.SampleListener;
import com.tornerex.pingchang.ui.widget.BasePlayerView;
import com.shuyu.gsyvideoplayer.listener.INetPromt;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播分页
 */
public class TvLiveHolder extends BaseAbsHolder<LiveTvBean> implements IAndroidLittleLife {
    /**
     * Static, so it is shared by every holder: the mute toggle listener writes it, and the
     * constructor and every play call read it, so a user's mute choice survives rebinding and new
     * holders. It starts true, so players begin muted.
     */
    private static boolean isMute = true;
    @BindView(R.id.player_live_home_lay)
    protected ViewGroup videoContain;
    @BindView(R.id.ll_live_container)
    protected ViewGroup itemContain;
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
    @BindView(R.id.tv_live_list_tag_1)
    protected CustomFontTextView name1;
    @BindView(R.id.tv_live_list_tag_2)
    protected CustomFontTextView name2;
    @BindView(R.id.tv_live_list_tag_3)
    protected CustomFontTextView name3;
    @BindView(R.id.image1)
    protected ImageView image1;
    @BindView(R.id.image2)
    protected ImageView image2;
    @BindView(R.id.image3)
    protected ImageView image3;
    @BindView(R.id.iv_live_list_item_lay_2)
    protected ViewGroup item2;
    @BindView(R.id.iv_live_list_item_lay_3)
    protected ViewGroup item3;
    @BindView(R.id.rcl)
    protected RecyclerView rv;
    /**
     * Last image passed to setSelect; it is used to clear that image's red border when another
     * image is chosen, and to detect a repeat selection.
     */
    private CustomEXImageView selectTemp;
    private BaseFragment frag;
    /**
     * Tracked here rather than queried from the player: play, the status listener and the
     * lifecycle hooks set it, and isPlaying() exposes it.
     */
    private boolean isPlaying = false;
    /**
     * Channel now selected. setData, setShowing and the strip's click listener set it. The
     * OnPlaying callback and itemClick read its fields, so it must be set before they run.
     */
    private FChannel currentItem;
    private OnLivePlayingListener playingListener;
    /**
     * Holds the delayed play posted by postPlay; onIDestory clears it.
     */
    private Handler handler;
    private List<CustomEXImageView> images;
    /**
     * Bean last bound; its list and its pos field keep the selected channel across rebinds and
     * clicks.
     */
    private LiveTvBean dataTemp;
    private boolean hasManage;
    private int lifeMode;
    private TvAdapter tvAdapter;
    private ImageView imageView;
    /**
     * True from onIResume until the next onIPause, onPrepared or onIDestory; read through
     * isResuming.
     */
    private boolean resuming;
    /**
     * URL most recently loaded into the player by play.
     */
    private String tempUrl;

    /**
     * Sets up the player once per holder with its container size, default thumbnail, mute state,
     * live mode and callbacks; each bind then only changes the URL.
     */
    public TvLiveHolder(Context context, View itemView, BaseFragment frg, OnLivePlayingListener listener) {
        super(context, itemView);
        this.frag = frg;
        this.playingListener = listener;
        handler = new Handler();
        images = new ArrayList<>();
        ViewUtils.resetTo169Size(videoContain);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setImageResource(R.mipmap.icon_def_16_9_l);
        videoView.setThumbImageView(imageView);
        ((LiveFragment) frg).OnItemInit(videoView);
        // Applies mute only when the shared flag is true; otherwise the player keeps its own
        // default until play sets it.
        if (isMute)
            videoView.setMute(isMute);
        videoView.setIsTouchWiget(false);
        videoView.setLiving(true);
        // Writes the user's toggle back into the static flag, so later play calls and new holders
        // reuse it.
        videoView.setMuteChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isMute = isChecked;
            }
        });

        videoView.setMKeepScreenOn(false);

        // When the player raises its network prompt, a LiveFragment shows its dialog for this
        // player; any other host (or no host) resumes playback directly and marks it playing.
        videoView.setNetPromt(new INetPromt() {
            @Override
            public boolean onNetPromt() {
                if (frag != null && frag instanceof LiveFragment) {
                    ((LiveFragment) frag).showNetDialog(videoView);
                } else {
                    //继续播放
                    videoView.startPlayLogic();
                    isPlaying = true;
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

        // Status callbacks keep isPlaying in step with the player and report each started channel
        // to the listener.
        videoView.setOnPlayerStatusListener(new BasePlayerView.OnPlayerStatusChanged() {
            @Override
            public void OnPlaying() {
                isPlaying = true;
                if (playingListener != null) {
                    // Reads currentItem, which setData assigns before it starts playback.
                    playingListener.OnLivePaly(currentItem.getChannelId());
                }
            }

            @Override
            public void OnError() {
                isPlaying = false;
            }

            @Override
            public void OnStop() {
                isPlaying = false;
            }

            @Override
            public void OnEnd() {
            }
        });

    }

    /**
     * Overrides the tracked flag without touching the player.
     */
    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    @Override
    protected void initInject() {
        // Binds the annotated views and the three item click handlers through the generated
        // binding class.
        ButterKnife.bind(this, itemView);

    }

    /**
     * Rebuilds the channel strip and starts the channel at the bean's stored position. If the list
     * check fails, nothing changes. Example: pos 2 in a five-channel list makes the third channel
     * current and plays its URL, so pos must be a valid index.
     */
    @Override
    public void setData(LiveTvBean homeLive) {
        dataTemp = homeLive;
        List<FChannel> list = homeLive.getList();
        if (ListUtils.isListValued(list)) {
            // A new layout manager and adapter are made on every bind, so the strip always shows
            // the list of the latest bean.
            LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            rv.setLayoutManager(manager);
            rv.setItemAnimator(new DefaultItemAnimator());
            tvAdapter = new TvAdapter(list);
            rv.setAdapter(tvAdapter);
            currentItem = list.get(homeLive.getPos());
            postPlay(list.get(homeLive.getPos()).getLiveUrl(), currentItem.isRadio());
        }
    }

    /**
     * Resumes the player and records it as playing, then returns 0 in every case, as do the other
     * life hooks here.
     */
    @Override
    public int onIResume() {
        resuming = true;
        if (videoView != null) {
            videoView.onVideoResume();
            isPlaying = true;
        }
        return 0;
    }

    /**
     * Mirror of onIResume: it pauses the player and clears both flags.
     */
    @Override
    public int onIPause() {
        resuming = false;
        if (videoView != null) {
            videoView.onVideoPause();
            isPlaying = false;
        }
        return 0;
    }

    /**
     * Forwards the prepared signal to the player and clears resuming.
     */
    public void onPrepared() {
        resuming = false;
        if (videoView != null) {
            videoView.onPrepared();
        }
    }

    @Override
    public int onIDestory() {
        JLog.e("destory  " + videoView);
        handler.removeCallbacksAndMessages(null);
        resuming = false;
        if (videoView != null) {
            videoView.onVideoPause();
            videoView.release();
            isPlaying = false;
        }
        return 0;
    }

    /**
     * The parameter shadows the static field, so only the current player changes. The shared flag
     * keeps its value, and the next play call reapplies it.
     */
    public void setLiveMute(boolean isMute) {
        if (videoView != null)
            videoView.setMute(isMute);
    }

    public boolean isResuming() {
        return resuming;
    }

    @Override
    public void setHasInManager(boolean inManager) {
        this.hasManage = inManager;
    }

    @Override
    public boolean hasInManager() {
        return hasManage;
    }

    @Override
    public void setLifeMode(int mode) {
        this.lifeMode = mode;
    }

    /**
     * Maps one of the three fixed images to index 0, 1 or 2; an unknown id falls back to 0. It
     * then highlights that slot, plays its channel, stores the index in the bean and sends a click
     * event to the analytics tracker. Example: tapping the second image selects list index 1, so
     * the list needs at least pos + 1 entries.
     */
    @OnClick({R.id.iv_live_list_item_1, R.id.iv_live_list_item_2, R.id.iv_live_list_item_3})
    public void itemClick(View view) {
        int pos = 0;
        switch (view.getId()) {
            case R.id.iv_live_list_item_1:
                pos = 0;
                break;
            case R.id.iv_live_list_item_2:
                pos = 1;
                break;
            case R.id.iv_live_list_item_3:
                pos = 2;
                break;
            default:
                break;
        }
        // setShowing assigns currentItem, so it must run before play reads it.
        setShowing(dataTemp.getList(), pos);
        play(currentItem.getLiveUrl(), currentItem.isRadio());
        // Stored before tracking, because getPosItem then names the channel that was just tapped.
        dataTemp.setPos(pos);
        ArrayList<Pair<String, String>> pairs = new ArrayList<>();
        //页面：首页
        pairs.add(new Pair<>("页面", "首页"));
        //栏目：精选
        pairs.add(new Pair<>("栏目", "精选"));
        //位置：直播视频
        pairs.add(new Pair<>("位置", "直播视频"));
        //行为类型：点击
        pairs.add(new Pair<>("行为类型", "点击"));
        // Reports through the activity when there is one, otherwise through the fragment; with
        // neither, no event is sent.
        if (activity != null) {
            GridsumWebDissector.getInstance().trackEvent(activity, "", dataTemp.getPosItem().getChannelName(), "", 200, pairs);
        } else {
            if (frag != null) {
                GridsumWebDissector.getInstance().trackEvent(frag, "", dataTemp.getPosItem().getChannelName(), "", 200, pairs);
            }
        }
    }


    /**
     * Sends only a detail-click analytics event; when no channel is current, it shows an error
     * toast instead.
     */
    public void detailClick(View view) {
        if (currentItem == null) {
            Toast.makeText(context, R.string.data_wrong, Toast.LENGTH_SHORT).show();
        } else {
            ArrayList<Pair<String, String>> pairs = new ArrayList<>();
            //页面：首页
            pairs.add(new Pair<>("页面", "首页"));
            //栏目：精选
            pairs.add(new Pair<>("栏目", "精选"));
            //位置：直播视频_详情
            pairs.add(new Pair<>("位置", "直播视频_详情"));
            //行为类型：点击
            pairs.add(new Pair<>("行为类型", "点击"));
            if (activity != null) {
                GridsumWebDissector.getInstance().trackEvent(activity, "", dataTemp.getPosItem().getChannelName(), "", 200, pairs);
            } else {
                if (frag != null) {
                    GridsumWebDissector.getInstance().trackEvent(frag, "", dataTemp.getPosItem().getChannelName(), "", 200, pairs);
                }
            }
        }
    }

    public void playClick(View view) {
    }

    /**
     * If the player exists, is idle and has no width yet (0 or less), play is retried once after
     * 500 ms, with the URL carried in the runnable's stored object. Otherwise it plays at once.
     * The delayed attempt does not check the width again.
     */
    private void postPlay(String url, boolean radio) {
        // 播放器尚未完成布局时延迟播放
        if (videoView != null && (!videoView.isPlaying()) && videoView.getWidth() <= 0) {
            handler.postDelayed(new AbsRunnable(url) {
                @Override
                public void run() {
                    play(((String) obj), radio);
                }
            }, 500);
        } else {
            play(url, radio);
        }
    }

    /**
     * Makes list[pos] current and highlights the matching fixed slot: that slot's marker is
     * visible and its name uses the home text colour, while the other two markers are hidden and
     * their names are grey. Any pos other than 0 or 1 highlights the third slot, though
     * currentItem still comes from pos.
     */
    private void setShowing(List<FChannel> list, int pos) {
        FChannel temp = list.get(pos);
        currentItem = temp;
        if (pos == 0) {
            image1.setVisibility(View.VISIBLE);
            image2.setVisibility(View.INVISIBLE);
            image3.setVisibility(View.INVISIBLE);
            name1.setTextColor(context.getResources().getColor(R.color.colorHomeText));
            name2.setTextColor(context.getResources().getColor(R.color.colorGray98));
            name3.setTextColor(context.getResources().getColor(R.color.colorGray98));
        } else if (pos == 1) {
            image1.setVisibility(View.INVISIBLE);
            image2.setVisibility(View.VISIBLE);
            image3.setVisibility(View.INVISIBLE);
            name2.setTextColor(context.getResources().getColor(R.color.colorHomeText));
            name1.setTextColor(context.getResources().getColor(R.color.colorGray98));
            name3.setTextColor(context.getResources().getColor(R.color.colorGray98));
        } else {
            image1.setVisibility(View.INVISIBLE);
            image2.setVisibility(View.INVISIBLE);
            image3.setVisibility(View.VISIBLE);
            name3.setTextColor(context.getResources().getColor(R.color.colorHomeText));
            name2.setTextColor(context.getResources().getColor(R.color.colorGray98));
            name1.setTextColor(context.getResources().getColor(R.color.colorGray98));
        }
    }

    /**
     * Moves the red border to iv and loads the matching channel image, returning false when iv was
     * already selected. The channel index comes from the item_news_tag tag, which must hold an
     * Integer. A channel without a URL shows its image in topImg over the player; one with a URL
     * loads it into the player's thumbnail and hides topImg.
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
        if (dataTemp != null && ListUtils.isListValued(dataTemp.getList())) {
            iv.setBackgroundResource(R.drawable.border_red);
            if (TextUtils.isEmpty(dataTemp.getList().get(pos).getLiveUrl())) {
                GlideUtil.loadImgLarge169Def(context, dataTemp.getList().get(pos).getChannelImage(), topImg);
                topImg.setVisibility(View.VISIBLE);
            } else {
                GlideUtil.loadImgLarge169Def(context, dataTemp.getList().get(pos).getChannelImage(), imageView);
                topImg.setVisibility(View.GONE);
            }
        }
        return re;
    }

    /**
     * Does nothing for an empty URL or a missing player. Otherwise it pauses any running video,
     * applies the shared mute flag and the radio mode, and loads the URL. It starts playback only
     * when the network type is 1 or the cache's check-net flag is set; if not, the URL stays
     * loaded but stopped, and isPlaying keeps its old value.
     */
    private void play(String url, boolean isRaio) {
        if (!TextUtils.isEmpty(url) && videoView != null) {
            if (videoView.isPlaying()) {
                videoView.onVideoPause();
            }
            tempUrl = url;
            videoView.setMute(isMute);
            videoView.setRadio(isRaio);
            videoView.setUp(url, false, "");
            //判断网络状态
            int net = NetModeUtil.GetNetype(context);
            if (net == 1 || (Cache.getInstance().isCheckNet())) {
                videoView.startPlayLogic();
                isPlaying = true;
            }
        }
    }

    /**
     * OnLivePaly receives the id of each channel that starts playing.
     */
    public interface OnLivePlayingListener {
        void OnLivePaly(String channelId);

        void OnItemInit(BasePlayerView player);
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    /**
     * Adapter for the horizontal channel strip. It holds the bean's own list, so the choice flags
     * it sets stay in the bean across rebinds.
     */
    private class TvAdapter extends RecyclerView.Adapter<TvAdapter.TvHolder> {
        private List<FChannel> data;

        public TvAdapter(List<FChannel> data) {
            this.data = data;
        }

        @Override
        public TvHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_tv, parent, false);
            return new TvHolder(v);
        }

        @Override
        public void onBindViewHolder(TvHolder holder, int position) {
            final FChannel fChannel = data.get(position);
            // Stores the position on the row view; the click listener reads the index back from
            // this tag.
            holder.relativeLayout.setTag(Integer.valueOf(position));
            GlideUtil.loadImgSmall169Def(context, fChannel.getChannelImage(), holder.imageView);
            holder.name.setText(fChannel.getChannelName());
            // Each channel's choice flag decides whether its row is highlighted. After any click,
            // exactly one flag is set.
            if (fChannel.isChoice()) {
                holder.image.setVisibility(View.VISIBLE);
                holder.name.setTextColor(context.getResources().getColor(R.color.colorHomeText));
            } else {
                holder.name.setTextColor(context.getResources().getColor(R.color.colorGray98));
                holder.image.setVisibility(View.INVISIBLE);
            }

            holder.relativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Example: tapping row 3 stores pos 3 in the bean, makes channel 3 current,
                    // sets its flag and clears all others, redraws the strip and plays channel 3.
                    int pos = (int) v.getTag();
                    dataTemp.setPos(pos);
                    FChannel channel = data.get(pos);
                    currentItem = channel;
                    channel.setChoice(true);
                    for (int i = 0; i < data.size(); i++) {
                        if (i != pos) {
                            data.get(i).setChoice(false);
                        }
                    }
                    // A full refresh redraws both the newly chosen row and the previously chosen
                    // row.
                    notifyDataSetChanged();
                    play(channel.getLiveUrl(), channel.isRadio());
                }
            });

        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        /**
         * Finds the row views by id, without the binding class.
         */
        private class TvHolder extends RecyclerView.ViewHolder {
            protected RelativeLayout relativeLayout;
            protected CustomEXImageView imageView;
            protected ImageView image;
            protected CustomFontTextView name;

            public TvHolder(View itemView) {
                super(itemView);
                relativeLayout = (RelativeLayout) itemView.findViewById(R.id.iv_live_list_item_lay);
                imageView = (CustomEXImageView) itemView.findViewById(R.id.iv_live_list_item);
                image = (ImageView) itemView.findViewById(R.id.image);
                name = (CustomFontTextView) itemView.findViewById(R.id.tv_live_list_name);
            }
        }
    }
}
