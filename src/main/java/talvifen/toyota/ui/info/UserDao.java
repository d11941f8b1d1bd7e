/*
 * Static helpers over LitePal-stored UserMode rows looked up by the name column: list all rows,
 * set a password, delete, and insert-or-replace.
 */
package talvifen.toyota.ui.info;

import android.content.ContentValues;

import talvifen.toyota.db.model.UserMode;
import talvifen.toyota.db.model.entity.Mode4Data;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class UserDao {

	
	
	private static final String TAG = "UserDao";

	public static ArrayList<UserMode> selectUserAll() {
		ArrayList<UserMode> mInfomation = new ArrayList<UserMode>();
		// Ordering by "id desc" puts the most recently saved rows first.
		mInfomation.addAll(DataSupport.order("id desc").find(UserMode.class));
		return mInfomation;
	}
	
	public static void updateUser(String name, String password){
		ContentValues values=new ContentValues();
		values.put("password", password);
		// Updates every row with this name; if no row matches, nothing changes.
		DataSupport.updateAll(UserMode.class,values, "name = ?", name);
	}
	
	public static void deleteUser(String name){
		DataSupport.deleteAll(UserMode.class,"name = ?", name);
	}
	
	/**
	 * An existing name is deleted and then saved again, so the row gets a new id. The result is
	 * false only when save did not store the new row.
	 */
	public static boolean insertUser(String name, String password){
		boolean flag = true;
		List<UserMode> list = DataSupport.where("name = ?", name).find(UserMode.class);
		UserMode user = null;
		if(list ==null || list.size()==0){
			user = Mode4Data.getUser(name, password);
			user.save();
		}else{
			deleteUser(name);
			user = Mode4Data.getUser(name, password);
			user.save();
		}
		if(!user.isSaved()){
			flag = false;
		}
		return flag;
	}
	
}
