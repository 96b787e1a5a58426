/*
 * Turns a tips XML string rooted at llista_xml into Tip objects labelled with the language the
 * caller passes in. parse walks each results element and parseResults collects every noticia.
 * parseTip reads the fields into a Tip and one TipTranslation, and hands the image, more-info URL
 * and related-link banner elements to their own helpers. Errors are logged, and the tips read up
 * to that point are returned.
 */
package cat.gencat.mobi.sem.model.parser;

import cat.gencat.mobi.sem.controller.utils.LogUtil;
import cat.gencat.mobi.sem.model.ApplicationLanguage;
import cat.gencat.mobi.sem.model.BannerTip;
import cat.gencat.mobi.sem.model.Tip;
import cat.gencat.mobi.sem.model.TipTranslation;
import cat.gencat.mobi.sem.model.TipTranslationUrl;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class GECOPlusResponseParser extends BaseXMLResponseParser {

    private static final String TAG = "GECOPlusResponseParser";

    //xml tags
    private static final String LLISTA_XML = "llista_xml";
    private static final String RESULTS = "results";
    public static final String ENTRADETA = "entradeta";
    private static final String NOTICIA = "noticia";
    private static final String ALIES = "alies";
    private static final String AVANTITOL = "avantitol";
    private static final String COS = "cos";
    private static final String DATACRE = "datacre";
    private static final String NOM = "nom";
    private static final String IMATGE = "imatge";
    private static final String FITXER_INTER = "fitxer_inter";
    private static final String URL = "url";
    private static final String ENLLACOS_RELACIONATS = "enllacosRelacionats";
    private static final String ENLLACOS_RELACIONATS_NOM = "nom";
    private static final String ENLLACOS_RELACIONATS_URL = "url";
    private static final String ENLLACOS_RELACIONATS_BANNER = "banner";
    private static final String URL_DESCRIPCIO = "descripcio";
    private static final String URL_NAME = "nom";
    private static final String URL_2 = "url";
    private static final String URL_TEXT_ALT = "textalt";
    private static final String URL_NOVA_FINESTRA = "novafinestra";

    /**
     * Parse the Tips response
     * @param xml the response to parse
     * @return List<Tip> containing ALL the tips parsed
     */
    public static List<Tip> parse(final String xml, final ApplicationLanguage lang) {
        final List<Tip> tips = new ArrayList<Tip>();

        // Null or empty input returns the empty list before any parser is created.
        if (xml == null || xml.equals("")) return tips;

        try{
        	final XmlPullParser parser = createParser(xml);
	
	        // The root must be the current start tag once createParser returns. If it is not,
	        // require throws and the catch returns whatever tips were collected, which here is
	        // none.
	        parser.require(XmlPullParser.START_TAG, getDefaultNamespace(), LLISTA_XML);
	
	        //RESULTS expected
	        while( (parser.nextTag()!= XmlPullParser.END_TAG || !LLISTA_XML.equals(parser.getName()))  ){
	            if (RESULTS.equals(parser.getName())) {
	                parseResults(tips, parser, lang);
	            } else {
	                skip(parser);
	            }
	        }
        }catch (Exception e){
        	LogUtil.e(TAG,"Error parsing GECO response", e);
        }

        return tips;
    }

    private static void parseResults(final List<Tip> tips, XmlPullParser parser, ApplicationLanguage lang) throws XmlPullParserException, IOException {
        parser.require(XmlPullParser.START_TAG, getDefaultNamespace(), RESULTS);
        // Like the root loop, this one ends only at the END_TAG named results.
        while( (parser.nextTag()!= XmlPullParser.END_TAG || !RESULTS.equals(parser.getName()))  ){
            if(NOTICIA.equals(parser.getName())){
                tips.add(parseTip(parser, lang));
            }else {
                skip(parser);
            }
        }
    }

    private static Tip parseTip(final XmlPullParser parser, ApplicationLanguage lang) throws XmlPullParserException, IOException{
        parser.require(XmlPullParser.START_TAG, getDefaultNamespace(), NOTICIA);
        final Tip tip = new Tip();
        final TipTranslation translation = new TipTranslation();
        // Every tip gets exactly one translation, always in the language passed to parse.
        translation.setLanguage(lang);
        LogUtil.d(TAG, "Found tip NOTICIA");
        
        List<BannerTip> bannerTips = new ArrayList<BannerTip>();
        
        // This moves to the first child start tag. The loop then advances with next() instead of
        // nextTag(), so text and end events also pass through and are ignored until the closing
        // noticia.
        parser.nextTag();
        
        int event = parser.getEventType();
        boolean readTip = true;
        while(readTip){
        	if (event == XmlPullParser.START_TAG) {
        		final String name = parser.getName();
        		LogUtil.d(TAG, "Found start tag " + name);

        		if (ALIES.equals(name)) {
                    tip.setTipId(getText(parser));
                } else if (AVANTITOL.equals(name)) {
                    translation.setPreTitle(getText(parser));
                } else if (COS.equals(name)) {
                    translation.setBody(getText(parser));
                } else if (DATACRE.equals(name)) {
                    tip.setDataPub(getText(parser));
                } else if (ENTRADETA.equals(name)) {
                	translation.setIntro(getText(parser, ENTRADETA));
                } else if (NOM.equals(name)) {
                    translation.setName(getText(parser));
                } else if (IMATGE.equals(name)) {
                	parsePhoto(tip, parser);
                } else if (URL.equals(name)) {
                	parseUrlMoreInfo(translation, parser);
                } else if (ENLLACOS_RELACIONATS.equals(name)) {
                	// The parser steps into enllacosRelacionats instead of skipping it, so each
                	// banner child arrives in this loop as its own start tag. Because the list is
                	// reset here, only the banners after the last enllacosRelacionats are kept.
                	parser.nextTag();
                	bannerTips = new ArrayList<BannerTip>();
                } else if (ENLLACOS_RELACIONATS_BANNER.equals(name)) {
                	bannerTips.add(parseEnllacosRelacionats(parser));
                } else {
                    skip(parser);
                }
            }
        	event = parser.next();
        	// Reading stops only at the END_TAG named noticia; end tags of nested elements keep
        	// the loop running.
        	if (event == XmlPullParser.END_TAG && NOTICIA.equals(parser.getName())) readTip = false;
        }
        // A tip without related links gets an empty list, not null.
        tip.setBannerTips(bannerTips);
        tip.addTranslation(translation);
        LogUtil.d(TAG, "Parsed image url: " + tip.getImageUrl());
        return tip;
    }
    
    private static BannerTip parseEnllacosRelacionats(final XmlPullParser parser) throws XmlPullParserException, IOException {
    	parser.require(XmlPullParser.START_TAG, getDefaultNamespace(), ENLLACOS_RELACIONATS_BANNER);
    	
    	BannerTip tip = new BannerTip();
    	// The loop ends at the first END_TAG that nextTag reaches, so every child must be fully
    	// consumed by getText or skip for it to stop at banner's own end.
    	while( (parser.nextTag()!= XmlPullParser.END_TAG)  ){
            if (ENLLACOS_RELACIONATS_NOM.equals(parser.getName())) {
            	tip.setName(getText(parser));
            } else if (ENLLACOS_RELACIONATS_URL.equals(parser.getName())){
            	tip.setUrl(getText(parser));
            } else {
                skip(parser);
            }
        }
    	return tip;
    }
    

    /**
     * Builds a single TipTranslationUrl from the url element's children and attaches it to the
     * translation. The name child is matched through NOM, which holds the same string as URL_NAME.
     */
    private static void parseUrlMoreInfo(final TipTranslation tip, final XmlPullParser parser) throws XmlPullParserException, IOException {
    	parser.require(XmlPullParser.START_TAG, getDefaultNamespace(), URL);
    	
    	TipTranslationUrl translationUrl = new TipTranslationUrl();
    	while( (parser.nextTag()!= XmlPullParser.END_TAG) ){
            if (URL_DESCRIPCIO.equals(parser.getName())) {
            	translationUrl.set_descripcio(getText(parser));
            } else if (NOM.equals(parser.getName())){
            	translationUrl.set_name(getText(parser));
            } else if (URL_2.equals(parser.getName())){
            	// Of all the children, only the link goes through host rewriting.
            	translationUrl.set_link2(removeWrongHostIfNeeded(getText(parser)));
            }else if (URL_TEXT_ALT.equals(parser.getName())){
            	translationUrl.set_textalt(getText(parser));
            }
            else if (URL_NOVA_FINESTRA.equals(parser.getName())){
            	translationUrl.set_novaFinestra((getText(parser)));
            }
            else {
                skip(parser);//salta la etiqueta desconocida
            }
        }
        tip.setTipTranslationUrl(translationUrl);
    }
    
    //Algunas noticias vienen con una URL relativa (empezando por /sites/canalsalut);
    //aquí se sustituye ese prefijo por el host
    private static String removeWrongHostIfNeeded(final String link) {
    	// For example, "/sites/canalsalut/a.html" becomes the fixed host followed by "/a.html".
    	// Any link without that prefix, whether absolute or relative, is returned unchanged.
    	final String prefix = "/sites/canalsalut";
    	if (link.startsWith(prefix)) return "http://canalsalut.gencat.cat" + link.substring(prefix.length(), link.length());
    	return link;
    }

    private static void parsePhoto(final Tip tip, final XmlPullParser parser) throws XmlPullParserException, IOException {
    	parser.require(XmlPullParser.START_TAG, getDefaultNamespace(), IMATGE);

        // The imatge nested inside fitxer_inter is consumed by parseFitxerInter, so only the outer
        // imatge's END_TAG ends this loop.
        while((parser.nextTag()!= XmlPullParser.END_TAG || !IMATGE.equals(parser.getName())) ){
            if (FITXER_INTER.equals(parser.getName())) {
                parseFitxerInter(tip, parser);
            } else {
                skip(parser);
            }
        }
    }

    private static void parseFitxerInter(final Tip tip, final XmlPullParser parser) throws XmlPullParserException, IOException {
        parser.require(XmlPullParser.START_TAG, getDefaultNamespace(), FITXER_INTER);

        while((parser.nextTag()!= XmlPullParser.END_TAG || !FITXER_INTER.equals(parser.getName())) ){
            if (IMATGE.equals(parser.getName())) {
                // The inner imatge holds the image URL. If several fitxer_inter elements appear,
                // the last one read overwrites the earlier ones.
                tip.setImageUrl(getText(parser));
            } else{
                skip(parser);
            }
        }
    }

}
