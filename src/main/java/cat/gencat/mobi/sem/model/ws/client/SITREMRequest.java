/*
 * Carries the fields of a registration message as strings and exposes them to ksoap2 through
 * KvmSerializable. Each index from 0 to 20 names one field in three places: getProperty reads its
 * value, getPropertyInfo gives its element name and type, and setProperty writes it. Those three
 * switches and getPropertyCount must stay in step. Adding a field means adding a case to each
 * switch and raising the count, or the field is silently left out of the serialized message. The
 * constructor presets the values the server receives when the client leaves fields untouched.
 */
package cat.gencat.mobi.sem.model.ws.client;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

public class SITREMRequest implements KvmSerializable {

    /**
     * Each field is a String, because getPropertyInfo declares every property as STRING_CLASS.
     */
    private String tipusServei;
    private String teleMobil;
    private String address;
    private String posicioX;
    private String posicioY;
    private String posicioMarge;
    private String posicioTipus;
    private String nom;
    private String cognoms;
    private String dataNeixement;
    private String sexe;
    private String dni;
    private String cip;
    private String dadesSalut;
    private String teleAfectat;
    private String sordMud;
    private String tag1;
    private String tag2;
    private String tag3;
    private String tag4;
    private String tag5;

    /**
     * tipusServei always starts as "App_Mobil", and the coordinates start as "0", so a request
     * built without location data still carries them.
     */
    public SITREMRequest() {
        tipusServei = "App_Mobil";
        posicioX = "0";
        posicioY = "0";
        // This is the four-character text "null", not a Java null reference; it is the value sent
        // unless setDadesSalut replaces it.
        dadesSalut = "null";
    }

    /**
     * Maps a serialization index to the field value; any index outside 0 to 20 falls through and
     * returns null.
     */
    @Override
    public Object getProperty(int index) {
        Object val = null;

        // Case order must match getPropertyInfo. For example, index 16 returns tag1 here and is
        // named "tag1" there, which the client fills with the registry id.
        switch (index) {
            case 0: // tipus_servei
                val = tipusServei;
                break;
            case 1:
                val = teleMobil;
                break;
            case 2:
                val = address;
                break;
            case 3:
                val = posicioX;
                break;
            case 4:
                val = posicioY;
                break;
            case 5:
                val = posicioMarge;
                break;
            case 6:
                val = posicioTipus;
                break;
            case 7:
                val = nom;
                break;
            case 8:
                val = cognoms;
                break;
            case 9:
                val = dataNeixement;
                break;
            case 10:
                val = sexe;
                break;
            case 11:
                val = dni;
                break;
            case 12:
                val = cip;
                break;
            case 13:
                val = dadesSalut;
                break;
            case 14:
                val = teleAfectat;
                break;
            case 15:
                val = sordMud;
                break;
            case 16:
                val = tag1;
                break;
            case 17:
                val = tag2;
                break;
            case 18:
                val = tag3;
                break;
            case 19:
                val = tag4;
                break;
            case 20:
                val = tag5;
                break;
        }
        return val;
    }

    /**
     * Must equal the number of cases, 0 to 20, because ksoap2 walks the indexes from 0 to count
     * minus 1 when serializing.
     */
    @Override
    public int getPropertyCount() {
        return 21;
    }

    /**
     * Fills the PropertyInfo that ksoap2 passes in for each index; the hashtable argument is not
     * used.
     */
    @Override
    public void getPropertyInfo(int index, Hashtable hashtable, PropertyInfo propertyInfo) {
        // Type and namespace are set before the switch, so every index, even an unknown one, gets
        // string type in the client's namespace; only the name depends on the index.
        propertyInfo.type = PropertyInfo.STRING_CLASS;
        propertyInfo.namespace = SITREMClient.SOAP_NAMESPACE;
        // These element names are what the server sees, and they differ from the Java field names.
        // For example, posicioX is written as "posicio_x", so renaming a field here changes the
        // message, not just the code.
        switch (index) {
            case 0: // tipus_servei
                propertyInfo.name = "tipus_servei";
                break;
            case 1:
                propertyInfo.name = "tele_mobil";
                break;
            case 2:
                propertyInfo.name = "adress";
                break;
            case 3:
                propertyInfo.name = "posicio_x";
                break;
            case 4:
                propertyInfo.name = "posicio_y";
                break;
            case 5:
                propertyInfo.name = "posicio_marge";
                break;
            case 6:
                propertyInfo.name = "posicio_tipus";
                break;
            case 7:
                propertyInfo.name = "nom";
                break;
            case 8:
                propertyInfo.name = "cognoms";
                break;
            case 9:
                propertyInfo.name = "data_neixement";
                break;
            case 10:
                propertyInfo.name = "sexe";
                break;
            case 11:
                propertyInfo.name = "dni";
                break;
            case 12:
                propertyInfo.name = "cip";
                break;
            case 13:
                propertyInfo.name = "dades_salut";
                break;
            case 14:
                propertyInfo.name = "tele_afectat";
                break;
            case 15:
                propertyInfo.name = "sord_mut";
                break;
            case 16:
                propertyInfo.name = "tag1";
                break;
            case 17:
                propertyInfo.name = "tag2";
                break;
            case 18:
                propertyInfo.name = "tag3";
                break;
            case 19:
                propertyInfo.name = "tag4";
                break;
            case 20:
                propertyInfo.name = "tag5";
                break;
        }
    }

