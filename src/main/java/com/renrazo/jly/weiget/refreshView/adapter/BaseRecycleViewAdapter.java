/*
 * Base RecyclerView adapter over a raw list in which subclasses choose the layout for each view
 * type, build the holder for an inflated view and bind each position, while list entries that are
 * NoDataItem instances become a shared placeholder row. getItemViewType picks the type,
 * onCreateViewHolder inflates either the placeholder layout or the subclass layout, and
 * onBindViewHolder passes every holder, placeholder included, to bindItem.
 */
package com.renrazo.jly.weiget.refreshView.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.commonsdk.biz.proguard.empty.NoDataItem;
import com.renrazo.jly.base.BaseViewHolder;
import com.renrazo.jly.weiget.refreshView.adapter.holder.RecycleNoDataViewHolder;

import java.util.List;

public abstract class BaseRecycleViewAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    public Context context;
    public List dataList;

    public BaseRecycleViewAdapter(Context context, List items) {
        this.context = context;
        this.dataList = items;
    }

    public List getItems() {
        return dataList;
    }

    public abstract int getItemLayout(int viewType);

    /**
     * Default hook gives every ordinary row type 0; overrides must keep their values apart from
     * RecycleNoDataViewHolder.noDataViewType, which onCreateViewHolder checks first.
     */
    public int getViewTypeForPosition(int position) {
        return 0;
    }

    public abstract BaseViewHolder createViewHolder(View view, int viewtype);

    public abstract void bindItem(BaseViewHolder holder, int position);

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public int getItemCount() {
        if (dataList.size() > 0) {
            return dataList.size();
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The placeholder check runs before the subclass hook, so a NoDataItem gets the
        // placeholder type whatever getViewTypeForPosition would return.
        if (dataList.get(position) instanceof NoDataItem) {
            return RecycleNoDataViewHolder.noDataViewType;
        }
        return getViewTypeForPosition(position);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == RecycleNoDataViewHolder.noDataViewType) {
            View view = LayoutInflater.from(context).inflate(2131428190, parent, false);
            return new RecycleNoDataViewHolder(view);
        }
        // attachToRoot is false because RecyclerView attaches the item view itself; the parent is
        // still passed so the item's layout params are resolved against it.
        View view = LayoutInflater.from(context).inflate(getItemLayout(viewType), parent, false);
        return createViewHolder(view, viewType);
    }

    /**
     * Only the list reference is replaced; the adapter is not notified here.
     */
    public void setItems(List items) {
        this.dataList = items;
    }
}
