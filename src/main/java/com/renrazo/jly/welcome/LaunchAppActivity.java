/*
 * Opens a viewed or shared plain-text file as a book. handleIntent resolves the file path, reuses
 * a stored book or a reading-history entry keyed by a hash of the file name, and otherwise detects
 * the file's encoding, splits it into chapters line by line, writes each chapter's text and saves
 * the chapters, book and history entry when the final chunk arrives. Every outcome ends in
 * openBookOrAgreement, which opens the book or the home screen directly once the agreement is
 * accepted and otherwise shows the agreement dialog, whose confirm button routes the same way.
 */
package com.renrazo.jly.welcome;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.hutool.crypto.digest.MD5;

import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.BookChapter;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.BookHistoryItem;
import com.bytedance.sdk.commonsdk.biz.proguard.bookstore.BookManager;
import com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.BaseApplication;
import com.bytedance.sdk.commonsdk.biz.proguard.privacy.AgreementDialog;
import com.bytedance.sdk.commonsdk.biz.proguard.privacy.NetworkChecker;
import com.bytedance.sdk.commonsdk.biz.proguard.theme.ThemeColors;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.ColorUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.GradientDrawableBuilder;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.NoOpSpanClick;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.SpanUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.TextFormatUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.user.UserInfoManager;
import com.bytedance.sdk.djx.djxsdk_lite.R;
import com.gyf.immersionbar.ImmersionBar;
import com.renrazo.jly.base.BaseActivity;
import com.renrazo.jly.bean.BookBean;
import com.renrazo.jly.mine.activity.setting.SimpleH5Activity;
import com.renrazo.jly.mine.presenter.SimplePresenter;
import com.renrazo.jly.model.BookRepository2;
import com.renrazo.jly.utils.BeanCopyUtil;
import com.renrazo.jly.utils.FileUtils;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LaunchAppActivity extends BaseActivity<SimplePresenter> {


    /**
     * Assigned in initData; the branch of handleIntent that finds an already stored book calls
     * saveBookProgress on it.
     */
    private BookRepository2 model;

    @Override
    protected void applyTheme() {
        setTheme(2131821023);
    }

    public void handleIntent(Intent intent) {
        String action = intent.getAction();
        String type = intent.getType();
        // Only MIME type text/plain is imported; any other or missing type, and any action other
        // than VIEW or SEND, goes to openBookOrAgreement(null).
        if (type != null && type.equals("text/plain")) {
            if (Intent.ACTION_VIEW.equals(action) || Intent.ACTION_SEND.equals(action)) {
                Uri uri = intent.getData();
                if (uri == null) {
                    // SEND intents carry the file in EXTRA_STREAM rather than in the data URI, so
                    // that extra is the fallback.
                    uri = ((Uri) intent.getParcelableExtra(Intent.EXTRA_STREAM));
                }
                // 解析文件路径
                String filePath = FileUtils.getPathFromUri(BaseApplication.getContext(), uri);
                // An empty or unresolvable path leads to the home screen or the agreement dialog
                // instead of an import.
                if (TextUtils.isEmpty(filePath)) {
                    this.openBookOrAgreement(null);
                    return;
                }
                File file = new File(filePath);
                // A file URI pointing inside the app's own data directory is refused, so an
                // incoming intent cannot make the app import its private files as a book.
                if (uri != null && "file".equalsIgnoreCase(uri.getScheme()) && isInsideAppDataDir(file)) {
                    this.openBookOrAgreement(null);
                    return;
                }
                String fileName = file.getName();
                // The book id is a 16-character hex MD5 digest of the bare file name, so the same
                // name in any directory maps to the same stored book, chapter files and history
                // entry.
                String bookId = MD5.create().digestHex16(fileName);
                BookBean book = BookManager.getInstance().getBookById(bookId);
                String userId = UserInfoManager.getInstance().getUid();
                // A book already in storage is reopened as is after its progress is saved through
                // the presenter; the file is not parsed again.
                if (book != null) {
                    model.saveBookProgress(book, presenter, null);
                    this.openBookOrAgreement(book);
                    return;
                }
                // 获取历史阅读记录
                BookHistoryItem collect = BookManager.getInstance().getBookCollect(bookId, userId);
                // A history entry without a stored book is restored for the current user with its
                // delete flag set to 0, then copied into a new BookBean whose id is the entry's
                // book id; a failed copy opens the home screen instead.
                if (collect != null) {
                    collect.setUid(userId);
                    collect.setDelete(0);
                    BookManager.getInstance().saveBookCollect(collect, userId);
                    try {
                        BookBean book2 = new BookBean();
                        BeanCopyUtil.copyProperties(collect, book2);
                        book2.setId(collect.getBookId());
                        this.openBookOrAgreement(book2);
                        return;
                    } catch (Exception unused) {
                        this.openBookOrAgreement(null);
                        return;
                    }
                } else {
                    // Shared with the callback: the chapter list, one timestamp used as every
                    // chapter's create and update time, and one-element arrays because the
                    // anonymous class can only capture effectively final locals yet must add to
                    // the word count and set the opened flag.
                    List<BookChapter> allChapters = new ArrayList<>();
                    String currentTime = cn.hutool.core.date.DateUtil.now();
                    int totalWords[] = {0};
                    boolean[] opened = {false};
                    String finalBookId = bookId;
                    String finalBookId1 = bookId;
                    // splitChapters runs synchronously on this thread and calls back once per
                    // chunk in file order, so opened holds its final value when it is checked
                    // below.
                    splitChapters(filePath, new ChapterCallback() {
                        @Override
                        public void onChapterParsed(String title, String content, int chapterIndex, boolean isLastContent) {
                            // Chapter ids join book id and index as text, e.g. book id "ab12" and
                            // index 3 give "ab123", and the chapter number string is index + 1,
                            // here "4".
                            if (chapterIndex == -1) {
                                chapterIndex = 0;
                            }
                            // 创建章节ID（bookId加章节索引）
                            String chapterId = finalBookId + chapterIndex;
                            // 构建BookChapter对象
                            BookChapter chapter = new BookChapter(
                                    chapterId,
                                    title,
                                    chapterIndex,
                                    chapterIndex + 1 + "",
                                    content.length() + "",
                                    finalBookId1,
                                    null,
                                    null,
                                    currentTime,
                                    currentTime
                            );
                            // Word counts are character counts of each chunk, including the "\n"
                            // that splitChapters appends to every line.
                            allChapters.add(chapter);
                            // 统计总字数
                            totalWords[0] += content.length();
                            // 写入章节内容
                            BookManager.getInstance().writeContentToFile(finalBookId, chapterId, content);
                            // 若为最后一个章节，保存章节、书籍和阅读记录
                            if (isLastContent) {
                                // 保存所有章节到数据库
                                BookManager.getInstance().saveChaptersAsync(allChapters);

                                // Saving happens only on the final chunk: all chapters are saved
                                // at once, then the book and history entry are built from totals
                                // gathered over every chunk.
                                BookBean book = new BookBean(
                                        finalBookId1,
                                        null,
                                        null,
                                        null,
                                        null,
                                        null,
                                        "0",
                                        "0",
                                        "0",
                                        "0",
                                        null,
                                        cn.hutool.core.date.DateUtil.now(),
                                        cn.hutool.core.date.DateUtil.now(),
                                        "0",
                                        null,
                                        "0",
                                        "0",
                                        "导入书籍暂无简介",
                                        null,
                                        null,
                                        "0",
                                        "0",
                                        0,
                                        0,
                                        0L,
                                        false
                                );
                                book.setId(finalBookId1);
                                // chapters is the last chunk's index, so a file split into chunks
                                // 0, 1 and 2 stores "2"; reading starts at chapter 0 and the title
                                // is the file name with its extension.
                                book.setChapters(chapterIndex + "");
                                book.setChapter(0);
                                book.setTitle(fileName);
                                book.setLastChapterName(title);
                                book.setWords(totalWords[0] + "");
                                BookManager.getInstance().saveBookAsync(book);
                                String uid = UserInfoManager.getInstance().getUid();


                                BookHistoryItem historyItem = new BookHistoryItem();
                                historyItem.setTitle(book.getTitle());
                                historyItem.setChapters(book.getChapters());
                                historyItem.setLastChapterName(title);
                                // The history entry id is the current time in milliseconds as
                                // text, so each import gets a new id.
                                historyItem.setId(String.valueOf(cn.hutool.core.date.DateUtil.current()));
                                historyItem.setUid(uid);
                                historyItem.setWords(book.getWords());
                                historyItem.setBookId(finalBookId1);
                                historyItem.setUpdateTime(book.getUpdateTime());
                                String timeNow = TextFormatUtils.formatTimestamp(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
                                historyItem.setCreateTime(timeNow);
                                BookManager.getInstance().saveBookCollect(historyItem, uid);

                                openBookOrAgreement(book);
                                opened[0] = true;

                            }
                        }
                    });
                    // No chunk flagged as last arrives when the file is empty, has no text after
                    // its last heading, or fails to read; the user then lands on the home screen.
                    if (!opened[0]) {
                        this.openBookOrAgreement(null);
                    }


                }
            } else {
                this.openBookOrAgreement(null);
            }
        } else {
            this.openBookOrAgreement(null);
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
        // setIntent makes later getIntent calls return this intent rather than the one that first
        // started the activity.
        setIntent(intent);
        handleIntent(intent);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        model = BookRepository2.newInstance();

    }

    @Override
    public void initStatusBar() {
        ImmersionBar.with(this).fitsSystemWindows(false).statusBarColor(R.color.transparent).init();
    }

    @Override
    protected int getLayoutId() {
        return 2131427410;
    }

    /**
     * With the agreement accepted, a book opens the reader and null opens home; otherwise the
     * dialog is shown and carries the same book to its confirm button.
     */
    private void openBookOrAgreement(BookBean book) {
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


    // 分割章节的回调接口（解耦逻辑）
    interface ChapterCallback {
        /**
         * 每解析到一个章节，调用一次
         *
         * @param chapterTitle    章节标题
         * @param chapterContent  章节内容
         * @param chapterIndex    章节索引
         * @param isLastChapter   是否是最后一章
         */
        void onChapterParsed(String chapterTitle, String chapterContent, int chapterIndex, boolean isLastChapter);
    }

    // 判断文件是否位于应用私有数据目录内
    private boolean isInsideAppDataDir(File file) {
        // Canonical paths resolve symbolic links and ".." segments before comparing, and the
        // appended separator keeps a sibling directory named appx2 from matching a data directory
        // named appx.
        try {
            String dataDir = new File(getApplicationInfo().dataDir).getCanonicalPath();
            String path = file.getCanonicalPath();
            return path.equals(dataDir) || path.startsWith(dataDir + File.separator);
        } catch (IOException e) {
            // When a canonical path cannot be computed the file counts as inside, so handleIntent
            // falls back instead of importing.
            return true;
        }
    }

    // 判断是否是章节标题
    private static boolean isChapterHeading(String line) {
        // Matches "第", one to eight characters of any kind, then 章, 节 or 回, then whitespace,
        // anywhere in the line; since readLine strips line breaks, "第12章 开端" is a heading but a
        // bare "第12章" ending the line is not.
        String chapterPattern = "第.{1,8}[章节回][\\s\\n]"; // 支持数字和中文数字编号
        Pattern pattern = Pattern.compile(chapterPattern);
        Matcher matcher = pattern.matcher(line);
        return matcher.find();
    }

    /**
     * Returns "GBK" unless a byte order mark or the first non-ASCII character says otherwise: FF
     * FE gives UTF-16LE, FE FF gives UTF-16BE, EF BB BF gives UTF-8.
     */
    private static String detectFileEncoding(String filePath) {
        String encoding = "GBK";

        // 通过字节特征（BOM头）判断UTF-16/UTF-8等
        byte[] bom = new byte[3];
        try (BufferedInputStream bis = new BufferedInputStream(
                new FileInputStream(filePath))) {
            bis.mark(0);
            int read = bis.read(bom, 0, 3);
            if (read == -1) return "GBK";

            // BOM头特征匹配
            if (bom[0] == (byte) 0xFF && bom[1] == (byte) 0xFE) {
                return "UTF-16LE"; // UTF-16 Little Endian
            } else if (bom[0] == (byte) 0xFE && bom[1] == (byte) 0xFF) {
                return "UTF-16BE"; // UTF-16 Big Endian
            } else if (bom[0] == (byte) 0xEF && bom[1] == (byte) 0xBB && bom[2] == (byte) 0xBF) {
                return "UTF-8"; // UTF-8 with BOM
            }

            // 无BOM头：首个3字节字符合法时判定为UTF-8，否则保持GBK
            bis.reset();
            int b;
            // Bytes below 0x80 are skipped, so only the first non-ASCII character decides; a pure
            // ASCII file stays GBK.
            while ((b = bis.read()) != -1) {
                if (b >= 0xF0) { // 4字节及以上的起始字节
                    break;
                }
                if (b >= 0x80 && b <= 0xBF) { // 续字节出现在字符起始位
                    break;
                }
                // A valid two-byte sequence is stepped over and the scan moves on; a bad second
                // byte stops it with GBK.
                if (b >= 0xC0 && b <= 0xDF) { // UTF-8 2字节字符
                    int next = bis.read();
                    if (next >= 0x80 && next <= 0xBF) {
                        continue;
                    }
                    break;
                }
                // The first three-byte lead ends the scan: two following bytes in 80 to BF, e.g.
                // E4 B8 AD, make it UTF-8, anything else keeps GBK.
                if (b >= 0xE0 && b <= 0xEF) { // UTF-8 3字节字符（中文）
                    int second = bis.read();
                    if (second >= 0x80 && second <= 0xBF) {
                        int third = bis.read();
                        if (third >= 0x80 && third <= 0xBF) {
                            encoding = "UTF-8";
                        }
                    }
                    break;
                }
            }
        } catch (Exception e) {
            // Read errors are only logged, and the encoding decided so far is returned.
            e.printStackTrace();
        }

        return encoding;
    }

    /**
     * Emits one callback per non-empty chunk, e.g. lines "intro", "第1章 甲", "text", "第2章 乙", "more"
     * give ("前言", "intro\n", 0, false), ("第1章 甲", "text\n", 1, false) and ("第2章 乙", "more\n", 2,
     * true).
     */
    private static void splitChapters(String filePath, ChapterCallback callback) {
        // 先探测文件编码（避免乱码）
        String fileEncoding = detectFileEncoding(filePath);

        // 使用探测到的编码打开文件
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(new FileInputStream(filePath), fileEncoding))) {

            // Chunk being collected: its body, its heading (null until the first heading, so
            // leading text takes the fixed title "前言"), and the index the next emitted chunk will
            // get.
            StringBuilder currentContent = new StringBuilder();
            String currentTitle = null;
            int chapterIndex = 0;

            String line;
            while ((line = reader.readLine()) != null) {
                if (isChapterHeading(line)) {
                    // 遇到章节标题：保存上一章节
                    String tempTitle = currentTitle;
                    String tempContent = currentContent.toString();
                    // A heading with an empty body is not emitted and its title is replaced by the
                    // next heading; the index advances only on emission, so indexes have no gaps.
                    if (tempTitle == null && tempContent.length() > 0) {
                        callback.onChapterParsed("前言",
                                tempContent, chapterIndex++, false);
                    } else if (tempTitle != null && tempContent.length() > 0) {
                        callback.onChapterParsed(tempTitle,
                                tempContent, chapterIndex++, false);
                    }
                    // 重置内容，开始新章节
                    currentContent.setLength(0);
                    // The heading line becomes the title and is not added to the body.
                    currentTitle = line;
                } else {
                    currentContent.append(line).append("\n");
                }
            }

            // 处理最后一章（文件末尾）
            if (currentTitle != null && currentContent.length() > 0) {
                // Only a chunk emitted here is flagged as last; if the final heading has no body
                // nothing is flagged, which the caller treats as a failed import.
                callback.onChapterParsed(currentTitle,
                        currentContent.toString(), chapterIndex, true);
            } else if (currentTitle == null && currentContent.length() > 0) {
                // 全程无章节，整体作为一章
                callback.onChapterParsed("前言",
                        currentContent.toString(), chapterIndex, true);
            }

        } catch (IOException e) {
            // A read failure, including an unsupported encoding name, ends parsing without a
            // final chunk, so handleIntent falls back to the home screen.
            e.printStackTrace();
        }
    }


    /**
     * Builds the dialog text from a string resource in which two substrings are coloured and made
     * clickable, the first opening the 用户协议 page and the second the 隐私政策 page in SimpleH5Activity.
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
        // Link clicking is enabled on the text view so the click spans set below receive taps.
        SpanUtils.enableLinkClick(content);

        SpannableString spanInfo = SpanUtils.setColorSpan(null, stringResource, bookName, ColorUtils.getColorRes(2131035264));
        SpanUtils.setColorSpan(spanInfo, stringResource, appName, ColorUtils.getColorRes(2131035264));
        SpanUtils.setClickSpan(spanInfo, stringResource, bookName, new SpanUtils.SpanClickCallback() {
            @Override
            public void onClick2() {
                SimpleH5Activity.startActivity(LaunchAppActivity.this, "用户协议", "https://m.readerapp.example/h5/userAgreement.html");
            }

            @Override
            public void updateDrawState2(TextPaint ds) {
                NoOpSpanClick.applyDrawState(this, ds);
            }
        });
        SpanUtils.setClickSpan(spanInfo, stringResource, appName, new SpanUtils.SpanClickCallback() {
            @Override
            public void onClick2() {
                SimpleH5Activity.startActivity(LaunchAppActivity.this, "隐私政策", "https://m.readerapp.example/h5/privacyAgreement.html");
            }

            @Override
            public void updateDrawState2(TextPaint ds) {
                NoOpSpanClick.applyDrawState(this, ds);
            }
        });
        content.setText(spanInfo);
        // Declining stores the refusal and closes this activity without opening anything.
        cancel.setOnClickListener(view -> {
            dialog.dismiss();
            NetworkChecker.saveAgreementAccepted(false); // 记录“拒绝协议”
            finish();

        });
        // Accepting stores the acceptance, then routes like openBookOrAgreement: to the book if
        // one was passed, otherwise home.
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
