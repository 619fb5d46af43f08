// Stand-in for TuSDK's SdkValid, the SDK's licence check. No TuSDK licence is present on this host,
// so the check stays in force and answers "not valid".
package org.lasque.tusdk.core.secret;

public class SdkValid {

    public static final SdkValid shared = new SdkValid();

    private SdkValid() {
    }

    /** (sic, the SDK's own spelling) Whether the SDK licence is valid: it is not. */
    public boolean isVaild() {
        return false;
    }
}
