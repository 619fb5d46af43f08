/*
 * Activity with an empty body; all its behavior comes from WXCallbackActivity.
 */
package com.elnovio.woxiaoyun.edu.wxapi;

import com.umeng.weixin.callback.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
