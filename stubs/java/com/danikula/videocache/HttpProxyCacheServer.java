// Stand-in for AndroidVideoCache's HttpProxyCacheServer (not served by any reachable registry): a
// video cache in the app's cache dir. The first getProxyUrl of a url hands back the url itself, to
// be played from the network, and downloads it once in the background; once it is whole, the
// local file's url is handed back instead.
package com.danikula.videocache;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashSet;
import java.util.Set;

public class HttpProxyCacheServer {

    private static final String TAG = "HttpProxyCacheServer";

    /**
     * Nothing here trims this directory, whereas the library by default keeps its cache under a
     * size limit and drops the least recently used files.
     */
    private final File cacheDir;
    private final Set<String> downloading = new HashSet<>();

    public HttpProxyCacheServer(Context context) {
        cacheDir = new File(context.getCacheDir(), "video-cache");
    }

    public String getProxyUrl(String url) {
        File file = cacheFile(url);
        if (file.exists()) {
            return Uri.fromFile(file).toString();
        }
        synchronized (downloading) {
            if (downloading.add(url)) {
                download(url, file);
            }
        }
        return url;
    }

    private File cacheFile(String url) {
        try {
            StringBuilder name = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(url.getBytes("UTF-8"))) {
                name.append(String.format("%02x", b));
            }
            String extension = Uri.parse(url).getLastPathSegment();
            int dot = extension == null ? -1 : extension.lastIndexOf('.');
            return new File(cacheDir, name + (dot >= 0 ? extension.substring(dot) : ""));
        } catch (NoSuchAlgorithmException | IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private void download(final String url, final File file) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                File part = new File(file.getPath() + ".download");
                try {
                    cacheDir.mkdirs();
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    try {
                        if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                            throw new IOException("HTTP " + connection.getResponseCode());
                        }
                        try (InputStream in = connection.getInputStream();
                             OutputStream out = new FileOutputStream(part)) {
                            byte[] buffer = new byte[8192];
                            int read;
                            while ((read = in.read(buffer)) != -1) {
                                out.write(buffer, 0, read);
                            }
                        }
                    } finally {
                        connection.disconnect();
                    }
                    if (!part.renameTo(file)) {
                        throw new IOException("cannot move " + part + " to " + file);
                    }
                } catch (IOException e) {
                    Log.w(TAG, "caching " + url + " failed", e);
                    part.delete();
                } finally {
                    synchronized (downloading) {
                        downloading.remove(url);
                    }
                }
            }
        }, "video-cache").start();
    }
}
