/*
 * Binds and unbinds the close view and the RecyclerView of ReadBookFontSettingView, looking each
 * one up by id in the given source view.
 */
package com.renrazo.jly.book.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bytedance.sdk.djx.djxsdk_lite.R;

public class ReadBookFontSettingView_ViewBinding implements Unbinder
{
	private ReadBookFontSettingView target;

	@UiThread
	public ReadBookFontSettingView_ViewBinding(ReadBookFontSettingView target, View source)
	{
		this.target = target;
		// findRequiredView throws if the id is absent, so a layout without these views fails here
		// rather than at first use.
		target.close = Utils.findRequiredView(source, 2131231035, "field 'close'");
		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);

	}

	@Override
	@CallSuper
	public void unbind()
	{
		ReadBookFontSettingView target = this.target;
		// A second unbind call throws, because the first one cleared target.
		if (target == null)
		{
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.close = null;
		target.recyclerView = null;

	}
}
