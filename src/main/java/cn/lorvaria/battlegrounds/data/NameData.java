/*
 * Immutable commentator entry: a display name, an int type, and a drawable resource id that
 * NameAdapter shows as the row icon.
 */
package cn.lorvaria.battlegrounds.data;

/**
 * 解说作者：名称、文章分类 typeid 和头像图片
 */
public class NameData {

	private String name;
	private int type;
	private int drawable;

	public NameData(String name, int type, int drawable) {
		this.name = name;
		this.type = type;
		this.drawable = drawable;
	}

	public String getName() {
		return name;
	}

	public int getType() {
		return type;
	}

	public int getDrawable() {
		return drawable;
	}
}
