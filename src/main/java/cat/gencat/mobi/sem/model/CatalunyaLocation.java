/*
 * Represents a named region or municipality that a user can tick on or off. The sort order
 * (compareTo) uses the name, while equals and hashCode use only the id. Two entries with the same
 * name but different ids therefore sort as equal yet are treated as distinct in sets and maps.
 * Instances come only from newInstance.
 */
package cat.gencat.mobi.sem.model;

import java.io.Serializable;

public class CatalunyaLocation implements Comparable<CatalunyaLocation>, Serializable{

	public enum CatalunyaLocationType {
		COMARCA, MUNICIPALITY
	};

	private String id;
	private String name;
	private CatalunyaLocationType type;
	/**
	 * The only state that can change after creation besides the id. It defaults to false.
	 */
	private boolean isChecked;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public boolean isChecked() {
		return this.isChecked;
	}

	public void setChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}

	private CatalunyaLocation(String id, String name, CatalunyaLocationType type) {
		this.id = id;
		this.name = name;
		this.type = type;
	}

	public static CatalunyaLocation newInstance(String id, String name, CatalunyaLocationType type) {
		return new CatalunyaLocation(id, name, type);
	}

	public String getName() {
		return this.name;
	}

	/**
	 * Plain String.compareTo, so the order is case-sensitive and uppercase letters sort before
	 * lowercase ones. A null name on either side throws.
	 */
	@Override
	public int compareTo(CatalunyaLocation another) {
		String otherName = another.getName();
		return this.getName().compareTo(otherName);
	}

	@Override
	public boolean equals(Object o) {
		if (o instanceof CatalunyaLocation) {
			CatalunyaLocation other = (CatalunyaLocation) o;
			return getId().equals(other.getId());
		}
		return false;
	}

	/**
	 * Kept consistent with equals by hashing the same id. A null id throws here too.
	 */
	@Override
	public int hashCode() {
		return getId().hashCode();
	}

	@Override
	public String toString() {
		return this.name;
	}

	/**
	 * The argument is the receiver of equals, so passing null throws, while a location whose own
	 * type is null simply returns false.
	 */
	public boolean isType(CatalunyaLocationType type2) {
		return type2.equals(type);
	}
}
