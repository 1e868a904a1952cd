/*
 * Binds AddressSelectActivity's address list view by id and clears it on unbind.
 */
package com.tornerex.pingchang.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tornerex.pingchang.R;

public class AddressSelectActivity_ViewBinding implements Unbinder
{
	private AddressSelectActivity target;
	
	@UiThread public AddressSelectActivity_ViewBinding(AddressSelectActivity target)
	{
		// When no source view is given, the activity window's decor view is used as the lookup
		// root.
		this(target, target.getWindow().getDecorView());
	}
	
	@UiThread public AddressSelectActivity_ViewBinding(AddressSelectActivity target, View source)
	{
		this.target = target;
		
		// Fails with the quoted field name if the id is missing or the view is not a RecyclerView.
		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.address_select_recycler, "field 'recyclerView'", RecyclerView.class);
	}
	
	@Override
	@CallSuper public void unbind()
	{
		AddressSelectActivity target = this.target;
		// A second unbind throws, because target was nulled on the first call.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;
		
		target.recyclerView = null;
	}
}
