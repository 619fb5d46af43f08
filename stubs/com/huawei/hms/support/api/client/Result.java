// Stand-in for Huawei HMS's Result: the answer of an HMS call.
package com.huawei.hms.support.api.client;

public abstract class Result {

    private Status status = Status.FAILURE;

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }
}
