package cat.gencat.mobi.sem.model.ws.client;

/**
 * One name=value pair of a query string (BaseHttpParams)
 */
public class HttpParam {

    private final String _name;
    private final String _value;

    public HttpParam(String name, String value) {
        this._name = name;
        this._value = value;
    }

    public String getName() {
        return _name;
    }

    public String getValue() {
        return _value;
    }
}
