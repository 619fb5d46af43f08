/*
 * Read-only holder for an upload target. It carries a destination address, an authorization string
 * and a video id, and exposes them only through getters.
 */
package com.elnovio.woxiaoyun.edu.bean;

public class UploadAuthEntity {
    private String uploadAddress;
    private String uploadAuth;
    private String videoId;

    public String getUploadAddress() {
        return uploadAddress;
    }

    public String getUploadAuth() {
        return uploadAuth;
    }

    public String getVideoId() {
        return videoId;
    }
}
