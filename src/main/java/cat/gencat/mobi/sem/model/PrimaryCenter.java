package cat.gencat.mobi.sem.model;

/**
 * Mixes String fields with int counters and times. The int fields read 0 until set, so an unset
 * count cannot be told apart from a real zero. Only the all-String constructor fills any field;
 * the other two leave everything at 0 or null.
 */
public class PrimaryCenter {

	private String codiEspecialitat;
	/**
	 * pacientsTriats is a String even though the triage counters below are ints; setPacientsTriats
	 * stores the value unparsed.
	 */
	private String pacientsTriats;
	private String calculTemps;
	
	/**
	 * Leaves every field at its default: null for Strings, 0 for ints.
	 */
	public PrimaryCenter() {
	}

	// The arguments are ignored; no field is set
	public PrimaryCenter(final String codiEspecialitat,
			             final int pacientsTriats,
			             final String calculTemps) {
	}

	/**
	 * Chosen only when pacientsTriats is passed as a String. Passing an int resolves to the
	 * overload above, which sets nothing, so changing the argument's type at a call site changes
	 * what gets stored.
	 */
	public PrimaryCenter(final String codiEspecialitat,
			             final String pacientsTriats,
			             final String calculTemps) {
		this.codiEspecialitat = codiEspecialitat;
		this.pacientsTriats = pacientsTriats;
		this.calculTemps = calculTemps;
	}

	/**
	 * These fields have no initializers, so declaring them after the constructors does not affect
	 * construction. Every one starts at 0 or null.
	 */
	private String _idCon;
	private int codiUp; 
	private int classeCentre; 
	/**
	 * The five triage levels are separate ints, not an array. Each has its own accessors and none
	 * is range-checked, so adding a level means a new field, getter and setter.
	 */
	private int nivellTriat1; 
	private int nivellTriat2;
	private int nivellTriat3;
	private int nivellTriat4; 
	private int nivellTriat5; 
	private int pacientsEntrada; 
	private int pacientsSortida; 
	private int pacientsUrgencies; 
	private int pacientsInciatAssis; 
	private int tempsMigEsperaAssis; 
	private int tempsMigEsperaTriat; 
	private int tempsDarrerPacient; 
	private int tempsPacientConsulta;
	private int sTriatge; // estat triatge
	/**
	 * Kept as a String; no date format is enforced here.
	 */
	private String dataProcess; 
	private String codiCentre;
	private String codiModul;
	private String horari;
	private String motiu;
	
