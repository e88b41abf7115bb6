/*
 * Mutable bean for one article row, shared by the list screens. NetAddress fills it from the lists
 * response, and CollectListPage fills it from saved rows.
 */
package cn.lorvaria.battlegrounds.data;

/**
 * 资讯/攻略/解说列表中的一篇文章
 */
public class NewsRaiders {

	private String aid;
	private String title;
	/**
	 * May be null; the adapters then keep their default image.
	 */
	private String litpic;
	private String pubdate;
	private String writer;

	public String getAid() {
		return aid;
	}

	public void setAid(String aid) {
		this.aid = aid;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getLitpic() {
		return litpic;
	}

	public void setLitpic(String litpic) {
		this.litpic = litpic;
	}

	public String getPubdate() {
		return pubdate;
	}

	public void setPubdate(String pubdate) {
		this.pubdate = pubdate;
	}

	public String getWriter() {
		return writer;
	}

	public void setWriter(String writer) {
		this.writer = writer;
	}
}
