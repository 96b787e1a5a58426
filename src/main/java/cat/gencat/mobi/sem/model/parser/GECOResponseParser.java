/*
 * Parses a tips XML string rooted at results into Tip objects, one per Noticies element, and each
 * tip can carry several translations. parse sets up a pull parser without namespace processing.
 * parseTip fills in id, author, date and type, and delegates MULTIIDIOMA blocks to
 * parseTranslations and IMATGES blocks to parseFirstImage and parseImage. Exceptions are logged,
 * and the tips parsed before the failure are returned.
 */
package cat.gencat.mobi.sem.model.parser;

import android.util.Xml;

import cat.gencat.mobi.sem.controller.utils.LogUtil;
import cat.gencat.mobi.sem.model.ApplicationLanguage;
import cat.gencat.mobi.sem.model.Tip;
import cat.gencat.mobi.sem.model.TipTranslation;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class GECOResponseParser extends BaseXMLResponseParser {

    private static final String TAG = "GECOResponseParser";

    //xml tags
    private static final String RESULTS = "results";
    private static final String NOTICIES = "Noticies";
    private static final String IMATGES_PARENT = "IMATGES";
    private static final String IMATGES = "Imatges";
    private static final String MULTIIDIOMA = "MULTIIDIOMA";
    private static final String PREVIEW = "preview";

    //Tip tags
    private static final String ID = "id";
    private static final String AUTOR = "autor";
    private static final String DATAPUB = "datapub";
    private static final String TIPUS = "tipus";

    //Taxonomics tags
    private static final String TAXONOMIAS = "taxonomias";

    //MultiIdioma tags
    private static final String ANTETITOL = "antetitol";
    private static final String ENTRADETA = "entradeta";
    private static final String COS = "cos";
    private static final String IDIOMA = "idioma";
    private static final String NOM = "nom";


    /**
     * Parse the Tips response for GECO
     * @param xml the response to parse
     * @return List<Tip> containing ALL the tips parsed
     */
    public static List<Tip> parse(final String xml) {
        final List<Tip> tips = new ArrayList<Tip>();

        // Null or empty input returns an empty list without creating a parser.
        if (xml == null || xml.equals("")) return tips;

        try {
            final XmlPullParser parser = Xml.newPullParser();
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
            parser.setInput(new StringReader(xml));

            // This advances from the document start to the root start tag, which require then
            // checks for the name results.
            parser.nextTag();

            parser.require(XmlPullParser.START_TAG, getDefaultNamespace(), RESULTS);

            // Only the END_TAG named results ends the loop; other end tags reached by nextTag are
            // passed over.
            while( (parser.nextTag()!= XmlPullParser.END_TAG || !RESULTS.equals(parser.getName())) ){
                if (NOTICIES.equals(parser.getName())) {
                    tips.add(parseTip(parser));
                } else {
                    skip(parser);
                }

            }
        }catch (Exception e){
        	LogUtil.e(TAG,"Error parsing GECO response", e);
        }

        return tips;
    }

    private static Tip parseTip(XmlPullParser parser) throws XmlPullParserException, IOException {
        final Tip tip = new Tip();

        parser.require(XmlPullParser.START_TAG, getDefaultNamespace(), NOTICIES);
        
        // The loop ends only at the END_TAG named Noticies, so every field is read through getText
        // or a helper, and anything unrecognised is skipped.
        while( (parser.nextTag()!= XmlPullParser.END_TAG || !NOTICIES.equals(parser.getName())) ){
            final String name = parser.getName();
            if (ID.equals(name)) {
                tip.setTipId(getText(parser));
            } else if (AUTOR.equals(name)) {
                tip.setAuthor(getText(parser));
            } else if (DATAPUB.equals(name)) {
                tip.setDataPub(getText(parser));
            } else if (TIPUS.equals(name)) {
                tip.setType(getText(parser));
            } else if (MULTIIDIOMA.equals(name)) {
                // Each MULTIIDIOMA block adds its own translation, so a single tip can hold one
                // translation per language block.
                tip.addTranslation(parseTranslations(parser));
            } else if (IMATGES_PARENT.equals(name) && tip.isEmptyImageUrl()) {
                parseFirstImage(parser, tip);
            } else {
                skip(parser);
            }
        }
        
        
        LogUtil.d(TAG, "readed tip with id: " + tip.getTipId() + " image: " + tip.getImageUrl());
        return tip;
    }
    
    /**
     * parse the images of the tip, storing the preview url in the tip
     */
    private static String parseFirstImage(XmlPullParser parser, Tip tip) throws XmlPullParserException, IOException {
    	LogUtil.d(TAG, "Parsejar primera imatge");
    	// Every Imatges child goes to parseImage, which overwrites the tip's image URL, so with
    	// several children the last preview read is the one kept.
    	while( (parser.nextTag()!= XmlPullParser.END_TAG || !IMATGES_PARENT.equals(parser.getName())) ){
        	if (IMATGES.equals(parser.getName())){
        		parseImage(parser, tip);   		
        	}else{
        		skip(parser);
        	}
        }
    	return null;
    }

    private static String parseImage(XmlPullParser parser, Tip tip) throws XmlPullParserException, IOException {

        parser.require(XmlPullParser.START_TAG, getDefaultNamespace(), IMATGES);
        String imageUrl = null;
        // This loop ends only at the END_TAG named Imatges.
        while( (parser.nextTag()!= XmlPullParser.END_TAG || !IMATGES.equals(parser.getName())) ){
            final String name = parser.getName();
            if (PREVIEW.equals(name)) {

                imageUrl = getText(parser);
                
                LogUtil.d(TAG, "Parsejada imatge url: " + imageUrl);
                
                // The URL is stored on the tip directly, so callers of this method do not use its
                // return value.
                tip.setImageUrl(imageUrl);
            } else if (TAXONOMIAS.equals(name)) {
                // taxonomias is neither read nor skipped
            } else {
                skip(parser);
            }
        }

        return "";
    }

    private static TipTranslation parseTranslations(XmlPullParser parser) throws XmlPullParserException, IOException {
        final TipTranslation translation = new TipTranslation();

        //multiidioma
        while( (parser.nextTag()!= XmlPullParser.END_TAG || !MULTIIDIOMA.equals(parser.getName())) ){
            final String name = parser.getName();
            if (IDIOMA.equals(name)) {
                // The idioma text is used as a language code to build a Locale, which fromLocale
                // then maps to an ApplicationLanguage. For example, "ca" gives new Locale("ca").
                String locale = getText(parser);
                translation.setLanguage(ApplicationLanguage.fromLocale(new Locale(locale)));
            } else if (NOM.equals(name)) {
                translation.setName(getText(parser));
            } else if (ANTETITOL.equals(name)) {
                translation.setPreTitle(getText(parser));
            } else if (ENTRADETA.equals(name)) {
                translation.setIntro(getText(parser));
            } else if (COS.equals(name)) {
                translation.setBody(getText(parser));
            } else {
                skip(parser);
            }
        }
        
        // This log line calls getLocale on the translation's language, so it relies on that
        // language having been set.
        LogUtil.d(TAG, "parsed translation with locale: " + translation.getLanguage().getLocale().toString());
        LogUtil.d(TAG, "name: " + translation.getName());
        
        return translation;
    }

}
