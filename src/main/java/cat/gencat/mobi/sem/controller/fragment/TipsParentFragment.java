/*
 * Hosts the tips section as three pager pages: the tips list, the vaccine links and the pharmacy
 * link. The tip id from makeInstance is passed on to the tips list page. The page shown after the
 * reveal animation decides the tracked screen name and the header icon.
 */
package cat.gencat.mobi.sem.controller.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cat.gencat.mobi.sem.R;
import cat.gencat.mobi.sem.controller.adapter.TipsParentAdapter;
import cat.gencat.mobi.sem.millores2018.presentation.analytics.ScreenNames;

public class TipsParentFragment extends ParentHeaderPaginatorFragment {

    public String tipId = null;
    private static final String TIP_ID = "TIP_ID";
    private ScreenNames screenName;

    public static TipsParentFragment makeInstance(String tip_id) {

        TipsParentFragment tipsFragment = new TipsParentFragment();
        Bundle args = new Bundle();
        args.putString(TIP_ID, tip_id);
        tipsFragment.setArguments(args);

        return tipsFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // tipId is read before calling super, so it is already set if the parent builds the pages
        // while creating its view.
        Bundle args = getArguments();
        if (args != null) {
            tipId = args.getString(TIP_ID);
        }

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void setupViewPager(ViewPager viewPager, TipsParentAdapter adapterPager) {

        // menu_tips must hold at least three titles, because indexes 0 to 2 are read.
        String menuTitles[] = getResources().getStringArray(R.array.menu_tips);

        adapterPager.setMenuTitles(menuTitles);

        adapterPager.addFragment(0, TipsFragment.makeInstance(tipId), menuTitles[0]);
        adapterPager.addFragment(1, StaticInfoFragment.newInstance(0), menuTitles[1]);
        adapterPager.addFragment(2, StaticInfoFragment.newInstance(1), menuTitles[2]);
    }

    @Override
    public boolean checkFragmentToDelete(Fragment fragment) {
        // Only the tips list page answers true.
        return fragment instanceof TipsFragment;
    }

    @Override
    protected int onFinisAnimationRevealGetResource(int positionSelected) {
        // Positions 1 and 2 return their own icons. Position 0, any other position, or a missing
        // tracker or activity falls through to icon_consells.
        if(screenTracker != null && getActivity()!=null) {
            switch (positionSelected) {
                case 0:
                    screenTracker.setCurrentScreen(getActivity(), ScreenNames.TIPS_LIST);
                    break;
                case 1: {
                    screenTracker.setCurrentScreen(getActivity(), ScreenNames.VACCINES);
                    return R.drawable.icon_vacuna;
                }
                case 2: {
                    screenTracker.setCurrentScreen(getActivity(), ScreenNames.PHARMACIES);
                    return R.drawable.icon_farmacia;
                }

            }
        }

        return R.drawable.icon_consells;
    }


}
