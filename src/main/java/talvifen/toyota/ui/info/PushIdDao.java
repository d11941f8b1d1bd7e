/*
 * Keeps a push-id record, holding a user id and a login state, in the PushIdMode table through
 * LitePal, and reads take the first row found. insertPushId creates the row when the table is
 * empty and otherwise updates the existing one.
 */
package talvifen.toyota.ui.info;

import android.content.ContentValues;

import talvifen.toyota.db.model.PushIdMode;
import talvifen.toyota.db.model.entity.Mode4Data;

import org.litepal.crud.DataSupport;

/**
 * PushId业务处理
 */
public class PushIdDao {
	private static final String TAG = "PushIdDao";
	
	public PushIdDao() {

	}

	public static PushIdMode selectPushId() {
		return DataSupport.findFirst(PushIdMode.class);
	}

	/**
	 * Row 1 returns the user id and row 2 the login state; any other number, or an empty table,
	 * gives null.
	 */
	public static String selectPushId(int row) {
		PushIdMode pushIdMode = DataSupport.findFirst(PushIdMode.class);
		String rows = null;
		
		if (pushIdMode != null) {

			if (row == 1) {
				//userid
				rows =  pushIdMode.getUserId();
			}else if (row == 2) {
				//登录状态
				rows =  pushIdMode.getIsLoginState();
			}
			
		} 
		return rows;
	}

	public static void updatePushId(String userId, String isLoginState) {
		ContentValues values = new ContentValues();
		
		// Only one column is written per call: when both arguments are set, userId is written and
		// isLoginState is left unchanged.
		if (userId != null) {
			
			values.put("userId", userId);
			
		} else if (isLoginState != null) {
			
			values.put("isLoginState", isLoginState);
			
		}

		// With no condition given, updateAll changes every row in the table.
		DataSupport.updateAll(PushIdMode.class, values);
	}

	public static void insertPushId(String userId, String isLoginState) {
		PushIdMode mode = DataSupport.findFirst(PushIdMode.class);
		if (mode == null) {
			Mode4Data.getPushId(userId, isLoginState).save();
		} else {
			updatePushId(userId, isLoginState);
		}
	}
	
}
