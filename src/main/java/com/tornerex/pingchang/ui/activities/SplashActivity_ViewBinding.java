/*
 * Attaches SplashActivity's layout to its fields: eight views are looked up by id in the given
 * root and assigned directly to the activity's fields. Five are cast to a specific type and three
 * stay plain views. unbind clears all eight fields and may run only once. No listeners are set, so
 * there is nothing to detach.
 */
package com.tornerex.pingchang.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.tornerex.pingchang.R;

import pl.droidsonroids.gif.GifImageView;

public class SplashActivity_ViewBinding implements Unbinder
{
    private SplashActivity target;

    @UiThread
    public SplashActivity_ViewBinding(SplashActivity target)
    {
        // Uses the window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SplashActivity_ViewBinding(SplashActivity target, View source)
    {
        this.target = target;

        // The lookup fails when an id is missing from the layout or the view's class does not
        // match.
        target.img = Utils.findRequiredViewAsType(source, R.id.splash_img, "field 'img'", ImageView.class);
        target.gifImg = Utils.findRequiredViewAsType(source, R.id.img_gif, "field 'gifImg'", GifImageView.class);
        target.skip_cv = Utils.findRequiredViewAsType(source, R.id.skip_cv, "field 'skip_cv'", TextView.class);
        // Plain view fields, so no cast is checked here.
        target.vStart = Utils.findRequiredView(source, R.id.act_aplash, "field 'vStart'");
        target.vAdStart = Utils.findRequiredView(source, R.id.act_aplash_ad, "field 'vAdStart'");
        target.time_tv = Utils.findRequiredViewAsType(source, R.id.splash_time, "field 'time_tv'", TextView.class);
        target.splash_images = Utils.findRequiredViewAsType(source, R.id.splash_images, "field 'splash_images'", ConvenientBanner.class);
        target.vTime = Utils.findRequiredView(source, R.id.rl_time, "field 'vTime'");
    }

    @Override
    @CallSuper
    public void unbind()
    {
        SplashActivity target = this.target;
        // A second unbind throws because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.img = null;
        target.gifImg = null;
        target.skip_cv = null;
        target.vStart = null;
        target.vAdStart = null;
        target.time_tv = null;
        target.splash_images = null;
        target.vTime = null;
    }
}
