/*
 * Describes a place with map coordinates, an address, a phone number, topic labels, a schedule and
 * an EquipmentType that chooses its normal and selected marker drawables.
 * EquipmentType.fromSubtopic2 turns a free-text label into a type by substring matching.
 * getPoiResourceId falls back to CAP when no type is set and stores that fallback, so a
 * getPoiSelectedResourceId call made afterwards also sees CAP. Coordinates are nullable Doubles;
 * the Location and LatLng views fall back to zero values when either one is missing. equals and
 * hashCode look only at name, latitude and longitude.
 */
package cat.gencat.mobi.sem.model;

import android.location.Location;

import cat.gencat.mobi.sem.R;

import com.google.android.gms.maps.model.LatLng;

import java.io.Serializable;

public class Equipment implements Serializable {

	/**
	 * Identifier strings used as the first argument of the two enums below. The TIPUS_ values are
	 * defined here, but nothing in this class reads them.
	 */
	public static final String ID_INVALID = "INVALID";
	public static final String ID_HOSP="ID_HOSP";
	public static final String HOSP="HOSP";
	public static final String ID_PAC="ID_PAC";
	public static final String PAC="PAC";
	public static final String ID_CUAP="ID_CUAP";
	public static final String CUAP="CUAP";
    public static final String ID_INFO_URGENCIES="ID_INFO_URGENCIES";
    public static final String ID_INFO_URGENCIES_HOSP="ID_INFO_URGENCIES_HOSP";
    public static final String ID_DEAS="ID_DEAS";
    public static final String ID_HOSPITAL="ID_HOSPITAL";
    public static final String ID_CAP="ID_CAP";
    public static final String ID_CADROGODEP="ID_CADROGODEP";
    public static final String ID_CANTENCIOCON="ID_CANTENCIOCON";
    public static final String ID_CSOCIOSAN="ID_CSOCIOSAN";
    public static final String ID_CENTRESALUTMENTAL="ID_CENTRESALUTMENTAL";
    public static final String ID_FARMACIA="ID_FARMACIA";
    public static final String ID_XERINGUES="ID_XERINGUES";
    public static final String TIPUS_HOSPITAL = "XHUP";
    public static final String TIPUS_DEA = "DEA";
    public static final String TIPUS_CAP = "CAP";
    public static final String TIPUS_FARMACIA = "OFS";
    public static final String TIPUS_CENTRESALUTMENTAL = "SMD";
    public static final String TIPUS_CADROGODEP = "CAS";
    public static final String TIPUS_CANTENCIOCON = "CAC";
    public static final String TIPUS_CSOCIOSAN = "SOC";
    public static final String TIPUS_XERINGUES = "XER";

	private static final long serialVersionUID = 1L;

	/**
	 * Each constant pairs an id string with a name. Only the name can be read, through
	 * getStringName.
	 */
	public enum InfourgenciesType{
		INVALID(ID_INVALID, "INVALID"),
		HOSPITALS(ID_HOSP,HOSP),
		PACS(ID_PAC,PAC),
		CUAPS(ID_CUAP,CUAP);

		private String idIU;
		private String nameIU;

		InfourgenciesType(String id, String name){
			this.idIU =id;
			this.nameIU = name;
		}

		public String getStringName(){
			return nameIU;
		}
	}

