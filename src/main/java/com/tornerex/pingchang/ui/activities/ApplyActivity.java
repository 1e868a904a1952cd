/*
 * Screen that hosts one ApplyFragment in fragment_container, hides the title bar's edit view and
 * closes when the back button is clicked.
 */
package com.tornerex.pingchang.ui.activities;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.base.BaseActivity;
import com.tornerex.pingchang.ui.fragment.ApplyFragment;

public class ApplyActivity extends BaseActivity {
    @BindView(R.id.title_top_layout_edit)
    protected CustomFontTextView share;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Bundle bundle = new Bundle();
            ApplyFragment f1 = new ApplyFragment();
            // The fragment gets an empty arguments bundle.
            f1.setArguments(bundle);
            // Adds a new ApplyFragment on first creation; a restored one is kept.
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, f1).commit();
        }
        // The title bar's edit view has no use on this screen, so it is hidden every time,
        // including after a restore.
        share.setVisibility(View.GONE);
    }

    @Override
    protected void initInject() {
        // Sets the layout and binds the fields, so share is only usable after this has run.
        setContentView(R.layout.activity_rebllion);
        ButterKnife.bind(this);
    }

    /**
     * Only the back button is bound here, so the switch has just that one case.
     */
    @OnClick({R.id.title_top_layout_back})
    public void itemClick(View v) {
        switch (v.getId()) {
            case R.id.title_top_layout_back:
                finish();
                break;
        }
    }
}
