/*
 * Holds one item's name, link and size as strings, each starting empty and reachable both as a
 * public field and through its getter and setter.
 */
package com.TELLAVAN.DonMp3;

public class Songdetail {
	public String SongName = new String("");
	public String SongLink = new String("");
	public String Songsize = new String("");
	
	public String getSize()
	{
		return Songsize;
	}
	public void SetSize(String size)
	{
		Songsize = size;
	}
	public String getName()
	{
		return SongName;
	}
	public void setName(String name)
	{
		SongName = name;
	}
	public String getLink()
	{
		return SongLink;
	}
	public void setLink(String link)
	{
		SongLink = link;
	}
}
