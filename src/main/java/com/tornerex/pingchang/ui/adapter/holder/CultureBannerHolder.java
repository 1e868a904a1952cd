/*
 * Shows a home list item's news either as one static image with a title or as an auto-turning
 * banner of several pages, and opens the tapped news after sending a tracking event. setData
 * rebuilds the views only when a different list instance arrives, and hides the whole row when
 * there is nothing to show. The lifecycle methods start and stop the banner's turning. onIDestory
 * also drops the context, so no data or clicks should reach the holder after it.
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

public class CultureBannerHolder extends BaseAbsHolder<HomeListItem> implements IAndroidLittleLife {
    /**
     * This field is read by the image loader, the tracking and SkipUtil calls, and is nulled in
     * onIDestory.
     */
    private Context context;
    protected @BindView(R.id.news_convenientBanner)
    ConvenientBanner banner;
    protected @BindView(R.id.iv_banner)
    CustomEXImageView ivPic;
    protected @BindView(R.id.title_bg)
    ImageView titleBg;
    protected @BindView(R.id.left_title)
    TextView leftTitle;
    protected @BindView(R.id.tv_banner_title)
    CustomFontTextView tvTitle;

    public CultureBannerHolder(Context context, View itemView) {
        super(context, itemView);
        this.context = context;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();

        // Banner height is 9/16 of the display width using integer division. For example, a width
        // of 1080 gives 1080*9/16 = 607.
        int height = width * 9 / 16;
        // The cast requires the banner's parent to be a RelativeLayout. banner must also already
        // be bound when super returns, because it is used straight away here.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) banner.getLayoutParams();
        params.width = width;
        params.height = height;
        banner.setLayoutParams(params);
        banner.setIs169(true);
        banner.setBottomWhite(context.getResources().getColor(R.color.no_white));
        banner.setBottomBg(R.mipmap.banner_bottom_bg, true);
    }

    @Override
    protected void initInject() {
        ButterKnife.bind(this, itemView);
    }

    /**
     * Holds the last list shown. setData compares against it by reference, so changes made inside
     * the same list object do not trigger a rebuild.
     */
    private List<NewsItem> newsList;

    @Override
    public void setData(final HomeListItem item) {
        // The row is shown only when the item exists and ListUtils.isListValued accepts its list;
        // otherwise it is hidden.
        if (item != null && ListUtils.isListValued(item.getNewsItemList())) {
            if (itemView.getVisibility() != View.VISIBLE) {
                itemView.setVisibility(View.VISIBLE);
            }
            // The same list instance means the views already show it, so nothing is rebuilt.
            if (item.getNewsItemList() != newsList) {
                // A single item gets a static image with its own title and click listener. The
                // banner is stopped and hidden so it does not keep turning while off screen.
                if (item.getNewsItemList().size() == 1) {
                    banner.stopTurning();
                    banner.setVisibility(View.GONE);
                    ivPic.setVisibility(View.VISIBLE);
                    tvTitle.setVisibility(View.VISIBLE);
                    tvTitle.setText(item.getNewsItemList().get(0).getNewsTitle());
                    GlideUtil.loadImgWith83Def(context, item.getNewsItemList().get(0).getNewsImage(), ivPic);
                    ivPic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onBannerItemClick(item.getNewsItemList().get(0));
                        }
                    });
                    leftTitle.setVisibility(View.GONE);
                    titleBg.setVisibility(View.VISIBLE);
                } else {
                    leftTitle.setVisibility(View.GONE);
                    titleBg.setVisibility(View.GONE);
                    banner.setVisibility(View.VISIBLE);
                    tvTitle.setVisibility(View.GONE);
                    ivPic.setVisibility(View.GONE);
                    // Only the three-argument page-change callback sets a title; the four-argument
                    // variant does nothing.
                    banner.setTitlePagerChangeListener(new TitlePagerChangeListener<NewsItem>() {
                        @Override
                        public void onTitlePagetChange(TextView leftTitle, TextView title, int i, NewsItem data) {

                        }

                        @Override
                        public void onTitlePagetChange(TextView title, int postiton, NewsItem data) {
                            // An empty title hides the title view for that page.
                            if (data != null && !TextUtils.isEmpty(data.getDataTitle())) {
                                title.setVisibility(View.VISIBLE);
                                title.setText(data.getDataTitle());
                            } else {
                                title.setVisibility(View.GONE);
                            }
                        }
                    });
                    //设置广告数据
                    banner.setPages(new CBViewHolderCreator() {
                        @Override
                        public Object createHolder() {
                            return new BannerHolder();
                        }
                    }, item.getNewsItemList()).setPageIndicator(new int[]{R.mipmap.banner_icon_normal, R.mipmap.banner_icon_down})
                            .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT);//设置指示器的方向
                    banner.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(final int position) {
                            // The position indexes newsList. By click time it has been set
                            // to the same list passed to setPages.
                            NewsItem newsItem = newsList.get(position);
                            onBannerItemClick(newsItem);
                        }
                    });
                    //设置自动翻页
                    if (!banner.isTurning()) {
                        // Pages turn every 3000 ms. The isTurning check stops a rebuild from
                        // starting the turning a second time.
                        banner.startTurning(3000);
                    }
                }
                // Stored after the listeners are set up. The banner click listener reads this
                // field at tap time, not at setup.
                newsList = item.getNewsItemList();
            }
        } else {
            // newsList is kept. If the same list comes back, the row reappears with its old
            // content without a rebuild.
            itemView.setVisibility(View.GONE);
        }
    }

    private void onBannerItemClick(NewsItem newsItem) {
        // The position pair is added to the shared pairs list only once. Pair equality compares
        // both values, so repeat clicks do not duplicate it.
        Pair<String, String> positionPair = new Pair<String, String>("位置", "大图推荐");
        if (!pairs.contains(positionPair)) {
            pairs.add(positionPair);
        }
        // The click-action pair goes only into this copy. It therefore reaches the tracking event
        // but not the shared list or the map passed to SkipUtil.
        ArrayList<Pair<String, String>> tempPair = new ArrayList<>();
        tempPair.addAll(pairs);
        tempPair.add(new Pair<String, String>("行为类型", "点击"));
        // The activity is preferred over the fragment. With neither set, no event is sent but
        // navigation still runs.
        if (activity != null) {
            GridsumWebDissector.getInstance().trackEvent(activity, "", newsItem.getNewsTitle(), "", 200, tempPair);
        } else if (fragment != null) {
            GridsumWebDissector.getInstance().trackEvent(fragment, "", newsItem.getNewsTitle(), "", 200, tempPair);
        }
        HashMap<String, String> map = new HashMap<>();
        for (Pair<String, String> p : pairs) {
            map.put(p.first, p.second);
        }
        // When SkipUtil returns false for the item, a short toast is shown instead.
        if (!SkipUtil.skipWithNewsItem(context, newsItem, map)) {
            Toast.makeText(context, "数据错误", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public int onIResume() {
        // Turning restarts only for a visible banner that is not already turning, so a
        // single-image row stays still.
        if (banner != null && banner.getVisibility() == View.VISIBLE && !banner.isTurning()) {
            banner.startTurning(3000);
        }
        return 0;
    }

    @Override
    public int onIPause() {
        if (banner != null) {
            banner.stopTurning();
        }
        return 0;
    }

    @Override
    public int onIDestory() {
        if (banner != null) {
            banner.stopTurning();
        }
        // Once context is cleared the holder is finished: setData and the click handlers must not
        // run again.
        context = null;
        return 0;
    }


    /**
     * Stored by setHasInManager and read back by hasInManager; nothing else in this class uses it.
     */
    private boolean hasInManager;

    @Override
    public void setHasInManager(boolean hasInManager) {
        this.hasInManager = hasInManager;
    }

    @Override
    public boolean hasInManager() {
        return hasInManager;
    }

    private int lifeMode = 0;

    @Override
    public void setLifeMode(int mode) {
        lifeMode = mode;
    }
}
