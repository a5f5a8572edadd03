/* Stand-in for the ByteDance downloader inside the CSJ ad SDK (not served): one download's record, as the ad download callbacks receive it. */
package com.ss.android.socialbase.downloader.model;

public class DownloadInfo {
}
