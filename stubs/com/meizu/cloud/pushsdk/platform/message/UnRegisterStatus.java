// Stand-in for the Meizu push SDK's UnRegisterStatus: the answer to an unregistration.
package com.meizu.cloud.pushsdk.platform.message;

public class UnRegisterStatus extends BasicPushStatus {

    private boolean isUnRegisterSuccess;

    public boolean isUnRegisterSuccess() {
        return isUnRegisterSuccess;
    }

    public void setUnRegisterSuccess(boolean unRegisterSuccess) {
        isUnRegisterSuccess = unRegisterSuccess;
    }
}