    /**
     * Writes a value by index, the reverse of getProperty. Calling value.toString() means a null
     * value throws NullPointerException, and an unknown index is ignored after that conversion.
     */
    @Override
    public void setProperty(int index, Object value) {
        String stringVal = value.toString();
        // Indexes must match those used in getProperty and getPropertyInfo, or a value read back
        // lands in a different field.
        switch (index) {
            case 0:
                tipusServei = stringVal;
                break; // tipus_servei
            case 1:
                teleMobil = stringVal;
                break;
            case 2:
                address = stringVal;
                break;
            case 3:
                posicioX = stringVal;
                break;
            case 4:
                posicioY = stringVal;
                break;
            case 5:
                posicioMarge = stringVal;
                break;
            case 6:
                posicioTipus = stringVal;
                break;
            case 7:
                nom = stringVal;
                break;
            case 8:
                cognoms = stringVal;
                break;
            case 9:
                dataNeixement = stringVal;
                break;
            case 10:
                sexe = stringVal;
                break;
            case 11:
                dni = stringVal;
                break;
            case 12:
                cip = stringVal;
                break;
            case 13:
                dadesSalut = stringVal;
                break;
            case 14:
                teleAfectat = stringVal;
                break;
            case 15:
                sordMud = stringVal;
                break;
            case 16:
                tag1 = stringVal;
                break;
            case 17:
                tag2 = stringVal;
                break;
            case 18:
                tag3 = stringVal;
                break;
            case 19:
                tag4 = stringVal;
                break;
            case 20:
                tag5 = stringVal;
                break;
        }
    }

    public String getTipusServei() {
        return tipusServei;
    }

    public void setTipusServei(String tipusServei) {
        this.tipusServei = tipusServei;
    }

    public String getTeleMobil() {
        return teleMobil;
    }

    public void setTeleMobil(String teleMobil) {
        this.teleMobil = teleMobil;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPosicioX() {
        return posicioX;
    }

    /**
     * The client puts the longitude here, as a decimal string, or "0" when no location is sent.
     */
    public void setPosicioX(String posicioX) {
        this.posicioX = posicioX;
    }

    public String getPosicioY() {
        return posicioY;
    }

    /**
     * The client puts the latitude here, or "0" when no location is sent.
     */
    public void setPosicioY(String posicioY) {
        this.posicioY = posicioY;
    }

    public String getPosicioMarge() {
        return posicioMarge;
    }

    /**
     * Filled with the fix accuracy from Location.getAccuracy().
     */
    public void setPosicioMarge(String posicioMarge) {
        this.posicioMarge = posicioMarge;
    }

    public String getPosicioTipus() {
        return posicioTipus;
    }

    /**
     * The client sets "G" or "T" here; it stays null when no location is sent.
     */
    public void setPosicioTipus(String posicioTipus) {
        this.posicioTipus = posicioTipus;
    }

    public String getNom() {
        return nom;
    }

    public void setNom(String nom) {
        this.nom = nom;
    }

    public String getCognoms() {
        return cognoms;
    }

    public void setCognoms(String cognoms) {
        this.cognoms = cognoms;
    }

    public String getDataNeixement() {
        return dataNeixement;
    }

    public void setDataNeixement(String dataNeixement) {
        this.dataNeixement = dataNeixement;
    }

    public String getSexe() {
        return sexe;
    }

    /**
     * Holds the code from the user's gender getSitremCode, not a display label.
     */
    public void setSexe(String sexe) {
        this.sexe = sexe;
    }

    public String getDni() {
        return dni;
    }

    public void setDni(String dni) {
        this.dni = dni;
    }

    public String getCip() {
        return cip;
    }

    public void setCip(String cip) {
        this.cip = cip;
    }

    public String getTeleAfectat() {
        return teleAfectat;
    }

    public void setTeleAfectat(String teleAfectat) {
        this.teleAfectat = teleAfectat;
    }

    public String getSordMud() {
        return sordMud;
    }

    public void setSordMud(String sordMud) {
        this.sordMud = sordMud;
    }

    public String getTag1() {
        return tag1;
    }

    public void setTag1(String tag1) {
        this.tag1 = tag1;
    }

    public String getTag2() {
        return tag2;
    }

    public void setTag2(String tag2) {
        this.tag2 = tag2;
    }

    public String getTag3() {
        return tag3;
    }

    public void setTag3(String tag3) {
        this.tag3 = tag3;
    }

    public String getTag4() {
        return tag4;
    }

    /**
     * The client stores the location fix time here, formatted by DateUtils.
     */
    public void setTag4(String tag4) {
        this.tag4 = tag4;
    }

    public String getTag5() {
        return tag5;
    }

    public void setTag5(String tag5) {
        this.tag5 = tag5;
    }

    public String getDadesSalut() {
        return dadesSalut;
    }

    public void setDadesSalut(String dadesSalut) {
        this.dadesSalut = dadesSalut;
    }

    /**
     * Produces one "name: value" line per field, except dadesSalut; register writes this text to
     * the debug log before the call.
     */
    @Override
    public String toString() {
        return "tipusServei: " + tipusServei + "\n" +
                "teleMobil: " + teleMobil + "\n" +
                "address: " + address + "\n" +
                "posicioX: " + posicioX + "\n" +
                "posicioY: " + posicioY + "\n" +
                "posicioMarge: " + posicioMarge + "\n" +
                "posicioTipus: " + posicioTipus + "\n" +
                "nom: " + nom + "\n" +
                "cognoms: " + cognoms + "\n" +
                "dataNeixement: " + dataNeixement + "\n" +
                "sexe: " + sexe + "\n" +
                "dni: " + dni + "\n" +
                "cip: " + cip + "\n" +
                "teleAfectat: " + teleAfectat + "\n" +
                "sordMud: " + sordMud + "\n" +
                "tag1: " + tag1 + "\n" +
                "tag2: " + tag2 + "\n" +
                "tag3: " + tag3 + "\n" +
                "tag4: " + tag4 + "\n" +
                "tag5: " + tag5;
    }
}
