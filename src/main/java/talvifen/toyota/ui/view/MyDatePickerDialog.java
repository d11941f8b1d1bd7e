/*
 * Thin DatePickerDialog subclass that passes every argument through unchanged; monthOfYear is
 * zero-based, as in the platform dialog.
 */
package talvifen.toyota.ui.view;

import android.app.DatePickerDialog;
import android.content.Context;

/**
 * 选择生日的日期对话框
 */
public class MyDatePickerDialog extends DatePickerDialog {

	public MyDatePickerDialog(Context context, OnDateSetListener callBack, int year, int monthOfYear, int dayOfMonth) {
		super(context, callBack, year, monthOfYear, dayOfMonth);
	}
}