	/**
	 * Each constant holds an id string, the subtopic2 label that fromSubtopic2 searches for, a
	 * marker drawable and a selected-marker drawable. Declaration order matters for fromSubtopic2.
	 * For example, "hospitals cap" resolves to HOSPITAL and not CAP, because HOSPITAL is declared
	 * first.
	 */
	public enum EquipmentType {
        INFOURGENCIES(ID_INFO_URGENCIES, "InfoUrgencies", R.drawable.bt_maps_cap, R.drawable.bt_maps_cap_on),
		INFOURGENCIES_HOSP(ID_INFO_URGENCIES_HOSP, "InfoUrgenciesHosp", R.drawable.bt_maps_hospitals, R.drawable.bt_maps_hospitals_on),
		DEAS(ID_DEAS, "DEAs", R.drawable.ic_dea, R.drawable.ic_dea_on),
		HOSPITAL(ID_HOSPITAL, "hospitals", R.drawable.bt_maps_hospitals, R.drawable.bt_maps_hospitals_on),
		CAP(ID_CAP, "cap", R.drawable.bt_maps_cap, R.drawable.bt_maps_cap_on),
		CADROGODEP(ID_CADROGODEP, "drogo", R.drawable.bt_maps_drogodependencia, R.drawable.bt_maps_drogodependencia_on),
		CANTENCIOCON(ID_CANTENCIOCON, "continua", R.drawable.bt_maps_capnocturn, R.drawable.bt_maps_capnocturn_on),
		CSOCIOSAN(ID_CSOCIOSAN, "sociosanitaris", R.drawable.bt_maps_sociosanitaris, R.drawable.bt_maps_sociosanitaris_on),
		CENTRESALUTMENTAL(ID_CENTRESALUTMENTAL, "mental", R.drawable.bt_maps_salutmental, R.drawable.bt_maps_salutmental_on),
		FARMACIA(ID_FARMACIA, "farmacies", R.drawable.bt_maps_farmacies, R.drawable.bt_maps_farmacies_on),
        XERINGUES(ID_XERINGUES, "xeringues", R.drawable.ic_poi_intercanvi, R.drawable.ic_poi_intercanvi);

		private String _idString;
		private String _subtopic2;
		private int _poiResourceId;
		private int _poiSelectedResourceId;


		EquipmentType(String idString, String subtopic2, int poiResourceId, int poiSelectedResourceId) {
			_idString = idString;
			_poiResourceId = poiResourceId;
			_poiSelectedResourceId = poiSelectedResourceId;
			_subtopic2 = subtopic2;

		}

		public int getPoiResourceId() {
			return _poiResourceId;
		}

		public int getPoiSelectedResourceId() {
			return _poiSelectedResourceId;
		}



		public String getIDString() {
			return _idString;
		}

		public String getSubtopic2() {
			return this._subtopic2;
		}

		/**
		 * Case-insensitive substring match. The first constant in declaration order wins, so
		 * reordering constants changes the result, except that the hospital emergency info label
		 * is preferred over the shorter label it contains. A null argument throws, and null is
		 * returned when nothing matches.
		 */
		public static EquipmentType fromSubtopic2(String subtopic2) {
			for (EquipmentType value : EquipmentType.values()) {
				if (subtopic2.toUpperCase().contains(value.getSubtopic2().toUpperCase())) {
					// Example: for "infoUrgenciesHosp", INFOURGENCIES matches first because
					// "INFOURGENCIESHOSP" contains "INFOURGENCIES". This check then returns
					// INFOURGENCIES_HOSP instead.
					if (value == INFOURGENCIES && subtopic2.toUpperCase().contains(INFOURGENCIES_HOSP.getSubtopic2().toUpperCase())) {
						return INFOURGENCIES_HOSP;
					}
					return value;
				}
			}
			return null;
		}
	}

    private String _name;
    private Address _address;
    private String _phone;
    private Double _latitude;
    private Double _longitude;
    private String _topic;
    private String _subtopic;
    private String _subtopic2;
    /**
     * Nullable Float, so callers must not unbox a distance that has not been set.
     */
    private Float _distance;
    /**
     * Plain flag with no link to tipusInfoUrgencies. Setting one does not update the other.
     */
    private boolean infourgencies = false;
    private int id;
    private String schedule;
    private EquipmentType _type;
	private InfourgenciesType tipusInfoUrgencies;

	/**
	 * For DEAS the stored name is ignored and the address street is returned, so a DEAS entry with
	 * a null address throws. equals still compares the stored _name, not this value.
	 */
	public String getName() {
		return _type == Equipment.EquipmentType.DEAS ? _address.getStreet() : _name;
	}

	public void setName(String name) {
		_name = name;
	}

