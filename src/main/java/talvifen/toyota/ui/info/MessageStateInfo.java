/*
 * Holds message-center constants: the kind ids "0" to "20", the four category labels and a text
 * label for each kind. getInstance hands out one shared instance, created on the first call while
 * the lock on SYNC is held, so two threads cannot each create one. The nested constant classes are
 * static and need no instance.
 */
package talvifen.toyota.ui.info;

public final  class MessageStateInfo {
	//消息中心
	private static MessageStateInfo mMessageCenter;
	/**
	 * A zero-length array used only as the lock object for getInstance.
	 */
	private static byte[] SYNC = new byte[0];
	
	public MessageStateInfo() {
		
	}
	
	/**
	 * Every call takes the lock, so the null check and the assignment happen as one step.
	 */
	public static MessageStateInfo getInstance() {
		synchronized (SYNC) {
			if (null == mMessageCenter) {
				mMessageCenter = new MessageStateInfo();
			}
			return mMessageCenter;
		}

	}
	
	
	/**
	 * These are the same strings that MessagePushDao.selectMessagePush passes as Kind values, from
	 * "0" to "20".
	 */
	public static final class MessageStateTableID {
		//消息中心：	
		
		public final static String state0 = "0";
		public final static String state1 = "1";
		public final static String state2 = "2";
		public final static String state3 = "3";
		public final static String state4 = "4";
		public final static String state5 = "5";
		public final static String state6 = "6";
		public final static String state7 = "7";
		public final static String state8 = "8";
		public final static String state9 = "9";
		public final static String state10 = "10";
		public final static String state11 = "11";
		public final static String state12 = "12";
		public final static String state13 = "13";
		public final static String state14 = "14";
		public final static String state15 = "15";
		public final static String state16 = "16";
		public final static String state17 = "17";
		public final static String state18 = "18";
		public final static String state19 = "19";
		public final static String state20 = "20";
	}
	
	/**
	 * The four labels match the comments on the state 0 to 3 branches of
	 * MessagePushDao.selectMessagePush: all, messages, activities and reminders.
	 */
	public static final class MessageStateTableInfo {
		//消息中心表字符信息
		public final static String ALL = "全部";
		public final static String MESSAGE = "消息";
		public final static String ACTION = "活动";
		public final static String REMIND = "提醒";
	}
	
	/**
	 * Each txtN shares its number with stateN in MessageStateTableID.
	 */
	public static final class MessageStateTableTxtInfo {
		//消息类型文字
		
		public final static String txt0 = "消息发布";
		public final static String txt1 = "线上活动发布";
		public final static String txt2 = "线上活动中奖通知";
		public final static String txt3 = "奖品兑换通知";
		public final static String txt4 = "市场活动发布";
		public final static String txt5 = "市场活动报名确认";
		public final static String txt6 = "养修预约确认";
		public final static String txt7 = "养修预约取消";
		public final static String txt8 = "养修预约完成";
		public final static String txt9 = "置换新车预约确认";
		public final static String txt10 = "置换新车预约取消";
		public final static String txt11 = "新车发布";
		public final static String txt12 = "保养到期";
		public final static String txt13 = "保险到期";
		public final static String txt14 = "驾照到期";
		public final static String txt15 = "年审到期";
		public final static String txt16 = "违章提醒";
		public final static String txt17 = "故障报警";
		public final static String txt18 = "异常启动报警";
		public final static String txt19 = "兑换码到期提醒";
		public final static String txt20 = "电子围栏报警";
	}
	
}
