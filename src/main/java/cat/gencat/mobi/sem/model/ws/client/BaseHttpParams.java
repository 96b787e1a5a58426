package cat.gencat.mobi.sem.model.ws.client;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/**
 * Base Http params for others
 */
public class BaseHttpParams {

    private List<HttpParam> _params;

    //Constructor
    public BaseHttpParams() {
        this._params = new ArrayList<>();
    }

    /**
     * Adds a param that it will be encoded
     */
    public void put(String name, String value) {
        put(name, value, true);
    }

    /**
     * Adds a param with given encoding
     */
    public void put(String name, String value, boolean encode) {
        if (encode) {
            _params.add(new HttpParam(name, Uri.encode(value)));
        } else {
            _params.add(new HttpParam(name, value));
        }
    }

    /**
     * Number of params
     */
    public int size() {
        return _params.size();
    }

    /**
     * Returns the params as a query String
     */
    public String getAllAsQueryString() {
        StringBuilder strb = new StringBuilder("");
        HttpParam param;
        for (int i = 0; i < _params.size(); i++) {
            param = _params.get(i);
            strb.append(param.getName()).append("=").append(param.getValue());
            if (i < _params.size() - 1) {
                strb.append("&");
            }
        }
        return strb.toString();
    }

}
