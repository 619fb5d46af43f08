// Stand-in for Huawei HMS's Status: the outcome code of an HMS call.
package com.huawei.hms.support.api.client;

public class Status {

    public static final Status SUCCESS = new Status(0, null);
    public static final Status FAILURE = new Status(1, "HMS not connected");

    private final int statusCode;
    private final String statusMessage;

    public Status(int statusCode, String statusMessage) {
        this.statusCode = statusCode;
        this.statusMessage = statusMessage;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public boolean isSuccess() {
        return statusCode == 0;
    }
}
