/*
 * Opens a book named by the "id" query parameter of an incoming link. handleIntent opens the
 * locally stored book with that id or else fetches it from the server through fetchBook, and sends
 * every other case, including a failed fetch, to the home screen. All routes pass through
 * openBook, which skips the agreement dialog only once the agreement has been accepted.
 */
package com.renrazo.jly.welcome;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextPaint;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bytedance.sdk.commonsdk.biz.proguard.bookstore.BookManager;
import com.bytedance.sdk.commonsdk.biz.proguard.privacy.AgreementDialog;
import com.bytedance.sdk.commonsdk.biz.proguard.privacy.NetworkChecker;
import com.bytedance.sdk.commonsdk.biz.proguard.theme.ThemeColors;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.ColorUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.GradientDrawableBuilder;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.NoOpSpanClick;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.ResponseTransformer;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.SpanUtils;
import com.bytedance.sdk.djx.djxsdk_lite.R;
import com.gyf.immersionbar.ImmersionBar;
import com.renrazo.jly.base.BaseActivity;
import com.renrazo.jly.base.HttpResultBean;
import com.renrazo.jly.bean.BookBean;
import com.renrazo.jly.mine.activity.setting.SimpleH5Activity;
import com.renrazo.jly.mine.presenter.SimplePresenter;
import com.renrazo.jly.model.BookRepository;
import com.rxjava.rxlife.g;

public class LaunchLinkActivity extends BaseActivity<SimplePresenter> {
    /**
     * Created lazily in fetchBook because initData leaves it unset; only the fetch path uses it.
     */
    private BookRepository model;

    @Override
    protected void applyTheme() {
        setTheme(2131821023);
    }

    public void handleIntent(Intent intent) {
        String action = intent.getAction();
        // 从Intent中获取页面传来的参数
        if (Intent.ACTION_VIEW.equals(action) || Intent.ACTION_SEND.equals(action)) {
            Uri uri = intent.getData();
            if (uri != null) {
                // A URI without an "id" parameter yields null and falls back to home; an empty
                // value is still looked up as an id.
                String bookId = uri.getQueryParameter("id");
                if (bookId != null) {
                    BookBean book = BookManager.getInstance().getBookById(bookId);
                    if (book != null) {
                        openBook(book);
                    } else {
                        // The book opens later from the response handlers, not here.
                        fetchBook(bookId);

                    }
                } else {
                    openBook(null);
                }
            } else {
                openBook(null);
            }
        } else {
            openBook(null);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        handleIntent(getIntent());

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // setIntent keeps getIntent in step with the newest link while this activity instance is
        // reused.
        handleIntent(intent);
    }


    @Override
    protected void initData(Bundle savedInstanceState) {

    }


    @Override
    public void initStatusBar() {
        ImmersionBar.with(this).fitsSystemWindows(false).statusBarColor(R.color.transparent).init();
    }

    @Override
    protected int getLayoutId() {
        return 2131427410;
    }

    // 根据bookId调用接口获取book对象，再打开书籍
    public void fetchBook(String bookId) {
        // The repository is built on the first fetch and reused for later links delivered through
        // onNewIntent.
        if (model == null) {

            // 初始化 model
            model = BookRepository.create2();
        }

        // The response passes through ResponseTransformer before handleResponse and handleError
        // are attached as the success and error callbacks.
        model.fetchBookDesc(bookId)
                .compose(ResponseTransformer::transform)
                .as(g.a(this))
                .b(this::handleResponse, this::handleError);
    }

    // 处理成功响应
    private void handleResponse(HttpResultBean httpResultBean) throws Exception {
        // Only code 200 counts as success and its result is cast to BookBean; any other code goes
        // to onBookFailed with the server message, which then opens home.
        if (httpResultBean.getCode()==200){
            BookBean book= (BookBean) httpResultBean.getResult();
            onBookReceived(book);
        }else{
            String message = httpResultBean.getMessage();
            onBookFailed(message);
        }
    }

    // 处理错误
    private void handleError(Throwable throwable) throws Exception {
        // A failed request ends at the home screen the same way as a non-200 code.
        onBookFailed(throwable.getMessage());
    }

    // 获取到book后打开书籍
    private void onBookReceived(BookBean book) {
        openBook(book);
    }

    // 获取失败时打开首页
    private void onBookFailed(String error) {
        openBook(null);
    }

    /**
     * With the agreement accepted, a book opens the reader and null opens home; otherwise the
     * dialog routes the same way after the user confirms.
     */
    private void openBook(BookBean book){
        // 判断是否已同意协议
        if (NetworkChecker.hasAcceptedAgreement()) {
            // 已同意协议，直接打开书籍/首页
            if (book != null) {
                NetworkChecker.openBookActivity(this, book);
            } else {
                NetworkChecker.openHomeActivity(this);
            }
        } else {
            // 未同意：显示协议弹窗
            showAgreementDialog(book);
        }
    }


    /**
     * Two coloured, clickable substrings of the resource text open the 用户协议 and 隐私政策 pages; cancel
     * records refusal and finishes, confirm records acceptance and opens the book or home.
     */
    private void showAgreementDialog(BookBean book) {
        AgreementDialog dialog = new AgreementDialog(this);
        // 在弹窗中找到 TextView
        TextView content = dialog.findViewById(R.id.tv_content);
        TextView cancel = dialog.findViewById(R.id.tv_cancel);
        TextView comfirm = dialog.findViewById(R.id.tv_comfirm);


        comfirm.setBackground(GradientDrawableBuilder.create().setHorizontalGradient(ThemeColors.BUTTON_GRADIENT).setCornerRadiusDp(20).getDrawable());
        String stringResource = getResources().getString(2131755612);
        String bookName = getResources().getString(2131755614);
        String appName = getResources().getString(2131755613);
        SpanUtils.enableLinkClick(content);

        SpannableString spanInfo = SpanUtils.setColorSpan(null, stringResource, bookName, ColorUtils.getColorRes(2131035264));
        SpanUtils.setColorSpan(spanInfo, stringResource, appName, ColorUtils.getColorRes(2131035264));
        SpanUtils.setClickSpan(spanInfo, stringResource, bookName, new SpanUtils.SpanClickCallback() {
            @Override
            public void onClick2() {
                SimpleH5Activity.startActivity(LaunchLinkActivity.this, "用户协议", "https://m.readerapp.example/h5/userAgreement.html");
            }

            @Override
            public void updateDrawState2(TextPaint ds) {
                NoOpSpanClick.applyDrawState(this, ds);
            }
        });
        SpanUtils.setClickSpan(spanInfo, stringResource, appName, new SpanUtils.SpanClickCallback() {
            @Override
            public void onClick2() {
                SimpleH5Activity.startActivity(LaunchLinkActivity.this, "隐私政策", "https://m.readerapp.example/h5/privacyAgreement.html");
            }

            @Override
            public void updateDrawState2(TextPaint ds) {
                NoOpSpanClick.applyDrawState(this, ds);
            }
        });
        content.setText(spanInfo);
        cancel.setOnClickListener(view -> {
            dialog.dismiss();
            NetworkChecker.saveAgreementAccepted(false); // 记录“拒绝协议”
            finish();

        });
        comfirm.setOnClickListener(view -> {
            dialog.dismiss();
            NetworkChecker.saveAgreementAccepted(true); // 记录“同意协议”

            if (book != null) {
                NetworkChecker.openBookActivity(this, book);
            } else {
                NetworkChecker.openHomeActivity(this);
            }
        });
        dialog.show();

    }
}
