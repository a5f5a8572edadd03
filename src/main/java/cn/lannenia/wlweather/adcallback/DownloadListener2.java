/*
 * Declares a download callback that carries a string, an event type, a File and a JSON detail
 * object, and may throw BaseException.
 */
package cn.lannenia.wlweather.adcallback;

import com.ss.android.socialbase.downloader.exception.BaseException;

import java.io.File;

import org.json.JSONObject;

public interface DownloadListener2 {
    void onDownload(String downloadFile, String eventType, File successFile, JSONObject eventDetail) throws BaseException;
}
