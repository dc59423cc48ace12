/*
 * Keeps its own copy of the rows and draws each one through an ItemHolder delegate chosen by view
 * type. setItems refills that copy and redraws every row, and onBindViewHolder passes the item at
 * the bound position to the holder's delegate.
 */
package com.renrazo.jly.book.base.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.commonsdk.biz.proguard.adapter.ItemHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter built on ItemHolder delegates: each row gets its delegate from
 * createItemHolder, wrapped in a BaseViewHolder. A click on a row calls the delegate, then
 * onItemClick, then the outside listener.
 */
public abstract class BaseListAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * setItems copies the caller's list into this one, so later edits to the caller's list show
     * only after another setItems call.
     */
    private final List<T> items = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    protected abstract ItemHolder<T> createItemHolder(int viewType);

    public void setItems(List<T> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return items.get(position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemHolder<T> itemHolder = createItemHolder(viewType);
        View view = itemHolder.createView(parent);
        BaseViewHolder<T> holder = new BaseViewHolder<>(view, itemHolder);
        // The listener is set once per holder, but a holder is reused for other rows, so the
        // position is read when the click happens rather than captured here.
        view.setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            // NO_POSITION means the row was removed or the adapter is waiting for a layout pass,
            // so the click is dropped.
            if (pos == RecyclerView.NO_POSITION) {
                return;
            }
            holder.delegate.onClick();
            onItemClick(v, pos);
        });
        return holder;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((BaseViewHolder<T>) holder).delegate.bindData(items.get(position), position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * A subclass that overrides this must call super, or the outside listener is never told.
     */
    protected void onItemClick(View v, int pos) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(v, pos);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int pos);
    }
}
