/*
 * Shortens text for a TextView to a set number of lines and appends a six-dot ellipsis, laying the
 * text out with StaticLayout at the view's width. ellipsizeText finds the last allowed line
 * through lastVisibleLineText, trims that line so the ellipsis and the tail label's length fit,
 * and reports through the callback when it truncated.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ui;

import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.ResultCallback;

/*
说明：处理的文本框 进行更多省略 类
 */
public class TextEllipsizer {
    /**
     * @descrip 获取最多显示maxLines行时最后一行的文字
     */
    public static String lastVisibleLineText(TextView tv, String text, int contentWidth, int maxLines) {
        TextPaint paint = tv.getPaint();
        // The extra line spacing of dpToPxByXdpi(4) pixels changes line heights but not where
        // lines break.
        StaticLayout layout = new StaticLayout(text, paint, contentWidth, Layout.Alignment.ALIGN_NORMAL, 1.0F, DisplayUtils.dpToPxByXdpi(4), false);
        int lineCount = layout.getLineCount();
        // Picks the last line that stays visible, e.g. 5 laid-out lines with maxLines 3 gives line
        // index 2, and 2 lines give index 1.
        int lastLine = (lineCount > maxLines) ? (maxLines - 1) : (lineCount - 1);
        return text.substring(layout.getLineStart(lastLine), layout.getLineEnd(lastLine));
    }

    /**
     * @descrip 文字截取处理
     */
    public static String ellipsizeText(String feedText, TextView tv, int maxLines, String flagText
            , ResultCallback<Boolean> callback) {
        int tvWidth;
        String resultText = null;
        if (tv == null || feedText == null) {
            return resultText;
        }
        tvWidth = tv.getWidth();
        if (tvWidth == 0) {
            // Before layout the view width is 0, so the screen width minus 64 dp is used as an
            // estimate.
            tvWidth = DisplayUtils.getScreenWidth() - DisplayUtils.dpToPxByXdpi(64);
        }
        // breakText counts how many characters of the whole text fit on one line of this width;
        // that count serves below as the capacity of one line.
        int lineLastPos = tv.getPaint().breakText(feedText, true, tvWidth, null);
        // An empty flag text falls back to 更多; only the tail's length is used, to reserve space.
        String tail = flagText.isEmpty() ? "更多" : flagText;
        TextPaint paint = tv.getPaint();
        StaticLayout layout = new StaticLayout(feedText, paint, tvWidth, Layout.Alignment.ALIGN_NORMAL, 1, 0, false);

        // Only text that needs more than maxLines lines is changed and reported; shorter text
        // comes back unchanged and the callback is not called.
        if (layout.getLineCount() > maxLines) {
            String shortText = lastVisibleLineText(tv, feedText, tvWidth, maxLines);
            // A trailing newline is dropped so the ellipsis follows the text on the same line.
            if (shortText.charAt(shortText.length() - 1) == '\n') {
                shortText = shortText.substring(0, shortText.length() - 1);
            }
            // For example, a capacity of 20, a last line of 18 characters, a 6-character ellipsis
            // and a 2-character tail give 20 - 26 = -6, so 6 characters are cut and the line keeps
            // 12.
            int delText = lineLastPos - (shortText.length() + "......".length() + tail.length());
            if (delText < 0) {
                shortText = shortText.substring(0, shortText.length() + delText);
            }
            // The result is every full line before the last visible one, then the shortened last
            // line and the ellipsis.
            resultText = feedText.substring(0, layout.getLineStart(maxLines - 1))
                    + shortText + "......";
            // callback must be non-null whenever truncation happens.
            callback.onSuccess(true);
        } else {
            resultText = feedText;
        }
        return resultText;
    }
}
