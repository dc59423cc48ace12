/*
 * Subclasses supply createHolder for each view type. refreshItems swaps in new data and notifies
 * the list, and getView builds a holder and a view only when the list has no recycled row to pass
 * in.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView adapter built on ItemHolder delegates: each row view carries its holder as its tag,
 * so a recycled row is rebound through the same holder.
 */
public abstract class BaseListAdapter2<T> extends BaseAdapter {

    private final List<T> items = new ArrayList<>();

    protected abstract ItemHolder<T> createHolder(int viewType);

    /**
     * Returns the live list, not a copy. Changing it without calling notifyDataSetChanged leaves
     * the ListView out of step.
     */
    public List<T> getItems() {
        return items;
    }

    public void refreshItems(List<T> list) {
        // Because the list is cleared first, passing null empties the adapter.
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemHolder<T> holder;
        View view = convertView;
        if (view == null) {
            holder = createHolder(getItemViewType(position));
            view = holder.createView(parent);
            holder.bindViews();
            view.setTag(holder);
        } else {
            // The tag set when the row was built gives back its holder. So bindViews runs once per
            // row, and bindData runs on every bind.
            holder = (ItemHolder<T>) view.getTag();
        }
        holder.bindData(getItem(position), position);
        return view;
    }
}
