/*
 * Drives a mixed-row home feed list: each item's getDataViewType value picks one of the VIEWTYPE
 * constants, onCreateViewHolder inflates the matching layout and builds its holder, and the base
 * adapter binds it before onBindViewHolder marks the final row. Click listeners, the host
 * activity, the fragment and the pairs live in adapter fields and are handed to each holder only
 * when it is created, so they should be set before the list first lays out rows. Holders
 * registered through addLife share one LittleLifeManager, which the host drives through onResume,
 * onPause and onDestory. Data changes go through append, reset-from-position and replace methods,
 * each firing matching notifications.
 */
package com.tornerex.pingchang.ui.adapter;

import android.content.Context;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briberen.generalibrary.ui.adapter.BaseHolderAbsAdapter;
import com.briberen.generalibrary.ui.util.IAndroidLittleLife;
import com.briberen.generalibrary.ui.util.LittleLifeManager;
import com.briberen.generalibrary.ui.util.OnItemInternalClick;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.base.BaseActivity;
import com.tornerex.pingchang.base.BaseFragment;
import com.tornerex.pingchang.ui.adapter.holder.BaseAbsHolder;
import com.tornerex.pingchang.ui.adapter.holder.HomeActiveHolder;
import com.tornerex.pingchang.ui.adapter.holder.HomeAnchorEntranceHolder;
import com.tornerex.pingchang.ui.adapter.holder.HomeAnchorHolder;
import com.tornerex.pingchang.ui.adapter.holder.HomeBannerHolder;
import com.tornerex.pingchang.ui.adapter.holder.HomeEntryHolder;
import com.tornerex.pingchang.ui.adapter.holder.HomeHotVideoHolder;
import com.tornerex.pingchang.ui.adapter.holder.HomeLiveHolder;
import com.tornerex.pingchang.ui.adapter.holder.HomeSpecialHolder;
import com.tornerex.pingchang.ui.adapter.holder.HomeTimelyNewsHolder;
import com.tornerex.pingchang.ui.adapter.holder.HomeTopNewsListHolder;
import com.tornerex.pingchang.ui.adapter.holder.Hour24TitleHolder;
import com.tornerex.pingchang.ui.adapter.holder.NewAdvertisementHolder;
import com.tornerex.pingchang.ui.adapter.holder.NewSpecialHolder;
import com.tornerex.pingchang.ui.adapter.holder.News24Holder;
import com.tornerex.pingchang.ui.util.IListShowData;

import java.util.ArrayList;
import java.util.List;

public class GreatestAdapter extends BaseHolderAbsAdapter<IListShowData,BaseAbsHolder<IListShowData>>{
    /**
     * Values returned by IListShowData.getDataViewType; each listed one picks a layout and holder
     * in onCreateViewHolder, and any other value falls to the default branch there.
     */
    public final static int VIEWTYPE_BANNER=1;    public final static int VIEWTYPE_EXPRESS=2;
    public final static int VIEWTYPE_LIVE=3;    public final static int VIEWTYPE_POPULAR=4;
    public final static int VIEWTYPE_NEWS_24=5;  public final static int VIEWTYPE_TIMELY_NEWS=6;
    public final static int VIEWTYPE_TITLE_24=7; public final static int VIEWTYPE_LUZHOU_NEWS=8;
    public final static int VIEWTYPE_TOP1_NEWS=9;    public final static int VIEWTYPE_TOP2_NEWS=10;
    public final static int VIEWTYPE_TOP3_NEWS=11;    public final static int VIEWTYPE_SPECIAL=12;
    public final static int VIEWTYPE_ANCHORS=13;  public final static int VIEWTYPE_COMME_ENTRY=14;
    public final static int VIEWTYPE_ADVERTISEMENT=15;  public final static int VIEWTYPE_SPECIAL_ITEM=16;
    public final static int VIEWTYPE_TITLE_24_CONTINUE=26;

    private BaseFragment fragment;
    private HomeLiveHolder.OnLivePlayingListener playingListener;
    private HomeAnchorEntranceHolder.OnEntranceClickListener entranceClickListener;
    private HomeSpecialHolder.OnSpecialSelectMoreListener specialListener;
    private HomeAnchorHolder.OnAnchorSelectMoreListener anchorListener;
    private HomeAnchorHolder.OnAnchorSelectItemListener itemListener;
    private HomeEntryHolder.OnEntryClickListener entryClickListener;
    private HomeHotVideoHolder.OnHotVideoSelectListener hotVideoListener;
    /**
     * Given to VIEWTYPE_NEWS_24 rows and to the default branch, but not to VIEWTYPE_LUZHOU_NEWS
     * rows.
     */
    private News24Holder.OnNewsItemClickListener listener;

