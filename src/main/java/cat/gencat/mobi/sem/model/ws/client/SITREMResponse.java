/*
 * Holds the three string fields of the web service's registration reply. Factory.newInstance fills
 * them by name from the "resRegistre" child of the SOAP response. The KvmSerializable methods map
 * indexes 0 to 2 to resultat, codi and descripcio.
 */
package cat.gencat.mobi.sem.model.ws.client;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class SITREMResponse implements KvmSerializable {

    private String resultat;
    private String codi;
    private String descripcio;

    @Override
    public Object getProperty(int index) {
        // An index outside 0 to 2 returns null.
        String val = null;
        switch (index) {
            case 0:
                val = resultat;
                break;
            case 1:
                val = codi;
                break;
            case 2:
                val = descripcio;
                break;
        }
        return val;
    }

    @Override
    public int getPropertyCount() {
        // Must match the three cases used in getProperty, getPropertyInfo and setProperty.
        return 3;
    }

    @Override
    public void getPropertyInfo(int index, Hashtable hashtable, PropertyInfo propertyInfo) {
        // Every index is declared as a string in the client's namespace before the name is chosen.
        propertyInfo.type = PropertyInfo.STRING_CLASS;
        propertyInfo.namespace = SITREMClient.SOAP_NAMESPACE;
        switch (index) {
            case 0:
                propertyInfo.name = "resultat";
                break;
            case 1:
                propertyInfo.name = "codi";
                break;
            case 2:
                propertyInfo.name = "descripcio";
                break;
        }
    }

    @Override
    public void setProperty(int index, Object value) {
        // A null value throws NullPointerException here; an unknown index is ignored.
        String stringVal = value.toString();
        switch (index) {
            case 0:
                resultat = stringVal;
                break;
            case 1:
                codi = stringVal;
                break;
            case 2:
                descripcio = stringVal;
                break;
        }
    }

    public String getResultat() {
        return resultat;
    }

    public void setResultat(String resultat) {
        this.resultat = resultat;
    }

    public String getCodi() {
        return codi;
    }

    public void setCodi(String codi) {
        this.codi = codi;
    }

    public String getDescripcio() {
        return descripcio;
    }

    public void setDescripcio(String descripcio) {
        this.descripcio = descripcio;
    }

    /**
     * Builds a response from the raw SOAP reply rather than through ksoap2's KvmSerializable
     * mapping.
     */
    public static class Factory {
        public static SITREMResponse newInstance(SoapObject response) {
            SITREMResponse caller = new SITREMResponse();
            // Expects a complex "resRegistre" element. Any other child type throws
            // ClassCastException, which the client's register method catches, returning null.
            SoapObject registre = (SoapObject) response.getProperty("resRegistre");
            // The fields are read by element name and assigned directly, so their order here does
            // not need to follow the index order.
            caller.codi = registre.getPropertyAsString("codi");
            caller.descripcio = registre.getPropertyAsString("descripcio");
            caller.resultat = registre.getPropertyAsString("resultat");
            return caller;
        }
    }
}
