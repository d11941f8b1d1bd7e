/*
 * Reads app settings at run time: the server address from a core-module string resource, whether
 * the manifest's UMENG_CHANNEL meta-data equals "debug", and the version name from the package
 * info. The first two use the context from CoreApplication.getApplication(), and the last uses the
 * context passed in. A failed package lookup gives false or null instead of an exception.
 */
package talvifen.toyota.net;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import talvifen.core.app.CoreApplication;

/**
 * 读取应用配置：服务器地址、友盟渠道、版本号
 */
public class ConfigHelper {

	/**
	 * Called from the application's onCreate, after CoreApplication has published itself.
	 */
	public String getHessianUrl() {
		return CoreApplication.getApplication().getApplicationContext().getString(talvifen.core.R.string.cfg_hessian_r);
	}

	/**
	 * 友盟渠道（manifest 的 UMENG_CHANNEL）为 "debug" 时为调试版
	 */
	public boolean isUmengChannelDebug() {
		Context context = CoreApplication.getApplication().getApplicationContext();
		try {
			// GET_META_DATA is needed here; without it info.metaData is not filled.
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			Bundle metaData = info.metaData;
			return metaData != null && "debug".equals(metaData.getString("UMENG_CHANNEL"));
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * 当前版本名
	 */
	public String getAppversion(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// Callers get null and must handle it before showing or comparing the version.
			return null;
		}
	}
}
