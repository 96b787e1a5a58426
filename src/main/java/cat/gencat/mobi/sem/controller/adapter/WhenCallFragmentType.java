/*
 * Pairs each when-to-call audience with its tab title resource and the filename prefix of its HTML
 * asset.
 */
package cat.gencat.mobi.sem.controller.adapter;

import cat.gencat.mobi.sem.R;
import cat.gencat.mobi.sem.controller.utils.LogUtil;
import cat.gencat.mobi.sem.model.ApplicationLanguage;

public enum WhenCallFragmentType {

    CITIZEN(R.string.cv_quanTrucar_selector_0, "quantrucar_ciu_"),
    PROFESSIONAL(R.string.cv_quanTrucar_selector_1, "quantrucar_prof_");

    private static final String TAG = "WhenCallFragmentType";

    private int _textResId;
    private String _assetPrefix;

    private WhenCallFragmentType(int textResId, String assetPrefix) {
        this._textResId = textResId;
        this._assetPrefix = assetPrefix;
    }

    public int getTextResId() {
        return _textResId;
    }

    /**
     * For example, CITIZEN with a language whose getName() returns "en" gives
     * "quantrucar_ciu_en.html".
     */
    public String buildAssetName(ApplicationLanguage lang) {
    	LogUtil.d(TAG, "ApplicationLanguage " + lang);
        return this._assetPrefix + lang.getName() + ".html";
    }
}
