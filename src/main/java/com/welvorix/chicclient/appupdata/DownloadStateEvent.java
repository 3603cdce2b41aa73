/*
 * Carries one download update: a state string ("start", "progress", "error" or "finish") and, for
 * "progress", a value read against a maximum of 100.
 */
package com.welvorix.chicclient.appupdata;

/**
 * 下载状态更新
 */

public class DownloadStateEvent {
    private String  downloadState;//下载状态
    /**
     * This stays 0 for every state other than "progress".
     */
    private  int  progress;//下载进度



    public String getDownloadState() {
        return downloadState;
    }

    public void setDownloadState(String downloadState) {
        this.downloadState = downloadState;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
