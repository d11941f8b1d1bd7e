/*
 * Drives the in-app upgrade flow. checkUpgrade builds an UpgradeInfo on a worker thread, either
 * from the supplied AppUpgrateData or by asking UpgradeHelper, and then posts a message to a
 * main-thread Handler. The Handler shows either a dialog offering the upgrade or, for
 * SetupActivity only, a dialog saying the app is current. Choosing download opens a horizontal
 * progress dialog and runs UpgradeHelper.startUpgrade on another thread. The UpgradeHelper is
 * given this reminder, and updateDownloadingProgress is the entry point for progress reports.
 * mActivity, mUpgradeInfo and mUpgradeHelper are shared across these threads and are set by
 * checkUpgrade before any dialog is shown.
 */
package talvifen.toyota.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;

import talvifen.core.entity.been.AppUpgrateData;
import talvifen.dbtoyota.ui.R;
import talvifen.toyota.net.entity.UpgradeInfo;
import talvifen.toyota.ui.activity.SetupActivity;
import talvifen.toyota.util.Log;

public class UpgrateReminder {

	private static final int WHAT_UPDATE_ASYNC_NOTIFY = 0x1111;
	private static final int WHAT_SHOW_UPDATE_INFO_DIALOG = 1;
	private static final int WHAT_SHOW_UPDATE_INFO_NEWEST_DIALOG = 2;
	private static final int WHAT_UPDATE_DOWNLOAD_PROGESS = 0x111;
	private static final int WHAT_SHOW_DOWNLOADING_DIALOG = 0x11;

	/**
	 * The tag uses UpgradeHelper's simple name, so log lines from this class appear under that
	 * tag.
	 */
	private static final String TAG = UpgradeHelper.class.getSimpleName();

	private Activity mActivity;
	private UpgradeInfo mUpgradeInfo;
	private UpgradeHelper mUpgradeHelper;

	private AlertDialog mUpgradeInfoDialog;
	private AlertDialog mAlertDialog;
	private ProgressDialog mDownloadingDialog;
	private Thread mDownloadingThread;

