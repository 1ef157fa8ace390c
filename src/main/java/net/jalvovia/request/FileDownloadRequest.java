/*
 * Downloads a response body into a temporary file named after the target with a .tmp suffix, then
 * moves it onto the target. readBody streams the body, unzipping gzip, into the temporary file
 * while posting progress; parseResponse then checks the temporary file and renames it. A target
 * that already has the announced length is moved to the temporary name instead of being fetched
 * again, so the same rename restores it.
 */
package net.jalvovia.request;

import android.text.TextUtils;

import com.mintegral.msdk.base.common.net.a.a;

import app.net.request.HeaderPair;
import app.net.request.Request;
import app.net.request.Response;
import app.net.request.ResponseDelivery;
import app.net.request.ResponseMarker;
import net.jalvovia.response.HttpResponse;
import net.jalvovia.response.RequestContext;
import net.jalvovia.util.CompressionUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.zip.GZIPInputStream;

/**
 * 用于文件下载
 */
public class FileDownloadRequest extends Request<Void> {

    public File tempFile;
    public File targetFile;

    public FileDownloadRequest(File file, String url) {
        // Method 0, which OkHttpStack sends as GET.
        super(0, url);
        this.targetFile = file;
        this.tempFile = new File(file + ".tmp");
    }

    @Override
    public final byte[] readBody(HttpResponse response, ResponseMarker delivery) throws IOException {
        HeaderPair header = CompressionUtils.findHeader(response.getHeaders(), "Content-Length");
        String contentLength = header != null ? header.value : "";
        // A missing or empty Content-Length gives a total of 0, which turns off the reuse check
        // below and is posted as the total with each progress step.
        long total = TextUtils.isEmpty(contentLength) ? 0 : Long.valueOf(contentLength);
        if (total > 0 && targetFile.length() == total) {
            targetFile.renameTo(tempFile);
            ((ResponseDelivery) delivery).postProgress(this, total, total);
            return null;
        }
        long sum = 0;
        int len = 0;
        byte[] bytes = new byte[6 * 1024];
        RandomAccessFile file = new RandomAccessFile(tempFile.getAbsolutePath(), "rw");
        // Truncates any earlier temporary file, so a new attempt writes from byte 0 instead of
        // after old data.
        file.setLength(0);
        InputStream inputStream = null;
        try {
            inputStream = response.content;
            boolean isCompress = CompressionUtils.isGzip(response.getHeaders());
            // The stream is wrapped only when the headers mark gzip and it is not already a
            // GZIPInputStream, so the body is never decoded twice.
            if (isCompress && !(inputStream instanceof GZIPInputStream))
                inputStream = new GZIPInputStream(inputStream);

            while ((len = inputStream.read(bytes)) != -1) {
                file.write(bytes, 0, len);
                // Example: 6144-byte reads of a 15000-byte body post progress of 6144, 12288 and
                // then 15000.
                sum = len + sum;
                ((ResponseDelivery) delivery).postProgress(this, sum, total);
                // Cancellation is checked after each chunk, so at most one more buffer is written;
                // finish is posted here, and parseResponse later turns the cancel into an error
                // with code -2.
                if (canceled) {
                    ((ResponseDelivery) delivery).postFinish(this);
                    break;
                }
            }
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (Exception e) {
            }
            // The file is closed even when reading or closing the stream fails, while an exception
            // from reading still reaches the caller.
            file.close();
        }
        return null;
    }

    @Override
    public final Response<Void> parseResponse(RequestContext context) {
        if (canceled) {
            return new Response<>(new a(-2, context));
        }
        // A missing or empty temporary file is an error with code 4, and so is a failed rename
        // below.
        if (!tempFile.canRead() || tempFile.length() <= 0) {
            return new Response<>(new a(4, context));

        }
        return tempFile.renameTo(targetFile) ? new Response<Void>(null, context) : new Response<>(new a(4, context));
    }

    @Override
    public final int getPriority() {
        return 1;
    }

}
