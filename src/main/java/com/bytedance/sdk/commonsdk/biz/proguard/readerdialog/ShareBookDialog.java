/*
 * Bottom-anchored share sheet for a single book. The constructor picks a dialog theme from the
 * host activity's reading background, inflates the layout, looks up the views, wires the click
 * handlers, and then stretches the window to full width at the bottom. bindBook must run before
 * the share and copy buttons are used, because it sets the book and builds shareUrl. Each share or
 * copy click reports a type code of 0, 1 or 2 to the optional ShareListener; opening details and
 * closing report nothing.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.readerdialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.share.ShareUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.ClipboardUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.ImageLoader;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.ToastUtils;
import com.renrazo.jly.base.BaseActivity;
import com.renrazo.jly.bean.BookBean;
import com.renrazo.jly.book.activity.BookDetailsActivity;
import com.renrazo.jly.utils.PageStyle;

/**
 * 分享书籍弹窗
 */
public class ShareBookDialog extends Dialog {
    /**
     * The constructor and the share and details handlers cast this to BaseActivity, so it must be
     * one.
     */
    private final Context context;
    //分享链接
    private String shareUrl;

    /**
     * Optional; every use is null-checked.
     */
    private ShareListener listener;
    private TextView shareWechatView;
    private TextView shareTimelineView;
    private TextView copyCoverView;
    private TextView closeView;
    private ImageView coverView;

    private TextView titleView;
    private TextView authorView;
    private TextView detailsView;

    /**
     * Null until bindBook runs, and set only by the first call.
     */
    private BookBean book;

    public ShareBookDialog(Context context) {
        // A night reading background selects one dialog style; every other value selects the
        // other.
        super(context, ((BaseActivity) context).settings.getReadBg() == PageStyle.NIGHT.ordinal()
                ? 2131820915 : 2131820914);
        this.context = context;

        setContentView(2131428109);
        // Views must be looked up before bindClickListeners runs, because it sets listeners on
        // these fields.
        bindViews();
        bindClickListeners();
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.gravity = Gravity.BOTTOM;
            window.setAttributes(layoutParams);
        }
    }

    private void bindClickListeners() {
        shareWechatView.setOnClickListener(this::onShareWechat);
        shareTimelineView.setOnClickListener(this::onShareTimeline);
        // 复制封面图链接
        copyCoverView.setOnClickListener(this::onCopyCover);
        // 查看书籍详情
        detailsView.setOnClickListener(this::onOpenDetails);
        closeView.setOnClickListener(this::onCloseClick);
    }

    /**
     * 初始化布局
     */
    private void bindViews() {
        shareWechatView = findViewById(2131233796);
        shareTimelineView = findViewById(2131233768);
        copyCoverView = findViewById(2131233667);
        closeView = findViewById(2131233654);
        coverView = findViewById(2131231669);
        titleView = findViewById(2131233647);
        authorView = findViewById(2131233641);
        LinearLayout layout = findViewById(2131232390);
        detailsView = findViewById(2131233672);
    }

    private void onShareWechat(View v) {
        // Passes 0 as the share type and then reports the same 0 to the listener.
        ShareUtils.shareBook((BaseActivity) context, book, shareUrl, 0, null);
        if (listener != null) {
            listener.onShareAction(0);
        }
    }

    private void onShareTimeline(View v) {
        // Same flow as onShareWechat, with type 1.
        ShareUtils.shareBook((BaseActivity) context, book, shareUrl, 1, null);
        if (listener != null) {
            listener.onShareAction(1);
        }
    }

    private void onCopyCover(View v) {
        // Copies the cover address string, not an image, and then reports type 2.
        String cover = book.getCover();
        ClipboardUtils.copyText(context, cover);
        ToastUtils.showToast("已复制");
        if (listener != null) {
            listener.onShareAction(2);
        }
    }

    private void onOpenDetails(View v) {
        // Guarded because bindBook may not have run yet.
        if (book != null) {
            ((BaseActivity) context).openActivity(BookDetailsActivity.class, book);
        }
    }

    private void onCloseClick(View v) {
        // Closes without notifying the listener.
        dismiss();
    }

    public void setShareListener(ShareListener listener) {
        this.listener = listener;
    }

    public void bindBook(BookBean book) {
        // Only the first call takes effect; later calls keep the earlier book, cover, texts and
        // link.
        if (this.book == null) {
            this.book = book;

            // 加载封面
            ImageLoader.getInstance().loadImage(coverView, book.getCover(), 2131165940, 6);
            // 书名
            titleView.setText(book.getTitle());
            // 作者名
            authorView.setText(book.getAuthor());
            // 生成分享链接
            shareUrl = "https://m.novelapp.example/h5/bookDesc.html?bookId=" + book.getId();
        }
    }

    /**
     * Receives 0 and 1 from the two share buttons and 2 from copying the cover.
     */
    public interface ShareListener {
        void onShareAction(int type);
    }
}
