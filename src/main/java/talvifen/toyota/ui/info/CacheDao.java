/*
 * Stores string values by key in the CacheMode table through LitePal. insertCache acts as an
 * upsert: it writes a new row when the key is absent and otherwise goes through updateCache.
 */
package talvifen.toyota.ui.info;

import android.content.ContentValues;

import talvifen.toyota.db.model.CacheMode;
import talvifen.toyota.db.model.entity.Mode4Data;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 公用缓存业务处理
 */
public class CacheDao {
	private static final String TAG = "CacheDao";

	public CacheDao() {

	}

	/**
	 * Returns the value of the first row with this key, or null when no row has it.
	 */
	public static String selectCache(String key) {
		ArrayList<CacheMode> list = new ArrayList<>();
		String value = null;
		list.addAll(DataSupport.where("key = ?", key).find(CacheMode.class));
		if (list.size()!=0) {
			value = list.get(0).getValue();
		}
		return value;
	}

	public static void insertCache(String key, String value) {

		List<CacheMode> list = DataSupport.where("key = ?", key).find(CacheMode.class);
		if (list == null || list.size() == 0) {
			Mode4Data.getCache(key, value).save();
		} else {
			updateCache(key, value);
		}
	}
	
	public static void updateCache(String key, String value) {
		ContentValues values = new ContentValues();
		values.put("value", value);
		// Changes every row with this key, so duplicate keys all get the new value.
		DataSupport.updateAll(CacheMode.class, values, "key = ?", key);
	}

}
