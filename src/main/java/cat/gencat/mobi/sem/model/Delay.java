/*
 * Mutable holder for a delay record: a string id, an integer reason id, a description and a code
 * string. It has only getters and setters, and the integer reason defaults to 0 when it is never
 * set.
 */
package cat.gencat.mobi.sem.model;

public class Delay {

	private String _idCon;
	private int idmotiu;
	private String ddescripcio;
	private String idcodi;
	
	public String get_idCon() {
		return _idCon;
	}
	public void set_idCon(String _idCon) {
		this._idCon = _idCon;
	}
	public int getIdmotiu() {
		return idmotiu;
	}
	public void setIdmotiu(int idmotiu2) {
		this.idmotiu = idmotiu2;
	}
	public String getDdescripcio() {
		return ddescripcio;
	}
	public void setDdescripcio(String ddescripcio) {
		this.ddescripcio = ddescripcio;
	}
	public String getIdcodi() {
		return idcodi;
	}
	public void setIdcodi(String idcodi) {
		this.idcodi = idcodi;
	}
}
