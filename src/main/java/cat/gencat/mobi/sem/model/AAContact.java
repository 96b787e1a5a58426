package cat.gencat.mobi.sem.model;

/**
 * A phone contact offered as AA contact. toString gives "name:telephone", the stored form that
 * ContactsUtils.parserConctactStringToAaContact reads back.
 */
public class AAContact {
	private String _name;
	private String _telephone;

	public AAContact(String name, String telephone) {
		_name = name;
		_telephone = telephone;
	}

	public String getName() {
		return _name;
	}

	public String getTelephone() {
		return _telephone;
	}

	@Override
	public String toString() {
		return _name + ":" + _telephone;
	}
}
