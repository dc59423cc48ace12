/*
 * Renders one home-feed book section: a header with a title, a colored "change" button, and a
 * four-column grid of books. The constructor finds the views, reads the reading-background style
 * from the hosting activity's settings and configures the grid once. bind then applies the
 * section's colors and icons and installs a new HomeListenPieceAdapter over the section's books.
 * Taps on the change button go to the ChangeListener set through setListener, so the owner must
 * set one for the button to do anything.
 */
package com.renrazo.jly.home.view.adapter.holder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.ViewActionListener;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.BookSection;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.DisplayUtils;
import com.bytedance.sdk.djx.djxsdk_lite.R;
import com.renrazo.jly.base.BaseActivity;
import com.renrazo.jly.base.BaseViewHolder;
import com.renrazo.jly.home.view.adapter.HomeListenPieceAdapter;
import com.renrazo.jly.home.view.decoration.GridSpacingItemDecoration;
import com.renrazo.jly.utils.PageStyle;

public class HomeListenPieceViewHolder extends BaseViewHolder<BookSection> {

    private TextView titleView;
    private TextView changeButton;
    private RecyclerView bookList;
    private ChangeListener listener;
    /**
     * Chosen once per holder from the activity settings, so a later style change only affects
     * holders created afterwards.
     */
    private final PageStyle pageStyle;
    private RelativeLayout container;

    public interface ChangeListener {
        void onChange();
    }

    public void setListener(ChangeListener listener) {
        this.listener = listener;
    }

    public HomeListenPieceViewHolder(@NonNull View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.tv_title);
        changeButton = itemView.findViewById(2131233658);
        bookList = itemView.findViewById(2131232722);
        container = itemView.findViewById(2131232752);

        changeButton.setOnClickListener(this::onChangeClick);

        // The item view's context must be a BaseActivity, and getReadBg() must be a valid ordinal
        // of PageStyle; otherwise the cast or the array index throws.
        pageStyle = PageStyle.values()[((BaseActivity) itemView.getContext()).settings.getReadBg()];

        final int spacing = DisplayUtils.dpToPxByXdpi(12.0F);
        final boolean includeEdge = true;
        final int spanCount = 4;
        final GridSpacingItemDecoration decoration = new GridSpacingItemDecoration(spanCount, spacing, includeEdge);

        final GridLayoutManager layoutManager = new GridLayoutManager(itemView.getContext(), spanCount, GridLayoutManager.VERTICAL, false);
        // Added here rather than in bind because each addItemDecoration call stacks another
        // decoration, which would multiply the spacing on every rebind.
        bookList.addItemDecoration(decoration);
        // Keeps up to 20 off-screen item views ready before they move to the shared recycled pool.
        bookList.setItemViewCacheSize(20);
        bookList.setLayoutManager(layoutManager);
    }

    /**
     * Does nothing when no listener is set, so a click before setListener is dropped.
     */
    private void onChangeClick(View view) {
        if (listener != null) {
            listener.onChange();
        }
    }

    @Override
    public void bind(Context context, BookSection data, int position, ViewActionListener actionListener) {
        // In NIGHT style the header background is left as it already is, rather than replaced by
        // the section's background resource.
        if (pageStyle != null && pageStyle != PageStyle.NIGHT) {
            container.setBackgroundResource(data.getHeaderBgSrc());
        }

        titleView.setText(data.getTitle());
        titleView.setTextColor(data.getTitleColor());
        // The drawable id comes from the section. Bounds are set explicitly because
        // setCompoundDrawables, unlike its WithIntrinsicBounds variant, uses the drawable's own
        // bounds as given.
        Drawable drawable = AppCompatResources.getDrawable(context, data.getTitleDrawable());
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        titleView.setCompoundDrawables(drawable, null, null, null);

        changeButton.setTextColor(data.getTitleColor());
        Drawable changeDrawable = AppCompatResources.getDrawable(context, data.getChangeDrawable());
        changeDrawable.setBounds(0, 0, changeDrawable.getIntrinsicWidth(), changeDrawable.getIntrinsicHeight());
        changeButton.setCompoundDrawables(changeDrawable, null, null, null);

        // A new adapter is created on every bind, so the grid shows only this section's books,
        // even when the holder was recycled from another section.
        HomeListenPieceAdapter adapter = new HomeListenPieceAdapter(context, data.getBooks());
        bookList.setAdapter(adapter);

        // Leaves scrolling to the outer list instead of this nested grid.
        bookList.setNestedScrollingEnabled(false);
    }
}
