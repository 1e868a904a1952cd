/*
 * Hosts a HomeCommonFragment pointed at the channel URL passed in the intent's ex_url extra.
 * initInject sets the layout, binds the views and places the fragment into the frame container.
 * The back button in the title finishes the activity.
 */
package com.tornerex.pingchang.ui.activities;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tornerex.pingchang.R;
import com.tornerex.pingchang.base.BaseActivity;
import com.tornerex.pingchang.ui.fragment.HomeCommonFragment;

public class CommonActivity extends BaseActivity {


    @Override
    protected void initInject() {
        setContentView(R.layout.activity_home_project);
        ButterKnife.bind(this);
        // A missing extra yields null, which is passed to the fragment unchanged.
        String url = getIntent().getStringExtra("ex_url");
        HomeCommonFragment homeCommonFragment = new HomeCommonFragment();
        homeCommonFragment.setChannelUrl(url);
        addFragmentToActivity(getSupportFragmentManager(),homeCommonFragment,R.id.frameContent);
    }
    public void addFragmentToActivity(FragmentManager fragmentManager,
                                      Fragment fragment, int frameId) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Replace removes any fragment already in the frame. Committing while allowing state loss
        // avoids a crash if state was already saved, though the change may then be lost on
        // restore.
        transaction.replace(frameId,fragment);
        transaction.commitAllowingStateLoss();
    }

    @OnClick(R.id.title_top_back)
    public void onViewClicked() {
        finish();
    }
}
