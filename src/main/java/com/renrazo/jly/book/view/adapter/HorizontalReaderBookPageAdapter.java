/*
 * Feeds a horizontal RecyclerView with chapter pages, turning each ChapterPage's pageType into one
 * of four holder kinds (cover, ad, error, text) whose views draw the page from the shared pages
 * list and an index. Callers grow the list with appendPages, prependPages or replacePages, and
 * only appendPages may first splice in a generated ad page. refreshAdPage sends a payload so that
 * an ad holder reloads its ad instead of rebinding the page. Touches on cover and text pages go to
 * one static listener shared by all holders and all adapter instances.
 */
package com.renrazo.jly.book.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.commonsdk.biz.proguard.user.UserInfoManager;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.ChapterPage;
import com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.ViewActionListener;
import com.bytedance.sdk.commonsdk.biz.proguard.reader.PageLoader;
import com.renrazo.jly.base.BaseViewHolder;
import com.renrazo.jly.book.view.HorizontalReaderContentAdView;
import com.renrazo.jly.book.view.HorizontalReaderContentCoverView;
import com.renrazo.jly.book.view.HorizontalReaderContentErrorView;
import com.renrazo.jly.book.view.HorizontalReaderContentTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class HorizontalReaderBookPageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;

    /**
     * Public and read by every bind: holders get this whole list plus an index rather than a
     * single page.
     */
    public List<ChapterPage> pages = new ArrayList<>();
    /**
     * Handed to every page view built in onCreateViewHolder.
     */
    private PageLoader settings;
    // 静态的，供各个静态ViewHolder共用
    private static View.OnTouchListener touchListener;


    public static class ReaderBookCoverPageViewHolder extends BaseViewHolder<List<ChapterPage>> {
        public final HorizontalReaderContentCoverView view;

        @SuppressLint("ClickableViewAccessibility")
        public ReaderBookCoverPageViewHolder(@NonNull HorizontalReaderContentCoverView itemView) {
            super(itemView);
            view = itemView;
            // The lambda reads the static listener at touch time, so a listener set after this
            // holder exists still takes effect. With none set it returns false, and the touch is
            // not consumed.
            view.setOnTouchListener((v, event) -> {
                if (null != touchListener) {
                    return touchListener.onTouch(v, event);
                }
                return false;
            });
        }

        @Override
        public void bind(Context context, List<ChapterPage> pages, int position, ViewActionListener listener) {
            view.bindPage(context, pages, position, listener);
        }
    }

    public static class ReaderBookPageViewHolder extends BaseViewHolder<List<ChapterPage>> {
        public final HorizontalReaderContentTextView view;

        @SuppressLint("ClickableViewAccessibility")
        public ReaderBookPageViewHolder(@NonNull HorizontalReaderContentTextView itemView) {
            super(itemView);
            view = itemView;
            view.setOnTouchListener((v, event) -> {
                if (null != touchListener) {
                    return touchListener.onTouch(v, event);
                }
                return false;
            });
        }

        @Override
        public void bind(Context context, List<ChapterPage> chapter, int position, ViewActionListener listener) {
            view.bindChapter(context, chapter, position, listener);
        }
    }

    /**
     * Ad and error holders attach no touch forwarding, so the shared listener never sees touches
     * on them.
     */
    public static class ReaderBookAdPageViewHolder extends BaseViewHolder<List<ChapterPage>> {
        public final HorizontalReaderContentAdView view;

        @SuppressLint("ClickableViewAccessibility")
        public ReaderBookAdPageViewHolder(@NonNull HorizontalReaderContentAdView itemView) {
            super(itemView);
            view = itemView;
        }

        @Override
        public void bind(Context context, List<ChapterPage> chapter, int position, ViewActionListener listener) {
            view.bindPage(context, chapter, position, listener);
        }

        /**
         * In this adapter it is reached only from a bind with a non-empty payload, such as the one
         * refreshAdPage sends, and it reloads the ad without rebinding the page.
         */
        public void bindAd(Context context, int position) {
            view.refreshAd(context, position);
        }
    }

    public static class ReaderBookErrorPageViewHolder extends BaseViewHolder<List<ChapterPage>> {
        public final HorizontalReaderContentErrorView view;

        @SuppressLint("ClickableViewAccessibility")
        public ReaderBookErrorPageViewHolder(@NonNull HorizontalReaderContentErrorView itemView) {
            super(itemView);
            view = itemView;
        }

        @Override
        public void bind(Context context, List<ChapterPage> chapter, int position, ViewActionListener listener) {
            view.bindPage(context, chapter, position, listener);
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

        // Works on a copy so the caller's list is left as it was; with ads disabled the caller's
        // own list object comes back instead.
        processedPageList = new ArrayList<>(pageList);

        Random random = new Random(System.currentTimeMillis());

        if (pageList.size() > 5) {
            // The bound is size - 3 - 3 + 1, so the index falls in [3, size - 3]. For 8 pages
            // nextInt(3) + 3 gives 3, 4 or 5, and for exactly 6 pages it is always 3. The size > 5
            // check keeps the bound at least 1, since nextInt rejects 0.
            int randomPageNumberFromCurrentPosition = random.nextInt(pageList.size() - leftOffsetAdPageNumFromCurrentPos -  rightOffsetAdPageNumFromCurrentPos + 1) + leftOffsetAdPageNumFromCurrentPos;

            ChapterPage adReplacePage = pageList.get(randomPageNumberFromCurrentPosition);

            // The ad page copies chapter, position and title from the page it is inserted before,
            // but carries pageType 2 and no lines.
            randomInsertAdPage = new ChapterPage();
            randomInsertAdPage.position = adReplacePage.position;
            randomInsertAdPage.pageType = 2;
            randomInsertAdPage.title = adReplacePage.title;
            randomInsertAdPage.chapter = adReplacePage.chapter;
            randomInsertAdPage.titleLines = 0;
            randomInsertAdPage.lines = new ArrayList<>();

            // Inserting at the chosen index pushes the original page one slot right, so the ad
            // sits just before it.
            processedPageList.add(randomPageNumberFromCurrentPosition, randomInsertAdPage);
        }

        return processedPageList;
    }


    public HorizontalReaderBookPageAdapter(Context context, PageLoader readerSettings) {
        this.context = context;

        settings = readerSettings;
    }

    @Override
    public int getItemCount() {
        // pages is public and may be reassigned, so a null list counts as empty.
        return pages == null ? 0 : pages.size();
    }

    // 由章节号与页位置组合成ID
    @Override
    public long getItemId(int position) {
        // Chapter 3, position 7 gives 3 * 1000000 + 7 = 3000007. The long multiplier keeps the
        // product from overflowing int.
        return pages.get(position).chapter * 1000000L + pages.get(position).position;
    }

    @Override
    public int getItemViewType(int position) {
        // pageType doubles as the view type, so onCreateViewHolder receives it directly.
        return pages.get(position).pageType;
    }

    public void appendPages(ArrayList<ChapterPage> pageList) {
        if (pageList == null) return;
        // The old size is taken before adding, so the notified range starts where the old list
        // ended. Ten pages plus 8 new pages with an ad notifies 9 items at indexes 10 to 18.
        int end = pages.size();
        ArrayList<ChapterPage> processedPageList = insertRandomAdPage(pageList);

        pages.addAll(processedPageList);
        notifyItemRangeInserted(end, processedPageList.size());
    }

    public void prependPages(ArrayList<ChapterPage> pageList) {
        if (pageList == null) return;
        // Prepended pages get no ad page, and every existing item shifts right by pageList.size().
        pages.addAll(0, pageList);
        notifyItemRangeInserted(0, pageList.size());
    }

    public void replacePages(ArrayList<ChapterPage> chapterPages) {
        if (chapterPages == null) return;
        // The list object is cleared in place rather than replaced, so code holding the public
        // pages reference sees the new contents.
        pages.clear();
        // One change for the whole list: the pager keeps its place, so reselecting the same index
        // (a new text size or font on the same page) does not fall back to index 0.
        pages.addAll(chapterPages);
        notifyDataSetChanged();
    }

    public void refreshAdPage(int position){
        // The payload marks a partial update, which onBindViewHolder turns into bindAd for an ad
        // holder. RecyclerView can still deliver an empty payload list, and then the page is fully
        // rebound.
        notifyItemChanged(position, "showFeedAd");
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // RecyclerView routes every bind through this overload and passes an empty payload list
        // for a full bind. The holder class decides which bind runs, and each one gets null as its
        // action listener.
        if (holder instanceof ReaderBookPageViewHolder) {
            ((ReaderBookPageViewHolder) holder).bind(context, pages, position, null);
        } else if (holder instanceof ReaderBookCoverPageViewHolder) {
            ((ReaderBookCoverPageViewHolder) holder).bind(context, pages, position, null);
        } else if (holder instanceof ReaderBookAdPageViewHolder) {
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
            return new ReaderBookCoverPageViewHolder(new HorizontalReaderContentCoverView(context, settings));
        } else if (viewType == 2) {
            return new ReaderBookAdPageViewHolder(new HorizontalReaderContentAdView(context, settings));
        } else if (viewType == 4){
            return new ReaderBookErrorPageViewHolder(new HorizontalReaderContentErrorView(context, settings));
        }
        return new ReaderBookPageViewHolder(new HorizontalReaderContentTextView(context, settings));
    }


    /**
     * 保存View.OnTouchListener（静态类里面设置静态参数），传入null时忽略
     */
    public void setOnTouchListener(View.OnTouchListener onTouchListener) {
        if (null == onTouchListener) return;
        // Because the field is static, the last non-null listener set through any adapter instance
        // serves the holders of every instance.
        touchListener = onTouchListener;
    }
}
