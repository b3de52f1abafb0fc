/*
 * Public-field record for one brand model entry, with parentId and fullName; BrandModelResp lists
 * these.
 */
package so.fast.ss.reference.bean;

public class BrandModelListItem {
	public long brandId;
	public long parentId;
	public long type;
	public String name;
	public String fullName;
	public double avgPrice;
	public long valid;
	public String telephone;
}
