/*
 * Feeds a FragmentPagerAdapter from a list handed in by the caller. getItem returns the fragment
 * at a page position and getCount returns the list size, so the list alone sets both page order
 * and page count.
 */
package cat.gencat.mobi.sem.controller.adapter;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import cat.gencat.mobi.sem.controller.fragment.OnBoardingFragment;

import java.util.List;

/**
 * One onboarding page per fragment, in list order.
 */
public class OnBoardingAdapter extends FragmentPagerAdapter {

    /**
     * The caller's list is held as given, and each call reads it afresh.
     */
    private List<OnBoardingFragment> fragmentList;

    public OnBoardingAdapter(FragmentManager fm, List<OnBoardingFragment> fragmentList) {
        super(fm);
        this.fragmentList = fragmentList;
    }

    @Override
    public OnBoardingFragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }
}
