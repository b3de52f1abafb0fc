/*
 * One store row, Serializable so WalterStationListActivity can pass it in a Bundle; its name fills
 * the list row.
 */
package so.fast.ss.reference.bean;

import java.io.Serializable;

public class StoreListItem implements Serializable {

	public int storeId;
	public String name;
	public String tel;
	public int valid;
	public int displayOrder;
	public int sysType;
	public int parentId;
	public String createTime;
	public String editTime;
	public String b1;
	public String b2;
	public int goodsId;
	public int salePrice;
	public String distance;

}
