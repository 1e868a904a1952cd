/*
 * Shows one home-list row with an icon and a TextSwitcher that cycles through the titles of the
 * bound item's news list. setData skips a rebind of equal content (isSameData) and styles both
 * switcher children for the flash or weight subtype. playActive then either shows the single title
 * or starts a Timer that every 2000 ms posts message 0 to a Handler, whose handleMessage calls
 * nextPlay to move to the next title. currentPos, currentActive and data are shared by playActive
 * and nextPlay under synObj. The lifecycle callbacks restart or stop the timer, and a click
 * reports the last bound item and currentPos.
 */
package com.tornerex.pingchang.ui.adapter.holder;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briberen.generalibrary.ui.util.IAndroidLittleLife;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.application.Constances;
import com.tornerex.pingchang.beans.HomeListItem;
import com.tornerex.pingchang.beans.NewsItem;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 首页 热点播放 条目holder
 */
public class HomeActiveHolder extends BaseAbsHolder<HomeListItem> implements IAndroidLittleLife, View.OnClickListener {
    @BindView(R.id.home_active_img)
    protected ImageView img;
    @BindView(R.id.home_active_title)
    protected TextSwitcher title;
    /**
     * Holds the last child the switcher factory inflated; resetToWeight styles it on its first
     * call.
     */
    private CustomFontTextView tv;

    /**
     * Created once, lazily, so it is bound to the looper of the thread that first calls
     * initHandler; the Timer thread only posts to it, so title changes run on that thread.
     */
    private Handler handler;
    /**
     * Index in data of the title on screen; playActive sets it to -1 just before the first
     * nextPlay so that the increment lands on 0.
     */
    private int currentPos;
    private Timer timer;
    /**
     * Last bound item, used by isSameData, by the reference checks in playActive and as the click
     * tag.
     */
    private HomeListItem tempNewsItem;
    private NewsItem currentActive;
    private List<NewsItem> data;
    /**
     * Lock for currentPos and currentActive between playActive and nextPlay.
     */
    protected Object synObj = new Object();
    /**
     * Stored for the lifecycle manager and only read back by hasInManager().
     */
    private boolean hasInManager;
    private boolean isFirst = true;//头条 视图是否第一次

