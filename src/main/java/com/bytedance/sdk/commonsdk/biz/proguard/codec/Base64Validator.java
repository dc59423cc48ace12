package com.bytedance.sdk.commonsdk.biz.proguard.codec;

import cn.hutool.core.util.StrUtil;
import cn.hutool.core.codec.Base64Decoder;

import java.nio.charset.Charset;

/**
 * Base64解码与校验
 */
public class Base64Validator {

	static {
		Charset charset = cn.hutool.core.util.CharsetUtil.CHARSET_UTF_8;
	}

	/**
	 * Decodes a Base64 byte array.
	 *
	 * @param base64 Base64编码
	 * @return 解码bytes
	 */
	public static byte[] decode(CharSequence base64) {
		return Base64Decoder.decode(base64);
	}

	/**
	 * 判定给定字符串是否为Base64
	 *
	 * @param base64 字符串
	 * @return 是否为Base64
	 */
	public static boolean isBase64(CharSequence base64) {
		// Fewer than 2 chars is rejected here; isBase64Bytes then needs at least 3 bytes.
		if (base64 == null || base64.length() < 2) {
			return false;
		}

		final byte[] bytes = StrUtil.utf8Bytes(base64);
		// This compares UTF-8 byte count with char count, so any non-ASCII char makes them differ.
		if (bytes.length != base64.length()) {
			// 如果长度不相等，说明编码前并非ASCII字符，直接false
			return false;
		}
		return isBase64Bytes(bytes);
	}

	/**
	 * 判定给定字节数组是否为Base64
	 *
	 * @param base64Bytes 字节数组
	 * @return 是否为Base64
	 */
	public static boolean isBase64Bytes(byte[] base64Bytes) {
		if (base64Bytes == null || base64Bytes.length < 3) {
			return false;
		}

		// After the first '=', only '=' may follow, so "ab=c" fails; whitespace is accepted only
		// before padding, and any number of trailing '=' passes.
		boolean paddingMode = false;
		for (byte b : base64Bytes) {
			if (paddingMode) {
				// 填充模式下只允许'='
				if ('=' != b) {
					return false;
				}
			} else if ('=' == b) {
				paddingMode = true;
			} else if (!Base64Decoder.isBase64Code(b) && !isWhitespace(b)) {
				return false;
			}
		}

		return true;
	}

	/**
	 * 判定给定字节是否为空字符<br>
	 * 空字符包括：
	 * <ul>
	 * <li>' ' (0x20)  space (space)</li>
	 * <li>'\t' (0x9)  horizontal tab (character tabulation)</li>
	 * <li>'\n' (0xA)  LF (new line)</li>
	 * <li>'\r' (0xD)  CR (carriage return)</li>
	 * </ul>
	 *
	 * @param b 被检查的byte字符
	 * @return 是否为空字符
	 */
	private static boolean isWhitespace(byte b) {
		switch (b) {
			case '\t':
			case '\n':
			case '\r':
			case ' ':
				return true;
			default:
				return false;
		}
	}
}
