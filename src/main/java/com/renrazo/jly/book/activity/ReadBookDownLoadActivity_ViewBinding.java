/*
 * Butter Knife binder for ReadBookDownLoadActivity. The constructor looks up five views by id in
 * source and stores them in the activity's fields, and it throws if any view is missing.
 * editButton is not among them. unbind clears the same fields and drops the target, so a second
 * unbind throws IllegalStateException.
 */
package com.renrazo.jly.book.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrazo.jly.R;
import com.renrazo.jly.weiget.MyToolBar;

public class ReadBookDownLoadActivity_ViewBinding implements Unbinder {
    private ReadBookDownLoadActivity target;

    @UiThread
    public ReadBookDownLoadActivity_ViewBinding(ReadBookDownLoadActivity target, View source) {
        this.target = target;

        target.myToolBar = Utils.findRequiredViewAsType(source, R.id.myToolBar, "field 'myToolBar'", MyToolBar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.ll_select_delete = Utils.findRequiredViewAsType(source, R.id.ll_select_delete, "field 'll_select_delete'", LinearLayout.class);
        target.tv_all_select = Utils.findRequiredViewAsType(source, R.id.tv_all_select, "field 'tv_all_select'", TextView.class);
        target.tv_delete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tv_delete'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ReadBookDownLoadActivity target = this.target;
        // The null target marks an earlier unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.myToolBar = null;
        target.recyclerView = null;
        target.ll_select_delete = null;
        target.tv_all_select = null;
        target.tv_delete = null;
    }
}
