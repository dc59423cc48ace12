/*
 * Adapter for the teenager home list, which mixes three row kinds: BookListCard rows shown as
 * titled strips, a String used as a section header, and BookBean rows for single books. The
 * element's runtime type picks the view type, the view type picks the layout and holder, and
 * bindItem repeats the same type test to cast both. TeenagerPresenter builds this list as three
 * cards, one header string, then the books.
 */
package com.renrazo.jly.teenager.adapter;

import android.content.Context;
import android.view.View;

import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.BookListCard;
import com.renrazo.jly.base.BaseActivity;
import com.renrazo.jly.base.BaseViewHolder;
import com.renrazo.jly.bean.BookBean;
import com.renrazo.jly.book.activity.ReadBookActivity;
import com.renrazo.jly.teenager.adapter.holder.TeenagerOtherBookHeaderViewHolder;
import com.renrazo.jly.teenager.adapter.holder.TeenagerOtherBookViewHolder;
import com.renrazo.jly.teenager.adapter.holder.TeenagerPieceViewHolder;
import com.renrazo.jly.weiget.refreshView.adapter.BaseRecycleViewAdapter;

import java.util.List;

public class TeenagerBooksAdapter extends BaseRecycleViewAdapter {

    public TeenagerBooksAdapter(Context context, List dataList) {
        super(context, dataList);
    }

    @Override
    public int getItemLayout(int viewType) {
        // Any view type other than piece or header falls to the book layout, matching the last
        // branch of getItemViewType.
        if (viewType == TeenagerPieceViewHolder.TYPE_PIECE) {
            return 2131428193;
        } else if (viewType == TeenagerOtherBookHeaderViewHolder.TYPE_HEADER) {
            return 2131428191;
        } else {
            return 2131428192;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // This instanceof order must stay the same as in bindItem; if a row were typed one way
        // here and another way there, bindItem would cast the holder to the wrong class and throw.
        Object rowDate = dataList.get(position);
        if (rowDate instanceof BookListCard) {
            return TeenagerPieceViewHolder.TYPE_PIECE;
        } else if (rowDate instanceof String) {
            return TeenagerOtherBookHeaderViewHolder.TYPE_HEADER;
        } else {
            return TeenagerOtherBookViewHolder.TYPE_BOOK;
        }
    }

    @Override
    public BaseViewHolder createViewHolder(View view, int viewType) {
        if (viewType == TeenagerPieceViewHolder.TYPE_PIECE) {
            return new TeenagerPieceViewHolder(view);
        } else if (viewType == TeenagerOtherBookHeaderViewHolder.TYPE_HEADER) {
            return new TeenagerOtherBookHeaderViewHolder(view);
        } else {
            return new TeenagerOtherBookViewHolder(view);
        }
    }

    @Override
    public void bindItem(BaseViewHolder holder, int position) {
        Object rowDate = dataList.get(position);
        if (rowDate instanceof BookListCard) {
            BookListCard data = (BookListCard) rowDate;
            TeenagerPieceViewHolder pieceHolder = (TeenagerPieceViewHolder) holder;
            pieceHolder.bind(context, data, position, null);
        } else if (rowDate instanceof String) {
            String data = (String) rowDate;
            TeenagerOtherBookHeaderViewHolder headerHolder = (TeenagerOtherBookHeaderViewHolder) holder;
            headerHolder.bind(context, data, position, null);
        } else {
            BookBean book = (BookBean) rowDate;
            TeenagerOtherBookViewHolder bookHolder = (TeenagerOtherBookViewHolder) holder;
            bookHolder.bind(context, book, position, null);
            // Only book rows get a click listener here; card rows wire taps inside their own strip
            // adapter, and the header row has none.
            holder.itemView.setOnClickListener(v -> openBook(book, v));
        }
    }

    /**
     * Requires the adapter's context to be a BaseActivity, or the cast throws on tap.
     */
    private void openBook(BookBean book, View view) {
        ((BaseActivity) context).openActivity(ReadBookActivity.class, book);
    }
}
