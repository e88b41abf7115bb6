/*
 * Mutable bean for one saved-article row; aid is the int key that CollectDao looks rows up and
 * deletes by. In the shown code, NewsDetailActivity writes only aid, title, pubdate and litpic,
 * and CollectListPage reads back the same four.
 */
package cn.lorvaria.battlegrounds.data;

/**
 * 收藏表 collect 的一行
 */
public class CollectData {

	/**
	 * Numeric article id. NewsRaiders holds the same id as a string.
	 */
	private int aid;
	private String title;
	private String shortTitle;
	private String desc;
	private String pubdate;
	private String litpic;
	private String arcurl;

	public int getAid() {
		return aid;
	}

	public void setAid(int aid) {
		this.aid = aid;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getShortTitle() {
		return shortTitle;
	}

	public void setShortTitle(String shortTitle) {
		this.shortTitle = shortTitle;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getPubdate() {
		return pubdate;
	}

	public void setPubdate(String pubdate) {
		this.pubdate = pubdate;
	}

	public String getLitpic() {
		return litpic;
	}

	public void setLitpic(String litpic) {
		this.litpic = litpic;
	}

	public String getArcurl() {
		return arcurl;
	}

	public void setArcurl(String arcurl) {
		this.arcurl = arcurl;
	}
}
