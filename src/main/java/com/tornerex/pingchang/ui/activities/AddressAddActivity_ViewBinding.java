/*
 * Wires AddressAddActivity's three input fields and its add button by view id, routes button
 * clicks to OnAddClick, and undoes all of it on unbind.
 */
package com.tornerex.pingchang.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briberen.generalibrary.ui.widget.CustomFontEditText;
import com.tornerex.pingchang.R;

public class AddressAddActivity_ViewBinding implements Unbinder
{
	private AddressAddActivity target;
	/**
	 * Kept so that unbind can detach the click listener from the button.
	 */
	private View addrAddView;
	
	@UiThread public AddressAddActivity_ViewBinding(AddressAddActivity target)
	{
		this(target, target.getWindow().getDecorView());
	}
	
	@UiThread public AddressAddActivity_ViewBinding(final AddressAddActivity target, View source)
	{
		this.target = target;
		
		target.edtUsername = Utils.findRequiredViewAsType(source, R.id.edt_address_add_user, "field 'edtUsername'", CustomFontEditText.class);
		target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_address_add_phone, "field 'edtPhone'", CustomFontEditText.class);
		target.edtAddress = Utils.findRequiredViewAsType(source, R.id.edt_address_add_info, "field 'edtAddress'", CustomFontEditText.class);
		// The quoted text only labels the error raised when the button id is missing.
		View view = Utils.findRequiredView(source, R.id.bt_addr_add, "method 'OnAddClick'");
		addrAddView = view;
		// DebouncingOnClickListener ignores clicks that follow another click too closely, so a
		// burst of taps does not submit the form several times.
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override public void doClick(View v)
			{
				target.OnAddClick(v);
			}
		});
	}
	
	@Override
	@CallSuper public void unbind()
	{
		AddressAddActivity target = this.target;
		// Unbinding twice throws, because target is cleared on the first call.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;
		
		target.edtUsername = null;
		target.edtPhone = null;
		target.edtAddress = null;
		
		// The listener is removed before the view reference is dropped, so the button no longer
		// calls into the activity.
		addrAddView.setOnClickListener(null);
		addrAddView = null;
	}
}
