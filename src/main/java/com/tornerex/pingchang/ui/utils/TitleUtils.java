/*
 * Binds the title-bar views of an activity's current layout and offers chainable setters that
 * switch between a logo mode and a text-title mode. The constructor looks the views up at once, so
 * the activity's content must already be set. Only the back image is checked for null, so the
 * other setters expect their views to exist. Tapping back runs the optional listener and then
 * finishes the activity, which is held through a weak reference.
 */
package com.tornerex.pingchang.ui.utils;

import android.app.Activity;
import android.os.Build;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.view.View;
import android.widget.ImageView;

import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.pingchang.R;

import java.lang.ref.WeakReference;

public class TitleUtils {

    private CustomFontTextView exit;
    private ImageView logoImg;
    private ImageView backImg;
    private ImageView locationMid;
    private CustomFontTextView title;
    private WeakReference<Activity> activityWeak;
    private View.OnClickListener backClickListener;


    public TitleUtils(Activity activity) {
        activityWeak = new WeakReference<>(activity);
        title = (CustomFontTextView) activity.findViewById(R.id.title_top_title);
        exit = (CustomFontTextView) activity.findViewById(R.id.title_top_edit);
        backImg = (ImageView) activity.findViewById(R.id.title_top_back);
        if (backImg != null) {
            backImg.setOnClickListener(backClick);
        }
        locationMid = (ImageView) activity.findViewById(R.id.title_top_logo_dingwei);
        logoImg = (ImageView) activity.findViewById(R.id.title_top_logo);
    }

    /**
     * Expects the back image to be present; the constructor only skips attaching its listener when
     * it is missing.
     */
    public TitleUtils setBackVisible(boolean visible) {
        backImg.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public TitleUtils setTitle(@StringRes int title) {
        this.title.setText(title);
        return this;
    }

    /**
     * When logged in, the text title and location icon show and the logo and exit text hide; when
     * logged out it is the reverse. The back image is hidden in both cases.
     */
    public TitleUtils setLogin(boolean isLogin) {
        logoImg.setVisibility(isLogin ? View.GONE : View.VISIBLE);
        title.setVisibility(isLogin ? View.VISIBLE : View.GONE);
        backImg.setVisibility(View.GONE);
        exit.setVisibility(isLogin ? View.GONE : View.VISIBLE);
        locationMid.setVisibility(isLogin ? View.VISIBLE : View.GONE);
        return this;
    }

    public TitleUtils setLogo(boolean isTrue) {
        logoImg.setVisibility(isTrue ? View.VISIBLE : View.GONE);
        locationMid.setVisibility(isTrue ? View.VISIBLE : View.GONE);
        return this;
    }

    public TitleUtils setLogo(@DrawableRes int resId) {
        // Calls the boolean overload, so the location icon is shown along with the logo.
        setLogo(true);
        logoImg.setImageResource(resId);
        return this;
    }

    public TitleUtils setTitle(String title) {
        if (title == null) {
            // A null title clears the text rather than passing null on.
            this.title.setText("");
        } else {
            this.title.setText(title);
        }
        return this;
    }

    public TitleUtils setExit(boolean visible, String str) {
        exit.setVisibility(visible ? View.VISIBLE : View.GONE);
        exit.setText(str);
        return this;
    }


    public TitleUtils useAndSetTxTitle(String title) {
        // Hides both the logo and the location icon before showing the text title.
        setLogo(false);
        this.title.setVisibility(View.VISIBLE);
        setTitle(title);
        return this;
    }

    public TitleUtils useAndSetTxTitle(int title) {
        setLogo(false);
        this.title.setVisibility(View.VISIBLE);
        setTitle(title);
        return this;
    }

    private View.OnClickListener backClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The custom listener runs first but cannot stop the finish that follows.
            if (backClickListener != null) {
                backClickListener.onClick(v);
            }
            if (activityWeak != null) {
                Activity activity = activityWeak.get();
                if (activity != null) {
                    activity.finish();
                }
            }

        }
    };

    public TitleUtils setBackClickListener(View.OnClickListener l) {
        this.backClickListener = l;
        return this;
    }

    public TitleUtils setTitleColor(@ColorRes int color) {
        // null marks "not resolved" when the activity is gone, in which case the title colour is
        // left unchanged.
        Integer color1 = null;
        if (activityWeak != null) {
            Activity ac = activityWeak.get();
            if (ac != null) {
                // Activity.getColor exists from API 23; older releases use the Resources call.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    color1 = ac.getColor(color);
                } else {
                    color1 = ac.getResources().getColor(color);
                }
            }
        }
        if (color1 != null) {
            title.setTextColor(color1);
        }

        return this;
    }
}
