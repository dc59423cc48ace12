package com.bytedance.sdk.commonsdk.biz.proguard.codec;

import cn.hutool.core.exceptions.UtilException;

import cn.hutool.core.util.StrUtil;

/**
 * Encoding and decoding of hexadecimal strings.
 *
 */
public class HexCodec {

	/** Case insensitive hexadecimal encoding instance with lower case alphabet. */
	public static final HexCodec LOWER_CASE = new HexCodec(true);
	/** Case insensitive hexadecimal encoding instance with upper case alphabet. */
	public static final HexCodec UPPER_CASE = new HexCodec(false);

	private final char[] digits;

	/**
	 * Construct.
	 *
	 * @param toLowerCase {@code true} to use lower case, {@code false} to use upper case.
	 */
	public HexCodec(boolean toLowerCase) {
		final String digits = (toLowerCase) ? "0123456789abcdef" : "0123456789ABCDEF";
		this.digits = digits.toCharArray();
	}

	/**
	 * Decodes a Hex encoded {@code String}.
	 *
	 * @param hexStr the hex string to decode
	 * @return A new byte array with the decoded bytes, or {@code null} for empty input
	 */
	public byte[] decode(CharSequence hexStr) {
		// Null or empty input gives null, not an empty array.
		if (StrUtil.isEmpty(hexStr)) {
			return null;
		}
		hexStr = StrUtil.cleanBlank(hexStr);

		int len = hexStr.length();
		// An odd length gets a leading '0', so "abc" becomes "0abc" and decodes to {0x0a, 0xbc}.
		if ((len & 0x01) != 0) {
			hexStr = "0" + hexStr;
			len = hexStr.length();
		}
		final byte[] result = new byte[len >> 1];
		for (int i = 0, j = 0; j < len; i++) {
			// The first char of each pair is the high nibble; an error index refers to the
			// cleaned, padded string.
			int f = toDigit(hexStr.charAt(j), j) << 4;
			j++;
			f = f | toDigit(hexStr.charAt(j), j);
			j++;
			result[i] = (byte) (f & 0xFF);
		}
		return result;
	}

	/**
	 * Encode byte array to hex characters.
	 *
	 * @param data byte array to encode
	 * @return hex characters.
	 */
	public char[] encode(byte[] data) {
		// Each byte becomes two chars, high nibble first; null data throws.
		final int len = data.length;
		final char[] out = new char[len << 1];

		for (int i = 0, j = 0; i < len; i++) {
			// Masking before the shift keeps the sign out: byte -1 gives "ff", not an out-of-range
			// index.
			out[j++] = digits[(0xF0 & data[i]) >>> 4];
			out[j++] = digits[0x0F & data[i]];
		}
		return out;
	}

	/**
	 * Convert hex character to decimal.
	 *
	 * @param ch    hex character
	 * @param index position
	 * @return Digit.
	 */
	private static int toDigit(char ch, int index) {
		final int digit = Character.digit(ch, 16);
		if (digit < 0) {
			throw new UtilException("Illegal hexadecimal character {} at index {}", ch, index);
		}
		return digit;
	}
}
