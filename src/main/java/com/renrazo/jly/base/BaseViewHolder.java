package com.renrazo.jly.base;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.ViewActionListener;

/**
 * Base holder of the list adapters. Subclasses override one of bind, bindData or onBind, and the
 * adapters call bind or bindData. The three base methods hand the call on in a ring
 * (bind -> bindData -> onBind -> bind), at most two steps, so whichever one a subclass overrides
 * is reached from any of them, and a holder that overrides none binds nothing.
 */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    private int handOffDepth;

    public BaseViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public void bind(Context context, T data, int position, ViewActionListener listener) {
        if (handOffDepth < 2) {
            handOffDepth++;
            try {
                bindData(context, data, position, listener);
            } finally {
                handOffDepth--;
            }
        }
    }

    public void bindData(Context context, T data, int position, ViewActionListener listener) {
        if (handOffDepth < 2) {
            handOffDepth++;
            try {
                onBind(context, data, position, listener);
            } finally {
                handOffDepth--;
            }
        }
    }

    public void onBind(Context context, T data, int position, ViewActionListener listener) {
        if (handOffDepth < 2) {
            handOffDepth++;
            try {
                bind(context, data, position, listener);
            } finally {
                handOffDepth--;
            }
        }
    }
}
