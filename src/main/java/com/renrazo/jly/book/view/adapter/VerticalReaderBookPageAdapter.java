/*
 * Feeds a vertical RecyclerView with chapter pages, mapping pageType to a cover, ad, error or text
 * holder, with stable ids turned on. Every holder draws the entry at its index from the shared
 * pages list. appendPages may splice in a generated ad page, while prependPages and replacePages
 * insert exactly what they are given. A bind carrying a payload sends an ad holder to bindAd
 * instead of its full bind. Touches on cover and text pages go to one static listener shared by
 * every holder and every adapter instance.
 */
package com.renrazo.jly.book.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.commonsdk.biz.proguard.user.UserInfoManager;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.ChapterPage;
import com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.ViewActionListener;
import com.bytedance.sdk.commonsdk.biz.proguard.reader.PageLoader;
import com.renrazo.jly.base.BaseViewHolder;
import com.renrazo.jly.book.view.ReaderContentAdView;
import com.renrazo.jly.book.view.ReaderContentErrorView;
import com.renrazo.jly.book.view.VerticalReaderContentCoverView;
import com.renrazo.jly.book.view.VerticalReaderContentTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class VerticalReaderBookPageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;

    public List<ChapterPage> pages = new ArrayList<>();
    private PageLoader settings;
    /**
     * Static, so setting it through any instance affects the holders of all instances, and holders
     * read it afresh on each touch.
     */
    private static View.OnTouchListener touchListener;


    public static class ReaderBookCoverPageViewHolder extends BaseViewHolder<List<ChapterPage>> {
        public final VerticalReaderContentCoverView view;

        @SuppressLint("ClickableViewAccessibility")
        public ReaderBookCoverPageViewHolder(@NonNull VerticalReaderContentCoverView itemView) {
            super(itemView);
            view = itemView;
            // Forwards to the shared listener when one is set; otherwise it returns false, so the
            // touch is left unconsumed.
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (null != touchListener) {
                        return touchListener.onTouch(v, event);
                    }
                    return false;
                }
            });
        }

        @Override
        public void bind(Context context, List<ChapterPage> pages, int position, ViewActionListener listener) {
            view.bindContent(context, pages, position, listener);
        }
    }

    public static class ReaderBookPageViewHolder extends BaseViewHolder<List<ChapterPage>> {
        public final VerticalReaderContentTextView view;

        @SuppressLint("ClickableViewAccessibility")
        public ReaderBookPageViewHolder(@NonNull VerticalReaderContentTextView itemView) {
            super(itemView);
            view = itemView;
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (null != touchListener) {
                        return touchListener.onTouch(v, event);
                    }
                    return false;
                }
            });
        }

        @Override
        public void bind(Context context, List<ChapterPage> chapter, int position, ViewActionListener listener) {
            view.bindContent(context, chapter, position, listener);
        }
    }

    /**
     * Ad and error holders attach no touch forwarding.
     */
    public static class ReaderBookAdPageViewHolder extends BaseViewHolder<List<ChapterPage>> {
        public final ReaderContentAdView view;

        @SuppressLint("ClickableViewAccessibility")
        public ReaderBookAdPageViewHolder(@NonNull ReaderContentAdView itemView) {
            super(itemView);
            view = itemView;
        }

        @Override
        public void bind(Context context, List<ChapterPage> chapter, int position, ViewActionListener listener) {

            view.onPageStart(context, chapter, position, listener);
        }
        /**
         * In this adapter it is reached only from a bind with a non-empty payload, and it calls
         * onPageHide rather than rebinding the page.
         */
        public void bindAd(Context context, int position){
            view.onPageHide(context,position);
        }
    }

    public static class ReaderBookErrorPageViewHolder extends BaseViewHolder<List<ChapterPage>> {
        public final ReaderContentErrorView view;

        @SuppressLint("ClickableViewAccessibility")
        public ReaderBookErrorPageViewHolder(@NonNull ReaderContentErrorView itemView) {
            super(itemView);
            view = itemView;
        }

        @Override
        public void bind(Context context, List<ChapterPage> pages, int position, ViewActionListener listener) {
            if (null != view) {
                view.bindData(context, pages, position, listener);
            }
        }
    }

    /**
     * 在随机位置插入一页广告页
     * - 章节页数大于5时，在第3页到倒数第3页之间随机插入
     *
     * @param pageList 章节中的页
     * @return 插入广告页后的新列表；不显示广告时返回原列表
     */
    private ArrayList<ChapterPage> insertRandomAdPage(ArrayList<ChapterPage> pageList) {

        ArrayList<ChapterPage> processedPageList;

        if (!UserInfoManager.getInstance().isAdEnabled()) {
            return pageList;
        }

        int leftOffsetAdPageNumFromCurrentPos = 3;
        int rightOffsetAdPageNumFromCurrentPos = 3;
        ChapterPage randomInsertAdPage;

        // Copy so the caller's list stays unchanged; when ads are off the caller's own list is
        // returned instead.
        processedPageList = new ArrayList<>(pageList);

        Random random = new Random(System.currentTimeMillis());

        if (pageList.size() > 5) {
            // The index lies in [3, size - 3]: 7 pages gives nextInt(2) + 3, so 3 or 4. The size >
            // 5 check keeps the nextInt bound at least 1; with 5 pages it would be 0, and nextInt
            // would throw.
            int randomPageNumberFromCurrentPosition = random.nextInt(pageList.size() - leftOffsetAdPageNumFromCurrentPos - rightOffsetAdPageNumFromCurrentPos + 1) + leftOffsetAdPageNumFromCurrentPos;

            ChapterPage adReplacePage = pageList.get(randomPageNumberFromCurrentPosition);

            // The ad copies chapter, position and title from the page it pushes one slot right, so
            // both share one id base, which getItemId tells apart.
            randomInsertAdPage = new ChapterPage();
            randomInsertAdPage.position = adReplacePage.position;
            randomInsertAdPage.pageType = 2;
            randomInsertAdPage.title = adReplacePage.title;
            randomInsertAdPage.chapter = adReplacePage.chapter;
            randomInsertAdPage.titleLines = 0;
            randomInsertAdPage.lines = new ArrayList<>();

            processedPageList.add(randomPageNumberFromCurrentPosition, randomInsertAdPage);
        }

        return processedPageList;
    }

    public VerticalReaderBookPageAdapter(Context context, PageLoader readerSettings) {
        this.context = context;

        settings = readerSettings;
        // Stable ids must be enabled before any observer registers, so the constructor does it.
        // RecyclerView then matches holders by getItemId.
        setHasStableIds(true);
    }

    @Override
    public int getItemCount() {
        return pages == null ? 0 : pages.size();
    }

    // 由章节号与页位置组合成稳定ID
    @Override
    public long getItemId(int position) {
        // Chapter 3, position 7 gives 3000007, and an ad page copied from it gets -2 - 3000007 =
        // -3000009. Subtracting from -2 sends even id 0 to -2, away from -1, which RecyclerView
        // uses as NO_ID. Ids stay distinct only while position is below 1000000.
        long id = pages.get(position).chapter * 1000000L + pages.get(position).position;
        // An ad page shares chapter and position with the page after it, so it takes a negative id.
        return pages.get(position).pageType == 2 ? -2L - id : id;
    }

    @Override
    public int getItemViewType(int position) {
        // pageType doubles as the view type passed to onCreateViewHolder.
        return pages.get(position).pageType;
    }

    public void appendPages(ArrayList<ChapterPage> pageList) {
        if (pageList == null) return;
        // The old size is taken before adding, so the notified range begins at the first new item.
        // Ten pages plus 7 new pages with an ad notifies 8 items from index 10.
        int end = pages.size();
        ArrayList<ChapterPage> processedPageList = insertRandomAdPage(pageList);

        pages.addAll(processedPageList);
        notifyItemRangeInserted(end, processedPageList.size());
    }

    public void prependPages(ArrayList<ChapterPage> pageList) {
        if (pageList == null) return;
        // No ad page is added here, and existing items shift right by the new count.
        pages.addAll(0, pageList);
        notifyItemRangeInserted(0, pageList.size());
    }

    public void replacePages(ArrayList<ChapterPage> chapterPages) {
        if (chapterPages == null) return;
        // The size is recorded before clearing because the removal notice must cover every old
        // item. For 12 old and 9 new pages, 12 items are removed at 0, then 9 are inserted at 0,
        // so each notice matches getItemCount at that moment.
        int end = pages.size();
        pages.clear();
        notifyItemRangeRemoved(0, end);
        pages.addAll(chapterPages);
        notifyItemRangeInserted(0, chapterPages.size());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Chooses the bind by holder class. Each holder draws the entry at position from the
        // shared pages list with a null action listener.
        if (holder instanceof ReaderBookPageViewHolder) {
            ((ReaderBookPageViewHolder) holder).bind(context, pages, position, null);
        } else if (holder instanceof ReaderBookCoverPageViewHolder) {
            ((ReaderBookCoverPageViewHolder) holder).bind(context, pages, position, null);
        } else if (holder instanceof ReaderBookAdPageViewHolder) {
            ((ReaderBookAdPageViewHolder) holder).bind(context, pages, position, null);
        } else if (holder instanceof ReaderBookErrorPageViewHolder) {
            ((ReaderBookErrorPageViewHolder) holder).bind(context, pages, position, null);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // RecyclerView calls this overload for every bind, with an empty payload list for a full
        // bind. It therefore repeats the full-bind choices and differs only for ad holders.
        if (holder instanceof ReaderBookPageViewHolder) {
            ((ReaderBookPageViewHolder) holder).bind(context, pages, position, null);
        } else if (holder instanceof ReaderBookCoverPageViewHolder) {
            ((ReaderBookCoverPageViewHolder) holder).bind(context, pages, position, null);
        } else if (holder instanceof ReaderBookAdPageViewHolder) {

            // RecyclerView can drop payloads and send an empty list, and then the ad holder gets
            // its full bind.
            if (!payloads.isEmpty()) {
                ((ReaderBookAdPageViewHolder) holder).bindAd(context, position);
            } else {
                ((ReaderBookAdPageViewHolder) holder).bind(context, pages, position, null);
            }
        } else if (holder instanceof ReaderBookErrorPageViewHolder) {
            ((ReaderBookErrorPageViewHolder) holder).bind(context, pages, position, null);
        }

    }

    // 页类型：1 封面页，2 广告页，4 错误页，其余为正文页
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each view is built from the adapter's stored context and PageLoader rather than from
        // parent.
        if (viewType == 1) {
            return new ReaderBookCoverPageViewHolder(new VerticalReaderContentCoverView(context, settings));
        } else if (viewType == 2) {
            return new ReaderBookAdPageViewHolder(new ReaderContentAdView(context, settings));
        } else if (viewType == 4) {
            return new ReaderBookErrorPageViewHolder(new ReaderContentErrorView(context, settings));
        }
        return new ReaderBookPageViewHolder(new VerticalReaderContentTextView(context, settings));
    }

    public void setOnTouchListener(View.OnTouchListener listener) {
        // Null is accepted here and clears the listener, after which holders return false for
        // every touch.
        touchListener = listener;
    }
}
