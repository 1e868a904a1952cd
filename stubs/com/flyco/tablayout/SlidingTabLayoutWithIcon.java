// Stand-in for this app's FlycoTabLayout variant with icons (com.flyco.tablayout), not served by any registry: tabs with an icon loaded from an address above the title.
package com.flyco.tablayout;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.flyco.tablayout.listener.CustomTabEntity;

import java.util.ArrayList;

/**
 * Like {@link SlidingTabLayout}, but the tabs come from a list of entities, one per page: the
 * entity's icon (loaded with Glide) over its title.
 */
public class SlidingTabLayoutWithIcon extends SlidingTabLayout {

    private ArrayList<CustomTabEntity> mTabEntities;

    public SlidingTabLayoutWithIcon(Context context) {
        super(context);
    }

    public SlidingTabLayoutWithIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlidingTabLayoutWithIcon(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setViewPager(ViewPager vp, ArrayList<CustomTabEntity> tabEntities) {
        mTabEntities = tabEntities;
        setViewPager(vp);
    }

    @Override
    protected int getTabCount() {
        return mTabEntities == null ? super.getTabCount() : mTabEntities.size();
    }

    @Override
    protected CharSequence getTabTitle(int position) {
        return mTabEntities == null ? super.getTabTitle(position) : mTabEntities.get(position).getTabTitle();
    }

    @Override
    protected View createTabView(int position, TextView title) {
        if (mTabEntities == null) {
            return title;
        }
        LinearLayout tab = new LinearLayout(getContext());
        tab.setOrientation(LinearLayout.VERTICAL);
        tab.setGravity(Gravity.CENTER);
        ImageView icon = new ImageView(getContext());
        int size = (int) dp2px(24);
        tab.addView(icon, new LinearLayout.LayoutParams(size, size));
        tab.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        String url = mTabEntities.get(position).getTabIconUrl();
        if (TextUtils.isEmpty(url)) {
            icon.setVisibility(View.GONE);
        } else {
            Glide.with(getContext()).load(url).into(icon);
        }
        return tab;
    }
}
