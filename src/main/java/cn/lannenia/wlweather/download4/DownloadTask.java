/*
 * Describes one file download: source url, target path, cache key, size and size limit, retry
 * count and three timeouts. isValid needs url, filePath and a cache key. isWithinSizeLimit
 * compares the reported size against the limit unless the download is forced.
 */
package cn.lannenia.wlweather.download4;

import android.text.TextUtils;

import cn.lannenia.wlweather.digest.DigestUtil;

public class DownloadTask {
    private String url;
    private String cacheKey;
    private String filePath;
    /**
     * Stays 0 until setSize is called, so an unsized task always passes the size check.
     */
    private long size = 0;
    /**
     * Default limit is 300 * 1024 = 307200, in the same unit as size.
     */
    private long sizeLimit = 300 * 1024;
    private boolean forced = false;
    private int retryCount = 0;
    private int connectTimeout = 10000;
    private int readTimeout = 10000;
    private int writeTimeout = 10000;


    public boolean isValid() {
        // getCacheKey may compute and store the key here, so calling isValid can fill cacheKey as
        // a side effect.
        return !TextUtils.isEmpty(url) && !TextUtils.isEmpty(filePath) && !TextUtils.isEmpty(getCacheKey());
    }

    public String getUrl() {
        return url;
    }

    public String getCacheKey() {
        if (TextUtils.isEmpty(cacheKey)) {
            // The hash of url is stored on first use; a later setUrl keeps the old key unless
            // setCacheKey replaces it.
            cacheKey = DigestUtil.hash(url);
        }
        return cacheKey;
    }

    public String getFilePath() {
        return filePath;
    }

    public long getSizeLimit() {
        return sizeLimit;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    public int getWriteTimeout() {
        return writeTimeout;
    }

    public boolean isWithinSizeLimit() {
        //强制下载，忽略大小限制
        if (forced) {
            return true;
        }
        // Example: size 400000 against the default 307200 gives false, while forced gives true for
        // any size.
        return this.size <= this.sizeLimit;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setCacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
    }

    public void setWriteTimeout(int writeTimeout) {
        this.writeTimeout = writeTimeout;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setSizeLimit(long sizeLimit) {
        this.sizeLimit = sizeLimit;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public void setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setForced(boolean forced) {
        this.forced = forced;
    }

    public void setReadTimeout(int readTimeout) {
        this.readTimeout = readTimeout;
    }
}
