/*
 * Loads an image from a Uri, shrunk for upload, and turns it into Base64 JPEG text. Each load
 * decodes twice: once for the size and once for the pixels.
 */
package com.lanvivio.education.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ImageUtils {
    //头像最长边不超过这个像素
    private static final int MAX_SIDE = 800;

    /**
     * 读 uri 处的图片，按 2 的倍数缩小到最长边不超过 MAX_SIDE
     */
    public static Bitmap getBitmapFromUri(Context context, Uri uri) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the width and height and returns no bitmap.
        options.inJustDecodeBounds = true;
        decode(context, uri, options);
        int sample = 1;
        // Example: for 3000x2000, 3000 > 800 and 1500 > 800 but 750 is not, so sample is 4 and the
        // result is about 750x500. An unreadable image leaves the size at -1, so the second decode
        // returns null and the IOException below follows.
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = decode(context, uri, options);
        if (bitmap == null) {
            throw new IOException("不是图片：" + uri);
        }
        return bitmap;
    }

    /**
     * 图片压成 JPEG 后的 Base64 字符串，用于上传
     */
    public static String bitmapToString(Context context, Uri uri) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        getBitmapFromUri(context, uri).compress(Bitmap.CompressFormat.JPEG, 80, out);
        // NO_WRAP keeps the Base64 text on one line with no line breaks.
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    private static Bitmap decode(Context context, Uri uri, BitmapFactory.Options options) throws IOException {
        // Opened anew for each pass, since the first pass consumes the stream.
        InputStream in = context.getContentResolver().openInputStream(uri);
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
    }
}
