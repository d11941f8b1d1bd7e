/*
 * Hashes bytes with MD5 and writes each nibble of the 16-byte digest as a hex digit, so leading
 * zeros are kept.
 */
package talvifen.core.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digest as 32 lower-case hex characters (passwords are sent this way).
 */
public class MD5Util {

	public static String getMD5(byte[] source) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(source);
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				sb.append(Character.forDigit((b >> 4) & 0x0f, 16)).append(Character.forDigit(b & 0x0f, 16));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			// MD5 is required on every Java platform, so this path is not expected; wrapping it in
			// an unchecked exception means callers need no try block.
			throw new IllegalStateException(e);
		}
	}
}
