/*
 * Declares a static request method whose body performs no action.
 */
package talvifen.core.entity.dao;

import talvifen.core.net.http.CallBackListener;

public class ImplHttp {
	public static void getHomeImg(CallBackListener callBackListener, String terminalId) {
	}
}
