/*
 * Shows the downloadable reader fonts as cells about half the screen wide and downloads a font
 * when its cell is tapped. Binding reads each FontItem's id, cover, size, selection flag and
 * progress to set up the cell. A tap always sends "itemClick" to the listener. It then either
 * sends "downOver" at once for a font already on disk, or starts downloadFont. downloadFont
 * streams the file on a new thread and posts percentages back on the UI thread. The tap callback
 * writes each value into both the FontItem and the progress bar, so a later rebind shows the same
 * state.
 */
package com.renrazo.jly.bookshelf.view.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.FontItem;
import com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.CallbackUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.ResultCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.ViewActionListener;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.DisplayUtils;
import com.renrazo.jly.R;
import com.renrazo.jly.base.BaseViewHolder;
import com.renrazo.jly.base.HttpClientBase;
import com.renrazo.jly.book.activity.ReadBookActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class ReadBookFontSettingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    /**
     * Kept as the caller's list, not a copy; clicks change each FontItem's progress in place,
     * which is what later binds read.
     */
    private List<FontItem> fonts; // 字体列表
    // 事件回调接口
    private ViewActionListener itemClickListener;

    public ReadBookFontSettingAdapter(Context context, List<FontItem> fonts) {
        this.context = context;
        this.fonts = fonts;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_reader_book_font_setting, parent, false);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Each cell is half the screen width minus 28 dp. For a 1080 px screen where 28 dp comes
        // to 84 px, that is 540 - 84 = 456 px.
        layoutParams.width = DisplayUtils.getScreenWidth() / 2 - DisplayUtils.dpToPx(28.0F);
        view.setLayoutParams(layoutParams);
        return new FontItemViewHolder(view);
    }

    /**
     * The holder gets the whole list and the position, and picks and checks the item itself.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        ((FontItemViewHolder) holder).bindData(context, fonts, i, itemClickListener);
    }

    @Override
    public int getItemCount() {
        return fonts.size();
    }

    /**
     * The listener is passed to each holder at bind time and captured by its click lambda, so it
     * should be set before items bind; cells bound earlier keep the old reference.
     */
    public void setOnItemClickListener(ViewActionListener listener) {
        this.itemClickListener = listener;
    }

    private static class FontItemViewHolder extends BaseViewHolder<List<FontItem>> {
        private final ImageView coverImage;

        private final TextView sizeText;
        private final ProgressBar progressBar;
        private final View unselectMask;
        private final TextView progressText;
        private final ImageView doneImg;
        private final View rootView;

        public FontItemViewHolder(@NonNull View itemView) {
            super(itemView);
            rootView = itemView;
            coverImage = itemView.findViewById(R.id.coverImage);
            sizeText = itemView.findViewById(R.id.t);
            progressBar = itemView.findViewById(R.id.progressBar);
            unselectMask = itemView.findViewById(R.id.unselectMask);
            progressText = itemView.findViewById(R.id.progressText);
            doneImg = itemView.findViewById(R.id.doneImg);
        }

        @Override
        public void bindData(Context context, List<FontItem> fonts, int i, ViewActionListener listener) {
            // On a failed guard the recycled view keeps whatever the previous bind put in it.
            if (context == null || fonts == null || i >= fonts.size()) {
                return;
            }
            FontItem item = fonts.get(i);
            // The font with id "0" uses a bundled drawable; every other font loads its cover URL
            // with a cross-fade.
            if (item.getId().equals("0")) {
                coverImage.setImageResource(R.drawable.ic_default_font_shape);
            } else {
                Glide.with(context).load(item.getFontCoverImgUrl()).transition(DrawableTransitionOptions.withCrossFade()).into(coverImage);
            }
            if (item.isDownLoad()) {
                sizeText.setText("已下载");
            } else {
                sizeText.setText(item.getFontSize());
            }
            // A selected cell shows the mask, progress text and done mark and hides the size
            // label; an unselected cell does the reverse.
            if (item.isSelected()) {
                unselectMask.setVisibility(View.VISIBLE);
                progressText.setVisibility(View.VISIBLE);
                doneImg.setVisibility(View.VISIBLE);
                sizeText.setVisibility(View.GONE);
            } else {
                unselectMask.setVisibility(View.GONE);
                progressText.setVisibility(View.GONE);
                doneImg.setVisibility(View.GONE);
                sizeText.setVisibility(View.VISIBLE);
            }
            progressBar.setProgress(item.getProgress());
            // The bar is hidden only at exactly 100, so a font that has not started, at 0, still
            // shows an empty bar.
            if (item.getProgress() == 100) {
                progressBar.setVisibility(View.GONE);
            } else {
                progressBar.setVisibility(View.VISIBLE);
            }
            rootView.setOnClickListener(v -> {
                // "itemClick" is sent on every tap before any download decision.
                listener.onAction(v, i, "itemClick");
                if (item.isDownLoad()) {
                    // A font already on disk reports "downOver" straight away and never touches
                    // the network.
                    listener.onAction(v, i, "downOver");
                } else if (item.getProgress() <= 0 || item.getProgress() >= 100) {
                    // 未在下载中时才开始下载
                    item.setProgress(1);
                    // Progress is set to 1 before the thread starts. A second tap during the
                    // download, with progress anywhere from 1 to 99, matches neither branch and so
                    // does not start a second download.
                    downloadFont(context, item.getId(), item.getFontFilePathUrl(), new ResultCallback<Integer>() {
                        @Override
                        public void onSuccess(Integer progress) {
                            // Every callback arrives through runOnUiThread, so the views can be
                            // updated directly here.
                            progressBar.setProgress(progress.intValue());
                            item.setProgress(progress);
                            // Chunk updates stay below 100; 100 is posted once, after the file is
                            // fully written, and only that counts as done.
                            if (progress.intValue() >= 100) {
                                sizeText.setText("已下载");
                                listener.onAction(v, i, "downOver");
                            }
                        }

                        @Override
                        public void onError(String errorMsg) {
                            // Resetting to 0 makes the next tap pass the "<= 0" check and retry
                            // the download.
                            item.setProgress(0);
                            progressBar.setProgress(0);
                            CallbackUtils.reportError(this, errorMsg);
                        }
                    });
                }
            });
        }
    }

    /**
     * Fetches fontFilePathUrl on a new thread and writes it under the app's files directory. After
     * each chunk it posts the integer percent (at most 99) to the callback on the UI thread, and 100
     * once the file is complete.
     */
    private static void downloadFont(Context context, String itemId, String fontFilePathUrl, ResultCallback<Integer> callback) {
        // 创建下载线程
        Thread downloadThread = new Thread() {
            @Override
            public void run() {
                // A new client is built for each download, with HttpClientBase.BACKEND_HOSTS added
                // as an interceptor.
                OkHttpClient okHttpClient = new OkHttpClient.Builder().addInterceptor(HttpClientBase.BACKEND_HOSTS).build();
                Request request = new Request.Builder().url(fontFilePathUrl).get().build();
                // try-with-resources closes the response, and with it the body stream, on success
                // and on exception alike.
                try (Response response = okHttpClient.newCall(request).execute()) {
                    ResponseBody body = response.body();
                    InputStream inputStream = body.byteStream();
                    // The content length is the divisor for every percentage computed in the loop
                    // below.
                    long totalSize = body.contentLength();
                    Log.d("fontsDownload", "文件大小：" + totalSize);

                    // 创建文件存储路径
                    String downLoadPath = context.getFilesDir().getPath() + File.separator + context.getPackageName() + "/files/";
                    // The target folder is filesDir, then the package name, then "files/", for
                    // example <filesDir>/com.renrazo.jly/files/.
                    File folder = new File(downLoadPath);
                    // 检查并创建目标文件夹
                    if (!folder.exists() && !folder.mkdirs()) {
                        // Returns without calling the callback, so neither onSuccess nor onError
                        // is sent for this download.
                        return;
                    }
                    // 构造文件输出流
                    try (FileOutputStream fileOutputStream = new FileOutputStream(downLoadPath + fontFilePathUrl.substring(fontFilePathUrl.lastIndexOf("/")))) {
                        // Reads use 1 KB at a time, and every read posts one progress update to
                        // the UI thread.
                        byte[] buffer = new byte[1024];
                        int bytesRead;

                        float downloaded = 0.0F;
                        while ((bytesRead = inputStream.read(buffer)) != -1) {
                            fileOutputStream.write(buffer, 0, bytesRead);
                            // The byte count is a float so the percentage division below is
                            // floating point.
                            downloaded += (float) bytesRead;

                            // 计算下载进度
                            final float percent = 100.0F * downloaded / totalSize;
                            // Update the progress bar on the main thread
                            ((ReadBookActivity) context).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The value is capped at 99, so chunk updates never reach 100.
                                    // For example, with 2048 bytes in total, the first 1024 bytes
                                    // post 50, and the last read gives 100.0, which is posted as
                                    // 99.
                                    int percentInt = Math.min((int) percent, 99);
                                    callback.onSuccess(percentInt);
                                }
                            });
                        }
                    }
                    ((ReadBookActivity) context).runOnUiThread(() -> callback.onSuccess(100));
                } catch (IOException e) {
                    ((ReadBookActivity) context).runOnUiThread(() -> callback.onError(e.getMessage()));
                }
            }
        };

        // 启动下载线程
        downloadThread.start();
    }
}
