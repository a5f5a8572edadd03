/*
 * Fluent configuration contract for a download component: each configure overload takes one kind
 * of collaborator or setting and returns the builder so calls can be chained, and build() finishes
 * the setup. Overloads differ only by parameter type, so an uncast null argument does not compile
 * because the call is ambiguous.
 */
package cn.lannenia.wlweather.download;

import android.support.annotation.NonNull;

import cn.lannenia.wlweather.adcallback.AdAvailability;
import cn.lannenia.wlweather.adcallback.ByteTransformer;
import cn.lannenia.wlweather.adcallback.DialogProvider;
import cn.lannenia.wlweather.adcallback.HttpRequester;
import cn.lannenia.wlweather.adcallback.ItemListener;
import cn.lannenia.wlweather.adcallback.JsonProvider;
import cn.lannenia.wlweather.adcallback.PermissionHandler;
import cn.lannenia.wlweather.constants.DownloadOption;

import com.ss.android.socialbase.downloader.downloader.DownloaderBuilder;

public interface DownloadConfigBuilder {
    DownloadConfigBuilder configure(@NonNull DownloadOption downloadOption);

    DownloadConfigBuilder configure(@NonNull AdAvailability adAvailability);

    DownloadConfigBuilder configure(@NonNull ByteTransformer byteTransformer);

    DownloadConfigBuilder configure(@NonNull DialogProvider dialogProvider);

    DownloadConfigBuilder configure(@NonNull HttpRequester httpRequester);

    DownloadConfigBuilder configure(@NonNull ItemListener itemListener);

    DownloadConfigBuilder configure(@NonNull JsonProvider jsonProvider);

    DownloadConfigBuilder configure(PermissionHandler permissionHandler);

    DownloadConfigBuilder configure(DownloaderBuilder downloaderBuilder);

    DownloadConfigBuilder configure(String str);

    /**
     * Returns nothing, so the configured result is reached only through whatever the
     * implementation does inside build.
     */
    void build();
}
