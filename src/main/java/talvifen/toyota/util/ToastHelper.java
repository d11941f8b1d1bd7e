/*
 * Thin wrappers that show an Android toast from text or a string resource id; the boolean chooses
 * LENGTH_SHORT when true and LENGTH_LONG when false, and the show methods just fix that flag.
 */
package talvifen.toyota.util;

import android.content.Context;
import android.widget.Toast;

public class ToastHelper {

	public static void showShortToast(Context context, String text) {
		showToast(context, text, true);
	}

	public static void showShortToast(Context context, int textId) {
		showToast(context, textId, true);
	}

	public static void showLongToast(Context context, String text) {
		showToast(context, text, false);
	}

	public static void showLongToast(Context context, int textId) {
		showToast(context, textId, false);
	}

	public static void showToast(Context context, String text, boolean shortShow) {
		if(shortShow){
			Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
		}else{
			Toast.makeText(context, text, Toast.LENGTH_LONG).show();
		}
	}
	
	/**
	 * The int is resolved as a string resource, so an id that is not a resource throws
	 * Resources.NotFoundException.
	 */
	public static void showToast(Context context, int textId, boolean shortShow) {
		if(shortShow){
			Toast.makeText(context, textId, Toast.LENGTH_SHORT).show();
		}else{
			Toast.makeText(context, textId, Toast.LENGTH_LONG).show();
		}
	}

}
