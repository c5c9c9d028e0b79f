package com.TELLAVAN.DonMp3;

/**
 * One search result: title, time, image, link and quality code; all start as empty strings.
 */
public class categorydetail {
	/**
	 * Empty defaults keep the getters from returning null for a row not filled in.
	 */
	public String title = new String("");
	public String time = new String("");
	public String imageurl = new String("");
	public String link = new String("");
	public String quality = new String("");

	public String gettitle()
	{
		return title;
	}
	public String gettime()
	{
		return time;
	}
}
