/*
 * LitePal model that caches a launch-page or advertisement image as an id, its url and a time
 * window given by efficientTime and expireTime. Persistence comes from DataSupport. Values are set
 * through the four-argument constructor or the setters.
 */
package talvifen.toyota.db.model;

import org.litepal.crud.DataSupport;

/**
 * 保存启动页和广告页缓存数据对象类
 */

public class StartAppUrlImgMode extends DataSupport {
    private String imgId;
    private String url;
    /**
     * Both times are plain longs. No unit or ordering between them is checked here, and nothing in
     * this class compares them with the current time.
     */
    private long efficientTime;
    private long expireTime;

    public String getImgId() {
        return imgId;
    }

    public StartAppUrlImgMode(String imgId, String url, long efficientTime  , long expireTime) {
        this.imgId = imgId;
        this.url = url;
        this.efficientTime=efficientTime;
        this.expireTime=expireTime;
    }

    public void setImgId(String imgId) {
        this.imgId = imgId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getEfficientTime() {
        return efficientTime;
    }

    public void setEfficientTime(long efficientTime) {
        this.efficientTime = efficientTime;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }
}
