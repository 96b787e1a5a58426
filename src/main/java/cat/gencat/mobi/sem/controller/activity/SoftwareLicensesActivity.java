/*
 * Shows the bundled license page by placing a web-view fragment, pointed at the license.html
 * asset, into the activity's content area.
 */
package cat.gencat.mobi.sem.controller.activity;

import android.os.Bundle;

import cat.gencat.mobi.sem.R;
import cat.gencat.mobi.sem.controller.fragment.WebViewFragment;

public class SoftwareLicensesActivity extends BaseNavigationUpActivity {

	@Override
	protected void onCreate(Bundle savedInstance) {
		super.onCreate(savedInstance);
        setContentView(R.layout.activity_software_licenses);
        replaceContentFragment(createSoftwareLicensesWebViewFragment(this, getResources().getString(R.string.gai_SoftwareLicenses)));
	}
        
    /**
     * Returns a new fragment whose only argument is the asset name under the argAsset key.
     */
    public static WebViewFragment createSoftwareLicensesWebViewFragment(UserAwareActivity ctx, String screenLabel) {
    	WebViewFragment fragment = new WebViewFragment();
    	Bundle arguments = new Bundle();
		arguments.putString("argAsset", "license.html");
		fragment.setArguments(arguments);
		return fragment;
    }
}
