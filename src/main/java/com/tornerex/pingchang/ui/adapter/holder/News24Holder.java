/*
 * Binds a NewsItem into one of three mutually exclusive row layouts and handles taps on the row.
 * setData picks the no-image layout when the item has no image, the big-picture layout when
 * getIsBigPic() is 1, and the normal layout otherwise, filling title, date, image and media or
 * live markers. It then hides the dots and lines of every layout at the end. The item is kept in
 * temp, which onClick reads to record a tracking event, hand the item to SkipUtil and notify the
 * optional OnNewsItemClickListener. The holder stays the click listener of itemView until
 * onDestory detaches it.
 */
package com.tornerex.pingchang.ui.adapter.holder;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gridsum.tracker.GridsumWebDissector;
import com.briberen.generalibrary.ui.util.ViewUtils;
import com.briberen.generalibrary.ui.widget.CustomEXImageView;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.briberen.generalibrary.utils.DateUtils;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.application.Constances;
import com.tornerex.pingchang.beans.NewsItem;
import com.tornerex.pingchang.ui.utils.GlideUtil;
import com.tornerex.pingchang.ui.utils.SkipUtil;
import com.tornerex.pingchang.ui.utils.UIUtils;
import com.tornerex.pingchang.utils.TimeUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 新闻首页样式默认文章
 */

public class News24Holder extends BaseAbsHolder<NewsItem> implements View.OnClickListener {

    @BindView(R.id.normal_layout)
    protected ConstraintLayout normalLayout;
    @BindView(R.id.item_news_dot)
    protected View dot;
    @BindView(R.id.item_news_line_top)
    protected View topLine;
    @BindView(R.id.item_news_line_bottom)
    protected View bottomLine;
    @BindView(R.id.item_news_divider)
    protected View divider;
    @BindView(R.id.item_news_image)
    protected CustomEXImageView img;
    @BindView(R.id.item_news_title)
    protected CustomFontTextView title;
    @BindView(R.id.item_news_views)
    protected CustomFontTextView readviews;
    @BindView(R.id.item_news_date)
    protected CustomFontTextView date;
    @BindView(R.id.item_news_mode_tag)
    protected CustomFontTextView liveTag;
    @BindView(R.id.item_news_tag)
    protected CustomFontTextView tag;
    @BindView(R.id.item_news_24_length)
    protected CustomFontTextView length;
    @BindView(R.id.item_news_24_media)
    protected ImageView media;

    @BindView(R.id.item_big_news)
    protected LinearLayout itemBigLayout;
    @BindView(R.id.item_news_big_dot)
    protected View bigDot;
    @BindView(R.id.item_news_line_big_top)
    protected View bigTopLine;
    @BindView(R.id.item_news_line_big_bottom)
    protected View bigBottomLine;
    @BindView(R.id.item_news_big_image)
    protected CustomEXImageView bigImg;
    @BindView(R.id.item_news_big_title)
    protected CustomFontTextView bigNewsTitle;
    @BindView(R.id.item_news_big_date)
    protected CustomFontTextView bigNewsDate;
    @BindView(R.id.item_news_big_views)
    protected CustomFontTextView bigNewsViews;
    @BindView(R.id.item_news_24_big_media)
    protected ImageView bigMedia;
    @BindView(R.id.item_news_mode_big_tag)
    protected CustomFontTextView liveBigTag;
    @BindView(R.id.item_news_24_big_length)
    protected CustomFontTextView bigLength;
    @BindView(R.id.item_news_big_divider)
    protected View bigDivider;
    @BindView(R.id.li_nopic)
    protected LinearLayout li_nopic;
    @BindView(R.id.item_news_divider_nopic)
    protected View item_news_divider_nopic;
    @BindView(R.id.item_news_title_nopic)
    protected CustomFontTextView item_news_title_nopic;
    @BindView(R.id.item_news_date_nopic)
    protected CustomFontTextView item_news_date_nopic;
    @BindView(R.id.item_news_views_nopic)
    protected CustomFontTextView item_news_views_nopic;
    /**
     * Item from the latest setData; while it is null, onClick shows an error toast and stops.
     */
    private NewsItem temp;
    /**
     * Optional callback, set only by the three-argument constructor; onClick checks it for null.
     */
    private OnNewsItemClickListener listener;

    public News24Holder(Context context, View itemView) {
        super(context, itemView);
        itemView.setOnClickListener(this);
    }

    public News24Holder(Context context, View itemView, OnNewsItemClickListener listener) {
        super(context, itemView);
        itemView.setOnClickListener(this);
        this.listener = listener;
    }

