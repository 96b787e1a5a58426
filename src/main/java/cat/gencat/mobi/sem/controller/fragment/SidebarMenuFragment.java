/*
 * Shows the sidebar menu list and switches the main screen's content according to the chosen
 * option. In onItemClick the equipment option launches the equipment map with the last known
 * location, and every other option goes to the activity's closeSidebarMenu. openOptionMenu
 * performs a switch: it swaps the content fragment through MainActivity, starts or stops location
 * updates and adjusts the action bar. The selected option is kept in SidebarMenuAdapter, so
 * onCreateView must have run before openOptionMenu or the selection accessors are called. Health
 * videos leave the app, opening the playlist in the YouTube app or else in a browser picked from a
 * chooser.
 */
package cat.gencat.mobi.sem.controller.fragment;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import cat.gencat.mobi.sem.R;
import cat.gencat.mobi.sem.controller.BaseApplication;
import cat.gencat.mobi.sem.controller.MenuOptions;
import cat.gencat.mobi.sem.controller.activity.EquipmentMapActivity;
import cat.gencat.mobi.sem.controller.activity.LegalTextActivity;
import cat.gencat.mobi.sem.controller.activity.MainActivity;
import cat.gencat.mobi.sem.controller.adapter.SidebarMenuAdapter;
import cat.gencat.mobi.sem.controller.utils.GoogleAnalyticsApplication;
import cat.gencat.mobi.sem.controller.utils.LogUtil;

import com.google.android.youtube.player.YouTubeIntents;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment that displays the sidebar menu options.
 *
 */
public class SidebarMenuFragment extends BaseFragment implements OnItemClickListener {

	/* *********************************************
	 * Constants
	 ********************************************* */

	private static final String TAG = "SidebarMenuFragment";

	/**
	 * Argument key for the position of the option to mark as selected. It is read with getInt, so
	 * a missing key gives position 0; the arguments bundle itself must be present.
	 */
	public static final String ARG_SELECTED_OPT = "selected_opt";

	/* *********************************************
	 * Views
	 ********************************************* */

	private ListView _lvSidebarMenu;

	/* *********************************************
	 * Attributes
	 ********************************************* */

	private MenuOptions _selected;

	private SidebarMenuAdapter _menuAdapter;

