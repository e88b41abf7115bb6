/*
 * Immutable entry for an app list: id, name, image URL and token are set once in the constructor
 * and have no setters.
 */
package cn.lorvaria.battlegrounds.data;

/**
 * 应用列表中的一项
 */
public class AppListItemData {
	private int id;
	private String name;
	private String imageUrl;
	private String token;

	public AppListItemData(int id, String name, String imageUrl, String token) {
		this.id = id;
		this.name = name;
		this.imageUrl = imageUrl;
		this.token = token;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getToken() {
		return token;
	}
}
