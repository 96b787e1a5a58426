/*
 * Holds the app's fixed settings: service URLs and query fragments, search and map limits, map
 * defaults, and values that depend on the build environment. The environment-dependent fields are
 * static initializers that read one lazily created EnumEntorn, which generateEntornByFlavor always
 * builds for Entorn.PRO. Each EnumEntorn getter switches on that Entorn and returns a literal for
 * it. Static fields initialize top to bottom, so a field derived from another, such as
 * SITREM_DEAS_HOST from SITREM_HOST, must be declared after it.
 */
package cat.gencat.mobi.sem.controller.utils;

import com.google.android.gms.maps.model.LatLng;

public class Constants {

    public static final String APP_CODE_PRO = "061_CSR";
    public static final String APP_CODE_PRE = "061_CSR";
    public static final String APP_CODE_DEV = "061_CSR";

    /**
     * Built directly for PRO, separate from the instance that getEntornInstance returns.
     */
    private final static EnumEntorn entornPush = new EnumEntorn(Entorn.PRO);
    /**
     * These literals repeat the ones inside getGCM_PROJECT_ID, which does not read them;
     * GCM_PROJECT_ID below comes from the getter, so a change must be made in both places.
     */
    public static final String GCM_PROJECT_ID_PRO = "YOUR_GCM_SENDER_ID";
    public static final String GCM_PROJECT_ID_PRE = "YOUR_GCM_SENDER_ID";
    public static final String GCM_PROJECT_ID_DEV = "YOUR_GCM_SENDER_ID_DEV";

    // Canal salut
    public static final String GA_PROPERTY_ID = getEntornInstance().getGAIAnalytics();
    public static final String GA_URL_PREFIX = "http://www.gencat.cat/cercador/xml.jsp?";
    public static final String OPENDATA_URL_PREFIX = "http://serveisoberts.gencat.cat/equipaments/search?";
    public static final int GA_SEARCH_QUERY_LIMIT_PHARMACY_RESULTS = 200;
    public static final int GA_SEARCH_QUERY_LIMIT_PHARMACY_RESULTS_LIST = 50;
    public static final int GA_MAP_QUERY_LIMIT_RESULTS = 1000;
    public static final int GA_SEARCH_QUERY_LIMIT_RESULTS = 500;
    public static final int GA_SEARCH_QUERY_LIMIT_RESULTS_FOR_LIST = 100;
    /**
     * The first and second request radii are currently equal, both 1.5 km.
     */
    public static final double GA_FIRST_REQUEST_KM_RADIUS = 1.5;
    public static final double GA_SECOND_REQUEST_KM_RADIUS = 1.5;

    // GECO+
    public static final String GECO_PLUS_WRONG_HOST = "/sites/canalsalut";
    public static final String GECO_PLUS_RESOURCES_PREFIX = "http://sem.gencat.cat";
    public static final String GECO_PLUS_TIPS_LINKS_PREFIX = "http://canalsalut.gencat.cat";
    /**
     * %1$s is a positional java.util.Formatter specifier, so one format argument fills the first
     * path segment.
     */
    public static final String GECO_URL_PATTERN = "http://sem.gencat.cat/%1$s/canalsocults/appmobil/index.html";

    // Informació
    public static final String STRING_YES = "Y";
    public static final String STRING_NO = "N";

    //Videos
    public static final String URL_VIDEOS_YOUTUBE_BASE = "https://www.googleapis.com/youtube/v3";
    /**
     * YOUTUBE_URL, URL_VIDEOS_YOUTUBE_PLAYLIST_0 and YOUTUBE_PLAYLIST carry the same playlist id,
     * while PLAYLIST_1 carries a different one.
     */
    public static final String YOUTUBE_URL = "https://www.youtube.com/view_play_list?p=PLAydlOUpCxDnrfrxjpvKTT_GwJntad8AD";
    public static final String URL_VIDEOS_YOUTUBE_PLAYLIST_0 = "/playlistItems?part=snippet&playlistId=PLAydlOUpCxDnrfrxjpvKTT_GwJntad8AD";
    public static final String URL_VIDEOS_YOUTUBE_PLAYLIST_1 = "/playlistItems?part=snippet&playlistId=PLAydlOUpCxDmpJtFt1ueuTVFQXfh3_DF8";
    
    public static final String YOUTUBE_PLAYLIST = "PLAydlOUpCxDnrfrxjpvKTT_GwJntad8AD";
    /**
     * The video query fragments fit together as the base, then a playlist path that opens the
     * query with ?, then a key-and-page-size fragment, then this parameter followed by a page
     * token when a later page is wanted.
     */
    public static final String URL_VIDEOS_YOUTUBE_PARAM_NEXT_PAGE = "&pageToken=";
    public static final String URL_VIDEOS_YOUTUBE_KEYS_AND_MAX_RESULTS_PRO = "&key=YOUR_YOUTUBE_API_KEY&maxResults=50";

    public static final String URL_VIDEOS_YOUTUBE_TO_SHARE_BASE = "http://www.youtube.com/embed/";

