/*
 * Receives the outcome of a request as a ResultInfo of BestBeen, through onSuccess or onFailed.
 */
package talvifen.core.net.http;

import talvifen.core.entity.been.BestBeen;
import talvifen.core.net.http.info.ResultInfo;

public interface CallBackListener {
	public abstract void onSuccess(ResultInfo<BestBeen> result);

	public abstract void onFailed(ResultInfo<BestBeen> result);

}
