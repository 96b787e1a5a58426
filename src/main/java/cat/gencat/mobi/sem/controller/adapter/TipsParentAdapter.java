/*
 * Holds ViewPager pages as fragments in a list, with titles in a separate array indexed the same
 * way. setMenuTitles must supply a large enough array before any addFragment, which writes into
 * it. Being a state pager adapter, it may destroy off-screen fragments and keep only their saved
 * state. POSITION_NONE from getItemPosition makes notifyDataSetChanged rebuild every page after a
 * replacement.
 */
package cat.gencat.mobi.sem.controller.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter to load the fragmentList into the ViewPager.
 */
public class TipsParentAdapter extends FragmentStatePagerAdapter {

    private String[] menuTitles;
    private List<Fragment> mFragmentList;

    public TipsParentAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
        mFragmentList = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }

    public void addFragment(int pos, Fragment f, String title){
        // Inserting shifts later fragments up while titles are only overwritten at pos; pos must
        // lie between 0 and the current size.
        mFragmentList.add(pos, f);
        menuTitles[pos] = title;
    }


    public void replaceFragment(int pos, Fragment f){
        // pos must be an existing index, since get throws for any other value.
        if(mFragmentList != null && mFragmentList.get(pos) != null) {
            mFragmentList.set(pos, f);
        }
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int index) {
        return mFragmentList.get(index);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return menuTitles[position];
    }

    public void setMenuTitles(String[] menuTitles) {
        this.menuTitles = menuTitles;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
