package com.selbelix.muiscdownloader.data;

/**
 * 다운로드할 파일 정보를 담고 있는 Data 객체
 */
public class MusicInfoData {

	private String songName;
	private int downloadType;
	private String downLoadUrl;
	
	/**
	 * @return the songName
	 */
	public String getSongName() {
		return songName;
	}
	/**
	 * @param songName the songName to set
	 */
	public void setSongName(String songName) {
		this.songName = songName;
	}
	/**
	 * @return the downLoadUrl
	 */
	public String getDownLoadUrl() {
		return downLoadUrl;
	}
	/**
	 * @param downLoadUrl the downLoadUrl to set
	 */
	public void setDownLoadUrl(String downLoadUrl) {
		this.downLoadUrl = downLoadUrl;
	}
	/**
	 * @return the downloadType
	 */
	public int getDownloadType() {
		return downloadType;
	}
	/**
	 * @param downloadType the downloadType to set
	 */
	public void setDownloadType(int downloadType) {
		this.downloadType = downloadType;
	}
	
}
