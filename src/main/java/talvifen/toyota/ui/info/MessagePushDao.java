/*
 * Reads and writes push messages in the MessageCenterMode table through LitePal, keyed by terminal
 * and by message id. Lists come back newest first by ordering on id descending. The
 * selectMessagePush overloads return all messages, one category, or one page. Single and batch
 * inserts add rows, the update methods set the read flag, and deletion removes rows by message id.
 */
package talvifen.toyota.ui.info;

import android.content.ContentValues;

import talvifen.core.entity.been.MessageCenterListBeen;
import talvifen.toyota.db.model.MessageCenterMode;
import talvifen.toyota.db.model.entity.Mode4Data;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 消息推送业务处理
 */
public class MessagePushDao {
	private static final String TAG = "MessagePushDao";
	
	public final static String isRead = "1";
	
	public MessagePushDao() {

	}

	/**
	 * Returns every message for the terminal, newest first.
	 */
	public static ArrayList<MessageCenterMode> selectMessagePush(String terminalId) {
		ArrayList<MessageCenterMode> pushList = new ArrayList<>();
		pushList.addAll(DataSupport.where("terminalId = ?", terminalId).order("id desc").find(MessageCenterMode.class));
		return pushList;
	}
	
	public static ArrayList<MessageCenterMode> selectMessagePush(String terminalId, int state) {
		
		// 消息类型 0-20，kands[0] 保持为 0
		long[] kands = new long[21];
		kands[1]=1;
		kands[2]=2;
		kands[3]=3;
		kands[4]=4;
		kands[5]=5;
		kands[6]=6;
		kands[7]=7;
		kands[8]=8;
		kands[9]=9;
		kands[10]=10;
		kands[11]=11;
		kands[12]=12;
		kands[13]=13;
		kands[14]=14;
		kands[15]=15;
		kands[16]=16;
		kands[17]=17;
		kands[18]=18;
		kands[19]=19;
		kands[20]=20;
		
		ArrayList<MessageCenterMode> pushList = new ArrayList<>();
		// State 0 takes every kind, 1 takes kinds 12 to 20, 2 takes kinds 1 to 5, and 3 takes
		// kinds 0 and 6 to 11; any other state returns an empty list.
		if (state == 0) {
			//全部
			pushList.addAll(DataSupport.where("terminalId = ?", terminalId).order("id desc").find(MessageCenterMode.class));
		} else if (state == 1) {
			//消息
			pushList.addAll(DataSupport.where("terminalId = ? and (Kind = ? or Kind = ? or Kind = ? or Kind = ? or Kind = ? or Kind = ? or Kind = ? or Kind = ? or Kind = ? )", terminalId,kands[12]+"",kands[13]+"",kands[14]+"",kands[15]+"",kands[16]+"",kands[17]+"",kands[18]+"",kands[19]+"",kands[20]+"").order("id desc").find(MessageCenterMode.class));
		} else if (state == 2) {
			//活动
			pushList.addAll(DataSupport.where("terminalId = ? and (Kind = ? or Kind = ? or Kind = ? or Kind = ? or Kind = ? )", terminalId,kands[1]+"",kands[2]+"",kands[3]+"",kands[4]+"",kands[5]+"").order("id desc").find(MessageCenterMode.class));
		}else if (state == 3) {
			//提醒
			pushList.addAll(DataSupport.where("terminalId = ? and (Kind = ? or Kind = ? or Kind = ? or Kind = ? or Kind = ? or Kind = ? or Kind = ? )", terminalId,kands[0]+"",kands[6]+"",kands[7]+"",kands[8]+"",kands[9]+"",kands[10]+"",kands[11]+"").order("id desc").find(MessageCenterMode.class));
		}
		return pushList;
	}

	/**
	 * 插入（MessageCenterMode对象）
	 */
	public static boolean insertMessagePush(String messageID, String Content, String CreateTime, String Kind, String isRead, String terminalId) {
		MessageCenterMode mode = new MessageCenterMode(messageID, Content, CreateTime, Kind, isRead, terminalId);
		mode.save();
		return mode.isSaved();
	}
	
	/**
	 * 查询未读消息个数
	 */
	public static int unReadPushNo(String isRead, String terminalId) {
		ArrayList<MessageCenterMode> pushList = new ArrayList<>();
		pushList.addAll(DataSupport.where("terminalId = ? and isRead = ?", terminalId, isRead).order("id desc").find(MessageCenterMode.class));
		return pushList.size();
	}
	
	/**
	 * 分页查询
	 * @param terminalId
	 * @param pageSize 每页行数
	 * @param page 当前页，从1开始
	 * @return
	 */
	
	public static ArrayList<MessageCenterMode> selectMessagePush(String terminalId, int pageSize, int page) {
		ArrayList<MessageCenterMode> pushList = new ArrayList<>();
		// Pages start at 1: with pageSize 10, page 1 reads rows 0 to 9, and page 3 skips 20 rows
		// to read rows 20 to 29, all newest first.
		pushList.addAll(DataSupport.where("terminalId = ?", terminalId).order("id desc").limit(pageSize).offset((page-1)*pageSize).find(MessageCenterMode.class));
		return pushList;
	}
	
	
	/**
	 * 修改是否已读(MessageCenterMode对象)
	 * @param terminalId
	 * @param messageID
	 * @param isRead
	 */
	
	public static void updateMessagePush(String terminalId, String messageID, String isRead) {
		ContentValues values = new ContentValues();
		values.put("isRead", isRead);
		DataSupport.updateAll(MessageCenterMode.class, values, "messageID = ?", messageID);
	}
	
	/**
	 * 全部修改为已读(MessageCenterMode对象)
	 */
	public static void updateAllMessagePush(String terminalId,  String isRead) {
		ContentValues values = new ContentValues();
		values.put("isRead", isRead);
		// Sets the flag on every message of the terminal, whatever its current value.
		DataSupport.updateAll(MessageCenterMode.class, values, "terminalId = ?", terminalId);
	}
	
	/**
	 * 删除消息
	 */
	
	public static void deleteMessagePush(String messageID) {
		// Removes every row with this message id.
		DataSupport.deleteAll(MessageCenterMode.class, "messageID = ?", messageID);
	}

	/**
	 * 批量插入 
	 */
	public static boolean insertMessagePush(MessageCenterListBeen messageCenterList, String terminalId) {
		MessageCenterMode mode = new MessageCenterMode();
		boolean saved = false;
		//转成Mode4Data的格式，已存在的消息不重复插入；有新消息存入时返回true
		for (int i = 0; i < messageCenterList.getData().size(); i++) {
			List<MessageCenterMode> list = DataSupport.where("messageID = ?",
					messageCenterList.getData().get(i).getID()).find(MessageCenterMode.class);
			mode = Mode4Data.getMessageCenter(messageCenterList.getData().get(i),terminalId);
			if (list.size() == 0) {
				// save() is evaluated before the ||, so short-circuiting never skips a save, and
				// saved stays true once any new row has been stored.
				saved = mode.save() || saved;
			}
		}
		return saved;
	}
	

}
