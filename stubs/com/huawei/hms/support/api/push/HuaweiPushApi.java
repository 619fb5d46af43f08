// Stand-in for Huawei HMS push's HuaweiPushApi. Every call needs a connected HuaweiApiClient; a
// client never connects on this host, so the calls answer with Status.FAILURE or are logged and
// dropped.
package com.huawei.hms.support.api.push;

import android.util.Log;

import com.huawei.hms.api.HuaweiApiClient;
import com.huawei.hms.support.api.client.PendingResult;
import com.huawei.hms.support.api.client.Result;
import com.huawei.hms.support.api.client.Status;

import java.util.List;
import java.util.Map;

public class HuaweiPushApi {

    HuaweiPushApi() {
    }

    public PendingResult<TokenResult> getToken(HuaweiApiClient client) {
        TokenResult result = new TokenResult();
        result.setStatus(client != null && client.isConnected() ? Status.SUCCESS : Status.FAILURE);
        return new PendingResult<>(result);
    }

    /**
     * Apart from the warning logged for an unconnected client, these calls do nothing in this
     * stub, unlike HMS, which carries out the request on a connected client.
     */
    public void deleteToken(HuaweiApiClient client, String token) {
        requireConnected(client);
    }

    public void getPushState(HuaweiApiClient client) {
        requireConnected(client);
    }

    public void enableReceiveNormalMsg(HuaweiApiClient client, boolean enable) {
        requireConnected(client);
    }

    public PendingResult<? extends Result> setTags(HuaweiApiClient client, Map<String, String> tags) {
        TokenResult result = new TokenResult();
        result.setStatus(client != null && client.isConnected() ? Status.SUCCESS : Status.FAILURE);
        return new PendingResult<>(result);
    }

    public void deleteTags(HuaweiApiClient client, List<String> keys) {
        requireConnected(client);
    }

    private static void requireConnected(HuaweiApiClient client) {
        if (client == null || !client.isConnected()) {
            Log.w("HuaweiPushApi", "HuaweiApiClient is not connected");
        }
    }
}
