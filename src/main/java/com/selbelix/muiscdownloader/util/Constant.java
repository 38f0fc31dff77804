/*
 * Shared static strings: two server URLs and the audio MIME type.
 */
package com.selbelix.muiscdownloader.util;

public class Constant {

	public static String INIT_CHECK_URL = "http://203.0.113.10:8080/init.do";
	public static String DATA_CHECK_URL = "http://203.0.113.10/academy/data";
	public static String MINE_TYPE = "audio/mp3";
}
