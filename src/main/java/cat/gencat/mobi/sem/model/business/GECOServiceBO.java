/*
 * Fetches the tip list for one language, preferring the live service and falling back to a local
 * cached copy. A non-empty XML response is first written to the cache and then parsed. A null or
 * empty response makes it parse whatever the cache holds for that language instead. The context
 * and language given to the Factory stay fixed for the instance's lifetime, so cache reads and
 * writes always use the same language.
 */
package cat.gencat.mobi.sem.model.business;

import android.content.Context;

import cat.gencat.mobi.sem.controller.utils.FileUtils;
import cat.gencat.mobi.sem.controller.utils.LogUtil;
import cat.gencat.mobi.sem.model.ApplicationLanguage;
import cat.gencat.mobi.sem.model.Tip;
import cat.gencat.mobi.sem.model.parser.GECOPlusResponseParser;
import cat.gencat.mobi.sem.model.ws.client.impl.GECOClient;

import java.util.List;

public class GECOServiceBO {

    private static final String TAG = "GECOServiceBO";

    private Context _ctx;
    private ApplicationLanguage _lang;
    private GECOClient _client;

    private GECOServiceBO(Context ctx, ApplicationLanguage lang) {
        _ctx = ctx;
        _lang = lang;
        _client = GECOClient.Factory.newInstance();
    }

    public List<Tip> getTipList() {
        List<Tip> result = null;
        //Try request the service
        String xmlTXT = _client.getTipListXML(_lang);
        // Null and the empty string both count as a failed request and lead to the cache.
        if (xmlTXT != null && !"".equals(xmlTXT)) {
            //Parse and save to cache
            result = saveToCache(xmlTXT);
        } else {
            //Parse from cache
            result = readFromCache();
        }
        return result;
    }

    /**
     * The cache is written before parsing, so it is refreshed with the new XML even if parsing
     * that XML then fails.
     */
    private List<Tip> saveToCache(String xml) {
        LogUtil.d(TAG, "saving to cache " + xml);
        FileUtils.saveTipCache(_ctx, xml, _lang);
        return GECOPlusResponseParser.parse(xml, _lang);
    }

    /**
     * Used only when the service gave no text, so the tips returned may be older than the live
     * data.
     */
    private List<Tip> readFromCache() {
        List<Tip> tips = GECOPlusResponseParser.parse(FileUtils.readTipCache(_ctx, _lang), _lang);
        LogUtil.d(TAG, "Readed " + tips.size() +" tips from cache");
        return tips;
    }

    public static class Factory {
        public static GECOServiceBO newInstance(Context ctx, ApplicationLanguage lang) {
            return new GECOServiceBO(ctx, lang);
        }
    }
}
