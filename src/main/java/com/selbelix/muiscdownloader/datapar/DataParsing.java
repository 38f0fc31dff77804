/*
 * Scrapes music-site search results into MusicInfoData lists, using the CSS selectors, attribute
 * names and URL templates held in a DataData. distribute picks a parser from parsingType, and both
 * parsers fetch one search page and turn each matched element into a song name and an absolute
 * download URL. getFileDownUrl1 is a separate second step: given a row's URL, it either returns it
 * unchanged or opens that page to read the real file link. Network and parse failures are printed
 * and give an empty list or an empty string.
 */
package com.selbelix.muiscdownloader.datapar;

import com.selbelix.muiscdownloader.data.DataData;
import com.selbelix.muiscdownloader.data.MusicInfoData;
import com.selbelix.muiscdownloader.util.StringUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * 음원사이트의 타입에 따른 파싱 분배와 파싱 메소드들 클래스
 */
public class DataParsing {

	
	/**
	 * Returns null rather than an empty list when parsingType is neither 1 nor 2.
	 */
	public List distribute(DataData data, String search){
		
		if(data.getParsingType() == 1){
			return getMusicInfo(data, search);
		}else if(data.getParsingType() == 2){
			return getMusicInfo2(data, search);
		}
		return null;
	}
	
	public String getFileDownUrl1(String songCode, DataData dataData){
		
		try {
			
			// With isDirect set, the row URL itself is the file link, so no second request is
			// made.
			if(dataData.isDirect()) return songCode;
			
			Document downDoc = Jsoup.connect(songCode).
									timeout(10000).get();
			
			
	        // Elements.attr gives an empty string when nothing matches, so a missing link becomes
	        // endPoint alone.
	        String down = downDoc.select(dataData.getDownSelOne1()).attr(dataData.getDownSelOne2());
		    
	        // Relative links are made absolute; for example, "/f/9.mp3" becomes endPoint +
	        // "/f/9.mp3".
	        if(!down.startsWith("http")){
		    	down = dataData.getEndPoint() +down;
		    }
	        
	        return down;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}
	
	/**
	 * 1 번 타입의 음원사이트에서 정보 뽑아오기
	 */
	public List getMusicInfo(DataData dataData, String searchStr){
		ArrayList<MusicInfoData> list = new ArrayList<MusicInfoData>();
			
			// initUrl is a format template whose %s receives the search text; for example,
			// "...?q=%s" with "abc" gives "...?q=abc".
			String url  = String.format(dataData.getInitUrl(), searchStr);

			
			Document doc = null; 
			
			Elements ele = null;
			try {
				doc = Jsoup.connect(url).timeout(10000).get();
				ele = doc.select(dataData.getSelOne1());
			} catch (IOException e) {
				e.printStackTrace();
			}

			// ele stays null only when the fetch threw, so the caller then gets an empty list.
			if(ele == null){
				return list;
			}

			Iterator<Element> it = ele.iterator();
			
			while(it.hasNext()){
				Element e = it.next();
	
				try {
					MusicInfoData mdata = new MusicInfoData();
					
					
					// Type 1 reads the title from the text of a child selected by selOne2, and the
					// link from attribute selOne4 of the child selected by selOne3.
					String songNameVal = e.select(dataData.getSelOne2()).text();
					String downLoadUrl = e.select(dataData.getSelOne3()).attr(dataData.getSelOne4());
					if(!downLoadUrl.startsWith("http")){
						downLoadUrl = dataData.getEndPoint() + downLoadUrl;
					}
					
					mdata.setSongName(new StringUtils().converStr(songNameVal));
					mdata.setDownLoadUrl(downLoadUrl);
					mdata.setDownloadType(1);
					
					list.add(mdata);
				
				} catch (Exception e1) {
					e1.printStackTrace();
				}
				
			}
			
		return list;
	}
	
	public List getMusicInfo2(DataData dataData, String searchStr){
		ArrayList<MusicInfoData> list = new ArrayList<MusicInfoData>();
			
			String url  = String.format(dataData.getInitUrl(), searchStr);

			
			Document doc = null; 
			
			Elements ele = null;
			try {
				doc = Jsoup.connect(url).timeout(10000).get();
				
				ele = doc.select(dataData.getSelTwo1());
			} catch (IOException e) {
				e.printStackTrace();
			}

			if(ele == null){
				return list;
			}

			Iterator<Element> it = ele.iterator();
			while(it.hasNext()){
				Element e = it.next();
				MusicInfoData mdata = new MusicInfoData();
				
				// Type 2 reads both title and link as attributes of the row element itself.
				String songNameVal = e.attr(dataData.getSelTwo2());
				String downLoadUrl = e.attr(dataData.getSelTwo3());
				try {
					if(!downLoadUrl.startsWith("http")){
						downLoadUrl = dataData.getEndPoint() + downLoadUrl;
					}
					mdata.setSongName(new StringUtils().converStr(songNameVal));
					mdata.setDownLoadUrl(downLoadUrl);
					// Both parsers tag every entry with download type 1.
					mdata.setDownloadType(1);
					list.add(mdata);
				} catch (Exception e1) {
					e1.printStackTrace();
				}
			}
		return list;
	}
}