	/**
	 * The no-argument Handler binds to the Looper of the thread that constructs this object. The
	 * reminder must therefore be created on a thread with a Looper, normally the main thread, so
	 * the dialogs are shown there.
	 */
	private Handler mUpdateHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case WHAT_SHOW_UPDATE_INFO_DIALOG:
				showUpgradeInfoDialog();
				break;
			case WHAT_SHOW_UPDATE_INFO_NEWEST_DIALOG:
				showUpgradeInfoNewestDialog();
				break;
			// msg.obj holds the boxed int from updateDownloadingProgress and is parsed back
			// through its string form. The dialog is cancelled only when a report equals apkSize
			// exactly; for example, with apkSize 2048 a report of 2048 closes it.
			case WHAT_UPDATE_DOWNLOAD_PROGESS:
				if (mDownloadingDialog != null) {
					mDownloadingDialog
							.setProgress(Integer.parseInt((msg.obj + "")));
					if (Integer.parseInt((msg.obj + "")) == mUpgradeInfo.apkSize) {
						mDownloadingDialog.cancel();
					}
				}
				break;
			default:
				break;
			}
		}
	};
	/**
	 * Consumes only the first Back key event (repeat count 0) and lets every other key through.
	 * Each dialog below installs its own listener after create, which replaces this one.
	 */
	DialogInterface.OnKeyListener keylistener = new DialogInterface.OnKeyListener() {
		@Override
		public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
			if ((keyCode == KeyEvent.KEYCODE_BACK)
					&& (event.getRepeatCount() == 0)) {
				return true;
			} else {
				return false;
			}
		}
	};

	/**
	 * 更新下载进度
	 * 
	 * @param progress
	 */
	void updateDownloadingProgress(int progress) {

		// Posts to the Handler rather than touching the dialog, because progress is reported from
		// the download thread.
		mUpdateHandler.sendMessage(mUpdateHandler.obtainMessage(
				WHAT_UPDATE_DOWNLOAD_PROGESS, progress));
	}

	private void checkUpgradeAsync() {
		mUpdateHandler.sendMessage(mUpdateHandler
				.obtainMessage(WHAT_UPDATE_ASYNC_NOTIFY));
	}

	private void showUpgradeInfoNewestDialog() {
		final AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
		builder.setTitle(mUpgradeInfo.appName + " " + mUpgradeInfo.verName);
		builder.setMessage(mActivity.getResources().getString(
				R.string.toast_txt63));
		builder.setCancelable(false);
		builder.setOnKeyListener(keylistener);
		builder.setPositiveButton(R.string.dialog_upgrade_gotit,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						mUpgradeInfoDialog.dismiss();
					}
				});
		mUpgradeInfoDialog = builder.create();
		// Swallows every key, so neither Back nor any other key closes the dialog. Only the button
		// can dismiss it.
		mUpgradeInfoDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {
				return true;
			}
		});
		mUpgradeInfoDialog.show();
	}

	private void showUpgradeInfoDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
		builder.setTitle(mUpgradeInfo.appName + " " + mUpgradeInfo.verName);
		builder.setMessage(mUpgradeInfo.summary);
		builder.setCancelable(false);
		builder.setOnKeyListener(keylistener);
		// The negative button is the one that starts the download. It closes the info dialog
		// first, then shows the progress dialog so that mDownloadingDialog exists before progress
		// reports arrive.
		builder.setNegativeButton(R.string.dialog_upgrade_negative,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						mUpgradeInfoDialog.dismiss();

						showDownloadingDialog();

						mDownloadingThread = new Thread() {
							@Override
							public void run() {
								mUpgradeHelper.startUpgrade(mUpgradeInfo);
							}
						};
						mDownloadingThread.start();
					}
				});

		// The dismiss-only positive button is added only when upgType is 0. For any other value,
		// downloading is the only button offered.
		if (mUpgradeInfo.upgType == 0) {
			builder.setPositiveButton(R.string.dialog_upgrade_positive,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							mUpgradeInfoDialog.dismiss();
						}
					});
		}

		mUpgradeInfoDialog = builder.create();
		mUpgradeInfoDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {
				return true;
			}
		});
		mUpgradeInfoDialog.show();
	}

	private void showDownloadingDialog() {
		mDownloadingDialog = new ProgressDialog(mActivity);
		mDownloadingDialog
				.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		// The bar's maximum is apkSize, so progress reports must use the same unit for the
		// Handler's equality check to close the dialog.
		mDownloadingDialog.setMax(mUpgradeInfo.apkSize);
		mDownloadingDialog.setCancelable(false);
		mDownloadingDialog.setOnKeyListener(keylistener);
		mDownloadingDialog
				.setTitle((R.string.dialog_upgrade_title));
		mDownloadingDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {
				return true;
			}
		});
		mDownloadingDialog.show();
	}

	private void ProgressDialog(View view) {
		AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
		builder.setCancelable(false);
		builder.setView(view);
		builder.setOnKeyListener(keylistener);
		mAlertDialog = builder.create();
		mAlertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {
				return true;
			}
		});
		mAlertDialog.show();
	}

	public void checkUpgrade(final Activity activity,
			final AppUpgrateData appUpgrateData) {

		mActivity = activity;

		// SetupActivity gets ABOUT_CODE and every other activity gets HOME_CODE. The same test
		// later decides whether the "already newest" dialog is shown.
		if (mActivity instanceof SetupActivity) {
			mUpgradeHelper = new UpgradeHelper(mActivity,
					UpgradeHelper.ABOUT_CODE, this);
		} else {
			mUpgradeHelper = new UpgradeHelper(mActivity,
					UpgradeHelper.HOME_CODE, this);
		}

		new Thread() {
			@Override
			public void run() {
				if (appUpgrateData != null) {
					mUpgradeInfo = new UpgradeInfo();
					// The app name gets a trailing space, and the dialog title adds another one.
					// For example, name X and version 2.1 give the title "X  2.1" with two spaces.
					mUpgradeInfo.appName = activity.getResources().getString(
							talvifen.core.R.string.app_name)
							+ " ";
					mUpgradeInfo.apkSize = appUpgrateData.getSize();
					mUpgradeInfo.fileUrl = appUpgrateData.getURL();
					mUpgradeInfo.pubDate = appUpgrateData.getCreateTime();
					mUpgradeInfo.summary = appUpgrateData.getDescription();
					mUpgradeInfo.verName = appUpgrateData.getVersionName();
					mUpgradeInfo.verCode = appUpgrateData.getVersion();
				} else {
					mUpgradeInfo = mUpgradeHelper.getUpgradeInfo();
				}
				// Offers the upgrade when one is needed. Otherwise it shows the up-to-date dialog,
				// but only from SetupActivity.
				if (mUpgradeInfo != null
						&& mUpgradeHelper.isNeedUpgrade(mUpgradeInfo)) {
					mUpdateHandler.sendMessage(mUpdateHandler
							.obtainMessage(WHAT_SHOW_UPDATE_INFO_DIALOG));
				} else if (mUpgradeInfo != null
						&& (mActivity instanceof SetupActivity)) {
					mUpdateHandler.sendMessage(mUpdateHandler
							.obtainMessage(WHAT_SHOW_UPDATE_INFO_NEWEST_DIALOG));
				} else {
					// Reached when no info was obtained, or when no upgrade is needed outside
					// SetupActivity. It only writes a log line.
					Log.e(TAG, "已经是最新版！");
				}
			};
		}.start();
	}
}
