/*
 * Holds a single integer infoCode field and nothing else.
 */
package so.fast.ss.reference.bean;

public class BrandData {
	public int infoCode;
}
