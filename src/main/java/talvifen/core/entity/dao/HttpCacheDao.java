/*
 * Keeps JSON replies in a LitePal table of HttpCacheMode rows, each holding a request key, its
 * reply value and the sub-function number that produced it. Rows are looked up by key and deleted
 * by key prefix or by sub-function number.
 */
package talvifen.core.entity.dao;

import android.content.ContentValues;

import talvifen.core.entity.model.HttpCacheMode;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 请求缓存
 */
public class HttpCacheDao {
	private static final String TAG = "HttpCacheDao";

	public static String selectCache(String key) {
		List<HttpCacheMode> models = new ArrayList<HttpCacheMode>();
		models.addAll(DataSupport.where("key = ?", key).find(HttpCacheMode.class));
		// Only the first matching row is read; an absent key gives null.
		return models.size() == 0 ? null : models.get(0).getValue();
	}

	public static void insertCache(int subNumber, String key, String value) {
		List<HttpCacheMode> models = DataSupport.where("key = ?", key).find(HttpCacheMode.class);
		if (models == null || models.size() == 0) {
			// New rows store the sub-function number and zero for both long fields. An existing
			// key has only its value replaced, and its sub number stays as first saved.
			HttpCacheMode model = new HttpCacheMode(subNumber, key, value, 0L, 0L);
			model.save();
		} else {
			updateCache(key, value);
		}
	}

	private static void updateCache(String key, String value) {
		ContentValues values = new ContentValues();
		values.put("value", value);
		DataSupport.updateAll(HttpCacheMode.class, values, "key = ?", key);
	}

	public static int deleteByKeyStart(String keyStart) {
		int num = 0;
		List<HttpCacheMode> cacheModes = DataSupport.findAll(HttpCacheMode.class);
		// All rows are loaded and filtered in memory. The count rises once per matching row
		// loaded, even when an earlier delete of the same key already removed it.
		for (HttpCacheMode hcm : cacheModes) {
			if (hcm.getKey().startsWith(keyStart)) {
				DataSupport.deleteAll(HttpCacheMode.class, "key = ?", hcm.getKey());
				num++;
			}
		}
		return num;
	}

	public static int deleteBySub(int subFunctionNumber) {
		int number = 0;
		try {
			// Returns the number of rows deleted, or 0 if the delete throws.
			number = DataSupport.deleteAll(HttpCacheMode.class, "sub = ?", Integer.toString(subFunctionNumber));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return number;
	}
}
