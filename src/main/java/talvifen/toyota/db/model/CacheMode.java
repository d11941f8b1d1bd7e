package talvifen.toyota.db.model;

import org.litepal.crud.DataSupport;

/**
 * 公用缓存对象模型（键值对）
 */

public class CacheMode extends DataSupport{

    private String key;
    private String value;

    /**
     * Needed by LitePal, which creates instances by reflection when loading rows.
     */
    public CacheMode() {
    }

    public CacheMode(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
