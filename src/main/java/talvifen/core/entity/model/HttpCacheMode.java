/*
 * LitePal-stored reply cache row whose fields become columns; createTime and expireTime are stored
 * but have no getters, so only queries on those columns can use them.
 */
package talvifen.core.entity.model;

import org.litepal.crud.DataSupport;

/**
 * 请求缓存：key 是请求的字节内容，value 是服务器返回的json，sub 是子命令号
 */
public class HttpCacheMode extends DataSupport {

	private int sub;
	private String key;
	private String value;
	private long createTime;
	private long expireTime;

	public HttpCacheMode(int sub, String key, String value, long createTime, long expireTime) {
		this.sub = sub;
		this.key = key;
		this.value = value;
		this.createTime = createTime;
		this.expireTime = expireTime;
	}

	public String getKey() {
		return key;
	}

	public String getValue() {
		return value;
	}
}
