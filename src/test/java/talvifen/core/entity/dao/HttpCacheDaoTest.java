package talvifen.core.entity.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import talvifen.core.app.CoreApplication;
import talvifen.core.entity.model.HttpCacheMode;
import talvifen.core.net.config.HttpConfigure;
import talvifen.core.net.http.common.ProtocolHTTP;
import talvifen.core.util.ByteCodeUtil;

import org.litepal.crud.DataSupport;

/**
 * Replies are cached in SQLite (through the LitePal stand-in) under the request frame as key.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CoreApplication.class)
public class HttpCacheDaoTest {

	private static String frameKey(int sub, String field) {
		byte[] head = ProtocolHTTP.sendHeartPackage(HttpConfigure.getHttpCmd(17), HttpConfigure.getHttpCmd(sub));
		byte[] data = ByteCodeUtil.byteMerger(head, ByteCodeUtil.hexStr2Bytes_(ByteCodeUtil.str2HexStr(field + "\0")));
		return new String(ProtocolHTTP.setBodyLen(data.length - head.length, data));
	}

	@Test
	public void storesReplacesFindsAndDeletesReplies() {
		String key25 = frameKey(25, "T1");
		String key30 = frameKey(30, "T1");
		assertNull(HttpCacheDao.selectCache(key25));

		HttpCacheDao.insertCache(25, key25, "{\"state\":0,\"data\":[1]}");
		HttpCacheDao.insertCache(30, key30, "{\"state\":0,\"data\":[2]}");
		HttpCacheDao.insertCache(25, key25, "{\"state\":0,\"data\":[3]}");

		assertEquals("{\"state\":0,\"data\":[3]}", HttpCacheDao.selectCache(key25));
		assertEquals("{\"state\":0,\"data\":[2]}", HttpCacheDao.selectCache(key30));
		assertEquals(2, DataSupport.findAll(HttpCacheMode.class).size());

		assertEquals(1, HttpCacheDao.deleteBySub(25));
		assertNull(HttpCacheDao.selectCache(key25));
		assertEquals("{\"state\":0,\"data\":[2]}", HttpCacheDao.selectCache(key30));

		// Only the rows whose key starts with the given frame header go.
		HttpCacheDao.insertCache(25, key25, "{\"state\":0,\"data\":[1]}");
		assertEquals(1, HttpCacheDao.deleteByKeyStart(key25.substring(0, key25.length() - 3)));
		assertNull(HttpCacheDao.selectCache(key25));
		assertEquals("{\"state\":0,\"data\":[2]}", HttpCacheDao.selectCache(key30));
	}
}
