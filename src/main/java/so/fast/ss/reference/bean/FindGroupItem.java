/*
 * One group entry with ids, type, level and flags, plus an embedded EstimateRo.
 */
package so.fast.ss.reference.bean;

public class FindGroupItem {
	public String cid;
	public String groupId;
	public int groupReferenceId;
	public int type;
	public String name;
	public int level;
	public int sysType;
	public int isDefault;
	public EstimateRo estimateRo;
}
