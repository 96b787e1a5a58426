package cat.gencat.mobi.sem.model;

/**
 * Plain data holder with no validation; every setter stores its argument as given. The int fields
 * read 0 until set, so an unset idcentre, codiclasse or gerencia cannot be told apart from a real
 * zero.
 */
public class EquipmentInfoUrgencies {
	private String _idCon;
	private int idcentre; 
	private String codicentre; 
	private String codiup; 
	private int codiclasse; 
	private String centre; 
	private String tipus;
	private String horari; 
	private String adreca; 
	private String poblacio; 
	private String cp; 
	/**
	 * The coordinates are kept twice, as this string and as latitud and longitud below. Nothing
	 * here keeps them in step, so each setter updates only its own field.
	 */
	private String coordenades;
	/**
	 * Boxed Double, so the value is null until set; unboxing an unset latitud or longitud into a
	 * double throws NullPointerException.
	 */
	private Double latitud; 
	private Double longitud; 
	private String telefon;
	private String model; 
	private int gerencia; 
	private String usuarimodificacio;
	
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
	 * @return the idcentre
	 */
	public int getIdcentre() {
		return idcentre;
	}
	/**
	 * @param idcentre the idcentre to set
	 */
	public void setIdcentre(int idcentre) {
		this.idcentre = idcentre;
	}
	/**
	 * @return the codicentre
	 */
	public String getCodicentre() {
		return codicentre;
	}
	/**
	 * @param codicentre the codicentre to set
	 */
	public void setCodicentre(String codicentre) {
		this.codicentre = codicentre;
	}
	/**
	 * @return the codiup
	 */
	public String getCodiup() {
		return codiup;
	}
	/**
	 * @param codiup the codiup to set
	 */
	public void setCodiup(String codiup) {
		this.codiup = codiup;
	}
	/**
	 * @return the codiclasse
	 */
	public int getCodiclasse() {
		return codiclasse;
	}
	/**
	 * @param codiclasse the codiclasse to set
	 */
	public void setCodiclasse(int codiclasse) {
		this.codiclasse = codiclasse;
	}
	/**
	 * @return the centre
	 */
	public String getCentre() {
		return centre;
	}
	/**
	 * @param centre the centre to set
	 */
	public void setCentre(String centre) {
		this.centre = centre;
	}
	/**
	 * @return the tipus
	 */
	public String getTipus() {
		return tipus;
	}
	/**
	 * @param tipus the tipus to set
	 */
	public void setTipus(String tipus) {
		this.tipus = tipus;
	}
	/**
	 * @return the horari
	 */
	public String getHorari() {
		return horari;
	}
	/**
	 * @param horari the horari to set
	 */
	public void setHorari(String horari) {
		this.horari = horari;
	}
	/**
	 * @return the adreca
	 */
	public String getAdreca() {
		return adreca;
	}
	/**
	 * @param adreca the adreca to set
	 */
	public void setAdreca(String adreca) {
		this.adreca = adreca;
	}
	/**
	 * @return the poblacio
	 */
	public String getPoblacio() {
		return poblacio;
	}
	/**
	 * @param poblacio the poblacio to set
	 */
	public void setPoblacio(String poblacio) {
		this.poblacio = poblacio;
	}
	/**
	 * @return the cp
	 */
	public String getCp() {
		return cp;
	}
	/**
	 * @param cp the cp to set
	 */
	public void setCp(String cp) {
		this.cp = cp;
	}
	/**
	 * @return the coordenades
	 */
	public String getCoordenades() {
		return coordenades;
	}
	/**
	 * @param coordenades the coordenades to set
	 */
	public void setCoordenades(String coordenades) {
		this.coordenades = coordenades;
	}
	
	
	
	/**
	 * Returns null, not 0.0, when no latitude has been set.
	 */
	public Double getLatitud() {
		return latitud;
	}
	public void setLatitud(Double latitud) {
		this.latitud = latitud;
	}
	public Double getLongitud() {
		return longitud;
	}
	public void setLongitud(Double longitud) {
		this.longitud = longitud;
	}
	/**
	 * @return the telefon
	 */
	public String getTelefon() {
		return telefon;
	}
	/**
	 * @param telefon the telefon to set
	 */
	public void setTelefon(String telefon) {
		this.telefon = telefon;
	}
	/**
	 * @return the model
	 */
	public String getModel() {
		return model;
	}
	/**
	 * @param model the model to set
	 */
	public void setModel(String model) {
		this.model = model;
	}
	/**
	 * @return the gerencia
	 */
	public int getGerencia() {
		return gerencia;
	}
	/**
	 * @param gerencia the gerencia to set
	 */
	public void setGerencia(int gerencia) {
		this.gerencia = gerencia;
	}
	/**
	 * @return the usuarimodificacio
	 */
	public String getUsuarimodificacio() {
		return usuarimodificacio;
	}
	/**
	 * @param usuarimodificacio the usuarimodificacio to set
	 */
	public void setUsuarimodificacio(String usuarimodificacio) {
		this.usuarimodificacio = usuarimodificacio;
	}

	
	

}
