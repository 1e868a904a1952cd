/*
 * Binds AddColumnActivity's save button and column grid by view id, and clears those fields again
 * on unbind.
 */
package com.tornerex.pingchang.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tornerex.pingchang.R;

public class AddColumnActivity_ViewBinding implements Unbinder
{
	private AddColumnActivity target;
	
	@UiThread public AddColumnActivity_ViewBinding(AddColumnActivity target)
	{
		// When no source view is given, views are looked up in the activity window's decor view.
		this(target, target.getWindow().getDecorView());
	}
	
	@UiThread public AddColumnActivity_ViewBinding(AddColumnActivity target, View source)
	{
		this.target = target;
		
		// findRequiredViewAsType fails with the quoted field name when the id is absent or the
		// view has a different type.
		target.top_save = Utils.findRequiredViewAsType(source, R.id.title_top_edit, "field 'top_save'", TextView.class);
		target.add_column_choice = Utils.findRequiredViewAsType(source, R.id.add_column_choice_list, "field 'add_column_choice'", RecyclerView.class);
	}
	
	@Override
	@CallSuper public void unbind()
	{
		AddColumnActivity target = this.target;
		// A second unbind throws, because target is nulled on the first call.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;
		
		target.top_save = null;
		target.add_column_choice = null;
	}
}
