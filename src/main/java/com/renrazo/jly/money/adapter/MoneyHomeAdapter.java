/*
 * Drives a mixed list on the money home screen, turning each data object into a view type, then a
 * layout and a holder. getViewTypeForPosition picks the type by the item's class. getItemLayout
 * and createViewHolder branch on the same constants in the same order, so the three methods must
 * be changed together. Anything that matches no class falls through to the title type, layout and
 * holder.
 */
package com.renrazo.jly.money.adapter;

import android.content.Context;
import android.view.View;

import com.bytedance.sdk.commonsdk.biz.proguard.item.RewardBase;
import com.bytedance.sdk.commonsdk.biz.proguard.item.GoldInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.item.BonusDialogInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.item.BonusOnceDialogInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.item.BookGoldInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.item.PushSettingInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.item.TaskItemInfo;
import com.renrazo.jly.base.BaseViewHolder;
import com.renrazo.jly.money.adapter.holder.home.BlankViewHolder;
import com.renrazo.jly.money.adapter.holder.home.GoldDetailViewHolder;
import com.renrazo.jly.money.adapter.holder.home.NewUserViewHolder;
import com.renrazo.jly.money.adapter.holder.home.ReadTaskViewHolder;
import com.renrazo.jly.money.adapter.holder.home.ShareTaskViewHolder;
import com.renrazo.jly.money.adapter.holder.home.SignInfoViewHolder;
import com.renrazo.jly.money.adapter.holder.home.TaskViewHolder;
import com.renrazo.jly.money.adapter.holder.home.TitleViewHolder;
import com.renrazo.jly.weiget.refreshView.adapter.BaseRecycleViewAdapter;

import java.util.List;

public class MoneyHomeAdapter extends BaseRecycleViewAdapter {
    public MoneyHomeAdapter(Context context, List list) {
        super(context,list);
    }

    @Override
    public void bindItem(BaseViewHolder holder, int position) {
        // The item goes to the holder as a plain Object with its position, and the final argument
        // is null for every row.
        Object data = dataList.get(position);
        holder.bindData(context, data, position,null);
    }

    @Override
    public int getItemLayout(int viewType) {
        // Each branch must use the same constant as getViewTypeForPosition. If two constants were
        // equal, the earlier branch would win for both.
        if (viewType == GoldDetailViewHolder.viewType) {
            return 2131428172;
        }  else if (viewType == NewUserViewHolder.viewType) {
            return 2131428178;
        } else if (viewType == ReadTaskViewHolder.viewType) {
            return 2131428180;
        }else if (viewType == ShareTaskViewHolder.viewType) {
            return 2131428182;
        } else if (viewType == SignInfoViewHolder.viewType) {
            return 2131428185;
        }  else if (viewType == TaskViewHolder.viewType) {
            return 2131428186;
        }  else if (viewType == BlankViewHolder.placeholderHeight) {
            return 2131428167;
        }
        // Fallback layout, used for TitleViewHolder.viewType and for any value not listed above.
        return 2131428187;
    }


    @Override
    public BaseViewHolder createViewHolder(View view, int viewType) {
        if (viewType == GoldDetailViewHolder.viewType) {
            return new GoldDetailViewHolder(view);
        }else if (viewType == NewUserViewHolder.viewType) {
            return new NewUserViewHolder(view);
        } else if (viewType == ReadTaskViewHolder.viewType) {
            return new ReadTaskViewHolder(view);
        }  else if (viewType == ShareTaskViewHolder.viewType) {
            return new ShareTaskViewHolder(view);
        }   else if (viewType == SignInfoViewHolder.viewType) {
            return new SignInfoViewHolder(view);
        }  else if (viewType == TaskViewHolder.viewType) {
            return new TaskViewHolder(view);
        }  else if (viewType == BlankViewHolder.placeholderHeight) {
            return new BlankViewHolder(view);
        }
        // Unmatched types get a title holder, mirroring the fallback layout.
        return new TitleViewHolder(view);
    }

    @Override
    public int getViewTypeForPosition(int pos) {
        Object data = dataList.get(pos);
        // Checks run top to bottom, so an object that is an instance of several listed classes
        // takes the first match; RewardBase is the last class tested.
        if (data instanceof GoldInfo) {
            return GoldDetailViewHolder.viewType;
        } else if (data instanceof BonusDialogInfo) {
            return NewUserViewHolder.viewType;
        } else if (data instanceof BonusOnceDialogInfo) {
            return ReadTaskViewHolder.viewType;
        } else if (data instanceof BookGoldInfo) {
            return ShareTaskViewHolder.viewType;
        } else if (data instanceof PushSettingInfo) {
            return SignInfoViewHolder.viewType;
        } else if (data instanceof TaskItemInfo) {
            return TaskViewHolder.viewType;
        } else if (data instanceof RewardBase) {
            return BlankViewHolder.placeholderHeight;
        }
        // Any other object, null included, becomes a title row.
        return TitleViewHolder.viewType;
    }
}
