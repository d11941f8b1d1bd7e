/*
 * Shows one non-cancelable dialog holding a caller-supplied view and keeps it in a static field,
 * so dismiss can close it from anywhere. Only the most recent dialog is held; a second call
 * replaces the reference.
 */
package talvifen.toyota.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;

/**
 * 屏蔽物理返回按键对话框
 */
public class AlertDialogHelper {

	private static AlertDialog mAlertDialog;

	public static void progressDialog(Context context, View view) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		// 当点back键的时候请求不会被中断
		DialogInterface.OnKeyListener keylistener = new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {
				return keyCode == KeyEvent.KEYCODE_BACK
						&& event.getRepeatCount() == 0;
			}
		};
		builder.setCancelable(false);
		builder.setView(view);
		builder.setOnKeyListener(keylistener);
		mAlertDialog = builder.create();
		// This listener consumes every key event, back included, so while shown the dialog ignores
		// keys and closes only through dismiss.
		mAlertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

			@Override
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {
				return true;
			}
		});
		mAlertDialog.show();
	}

	public static void dismiss() {
		if (mAlertDialog != null) {
			mAlertDialog.dismiss();
		}
	}
}
