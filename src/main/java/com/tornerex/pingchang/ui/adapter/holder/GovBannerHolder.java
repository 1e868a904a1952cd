/*
 * Shows a HomeListItem's news list either as one tappable image or, for two or more items, as an
 * auto-turning ConvenientBanner sized to the screen width at 16:9. setData rebuilds only when it
 * receives a different list instance than last time, and it remembers that list in newsList so
 * banner clicks can find the tapped item. Taps on either form go through onBannerItemClick, which
 * sends a tracking event and then navigates through SkipUtil. The lifecycle methods record manager
 * state and mode, and destroy drops the context.
 */
package com.tornerex.pingchang.ui.adapter.holder;

import android.content.Context;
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

public class GovBannerHolder extends BaseAbsHolder<HomeListItem> implements IAndroidLittleLife {

    @BindView(R.id.news_convenientBanner)
    protected ConvenientBanner banner;

    @BindView(R.id.iv_banner)
    protected CustomEXImageView ivPic;

    @BindView(R.id.title_bg)
    protected ImageView titleBg;

    @BindView(R.id.left_title)
    protected TextView leftTitle;

    @BindView(R.id.tv_banner_title)
    protected CustomFontTextView tvTitle;

    /**
     * The list last bound. setData compares it by reference, and the banner's click listener reads
     * from it.
     */
    private List<NewsItem> newsList;

    private Context context;
    private boolean hasInManager;

    private int lifeMode = 0;

    public GovBannerHolder(Context context, View itemView) {
        super(context, itemView);
        this.context = context;
        // Sizes the banner to the full display width with a 16:9 height. Multiplying before
        // dividing keeps precision: a width of 1080 gives 9720 / 16 = 607 with integer division,
        // whereas width * (9/16) would be 0. The cast requires the banner's parent to be a
        // RelativeLayout, and banner must already be bound when super returns.
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        int height = width * 9/16;

        RelativeLayout.LayoutParams params =
                (RelativeLayout.LayoutParams) banner.getLayoutParams();
        params.width = width;
        params.height = height;
        banner.setLayoutParams(params);
        banner.setIs169(true);
        banner.setBottomWhite(context.getResources().getColor(R.color.no_white));
        banner.setBottomBg(R.mipmap.banner_bottom_bg,false);
    }

    @Override
    protected void initInject() {
        ButterKnife.bind(this,itemView);
    }

    @Override
    public void setData(final HomeListItem item) {
        // A null item, or a missing or empty news list, hides the whole row and returns without
        // touching newsList.
        if (item == null || !ListUtils.isListValued(item.getNewsItemList())){
            itemView.setVisibility(View.GONE);
            return;
        }
        if (itemView.getVisibility() != View.VISIBLE) itemView.setVisibility(View.VISIBLE);
        // This is a reference comparison. Passing the same list instance again skips all setup
        // below, so the banner is not rebuilt, while a new list with equal contents is still
        // rebuilt.
        if (item.getNewsItemList() != newsList){
            // A single item is shown as a plain image that navigates on tap, with the banner
            // hidden.
            if (item.getNewsItemList().size() == 1){
                banner.setVisibility(View.GONE);
                ivPic.setVisibility(View.VISIBLE);
                tvTitle.setVisibility(View.GONE);
                GlideUtil.loadImgWith83Def(context,item.getNewsItemList().get(0).getNewsImage(),ivPic);
                ivPic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBannerItemClick(item.getNewsItemList().get(0));
                    }
                });
                leftTitle.setVisibility(View.GONE);
                titleBg.setVisibility(View.GONE);
            }else {
                leftTitle.setVisibility(View.GONE);
                titleBg.setVisibility(View.GONE);
                banner.setVisibility(View.VISIBLE);
                tvTitle.setVisibility(View.GONE);
                ivPic.setVisibility(View.GONE);
                // Both title callbacks are empty, so paging changes no title text here.
                banner.setTitlePagerChangeListener(new TitlePagerChangeListener<NewsItem>() {
                    @Override
                    public void onTitlePagetChange(TextView title, int postiton, NewsItem data) {

                    }

                    @Override
                    public void onTitlePagetChange(TextView leftTitle, TextView title, int postiton, NewsItem data) {

                    }
                });
                banner.setPages(new CBViewHolderCreator() {
                    @Override
                    public Object createHolder() {
                        return new BannerHolder();
                    }
                }, item.getNewsItemList())
                        .setPageIndicator(new int[]{R.mipmap.banner_icon_normal
                                , R.mipmap.banner_icon_down})
                        .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT);
                banner.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // Reads newsList when the click arrives. By then it has been set to
                        // this same list below.
                        NewsItem newsItem = newsList.get(position);
                        onBannerItemClick(newsItem);
                    }
                });
                // Turning starts only when it is not already running, so binding a new list does
                // not start it twice. 3000 is passed as the turning interval.
                if (!banner.isTurning())
                    banner.startTurning(3000);
            }
            // This is set after both branches, so the single-image case also records the list and
            // skips rebuilding for the same instance.
            newsList = item.getNewsItemList();
        }
    }

    private void onBannerItemClick(NewsItem newsItem) {
        // The tracking event gets a copy of pairs plus the position and action type. The navigation
        // map is built from pairs plus the position, without the action type. The event goes to
        // activity if set, otherwise to fragment, and with neither it is not sent.
        ArrayList<Pair<String,String>> tempPair = new ArrayList<>();
        tempPair.addAll(pairs);
        tempPair.add(new Pair<String, String>("位置","大图推荐"));
        tempPair.add(new Pair<String, String>("行为类型","点击"));
        if (activity != null) {
            GridsumWebDissector.getInstance().trackEvent(activity, "", newsItem.getNewsTitle(), "", 200, tempPair);
        }else if (fragment != null){
            GridsumWebDissector.getInstance().trackEvent(fragment, "", newsItem.getNewsTitle(), "", 200, tempPair);
        }
        HashMap<String,String> map = new HashMap<>();
        // Pairs are copied into a map, so a later pair with an existing key overwrites the earlier
        // one, and the put below replaces any pair already keyed 位置.
        for (Pair<String,String> p : pairs){
            map.put(p.first,p.second);
        }
        map.put("位置","大图推荐");
        // When SkipUtil.skipWithNewsItem returns false, a short 数据错误 toast is shown.
        if (!SkipUtil.skipWithNewsItem(context,newsItem,map)){
            Toast.makeText(context, "数据错误", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public int onIResume() {
        return 0;
    }

    @Override
    public int onIPause() {
        return 0;
    }

    @Override
    public int onIDestory() {
        this.context = null;
        return 0;
    }

    @Override
    public void setHasInManager(boolean inManager) {
        this.hasInManager = inManager;
    }

    @Override
    public boolean hasInManager() {
        return this.hasInManager;
    }

    @Override
    public void setLifeMode(int mode) {
        lifeMode = mode;
    }
}
