/*
 * Lists AFileItem entries with AuthorHolder rows and gives each holder the activity, fragment and
 * pairs stored in the adapter when that holder is created, so those setters belong before the
 * first layout. The item count is read straight from the data list, and addData appends a batch
 * and refreshes the whole list.
 */
package com.tornerex.pingchang.ui.adapter;

import android.content.Context;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briberen.generalibrary.ui.adapter.BaseHolderAbsAdapter;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.base.BaseActivity;
import com.tornerex.pingchang.base.BaseFragment;
import com.tornerex.pingchang.beans.AFileItem;
import com.tornerex.pingchang.ui.adapter.holder.AuthorHolder;

import java.util.ArrayList;
import java.util.List;

public class AuthorAdapter extends BaseHolderAbsAdapter<AFileItem, AuthorHolder> {
    private BaseActivity activity;
    private BaseFragment fragment;
    private ArrayList<Pair<String,String>> pairs;

    public AuthorAdapter(Context context, List<AFileItem> datas) {
        super(context, datas);
    }

    public void setActivity(BaseActivity activity) {
        this.activity = activity;
    }

    public void setFragment(BaseFragment fragment) {
        this.fragment = fragment;
    }

    public void setPairs(ArrayList<Pair<String,String>> pairs) {
        this.pairs = pairs;
    }

    @Override
    public AuthorHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The null root means the layout_ attributes on the row's root element in XML are not
        // applied.
        View view = LayoutInflater.from(context).inflate(R.layout.item_author_afile_list,null);
        AuthorHolder holder = new AuthorHolder(context,view);
        holder.setActivity(activity);
        holder.setFragment(fragment);
        holder.setPairs(pairs);
        return holder;
    }


    @Override
    public int getItemCount() {
        return getData().size();
    }

    public void addData(List<AFileItem> data){
        // A null batch is treated as empty, so nothing is appended but the full refresh still
        // runs.
        if (data == null) data = new ArrayList<>();
        getData().addAll(data);
        notifyDataSetChanged();
    }
}
