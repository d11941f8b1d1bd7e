/*
 * Starts a BaseActivity subclass with one or two BestBeen objects put in the Intent under the keys
 * "BestBeen" and "BestBeen2". The started activity reads them back through getBestBeen and
 * getBestBeenTwoBeen. Those getters use getSerializableExtra and cast the result, returning null
 * when the key is absent.
 */
package talvifen.toyota.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import talvifen.core.entity.been.BestBeen;
import talvifen.toyota.ui.activity.base.BaseActivity;

/**
 * 跳转方法复用及传值的帮助类
 */
public class StartActivityHelper {

	/**
	 * activity跳转的方法
	 * @param context
	 * @param target
	 * @param bestBeenObj
	 */
	public static void actionStart(Context context, Class<? extends BaseActivity> target,  Object bestBeenObj) {
		// The argument is cast before use, so a non-BestBeen object throws ClassCastException
		// here; null passes through and reads back as null.
		BestBeen bestBeen=(BestBeen) bestBeenObj;
		Intent intent = new Intent(context, target);
		intent.putExtra("BestBeen", bestBeen);
		context.startActivity(intent);
	}

	/**
	 * activity跳转的方法
	 * @param context
	 * @param target
	 * @param bestBeenObj1
	 * @param bestBeenObj2
	 */
	public static void actionStart(Context context, Class<? extends BaseActivity> target,  Object bestBeenObj1, Object bestBeenObj2) {
		BestBeen bestBeen=(BestBeen) bestBeenObj1;
		BestBeen bestBeen2=(BestBeen) bestBeenObj2;
		Intent intent = new Intent(context, target);
		intent.putExtra("BestBeen", bestBeen);
		intent.putExtra("BestBeen2", bestBeen2);
		context.startActivity(intent);
	}
	/**
	 * 获取传入的第一个BestBeen
	 * @param context
	 * @return
	 */
	public static BestBeen getBestBeen(Activity context){
		return (BestBeen) context.getIntent().getSerializableExtra("BestBeen");
	}

	/**
	 * 获取传入的第二个BestBeen
	 * @param context
	 * @return
	 */
	public static BestBeen getBestBeenTwoBeen(Activity context){
		return (BestBeen) context.getIntent().getSerializableExtra("BestBeen2");
	}

}
