/*
 * Shows a profile page with the signed-in user's nickname and circular avatar, and hosts a
 * MyPlatFormFragment created with is_mine set to true. onCreate sets immersive mode, inflates and
 * binds the layout, fills in the user data, and adds the fragment only on a fresh start. The title
 * back button finishes the activity.
 */
package com.tornerex.pingchang.ui.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.briberen.generalibrary.ui.widget.CustomEXImageView;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.base.BaseActivity;
import com.tornerex.pingchang.ui.fragment.MyPlatFormFragment;
import com.tornerex.pingchang.ui.utils.GlideCircleTransform;
import com.tornerex.pingchang.ui.utils.GlideUtil;
import com.tornerex.pingchang.utils.UserManager;

/**
 * 我的页
 */
public class MyPageActivity extends BaseActivity {

    @BindView(R.id.item_rebllion_avatar)
    protected CustomEXImageView avatar;
    @BindView(R.id.item_rebllion_username)
    protected CustomFontTextView userName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
         // This is set before super.onCreate so the value is already in place while the base
         // class's onCreate runs.
         this.setThisImmersive(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mypage);
        ButterKnife.bind(this);
        initUser();

        Bundle bundle = new Bundle();
        bundle.putBoolean("is_mine",true);
        MyPlatFormFragment myPlatFormFragment = new MyPlatFormFragment();
        myPlatFormFragment.setArguments(bundle);
        // After recreation the fragment manager restores the earlier fragment, so adding it again
        // would stack a duplicate; the new instance above goes unused in that case.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, myPlatFormFragment).commit();
        }
    }


    private void initUser() {
        // 渲染用户数据
        if (UserManager.getInstance().getUser() != null) {
            userName.setText(UserManager.getInstance().getUser().getNickName());
            String icon = UserManager.getInstance().getUser().getAvatar();
            if (!TextUtils.isEmpty(icon)) {
                // The avatar is loaded with a circle transform and without Glide's disk cache, and
                // only when the avatar URL is non-empty.
                GlideUtil.getDynamicGlid(this, icon, true).transform(new GlideCircleTransform(this)).diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(avatar);

            }

        }

    }


    @OnClick({R.id.title_top_back})
    public void OnClick(View view) {

        switch (view.getId()) {
            case R.id.title_top_back:
                finish();
                break;
            default:
                break;
        }

    }
}
