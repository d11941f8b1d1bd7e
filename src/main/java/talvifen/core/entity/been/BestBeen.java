package talvifen.core.entity.been;

import java.io.Serializable;
import java.util.List;

/**
 * Common part of every reply: {"state":0,"message":"OK","data":[...]}. state 0 means success.
 * The list itself is declared by each subclass as its own private "data" field, so getData is
 * overridden there; here it returns null.
 */
public class BestBeen<T> implements Serializable {

	private int state;
	private String message;

	/**
	 * Subclasses override this with their own data list; the base has none, so it returns null.
	 */
	public List<T> getData() {
		return null;
	}

	/**
	 * Null data and an empty list both count as 0, so callers need no null check.
	 */
	public int getDataCount() {
		List<T> data = getData();
		return data == null ? 0 : data.size();
	}

	public int getState() {
		return state;
	}

	public String getMessage() {
		return message;
	}
}
