/*
 * OkHttp request body that streams a file in chunks of at most 2048 bytes and reports the running
 * total against the file length after each chunk. For a 5000-byte file read in full chunks, the
 * listener sees 2048, 4096 and 5000 of 5000. The listener must be non-null, because writeTo calls
 * it for every chunk.
 */
package com.pelrerel.commonlibs.network;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * 上传文件的RequestBody，写出时报告已上传的字节数
 */
public class FileProgressRequestBody extends RequestBody {
    private static final long SEGMENT_SIZE = 2048;
    private final File file;
    private final String contentType;
    private final ProgressListener listener;

    public interface ProgressListener {
        void onProgress(long written, long total);
    }

    public FileProgressRequestBody(File file, String contentType, ProgressListener listener) {
        this.file = file;
        this.contentType = contentType;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return MediaType.parse(contentType);
    }

    @Override
    public long contentLength() {
        return file.length();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        try (Source source = Okio.source(file)) {
            long written = 0;
            long read;
            while ((read = source.read(sink.buffer(), SEGMENT_SIZE)) != -1) {
                written += read;
                // Flushing each chunk before the progress call makes the count follow bytes handed
                // onward, not bytes still sitting in the buffer.
                sink.flush();
                listener.onProgress(written, contentLength());
            }
        }
    }
}
