/*
 * Downloads an image over HTTP on a background thread and shows it in an ImageView. doInBackground
 * passes the execute() arguments to downloadBitmap, which fetches the first string as a URL and
 * decodes the response body. onPostExecute then hands the result to showBitmap on the UI thread.
 * The view is held through a SoftReference so a pending download does not keep it reachable; if
 * the reference has been cleared, the bitmap is dropped.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.media;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.bytedance.sdk.openadsdk.mediation.MediationApiLog;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.HttpURLConnection;
import java.net.URL;

public class ImageDownloadTask extends AsyncTask {

    private SoftReference<ImageView> imageViewRef;

    public ImageDownloadTask(ImageView imageView) {
        this.imageViewRef = new SoftReference<ImageView>(imageView);
    }

    /**
     * Returns null when the first URL is null, the status is not 200, decoding yields nothing, or
     * any Throwable is thrown. The array must have at least one element, because it is indexed
     * before the try block.
     */
    public Bitmap downloadBitmap(String... strings) {
        if (strings[0] == null) {
            return null;
        }

        HttpURLConnection conn = null;
        try {
            URL url = new URL(strings[0]);
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("GET");
            conn.connect();

            int responseCode = conn.getResponseCode();
            if (responseCode == 200) {
                InputStream in = conn.getInputStream();
                try {
                    // The inner finally closes the stream before the decoded bitmap is returned; a
                    // close failure is ignored so it cannot discard a good result.
                    return BitmapFactory.decodeStream(in);
                } finally {
                    try {
                        in.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            if (conn != null) {
                // Runs on success and failure alike, after the stream has already been closed.
                conn.disconnect();
            }
        }
        return null;
    }

    public void showBitmap(Bitmap bitmap) {
        super.onPostExecute(bitmap);
        if (bitmap != null) {
            if (imageViewRef.get() != null)
                imageViewRef.get().setImageBitmap(bitmap);
        } else {
            // A null bitmap is only logged, so the view keeps whatever image it already had.
            MediationApiLog.i("download Image", "Error download Image fail...");
        }
    }

    @Override
    public Object doInBackground(Object[] objs) {
        // The cast requires the varargs array passed to execute to be a String[].
        return downloadBitmap((String[]) objs);
    }

    @Override
    public void onPostExecute(Object o) {
        showBitmap((Bitmap) o);
    }
}