    public HomeActiveHolder(Context context, View itemView) {
        super(context, itemView);
        itemView.setOnClickListener(this);
        // TextSwitcher asks the factory for its two children, and each call overwrites tv, so tv
        // ends up as the last child made.
        title.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                tv = (CustomFontTextView) LayoutInflater.from(context).inflate(R.layout.item_home_actives_title, null);
                return tv;
            }
        });
    }

    @Override
    protected void initInject() {
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(HomeListItem newsItem) {
        // An early return keeps a running rotation and its position when equal content is bound
        // again.
        if (isSameData(newsItem)) return;
        // Only the flash branch sets the slide animations. An item of any other subtype leaves the
        // icon and styling from the previous bind.
        if (newsItem.getSubType() == Constances.INFORMATION_TYPE_FLASH) {
            isFirst = false;
            img.setImageResource(R.mipmap.icon_flash);
            setViewToFlash((TextView) title.getCurrentView());
            setViewToFlash((TextView) title.getNextView());
            title.setInAnimation(AnimationUtils.loadAnimation(context, R.anim.switcher_anim_in));
            title.setOutAnimation(AnimationUtils.loadAnimation(context, R.anim.switcher_anim_out));
        } else if (newsItem.getSubType() == Constances.INFORMATION_TYPE_WEIGHT) {
            img.setImageResource(R.mipmap.icon_home_heavy);
            setViewToWeight((TextView) title.getCurrentView());
            setViewToWeight((TextView) title.getNextView());
        }
        // data is replaced before playActive runs, because nextPlay reads it on every tick.
        initHandler();
        data = newsItem.getNewsItemList();
        playActive(newsItem);
    }

    /**
     * A marquee only scrolls while the view is selected, so both the ellipsize mode and the
     * selection are set.
     */
    private void setViewToWeight(TextView tvw) {
        if (tvw != null) {
            tvw.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            tvw.setMarqueeRepeatLimit(-1);//会重复滚动
            tvw.setSelected(true);//获得焦点
        }
    }

    private void setViewToFlash(TextView tvw) {
        if (tvw != null) {
            tvw.setEllipsize(TextUtils.TruncateAt.END);
        }
    }


    /**
     * On its first call this styles tv from the factory. After that it styles the switcher's next
     * view.
     */
    private void resetToWeight() {
        if (isFirst) {
            isFirst = false;
        } else {
            tv = (CustomFontTextView) title.getNextView();
        }
        tv.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        tv.setMarqueeRepeatLimit(-1);//会重复滚动
        tv.setSelected(true);//获得焦点

    }

    private void initHandler() {
        if (handler == null) {
            handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    nextPlay();
                }
            };
        }
    }

    /**
     * The Timer runs on its own thread. Its first tick comes after 2000 ms and then one follows
     * every 2000 ms. Each call makes a new Timer, so playActive and onIResume check timer == null
     * before calling it.
     */
    private void startPlay() {
        initHandler();
        if (timer == null) {

        }
        timer = new Timer();
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(0);
            }
        }, 2000, 2000);
    }

    /**
     * Cancelling stops future ticks and drops a message already queued for nextPlay.
     */
    private void stopPlay() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (handler != null) {
            handler.removeMessages(0);
        }
    }

    /**
     * 下一个
     */
    private void nextPlay() {
        // Example: with 3 titles and currentPos 2, the increment gives 3, which equals the size,
        // so it wraps to 0. An item with an empty title still moves the index but leaves the old
        // text shown.
        synchronized (synObj) {
            currentPos++;
            if (currentPos == data.size()) {
                currentPos = 0;
            }
            currentActive = data.get(currentPos);
            setData(currentActive.getNewsTitle());
        }
    }

    /**
     * Null or empty titles leave the previous text on screen.
     */
    private void setData(String titles) {
        if (!TextUtils.isEmpty(titles)) {
            title.setText(titles);
        }
    }

    /**
     * 判断数据一样，不用重复设置
     */
    private boolean isSameData(@NonNull HomeListItem item) {
        // Items count as different when there is no earlier item, when the subtypes differ, when
        // only one list is null or when the sizes differ. Two null lists, or two empty lists,
        // count as the same.
        if (tempNewsItem == null) return false;
        if (item.getSubType() != tempNewsItem.getSubType()) return false;
        List<NewsItem> l = item.getNewsItemList(), t = tempNewsItem.getNewsItemList();
        if (l == null) {
            if (t == null) return true;
            return false;
        } else {
            if (t == null) return false;
        }
        if (t.size() != l.size()) return false;
        if (t.size() == 0) return true;

        // A flash list of up to three entries counts as the same when each old entry has an
        // isSigledSame match in the new list, in any order. For example, old [A,B] and new [B,A]
        // match. Longer flash lists fall through to false and are rebound every time.
        if (item.getSubType() == Constances.INFORMATION_TYPE_FLASH) {
            if (t.size() <= 3) {
                boolean isNot = false;
                for (int i = 0; i < t.size(); i++) {
                    NewsItem ni = t.get(i);
                    int j = 0;
                    for (; j < l.size(); j++) {
                        if(ni.isSigledSame(l.get(j))) break;
                    }
                    if(j >= l.size()) {
                        isNot = true;
                        break;
                    }
                }
                return !isNot;
            }
        } else if (item.getSubType() == Constances.INFORMATION_TYPE_WEIGHT) {
            // For weight items only the first entries are compared.
            return t.get(0).isSigledSame(l.get(0));
        }
        return false;
    }

    /**
     * With zero or one title the rotation stops and the single title, if present, is shown with no
     * timer.
     */
    private void playActive(HomeListItem newsItem) {
        if (newsItem.getNewsItemList().size() <= 1) {
            stopPlay();
            currentActive = newsItem.getNewsItemList().isEmpty() ? null : newsItem.getNewsItemList().get(0);
            currentPos = 0;
            if (currentActive != null) setData(currentActive.getNewsTitle());
        } else {
            // With no timer running, a new item restarts at -1; startPlay then nextPlay shows
            // index 0 at once, and ticks go on from there. With a timer already running, a new
            // item jumps to index 0 and the running timer keeps ticking. The same item, by
            // reference, keeps its position.
            synchronized (synObj) {
                if (timer == null) {
                    currentActive = newsItem.getNewsItemList().get(currentPos);
                    if (newsItem != tempNewsItem) {
                        //利于累加计算
                        currentPos = -1;
                    }
                    startPlay();
                    nextPlay();
                } else {
                    if (newsItem != tempNewsItem) {
                        currentPos = 0;
                    }
                    currentActive = newsItem.getNewsItemList().get(currentPos);
                    setData(currentActive.getNewsTitle());
                }
            }
        }
        // Assigned last so that the reference checks above still compare against the previous
        // item.
        tempNewsItem = newsItem;
    }

    @Override
    public int onIResume() {
        // Restarts only when stopped and there is more than one title to cycle.
        if (timer == null && data != null && data.size() > 1) {
            startPlay();
        }
        return 0;
    }

    @Override
    public int onIPause() {
        stopPlay();
        return 0;
    }

    @Override
    public int onIDestory() {
        stopPlay();
        return 0;
    }

    @Override
    public void setHasInManager(boolean inManager) {
        hasInManager = inManager;
    }

    @Override
    public boolean hasInManager() {
        return hasInManager;
    }

    @Override
    public void setLifeMode(int mode) {

    }

    @Override
    public void onClick(View view) {
        // The clicked view's tag carries the whole bound HomeListItem. The position passed is the
        // index of the title on screen, not the adapter position.
        if (internalClick != null) {
            view.setTag(R.id.adapter_item_data_key, tempNewsItem);
            internalClick.onItemInternalClick(itemView, view, currentPos);
        }
    }
}