	/* *********************************************
	 * Fragment's lifecycle methods
	 ********************************************* */

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_sidebar_menu, null);
		_selected = MenuOptions.fromPosition(getArguments().getInt(ARG_SELECTED_OPT));
		initializeSidebarMenu(v);
		return v;
	}

	/* *********************************************
	 * Private methods
	 ********************************************* */

	/**
	 * Initializes the sidebar menu and the listener.
	 *
	 * @param v Parent view.
	 */
	private void initializeSidebarMenu(View v) {
		_lvSidebarMenu = ((ListView) v.findViewById(R.id.lv_sidebar_menu));
		_menuAdapter = new SidebarMenuAdapter(getActivity(), _selected);
		_lvSidebarMenu.setAdapter(_menuAdapter);
		_lvSidebarMenu.setOnItemClickListener(this);
	}

	/* *********************************************
	 * OnItemClickListener methods
	 ********************************************* */

	/**
	 * Click listener for each item in the sidebar menu.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		// The tapped list position is mapped back to an option, so the adapter's item order must
		// match MenuOptions.fromPosition.
		MenuOptions opt = MenuOptions.fromPosition(position);
		if (opt == MenuOptions.EQUIPMENTS) {
			Location last = getLocationAwareActivity().getLastKnownLocation();
			EquipmentMapActivity.start(getBaseActivity(), last);
		} else {
			getLocationAwareActivity().closeSidebarMenu(opt);
		}
	}
	
	public void openOptionMenu(MenuOptions opt) {
		// The cast requires the host activity to be a MainActivity.
		MainActivity ctx = (MainActivity) getActivity();
		// Choosing the option that is already selected does nothing, so the current fragment is
		// not rebuilt.
		if (opt != _menuAdapter.getSelectedMenuOption()) {
			// Health videos never becomes the selected option, so the previous screen stays
			// highlighted and on display.
			if(opt == MenuOptions.HEALTH_VIDEOS){
				startHealthVideosActivity();
			} else {
				setSelectedMenuOption(opt);
				// All action bar items are hidden first. Only the call screen shows the profile
				// item again, and supportInvalidateOptionsMenu below redraws the bar.
				ctx.hideAllActionBarMenuItems();
				switch (opt) {
					case CALL:
						getBaseActivity().setActionBarTitleDisabled();
						// Only the call screen starts location updates. Each of the other listed
						// cases stops them.
						requestLocationUpdates();
						ctx.displayProfileActionBarMenuItem();
						replaceContentFragment(new PhoneCallFragment());
						break;
				case WHEN_CALL:
					getBaseActivity().setActionBarTitleEnabled(opt.getTextResId());
					stopLocationUpdates();
					replaceContentFragment(new WhenCallFragment());
					break;
				case TIPS:
						getBaseActivity().setActionBarTitleEnabled(opt.getTextResId());
						stopLocationUpdates();
						replaceContentFragment(new TipsFragment());
						break;
				case SETTINGS:
					getBaseActivity().setActionBarTitleEnabled(opt.getTextResId());
					stopLocationUpdates();
					replaceContentFragment(new SettingsFragment());
					break;
				case LEGAL:
					getBaseActivity().setActionBarTitleEnabled(opt.getTextResId());
					stopLocationUpdates();
					replaceContentFragment(LegalTextActivity.createLegalWebViewFragment(getUserAwareActivity()));
					break;
				// An option with no case here, such as EQUIPMENTS, still becomes selected and
				// still has its action bar items hidden, but the content does not change.
				default:
					break;
				}
				ctx.supportInvalidateOptionsMenu();
			}
		}
	}
	
	private void startHealthVideosActivity(){
		BaseApplication ctx = getBaseActivity().getBaseApplication();
		// The view is reported to analytics before either route is taken.
		GoogleAnalyticsApplication.sendView(ctx.getResources().getString(R.string.gai_HealthVideos));
		if(YouTubeIntents.isYouTubeInstalled(getActivity())){
			openYouTubePlaylist("PLAydlOUpCxDnrfrxjpvKTT_GwJntad8AD");
		}else{
			openInBrowserWithChooser();
		}
	}
	
	private void openYouTubePlaylist(String playlist){
		Intent i = YouTubeIntents.createOpenPlaylistIntent(getActivity(), playlist);
		startActivity(i);
	}
	
	private void openInBrowserWithChooser(){
	    List<Intent> targetedShareIntents = new ArrayList<Intent>();
	    Intent shareIntent = new Intent(android.content.Intent.ACTION_VIEW);
	    shareIntent.setData(Uri.parse("https://www.youtube.com/view_play_list?p=PLAydlOUpCxDnrfrxjpvKTT_GwJntad8AD"));        
	    
	    // Lists every activity that can view the playlist address. Only those whose package passes
	    // isBrowserPackageName are offered, each through its own intent pinned to that package.
	    List<ResolveInfo> resInfo = getBaseActivity().getPackageManager().queryIntentActivities(shareIntent, 0);
	    // If no activity can view the address, nothing is started and the tap has no visible
	    // effect.
	    if (!resInfo.isEmpty()){
	        for (ResolveInfo resolveInfo : resInfo) {
	            String packageName = resolveInfo.activityInfo.packageName;
	            Intent targetedShareIntent = new Intent(android.content.Intent.ACTION_VIEW);
	            targetedShareIntent.setData(Uri.parse("https://www.youtube.com/view_play_list?p=PLAydlOUpCxDnrfrxjpvKTT_GwJntad8AD"));
	            if (isBrowserPackageName(packageName)) {
	            	LogUtil.d(TAG, "Filtering " + packageName);
	                targetedShareIntent.setPackage(packageName);
	                targetedShareIntents.add(targetedShareIntent);
	            } 
	        }
	        // No browser matched the filter: nothing to offer in the chooser
	        if (targetedShareIntents.isEmpty()) {
	            return;
	        }
	        // createChooser takes one intent as the main target and the rest go in
	        // EXTRA_INITIAL_INTENTS. For example, with three matching browsers the first is
	        // removed as the target and the other two are passed as extras.
	        Intent chooserIntent = Intent.createChooser(targetedShareIntents.remove(0), getString(R.string.android_browser_chooser_title));
	        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents.toArray(new Parcelable[]{}));

	        startActivity(chooserIntent);
	    }
	}

	/**
	 * Opens the "When call" menu option.
	 *
	 * @return The fragment shown.
	 */
	public WhenCallFragment openWhenCallFragment() {
		// Unlike openOptionMenu, this does not check the current selection or touch the action bar
		// or location updates, and it always builds a new fragment.
		setSelectedMenuOption(MenuOptions.WHEN_CALL);
		WhenCallFragment f = new WhenCallFragment();
		replaceContentFragment(f);
		return f;
	}

	/**
	 * Sets the selected menu option item.
	 *
	 * @param opt The MenuOption selected.
	 */
	public void setSelectedMenuOption(MenuOptions opt) {
		_menuAdapter.setSelectedMenuOption(opt);
	}

	/**
	 * @return The selected menu option item.
	 */
	public MenuOptions getSelectedMenuOption() {
		return _menuAdapter.getSelectedMenuOption();
	}

	/**
	 * A case-sensitive substring test on the package name against three fragments; any package
	 * whose name contains "browser" counts.
	 */
	private boolean isBrowserPackageName(String packageName){
	    return  packageName.contains("firefox") || 
	            packageName.contains("chrome") ||
	            packageName.contains("browser") ||
	            false;
	}
	
	/**
	 * Replaces the content main fragment with a new one.
	 *
	 * @param f The new content fragment.
	 */
	private void replaceContentFragment(BaseFragment f) {
		getMainActivity().replaceContentFragment(f);
	}
}
