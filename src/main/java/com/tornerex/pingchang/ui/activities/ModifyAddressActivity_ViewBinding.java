/*
 * Connects ModifyAddressActivity's three address-form EditText fields and its save button to the
 * views in the layout. Clicks on the save button are forwarded to the activity's btnClick. unbind
 * reverses all of this once, dropping every reference this object and the activity hold to those
 * views.
 */
package com.tornerex.pingchang.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tornerex.pingchang.R;

public class ModifyAddressActivity_ViewBinding implements Unbinder {

    private ModifyAddressActivity target;
    private View saveView;

    @UiThread
    public ModifyAddressActivity_ViewBinding(ModifyAddressActivity target) {
        // Uses the window's decor view as the root, so the lookups search the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ModifyAddressActivity_ViewBinding(final ModifyAddressActivity target, View source) {
        this.target = target;
        // Butter Knife's required lookups throw if the id is missing or the view has another type,
        // so a layout change fails at bind time rather than later.
        target.etName = Utils.findRequiredViewAsType(source, R.id.modify_addr_name, "field 'etName'", EditText.class);
        target.etphone = Utils.findRequiredViewAsType(source, R.id.modify_addr_phone, "field 'etphone'", EditText.class);
        target.etAddr = Utils.findRequiredViewAsType(source, R.id.modify_addr_addr, "field 'etAddr'", EditText.class);
        // The button is kept in a field only so unbind can detach its listener.
        saveView = Utils.findRequiredView(source, R.id.modify_addr_save, "method 'btnClick'");
        // The debouncing listener ignores extra clicks that arrive in quick succession, so a
        // double tap does not run save twice.
        saveView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ModifyAddressActivity target = this.target;
        // Unbinding is allowed only once; a second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etName = null;
        target.etphone = null;
        target.etAddr = null;

        // The listener is cleared because it captures the activity, and the view must not keep it
        // alive.
        saveView.setOnClickListener(null);
        saveView = null;
    }
}
