/*
 * Stand-in for LitePal's LitePalApplication (the LitePal library is not served by Maven Central):
 * an Application that keeps its context for the stand-in ORM in org.litepal.crud.
 */
package org.litepal;

import android.app.Application;
import android.content.Context;

public class LitePalApplication extends Application {

	private static Context sContext;

	public void onCreate() {
		super.onCreate();
		sContext = getApplicationContext();
	}

	/**
	 * The context whose databases folder holds the LitePal database; null before onCreate.
	 */
	public static Context getContext() {
		return sContext;
	}
}