    /**
     * Handed unchanged to every holder at creation through setPairs.
     */
    private ArrayList<Pair<String, String>> pairs;
    /**
     * Holders receive the activity once, at creation, so a later call reaches only holders created
     * after it.
     */
    public void setActivity(BaseActivity activity) {
        this.activity = activity;
    }

    private BaseActivity activity;
    public void setPlayingListener(HomeLiveHolder.OnLivePlayingListener playingListener) {
        this.playingListener = playingListener;
    }
    public void setFragment(BaseFragment fragment) {
        this.fragment = fragment;
    }
    public void setPairs(ArrayList<Pair<String, String>> pairs) {
        this.pairs = pairs;
    }
    /**
     * The fragment and live-playing listener are stored here because HomeLiveHolder receives them
     * in its constructor; the lifecycle manager is created here and never reassigned, so every
     * holder registered through addLife shares it.
     */
    public GreatestAdapter(Context context, List data, BaseFragment fragment, HomeLiveHolder.OnLivePlayingListener playingListener) {
        super(context, data);
        this.fragment=fragment;
        this.playingListener=playingListener;
        this.littleLifeManager=new LittleLifeManager();
    }

    @Override
    public BaseAbsHolder<IListShowData> onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView ;
        BaseAbsHolder baseAbsHolder=null;
        // The listener fields are read at this moment, so a listener set after a holder exists
        // does not reach that holder; it keeps whatever value, possibly null, the field had when
        // it was built.
        switch (viewType){
            case VIEWTYPE_BANNER:
                itemView= LayoutInflater.from(context).inflate(R.layout.item_home_banner,parent,false);
                baseAbsHolder=new HomeBannerHolder(context,itemView);
                break;
            case VIEWTYPE_EXPRESS:
                itemView= LayoutInflater.from(context).inflate(R.layout.item_home_active,parent,false);
                baseAbsHolder=new HomeActiveHolder(context,itemView);
                // Express rows take the separate callback set through setActiveClick rather than
                // the adapter itself.
                baseAbsHolder.setInternalClick(bannerActiveClick);
                break;
            case VIEWTYPE_LIVE:
                itemView= LayoutInflater.from(context).inflate(R.layout.item_home_live,parent,false);
                baseAbsHolder=new HomeLiveHolder(context,itemView,fragment,playingListener);
                break;
            case VIEWTYPE_ANCHORS:
                itemView= LayoutInflater.from(context).inflate(R.layout.item_home_anchor_radio_goods,parent,false);
                baseAbsHolder=new HomeAnchorEntranceHolder(context,itemView,entranceClickListener);
                break;
            case VIEWTYPE_POPULAR:
                itemView= LayoutInflater.from(context).inflate(R.layout.item_home_hot_video,parent,false);
                baseAbsHolder=new HomeHotVideoHolder(context,itemView,hotVideoListener);
                // The adapter itself is passed as the internal-click target here, as it is for
                // entry and special rows.
                baseAbsHolder.setInternalClick(this);
                break;
            case VIEWTYPE_SPECIAL_ITEM:
                itemView= LayoutInflater.from(context).inflate(R.layout.item_special_normal,parent,false);
                baseAbsHolder=new NewSpecialHolder(context,itemView);
                break;
            case VIEWTYPE_NEWS_24:
                itemView= LayoutInflater.from(context).inflate(R.layout.item_news_24_cl,parent,false);
                baseAbsHolder=new News24Holder(context,itemView,listener);
                break;
            // Same layout and holder as VIEWTYPE_NEWS_24, but built without the news click
            // listener.
            case VIEWTYPE_LUZHOU_NEWS:
                itemView= LayoutInflater.from(context).inflate(R.layout.item_news_24_cl,parent,false);
                baseAbsHolder=new News24Holder(context,itemView);
                break;
            // The three top-news types share one layout; the number 1, 2 or 3 passed to the holder
            // is their only difference.
            case VIEWTYPE_TOP1_NEWS:
                itemView= LayoutInflater.from(context).inflate(R.layout.top_news_list,parent,false);
                baseAbsHolder=new HomeTopNewsListHolder(context,itemView,1);
                break;
            case VIEWTYPE_TOP2_NEWS:
                itemView= LayoutInflater.from(context).inflate(R.layout.top_news_list,parent,false);
                baseAbsHolder=new HomeTopNewsListHolder(context,itemView,2);
                break;
            case VIEWTYPE_TOP3_NEWS:
                itemView= LayoutInflater.from(context).inflate(R.layout.top_news_list,parent,false);
                baseAbsHolder=new HomeTopNewsListHolder(context,itemView,3);
                break;
            case VIEWTYPE_COMME_ENTRY:
                itemView= LayoutInflater.from(context).inflate(R.layout.item_home_entry,parent,false);
                baseAbsHolder=new HomeEntryHolder(context,itemView,entryClickListener);
                baseAbsHolder.setInternalClick(this);
                break;
            case VIEWTYPE_TIMELY_NEWS:
                itemView= LayoutInflater.from(context).inflate(R.layout.item_timely_news,parent,false);
                baseAbsHolder=new HomeTimelyNewsHolder(context,itemView);
                break;
            case VIEWTYPE_TITLE_24:
                itemView= LayoutInflater.from(context).inflate(R.layout.item_title_24,parent,false);
                baseAbsHolder=new Hour24TitleHolder(context,itemView);
                break;
            case VIEWTYPE_TITLE_24_CONTINUE:
                itemView= LayoutInflater.from(context).inflate(R.layout.item_title_24_c,parent,false);
                baseAbsHolder=new Hour24TitleHolder(context,itemView);
                break;
            // Reuses the hot video layout, with the special holder and the special listener
            // instead.
            case VIEWTYPE_SPECIAL:
                itemView= LayoutInflater.from(context).inflate(R.layout.item_home_hot_video,parent,false);
                baseAbsHolder=new HomeSpecialHolder(context,itemView,specialListener);
                baseAbsHolder.setInternalClick(this);
                break;
            case VIEWTYPE_ADVERTISEMENT:
                itemView= LayoutInflater.from(context).inflate(R.layout.item_advertisement_normal,parent,false);
                baseAbsHolder=new NewAdvertisementHolder(context,itemView);
                break;
            // Any unlisted type is shown as a 24-hour news row with the click listener, so a new
            // type without its own case renders as news.
            default:
                itemView= LayoutInflater.from(context).inflate(R.layout.item_news_24_cl,parent,false);
                baseAbsHolder=new News24Holder(context,itemView,listener);
                break;
        }
        // Applied after the switch so every branch, the default included, gets the same activity,
        // fragment and pairs.
        baseAbsHolder.setActivity(activity);
        baseAbsHolder.setFragment(fragment);
        baseAbsHolder.setPairs(pairs);
        return baseAbsHolder;
    }

    @Override
    public int getItemViewType(int position) {
        // The item at this position decides its own row type, so the data list alone controls
        // which layout each row uses.
        return data.get(position).getDataViewType();
    }

    @Override
    public void onBindViewHolder(BaseAbsHolder<IListShowData> holder, int position) {
        // The base adapter binds the item first; then only the row at getItemCount()-1 is marked
        // last, for example with 10 rows position 9 gets ITEMMODE_LAST and positions 0 to 8 get
        // ITEMMODE_NORMAL.
        super.onBindViewHolder(holder, position);
        // This is set after the base bind, so it takes precedence over anything that bind set.
        holder.setItemMode(position==getItemCount()-1?BaseAbsHolder.ITEMMODE_LAST:BaseAbsHolder.ITEMMODE_NORMAL);
    }

    /**
     * Collects holders registered through addLife; the host must forward its own resume, pause and
     * destroy calls to the three methods below for them to reach those holders.
     */
    private LittleLifeManager littleLifeManager;

    public void onResume(){
        littleLifeManager.onResume();
    }

    public void onPause(){
        littleLifeManager.onPause();
    }
    public void onDestory(){
        littleLifeManager.onDestory();
    }

    /**
     * Routes each registration into this adapter's manager so it follows the forwarded lifecycle
     * calls.
     */
    @Override
    protected void addLife(IAndroidLittleLife ia) {
        littleLifeManager.addLifeInf(ia);
    }

    /**
     * Set through setActiveClick and read only when a VIEWTYPE_EXPRESS holder is created.
     */
    private OnItemInternalClick bannerActiveClick;

    public GreatestAdapter  setActiveClick(OnItemInternalClick onItemInternalClick){
        this.bannerActiveClick=onItemInternalClick;
        return this;
    }

    public OnItemInternalClick getActiveClick(){
        return this.bannerActiveClick;
    }

    /**
     * Returns this so setup calls can be chained, as with setActiveClick.
     */
    public GreatestAdapter setItemInternalClick(OnItemInternalClick itemInternalClick) {
         super.setItemInternalClick(itemInternalClick);
        return this;
    }


    @Override
    public void addDatas(List<IListShowData> list) {
        super.addDatas(list);
    }

    /**
     * 重置数据
     * @param fromPos
     * @param list
     * @param order
     */
    public void resetDatasFroms(int fromPos,List<? extends IListShowData> list,boolean order){
        // A null or empty list changes nothing, even when fromPos would otherwise drop rows, so
        // this method cannot be used to clear the tail.
        if(null==list||list.size()==0)return;
        // A negative fromPos means no reset point: the list is appended when order is true and
        // ignored when it is false.
        if(fromPos<0){
            if(order){
                addDatass(list);
            }
        }else{
            int allCount=getItemCount();
            if(fromPos<allCount) {
                // Keeps the first fromPos items and puts the new list after them. For example,
                // with 10 items, fromPos 4 and a list of 3: count is 6, data ends with 7 items,
                // and the 6 old rows from 4 are removed and the 3 new ones inserted there.
                data=data.subList(0,fromPos);
                data.addAll(list);
                int count=allCount-fromPos;
                notifyItemRangeRemoved(fromPos, count);
                notifyItemRangeInserted(fromPos, list.size());
            }else{
                // A fromPos at or past the end keeps every row, so this is a plain append; for
                // example with 10 rows and fromPos 10 the new items start at position 10.
                addDatass(list);
            }
        }
    }

    /**
     * Appends and notifies only the inserted range so existing rows keep their state; when no data
     * list exists yet, one is created, filled and refreshed as a whole.
     */
    public void addDatass(List<? extends IListShowData> list){
        // The full refresh fires only if the new list actually added items.
        if (data==null){
            data=new ArrayList<>();
            data.addAll(list);
            if (data.size()>0){
                notifyDataSetChanged();
            }
        }else if (list!=null&&list.size()>0){
            // The insertion start is the count before adding, so with 5 rows and 3 new items
            // notifyItemRangeInserted(5, 3) covers positions 5 to 7.
            int fromPos=getItemCount();
            if(fromPos<0){
                fromPos=0;
            }
            data.addAll(list);
            notifyItemRangeInserted(fromPos,list.size());
        }
    }

    /**
     * Replaces every item in place and refreshes the whole list; data must already exist, unlike
     * in addDatass, which creates it.
     */
    public void setDatass(List<? extends IListShowData> list){
        data.clear();
        data.addAll(list);
        notifyDataSetChanged();
    }
    /**
     * 设置专题事件之回调
     * @param listener
     */
    public void setSpecialListener(HomeSpecialHolder.OnSpecialSelectMoreListener listener){
        // Read when a VIEWTYPE_SPECIAL holder is created.
        this.specialListener=listener;
    }
    /**
     * 设置主播选择回调
     * @param listener
     */
    public void setAnchorListener(HomeAnchorHolder.OnAnchorSelectMoreListener listener){
        this.anchorListener=listener;
    }
    /**
     * 主播每项点击事件
     * @param listener
     */
    public void setAnchorItemListener(HomeAnchorHolder.OnAnchorSelectItemListener listener){
        this.itemListener=listener;
    }

    /**
     * 入口点击事件
     * @param listener
     */
    public void setEntranceClickListener(HomeAnchorEntranceHolder.OnEntranceClickListener listener){
        // Read when a VIEWTYPE_ANCHORS holder is created.
        this.entranceClickListener=listener;
    }
    /**
     * 入口点击事件
     * @param listener
     */
    public void setEntryClickListener(HomeEntryHolder.OnEntryClickListener listener){
        // Read when a VIEWTYPE_COMME_ENTRY holder is created.
        this.entryClickListener=listener;
    }
    /**
     * 热门视频每项点击事件
     * @param listener
     */
    public void setHotVideoListener(HomeHotVideoHolder.OnHotVideoSelectListener listener){
        // Read when a VIEWTYPE_POPULAR holder is created.
        this.hotVideoListener=listener;
    }
    /**
     * 24小时新闻Item点击事件
     * @param listener
     */
    public void setItemClickListener(News24Holder.OnNewsItemClickListener listener){
        // Read when a VIEWTYPE_NEWS_24 holder or a default-branch holder is created.
        this.listener=listener;
    }


}
