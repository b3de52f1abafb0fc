/*
 * Pairs a string id with a name, both set by the only constructor.
 */
package so.fast.ss.reference.bean;

public class CategoryBean {
	public String id;
	public String name;

	public CategoryBean(String id, String name) {
		this.id = id;
		this.name = name;
	}
}