    /**
     * Every branch of getYoutubePathWithKey returns the same text, so this equals
     * URL_VIDEOS_YOUTUBE_KEYS_AND_MAX_RESULTS_PRO for any Entorn.
     */
    public static final String URL_VIDEOS_YOUTUBE_KEYS_AND_MAX_RESULTS = getEntornInstance().getYoutubePathWithKey();

    public static final String VERSION_DATE = "- 07/2024";

    public static final String URL_LINK_ACCESSIBILITY_STATEMENT = "https://sem.gencat.cat/ca/061-salut-respon/app-061/android";
    //My Health
    public static final String URL_MY_HEALTH = "http://lamevasalut.gencat.cat";

    public enum ClientVideoTrucada {
        CHROME, LIFESIZE
    }


    // InfoUrgencies
    public static final String EXTERNAL_LINK_INFOURGENCIES_INFO = "http://wsm.ics.gencat.cat/infourgencies/";
    /**
     * The base plus a suffix selects a center type; for example, URL_INFOURGENCIES_BASE +
     * URL_INFOURGENCIES_SUFIX_HOSPITALS ends in /center/hospital.
     */
    public static final String URL_INFOURGENCIES_BASE = "http://wsm.ics.gencat.cat/urgencies/api/v1.0/center";
    public static final String URL_INFOURGENCIES_REASONS = "http://wsm.ics.gencat.cat/urgencies/api/v1.0/reasons";
    public static final String URL_INFOURGENCIES_SUFIX_PRIMARY = "/primary";
    public static final String URL_INFOURGENCIES_SUFIX_HOSPITALS = "/hospital";

    public static final String GENERAL_PUSH_NOTIFICATIONS = "Informaci\u00f3 general";
    public static final long PERSONAL_INFO_POPUP_DURATION_MS = 10000; // 10 segons

    public static final int TYPE_CAT_SALUT = 0;
    public static final int TYPE_PRIMERS_AUXILIS = 1;

    /**
     * These are copies of the ids hard-coded in getInterestHealthTheme and
     * getInterestHealthSubTheme; those getters don't read these fields, so both must change
     * together.
     */
    public static final long INTEREST_HEALTH_THEME_ID_PRO = 63L;
    public static final long INTEREST_HEALTH_THEME_ID_PRE = 26L;
    public static final long INTEREST_HEALTH_THEME_ID_DEV = 124L;
    public static final long INTEREST_HEALTH_SUBTHEME_ID_PRO = 63L;
    public static final long INTEREST_HEALTH_SUBTHEME_ID_PRE = 25L;
    public static final long INTEREST_HEALTH_SUBTHEME_ID_DEV = 83L;

    /**
     * Health theme and subtheme of the push interests, and the GCM sender id (a placeholder), for
     * the current Entorn.
     */
    public static final Long INTEREST_THEME_HEALTH = getEntornInstance().getInterestHealthTheme();
    /**
     * With PRO, the theme and the subtheme both resolve to 63.
     */
    public static final Long INTEREST_SUBTHEME_HEALTH = getEntornInstance().getInterestHealthSubTheme();
    public static final String GCM_PROJECT_ID = getEntornInstance().getGCM_PROJECT_ID();

    /**
     * Declared without an initializer, so class initialization doesn't overwrite the instance that
     * the earlier fields' getEntornInstance calls already created.
     */
    private static EnumEntorn entornInstance;

    /**
     * Only static field initializers call this, and they run once during class initialization. The
     * first caller, GA_PROPERTY_ID, creates the instance, and every later field reuses it.
     */
    private static EnumEntorn getEntornInstance() {
        if (entornInstance == null)
            entornInstance = generateEntornByFlavor();
        return entornInstance;
    }

    /**
     * Always PRO; changing the Entorn here changes every derived field at once: GA id, interest
     * ids, GCM id, phone number, hosts and log flag.
     */
    private static EnumEntorn generateEntornByFlavor() {
        return new EnumEntorn(Entorn.PRO);
    }

    public static String getEntornPush() {
        return "";
    }

    /**
     * Each getter switches on entorn: a null entorn makes the switch throw NullPointerException,
     * and an Entorn constant with no case leaves the result null, or false in isLogEnabled.
     */
    public static class EnumEntorn {

        Entorn entorn;

        public EnumEntorn(Entorn entorn) {
            this.entorn = entorn;
        }

        /**
         * All three environments give the same code, which also equals the APP_CODE_* fields.
         */
        protected final String getAPP_CODE() {
            String resultat = null;
            switch (this.entorn) {
                case DEV:
                    resultat = "061_CSR";
                    break;
                case PRE:
                    resultat = "061_CSR";
                    break;
                case PRO:
                    resultat = "061_CSR";
                    break;
            }
            return resultat;
        }

        protected final String getGCM_PROJECT_ID() {
            String resultat = null;
            switch (this.entorn) {
                case DEV:
                    resultat = "YOUR_GCM_SENDER_ID_DEV";
                    break;
                case PRE:
                    resultat = "YOUR_GCM_SENDER_ID";
                    break;
                case PRO:
                    resultat = "YOUR_GCM_SENDER_ID";
                    break;
            }
            return resultat;
        }

