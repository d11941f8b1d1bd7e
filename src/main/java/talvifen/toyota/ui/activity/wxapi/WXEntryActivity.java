/*
 * Empty subclass; every callback it receives is handled by inherited WXCallbackActivity code.
 */
package talvifen.toyota.ui.activity.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity{
}
