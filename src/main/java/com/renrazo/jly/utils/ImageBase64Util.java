/*
 * Turns an image, given as a content Uri or a Bitmap, into a Base64 string of its JPEG encoding;
 * uriToBase64 decodes the stream and passes the Bitmap to bitmapToBase64.
 */
package com.renrazo.jly.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class ImageBase64Util {

    public static String uriToBase64(Context context, Uri uri)  throws FileNotFoundException {
        InputStream is = context.getContentResolver().openInputStream(uri);
        Bitmap bitmap;
        try {
            bitmap=BitmapFactory.decodeStream(is);
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // A stream that does not decode gives a null Bitmap, so the result is then null.
        return bitmapToBase64(bitmap);
    }
    @SuppressLint("NewApi")
    public static String bitmapToBase64(Bitmap bitmap) {
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                // JPEG at quality 50, so the output is lossy and any alpha is dropped.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
                baos.flush();
                // Closing a ByteArrayOutputStream has no effect, so toByteArray still works after
                // it.
                baos.close();

                byte[] bitmapBytes = baos.toByteArray();
                // Base64.DEFAULT inserts line breaks, so the string spans several lines.
                result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }
}
