/*
 * Creates OkHttpDataSource instances for ExoPlayer that share one call factory, user agent and
 * optional cache control, and that have no content-type predicate. The base factory passes its
 * default request properties into createDataSourceInternal, and the transfer listener, when one
 * was given, is attached to each new source.
 */
package cn.lannenia.wlweather.okhttp;

import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;

import okhttp3.CacheControl;
import okhttp3.Call;

public final class OkHttpDataSourceFactory extends HttpDataSource.BaseFactory {
    private final Call.Factory callFactory;

    private final CacheControl cacheControl;

    private final TransferListener listener;
    private final String userAgent;

    public OkHttpDataSourceFactory(Call.Factory factory, String userAgent, TransferListener transferListener) {
        // With this shorter form, no cache control is passed to the sources, so requests carry no
        // Cache-Control from this factory.
        this(factory, userAgent, transferListener, null);
    }

    @Override
    protected OkHttpDataSource createDataSourceInternal(HttpDataSource.RequestProperties requestProperties) {
        OkHttpDataSource okHttpDataSource = new OkHttpDataSource(this.callFactory, this.userAgent, null, this.cacheControl, requestProperties);
        TransferListener transferListener = this.listener;
        if (transferListener != null) {
            okHttpDataSource.addTransferListener(transferListener);
        }
        return okHttpDataSource;
    }

    public OkHttpDataSourceFactory(Call.Factory factory, String userAgent, TransferListener transferListener, CacheControl cacheControl) {
        this.callFactory = factory;
        this.userAgent = userAgent;
        this.listener = transferListener;
        this.cacheControl = cacheControl;
    }
}
