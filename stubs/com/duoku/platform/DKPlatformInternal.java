// Stand-in for the duoku platform SDK (inside the Baidu game SDK), which can't be had here: game downloads, which start nothing here.
package com.duoku.platform;

public class DKPlatformInternal {

    public static class DownloadTasks {
        public void startDownloadGame(String packageName, String gameName, String gameId, String size,
                String downloadUrl, String gameIconUrl) {
        }
    }

    private static final DKPlatformInternal instance = new DKPlatformInternal();
    private final DownloadTasks downloadTasks = new DownloadTasks();

    public static DKPlatformInternal getInstance() {
        return instance;
    }

    public DownloadTasks getDownloadTasks() {
        return downloadTasks;
    }
}
