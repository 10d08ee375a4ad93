/*
 * Removes an image's row from the external MediaStore images table on a worker thread, matching
 * the row whose DATA column equals the given path, then calls UcropUtils.refreshDCIM on the main
 * thread once that work ends. Only the first execute argument is read; an empty or null path skips
 * the delete but the refresh still runs.
 */
package com.lanvivio.commlib.view.camera;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import java.text.MessageFormat;

/**
 * 大图删除的异步....
 */
public class DelPicAsyncTask extends AsyncTask<String, Void, Void> {
    private final Context mContext;

    public DelPicAsyncTask(Context context) {
        this.mContext = context;
    }

    @Override
    protected Void doInBackground(String... params) {
        String path = params[0];
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        Uri externalContentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        int deleted = mContext.getContentResolver().delete(externalContentUri, MediaStore.Images.Media.DATA + "=?", new String[]{path});
        if (deleted > 0) {
            Log.i("DelPicAsyncTask", MessageFormat.format("----删除成功：{0}", path));
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        UcropUtils.refreshDCIM(mContext);
    }
}
