/*
 * Renders a literature section that highlights its first book in a large row and lists the
 * following books in a horizontal strip below. bind sets the header title and function button from
 * the HomeLiteraturePieceBean, fills the large row from book 0 and wires it to open
 * ReadBookActivity. It then hands at most four of the remaining books to a new
 * HomeLiteratureSmallBookAdapter. The function button calls the bean's own listener, so what a
 * click does is decided by the data rather than the holder.
 */
package com.renrazo.jly.home.view.adapter.holder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.ViewActionListener;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.DrawableUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.ImageLoader;
import com.bytedance.sdk.djx.djxsdk_lite.R;
import com.renrazo.jly.base.BaseActivity;
import com.renrazo.jly.base.BaseViewHolder;
import com.renrazo.jly.bean.BookBean;
import com.renrazo.jly.bean.HomeLiteraturePieceBean;
import com.renrazo.jly.book.activity.ReadBookActivity;
import com.renrazo.jly.home.view.adapter.HomeLiteratureSmallBookAdapter;

import java.util.List;

public class HomeLiteraturePieceRealityViewHolder extends BaseViewHolder<HomeLiteraturePieceBean> {

    private TextView titleView;
    private TextView funcTitleView;
    private LinearLayout containerLayout;
    private ImageView coverView;
    private TextView titleView2;
    private TextView summaryView;
    private TextView scoreView;
    private TextView metaView;
    private RecyclerView bookList;

    public HomeLiteraturePieceRealityViewHolder(@NonNull View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.tv_title);
        funcTitleView = itemView.findViewById(2131233685);
        containerLayout = itemView.findViewById(2131232438);

        coverView = itemView.findViewById(2131230906);
        titleView2 = itemView.findViewById(2131230910);
        summaryView = itemView.findViewById(2131230911);
        scoreView =  itemView.findViewById(2131231604);
        metaView = itemView.findViewById(2131231605);

        bookList = itemView.findViewById(2131232722);
        // Set once here so the strip leaves scrolling to the outer list.
        bookList.setNestedScrollingEnabled(false);
    }


    /**
     * Checks for a null listener, so a bean without one makes the button do nothing.
     */
    private static void onFuncClick(HomeLiteraturePieceBean data, View view) {
        if (data.getListener() != null) {
            data.getListener().onClickFuncBtn();
        }
    }

    /**
     * The context must be a BaseActivity; the book is passed on to openActivity together with
     * ReadBookActivity.
     */
    private static void openBook(Context context, BookBean book, View view) {
        ((BaseActivity) context).openActivity(ReadBookActivity.class, book);
    }

    // Skips the first book, which is shown separately, and keeps at most `amount` of the rest
    private List<BookBean> limitBooks(List<BookBean> originBooks, int amount) {
        // An empty list is returned as is, because subList(1, 0) would throw.
        if (originBooks.size() == 0) return originBooks;

        // The upper bound is clamped to the list size. Six books with amount 4 give subList(1, 5),
        // which is books 1 to 4; a single book gives the empty subList(1, 1). The result is a view
        // backed by the bean's list, not a copy.
        return originBooks.subList(1, Math.min(originBooks.size(), amount + 1));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void bind(Context context, HomeLiteraturePieceBean data, int position, ViewActionListener actionListener) {
        titleView.setText(data.getTitle());
        funcTitleView.setText(data.getFuncTitle());
        // The icon is scaled through DrawableUtils and set as the right-hand compound drawable,
        // after the text.
        Drawable drawable = DrawableUtils.getScaledDrawable(data.getFuncDrawable());
        funcTitleView.setCompoundDrawables(null, null, drawable, null);
        funcTitleView.setOnClickListener(v -> onFuncClick(data, v));

        // bind expects at least one book, because index 0 is read without a check and becomes the
        // highlighted book.
        BookBean book = data.getBookBeans().get(0);

        ImageLoader
                .getInstance()
                .loadImage(coverView, book.getCover(), 2131165940, 6);
        titleView2.setText(book.getTitle());
        summaryView.setText(book.getSummary());
        scoreView.setText(book.getScore() + "分");

        String status = book.getUpdateState();
        String category = book.getCategoryName();
        String populate = book.getReaders() + "人阅读";

        String meta = category + " · "+ status + " · " + populate;
        metaView.setText(meta);

        // The lambda captures this bind's book, so a recycled holder opens the book it currently
        // shows.
        containerLayout.setOnClickListener(v -> openBook(context, book, v));

        // Passes the full list; limitBooks drops index 0 because that book is already shown in the
        // large row above.
        List<BookBean> books = limitBooks(data.getBookBeans(), 4);
        // One span in HORIZONTAL orientation means a single row that scrolls sideways. The layout
        // manager is replaced on every bind.
        final GridLayoutManager layoutManager = new GridLayoutManager(context, 1, GridLayoutManager.HORIZONTAL, false);
        bookList.setItemViewCacheSize(20);
        bookList.setLayoutManager(layoutManager);

        HomeLiteratureSmallBookAdapter adapter = new HomeLiteratureSmallBookAdapter(context, books);
        bookList.setAdapter(adapter);
    }
}
