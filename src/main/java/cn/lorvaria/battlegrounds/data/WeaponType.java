package cn.lorvaria.battlegrounds.data;

/** One category of the bundled JSON: its item keys and its description lines. */
public class WeaponType {

	private String[] list;
	private String[] description;

	public String[] getList() {
		return list;
	}

	public String[] getDescription() {
		return description;
	}
}
