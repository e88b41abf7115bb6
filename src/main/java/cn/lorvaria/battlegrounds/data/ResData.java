/*
 * Read-only bean that Gson fills from one item of assets/wuzi.json. With no setters or
 * annotations, Gson sets the fields by reflection, so each field name must match its JSON key.
 */
package cn.lorvaria.battlegrounds.data;

import java.util.List;

/** One item of assets/wuzi.json (detail.item.<key>), read by Gson. */
public class ResData {

	private String name;
	private String type;
	private String img;
	private List<String> description;
	private String explainText;

	public String getName() {
		return name;
	}

	public String getType() {
		return type;
	}

	public String getImg() {
		return img;
	}

	public List<String> getDescription() {
		return description;
	}

	public String getExplainText() {
		return explainText;
	}
}
