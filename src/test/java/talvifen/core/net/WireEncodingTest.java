/*
 * Checks the byte-level helpers that the request frames are built from, with fixed inputs and
 * expected outputs. ByteCodeUtil turns text into hex and back, turns numbers into little-endian
 * bytes and joins arrays. ProtocolHTTP puts a head in front of a body and writes the body's length
 * into that head. HttpConfigure wraps field values in HttpInfo and command numbers in bytes. Gson
 * parses reply envelopes into the been classes. The tests share no state and may run in any order.
 */
package talvifen.core.net;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.google.gson.Gson;

import talvifen.core.entity.been.AboutUsBeen;
import talvifen.core.entity.been.AboutUsData;
import talvifen.core.entity.been.NullDataBeen;
import talvifen.core.net.config.HttpConfigure;
import talvifen.core.net.http.common.ProtocolHTTP;
import talvifen.core.net.http.info.HttpInfo;
import talvifen.core.util.ByteCodeUtil;
import talvifen.core.util.MD5Util;

/**
 * The rules the backend protocol rests on: hex/byte conversions, the little-endian frame header,
 * MD5 text, the field encodings of HttpConfigure and the reply envelope.
 */
public class WireEncodingTest {

	@Test
	public void hexConversionsRoundTrip() {
		assertEquals("5431", ByteCodeUtil.str2HexStr("T1"));
		// The trailing NUL and the Chinese characters check that str2HexStr encodes the text as
		// UTF-8, so the round trip gives the same bytes as getBytes(UTF_8).
		String text = "粤B7G804\0";
		assertArrayEquals(text.getBytes(java.nio.charset.StandardCharsets.UTF_8),
				ByteCodeUtil.hexStr2Bytes_(ByteCodeUtil.str2HexStr(text)));
		assertArrayEquals(new byte[] { (byte) 0xab, 0x01 }, ByteCodeUtil.hexStr2Bytes_("aB01"));
		// Only the first 2 bytes are converted, in lower case: 0x41 and 0x0a give "410a", and 0x7f
		// is left out.
		assertEquals("410a", ByteCodeUtil.bytesToHexString(new byte[] { 0x41, 0x0a, 0x7f }, 2));
		assertArrayEquals(new byte[] { 1, 2, 3 }, ByteCodeUtil.byteMerger(new byte[] { 1 }, new byte[] { 2, 3 }));
		assertTrue(ByteCodeUtil.getVerifyCodes(6).matches("[0-9]{6}"));
	}

	@Test
	public void numbersAreLittleEndian() {
		// MAGIC_NO comes out as D5 F8 00 00, so intToBytes writes four bytes, low byte first;
		// intToBytes_ writes only two.
		assertArrayEquals(new byte[] { (byte) 0xD5, (byte) 0xF8, 0, 0 }, ByteCodeUtil.intToBytes(ProtocolHTTP.MAGIC_NO));
		assertArrayEquals(new byte[] { 0x34, 0x12 }, ByteCodeUtil.intToBytes_(0x1234));
		assertArrayEquals(new byte[] { 8, 7, 6, 5, 4, 3, 2, 1 }, ByteCodeUtil.longToBytes(0x0102030405060708L));
	}

	/** Built the way HttpRequestDao.doPostNow builds it: sub 25 with the single field "T1". */
	@Test
	public void requestFrameMatchesProtocol() {
		byte[] head = ProtocolHTTP.sendHeartPackage(HttpConfigure.getHttpCmd(17), HttpConfigure.getHttpCmd(25));
		byte[] body = ByteCodeUtil.hexStr2Bytes_(ByteCodeUtil.str2HexStr("T1" + "\0"));
		byte[] data = ByteCodeUtil.byteMerger(head, body);
		// The body here is "T1" plus NUL, 3 bytes, and setBodyLen writes that into the head as 03
		// 00 00 00. Commands 17 and 25 appear as 11 00 and 19 00.
		data = ProtocolHTTP.setBodyLen(data.length - head.length, data);
		assertEquals("D5 F8 01 10 01 00 03 00 00 00 CC CC CC CC 11 00 19 00 54 31 00", ByteCodeUtil.byte2HexStr(data));
	}

	@Test
	public void md5IsLowerCaseHex() {
		assertEquals("e10adc3949ba59abbe56e057f20f883e", MD5Util.getMD5("123456".getBytes()));
		assertEquals("d41d8cd98f00b204e9800998ecf8427e", MD5Util.getMD5(new byte[0]));
	}

	@Test
	public void fieldEncodings() {
		HttpInfo plain = HttpConfigure.getHttpInfo("abc");
		assertEquals("abc", plain.contnet);
		assertFalse(plain.Encript);

		HttpInfo md5 = HttpConfigure.getHttpInfo("pw", true);
		assertEquals("pw", md5.contnet);
		assertTrue(md5.Encript);

		// Here the content is the hex of the UTF-8 bytes: 粤 takes three bytes and B is 42. Encript
		// stays false unless the third argument is true.
		HttpInfo hex = HttpConfigure.getHttpInfoASCII("粤B", true);
		assertEquals("e7b2a442", hex.contnet);
		assertFalse(hex.Encript);

		HttpInfo both = HttpConfigure.getHttpInfoASCII("A", true, true);
		assertEquals("41", both.contnet);
		assertTrue(both.Encript);

		// getHttpCmd(int) keeps only the low byte, so 0x151 gives 0x51; getHttpCmd(byte[]) reads
		// the byte as signed, so 0x80 gives -128.
		assertArrayEquals(new byte[] { 0x51 }, HttpConfigure.getHttpCmd(0x151));
		assertEquals(-128, HttpConfigure.getHttpCmd(new byte[] { (byte) 0x80 }));
	}

	/** state and message live in BestBeen, data in each subclass (Gson rejects a duplicate field). */
	@Test
	public void replyEnvelopeParses() {
		AboutUsBeen about = new Gson().fromJson(
				"{\"state\":0,\"message\":\"OK\",\"data\":[{\"Telephone\":\"0755\",\"URL\":\"a.cn\"}]}", AboutUsBeen.class);
		assertEquals(0, about.getState());
		assertEquals("OK", about.getMessage());
		assertEquals(1, about.getDataCount());
		assertEquals("a.cn", ((AboutUsData) about.getData().get(0)).getURL());

		// A failed reply with an empty data list still parses, with state 12 and a data count of
		// 0.
		NullDataBeen fail = new Gson().fromJson("{\"data\":[],\"message\":\"no\",\"state\":12}", NullDataBeen.class);
		assertEquals(12, fail.getState());
		assertEquals(0, fail.getDataCount());
	}
}
