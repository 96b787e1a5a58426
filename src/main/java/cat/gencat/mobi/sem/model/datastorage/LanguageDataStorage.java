/*
 * Lazily creates one shared instance that stores and reads the app language name in a private
 * SharedPreferences file. Saving writes lang.getName() under one key, and reading returns that
 * stored name, or ca when nothing has been saved yet. The getter returns the plain name string
 * rather than an ApplicationLanguage.
 */
package cat.gencat.mobi.sem.model.datastorage;

import android.content.Context;
import android.content.SharedPreferences;

import cat.gencat.mobi.sem.controller.utils.LogUtil;
import cat.gencat.mobi.sem.model.ApplicationLanguage;

public class LanguageDataStorage {


    private static LanguageDataStorage languageData;
    private static final String TAG = "LanguageDataStorage";

    private static final String LANGUAGE_PREFS = "LANGUAGE_PREFS";

    private static final String LANGUAGE = "LANGUAGE";

    private static final String DEFAULT_LANGUAGE = "ca";


    /**
     * The instance is created on the first call and reused by every later call.
     */
    public static LanguageDataStorage getInstance() {

        if (languageData == null) {
            languageData = new LanguageDataStorage();
        }
        return languageData;
    }

    public void saveApplicationLanguageToPreferences(Context context, ApplicationLanguage lang) {
        LogUtil.d(TAG, "Saving application language to preferences " + lang.getName());
        SharedPreferences prefs = context.getSharedPreferences(LANGUAGE_PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString(LANGUAGE, lang.getName());
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a following getApplicationLanguage already sees the new value.
        edit.apply();
    }

    public String getApplicationLanguage(Context context) {
        LogUtil.d(TAG, "Getting application language from preferences");
        SharedPreferences prefs = context.getSharedPreferences(LANGUAGE_PREFS, Context.MODE_PRIVATE);
        // Returns DEFAULT_LANGUAGE until a language has been saved.
        return prefs.getString(LANGUAGE, DEFAULT_LANGUAGE);
    }


}
