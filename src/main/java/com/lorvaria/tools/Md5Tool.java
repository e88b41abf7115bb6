/*
 * Signing helpers: md5 hashes UTF-8 text to 32 lowercase hex characters. The static fields and
 * getters expose values held in DataTypeMap.
 */
package com.lorvaria.tools;

import java.security.MessageDigest;

/**
 * 签名用的MD5工具
 */
public class Md5Tool {

	/** 签名密钥 */
	public static String keyvalue = DataTypeMap.keyvalue;

	/** 签名时间（秒） */
	public static long time = DataTypeMap.time;

	/** 小写十六进制的MD5 */
	public static String md5(String s) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// b & 0xff turns the signed byte into 0..255, so negative bytes print as two hex
				// digits; for example, -1 prints as ff.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static String getprisignid() {
		return DataTypeMap.signid;
	}

	public static String linghao() {
		return DataTypeMap.keyvalue;
	}
}
