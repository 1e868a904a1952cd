/*
 * Manages a LiveHomeAdapter whose list starts with optional header rows, a banner and an advance
 * item, followed by live data rows. bannerPos and advancePos hold the header rows' positions (-1
 * when absent), and upPos holds the first row after them, so live data can be replaced or removed
 * without touching the headers. Public mutators lock syncObj, and whichever call comes first
 * creates the adapter, resetting every position. Activity and fragment must be set before creation
 * to reach the adapter through the initAdapter variants that take pairs.
 */
package com.tornerex.pingchang.ui.utils;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Pair;

import com.tornerex.pingchang.base.BaseActivity;
import com.tornerex.pingchang.base.BaseFragment;
import com.tornerex.pingchang.ui.adapter.LiveHomeAdapter;
import com.tornerex.pingchang.ui.util.IListShowData;

import java.util.ArrayList;
import java.util.List;

public class LiveHomeDataAddHelper {
    private int bannerPos = -1;
    private int advancePos = -1;
    private int livingTitlePos = -1;
    private int retrospectPos = -1;

    private LiveHomeAdapter adapter;
    private BaseActivity activity;
    private BaseFragment fragment;
    public void setActivity(BaseActivity activity){
        this.activity = activity;
    }
    public void setFragment(BaseFragment fragment){
        this.fragment = fragment;
    }
    private Object syncObj = new Object();
    /**
     * First position after the header rows; -1 until a header row is placed.
     */
    private int upPos;

    /**
     * Sets no pairs, activity or fragment on the adapter, unlike the variants that take pairs.
     */
    private void initAdapter(Context context,List<IListShowData> datas){
        this.adapter = new LiveHomeAdapter(context, datas);
        advancePos = -1;
        bannerPos = -1;
        livingTitlePos = -1;
        retrospectPos = -1;
        upPos = -1;
    }
    private void initAdapter(Context context,List<IListShowData> datas,ArrayList<Pair<String, String>> pair){
        this.adapter = new LiveHomeAdapter(context, datas);
        adapter.setPairs(pair);
        adapter.setActivity(activity);
        adapter.setFragment(fragment);
        advancePos = -1;
        bannerPos = -1;
        livingTitlePos = -1;
        retrospectPos = -1;
        upPos = -1;
    }
    private void initAdapter(@NonNull IListShowData data, Context context){
        ArrayList<IListShowData> list = new ArrayList<>();
        list.add(data);
        initAdapter(context,list);
    }
    private void initAdapter(@NonNull IListShowData data, Context context,ArrayList<Pair<String, String>> pair){
        ArrayList<IListShowData> list = new ArrayList<>();
        list.add(data);
        this.adapter = new LiveHomeAdapter(context, list);
        adapter.setPairs(pair);
        adapter.setActivity(activity);
        adapter.setFragment(fragment);
        advancePos = -1;
        bannerPos = -1;
        livingTitlePos = -1;
        retrospectPos = -1;
        upPos = -1;
    }
    public LiveHomeAdapter getAdapter(Context context){
        // An adapter created here starts with a null data list.
        synchronized (syncObj){
            if(adapter == null)
                initAdapter(context,null);
        }
       return adapter;
    }
    public IListShowData getAdvanceData(){
        if(advancePos < 0)
            return null;
        else {
            return adapter.getItem(advancePos);
        }
    }
    public IListShowData getAdvanceBannerData(){
        // Only a banner at position 0 counts; any other value returns null.
        if(bannerPos != 0){
           return null;
        }else{
            return adapter.getItem(0);
        }
    }
    public void setAdvanceData(Context context,IListShowData data,ArrayList<Pair<String, String>> pair){
        if(data == null)
            return;
        synchronized (syncObj) {
           // From an empty helper, the adapter is created with this row at 0 and freshOtherPos(2)
           // moves upPos to 1. With a banner at 0 and upPos 1, the row is inserted at 1 and upPos
           // becomes 2.
           advancePos =  addOrRefresh(context, 1, advancePos, data, pair);
           if(advancePos >= 0) {
               upPos = advancePos;
               freshOtherPos(2,advancePos,1);
           }
        }
    }

    public void setAdvanceBannerData(Context context,IListShowData data,ArrayList<Pair<String, String>> pair){
        if(data == null)
            return;
        synchronized (syncObj) {
            // Adding a banner ahead of an existing advance row at 0 moves advancePos to 1 and
            // upPos to 2 through freshOtherPos.
            bannerPos =  addOrRefresh(context,0, bannerPos, data, pair);
            if(bannerPos >= 0){
                upPos = bannerPos;
                freshOtherPos(1,bannerPos,1);
            }
        }
    }

