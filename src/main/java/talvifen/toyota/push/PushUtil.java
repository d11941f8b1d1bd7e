package talvifen.toyota.push;

import android.app.Activity;

import talvifen.core.entity.been.BestBeen;
import talvifen.core.entity.been.MessageCenterListBeen;
import talvifen.core.entity.been.MessageCenterListData;
import talvifen.core.net.http.CallBackListener;
import talvifen.core.net.http.impl.HttpImpl;
import talvifen.core.net.http.info.ResultInfo;
import talvifen.toyota.ui.activity.MainActivity;
import talvifen.toyota.ui.info.CacheDao;
import talvifen.toyota.ui.info.MessagePushDao;
import talvifen.toyota.ui.info.PushIdDao;
import talvifen.toyota.util.Installation;

/**
 * 推送：绑定推送id，拉取消息中心列表保存到本地
 */
public class PushUtil {

	/** CacheDao 的键（后接终端id）：上次取到的最新消息时间 */
	private static final String SELECT_TIME = "messageSelectTime";

	/**
	 * 绑定推送。The push id is this install's id; it is kept as row 1 of PushIdDao, which login
	 * sends as pushId. An id already bound is kept.
	 */
	public static void initWithApiKey(Activity activity) {
		// Only row 1 is checked, so the install id is written once and kept on later calls.
		if (PushIdDao.selectPushId(1) == null) {
			PushIdDao.insertPushId(Installation.getImei(activity), null);
		}
	}

	/**
	 * 获取终端的消息列表（命令38），保存到本地消息表；已保存的消息不重复插入。
	 * selectTime 为上次取到的最新消息时间（秒，按终端存于 CacheDao），只取其后的新消息，所以用户删掉的消息不会再取回。
	 * The reply arrives on the main thread and updates the home tab's unread count; failures leave
	 * the stored messages as they are.
	 */
	public static void getPushImpl(final String terminalId) {
		// Keyed per terminal, so each terminal resumes from its own last time; with no entry the
		// request sends "0" and gets every message.
		String selectTime = CacheDao.selectCache(SELECT_TIME + terminalId);
		HttpImpl.getMessageCenterLists(new CallBackListener() {

			@Override
			public void onSuccess(ResultInfo<BestBeen> result) {
				MessageCenterListBeen messages = (MessageCenterListBeen) result.object;
				// Messages are saved before the time advances, so the stored time never runs ahead
				// of what is saved.
				MessagePushDao.insertMessagePush(messages, terminalId);
				// Starts at -1, so an empty list leaves the stored time alone; times 100 and 250
				// store "250".
				long newest = -1;
				for (MessageCenterListData data : messages.getData()) {
					// createTime must be a decimal number, or NumberFormatException is thrown
					// inside this callback.
					newest = Math.max(newest, Long.parseLong(data.getCreateTime()));
				}
				if (newest >= 0) {
					CacheDao.insertCache(SELECT_TIME + terminalId, newest + "");
				}
				// 首页未读消息数
				MainActivity.updateNo();
			}

			@Override
			public void onFailed(ResultInfo<BestBeen> result) {
			}
		}, terminalId, selectTime == null ? "0" : selectTime);
	}
}
