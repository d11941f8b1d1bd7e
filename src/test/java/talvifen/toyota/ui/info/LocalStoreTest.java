/*
 * Checks, under Robolectric with CoreApplication as the application, what the app's local store
 * gives back after a series of writes. It covers pushed messages kept per terminal, saved logins,
 * and per-terminal settings read and written through Mode4Data.getSetupMode. Each test writes
 * through the static DAO methods and then asserts counts, order and field values. The expected
 * numbers therefore depend on the exact order of calls within that test.
 */
package talvifen.toyota.ui.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import talvifen.core.app.CoreApplication;
import talvifen.core.entity.been.MessageCenterListBeen;
import talvifen.core.entity.been.MessageCenterListData;
import talvifen.toyota.db.model.MessageCenterMode;
import talvifen.toyota.db.model.UserMode;
import talvifen.toyota.db.model.entity.Mode4Data;

/**
 * The app's local store (LitePal stand-in): pushed messages, saved logins and settings, as the
 * DAOs and Mode4Data keep them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CoreApplication.class)
public class LocalStoreTest {

	/** A pushed message as a reply gives it (Gson fills the fields). */
	private static MessageCenterListData message(String id, String kind, String createTime) {
		// Keys use the reply's field names so Gson fills MessageCenterListData. Content is derived
		// from the id, so "M5" gets "内容M5", which the newest-message check below expects.
		JsonObject data = new JsonObject();
		data.addProperty("ID", id);
		data.addProperty("Kind", kind);
		data.addProperty("CreateTime", createTime);
		data.addProperty("Content", "内容" + id);
		return new Gson().fromJson(data, MessageCenterListData.class);
	}

	@Test
	public void messagesAreStoredOnceAndSelectedByKindPageAndReadState() {
		List<MessageCenterListData> list = new ArrayList<>();
		// Six kinds, two for each of the three kind filters checked below. With create times
		// "14257782" + i + "0", M0 is the oldest (1425778200) and M5 the newest (1425778250).
		String[] kinds = { "0", "3", "6", "12", "20", "5" };
		for (int i = 0; i < kinds.length; i++) {
			list.add(message("M" + i, kinds[i], "14257782" + i + "0"));
		}
		MessageCenterListBeen been = new MessageCenterListBeen();
		been.setData(list, null);
		MessagePushDao.insertMessagePush(been, "T1");
		// The same list is inserted twice, yet six rows remain afterwards, so insertion is
		// expected to skip a message already stored for that terminal.
		MessagePushDao.insertMessagePush(been, "T1");

		assertEquals(6, MessagePushDao.selectMessagePush("T1", 0).size());
		assertEquals(2, MessagePushDao.selectMessagePush("T1", 1).size()); // 12-20
		assertEquals(2, MessagePushDao.selectMessagePush("T1", 2).size()); // 1-5
		assertEquals(2, MessagePushDao.selectMessagePush("T1", 3).size()); // 0, 6-11
		// Another terminal sees none of T1's messages.
		assertEquals(0, MessagePushDao.selectMessagePush("T2", 0).size());

		// Index 0 is expected to be M5, the largest create time, so this list comes newest first.
		MessageCenterMode newest = MessagePushDao.selectMessagePush("T1").get(0);
		assertEquals("M5", newest.getMessageID());
		assertEquals("5", newest.getKind());
		assertEquals("内容M5", newest.getContent());
		assertEquals("1425778250", newest.getCreateTime());

		// In newest-first order (M5 down to M0), this call is expected to give the last two, M1
		// then M0.
		List<MessageCenterMode> page2 = MessagePushDao.selectMessagePush("T1", 4, 2);
		assertEquals(2, page2.size());
		assertEquals("M1", page2.get(0).getMessageID());

		// All six start out counted under state "1". Marking M2 as "2" drops the count by one, and
		// marking all of them drops it to zero.
		assertEquals(6, MessagePushDao.unReadPushNo("1", "T1"));
		MessagePushDao.updateMessagePush("T1", "M2", "2");
		assertEquals(5, MessagePushDao.unReadPushNo("1", "T1"));
		MessagePushDao.updateAllMessagePush("T1", "2");
		assertEquals(0, MessagePushDao.unReadPushNo("1", "T1"));
		// Deleting by message id alone removes M0 whatever its read state, leaving five.
		MessagePushDao.deleteMessagePush("M0");
		assertEquals(5, MessagePushDao.selectMessagePush("T1", 0).size());
	}

	@Test
	public void aLoginIsStoredOncePerNameNewestFirst() {
		// The first number is saved twice with different passwords. The list should hold it once,
		// in first place, with the later password, ahead of the number saved in between.
		UserDao.insertUser("13800000001", "old123");
		UserDao.insertUser("13800000002", "pass22");
		UserDao.insertUser("13800000001", "new123");

		List<UserMode> users = UserDao.selectUserAll();
		assertEquals(2, users.size());
		assertEquals("13800000001", users.get(0).getName());
		assertEquals("new123", users.get(0).getPassword());
		assertEquals("13800000002", users.get(1).getName());
	}

	@Test
	public void settingsAreCreatedOnceThenSwitchedPerTerminal() {
		// T1 has no record yet, so the op-2 read gives null rather than a default.
		assertNull(Mode4Data.getSetupMode("T1", "1", null, 2));
		Mode4Data.getSetupMode("T1", "2", null, 4); // no record yet: created with cache on
		Mode4Data.getSetupMode("T1", "1", "1", 1); // a later login keeps the user's choice
		// After the op-1 call, op 2 still returns the "2" given when the record was created, and
		// op 3 returns "1".
		assertEquals("2", Mode4Data.getSetupMode("T1", "1", null, 2));
		assertEquals("1", Mode4Data.getSetupMode("T1", null, "1", 3));

		Mode4Data.getSetupMode("T2", null, "2", 5); // no record yet: created with push on
		// T2, created through op 5 with "2", reads "1" for op 2 and "2" for op 3. T1's op-3 value
		// stays as before, so records are kept apart per terminal.
		assertEquals("1", Mode4Data.getSetupMode("T2", "1", null, 2));
		assertEquals("2", Mode4Data.getSetupMode("T2", null, "1", 3));
		assertEquals("1", Mode4Data.getSetupMode("T1", null, "1", 3));
	}
}
