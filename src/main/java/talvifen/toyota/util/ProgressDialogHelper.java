/*
 * Shows a cancelable spinner dialog and keeps it in one static field, so dismiss can close it
 * later. The int overload resolves a string resource first, and the three-argument overload
 * attaches an OnDismissListener after showing. Each show replaces the field, so a dialog still
 * open from an earlier call can no longer be closed through this class.
 */
package talvifen.toyota.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * progressDialog 工具类
 * 
 */
public class ProgressDialogHelper {

	private static ProgressDialog progressDialog;

	/**
	 * 加载ProgressDialog
	 * 
	 * @param context
	 * @param message
	 */
	public static void ProgressDialog(Context context, String message) {
		progressDialog = new ProgressDialog(context);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage(message);
		progressDialog.setIndeterminate(false);
		progressDialog.setCancelable(true);
		progressDialog.show();
	}

	/**
	 * 加载ProgressDialog
	 * 
	 * @param context
	 * @param strId
	 */
	public static void ProgressDialog(Context context, int strId) {
		String message = context.getResources().getString(strId);
		ProgressDialog(context, message);
	};

	/**
	 * 加载ProgressDialog
	 * 
	 * @param message
	 * @param OnDismissListener
	 * @param context
	 */
	public static void ProgressDialog(Context context, String message,
			DialogInterface.OnDismissListener OnDismissListener) {
		ProgressDialog(context, message);
		// Set after show(), yet it still fires on any later dismissal, including when the user
		// cancels with back.
		progressDialog.setOnDismissListener(OnDismissListener);
	}

	/**
	 * 取消加载ProgressDialog
	 */
	public static void dismiss() {
		try {
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
