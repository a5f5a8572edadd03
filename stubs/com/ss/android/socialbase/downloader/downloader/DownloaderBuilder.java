/* Stand-in for the ByteDance downloader inside the CSJ ad SDK (not served): the downloader's settings, as the ad download configuration hands them on. */
package com.ss.android.socialbase.downloader.downloader;

public class DownloaderBuilder {
}
