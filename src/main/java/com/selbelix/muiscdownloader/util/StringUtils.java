package com.selbelix.muiscdownloader.util;

public class StringUtils {

	/**
	 * Cleans a scraped song name for the list and for a file name: trimmed, each inner run of
	 * white space made one space.
	 */
	public String converStr(String str) {
		return str.trim().replaceAll("\\s+", " ");
	}
}
