/*
 * Read-only set of four strings: accessKey, accessKeySecret, bucketName and token. Nothing here
 * assigns or checks them, so each may be null.
 */
package com.elnovio.woxiaoyun.edu.bean;

public class SecurityTokenEntity {
    private String accessKey;
    private String accessKeySecret;
    private String bucketName;
    private String token;

    public String getAccessKey() {
        return accessKey;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public String getBucketName() {
        return bucketName;
    }

    public String getToken() {
        return token;
    }
}
