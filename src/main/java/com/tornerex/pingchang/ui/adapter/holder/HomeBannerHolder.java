/*
 * Shows the home page's top recommendation row, either as a single news item in a fixed picture
 * with its title or as several items in an auto-turning ConvenientBanner with page dots and
 * per-page titles. The constructor sizes the banner from the screen width. setData picks the mode
 * and wires the click handlers. Each click sends a tracking event through GridsumWebDissector,
 * then hands the item and a key-value map to SkipUtil for navigation. newsList remembers the last
 * list bound, and the lifecycle callbacks start and stop the banner's turning.
 */
package com.tornerex.pingchang.ui.adapter.holder;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.TitlePagerChangeListener;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.gridsum.tracker.GridsumWebDissector;
import com.briberen.generalibrary.ui.util.IAndroidLittleLife;
import com.briberen.generalibrary.ui.widget.CustomEXImageView;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.briberen.generalibrary.utils.ListUtils;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.beans.HomeListItem;
import com.tornerex.pingchang.beans.NewsItem;
import com.tornerex.pingchang.ui.utils.GlideUtil;
import com.tornerex.pingchang.ui.utils.SkipUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomeBannerHolder extends BaseAbsHolder<HomeListItem> implements IAndroidLittleLife {

    @BindView(R.id.news_convenientBanner)
    protected ConvenientBanner banner;
    @BindView(R.id.iv_banner)
    protected CustomEXImageView ivPic;
    @BindView(R.id.tv_banner_title)
    protected CustomFontTextView tvTitle;
    @BindView(R.id.title_bg)
    protected ImageView titleBg;

    /**
     * Last list shown. setData compares it by reference, and the banner click handler reads pages
     * from it by position.
     */
    private List<NewsItem> newsList;
    private Context context;
    /**
     * Flag that is set and read back through the lifecycle interface; nothing in this class acts
     * on it.
     */
    private boolean hasInManager;
    private int lifeMode = 0;//声明周期管理模式


    public HomeBannerHolder(Context context, View itemView) {
        super(context, itemView);
        this.context = context;
        //重新设定高度
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        //得到宽度
        int width = wm.getDefaultDisplay().getWidth();
        // The banner keeps a 21:9 shape: a 1080-pixel-wide display gives 1080 * 9 / 21 = 462 after
        // integer division.
        int height = width * 9 / 21;
        // The cast requires the banner to sit in a RelativeLayout. banner must already be bound
        // when super returns, because it is dereferenced here.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) banner.getLayoutParams();
        params.width = width;
        params.height = height;
        banner.setLayoutParams(params);
        banner.setIs169(false);
        banner.setBottomWhite(context.getResources().getColor(R.color.no_white));
        banner.setBottomBg(R.mipmap.banner_bottom_bg, true);
    }

    @Override
    protected void initInject() {
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(final HomeListItem item) {
        // A null item or a null or empty list hides the whole row and leaves newsList
        // untouched.
        if (item == null || !ListUtils.isListValued(item.getNewsItemList())) {
            itemView.setVisibility(View.GONE);
            return;
        } else if (itemView.getVisibility() != View.VISIBLE) {
            itemView.setVisibility(View.VISIBLE);
        }
        // This is a reference comparison. Rebinding the same list instance keeps the current views
        // and the running banner, while a different list rebuilds even if its contents are equal.
        if (item.getNewsItemList() != newsList) {
            // With one item, any turning left from an earlier multi-item bind is stopped, and the
            // static picture, title and title background replace the banner.
            if (item.getNewsItemList().size() == 1){
                banner.stopTurning();
                banner.setVisibility(View.GONE);
                ivPic.setVisibility(View.VISIBLE);
                tvTitle.setVisibility(View.VISIBLE);
                titleBg.setVisibility(View.VISIBLE);

                tvTitle.setText(item.getNewsItemList().get(0).getDataTitle());
                GlideUtil.getGlid(context,item.getNewsItemList().get(0).getNewsImage())
                        .centerCrop()
                        .placeholder(R.mipmap.icon_def_8_3)
                        .error(R.mipmap.icon_def_8_3)
                        .into(ivPic);

                // The click reads the first item from the captured item and logs it with the fixed
                // position pair, then navigates. If SkipUtil returns false, a data error toast is
                // shown.
                ivPic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ArrayList<Pair<String, String>> pairs = new ArrayList<>();
                        pairs.add(new Pair<String, String>("位置", "大图推荐"));

                        // Tracking goes through the activity when one is set, otherwise through
                        // the fragment; with neither, only the navigation happens.
                        if (activity != null) {
                            GridsumWebDissector.getInstance().trackEvent(activity, "", item.getNewsItemList().get(0).getNewsTitle(), "", 200, pairs);
                        } else if (fragment!=null){
                            GridsumWebDissector.getInstance().trackEvent(fragment, "", item.getNewsItemList().get(0).getNewsTitle(), "", 200, pairs);
                        }
                        HashMap<String, String> map = new HashMap<>();
                        for (Pair<String, String> p : pairs) {
                            map.put(p.first, p.second);
                        }
                        if (!SkipUtil.skipWithNewsItem(context, item.getNewsItemList().get(0), map)) {
                            Toast.makeText(context, "数据错误", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            } else {
                // With several items, the banner is shown and the single-picture views are hidden,
                // so a row that earlier held one item switches cleanly.
                banner.setVisibility(View.VISIBLE);
                tvTitle.setVisibility(View.GONE);
                ivPic.setVisibility(View.GONE);
                titleBg.setVisibility(View.GONE);

                // Only a non-empty title updates the text view. Otherwise the title view is hidden
                // for that page.
                banner.setTitlePagerChangeListener(new TitlePagerChangeListener<NewsItem>() {
                    @Override
                    public void onTitlePagetChange(TextView title, int postiton, NewsItem data) {
                        if (data != null && !TextUtils.isEmpty(data.getDataTitle())) {
                            title.setVisibility(View.VISIBLE);
                            title.setText(data.getDataTitle());
                        } else {
                            title.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onTitlePagetChange(TextView leftTitle, TextView title, int postiton, NewsItem data) {

                    }
                });
                // A new BannerHolder renders each page. The two indicator icons mark the normal
                // and the current page and are aligned to the right.
                banner.setPages(new CBViewHolderCreator() {
                    @Override
                    public BannerHolder createHolder() {
                        return new BannerHolder();
                    }
                }, item.getNewsItemList()).setPageIndicator(new int[]{R.mipmap.banner_icon_normal, R.mipmap.banner_icon_down}).setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT);
                banner.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // newsList is assigned this same list at the end of setData, so position
                        // indexes the pages currently shown.
                        NewsItem newsItem = newsList.get(position);

                        Pair<String, String> positionPair = new Pair<String, String>("位置", "大图推荐");
                        // Pair compares both members, so the position pair enters the shared pairs
                        // list only once across repeated clicks.
                        if (!pairs.contains(positionPair)) {
                            pairs.add(positionPair);
                        }
                        // The action-type pair goes only into the tracking copy; the navigation
                        // map is built from pairs alone.
                        ArrayList<Pair<String, String>> tempPair = new ArrayList<>();
                        tempPair.addAll(pairs);
                        tempPair.add(new Pair<String, String>("行为类型", "点击"));
                        if (activity != null) {
                            GridsumWebDissector.getInstance().trackEvent(activity, "", newsItem.getNewsTitle(), "", 200, tempPair);
                        } else if (fragment != null) {
                            GridsumWebDissector.getInstance().trackEvent(fragment, "", newsItem.getNewsTitle(), "", 200, tempPair);
                        }
                        HashMap<String, String> map = new HashMap<>();
                        for (Pair<String, String> p : pairs) {
                            map.put(p.first, p.second);
                        }
                        if (!SkipUtil.skipWithNewsItem(context, newsItem, map)) {
                            Toast.makeText(context, "数据错误", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                // Turning starts with a 3000 ms interval only when it is not already running, so a
                // rebind does not restart it.
                if (!banner.isTurning()) {
                    banner.startTurning(3000);
                }
            }
            // This is recorded only after a rebuild. A hidden row or an unchanged list leaves the
            // previous value in place.
            newsList = item.getNewsItemList();
        }

    }
    @Override
    public int onIResume() {
        // Turning restarts only for a visible banner that has stopped, so a single-item row stays
        // still.
        if (banner != null && banner.getVisibility() == View.VISIBLE && !banner.isTurning()) {
            banner.startTurning(3000);
        }
        return 0;
    }

    @Override
    public int onIPause() {
        if (banner != null) {
            // Pausing stops page turning so the banner does not keep scrolling off screen.
            banner.stopTurning();
        }
        return 0;
    }

    @Override
    public int onIDestory() {
        // Destroying stops turning and drops the context reference; like the other callbacks, it
        // returns 0.
        if (banner != null) {
            banner.stopTurning();
        }
        context = null;
        return 0;
    }

    @Override
    public void setHasInManager(boolean m) {
        hasInManager = m;
    }

    @Override
    public boolean hasInManager() {
        return hasInManager;
    }

    @Override
    public void setLifeMode(int mode) {
        lifeMode = mode;
    }
}
