/*
 * Streams a file as an OkHttp request body and reports upload progress while writing.
 * contentLength is the file size. writeTo copies the file to the sink in reads of at most 2048
 * bytes and passes the running total to the listener after each read. The file source is closed
 * even if a write fails.
 */
package com.elnovio.woxiaoyun.edu.loadimg;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * 上传文件的 RequestBody，写出时把已上传的字节数报给 ProgressListener
 */
public class UploadFileRequestBody extends RequestBody {

    private static final int SEGMENT_SIZE = 2048;

    private final File file;
    private final ProgressListener progressListener;

    public UploadFileRequestBody(File file, ProgressListener progressListener) {
        this.file = file;
        this.progressListener = progressListener;
    }

    @Override
    public MediaType contentType() {
        // The type is multipart/form-data whatever the file's own content is.
        return MediaType.parse("multipart/form-data");
    }

    @Override
    public long contentLength() {
        return file.length();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        Source source = null;
        try {
            source = Okio.source(file);
            Buffer buffer = new Buffer();
            long written = 0;
            long read;
            // read returns -1 at end of file, so an empty file skips the loop and reports no
            // progress at all.
            while ((read = source.read(buffer, SEGMENT_SIZE)) != -1) {
                sink.write(buffer, read);
                written += read;
                // Bytes of the file written so far.
                if (progressListener != null) {
                    progressListener.onProgress(written);
                }
            }
        } finally {
            if (source != null) {
                source.close();
            }
        }
    }
}
