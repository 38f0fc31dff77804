package com.selbelix.muiscdownloader.data;

public class DataData {

	private String initUrl;
	private String initUrlDown;
	private String initAd;
	private String banAd;
	
	private String selOne1;
	private String selOne2;
	private String selOne3;
	private String selOne4;
	
	private String downSelOne1;
	private String downSelOne2;
	private String endPoint;
	
	private boolean isDirect;
	private boolean isRecomend;
	
	
	private boolean isNewPakageVersion;
	
	private int appVersion;
	
	private String pakageUrl;
	
	private String recomendUrl;
	private String recomendMent;
	
	private String newPakageVersionMent;
	
	private int parsingType;
	
	private String selTwo1;
	private String selTwo2;
	private String selTwo3;
	
	
	/**
	 * @return the initUrl
	 */
	public String getInitUrl() {
		return initUrl;
	}
	/**
	 * @param initUrl the initUrl to set
	 */
	public void setInitUrl(String initUrl) {
		this.initUrl = initUrl;
	}
	/**
	 * @return the initUrlDown
	 */
	public String getInitUrlDown() {
		return initUrlDown;
	}
	/**
	 * @param initUrlDown the initUrlDown to set
	 */
	public void setInitUrlDown(String initUrlDown) {
		this.initUrlDown = initUrlDown;
	}
	/**
	 * @return the initAd
	 */
	public String getInitAd() {
		return initAd;
	}
	/**
	 * @param initAd the initAd to set
	 */
	public void setInitAd(String initAd) {
		this.initAd = initAd;
	}
	/**
	 * @return the selOne1
	 */
	public String getSelOne1() {
		return selOne1;
	}
	/**
	 * @param selOne1 the selOne1 to set
	 */
	public void setSelOne1(String selOne1) {
		this.selOne1 = selOne1;
	}
	/**
	 * @return the selOne2
	 */
	public String getSelOne2() {
		return selOne2;
	}
	/**
	 * @param selOne2 the selOne2 to set
	 */
	public void setSelOne2(String selOne2) {
		this.selOne2 = selOne2;
	}
	/**
	 * @return the selOne3
	 */
	public String getSelOne3() {
		return selOne3;
	}
	/**
	 * @param selOne3 the selOne3 to set
	 */
	public void setSelOne3(String selOne3) {
		this.selOne3 = selOne3;
	}
	/**
	 * @return the selOne4
	 */
	public String getSelOne4() {
		return selOne4;
	}
	/**
	 * @param selOne4 the selOne4 to set
	 */
	public void setSelOne4(String selOne4) {
		this.selOne4 = selOne4;
	}
	/**
	 * @return the downSelOne1
	 */
	public String getDownSelOne1() {
		return downSelOne1;
	}
	/**
	 * @param downSelOne1 the downSelOne1 to set
	 */
	public void setDownSelOne1(String downSelOne1) {
		this.downSelOne1 = downSelOne1;
	}
	/**
	 * @return the downSelOne2
	 */
	public String getDownSelOne2() {
		return downSelOne2;
	}
	/**
	 * @param downSelOne2 the downSelOne2 to set
	 */
	public void setDownSelOne2(String downSelOne2) {
		this.downSelOne2 = downSelOne2;
	}
	/**
	 * @return the isDirect
	 */
	public boolean isDirect() {
		return isDirect;
	}
	/**
	 * @param isDirect the isDirect to set
	 */
	public void setDirect(boolean isDirect) {
		this.isDirect = isDirect;
	}
	/**
	 * @return the isNewPakageVersion
	 */
	public boolean isNewPakageVersion() {
		return isNewPakageVersion;
	}
	/**
	 * @param isNewPakageVersion the isNewPakageVersion to set
	 */
	public void setNewPakageVersion(boolean isNewPakageVersion) {
		this.isNewPakageVersion = isNewPakageVersion;
	}
	/**
	 * @return the appVersion
	 */
	public int getAppVersion() {
		return appVersion;
	}
	/**
	 * @param appVersion the appVersion to set
	 */
	public void setAppVersion(int appVersion) {
		this.appVersion = appVersion;
	}
	/**
	 * @return the pakageUrl
	 */
	public String getPakageUrl() {
		return pakageUrl;
	}
	/**
	 * @param pakageUrl the pakageUrl to set
	 */
	public void setPakageUrl(String pakageUrl) {
		this.pakageUrl = pakageUrl;
	}
	/**
	 * @return the endPoint
	 */
	public String getEndPoint() {
		return endPoint;
	}
	/**
	 * @param endPoint the endPoint to set
	 */
	public void setEndPoint(String endPoint) {
		this.endPoint = endPoint;
	}
	/**
	 * @return the isRecomend
	 */
	public boolean isRecomend() {
		return isRecomend;
	}
	/**
	 * @param isRecomend the isRecomend to set
	 */
	public void setRecomend(boolean isRecomend) {
		this.isRecomend = isRecomend;
	}
	/**
	 * @return the recomendUrl
	 */
	public String getRecomendUrl() {
		return recomendUrl;
	}
	/**
	 * @param recomendUrl the recomendUrl to set
	 */
	public void setRecomendUrl(String recomendUrl) {
		this.recomendUrl = recomendUrl;
	}
	/**
	 * @return the recomendMent
	 */
	public String getRecomendMent() {
		return recomendMent;
	}
	/**
	 * @param recomendMent the recomendMent to set
	 */
	public void setRecomendMent(String recomendMent) {
		this.recomendMent = recomendMent;
	}
	/**
	 * @return the banAd
	 */
	public String getBanAd() {
		return banAd;
	}
	/**
	 * @param banAd the banAd to set
	 */
	public void setBanAd(String banAd) {
		this.banAd = banAd;
	}
	/**
	 * @return the parsingType
	 */
	public int getParsingType() {
		return parsingType;
	}
	/**
	 * @param parsingType the parsingType to set
	 */
	public void setParsingType(int parsingType) {
		this.parsingType = parsingType;
	}
	/**
	 * @return the newPakageVersionMent
	 */
	public String getNewPakageVersionMent() {
		return newPakageVersionMent;
	}
	/**
	 * @param newPakageVersionMent the newPakageVersionMent to set
	 */
	public void setNewPakageVersionMent(String newPakageVersionMent) {
		this.newPakageVersionMent = newPakageVersionMent;
	}
	/**
	 * @return the selTwo1
	 */
	public String getSelTwo1() {
		return selTwo1;
	}
	/**
	 * @param selTwo1 the selTwo1 to set
	 */
	public void setSelTwo1(String selTwo1) {
		this.selTwo1 = selTwo1;
	}
	/**
	 * @return the selTwo2
	 */
	public String getSelTwo2() {
		return selTwo2;
	}
	/**
	 * @param selTwo2 the selTwo2 to set
	 */
	public void setSelTwo2(String selTwo2) {
		this.selTwo2 = selTwo2;
	}
	/**
	 * @return the selTwo3
	 */
	public String getSelTwo3() {
		return selTwo3;
	}
	/**
	 * @param selTwo3 the selTwo3 to set
	 */
	public void setSelTwo3(String selTwo3) {
		this.selTwo3 = selTwo3;
	}
}
