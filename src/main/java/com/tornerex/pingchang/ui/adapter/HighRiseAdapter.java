/*
 * Feeds a list of two row kinds: image rows that show one picture, and character rows that show an
 * icon, a name, a post, an intro link and two nested lists of news types and news. Each item's
 * getDataViewType selects the holder in onCreateViewHolder and the cast in onBindViewHolder, so an
 * item reporting HIGH_RISE_IMAGE must be a HighRiseImage and one reporting HIGH_RISE_CHARACTER
 * must be a HighRiseCharacterBean. setDataList swaps the whole list and refreshes everything.
 * Tapping an intro records a tracking event through the hosting fragment, then opens a detail page
 * with the intro value as the ex_url extra.
 */
package com.tornerex.pingchang.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.gridsum.tracker.GridsumWebDissector;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.beans.ChooseCityBean;
import com.tornerex.pingchang.beans.CountryBean;
import com.tornerex.pingchang.beans.HighRiseCharacterBean;
import com.tornerex.pingchang.beans.HighRiseImage;
import com.tornerex.pingchang.beans.HighRiseNewsInfo;
import com.tornerex.pingchang.beans.HighRiseTypeBean;
import com.tornerex.pingchang.ui.activities.NewesDetailActivity;
import com.tornerex.pingchang.ui.fragment.HighRiseFragment;
import com.tornerex.pingchang.ui.util.IListShowData;
import com.tornerex.pingchang.ui.utils.GlideUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HighRiseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Values that items report from getDataViewType; onCreateViewHolder builds a holder only for
     * these two.
     */
    public final static int HIGH_RISE_IMAGE = 1;
    public final static int HIGH_RISE_CHARACTER = 2;

    /**
     * Passed to the tracker as the page context when an intro is tapped.
     */
    private HighRiseFragment fragment;
    private Context ctx;
    /**
     * Null until setDataList runs; getItemCount reports 0 then, so no row is bound.
     */
    private List<IListShowData> dataList;

    private OnNewsItemClickListener newsItemClickListener;
    private OnNewsTypeClickListener newsTypeClickListener;
    private OnIntroClickListener introClickListener;

    public HighRiseAdapter(Context ctx, HighRiseFragment fragment) {
        this.ctx = ctx;
        this.fragment = fragment;
    }

    /**
     * Keeps the caller's list reference, so later edits to that list show only after another
     * notify.
     */
    public void setDataList(List<IListShowData> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return dataList.get(position).getDataViewType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null unless viewType is HIGH_RISE_IMAGE or HIGH_RISE_CHARACTER.
        RecyclerView.ViewHolder holder = null;
        if (viewType == HIGH_RISE_IMAGE) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_high_rise_image, parent, false);
            holder = new ImageViewHolder(parent.getContext(), v);
        } else if(viewType == HIGH_RISE_CHARACTER) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_high_rise_character, parent, false);
            holder = new HighRiseCharacterHolder(parent.getContext(), v);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Branches on the item's own type, which must agree with the holder created for the same
        // position or the cast below fails.
        IListShowData data = dataList.get(position);
        if (data.getDataViewType() == HIGH_RISE_IMAGE) {
            HighRiseImage temp = (HighRiseImage) data;
            ImageViewHolder viewHolder = (ImageViewHolder) holder;
            // An empty URL starts no load and shows the default image. The error image applies
            // when a non-empty URL fails.
            if(!TextUtils.isEmpty(temp.getImageUrl())) {
                GlideUtil.getGlid(ctx, temp.getImageUrl())
                        .error(R.mipmap.high_top_default)
                        .into(viewHolder.newsImage);
            } else {
                viewHolder.newsImage.setImageResource(R.mipmap.high_top_default);
            }
        } else if (data.getDataViewType() == HIGH_RISE_CHARACTER) {
            HighRiseCharacterBean temp = (HighRiseCharacterBean) data;
            HighRiseCharacterHolder viewHolder = (HighRiseCharacterHolder) holder;
            // A null entry leaves the character row's views as the previous binding of this
            // recycled holder left them.
            if(temp != null) {
                if(!TextUtils.isEmpty(temp.getIcon())) {
                    GlideUtil.getGlid(ctx, temp.getIcon())
                            .error(R.mipmap.peng_icon)
                            .into(viewHolder.characterIcon);
                } else {
                    viewHolder.characterIcon.setImageResource(R.mipmap.peng_icon);
                }

                viewHolder.characterName.setText(temp.getName());
                viewHolder.characterPost.setText(temp.getPost());
                // A new listener is attached on every bind so the click refers to the item bound
                // now, not the one this recycled holder showed before.
                viewHolder.characterIntro.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onIntroClick(temp);
                    }
                });

                // The type list is bound before the news list; a null or empty type list hides the
                // whole special layout.
                viewHolder.initTypeList(temp.getNewsTypeList());
                viewHolder.init(temp.getNewsList());
            }
        }
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * Holds the single image view of an image row.
     */
    class ImageViewHolder extends RecyclerView.ViewHolder {

        Context context;

        ImageView newsImage;

        public ImageViewHolder(Context ctx, View itemView) {
            super(itemView);

            context =ctx;

            newsImage = (ImageView)itemView.findViewById(R.id.news_image);
        }

    }

    /**
     * Keeps its two nested adapters for its lifetime, so rebinding a recycled holder swaps their
     * data rather than building new adapters.
     */
    class HighRiseCharacterHolder extends RecyclerView.ViewHolder {

        private Context context;
        private LinearLayout specialLayout;
        private ImageView characterIcon;
        private CustomFontTextView characterName;
        private CustomFontTextView characterPost;
        private CustomFontTextView characterIntro;
        private RecyclerView newsTypeList;
        private RecyclerView newsList;

        private HighRiseTypeAdapter newsTypeAdapter;
        private HighRiseNewsListAdapter newsAdapter;

        public HighRiseCharacterHolder(Context ctx, View itemView) {
            super(itemView);
            context = ctx;

            specialLayout = (LinearLayout)itemView.findViewById(R.id.special_layout);
            characterIcon = (ImageView)itemView.findViewById(R.id.top_character_icon);
            characterName = (CustomFontTextView)itemView.findViewById(R.id.character_name);
            characterPost = (CustomFontTextView)itemView.findViewById(R.id.character_post);
            characterIntro = (CustomFontTextView)itemView.findViewById(R.id.character_intro);
            newsTypeList = (RecyclerView)itemView.findViewById(R.id.news_type_list);
            newsList = (RecyclerView)itemView.findViewById(R.id.news_list);
        }

        /**
         * A fresh vertical layout manager and animator are set on each bind; the nested adapter is
         * created on the first bind and afterwards only given the new list.
         */
        private void init(List<HighRiseNewsInfo> newsList) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            this.newsList.setLayoutManager(layoutManager);
            this.newsList.setItemAnimator(new DefaultItemAnimator());

            if(newsAdapter == null) {
                newsAdapter = new HighRiseNewsListAdapter(context, newsList);
                this.newsList.setAdapter(newsAdapter);
            } else {
                newsAdapter.setDataList(newsList);
            }
        }

        /**
         * With a non-empty list the types show in a horizontal list; otherwise the special layout
         * is GONE, and a reused adapter keeps its old data until a non-empty list arrives.
         */
        private void initTypeList(List<HighRiseTypeBean> typeList) {
            if(typeList != null && typeList.size() > 0) {
                specialLayout.setVisibility(View.VISIBLE);
                LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                this.newsTypeList.setLayoutManager(layoutManager);
                this.newsTypeList.setItemAnimator(new DefaultItemAnimator());

                if(newsTypeAdapter == null) {
                    newsTypeAdapter = new HighRiseTypeAdapter(context, typeList);
                    this.newsTypeList.setAdapter(newsTypeAdapter);
                } else {
                    newsTypeAdapter.setDataList(typeList);
                }
            } else {
                specialLayout.setVisibility(View.GONE);
            }
        }

    }

    public interface OnNewsItemClickListener {
        void onNewsItemClick(CountryBean bean);
    }

    public interface OnNewsTypeClickListener {
        void onNewsTypeClick(ChooseCityBean bean);
    }

    public interface OnIntroClickListener {
        void onIntroClick(ChooseCityBean bean);
    }

    /**
     * Builds the page, column and position labels, copies them into tempPair, then adds the action
     * label only to the event list, so the tracked event carries four pairs and pvTracMap three.
     * The event is named from the character's name plus a suffix, carries the value 200, and is
     * sent before the detail activity starts.
     */
    public void onIntroClick(HighRiseCharacterBean temp) {
        ArrayList<Pair<String, String>> Pairs = new ArrayList();
        Pairs.add(new Pair("页面", "首页"));
        Pairs.add(new Pair("栏目", "高层"));
        Pairs.add(new Pair("位置", "人物简介"));

        ArrayList<Pair<String, String>> tempPair = new ArrayList();
        tempPair.addAll(Pairs);

        Pairs.add(new Pair("行为类型", "点击"));
        GridsumWebDissector.getInstance().trackEvent(this.fragment, "", temp.getName() + " 简介", "", 200, Pairs);

        HashMap<String,String> pvTracMap=new HashMap<>();
        for (Pair<String,String> per:tempPair){
            pvTracMap.put(per.first,per.second);
        }

        // The bean's intro JSON goes to NewesDetailActivity under the ex_url key, started from the
        // context given to the constructor.
        Intent intent = new Intent(ctx, NewesDetailActivity.class);
        intent.putExtra("ex_url", temp.getIntroJson());
        ctx.startActivity(intent);
    }
}
