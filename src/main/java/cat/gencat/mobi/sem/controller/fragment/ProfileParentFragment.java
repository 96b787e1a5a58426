/*
 * Fills the paginated header screen with three user-area pages: static info, settings and
 * sign-language options, titled from the menu_user string array. It picks a header icon and
 * tracked screen name per page, and removes UserProfileFragment instances from the activity on
 * destroy. Other code can rebuild or refresh the settings, info and LSC pages through the adapter
 * kept here.
 */
package cat.gencat.mobi.sem.controller.fragment;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cat.gencat.mobi.sem.R;
import cat.gencat.mobi.sem.controller.adapter.TipsParentAdapter;
import cat.gencat.mobi.sem.millores2018.presentation.analytics.ScreenNames;

public class ProfileParentFragment extends ParentHeaderPaginatorFragment {
    /**
     * Separate from the base class's private adapter field; null until setupViewPager runs, so the
     * public methods below need the view to exist first.
     */
    private TipsParentAdapter adapter;

    @Override
    protected void setupViewPager(ViewPager viewPager, TipsParentAdapter adapter) {
        this.adapter = adapter;
        String[] titles = getResources().getStringArray(R.array.menu_user);
        adapter.setMenuTitles(titles);
        // Titles must hold at least three entries, because indexes 0 to 2 are read.
        adapter.addFragment(0, StaticInfoFragment.newInstance(2), titles[0]);
        SettingsFragment settings = new SettingsFragment();
        // The settings and LSC pages get this fragment as their parent listener.
        settings.setParentListener(this);
        adapter.addFragment(1, settings, titles[1]);
        LscFragment lsc = new LscFragment();
        lsc.setParentListener(this);
        adapter.addFragment(2, lsc, titles[2]);
    }

    @Override
    protected boolean checkFragmentToDelete(Fragment frag) {
        return frag instanceof UserProfileFragment;
    }

    @Override
    protected int onFinisAnimationRevealGetResource(int position) {
        // The default stays when the tracker or activity is missing, or the position is outside 0
        // to 2. For example, position 1 with no activity returns icon_user.
        int idImage = R.drawable.icon_user;
        if (screenTracker != null && getActivity() != null){
            switch (position){
                case 0:{
                    screenTracker.setCurrentScreen(getActivity(), ScreenNames.USER);
                    idImage = R.drawable.icon_user;
                    break;
                } case 1:{
                    screenTracker.setCurrentScreen(getActivity(), ScreenNames.SETTINGS);
                    idImage = R.drawable.icon_settings;
                    break;
                } case 2:{
                    // Page 2 reports the SETTINGS screen name, the same as page 1.
                    screenTracker.setCurrentScreen(getActivity(), ScreenNames.SETTINGS);
                    idImage = R.drawable.icon_lsc;
                    break;
                }
            }
        }
        return idImage;
    }

    public void recreateSettingsFragment() {
        SettingsFragment settings = new SettingsFragment();
        settings.setParentListener(this);
        // Replaces page 1 and then page 0; the LSC page at index 2 is kept.
        adapter.replaceFragment(1, settings);
        adapter.replaceFragment(0, StaticInfoFragment.newInstance(2));
    }

    public void updateMenuTitles(String[] titles) {
        adapter.setMenuTitles(titles);
    }

    public void updateCheckedOnLSC() {
        // The casts rely on the page order set in setupViewPager: index 1 is settings, index 2 is
        // LSC.
        LscFragment lsc = (LscFragment) adapter.getItem(2);
        lsc.updateChecks();
    }

    public void updateCheckedOnSettings() {
        SettingsFragment settings = (SettingsFragment) adapter.getItem(1);
        settings.updateChecks();
    }
}
