package talvifen.toyota.db.model;

import org.litepal.crud.DataSupport;

/**
 * 消息中心推送消息对象模型
 */

public class MessageCenterMode extends DataSupport{

    /**
     * Holds the server's message ID, copied from MessageCenterListData.getID.
     */
    private String messageID; //消息ID
    private String content; //消息内容
    /**
     * Epoch seconds as decimal text; the list parses it with Long.parseLong.
     */
    private String createTime;
    /**
     * 消息类型 "0"-"20"（0、6-11 提醒，1-5 活动，12-20 消息）
     */
    private String kind;
    /**
     * "1" 未读，"2" 已读
     */
    private String isRead;
    /**
     * The terminal (or, before login, the application id) the message is stored under.
     */
    private String terminalId;

    public MessageCenterMode() {
    }

    /**
     * Argument order is messageID, content, createTime, kind, isRead, terminalId; Mode4Data passes
     * "1" for isRead.
     */
    public MessageCenterMode(String messageID, String Content, String CreateTime, String Kind, String isRead, String terminalId) {
        this.messageID = messageID;
        this.content = Content;
        this.createTime = CreateTime;
        this.kind = Kind;
        this.isRead = isRead;
        this.terminalId = terminalId;
    }

    public String getMessageID() {
        return messageID;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getKind() {
        return kind;
    }

    public String getIsRead() {
        return isRead;
    }

    public String getTerminalId() {
        return terminalId;
    }
}
