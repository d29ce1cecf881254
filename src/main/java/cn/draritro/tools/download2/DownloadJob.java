package cn.draritro.tools.download2;

import android.content.Context;

import cn.draritro.tools.thread.ThreadManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 单文件下载, 暂停后再开始时从已下载的长度续传
 */
public class DownloadJob {

    public static final int STATE_DOWNLOADING = 2;
    public static final int STATE_PAUSED = 3;
    public static final int STATE_FINISHED = 4;
    public static final int STATE_FAILED = 5;

    private final String url;
    private final File file;
    private int type;
    private String name;
    private DownloadJobListener listener;
    private volatile boolean running;
    private volatile long totalSize;
    private volatile long downloadedSize;
    private final Object downloadLock = new Object();
    private volatile int generation;

    public DownloadJob(Context context, String url, File file, int mode) {
        this.url = url;
        this.file = file;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDownloadJobListener(DownloadJobListener listener) {
        this.listener = listener;
    }

    /**
     * @return 0..100
     */
    public int getProgress() {
        return totalSize <= 0 ? 0 : (int) (downloadedSize * 100 / totalSize);
    }

    public synchronized void start() {
        if (running) {
            return;
        }
        running = true;
        final int gen = ++generation;
        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                synchronized (downloadLock) {
                    if (gen != generation) {
                        return;
                    }
                    download(gen);
                }
            }
        });
    }

    public void pause() {
        running = false;
    }

    private void download(int gen) {
        notifyState(STATE_DOWNLOADING);
        try {
            file.getParentFile().mkdirs();
            downloadedSize = file.exists() ? file.length() : 0;
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            if (downloadedSize > 0) {
                conn.setRequestProperty("Range", "bytes=" + downloadedSize + "-");
            }
            int code = conn.getResponseCode();
            if (code == HttpURLConnection.HTTP_OK) {
                // 服务器不支持续传, 从头下载
                downloadedSize = 0;
            } else if (code != HttpURLConnection.HTTP_PARTIAL) {
                throw new java.io.IOException("http " + code);
            }
            totalSize = downloadedSize + conn.getContentLength();
            InputStream in = conn.getInputStream();
            FileOutputStream out = new FileOutputStream(file, downloadedSize > 0);
            try {
                byte[] buffer = new byte[8192];
                int len;
                while (running && gen == generation && (len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                    downloadedSize += len;
                    if (listener != null) {
                        listener.onDownloading(this, downloadedSize);
                    }
                }
            } finally {
                out.close();
                in.close();
                conn.disconnect();
            }
            if (running && gen == generation) {
                running = false;
                notifyState(STATE_FINISHED);
            } else {
                notifyState(STATE_PAUSED);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (gen == generation) {
                running = false;
            }
            notifyState(STATE_FAILED);
        }
    }

    private void notifyState(int state) {
        if (listener != null) {
            listener.onDownloadStateChanged(this, state);
        }
    }
}
