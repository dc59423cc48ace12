/*
 * View holder for a titled card row that shows a BookListCard's books as a sideways-scrolling
 * strip. Binding sets the card's title and background, then gives the inner RecyclerView a fresh
 * one-row GridLayoutManager and a fresh TeenagerBookPieceAdapter over card.getBooks().
 */
package com.renrazo.jly.teenager.adapter.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.ViewActionListener;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.BookListCard;
import com.bytedance.sdk.djx.djxsdk_lite.R;
import com.renrazo.jly.base.BaseViewHolder;
import com.renrazo.jly.teenager.adapter.TeenagerBookPieceAdapter;

public class TeenagerPieceViewHolder extends BaseViewHolder<BookListCard> {

    public static int TYPE_PIECE = 1;

    private ConstraintLayout container;
    private TextView titleView;
    private RecyclerView booksView;

    public TeenagerPieceViewHolder(@NonNull View itemView) {
        super(itemView);
        booksView = itemView.findViewById(2131232722);
        titleView = itemView.findViewById(R.id.tv_title);
        container = itemView.findViewById(2131231027);
    }

    @Override
    public void bind(Context context, BookListCard card, int position, ViewActionListener listener) {
        titleView.setText(card.getTitle());
        container.setBackground(card.getBgDrawable());
        // Span count 1 with HORIZONTAL orientation lays the books out in a single row that scrolls
        // sideways.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 1, GridLayoutManager.HORIZONTAL, false);
        // Keeps up to 20 off-screen tiles bound, so scrolling a short way back does not rebind
        // them.
        booksView.setItemViewCacheSize(20);
        booksView.setLayoutManager(layoutManager);
        TeenagerBookPieceAdapter adapter = new TeenagerBookPieceAdapter(context, card.getBooks());
        booksView.setAdapter(adapter);
    }
}
