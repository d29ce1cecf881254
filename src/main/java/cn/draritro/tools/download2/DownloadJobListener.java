package cn.draritro.tools.download2;

/**
 * 下载进度与状态, 状态见 DownloadJob 的 STATE_ 常量
 */
public interface DownloadJobListener {

    void onDownloading(DownloadJob job, long currentSize);

    void onDownloadStateChanged(DownloadJob job, int state);
}
