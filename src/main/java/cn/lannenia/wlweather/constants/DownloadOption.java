package cn.lannenia.wlweather.constants;

/**
 * Options of one ad download, handed to the download configuration and to a download task.
 */
public class DownloadOption {
}
