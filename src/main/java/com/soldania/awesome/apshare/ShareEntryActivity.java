/*
 * Activity that takes on all of ShareSDK's Alipay handler behaviour unchanged.
 */
package com.soldania.awesome.apshare;

import cn.sharesdk.alipay.utils.AlipayHandlerActivity;

public class ShareEntryActivity extends AlipayHandlerActivity {
}
