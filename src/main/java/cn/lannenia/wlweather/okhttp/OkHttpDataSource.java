/*
 * Serves HTTP bytes to ExoPlayer through OkHttp calls. open builds a request from a DataSpec,
 * executes it, checks the status and content type, and works out how many bytes to skip and how
 * many to read. read first discards any bytes still owed to skipping, then returns body bytes
 * without going past the expected length. close ends the transfer and releases the response body.
 * The counters, inputStream and response describe one open transfer and are reset or replaced by
 * each open, so calls must run open, then read, then close.
 */
package cn.lannenia.wlweather.okhttp;

import android.net.Uri;

import com.google.android.exoplayer2.ExoPlayerLibraryInfo;
import com.google.android.exoplayer2.upstream.BaseDataSource;
import com.google.android.exoplayer2.upstream.DataSourceException;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.Predicate;
import com.google.android.exoplayer2.util.Util;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class OkHttpDataSource extends BaseDataSource implements HttpDataSource {
    /**
     * Spec of the current open, kept so read can attach it to the exceptions it throws.
     */
    private DataSpec dataSpec;
    private final Call.Factory callFactory;
    private final CacheControl cacheControl;
    private long bytesRead;
    private long bytesSkipped;
    /**
     * -1 means the length is unknown, and reads then run until the stream itself ends.
     */
    private long bytesToRead;
    private long bytesToSkip;
    /**
     * Headers handed in by the factory, which may be null; they are applied before
     * requestProperties.
     */
    private final HttpDataSource.RequestProperties defaultRequestProperties;
    private InputStream inputStream;
    private boolean opened;
    private final Predicate<String> contentTypePredicate;
    /**
     * Per-instance headers, applied after the defaults with header(), so an entry here replaces a
     * default with the same name.
     */
    private final HttpDataSource.RequestProperties requestProperties;
    private Response response;
    private final String userAgent;
    static {
        // Runs once when the class loads and adds this module name to ExoPlayer's registered
        // library info.
        ExoPlayerLibraryInfo.registerModule("goog.exo.okhttp");
    }

    public OkHttpDataSource(Call.Factory factory, String userAgent, Predicate<String> predicate, CacheControl cacheControl, HttpDataSource.RequestProperties requestProperties) {
        // true marks this as a network source for BaseDataSource's transfer listener callbacks.
        super(true);
        Assertions.checkNotNull(factory);
        this.callFactory = factory;
        this.userAgent = userAgent;
        this.contentTypePredicate = predicate;
        this.cacheControl = cacheControl;
        this.defaultRequestProperties = requestProperties;
        this.requestProperties = new HttpDataSource.RequestProperties();
    }

    /**
     * Closing the body lets OkHttp release the connection; with no response, only inputStream is
     * cleared.
     */
    private void closeConnection() {
        Response response = this.response;
        if (response != null) {
            ResponseBody body = response.body();
            Assertions.checkNotNull(body);
            body.close();
            this.response = null;
        }
        this.inputStream = null;
    }

    // Reads and discards data until the requested start position is reached.
    private void skipInternal() throws IOException {
        if (this.bytesSkipped == this.bytesToSkip) {
            return;
        }
        while (true) {
            long skipped = this.bytesSkipped;
            long toSkip = this.bytesToSkip;
            if (skipped != toSkip) {
                // Reads at most one buffer's worth per pass: with 10000 bytes left and a 4096-byte
                // buffer, the passes request 4096, 4096, then 1808.
                int readLength = (int) Math.min(toSkip - skipped, SKIP_BUFFER.length);
                InputStream inputStream = this.inputStream;
                Util.castNonNull(inputStream);
                int read = inputStream.read(SKIP_BUFFER, 0, readLength);
                // Interruption is checked after each read, so a cancelled load stops skipping with
                // InterruptedIOException instead of draining the rest.
                if (!Thread.currentThread().isInterrupted()) {
                    if (read == -1) {
                        // The body ended before the start position was reached.
                        throw new EOFException();
                    }
                    this.bytesSkipped += read;
                    // Discarded bytes still count as transferred for listeners.
                    bytesTransferred(read);
                } else {
                    throw new InterruptedIOException();
                }
            } else {
                return;
            }
        }
    }

    private Request buildRequest(DataSpec dataSpec) throws HttpDataSource.HttpDataSourceException {
        long position = dataSpec.position;
        long length = dataSpec.length;
        // HttpUrl.parse returns null for input OkHttp cannot parse, including schemes other than
        // http and https, which leads to the Malformed URL exception below.
        HttpUrl httpUrl = HttpUrl.parse(dataSpec.uri.toString());
        if (httpUrl != null) {
            Request.Builder builder = new Request.Builder().url(httpUrl);
            CacheControl cacheControl = this.cacheControl;
            if (cacheControl != null) {
                builder.cacheControl(cacheControl);
            }
            HttpDataSource.RequestProperties requestProperties = this.defaultRequestProperties;
            if (requestProperties != null) {
                for (Map.Entry<String, String> entry : requestProperties.getSnapshot().entrySet()) {
                    builder.header(entry.getKey(), entry.getValue());
                }
            }
            for (Map.Entry<String, String> entry : this.requestProperties.getSnapshot().entrySet()) {
                builder.header(entry.getKey(), entry.getValue());
            }
            // No header for a whole-resource request (position 0, length -1); position 100 with
            // length 50 gives "bytes=100-149", and with length -1 gives "bytes=100-".
            if (position != 0 || length != -1) {
                String rangeRequest = "bytes=" + position + "-";
                if (length != -1) {
                    rangeRequest = rangeRequest + ((position + length) - 1);
                }
                builder.addHeader("Range", rangeRequest);
            }
            String userAgent = this.userAgent;
            if (userAgent != null) {
                builder.addHeader("User-Agent", userAgent);
            }
            // Unless flag 1 is set, the server is asked for an uncompressed body.
            if (!dataSpec.isFlagSet(1)) {
                builder.addHeader("Accept-Encoding", "identity");
            }
            if (dataSpec.isFlagSet(2)) {
                builder.addHeader("Icy-MetaData", "1");
            }
            RequestBody requestBody = null;
            byte[] httpBody = dataSpec.httpBody;
            if (httpBody != null) {
                requestBody = RequestBody.create(null, httpBody);
            } else if (dataSpec.httpMethod == 2) {
                requestBody = RequestBody.create(null, Util.EMPTY_BYTE_ARRAY);
            }
            builder.method(dataSpec.getHttpMethodString(), requestBody);
            return builder.build();
        }
        throw new HttpDataSource.HttpDataSourceException("Malformed URL", dataSpec, 1);
    }

    private int readInternal(byte[] buffer, int offset, int readLength) throws IOException {
        // A zero-length request returns 0 before any length or end-of-stream check.
        if (readLength == 0) {
            return 0;
        }
        long toRead = this.bytesToRead;
        if (toRead != -1) {
            long bytesRemaining = toRead - this.bytesRead;
            // The known length has been fully delivered, so end of input is reported without
            // touching the stream.
            if (bytesRemaining == 0) {
                return -1;
            }
            readLength = (int) Math.min(readLength, bytesRemaining);
        }
        InputStream inputStream = this.inputStream;
        Util.castNonNull(inputStream);
        int read = inputStream.read(buffer, offset, readLength);
        if (read != -1) {
            this.bytesRead += read;
            bytesTransferred(read);
            return read;
        } else if (this.bytesToRead != -1) {
            throw new EOFException();
        } else {
            return -1;
        }
    }

    @Override
    public long open(DataSpec dataSpec) throws HttpDataSource.HttpDataSourceException {
        long skipLength;
        String contentTypeString;
        this.dataSpec = dataSpec;
        this.bytesRead = 0L;
        this.bytesSkipped = 0L;
        // Listeners are told about the transfer before the request is built or sent.
        transferInitializing(dataSpec);
        Request request = buildRequest(dataSpec);
        Response response;
        ResponseBody responseBody;
        try {
            this.response = this.callFactory.newCall(request).execute();
            response = this.response;
            ResponseBody body = response.body();
            Assertions.checkNotNull(body);
            responseBody = body;
            this.inputStream = responseBody.byteStream();
        } catch (IOException e) {
            throw new HttpDataSource.HttpDataSourceException("Unable to connect to " + dataSpec.uri, e, dataSpec, 1);
        }
        int code = response.code();
        if (response.isSuccessful()) {
            MediaType contentType = responseBody.contentType();
            if (contentType != null) {
                contentTypeString = contentType.toString();
            } else {
                contentTypeString = "";
            }
            Predicate<String> predicate = this.contentTypePredicate;
            // A null predicate accepts every type, and a missing Content-Type is tested as the
            // empty string.
            if (predicate == null || predicate.evaluate(contentTypeString)) {
                // A 200 response to a ranged request means the server sent the whole resource.
                if (!(code == 200 && dataSpec.position != 0)) {
                    skipLength = 0;
                } else {
                    skipLength = dataSpec.position;
                }
                this.bytesToSkip = skipLength;
                long length = dataSpec.length;
                if (length != -1) {
                    this.bytesToRead = length;
                } else {
                    long contentLength = responseBody.contentLength();
                    // If the length is unset, the remaining size comes from Content-Length: a 200
                    // reply of 5000 bytes for position 1000 gives bytesToSkip 1000 and bytesToRead
                    // 4000; with no Content-Length it stays -1.
                    this.bytesToRead = contentLength != -1 ? contentLength - this.bytesToSkip : -1L;
                }
                this.opened = true;
                transferStarted(dataSpec);
                return this.bytesToRead;
            }
            // A rejected content type still leaves an open body, so it is closed before throwing.
            closeConnection();
            throw new HttpDataSource.InvalidContentTypeException(contentTypeString, dataSpec);
        }
        // Headers are collected so the exception can carry them after the connection is closed.
        Map<String, List<String>> multimap = response.headers().toMultimap();
        closeConnection();
        HttpDataSource.InvalidResponseCodeException invalidResponseCodeException = new HttpDataSource.InvalidResponseCodeException(code, response.message(), multimap, dataSpec);
        // 416 is tagged with POSITION_OUT_OF_RANGE as its cause so callers can tell a start
        // position past the end from other failures.
        if (code == 416) {
            invalidResponseCodeException.initCause(new DataSourceException(DataSourceException.POSITION_OUT_OF_RANGE));
        }
        throw invalidResponseCodeException;
    }

    @Override
    public void close() throws HttpDataSource.HttpDataSourceException {
        // Acts only after a successful open, so a repeated close does not end the same transfer
        // twice.
        if (this.opened) {
            this.opened = false;
            transferEnded();
            closeConnection();
        }
    }

    @Override
    public Uri getUri() {
        Response response = this.response;
        if (response == null) {
            return null;
        }
        // The response's request holds the URL after any redirects, not necessarily the one in the
        // DataSpec.
        return Uri.parse(response.request().url().toString());
    }

    @Override
    public Map<String, List<String>> getResponseHeaders() {
        Response response = this.response;
        // Gives an empty map, not null, when nothing is open.
        return response == null ? Collections.emptyMap() : response.headers().toMultimap();
    }

    @Override
    public int read(byte[] buffer, int offset, int readLength) throws HttpDataSource.HttpDataSourceException {
        try {
            // Pending skip bytes must be consumed first, or the caller would receive data from
            // before the requested position.
            skipInternal();
            return readInternal(buffer, offset, readLength);
        } catch (IOException e) {
            DataSpec dataSpec = this.dataSpec;
            Assertions.checkNotNull(dataSpec);
            throw new HttpDataSource.HttpDataSourceException(e, dataSpec, 2);
        }
    }

    /**
     * Shared scratch space whose contents are never used; only the count of bytes read into it
     * matters.
     */
    private static final byte[] SKIP_BUFFER = new byte[4096];
}
