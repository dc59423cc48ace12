/*
 * Shows the combined size of the app's internal and external cache directories and clears them on
 * request. The size comes from a recursive walk in sizeOf, both when the screen opens and after a
 * clear. Clearing drops Glide's memory cache on the main thread and deletes the directory contents
 * on a ThreadUtils worker. It then returns to the UI thread to hide the loading dialog, show the
 * new size and toast.
 */
package com.renrazo.jly.mine.activity.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bytedance.sdk.commonsdk.biz.proguard.adview.ThreadUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.ToastUtils;
import com.renrazo.jly.R;
import com.renrazo.jly.base.BaseActivity;
import com.renrazo.jly.mine.presenter.SimplePresenter;
import com.renrazo.jly.weiget.MyToolBar;

import java.io.File;
import java.util.Locale;

/**
 * 清理缓存：显示应用缓存目录（图片缓存等）的大小，点清理后删除其中的文件。已下载的书不在缓存目录里，
 * 不受影响。
 */
public class CacheSettingActivity extends BaseActivity<SimplePresenter> {
    private MyToolBar toolbar;
    private TextView cacheSizeText;
    private TextView clearCacheButton;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cache_setting;
    }

    @Override
    protected void initListeners() {
        toolbar = findViewById(R.id.toolbar);
        cacheSizeText = findViewById(R.id.tv_cache_size);
        clearCacheButton = findViewById(R.id.tv_clear_cache);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        toolbar.setTitle("清理缓存");
        showCacheSize();
    }

    @Override
    protected void onLoadComplete() {
        super.onLoadComplete();
        clearCacheButton.setOnClickListener(this::onClearClick);
    }

    private void onClearClick(View view) {
        showLoadingDialog();
        // Glide's clearMemory has to run on the main thread, which is why it happens before the
        // work is handed off.
        Glide.get(this).clearMemory();
        // Files are deleted off the main thread; the size is read again once they are gone.
        ThreadUtils.execute(() -> {
            deleteContents(getCacheDir());
            deleteContents(getExternalCacheDir());
            ThreadUtils.runOnUiThread(() -> {
                dismissLoadingDialog();
                showCacheSize();
                ToastUtils.showToast("缓存已清理");
            });
        });
    }

    private void showCacheSize() {
        // A missing external cache directory adds 0, so the total is then just the internal cache.
        long size = sizeOf(getCacheDir()) + sizeOf(getExternalCacheDir());
        // Bytes are shown as megabytes with two decimals, so 5,242,880 bytes shows as 5.00M. The
        // default locale decides the decimal separator.
        cacheSizeText.setText(String.format(Locale.getDefault(), "%.2fM", size / 1024f / 1024f));
    }

    /**
     * A missing directory counts as 0.
     */
    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        // A plain file counts as its own length, and a directory as the sum of its children,
        // walked recursively.
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        // listFiles returns null for an unreadable directory, which is then counted as empty.
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    /**
     * Deletes everything inside dir and keeps dir itself.
     */
    private static void deleteContents(File dir) {
        if (dir == null) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Subdirectories are emptied first, since File.delete only removes empty directories.
            if (child.isDirectory()) {
                deleteContents(child);
            }
            // A file that cannot be removed stays in place and is still counted by the next
            // showCacheSize.
            child.delete();
        }
    }
}
