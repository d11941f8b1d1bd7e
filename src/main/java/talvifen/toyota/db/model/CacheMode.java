/*
 * LitePal-stored key/value pair whose two fields become table columns; it has no setters, so
 * changing a value needs a new row or an update query.
 */
package talvifen.toyota.db.model;

import org.litepal.crud.DataSupport;

/**
 * 公用缓存对象模型（键值对）
 */

public class CacheMode extends DataSupport{

    private String key;
    private String value;

    public CacheMode(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