	/**
	 * @return the _idCon
	 */
	public String get_idCon() {
		return _idCon;
	}
	/**
	 * @param _idCon the _idCon to set
	 */
	public void set_idCon(final String _idCon) {
		this._idCon = _idCon;
	}
	/**
	 * @return the codiCentre
	 */
	public String getCodiCentre() {
		return codiCentre;
	}
	/**
	 * @param codiCentre the codiCentre to set
	 */
	public void setCodiCentre(final String codiCentre) {
		this.codiCentre = codiCentre;
	}
	/**
	 * @return the codiEspecialitat
	 */
	public String getCodiEspecialitat() {
		return codiEspecialitat;
	}
	/**
	 * @param codiEspecialitat the codiEspecialitat to set
	 */
	public void setCodiEspecialitat(final String codiEspecialitat) {
		this.codiEspecialitat = codiEspecialitat;
	}
	/**
	 * @return the codiModul
	 */
	public String getCodiModul() {
		return codiModul;
	}
	/**
	 * @param codiModul the codiModul to set
	 */
	public void setCodiModul(final String codiModul) {
		this.codiModul = codiModul;
	}
	/**
	 * @return the pacientsTriats
	 */
	public String getPacientsTriats() {
		return pacientsTriats;
	}
	/**
	 * @param pacientsTriats the pacientsTriats to set
	 */
	public void setPacientsTriats(String pacientsTriats) {
		this.pacientsTriats = pacientsTriats;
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
	 * @return the motiu
	 */
	public String getMotiu() {
		return motiu;
	}
	/**
	 * @param motiu the motiu to set
	 */
	public void setMotiu(String motiu) {
		this.motiu = motiu;
	}
	/**
	 * @return the calculTemps
	 */
	public String getCalculTemps() {
		return calculTemps;
	}
	/**
	 * @param calculTemps the calculTemps to set
	 */
	public void setCalculTemps(String calculTemps) {
		this.calculTemps = calculTemps;
	}
	/**
	 * @return the codiUp
	 */
	public int getCodiUp() {
		return codiUp;
	}
	/**
	 * @param codiUp the codiUp to set
	 */
	public void setCodiUp(int codiUp) {
		this.codiUp = codiUp;
	}
	/**
	 * @return the classeCentre
	 */
	public int getClasseCentre() {
		return classeCentre;
	}
	/**
	 * @param classeCentre the classeCentre to set
	 */
	public void setClasseCentre(int classeCentre) {
		this.classeCentre = classeCentre;
	}
	/**
	 * @return the nivellTriat1
	 */
	public int getNivellTriat1() {
		return nivellTriat1;
	}
	/**
	 * @param nivellTriat1 the nivellTriat1 to set
	 */
	public void setNivellTriat1(int nivellTriat1) {
		this.nivellTriat1 = nivellTriat1;
	}
	/**
	 * @return the nivellTriat2
	 */
	public int getNivellTriat2() {
		return nivellTriat2;
	}
	/**
	 * @param nivellTriat2 the nivellTriat2 to set
	 */
	public void setNivellTriat2(int nivellTriat2) {
		this.nivellTriat2 = nivellTriat2;
	}
	/**
	 * @return the nivellTriat3
	 */
	public int getNivellTriat3() {
		return nivellTriat3;
	}
	/**
	 * @param nivellTriat3 the nivellTriat3 to set
	 */
	public void setNivellTriat3(int nivellTriat3) {
		this.nivellTriat3 = nivellTriat3;
	}
	/**
	 * @return the nivellTriat4
	 */
	public int getNivellTriat4() {
		return nivellTriat4;
	}
	/**
	 * @param nivellTriat4 the nivellTriat4 to set
	 */
	public void setNivellTriat4(int nivellTriat4) {
		this.nivellTriat4 = nivellTriat4;
	}
	/**
	 * @return the nivellTriat5
	 */
	public int getNivellTriat5() {
		return nivellTriat5;
	}
	/**
	 * @param nivellTriat5 the nivellTriat5 to set
	 */
	public void setNivellTriat5(int nivellTriat5) {
		this.nivellTriat5 = nivellTriat5;
	}
	/**
	 * @return the pacientsEntrada
	 */
	public int getPacientsEntrada() {
		return pacientsEntrada;
	}
	/**
	 * @param pacientsEntrada the pacientsEntrada to set
	 */
	public void setPacientsEntrada(int pacientsEntrada) {
		this.pacientsEntrada = pacientsEntrada;
	}
	/**
	 * @return the pacientsSortida
	 */
	public int getPacientsSortida() {
		return pacientsSortida;
	}
	/**
	 * @param pacientsSortida the pacientsSortida to set
	 */
	public void setPacientsSortida(int pacientsSortida) {
		this.pacientsSortida = pacientsSortida;
	}
	/**
	 * @return the pacientsUrgencies
	 */
	public int getPacientsUrgencies() {
		return pacientsUrgencies;
	}
	/**
	 * @param pacientsUrgencies the pacientsUrgencies to set
	 */
	public void setPacientsUrgencies(int pacientsUrgencies) {
		this.pacientsUrgencies = pacientsUrgencies;
	}
	/**
	 * @return the pacientsInciatAssis
	 */
	public int getPacientsInciatAssis() {
		return pacientsInciatAssis;
	}
	/**
	 * @param pacientsInciatAssis the pacientsInciatAssis to set
	 */
	public void setPacientsInciatAssis(int pacientsInciatAssis) {
		this.pacientsInciatAssis = pacientsInciatAssis;
	}
	/**
	 * @return the tempsMigEsperaAssis
	 */
	public int getTempsMigEsperaAssis() {
		return tempsMigEsperaAssis;
	}
	/**
	 * @param tempsMigEsperaAssis the tempsMigEsperaAssis to set
	 */
	public void setTempsMigEsperaAssis(int tempsMigEsperaAssis) {
		this.tempsMigEsperaAssis = tempsMigEsperaAssis;
	}
	/**
	 * @return the tempsMigEsperaTriat
	 */
	public int getTempsMigEsperaTriat() {
		return tempsMigEsperaTriat;
	}
	/**
	 * @param tempsMigEsperaTriat the tempsMigEsperaTriat to set
	 */
	public void setTempsMigEsperaTriat(int tempsMigEsperaTriat) {
		this.tempsMigEsperaTriat = tempsMigEsperaTriat;
	}
	/**
	 * @return the tempsDarrerPacient
	 */
	public int getTempsDarrerPacient() {
		return tempsDarrerPacient;
	}
	/**
	 * @param tempsDarrerPacient the tempsDarrerPacient to set
	 */
	public void setTempsDarrerPacient(int tempsDarrerPacient) {
		this.tempsDarrerPacient = tempsDarrerPacient;
	}
	/**
	 * @return the tempsPacientConsulta
	 */
	public int getTempsPacientConsulta() {
		return tempsPacientConsulta;
	}
	/**
	 * @param tempsPacientConsulta the tempsPacientConsulta to set
	 */
	public void setTempsPacientConsulta(int tempsPacientConsulta) {
		this.tempsPacientConsulta = tempsPacientConsulta;
	}
	/**
	 * @return the sTriatge
	 */
	public int getsTriatge() {
		return sTriatge;
	}
	/**
	 * @param sTriatge the sTriatge to set
	 */
	public void setsTriatge(int sTriatge) {
		this.sTriatge = sTriatge;
	}
	/**
	 * @return the dataProcess
	 */
	public String getDataProcess() {
		return dataProcess;
	}
	/**
	 * @param dataProcess the dataProcess to set
	 */
	public void setDataProcess(String dataProcess) {
		this.dataProcess = dataProcess;
	}	
	

}
