/*
 * Maps the my-gold list's items to four row kinds (header, tip, footer and plain item) by their
 * class. The layout and holder choices are keyed on the same view type constants. The header row
 * differs from the rest: its holder wraps a header view supplied to the constructor instead of the
 * inflated one.
 */
package com.renrazo.jly.money.adapter;

import android.content.Context;
import android.view.View;

import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.UserAccount;
import com.bytedance.sdk.commonsdk.biz.proguard.e3.d;
import com.bytedance.sdk.commonsdk.biz.proguard.e3.e;
import com.renrazo.jly.base.BaseViewHolder;
import com.renrazo.jly.money.adapter.holder.mygold.MyGoldFooterViewHolder;
import com.renrazo.jly.money.adapter.holder.mygold.MyGoldHeaderViewHolder;
import com.renrazo.jly.money.adapter.holder.mygold.MyGoldItemViewHolder;
import com.renrazo.jly.money.adapter.holder.mygold.MyGoldMyTipViewHolder;
import com.renrazo.jly.money.view.gold.MyGoldHeaderView;
import com.renrazo.jly.weiget.refreshView.adapter.BaseRecycleViewAdapter;

import java.util.List;

public class MoneyMyGoldAdapter extends BaseRecycleViewAdapter {

    /**
     * Set only by the three-argument constructor; with the two-argument one it stays null, so
     * lists with a header row need the three-argument form.
     */
    private MyGoldHeaderView headerView;

    public MoneyMyGoldAdapter(Context context, List dataList) {
        super(context, dataList);
    }

    public MoneyMyGoldAdapter(Context context, List dataList,MyGoldHeaderView headerView) {
        super(context, dataList);
        this.headerView = headerView;
    }


    @Override
    public void bindItem(BaseViewHolder holder, int position) {
        Object data = dataList.get(position);
        holder.bindData(context, data, position,null);
    }

    @Override
    public int getItemLayout(int viewType) {
        if (viewType == MyGoldHeaderViewHolder.headerViewType) {
            return 2131428174;
        }  else if (viewType == MyGoldMyTipViewHolder.myTipViewType) {
            return 2131428177;
        } else if (viewType == MyGoldFooterViewHolder.footerViewType) {
            return 2131428175;
        }
        // Default layout for the plain item type and for any unlisted value.
        return 2131428176;
    }

    @Override
    public BaseViewHolder createViewHolder(View view, int viewType) {
        if (viewType == MyGoldHeaderViewHolder.headerViewType) {
            // The inflated view is ignored for the header, and the holder is built on the stored
            // headerView instead.
            return new MyGoldHeaderViewHolder(headerView);
        } else if (viewType == MyGoldMyTipViewHolder.myTipViewType) {
            return new MyGoldMyTipViewHolder(view);
        } else if (viewType == MyGoldFooterViewHolder.footerViewType) {
            return new MyGoldFooterViewHolder(view);
        }
        return new MyGoldItemViewHolder(view);
    }

    @Override
    public int getViewTypeForPosition(int pos) {
        Object data = dataList.get(pos);
        // A UserAccount item selects the header, and e and d items select the tip and footer.
        // Everything else, null included, becomes a plain gold row.
        if (data instanceof UserAccount) {
            return MyGoldHeaderViewHolder.headerViewType;
        } else if (data instanceof e) {
            return MyGoldMyTipViewHolder.myTipViewType;
        } else if (data instanceof d) {
            return MyGoldFooterViewHolder.footerViewType;
        } else {
            return MyGoldItemViewHolder.itemViewType;
        }
    }
}