	public EquipmentType getType() {
		return _type;
	}

	public void setType(EquipmentType type) {
		this._type = type;
	}

	public void setCoordinates(Double latitude, Double longitude) {
		_latitude = latitude;
		_longitude = longitude;
	}

	public void setLatitude(Double latitude) {
		_latitude = latitude;
	}

	public void setLongitude(Double longitude) {
		_longitude = longitude;
	}

	/**
	 * The Location is created with an empty provider string. If either coordinate is null, both
	 * are left at the Location defaults instead of setting only one of them.
	 */
	public Location getCoordinatesAsLocation() {
		Location location = new Location("");
		if (_latitude != null && _longitude != null) {
			location.setLatitude(_latitude);
			location.setLongitude(_longitude);
		}
		return location;
	}

	/**
	 * Missing coordinates become (0, 0), which a caller cannot tell apart from a real point at
	 * zero latitude and longitude.
	 */
	public LatLng getCoordinatesAsLatLng() {
		if (_latitude != null && _longitude != null)
			return new LatLng(_latitude, _longitude);
		return new LatLng(0, 0);
	}

	public Address getAddress() {
		return _address;
	}

	public void setAddress(Address address) {
		_address = address;
	}

	public String getPhone() {
		return _phone;
	}

	public void setPhone(String phone) {
		this._phone = phone;
	}

	public Float getDistance() {
		return _distance;
	}

	public void setDistance(Float _distance) {
		this._distance = _distance;
	}

	/**
	 * Two entries with the same name and coordinates are equal even if their id, type, address or
	 * phone differ. Doubles are compared with Double.equals, so 0.0 and -0.0 count as different.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}

		Equipment location = (Equipment) obj;

		if (_name != null ? !_name.equals(location._name) : location._name != null) {
			return false;
		}
		if (_latitude != null ? !_latitude.equals(location._latitude) : location._latitude != null) {
			return false;
		}
		return _longitude != null ? _longitude.equals(location._longitude) : location._longitude == null;

	}

	/**
	 * Combines the same three fields as equals using the usual 31 multiplier, with 0 for each
	 * null, so equal objects always get equal hashes.
	 */
	@Override
	public int hashCode() {
		int result = _name != null ? _name.hashCode() : 0;
		result = 31 * result + (_latitude != null ? _latitude.hashCode() : 0);
		result = 31 * result + (_longitude != null ? _longitude.hashCode() : 0);
		return result;
	}

	/**
	 * Calling this getter has a side effect: it sets the type to CAP when none was set. Later
	 * calls to getType and getPoiSelectedResourceId then report CAP.
	 */
	public int getPoiResourceId() {
		if(_type==null){
			_type = EquipmentType.CAP;
		}
		return _type.getPoiResourceId();
	}

	/**
	 * No fallback here. With a null type this throws unless getPoiResourceId has already run and
	 * filled in CAP.
	 */
	public int getPoiSelectedResourceId() {
		return _type.getPoiSelectedResourceId();
	}

    public String getTopic() {
        return _topic;
    }

    public void setTopic(String topic) {
        this._topic = topic;
    }

    public String getSubtopic() {
        return _subtopic;
    }

    public void setSubtopic(String subtopic) {
        this._subtopic = subtopic;
    }

    public String getSubtopic2() {
        return _subtopic2;
    }

    public void setSubtopic2(String subtopic2) {
        this._subtopic2 = subtopic2;
    }

    public boolean isInfourgencies(){
		return infourgencies;
	}

	public void setInfourgencies(boolean infourgencies){
		this.infourgencies = infourgencies;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getSchedule() {
		return schedule;
	}

	public void setSchedule(String schedule) {
		this.schedule = schedule;
	}

	public InfourgenciesType getTipusInfoUrgencies() {
		return tipusInfoUrgencies;
	}

	public void setTipusInfoUrgencies(InfourgenciesType tipusInfoUrgencies) {
		this.tipusInfoUrgencies = tipusInfoUrgencies;
	}
}
