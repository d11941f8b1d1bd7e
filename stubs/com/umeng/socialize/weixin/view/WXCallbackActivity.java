/*
 * Stand-in for Umeng's social SDK (not served by Maven Central): the activity that receives
 * WeChat's callbacks. No WeChat is present, so it does nothing beyond being an Activity.
 */
package com.umeng.socialize.weixin.view;

import android.app.Activity;

public class WXCallbackActivity extends Activity {
}
