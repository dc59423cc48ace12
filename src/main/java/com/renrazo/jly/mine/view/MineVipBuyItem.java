/*
 * Renders one purchasable VIP product as a selectable card. Both constructors inflate the layout
 * into this view and cache its child views. setConfigBean then fills those views from a
 * ProductInfo: tag, struck-through old price, title and formatted price. setSelected restyles the
 * same card to show or hide its checked state. The bound product is kept so callers can read back
 * which option a card holds.
 */
package com.renrazo.jly.mine.view;

import android.content.Context;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.ProductInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.SpanUtils;
import com.renrazo.jly.R;
import com.renrazo.jly.weiget.MediumBoldTextView;

public class MineVipBuyItem extends ConstraintLayout {

    private MediumBoldTextView tagText;
    private ConstraintLayout containerLayout;
    private TextView priceText, oldPriceText, titleText;
    private ImageView checkedIcon;
    /**
     * Last product passed to setConfigBean, possibly null, and returned as is by getConfigBean.
     */
    private ProductInfo configBean;

    public MineVipBuyItem(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public MineVipBuyItem(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        // Passing this with attach set to true makes the inflated layout a child of this
        // ConstraintLayout, so the lookups below search that tree.
        View mContentView = LayoutInflater.from(context).inflate(R.layout.mine_vip_buy_item_layout, this, true);
        tagText = mContentView.findViewById(R.id.item_tag_text);
        titleText = mContentView.findViewById(R.id.item_title);
        priceText = mContentView.findViewById(R.id.item_price);
        oldPriceText = mContentView.findViewById(R.id.item_old_price);
        // setFlags replaces the paint's flags outright, leaving strike-through and anti-aliasing
        // so the former price is drawn crossed out.
        oldPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        containerLayout = mContentView.findViewById(R.id.item_layout);
        checkedIcon = mContentView.findViewById(R.id.item_checked_icon);
    }

    public ProductInfo getConfigBean() {
        return configBean;
    }

    /**
     * A null product is stored but leaves every view untouched. For a non-null product, an empty
     * old price, title or price leaves that view's previous text in place, so a reused card keeps
     * those values from the product before.
     */
    public void setConfigBean(ProductInfo configBean) {
        this.configBean = configBean;
        if (configBean != null) {
            if (TextUtils.isEmpty(configBean.getRemarks())) {
                // INVISIBLE rather than GONE keeps the tag's space in the layout when there is no
                // remark.
                tagText.setVisibility(INVISIBLE);
            } else {
                tagText.setVisibility(VISIBLE);
                tagText.setText(configBean.getRemarks());
                // Only these two exact remark strings get the item_vip_tag_shape background; any
                // other non-empty remark gets item_vip_pop_tag_shape.
                if (configBean.getRemarks().equals("首开特惠") || configBean.getRemarks().equals("新人专享")) {
                    tagText.setBackgroundResource(R.drawable.item_vip_tag_shape);
                } else {
                    tagText.setBackgroundResource(R.drawable.item_vip_pop_tag_shape);
                }
            }
            if (!TextUtils.isEmpty(configBean.getOldPrice())) {
                oldPriceText.setText(configBean.getOldPrice());
            }
            if (!TextUtils.isEmpty(configBean.getTitle())) {
                titleText.setText(configBean.getTitle());
            }
            if (!TextUtils.isEmpty(configBean.getPrice())) {
                // The text is the yuan sign followed by getPriceStr, so a price string of 30
                // becomes ￥30. That text goes to SpanUtils.setSizeSpan together with the sign and
                // 16.
                SpannableString span = SpanUtils.setSizeSpan(null, String.format("￥%s", configBean.getPriceStr()), "￥", 16);
                priceText.setText( span);
            }
        }
    }

    @Override
    public void setSelected(boolean selected) {
        // A selected card gets the select background and a visible check icon. Unselected hides
        // the icon with INVISIBLE, so the card's layout does not shift between states.
        if (selected) {
            containerLayout.setBackgroundResource(R.drawable.item_vip_select_shape);
            checkedIcon.setVisibility(VISIBLE);
        } else {
            containerLayout.setBackgroundResource(R.drawable.item_vip_shape);
            checkedIcon.setVisibility(INVISIBLE);
        }
    }
}