    public void removeAdvance(){
        synchronized (syncObj) {
            if (adapter == null || adapter.getItemCount() == 0)
                return;
            else if (advancePos >= 0) {
                adapter.removeByPostion(advancePos);
                // Live rows now start where the advance row was; e.g. banner 0, advance 1 and
                // upPos 2 leave upPos at 1.
                upPos = advancePos;
                advancePos = -1;
            }
        }
    }
    public void removeLiveDatas(){
        synchronized (syncObj) {
            if (adapter == null)
                return;
            // With no header rows the whole list is cleared. Otherwise rows from upPos on are
            // removed and the header rows are kept.
            if (this.upPos <= 0) {
                adapter.clean();
            } else {
                adapter.removeFrom(upPos);
            }
        }
    }
    public void addOrLiveDatas(Context context,List<IListShowData> datas,boolean isReset,ArrayList<Pair<String, String>> pair){
        // A null or empty list changes nothing, so this cannot be used to clear rows.
        if(datas == null || datas.size() == 0)
            return;
        synchronized (syncObj){
            if(adapter == null)
                this.initAdapter(context,datas,pair);
            else if(isReset){
                // upPos -1 means no header rows, so the whole list is replaced; otherwise only the
                // rows from upPos on are replaced.
                if(upPos < 0)
                {   adapter.setData(datas); }
                 else {
                    adapter.resetDatasFrom(upPos, datas, true);
                }
            }else{
                int pos = adapter.getItemCount();
                adapter.addDatas(datas);
                // The row that was last before the append is refreshed too.
                if(pos > 0)
                    adapter.notifyItemChanged(pos - 1);
            }
        }
    }
    /**
     * Target 0, or no header yet, inserts at 0. Target 1 inserts at advancePos, or right after the
     * banner row (0 with no banner) if there is none. Other targets insert at min(targetPos, upPos).
     */
    private int getUpInsertPos(int targetPos){
        int index = 0;
        if(targetPos == 0)
            return index;
        if(upPos == -1)
            return index;
        switch (targetPos + 1 ){
            case 2:
                if(advancePos < 0)
                    return bannerPos + 1;
                else
                    return advancePos;
            default:
               return targetPos < upPos ?  targetPos : upPos;
        }

    }
    private int addOrRefresh(Context context,int targetPos,int temPos, @NonNull IListShowData data, ArrayList<Pair<String, String>> pair){
        int index = 0;
        // Target -1 leaves the list alone and keeps the stored position.
        if(targetPos == -1)
            return temPos;
        // Creating the adapter puts data at row 0 and resets every position, so 0 is returned
        // whatever the target.
        if(adapter == null)
            this.initAdapter(data,context,pair);
        else{
            if(temPos == -1)
                index = adapter.addData(data,getUpInsertPos(targetPos));
            else{
                // An existing row is replaced in place; a negative result keeps the old position.
                index = adapter.setDataInPos(data,temPos,false);
                if(index < 0)
                    index = temPos;
            }
        }
        return index;
    }

    /**
     * Mode 1 follows a banner change and mode 2 an advance change. Mode 1 has no break, so after
     * setting upPos it also runs mode 2's step, which adds 1 for a positive diff; callers here
     * always pass 1.
     */
    private synchronized void freshOtherPos(int mode,int pos,int diff){
        boolean isAdd = diff > 0;
        switch (mode){
            case 1:
                if(this.advancePos >= 0){
                    if(isAdd){
                        // A banner inserted at or before the advance row pushes the advance row
                        // down one.
                        if(this.advancePos<= pos)
                            this.advancePos++;
                    }else{
                        this.advancePos--;
                        this.bannerPos = diff;
                    }
                    upPos = this.advancePos;
                }else {
                    upPos = pos;
                }
            case 2:
                if(!isAdd){
                    advancePos = -1;
                    upPos--;
                }else{
                    upPos ++;
                }
                break;
        }
    }



    public void removeAdItem(){
        synchronized (syncObj) {
            if(adapter == null)
                return;
            if (advancePos != -1) {
                // Does the same as removeAdvance, but without the empty-adapter check.
                adapter.removeByPostion(advancePos);
                upPos = advancePos;
                advancePos = -1;
            }
        }
    }
    public void onDestory(){

    }
}
