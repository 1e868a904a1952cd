package com.tornerex.pingchang.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briberen.generalibrary.ui.adapter.BaseHolderAbsAdapter;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.application.Constances;
import com.tornerex.pingchang.beans.VoteOption;
import com.tornerex.pingchang.ui.adapter.holder.VoteHolder;

import java.util.Arrays;
import java.util.List;

/**
 * Vote options. VOTE_TYPE_RADIO keeps one choice by position and id; VOTE_TYPE_MULTI keeps
 * several in a SparseArray keyed by position. Other modes use the base selection and report no
 * selection.
 */
public class VoteAdapter extends BaseHolderAbsAdapter<VoteOption, VoteHolder> {
    private int mode;
    private int total;
    private String seleId;
    private int selePos= -1;
    private boolean hasVoted;
    private SparseArray<String> seleArray;
    public VoteAdapter(Context context, List<VoteOption> data) {
        super(context, data);
        this.canSelector=true;
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    @Override
    public VoteHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v= LayoutInflater.from(context).inflate(R.layout.item_vote,parent,false);
        VoteHolder vh=new VoteHolder(context,v);
        vh.setInternalCheckChangedListener(this);
        return vh;
    }

    @Override
    public void onBindViewHolder(VoteHolder holder, int position) {
        VoteOption option = data.get(position);
        // Total and mode reach the holder before the base bind fills it. Options stay selectable
        // only while hasVoted is false.
        holder.setDataBefor(total, mode,!hasVoted);
        super.onBindViewHolder(holder, position);
    }

    @Override
    protected boolean isSelected(VoteOption voteOption, int position) {
        // VOTE_TYPE_MULTI needs setState to have run first so that seleArray exists.
        if (mode==Constances.VOTE_TYPE_RADIO) {
            return selePos==position;
        } else if (mode==Constances.VOTE_TYPE_MULTI) {
            return seleArray.indexOfKey(position)>=0;
        } else {
            return super.isSelected(voteOption, position);
        }
    }

    @Override
    public void onItemInternalCheckedChanged(View itemView, View checkable, int postion, boolean checked) {
        VoteOption vo = getItem(postion);
        if (mode==Constances.VOTE_TYPE_RADIO) {
            if (checked){
                seleId = vo.getVoteOptionId();
                // The previously selected row is refreshed so its check clears. The newly checked
                // row has already changed through its own view.
                int op = this.selePos;
                selePos = postion;
                if (op>=0){
                    notifyItemChanged(op);
                }
                this.selePos=postion;
            } else {
                seleId=null;
                this.selePos=-1;
            }
        } else if (mode==Constances.VOTE_TYPE_MULTI){
            if (checked){
                seleArray.put(postion,vo.getVoteOptionId());
            } else {
                // Keys are positions, so unchecking removes exactly that option.
                seleArray.remove(postion);
            }
        }
    }

    public boolean hasSelector(){
        if (mode == Constances.VOTE_TYPE_RADIO){
            return !TextUtils.isEmpty(seleId);
        } else if (mode == Constances.VOTE_TYPE_MULTI){
            return seleArray!=null&& seleArray.size()>0;
        }else {
            return false;
        }
    }

    /**
     * Call before binding. Setting VOTE_TYPE_RADIO drops any multiple selection; entering
     * VOTE_TYPE_MULTI starts with an empty one. seleId and selePos are kept either way.
     */
    public void setState(int total, int mode, boolean hasVoted) {
        this.total = total;
        this.mode = mode;
        this.hasVoted = hasVoted;
        if (mode==Constances.VOTE_TYPE_RADIO){
            this.seleArray=null;
        } else {
            this.seleArray=new SparseArray<>();
        }
    }

    public void setHasVoted(boolean hasVoted) {
        this.hasVoted = hasVoted;
    }

    /**
     * VOTE_TYPE_RADIO returns the single id or null. VOTE_TYPE_MULTI returns the ids in ascending
     * position order via Arrays.toString, e.g. "[a, b]", or null when nothing is chosen.
     */
    public String getSelectIdsStr(){
        if (mode==Constances.VOTE_TYPE_RADIO){
           return seleId;
        } else if(mode==Constances.VOTE_TYPE_MULTI){
            String[] strs = getSelectIdArray();
            if (strs!=null){
               return Arrays.toString(strs);
            }
        }
        return null;
    }

    /**
     * Ids are in ascending position order. Returns null, not an empty array, when nothing is
     * selected or when seleArray is null, as in VOTE_TYPE_RADIO.
     */
    public String[] getSelectIdArray(){
        String[] strs=null;
        if (seleArray!=null&&seleArray.size()!=0){
            if (seleArray.size()==1){
                strs=new String[1];
                strs[0]=seleArray.valueAt(0);
            } else {
                strs = new String[seleArray.size()];
                for (int i = 0; i < seleArray.size(); i++) {
                    strs[i] = seleArray.valueAt(i);
                }
            }
        }
        return strs;
    }

}
