/*
 * Download helpers. The apk folder is the app-specific Downloads directory on external storage.
 * writeVideoToFiles copies a response body into a file on the calling thread, which it blocks, and
 * posts the progress, finish and error callbacks to the main looper.
 */
package com.pelrerel.commonlibs.utils;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.pelrerel.commonlibs.interfaces.DownloadCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Response;
import okhttp3.ResponseBody;

public class FilesUtils {
    //apk下载目录
    public static String getApkFilesPath(Context context) {
        return context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
    }

    /**
     * 把下载的返回写入 dir/fileName（在调用线程读写），进度(百分比)、完成、出错回调到主线程
     */
    public static void writeVideoToFiles(final Context context, Response response, final String fileName, String dir, final DownloadCallback callback) {
        Handler handler = new Handler(Looper.getMainLooper());
        final File file = new File(dir, fileName);
        try (ResponseBody body = response.body()) {
            if (!response.isSuccessful()) {
                throw new IOException("download failed, code=" + response.code());
            }
            file.getParentFile().mkdirs();
            long total = body.contentLength();
            long sum = 0;
            int lastProgress = -1;
            byte[] buffer = new byte[8192];
            int len;
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                    sum += len;
                    // Progress is posted only when the whole percentage changes. With a total of
                    // 1000, reads that reach 250 and then 259 bytes post 25 only once. Because
                    // lastProgress starts at -1, a 0 can be posted as well. An unknown length of
                    // -1 posts nothing.
                    if (total > 0 && sum * 100 / total != lastProgress) {//总长度未知时不报进度
                        final int progress = (int) (sum * 100 / total);
                        lastProgress = progress;
                        handler.post(() -> callback.onProgress(progress));
                    }
                }
            }
            handler.post(() -> callback.onFinish(context, fileName, file.getAbsolutePath()));
        } catch (final Exception e) {
            LogUtils.D("FilesUtils", "writeVideoToFiles error=" + e);
            // A non-2xx response or a failed read ends here, and the partly written file stays at
            // the path given to onError.
            handler.post(() -> callback.onError(e, file.getAbsolutePath()));
        }
    }
}
