/*
 * Read-only bean that Gson fills from one weapon entry of assets/weapon.json. With no setters or
 * annotations, each field name must equal its JSON key exactly, and any key missing from the JSON
 * leaves its field null. Every scalar value is kept as a String, numeric ones included, so callers
 * format or parse them themselves. Both Weapon and the nested BestClipBean are Serializable, so a
 * whole Weapon, attachment lists included, can be passed in an Intent or Bundle.
 */
package cn.lorvaria.battlegrounds.data;

import java.io.Serializable;
import java.util.List;

/** One weapon of assets/weapon.json (detail.weapon.<key>), read by Gson. */
public class Weapon implements Serializable {

	private String name;
	private String img;
	private String bullet;
	private String clip;
	private String clipExtra;
	private String power;
	private String range;
	private String firingRate;
	private String stability;
	private String best;
	private String getWay;
	private String usePoint;
	/**
	 * The four hurtToLv fields and the four headHurtToLv fields are separate fields, not an array,
	 * so each one must appear in the JSON under exactly its own key.
	 */
	private String hurtToLv0;
	private String hurtToLv1;
	private String hurtToLv2;
	private String hurtToLv3;
	private String headHurtToLv0;
	private String headHurtToLv1;
	private String headHurtToLv2;
	private String headHurtToLv3;
	/**
	 * All ten lists share the BestClipBean shape. A list absent from the JSON stays null, not
	 * empty, so check for null before iterating.
	 */
	private List<BestClipBean> bestAiming;
	private List<BestClipBean> bestButt;
	private List<BestClipBean> bestClip;
	private List<BestClipBean> bestGunpoint;
	private List<BestClipBean> bestHandle;
	private List<BestClipBean> aimingList;
	private List<BestClipBean> clipList;
	private List<BestClipBean> gunpointList;
	private List<BestClipBean> buttList;
	private List<BestClipBean> handleList;

	public String getName() {
		return name;
	}

	public String getImg() {
		return img;
	}

	public String getBullet() {
		return bullet;
	}

	public String getClip() {
		return clip;
	}

	public String getClipExtra() {
		return clipExtra;
	}

	public String getPower() {
		return power;
	}

	public String getRange() {
		return range;
	}

	public String getFiringRate() {
		return firingRate;
	}

	public String getStability() {
		return stability;
	}

	public String getBest() {
		return best;
	}

	public String getGetWay() {
		return getWay;
	}

	public String getUsePoint() {
		return usePoint;
	}

	public String getHurtToLv0() {
		return hurtToLv0;
	}

	public String getHurtToLv1() {
		return hurtToLv1;
	}

	public String getHurtToLv2() {
		return hurtToLv2;
	}

	public String getHurtToLv3() {
		return hurtToLv3;
	}

	public String getHeadHurtToLv0() {
		return headHurtToLv0;
	}

	public String getHeadHurtToLv1() {
		return headHurtToLv1;
	}

	public String getHeadHurtToLv2() {
		return headHurtToLv2;
	}

	public String getHeadHurtToLv3() {
		return headHurtToLv3;
	}

	public List<BestClipBean> getBestAiming() {
		return bestAiming;
	}

	public List<BestClipBean> getBestButt() {
		return bestButt;
	}

	public List<BestClipBean> getBestClip() {
		return bestClip;
	}

	public List<BestClipBean> getBestGunpoint() {
		return bestGunpoint;
	}

	public List<BestClipBean> getBestHandle() {
		return bestHandle;
	}

	public List<BestClipBean> getAimingList() {
		return aimingList;
	}

	public List<BestClipBean> getClipList() {
		return clipList;
	}

	public List<BestClipBean> getGunpointList() {
		return gunpointList;
	}

	public List<BestClipBean> getButtList() {
		return buttList;
	}

	public List<BestClipBean> getHandleList() {
		return handleList;
	}

	/** An attachment: its name and picture. */
	public static class BestClipBean implements Serializable {
		/**
		 * Filled by Gson by field name like the outer fields; a missing name or img stays null.
		 */
		private String name;
		private String img;

		public String getName() {
			return name;
		}

		public String getImg() {
			return img;
		}
	}
}
