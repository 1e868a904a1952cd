/*
 * Shows anchor files in a five-column grid under two radio tabs, one list per tab. The holder
 * keeps the current AuthorFileItem and a flag naming the active tab. setData fills the grid from
 * the flagged tab's list, and onCheckedChanged switches lists when the user picks a tab. When a
 * picked tab's list is null, the event goes to internalClick with the tab button instead. The
 * active tab is also written into the tag of the 'more' text, whose clicks go to internalClick
 * too.
 */
package com.tornerex.pingchang.ui.adapter.holder;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.beans.AuthorFileItem;
import com.tornerex.pingchang.ui.adapter.AnchorHomePageAdapter;
import com.tornerex.pingchang.ui.adapter.AuthorAdapter;

import java.util.ArrayList;

public class AuthorFileHolder extends BaseAnchorHolder<AuthorFileItem> implements CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.rb_auchor_file_sctv)
    protected RadioButton cbSctvTab;

    @BindView(R.id.rb_auchor_file_other)
    protected RadioButton cbOtherTab;

    @BindView(R.id.rcv_author_afile_list)
    protected RecyclerView ryList;

    @BindView(R.id.layout_title)
    protected View headView;

    @BindView(R.id.iv_item_anchor_title)
    protected ImageView ivHeadView;
    @BindView(R.id.tv_item_anchor_title_name)
    protected CustomFontTextView tvHeadText;

    @BindView(R.id.tv_empty)
    protected CustomFontTextView tvEmpty;

    @BindView(R.id.tv_anchor_file_more)
    protected CustomFontTextView tvMore;

    /**
     * Last item given to setData. onCheckedChanged reads its lists, so setData must run before any
     * tab becomes checked through a listener.
     */
    private AuthorFileItem item;
    private AuthorAdapter authorAdapter;

    /**
     * True while the sctv tab's list is shown. It starts on that tab and changes only when a tab
     * with a non-empty list is selected.
     */
    private boolean isSctv = true;

    public AuthorFileHolder(Context context, View itemView) {
        super(context, itemView);

        // Checked before the listeners are attached below, so no onCheckedChanged runs while item
        // is still null. Using the view right after super also needs it bound by then, which
        // initInject does.
        cbSctvTab.setChecked(true);

        // The Boolean tag tells whoever handles a tvMore click which tab's list to continue.
        tvMore.setTag(isSctv);

        cbOtherTab.setOnCheckedChangeListener(this);
        cbSctvTab.setOnCheckedChangeListener(this);

        // Five columns, filled row by row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 5);

        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);

        ryList.setLayoutManager(gridLayoutManager);

        // Starts empty; setData and onCheckedChanged replace its contents. It receives whatever
        // activity, fragment and pairs the holder has at this point in construction.
        authorAdapter = new AuthorAdapter(context, new ArrayList<>());

        authorAdapter.setActivity(activity);
        authorAdapter.setFragment(fragment);
        authorAdapter.setPairs(pairs);
        ryList.setAdapter(authorAdapter);


        // Reports the row view, the tapped view and the adapter position; does nothing while
        // internalClick is null.
        tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (internalClick != null) {
                    internalClick.onItemInternalClick(itemView, view, getAdapterPosition());
                }
            }
        });
    }

    @Override
    protected void initInject() {
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(AuthorFileItem authorFileItem) {
        item = authorFileItem;

        itemView.setTag(AnchorHomePageAdapter.HAS_STICKY_VIEW);

        // The title icon is hidden, and the header text and content description are fixed labels,
        // the same for every item.
        ivHeadView.setVisibility(View.GONE);
        tvHeadText.setText("主播档案");

        itemView.setContentDescription("主播档案");

        // Shows the list of the selected tab, so a rebind keeps the user's choice; the grid is
        // shown again and the tabs are matched to isSctv without running onCheckedChanged.
        ryList.setVisibility(View.VISIBLE);
        tvEmpty.setVisibility(View.GONE);
        cbSctvTab.setOnCheckedChangeListener(null);
        cbOtherTab.setOnCheckedChangeListener(null);
        cbSctvTab.setChecked(isSctv);
        cbOtherTab.setChecked(!isSctv);
        cbOtherTab.setOnCheckedChangeListener(this);
        cbSctvTab.setOnCheckedChangeListener(this);

        // Example: after the user picked the other tab, isSctv is false, so a rebind shows
        // getOtherFileItem and the 'more' text follows isOtherMore.
        if (isSctv) {
            authorAdapter.setData(authorFileItem.getSctvFileItem());

            if (authorFileItem.isSctvMore()) {
                tvMore.setVisibility(View.VISIBLE);
            } else {
                tvMore.setVisibility(View.GONE);
            }
        } else {
            authorAdapter.setData(authorFileItem.getOtherFileItem());

            if (authorFileItem.isOtherMore()) {
                tvMore.setVisibility(View.VISIBLE);
            } else {
                tvMore.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Only the newly checked button acts; its partner's callback, with checked false, is ignored.
     * If the chosen tab's list is null, the tab button goes to internalClick. If it is empty, the
     * grid and 'more' text are hidden and tvEmpty is shown. Otherwise it fills the grid, sets
     * 'more' from its flag, and records the tab in isSctv and the tvMore tag.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        if (checked) {
            switch (compoundButton.getId()) {
                case R.id.rb_auchor_file_sctv: {

                    // With a null list the click is handed on and isSctv keeps its old value.
                    if (item.getSctvFileItem() == null) {
                        if (internalClick != null) {
                            internalClick.onItemInternalClick(itemView, compoundButton, getAdapterPosition());
                        }
                        // This break leaves the whole switch, skipping the list handling below.
                        break;
                    }

                    if (item.getSctvFileItem().size() > 0) {
                        ryList.setVisibility(View.VISIBLE);
                        tvEmpty.setVisibility(View.GONE);

                        authorAdapter.setData(item.getSctvFileItem());

                        if (item.isSctvMore()) {
                            tvMore.setVisibility(View.VISIBLE);
                        } else {
                            tvMore.setVisibility(View.GONE);
                        }

                        isSctv = true;

                        tvMore.setTag(isSctv);
                    } else {
                        // For an empty list, isSctv and the tvMore tag stay as they were, so a
                        // later setData shows the previously active tab's list.
                        ryList.setVisibility(View.GONE);
                        tvEmpty.setVisibility(View.VISIBLE);
                        tvMore.setVisibility(View.GONE);
                    }
                }

                break;
                case R.id.rb_auchor_file_other: {
                    if (item.getOtherFileItem() == null) {
                        if (internalClick != null) {
                            internalClick.onItemInternalClick(itemView, compoundButton, getAdapterPosition());
                        }
                        break;
                    }

                    if (item.getOtherFileItem().size() > 0) {
                        ryList.setVisibility(View.VISIBLE);
                        tvEmpty.setVisibility(View.GONE);

                        authorAdapter.setData(item.getOtherFileItem());

                        if (item.isOtherMore()) {
                            tvMore.setVisibility(View.VISIBLE);
                        } else {
                            tvMore.setVisibility(View.GONE);
                        }

                        // Recorded only here, once the list is known to be non-empty, as in the
                        // sctv case.
                        isSctv = false;
                        tvMore.setTag(isSctv);

                    } else {
                        ryList.setVisibility(View.GONE);
                        tvEmpty.setVisibility(View.VISIBLE);
                        tvMore.setVisibility(View.GONE);
                    }
                }
                break;
            }
        }
    }
}
