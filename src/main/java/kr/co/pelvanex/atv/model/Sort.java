/*
 * Bundles three int settings (menu type, sort type and period) into one plain value, all set
 * through the constructor.
 */
package kr.co.pelvanex.atv.model;

public class Sort {
	public Sort(int menuTpye, int sortType, int period) {
		this.menuType = menuTpye;
		this.sortType = sortType;
		this.period = period;
	}

	public int menuType;
    public int sortType;
    public int period;
}
