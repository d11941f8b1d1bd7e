package talvifen.toyota.db.model.entity;

import android.content.ContentValues;

import talvifen.core.entity.been.MessageCenterListData;
import talvifen.core.entity.been.StartAppImgData;
import talvifen.toyota.db.model.CacheMode;
import talvifen.toyota.db.model.MessageCenterMode;
import talvifen.toyota.db.model.PushIdMode;
import talvifen.toyota.db.model.SetupMode;
import talvifen.toyota.db.model.StartAppUrlImgMode;
import talvifen.toyota.db.model.UserMode;

import org.litepal.crud.DataSupport;

import java.util.List;

/**
 * 服务器数据（Been/Data）与本地数据库模型（Mode）之间的转换。
 * The methods returning a model only build it; callers save it.
 */
public class Mode4Data {

	/** 新收到的消息为未读（"1"），打开后改为"2" */
	private static final String UNREAD = "1";

	/**
	 * 设置项（推送开关、非wifi下图片缓存开关），按终端保存，"1" 开 / "2" 关。
	 * op 1: 初始化，终端没有设置记录时以 push、cache 新建一条，已有记录不变；
	 * op 2: 读取推送开关；op 3: 读取缓存开关；
	 * op 4: 把推送开关设为 push；op 5: 把缓存开关设为 cache。
	 * Returns the stored value for op 2 and 3 (null when the terminal has no record); the other
	 * operations return null. Op 4 and 5 create the record, with the other switch on, when the
	 * terminal has none yet.
	 */
	public static String getSetupMode(String terminalId, String push, String cache, int op) {
		// Only the first matching record is read.
		List<SetupMode> list = DataSupport.where("terminalId = ?", terminalId).find(SetupMode.class);
		SetupMode mode = list.size() == 0 ? null : list.get(0);
		switch (op) {
		case 1:
			if (mode == null) {
				// Op 1 never overwrites existing switches, so initialising again keeps the user's
				// choice.
				new SetupMode(terminalId, push, cache).save();
			}
			return null;
		case 2:
			return mode == null ? null : mode.getPushState();
		case 3:
			return mode == null ? null : mode.getCacheState();
		case 4:
			if (mode == null) {
				// New record: push comes from the argument and the cache switch defaults to "1"
				// (on).
				new SetupMode(terminalId, push, "1").save();
			} else {
				ContentValues values = new ContentValues();
				values.put("pushState", push);
				// updateAll changes every record of the terminal, so duplicate records stay in
				// step.
				DataSupport.updateAll(SetupMode.class, values, "terminalId = ?", terminalId);
			}
			return null;
		case 5:
			if (mode == null) {
				// New record: cache comes from the argument and the push switch defaults to "1"
				// (on).
				new SetupMode(terminalId, "1", cache).save();
			} else {
				ContentValues values = new ContentValues();
				values.put("cacheState", cache);
				DataSupport.updateAll(SetupMode.class, values, "terminalId = ?", terminalId);
			}
			return null;
		// An unknown op does nothing and returns null, like ops 1, 4 and 5.
		default:
			return null;
		}
	}

	public static PushIdMode getPushId(String userId, String isLoginState) {
		return new PushIdMode(userId, isLoginState);
	}

	public static UserMode getUser(String name, String password) {
		return new UserMode(name, password);
	}

	public static CacheMode getCache(String key, String value) {
		return new CacheMode(key, value);
	}

	/**
	 * 闪屏广告图片，时间为秒
	 */
	public static StartAppUrlImgMode getStartAppUrlImg(StartAppImgData data) {
		// Efficient and expire times pass through unchanged, still in seconds.
		return new StartAppUrlImgMode(data.getID(), data.getURL(), data.getEfficientTime(), data.getExpireTime());
	}

	/**
	 * 消息中心列表的一条消息，保存在 terminalId 下，状态为未读
	 */
	public static MessageCenterMode getMessageCenter(MessageCenterListData data, String terminalId) {
		return new MessageCenterMode(data.getID(), data.getContent(), data.getCreateTime(), data.getKind(), UNREAD, terminalId);
	}
}
