/*
 * Handles the asynchronous HTTP result for one download task by writing the response body into the
 * task's temporary file, then renaming it to the final file once its length matches the expected
 * total size. A network failure is reported to the callback and the task is released. A successful
 * response first works out the total size and, for a partial response, checks the Content-Range
 * header against the requested start offset. It then either renames an already complete temporary
 * file or streams the body into it, from rangeStart when resuming or from zero otherwise. A
 * non-success response reaches the callback without a file.
 */
package cn.lannenia.wlweather.download2;

import android.text.TextUtils;

import cn.lannenia.wlweather.response.ResponseInfo;
import cn.lannenia.wlweather.callback.DownloadCallback;
import cn.ralvitor.logger.Logger;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.Response;

import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.GZIPInputStream;

class ResponseHandler implements Callback {

    final DownloadTask task;

    final DownloadCallback callback;

    /**
     * Byte offset the request resumed from; it is the write position in the temp file and is added
     * to the body length to get the total size of a partial response.
     */
    final long rangeStart;


    ResponseHandler(DownloadTask task, DownloadCallback callback, long bytesStart) {
        this.task = task;
        this.callback = callback;
        this.rangeStart = bytesStart;

    }

    @Override
    public void onFailure(Call call, IOException e) {
        // The callback is told about the failure before the task is released.
        if (callback != null) callback.onFailure(task, e);
        task.release();
    }

