/*
 * Base for screens that registers each instance with AppManager when it is created and takes it
 * out when it is destroyed.
 */
package talvifen.toyota.ui.activity.base;

import android.app.Activity;
import android.os.Bundle;

import talvifen.core.net.http.CallBackListener;

/**
 * 界面基类：创建时加入AppManager，销毁时从中移除；网络回调onSuccess/onFailed由子类实现
 */
public abstract class BaseActivity extends Activity implements CallBackListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppManager.getAppManager().addActivity(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// finishActivity removes this instance; it calls finish only when isFinishing is false.
		AppManager.getAppManager().finishActivity(this);
	}
}
