/*
 * Reads an ISO-8859-15 XML search response into a list of Equipment. Parsing descends from the GSP
 * root into RES and then into each R result, whose MT elements carry name and value pairs in their
 * N and V attributes. parse drives the pull parser, parseResults builds one Equipment per R, and
 * parseResultMetaTag maps the recognised N names onto the equipment and its Address. Any exception
 * is logged and an empty list is returned. A response without RES also yields an empty list.
 */
package cat.gencat.mobi.sem.model.parser;

import android.util.Xml;

import cat.gencat.mobi.sem.controller.utils.LogUtil;
import cat.gencat.mobi.sem.model.Address;
import cat.gencat.mobi.sem.model.Equipment;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class GAResponseParser extends BaseXMLResponseParser {

    private static final String TAG = "GAResponseParser";

    //xml tags
    private static final String GSP = "GSP";
    private static final String RES = "RES";
    private static final String R = "R";
    private static final String MT = "MT";
    
    // MT tags
    private static final String NOM_EQUIP		= "nom_equip";
    private static final String TIPUS_VIA		= "tipus_via";
    private static final String DIRECCIO		= "direccio";
    private static final String CODI_POSTAL		= "codi_postal";
    private static final String POBLACIO_ORIG	= "poblacio_orig";
    private static final String LATITUT 		= "latitut";
    private static final String LONGITUD 		= "longitud";
    private static final String TELEFON1 		= "telefon1";
    
    private static final String CHANNELS = "channels";

    private static final String N = "N";
    private static final String V = "V";

    public static List<Equipment> parse(final InputStream in) {
        final XmlPullParser parser = Xml.newPullParser();
        try {
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
            // The charset is fixed, so accented names and addresses decode correctly only if the
            // response really uses ISO-8859-15.
            parser.setInput(new InputStreamReader(in, Charset.forName("ISO-8859-15")));
            LogUtil.d(TAG, new Date().toString() + " Parsing equipments");

            parser.nextTag();
            // If the root is not GSP, require throws, and the catch below turns that into an empty
            // list.
            parser.require(XmlPullParser.START_TAG, getDefaultNamespace(), GSP);

            while (parser.nextTag() != XmlPullParser.END_TAG) {
                if (RES.equals(parser.getName())) {
                    // The method returns after the first RES, so any elements after it, including
                    // a second RES, are never read.
                    return parseResults(parser);
                } else {
                    skip(parser);
                }
            }
        }catch (Exception e){
        	LogUtil.e(TAG,"Error parsing GA response", e);
        }
        
        return new ArrayList<Equipment>();//empty list
    }

    private static List<Equipment> parseResults(final XmlPullParser parser) throws XmlPullParserException, IOException {
        
        List<Equipment> equipments = new ArrayList<Equipment>();

        // Each nextTag loop in this class ends at its own element's END_TAG only because every
        // child is either handled by a helper or skipped to its end, which keeps the parser at the
        // same depth.
        while (parser.nextTag() != XmlPullParser.END_TAG) {
            if (R.equals(parser.getName())) {
                equipments.add(parseResult(parser));
            } else {
                skip(parser);
            }
        }
        
        return equipments;
    }


    private static Equipment parseResult(final XmlPullParser parser) throws XmlPullParserException, IOException {
    	Equipment equipment = new Equipment();
    	// The Address is created up front because parseResultMetaTag writes street type, street,
    	// zip code and city into it without checking for null.
    	equipment.setAddress(new Address());
    	
        while (parser.nextTag() != XmlPullParser.END_TAG) {
            if (MT.equals(parser.getName())) {
                parseResultMetaTag(parser, equipment);
            } else {
                skip(parser);
            }
        }
        
        return equipment;
    }

    private static void parseResultMetaTag(final XmlPullParser parser, final Equipment equipment)
            throws XmlPullParserException, IOException {
        
    	// The field is chosen by the N attribute. Unrecognised names set nothing but still reach
    	// the skip below.
    	String tagName = parser.getAttributeValue(getDefaultNamespace(), N);

        if (NOM_EQUIP.equals(tagName)) 
        	equipment.setName(getMetaTagValue(parser));
        else if (TIPUS_VIA.equals(tagName)) 
        	equipment.getAddress().setStreetType(getMetaTagValue(parser));
        else if (DIRECCIO.equals(tagName)) 
        	equipment.getAddress().setStreet(getMetaTagValue(parser));
        else if (CODI_POSTAL.equals(tagName)) 
        	equipment.getAddress().setZipCode(getMetaTagValue(parser));
        else if (POBLACIO_ORIG.equals(tagName)) 
        	equipment.getAddress().setCity(getMetaTagValue(parser));
        else if (LATITUT.equals(tagName)) 
        	equipment.setLatitude(getMetaTagValueAsDouble(parser));
        else if (LONGITUD.equals(tagName)) 
        	equipment.setLongitude(getMetaTagValueAsDouble(parser));
        else if (TELEFON1.equals(tagName)) 
        	equipment.setPhone(getMetaTagValue(parser));
        // Every MT is skipped, recognised or not, because its data is read from start-tag
        // attributes and the element must still be consumed up to its end.
        skip(parser);
    }

    private static String getMetaTagValue(final XmlPullParser parser) {
    	return parser.getAttributeValue(getDefaultNamespace(), V);
    }
    
    private static double getMetaTagValueAsDouble(final XmlPullParser parser) {
    	String doubleValue = parser.getAttributeValue(getDefaultNamespace(), V);
    	// A missing or non-numeric coordinate becomes 0. For example, V="41,38" uses a comma,
    	// makes parseDouble throw, and yields 0.
    	if (doubleValue == null) return 0;
    	try{
    		return Double.parseDouble(doubleValue);
    	}catch (NumberFormatException e) {
    		return 0;
    	}
    }
}
