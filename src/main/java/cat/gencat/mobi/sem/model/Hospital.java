package cat.gencat.mobi.sem.model;

/**
 * Every value is kept as a String, including the waiting-patient count and waiting time, so no
 * parsing or unit conversion happens here. There is no no-argument constructor.
 */
public class Hospital {

	private String _idCon;
	private String dataDades;
	private String hospital;
	private String upUtGestora;
	private String upDescripcio;
	private String cua;
	private String descripcio;
	private String pacientsTriatsEnEspera;
	private String tempsEsperaDarrerPacient;
	private String motiu;
	
	/**
	 * Only these three fields are set. _idCon, dataDades, hospital, upUtGestora, upDescripcio, cua
	 * and motiu stay null until their setters run, so readers of a freshly built Hospital must
	 * allow for null.
	 */
	public Hospital(final String descripcio, 
				    final String pacientsTriatsEnEspera, 
				    final String tempsEsperaDarrerPacient) {
		this.descripcio = descripcio;
		this.pacientsTriatsEnEspera = pacientsTriatsEnEspera;
		this.tempsEsperaDarrerPacient = tempsEsperaDarrerPacient;
	}
	
	/**
	 * @return the _idCon
	 */
	public String get_idCon() {
		return _idCon;
	}
	/**
	 * @param _idCon the _idCon to set
	 */
	public void set_idCon(String _idCon) {
		this._idCon = _idCon;
	}
	/**
	 * @return the dataDades
	 */
	public String getDataDades() {
		return dataDades;
	}
	/**
	 * @param dataDades the dataDades to set
	 */
	public void setDataDades(String dataDades) {
		this.dataDades = dataDades;
	}
	/**
	 * @return the hospital
	 */
	public String getHospital() {
		return hospital;
	}
	/**
	 * @param hospital the hospital to set
	 */
	public void setHospital(String hospital) {
		this.hospital = hospital;
	}
	/**
	 * @return the upUtGestora
	 */
	public String getUpUtGestora() {
		return upUtGestora;
	}
	/**
	 * @param upUtGestora the upUtGestora to set
	 */
	public void setUpUtGestora(String upUtGestora) {
		this.upUtGestora = upUtGestora;
	}
	/**
	 * @return the upDescripcio
	 */
	public String getUpDescripcio() {
		return upDescripcio;
	}
	/**
	 * @param upDescripcio the upDescripcio to set
	 */
	
	
	public void setUpDescripcio(String upDescripcio) {
		this.upDescripcio = upDescripcio;
	}
	/**
	 * @return the cua
	 */
	public String getCua() {
		return cua;
	}
	/**
	 * @param cua the cua to set
	 */
	public void setCua(String cua) {
		this.cua = cua;
	}
	/**
	 * @return the descripcio
	 */
	public String getDescripcio() {
		return descripcio;
	}
	/**
	 * @param descripcio the descripcio to set
	 */
	public void setDescripcio(String descripcio) {
		this.descripcio = descripcio;
	}
	/**
	 * @return the pacientsTriatsEnEspera
	 */
	public String getPacientsTriatsEnEspera() {
		return pacientsTriatsEnEspera;
	}
	/**
	 * @param pacientsTriatsEnEspera the pacientsTriatsEnEspera to set
	 */
	public void setPacientsTriatsEnEspera(String pacientsTriatsEnEspera) {
		this.pacientsTriatsEnEspera = pacientsTriatsEnEspera;
	}
	/**
	 * @return the tempsEsperaDarrerPacient
	 */
	public String getTempsEsperaDarrerPacient() {
		return tempsEsperaDarrerPacient;
	}
	/**
	 * @param tempsEsperaDarrerPacient the tempsEsperaDarrerPacient to set
	 */
	public void setTempsEsperaDarrerPacient(String tempsEsperaDarrerPacient) {
		this.tempsEsperaDarrerPacient = tempsEsperaDarrerPacient;
	}

	public String getMotiu() {
		return motiu;
	}

	public void setMotiu(String motiu) {
		this.motiu = motiu;
	}
	
	
	
}
