/*
 * Helpers that build and log the binary http frame: the number encoders write the least
 * significant byte first, byteMerger joins parts, and the hex functions turn bytes into readable
 * text for logs or parse hex text back into bytes.
 */
package talvifen.core.util;

import java.nio.charset.Charset;
import java.util.Random;

/**
 * Byte and hex conversions for the http frame. Numbers are written little-endian, as the
 * protocol header expects (MAGIC_NO 0xF8D5 goes out as D5 F8).
 */
public class ByteCodeUtil {
	private static final char[] HEX = "0123456789ABCDEF".toCharArray();
	private static final Charset UTF8 = Charset.forName("UTF-8");
	private static final Random RANDOM = new Random();

	/**
	 * 字节数组转成十六进制字符串，每个字节之间用空格隔开（用于日志），如 D5 F8 01
	 */
	public static String byte2HexStr(byte[] b) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < b.length; i++) {
			if (i > 0) {
				sb.append(' ');
			}
			// Shifting the sign-extended byte and masking with 0x0f yields the high nibble; for
			// 0xD5 (-43), -43 >> 4 is -3, and -3 & 0x0f is 13, giving 'D'.
			sb.append(HEX[(b[i] >> 4) & 0x0f]).append(HEX[b[i] & 0x0f]);
		}
		return sb.toString();
	}

	/**
	 * 字符串（UTF-8）转成十六进制字符串，如 "T1" -> "5431"
	 */
	public static String str2HexStr(String str) {
		byte[] bs = str.getBytes(UTF8);
		StringBuilder sb = new StringBuilder();
		for (byte b : bs) {
			sb.append(HEX[(b >> 4) & 0x0f]).append(HEX[b & 0x0f]);
		}
		return sb.toString();
	}

	/**
	 * 十六进制字符串转成字节数组，每两个字符一个字节，大小写均可
	 */
	public static byte[] hexStr2Bytes_(String src) {
		// An odd-length string drops its last character, e.g. "ABC" yields the single byte 0xAB;
		// any non-hex pair throws NumberFormatException.
		int len = src.length() / 2;
		byte[] ret = new byte[len];
		for (int i = 0; i < len; i++) {
			ret[i] = (byte) Integer.parseInt(src.substring(i * 2, i * 2 + 2), 16);
		}
		return ret;
	}

	/**
	 * 前len个字节转成小写十六进制字符串，如 {0x41,0x0a} -> "410a"
	 */
	public static String bytesToHexString(byte[] src, int len) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < len; i++) {
			// A len beyond src.length throws ArrayIndexOutOfBoundsException; unlike byte2HexStr,
			// the output is lower case with no spaces.
			sb.append(Character.forDigit((src[i] >> 4) & 0x0f, 16)).append(Character.forDigit(src[i] & 0x0f, 16));
		}
		return sb.toString();
	}

	/**
	 * 合并两个字节数组
	 */
	public static byte[] byteMerger(byte[] byte_1, byte[] byte_2) {
		byte[] byte_3 = new byte[byte_1.length + byte_2.length];
		System.arraycopy(byte_1, 0, byte_3, 0, byte_1.length);
		System.arraycopy(byte_2, 0, byte_3, byte_1.length, byte_2.length);
		return byte_3;
	}

	/**
	 * int 转成4个字节，低位在前
	 */
	public static byte[] intToBytes(int value) {
		byte[] b = new byte[4];
		for (int i = 0; i < 4; i++) {
			// Example: 0x12345678 gives 78 56 34 12.
			b[i] = (byte) (value >> (8 * i));
		}
		return b;
	}

	/**
	 * int 转成2个字节（包头中的长度），低位在前
	 */
	public static byte[] intToBytes_(int value) {
		byte[] b = new byte[2];
		// Only the low 16 bits survive, so 70000 (0x11170) becomes 70 11 and the 0x1 above them is
		// lost.
		b[0] = (byte) value;
		b[1] = (byte) (value >> 8);
		return b;
	}

	/**
	 * long 转成8个字节，低位在前
	 */
	public static byte[] longToBytes(long value) {
		byte[] b = new byte[8];
		for (int i = 0; i < 8; i++) {
			b[i] = (byte) (value >> (8 * i));
		}
		return b;
	}

	/**
	 * 生成指定位数的数字验证码
	 */
	public static String getVerifyCodes(int length) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < length; i++) {
			// Each digit is drawn separately, so codes may begin with 0 and must be kept as text;
			// a length of 0 gives "".
			sb.append(RANDOM.nextInt(10));
		}
		return sb.toString();
	}
}