    @Override
    public void onResponse(Call call, Response wrc) throws IOException {
        // With a null callback the whole response path is skipped, so nothing is written to the
        // temp file.
        if (null != callback) {
            final Map<String, String> headers = new HashMap<>();

            if (wrc != null) {
                final Headers httpHeaders = wrc.headers();
                if (httpHeaders != null) {
                    for (int index = 0; index < httpHeaders.size(); index++) {
                        headers.put(httpHeaders.name(index), httpHeaders.value(index));
                    }
                }
                final ResponseInfo response = new ResponseInfo(wrc.isSuccessful(), wrc.code(), wrc.message(), headers, null, wrc.sentRequestAtMillis(), wrc.receivedResponseAtMillis());
                if (wrc.isSuccessful()) {
                    // OkHttp reports -1 when the body length is unknown, so the length parsed from
                    // the headers is used instead.
                    long fileSize = wrc.body().contentLength();

                    if (fileSize <= 0) {
                        fileSize = DownloadTask.getContentLength(headers);
                    }

                    final boolean partial = DownloadTask.isPartialContent(headers);

                    if (partial) {
                        // A partial body holds only the remaining bytes, so the total is body
                        // length plus offset: rangeStart 1000 with a 500-byte body gives 1500.
                        fileSize = fileSize + rangeStart;

                        String contentRange = headers.get("Content-Range");

                        if (!TextUtils.isEmpty(contentRange)) {
                            // For that example the expected text is "bytes 1000-1499". indexOf
                            // lets a trailing "/1500" still match. Any other range would put the
                            // bytes at the wrong position, so the download fails here before the
                            // temp file is touched.
                            String rangeAssume = "bytes " + rangeStart + "-" + (fileSize - 1);

                            if (TextUtils.indexOf(contentRange, rangeAssume) == -1) {
                                task.release();

                                callback.onFailure(task, new IOException("The Content-Range Header is invalid Assume[" + rangeAssume + "] vs Real[" + contentRange + "], please remove the temporary file [" + task.tempFile + "]."));
                                return;
                            }
                        }
                    }

                    // If the temp file already holds exactly the total size, the body is not read
                    // and the file is only renamed.
                    if (fileSize > 0 && task.tempFile.exists() && task.tempFile.length() == fileSize) {
                        if (task.tempFile.renameTo(task.file)) {
                            task.notifyProgress(fileSize, fileSize, callback);

                            response.setFile(task.file);
                            callback.onResponse(task, response);
                        } else {
                            callback.onFailure(task, new IOException("Rename fail"));
                        }
                    } else {
                        long offset = 0;
                        RandomAccessFile tmpFile = null;

                        try {
                            tmpFile = new RandomAccessFile(task.tempFile, "rw");

                            // A resume writes from rangeStart. A full response truncates the file
                            // first so that bytes from an earlier attempt do not remain after its
                            // end.
                            if (partial) {
                                tmpFile.seek(rangeStart);
                                offset = rangeStart;
                            } else {
                                tmpFile.setLength(0);
                            }
                        } catch (Throwable throwable) {
                            // Ignore
                        }

                        InputStream is = null;

                        try {
                            is = wrc.body().byteStream();


                            // The stream is wrapped only when the headers say gzip and it is not
                            // already a GZIPInputStream, so the data is never inflated twice.
                            if (DownloadTask.isGzipEncoded(headers)) {

                                if (!(is instanceof GZIPInputStream)) {
                                    is = new GZIPInputStream(is);
                                }
                            }

                            // count is the number of bytes received in this response. read is the
                            // number of bytes waiting in the buffer, and each read fills the
                            // buffer from index read up to its end.
                            long count = 0;
                            int read = 0;
                            final byte[] buffer = new byte[16384];
                            int writeLength;

                            while (true) {
                                writeLength = 16384 - read;

                                int length = is.read(buffer, read, writeLength);
                                if (length == -1) {
                                    break;
                                }

                                read += length;
                                count += length;

                                // Write the buffered bytes once the buffer is full or the expected end is reached
                                boolean flush = (count % 16384 == 0) || (count == (fileSize - rangeStart));

                                if (flush) {
                                    tmpFile.seek(offset);
                                    tmpFile.write(buffer, 0, read);
                                    offset += read;
                                    read = 0;
                                }
                                // Progress is given as absolute file positions: with rangeStart
                                // 1000, 200 new bytes report 1200 of 1500.
                                task.notifyProgress(count + rangeStart, fileSize, callback);

                            }
                            // Bytes left in the buffer when the stream ends without having
                            // triggered a flush are written here.
                            if (read > 0) {
                                tmpFile.seek(offset);
                                tmpFile.write(buffer, 0, read);
                                offset += read;
                                read = 0;
                            }
                            // For a full response the size becomes whatever was written, so the
                            // check below then only needs a non-empty file. A partial response
                            // keeps the computed total.
                            if (!partial){
                                 fileSize = task.tempFile.length();
                            }
                            if (fileSize > 0 && task.tempFile.exists() && task.tempFile.length() == fileSize) {
                                if (task.tempFile.renameTo(task.file)) {
                                    task.notifyProgress(fileSize, fileSize, callback);

                                    response.setFile(task.file);
                                    callback.onResponse(task, response);
                                } else {
                                    callback.onFailure(task, new IOException("Rename fail"));
                                }
                            } else {
                                // On a length mismatch the temp file is kept and no rename
                                // happens.
                                callback.onFailure(task, new IOException(" tempFile.length() == fileSize is" + (task.tempFile.length() == fileSize)));

                            }
                        } catch (Throwable throwable) {
                            Logger.d("Error occured when FileRequest.parseHttpResponse");
                            throwable.printStackTrace();

                            // Only a full download releases the task after a stream error. A
                            // resumed download is reported without being released.
                            callback.onFailure(task, new IOException(throwable.getMessage()));
                            if (!partial) {
                                task.release();
                            }
                        } finally {
                            if (is != null) {
                                try {
                                    is.close();
                                } catch (Throwable tr) {
                                    Logger.d("Error occured when calling InputStream.close");
                                }
                            }

                            if (is != null) {
                                try {
                                    is.close();
                                } catch (Throwable tr) {
                                    Logger.log("Error occured when calling consumingContent");
                                }
                            }

                            // The temp file is closed whether or not writing succeeded. If it was
                            // never opened, the error from close is logged.
                            try {
                                tmpFile.close();
                            } catch (Throwable tr) {
                                Logger.log("Error occured when calling tmpFile.close");
                            }
                        }
                    }
                } else {
                    // A non-2xx response is passed on with success false and no file, so the
                    // callback has to check the status itself.
                    callback.onResponse(task, response);
                }

            }

        }
    }

}
