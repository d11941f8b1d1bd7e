package talvifen.core.net.http.info;

import talvifen.core.entity.been.BestBeen;
import talvifen.core.entity.dao.Impl;

/**
 * Result handed to CallBackListener: cmd is the sub command, code the outcome ("success", the
 * reply's state or an error name), message the text to show, object the parsed reply and impl
 * the Impl constant that made the request (null for HttpImpl requests of known type).
 */
public class ResultInfo<T extends BestBeen> {
	/**
	 * cmd carries the sub command, so one listener can tell replies apart.
	 */
	public int cmd;
	public String code;
	public String message;
	public T object;
	public Impl impl;
}
