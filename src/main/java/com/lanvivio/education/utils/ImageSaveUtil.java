/*
 * Writes a bitmap as a file named by the time into the public Pictures directory and returns the
 * file's Uri.
 */
package com.lanvivio.education.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageSaveUtil {

    /**
     * 把图片存进相册目录（Pictures），返回文件的 Uri；失败返回 null。recycle 为 true 时存完回收 bitmap。
     */
    public static Uri saveAlbum(Context context, Bitmap bitmap, Bitmap.CompressFormat format, int quality, boolean recycle) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // Any format other than PNG or JPEG gets the .webp suffix.
        String suffix = format == Bitmap.CompressFormat.PNG ? ".png" : format == Bitmap.CompressFormat.JPEG ? ".jpg" : ".webp";
        // The name is the current time in milliseconds plus the suffix.
        File file = new File(dir, System.currentTimeMillis() + suffix);
        try {
            dir.mkdirs();
            FileOutputStream out = new FileOutputStream(file);
            try {
                bitmap.compress(format, quality, out);
            } finally {
                // The stream is closed even when compress throws.
                out.close();
            }
            return Uri.fromFile(file);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (recycle) {
                bitmap.recycle();
            }
        }
    }
}
