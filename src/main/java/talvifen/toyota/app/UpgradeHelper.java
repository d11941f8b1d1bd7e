package talvifen.toyota.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import talvifen.toyota.net.entity.UpgradeInfo;
import talvifen.toyota.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 应用升级：判断是否需要升级，下载安装包并安装
 */
public class UpgradeHelper {

	private static final String TAG = "UpgradeHelper";

	/** 从设置页（关于）检查升级 */
	public static final int ABOUT_CODE = 1;
	/** 从首页检查升级 */
	public static final int HOME_CODE = 2;

	private Activity mActivity;
	private UpgrateReminder mReminder;

	/**
	 * @param code ABOUT_CODE or HOME_CODE, where the check starts; both are handled alike
	 */
	public UpgradeHelper(Activity activity, int code, UpgrateReminder reminder) {
		mActivity = activity;
		mReminder = reminder;
	}

	/**
	 * The upgrade info comes from the server's upgrade reply (command 88) through UpgrateReminder;
	 * there is no other source, so this returns null and the reminder shows nothing.
	 */
	public UpgradeInfo getUpgradeInfo() {
		return null;
	}

	/**
	 * 服务器版本号大于当前版本号时需要升级
	 */
	public boolean isNeedUpgrade(UpgradeInfo info) {
		// info must not be null, and getUpgradeInfo returns null. getVersionCode gives 0 when the
		// package can't be read, so any positive server version then asks for an upgrade.
		return info.verCode > getVersionCode(mActivity);
	}

	/**
	 * 下载安装包（在工作线程调用），进度按 apkSize 的单位上报，下载完成时进度等于 apkSize；完成后打开安装界面。
	 */
	public void startUpgrade(UpgradeInfo info) {
		// Blocking network and file I/O, so call this off the UI thread; only the install step is
		// posted back.
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(info.fileUrl).openConnection();
			conn.setConnectTimeout(10 * 1000);
			conn.setReadTimeout(10 * 1000);
			// -1 when the server sends no length; progress then counts raw bytes.
			long total = conn.getContentLength();
			InputStream in = conn.getInputStream();
			// Fixed name, so each download overwrites the previous one; getExternalCacheDir
			// returns null without external storage.
			final File apk = new File(mActivity.getExternalCacheDir(), "upgrade.apk");
			FileOutputStream out = new FileOutputStream(apk);
			byte[] buffer = new byte[8192];
			long done = 0;
			int lastProgress = -1;
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
				done += len;
				// Scaled so the last chunk reports exactly apkSize, whatever unit apkSize is in.
				int progress = total > 0 ? (int) (done * info.apkSize / total) : (int) done;
				// Reports only on change, so many small chunks don't flood the reminder. E.g.
				// total 2,000,000 bytes and apkSize 2000: after 1,000,000 bytes the progress is
				// 1000.
				if (progress != lastProgress) {
					lastProgress = progress;
					mReminder.updateDownloadingProgress(progress);
				}
			}
			out.close();
			in.close();
			// The install screen opens from the UI thread; apk is final so the Runnable can
			// capture it.
			mActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					mActivity.startActivity(intent);
				}
			});
		} catch (Exception e) {
			// A failure is only logged; no error reaches the reminder.
			Log.e(TAG, "下载失败: " + e);
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	public static String getVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// Null when the package info can't be found.
			return null;
		}
	}

	private static int getVersionCode(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			return 0;
		}
	}
}