    @Override
    protected void initInject() {
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(NewsItem t) {
        // t must be non-null, as its fields are read right away; it is kept for onClick.
        temp = t;
        // TextUtils.isEmpty treats both null and "" as no image, so either selects the text-only
        // layout. Each branch sets all three containers, so nothing from an earlier call that used
        // another layout stays visible.
        if (TextUtils.isEmpty(t.getDataImg())) {
            normalLayout.setVisibility(View.GONE);
            itemBigLayout.setVisibility(View.GONE);
            li_nopic.setVisibility(View.VISIBLE);
            item_news_title_nopic.setText(t.getDataTitle());
            item_news_date_nopic.setText(DateUtils.formatDate(DateUtils.getDataDate(t), ""));
            // The read count text is filled, but its view is left GONE, so this method does not
            // show the count.
            item_news_views_nopic.setVisibility(View.GONE);
            item_news_views_nopic.setText(UIUtils.getReadingNumber(t.getReadCount()));
            // Modes 1 and 2 both hide the divider; another positive mode such as 3 leaves it as an
            // earlier call set it, and zero or a negative value shows it.
            if (t.getAfterTitleMode() > 0) {
                if (t.getAfterTitleMode() == 1) {
                    ViewUtils.setViewsGone(item_news_divider_nopic);
                } else if (t.getAfterTitleMode() == 2) {
                    ViewUtils.setViewsGone(item_news_divider_nopic);
                }
            } else {
                ViewUtils.setViewsVisible(item_news_divider_nopic);
            }
        } else {
            // Only the exact value 1 selects the big layout; 0, 2 or any other value falls through
            // to the normal layout.
            if (temp.getIsBigPic() == 1) {
                normalLayout.setVisibility(View.GONE);
                li_nopic.setVisibility(View.GONE);
                itemBigLayout.setVisibility(View.VISIBLE);
                GlideUtil.getGlideWithSmall169DefCenterCrop(context, t.getDataImg()).into(bigImg);
                bigNewsTitle.setText(t.getDataTitle());
                bigNewsDate.setText(DateUtils.formatDate(DateUtils.getDataDate(t), ""));
                bigNewsViews.setVisibility(View.GONE);
                bigNewsViews.setText(UIUtils.getReadingNumber(t.getReadCount()));

                // A live item hides the length and media icon and shows the live tag; otherwise a
                // data type above 1 shows the media icon.
                if (t.isLiving()) {
                    ViewUtils.setViewsGone(bigLength, bigMedia);
                    liveBigTag.setVisibility(View.VISIBLE);
                } else {
                    liveBigTag.setVisibility(View.GONE);
                    if (t.getDataType() > 1) {
                        ViewUtils.setViewVisible(bigMedia);
                        if (TextUtils.isEmpty(t.getDataMediaLength())) {
                            bigLength.setVisibility(View.GONE);
                        } else {
                            TimeUtils.formatTimeToHM(t.getDataMediaLength());
                            bigLength.setVisibility(View.GONE);
                        }
                    } else {
                        ViewUtils.setViewsGone(bigLength, bigMedia);
                    }
                }

                // Mode 1 hides the divider and makes the top line INVISIBLE, mode 2 hides the
                // divider only, and mode 0 or below shows dot, divider and top line; the tail of
                // setData later hides the dot and top line anyway.
                if (t.getAfterTitleMode() > 0) {
                    if (t.getAfterTitleMode() == 1) {
                        ViewUtils.setViewsGone(bigDivider);
                        bigTopLine.setVisibility(View.INVISIBLE);
                    } else if (t.getAfterTitleMode() == 2) {
                        ViewUtils.setViewsGone(bigDivider);
                    }
                } else {
                    ViewUtils.setViewsVisible(bigDot, bigDivider, bigTopLine);
                }

                // Runs after the live and data-type checks, so the news type decides the final
                // icon and visibility of bigMedia: audio shows icon_voice, video shows icon_play,
                // and anything else hides it, even for a live item.
                if (t.getNewsType() == Constances.NEWS_TYPE_AUDIO) {
                    bigMedia.setImageResource(R.mipmap.icon_voice);
                    bigMedia.setVisibility(View.VISIBLE);
                } else if (t.getNewsType() == Constances.NEWS_TYPE_VIDEO) {
                    bigMedia.setImageResource(R.mipmap.icon_play);
                    bigMedia.setVisibility(View.VISIBLE);
                } else {
                    bigMedia.setVisibility(View.GONE);
                }
            } else {
                normalLayout.setVisibility(View.VISIBLE);
                itemBigLayout.setVisibility(View.GONE);
                li_nopic.setVisibility(View.GONE);
                // A positive item mode hides dot and divider and shows the top line, except in
                // mode 1; mode 0 or below restores all three, but only when the dot is not already
                // visible.
                if (t.getItemMode() > 0) {
                    dot.setVisibility(View.GONE);
                    if (t.getItemMode() == 1) {
                        topLine.setVisibility(View.GONE);
                    } else {
                        topLine.setVisibility(View.VISIBLE);
                    }
                    divider.setVisibility(View.GONE);
                } else if (dot.getVisibility() != View.VISIBLE) {
                    dot.setVisibility(View.VISIBLE);
                    topLine.setVisibility(View.VISIBLE);
                    divider.setVisibility(View.VISIBLE);
                }
                if (t.isLiving()) {
                    ViewUtils.setViewsGone(length, media);
                    liveTag.setVisibility(View.VISIBLE);
                } else {
                    liveTag.setVisibility(View.GONE);
                    if (t.getDataType() > 1) {
                        ViewUtils.setViewVisible(media);
                        length.setVisibility(View.GONE);
                    } else {
                        ViewUtils.setViewsGone(length, media);
                    }
                }

                // Applied after the item-mode block, so for modes 1 and 2 it overrides those
                // choices. Mode 1 hides dot, divider and top line; mode 2 hides dot and divider
                // and leaves the top line as set above; mode 0 or below shows all three.
                if (t.getAfterTitleMode() > 0) {
                    if (t.getAfterTitleMode() == 1) {
                        ViewUtils.setViewsGone(dot, divider, topLine);
                    } else if (t.getAfterTitleMode() == 2) {
                        ViewUtils.setViewsGone(dot, divider);
                    }
                } else {
                    ViewUtils.setViewsVisible(dot, divider, topLine);
                }
                date.setText(DateUtils.formatDate(DateUtils.getDataDate(t), ""));
                readviews.setVisibility(View.GONE);

                readviews.setText(UIUtils.getReadingNumber(t.getReadCount()));
                title.setText(t.getDataTitle());

                // An empty tag leaves the previous item's text in place; either way the tag is
                // then made INVISIBLE, which keeps its space in the layout.
                if (!TextUtils.isEmpty(t.getDataTag())) {
                    tag.setText(t.getDataTag());
                }
                tag.setVisibility(View.INVISIBLE);
                GlideUtil.getGlideWithSmall169DefCenterCrop(context, t.getDataImg()).into(img);
                // Same rule as the big layout but with the home icons: audio gets icon_home_voice,
                // video gets icon_home_play, and anything else hides media, overriding the live
                // and data-type choice above.
                if (t.getNewsType() == Constances.NEWS_TYPE_AUDIO) {
                    media.setImageResource(R.mipmap.icon_home_voice);
                    media.setVisibility(View.VISIBLE);
                } else if (t.getNewsType() == Constances.NEWS_TYPE_VIDEO) {
                    media.setImageResource(R.mipmap.icon_home_play);
                    media.setVisibility(View.VISIBLE);
                } else {
                    media.setVisibility(View.GONE);
                }
            }
        }
        // Runs for every layout after the branches, so the dots, top lines and bottom lines of
        // both the normal and big layouts end up GONE whatever the branches chose; only the
        // dividers and other views keep the visibility set by a branch.
        topLine.setVisibility(View.GONE);
        dot.setVisibility(View.GONE);
        bottomLine.setVisibility(View.GONE);
        bigTopLine.setVisibility(View.GONE);
        bigBottomLine.setVisibility(View.GONE);
        bigDot.setVisibility(View.GONE);
    }

    @Override
    public void setItemMode(int mode) {
        super.setItemMode(mode);
        // The last row also hides the bottom line. Other modes only reach the base class.
        if (mode == ITEMMODE_LAST) {
            bottomLine.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestory() {
        super.onDestory();
        // Removes the listener set in the constructor, so itemView no longer refers to this
        // holder; the null check lets this run even when itemView is null.
        if (itemView != null)
            itemView.setOnClickListener(null);
    }

    @Override
    public void onClick(View view) {
        if (temp == null) {
            Toast.makeText(context,"数据错误",Toast.LENGTH_SHORT).show();
            return;
        }
        // pairs holds the page, column and position labels (home page, featured, 24 hours);
        // tempPair is a copy that adds the action type "click" and is used only for tracking.
        ArrayList<Pair<String, String>> pairs = new ArrayList<>();
        pairs.add(new Pair<String, String>("页面", "首页"));
        pairs.add(new Pair<String, String>("栏目", "精选"));
        pairs.add(new Pair<String, String>("位置", "24小时"));
        ArrayList<Pair<String, String>> tempPair = new ArrayList<>();
        tempPair.addAll(pairs);
        tempPair.add(new Pair<String, String>("行为类型", "点击"));
        // The event goes to the holder's activity when it is set, otherwise to its fragment; with
        // neither, no event is recorded, but the SkipUtil call and listener still run.
        if (activity != null) {
            GridsumWebDissector.getInstance().trackEvent(activity, "", temp.getNewsTitle(), "", 200, tempPair);
        } else if (fragment != null) {
            GridsumWebDissector.getInstance().trackEvent(fragment, "", temp.getNewsTitle(), "", 200, tempPair);
        }
        // The map is built from the three base pairs without the action type and passed with the
        // item to SkipUtil.skipWithNewsItem; the listener is told only after that call returns.
        HashMap<String, String> map = new HashMap<>();
        for (Pair<String, String> p : pairs) {
            map.put(p.first, p.second);
        }
        SkipUtil.skipWithNewsItem(context, temp, map);
        if (listener != null) listener.OnItemClick(temp);
    }


    /**
     * Lets whoever creates the holder learn which item was tapped; it is called last in onClick.
     */
    public interface OnNewsItemClickListener {
        void OnItemClick(NewsItem newsItem);
    }
}
