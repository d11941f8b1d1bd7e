/*
 * Stand-in for Baidu's navigation SDK (not served by Maven Central): the navigation map view, a
 * plain View; nothing is rendered.
 */
package com.baidu.nplatform.comapi.map;

import android.content.Context;
import android.view.View;

public class MapGLSurfaceView extends View {

	public MapGLSurfaceView(Context context) {
		super(context);
	}
}
