/*
 * A single shared instance owns one OkHttpClient, so every image fetch shares its connection pool.
 * call returns a lazy Task that runs a blocking GET only when execute is invoked, on the caller's
 * thread.
 */
package cn.lannenia.wlweather.task;

import java.io.IOException;

import cn.lannenia.wlweather.imageloader.RequestTaskFactory;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The image loader's default fetcher: an HTTP GET of the url, giving the body bytes.
 */
public final class DefaultTaskFactory implements RequestTaskFactory<byte[]> {
    private static final DefaultTaskFactory INSTANCE = new DefaultTaskFactory();
    private final OkHttpClient client = new OkHttpClient();

    private DefaultTaskFactory() {
    }

    public static DefaultTaskFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public Task<byte[]> call(TaskRequest request) {
        return () -> {
            // try-with-resources closes the response, and with it the connection, both after
            // reading the body and when the IOException is thrown.
            try (Response response = client.newCall(new Request.Builder().url(request.getUrl()).build()).execute()) {
                ResponseBody body = response.body();
                // A non-2xx status or a missing body becomes an IOException naming the status,
                // such as "HTTP 404 for" followed by the url.
                if (!response.isSuccessful() || body == null) {
                    throw new IOException("HTTP " + response.code() + " for " + request.getUrl());
                }
                return body.bytes();
            }
        };
    }
}
