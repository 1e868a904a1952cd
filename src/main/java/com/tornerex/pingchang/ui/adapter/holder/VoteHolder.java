/*
 * Shows one option of a vote in one of two modes. In selection mode it shows a radio or check box;
 * in result mode it shows a progress bar, a vote count and a percentage. The adapter must call
 * setDataBefor with the vote total, the vote type and whether selection is allowed before setData,
 * because setData reads those fields. Clicking the row toggles the box, and each check change goes
 * to the adapter's internal check listener with the row position.
 */
package com.tornerex.pingchang.ui.adapter.holder;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briberen.generalibrary.ui.adapter.holder.BaseRecylerHolder;
import com.briberen.generalibrary.ui.widget.CustomCheckBox;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.application.Constances;
import com.tornerex.pingchang.beans.VoteOption;

public class VoteHolder extends BaseRecylerHolder<VoteOption> {

    @BindView(R.id.item_vote_title)
    protected CustomFontTextView title;
    @BindView(R.id.item_vote_percent)
    protected CustomFontTextView percent;
    @BindView(R.id.item_vote_count)
    protected CustomFontTextView count;
    @BindView(R.id.item_vote_selector)
    protected CustomCheckBox selector;
    @BindView(R.id.item_vote_progress)
    protected ProgressBar progressBar;
    @BindView(R.id.item_vote_lay_pro)
    protected View layProgress;

    /**
     * The sum of votes over all options; it is the progress bar's maximum and the percentage
     * divisor.
     */
    private int total;
    private int mode;
    private boolean canSelector;

    public VoteHolder(Context context, View view) {
        super(context, view);
        // The row toggles the box only in selection mode, and the toggle then reaches the
        // check-change listener below.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (canSelector) {
                    selector.setChecked(!selector.isChecked());
                }
            }
        });
        selector.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // This forwards the new state together with the adapter position so the adapter
                // can track which options are chosen.
                if (internalCheckChangedListener != null) {
                    internalCheckChangedListener.onItemInternalCheckedChanged(itemView, buttonView, getAdapterPosition(), isChecked);
                }
            }
        });
    }

    @Override
    protected void initInject() {
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(VoteOption voteOption) {
        title.setText(voteOption.getVoteOptionTitle());
        if (canSelector) {
            layProgress.setVisibility(View.GONE);
            selector.setVisibility(View.VISIBLE);
            // Any other value gives the multi-choice check box.
            if (mode == Constances.VOTE_TYPE_RADIO) {
                selector.setButtonDrawable(R.drawable.select_news_radio);
            } else {
                selector.setButtonDrawable(R.drawable.select_news_checker);
            }
        } else {
            layProgress.setVisibility(View.VISIBLE);
            // Progress is the raw count because the bar's maximum is the total set in
            // setDataBefor.
            progressBar.setProgress(voteOption.getSelectedCount());
            selector.setVisibility(View.GONE);
            count.setText(context.getString(R.string.news_writ_, voteOption.getSelectedCount()));
            // For example, 3 votes out of 12 gives 3 * 100 / 12 = 25.0. A total of 0 shows 0
            // instead of the NaN or Infinity that float division by zero would produce.
            percent.setText(context.getString(R.string.percentage_, total == 0 ? 0f : voteOption.getSelectedCount() * 100.f / total));
        }
    }

    @Override
    public void setData(VoteOption voteOption, int position, boolean isChecked) {
        super.setData(voteOption, position, isChecked);
        // The adapter's checked state for this position is pushed into the box after the
        // base-class handling.
        selector.setChecked(isChecked, false);
    }

    @Override
    public void onDestory() {
        super.onDestory();
        // Dropping the listener stops later check changes from reaching a destroyed adapter.
        internalCheckChangedListener = null;
    }

    /**
     * The progress maximum is reset only when the total changes. For example, a second call with
     * the same total of 12 skips setMax.
     */
    public void setDataBefor(int total, int mode, boolean canSelect) {
        boolean isChanged = this.total != total;
        this.total = total;
        this.mode = mode;
        this.canSelector = canSelect;
        if (isChanged) {
            if (progressBar != null) {
                progressBar.setMax(total);
            }
        }
    }
}
