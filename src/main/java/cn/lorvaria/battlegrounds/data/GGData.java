/*
 * Mutable bean for one ad record: int aid and status, plus url, litpic, name and token strings,
 * each set separately through its setter.
 */
package cn.lorvaria.battlegrounds.data;

/**
 * 广告记录，存于 adverdata 表
 */
public class GGData {
	private int aid;
	private String url;
	private String litpic;
	private String name;
	private String token;
	private int status;

	public int getAid() {
		return aid;
	}

	public void setAid(int aid) {
		this.aid = aid;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getLitpic() {
		return litpic;
	}

	public void setLitpic(String litpic) {
		this.litpic = litpic;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setStatus(int status) {
		this.status = status;
	}
}
