/*
 * Pager with two web-view pages, citizen then professional, built once in the constructor. Each
 * page loads the HTML asset for the user's language as read at construction, so a later language
 * change needs a new adapter. Page titles come from WhenCallFragmentType by position, and screen
 * labels are kept in a parallel list.
 */
package cat.gencat.mobi.sem.controller.adapter;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import cat.gencat.mobi.sem.R;
import cat.gencat.mobi.sem.controller.activity.UserAwareActivity;
import cat.gencat.mobi.sem.controller.fragment.BaseFragment;
import cat.gencat.mobi.sem.controller.fragment.WebViewFragment;
import cat.gencat.mobi.sem.model.ApplicationLanguage;

import java.util.ArrayList;
import java.util.List;

public class WhenCallPagerAdapter extends FragmentStatePagerAdapter {

    private List<BaseFragment> _fragments;
    private List<String> _screenLabels;
    private UserAwareActivity _ctx;

    public WhenCallPagerAdapter(FragmentManager fm, UserAwareActivity ctx) {
        super(fm);
        this._ctx = ctx;
        initializeFragments();
    }

    @Override
    public Fragment getItem(int position) {
        return _fragments.get(position);
    }

    @Override
    public int getCount() {
        return _fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Relies on the order of values() matching the order in which initializeFragments adds the
        // pages.
        return _ctx.getString(WhenCallFragmentType.values()[position].getTextResId());
    }

    private void initializeFragments() {
         _fragments = new ArrayList<BaseFragment>();

        _fragments.add(buildFragment(WhenCallFragmentType.CITIZEN));
        _fragments.add(buildFragment(WhenCallFragmentType.PROFESSIONAL));

        _screenLabels = new ArrayList<String>();
        _screenLabels.add(_ctx.getResources().getString(R.string.gai_WhenCall_CITIZEN));
        _screenLabels.add(_ctx.getResources().getString(R.string.gai_WhenCall_PROFESSIONAL));
    }
    
    public String getScreenLabel(int position) {
    	// Returns null for any position past the end of the list.
    	return (_screenLabels != null && _screenLabels.size() > position) ? _screenLabels.get(position) : null;
    }

    private WebViewFragment buildFragment(WhenCallFragmentType type) {
        WebViewFragment fragment = new WebViewFragment();
        Bundle arguments = new Bundle();
        ApplicationLanguage lang = _ctx.getDefaultUser().getSettings().getLanguage();
        arguments.putString("argAsset", type.buildAssetName(lang));
        // Pinch zoom is enabled for these pages.
        arguments.putBoolean("zoomEnabled", true);
        fragment.setArguments(arguments);
        // Retaining the instance keeps the same fragment object across configuration changes.
        fragment.setRetainInstance(true);
        return fragment;
    }
}
