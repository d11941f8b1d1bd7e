/*
 * LitePal model holding settings for a terminal: a terminal id plus push and cache states, both
 * kept as strings. Saving, querying and deleting come from DataSupport. Unlike the other models
 * here it declares only the three-argument constructor, so code creates instances through it and
 * then changes fields with the setters.
 */
package talvifen.toyota.db.model;

import org.litepal.crud.DataSupport;

/**
 * 设置项数据存储模型
 */

public class SetupMode extends DataSupport{
    private String terminalId;
    private String pushState;
    private String cacheState;

    public SetupMode(String terminalId, String pushState, String cacheState) {
        this.terminalId = terminalId;
        this.pushState = pushState;
        this.cacheState = cacheState;
    }
    public String getTerminalId() {
        return terminalId;
    }
    public void setTerminalId(String terminalId) {
        this.terminalId = terminalId;
    }
    public String getPushState() {
        return pushState;
    }
    public void setPushState(String pushState) {
        this.pushState = pushState;
    }

    public String getCacheState() {
        return cacheState;
    }
    public void setCacheState(String cacheState) {
        this.cacheState = cacheState;
    }
}
