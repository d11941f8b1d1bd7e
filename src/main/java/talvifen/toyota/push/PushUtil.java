package talvifen.toyota.push;

import android.app.Activity;

import talvifen.core.entity.been.BestBeen;
import talvifen.core.entity.been.MessageCenterListBeen;
import talvifen.core.net.http.CallBackListener;
import talvifen.core.net.http.impl.HttpImpl;
import talvifen.core.net.http.info.ResultInfo;
import talvifen.toyota.ui.info.MessagePushDao;
import talvifen.toyota.ui.info.PushIdDao;
import talvifen.toyota.util.Installation;

/**
 * 推送：绑定推送id，拉取消息中心列表保存到本地
 */
public class PushUtil {

	/**
	 * 绑定推送。The push id is this install's id; it is kept as row 1 of PushIdDao, which login
	 * sends as pushId. An id already bound is kept.
	 */
	public static void initWithApiKey(Activity activity) {
		if (PushIdDao.selectPushId(1) == null) {
			PushIdDao.insertPushId(Installation.getImei(activity), null);
		}
	}

	/**
	 * 获取终端的消息列表（命令38），保存到本地消息表；已保存的消息不重复插入。
	 * The reply arrives on the main thread; failures leave the stored messages as they are.
	 */
	public static void getPushImpl(final String terminalId) {
		HttpImpl.getMessageCenterLists(new CallBackListener() {

			@Override
			public void onSuccess(ResultInfo<BestBeen> result) {
				MessagePushDao.insertMessagePush((MessageCenterListBeen) result.object, terminalId);
			}

			@Override
			public void onFailed(ResultInfo<BestBeen> result) {
			}
		}, terminalId, "0");
	}
}
