/*
 * Sends a media scan broadcast for the public DCIM directory.
 */
package com.lanvivio.commlib.view.camera;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

/**
 * desc : 拍照、裁剪相关
 */
public class UcropUtils {

    /**
     * 通知媒体库重新扫描相册目录，删掉或新存的图片随之在相册里更新
     */
    public static void refreshDCIM(Context context) {
        Uri dcim = Uri.fromFile(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM));
        // The broadcast carries the directory Uri as its data, which names what the scanner should
        // look at.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, dcim));
    }
}
