package cat.gencat.mobi.sem.model;

import cat.gencat.mobi.sem.millores2018.data.entity.equipments.DEADto;

import java.io.Serializable;
import java.util.List;

/**
 * The DEA list saved in preferences, with the time it was saved in milliseconds. Stored with Java
 * serialization, so its fields must stay serializable.
 */
public class DEAStorage implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<DEADto> equipments;
	private long timestamp;

	public List<DEADto> getEquipments() {
		return equipments;
	}

	public void setEquipments(List<DEADto> equipments) {
		this.equipments = equipments;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}
}