        protected final Long getInterestHealthTheme() {
            Long id = null;
            switch (this.entorn) {
                case DEV:
                    id = 124L;
                    break;
                case PRE:
                    id = 26L;
                    break;
                case PRO:
                    id = 63L;
                    break;
            }
            return id;
        }

        protected final Long getInterestHealthSubTheme() {
            Long id = null;
            switch (this.entorn) {
                case DEV:
                    id = 83L;
                    break;
                case PRE:
                    id = 25L;
                    break;
                case PRO:
                    id = 63L;
                    break;
            }
            return id;
        }

        /**
         * Obte el Id de Google Analitics segons l'entorn
         */
        protected final String getGAIAnalytics() {
            String resultat = null;
            switch (this.entorn) {
                case DEV:
                    resultat = "YOUR_GA_PROPERTY_ID_PRE";
                    break;
                case PRE:
                    resultat = "YOUR_GA_PROPERTY_ID_PRE";
                    break;
                case PRO:
                    resultat = "YOUR_GA_PROPERTY_ID_PRO";
                    break;
            }
            return resultat;
        }

        /**
         * Obte el numero de telefon al qual es fa la trucada en cas d'avis
         */
        protected final String getPhoneNumber() {
            // The result backs TARGET_PHONE_NUMBER; with PRO it is 061.
            String resultat = null;
            switch (this.entorn) {
                case DEV:
                    resultat = "555";
                    break;
                case PRE:
                    resultat = "930000000";
                    break;
                case PRO:
                    resultat = "061";
                    break;
            }
            return resultat;
        }

        /**
         * es mostrara el canal de logs
         */
        protected boolean isLogEnabled() {
            // Logging is on for DEV and PRE only, so LOGS_ENABLED is false in the current PRO
            // build.
            boolean resultat = false;
            switch (this.entorn) {
                case DEV:
                    resultat = true;
                    break;
                case PRE:
                    resultat = true;
                    break;
                case PRO:
                    resultat = false;
                    break;
            }
            return resultat;
        }

        /**
         * url del seguiment sitrem
         */
        protected final String getSitremHost() {
            // DEV and PRE share one host and only PRO differs; SITREM_HOST takes its value from
            // here.
            String s = null;
            switch (this.entorn) {
                case DEV:
                    s = "preappmobil.sem.gencat.cat";
                    break;
                case PRE:
                    s = "preappmobil.sem.gencat.cat";
                    break;
                case PRO:
                    s = "appmobil.sem.gencat.cat";
                    

                    break;
            }
            return s;
        }

        /**
         * Url per enviar les dades a l'aplicació des de deas
         */
        protected final String getSitremDEAsHost() {
            // Returns the same host as getSitremHost for every environment; SITREM_DEAS_HOST is
            // derived from SITREM_HOST, not from this getter.
            String s = null;
            switch (this.entorn) {
                case DEV:
                    s = "preappmobil.sem.gencat.cat";
                    break;
                case PRE:
                    s = "preappmobil.sem.gencat.cat";
                    break;
                case PRO:
                    s = "appmobil.sem.gencat.cat";
                    break;
            }
            return s;
        }

        /**
         * DEV and PRE fall through to the PRO case, so all three get one path.
         */
        @Deprecated
        protected final String getYoutubePathWithKey() {
            String path = null;
            switch (this.entorn) {
                case DEV:
                case PRE:
                case PRO:
                    path = "&key=YOUR_YOUTUBE_API_KEY&maxResults=50";
                    break;
            }
            return path;
        }
    }

    /**
     * Adding a constant means adding a case to every EnumEntorn switch, or its getters return null
     * for it.
     */
    public enum Entorn {
        DEV, PRE, PRO,
    }

    // Android Airship
    public static final String AIRSHIP_BUNDLE = "com.urbanairship.push.EXTRA_PUSH_MESSAGE_BUNDLE";

    // Temps màxim d'espera de la resposta del servidor SITREM
    public static final int SITREM_TIMEOUT_MS = 10 * 1000;//10 mil

    // Centre per defecte (Plaza Catalunya)
    public static final LatLng MAP_DEFAULT_CENTER = new LatLng(41.385632, 2.168720);

    // Nivell de zoom per defecte
    public static final float MAP_DEFAULT_ZOOM_LEVEL = 15.0f;

    // Nivell de zoom per la vista detall del mapa
    public static final float MAP_DETAIL_DEFAULT_ZOOM_LEVEL = 17.0f;

    // Nivell de zoom per realitzar la request
    public static final float MAP_THRESHOLD_ZOOM_LEVEL = 7.5f;

    // Radi a partir del qual es realitza la consulta
    public static final int MAP_REQUEST_THRESHOLD_METERS = 500;

    public static final String TARGET_PHONE_NUMBER = getEntornInstance().getPhoneNumber();
    public static final String SITREM_HOST = getEntornInstance().getSitremHost();

    public static final String SITREM_DEAS_HOST = "https://" + SITREM_HOST + "/WSAppMobil/AppMobil";

    public static final boolean LOGS_ENABLED = getEntornInstance().isLogEnabled();
}
