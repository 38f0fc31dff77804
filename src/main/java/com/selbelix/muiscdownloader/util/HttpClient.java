package com.selbelix.muiscdownloader.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpClient {

	private String url;

	public HttpClient(String url) {
		this.url = url;
	}

	/**
	 * Sends a GET, with the query string appended when one is given, and returns the response
	 * body as text: its lines joined by line breaks, with no trailing one.
	 */
	public String doGet(String query) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(query == null ? url : url + "?" + query).openConnection();
		conn.setConnectTimeout(10000);
		conn.setReadTimeout(10000);
		BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
		try {
			StringBuilder body = new StringBuilder();
			String line, separator = "";
			while ((line = in.readLine()) != null) {
				body.append(separator).append(line);
				separator = "\n";
			}
			return body.toString();
		} finally {
			in.close();
		}
	}
}
