// Stand-in for Huawei HMS push's TokenResult: the answer to a token request.
package com.huawei.hms.support.api.push;

import com.huawei.hms.support.api.client.Result;

public class TokenResult extends Result {
}
