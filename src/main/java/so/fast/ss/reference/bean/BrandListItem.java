/*
 * Public-field record for one brand entry; BrandResp holds a list of them.
 */
package so.fast.ss.reference.bean;

public class BrandListItem {
	public long brandId;
	public String name;
	public String unit;
	public long type;
	public double avgPrice;
	public String summary;
	public String telephone;
}
