/*
 * Builds a tabbed screen from a ViewPager tied to a TabLayout, with a header image that animates
 * between pages. Once the view exists, it creates a TipsParentAdapter on the activity's fragment
 * manager and lets the subclass fill it. It then wires the pager to the tabs and registers itself
 * as page listener. Each page selection starts the header hide animation with this fragment as
 * callback; onFinishAnimationReveal asks the subclass for that position's image, sets it and runs
 * the show animation. On destroy, the subclass decides which of the activity's fragments are
 * removed.
 */
package cat.gencat.mobi.sem.controller.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import cat.gencat.mobi.sem.R;
import cat.gencat.mobi.sem.controller.adapter.TipsParentAdapter;
import cat.gencat.mobi.sem.controller.utils.AnimationSEMUtils;
import cat.gencat.mobi.sem.controller.utils.CircularButtonEvents;

import com.google.android.material.tabs.TabLayout;

import java.util.List;

public abstract class ParentHeaderPaginatorFragment extends BaseFragment implements ViewPager.OnPageChangeListener, CircularButtonEvents {
    private TabLayout tabLayout;
    private ImageView imageHeader;
    /**
     * Replaced by a new instance on each setupViewPager call, and passed to the subclass so it can
     * add pages.
     */
    private TipsParentAdapter adapter;
    private ViewPager viewPager;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout must hold the pager, tab and header image ids that initialize looks up.
        return inflater.inflate(R.layout.fragment_tips_parent, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initialize(view);
    }

    private void initialize(View parentView) {
        viewPager = (ViewPager) parentView.findViewById(R.id.fragment_tips_parent_viewpager);
        tabLayout = (TabLayout) parentView.findViewById(R.id.fragment_tips_parent_tabs);
        imageHeader = (ImageView) parentView.findViewById(R.id.fragment_tips_parent_header_iv);
        setupViewPager();
        // Position 0 is the first page, so the first header goes through the same hide step and
        // callback that later page selections use.
        AnimationSEMUtils.hideButtonReveal(imageHeader, this, 0);
    }

    public void setupViewPager() {
        // Pages are added to the activity's fragment manager, not a child manager, which is why
        // removeChildViews later removes them from the activity.
        FragmentManager manager = getActivity().getSupportFragmentManager();
        adapter = new TipsParentAdapter(manager);
        // The subclass fills the adapter before setAdapter, so the pager sees the full page count
        // when it attaches.
        setupViewPager(viewPager, adapter);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(this);
        viewPager.setCurrentItem(0);
        // Called after setAdapter so the tabs are built from the adapter's page titles.
        tabLayout.setupWithViewPager(viewPager);
    }

    protected abstract void setupViewPager(ViewPager viewPager, TipsParentAdapter adapter);

    @Override
    public void onDestroy() {
        super.onDestroy();
        removeChildViews();
    }

    /**
     * Remove the matching fragments from the activity's fragmentManager
     */
    private void removeChildViews() {
        // Runs after super.onDestroy, so getActivity() must still return the host activity.
        FragmentManager fm = getActivity().getSupportFragmentManager();
        List<Fragment> fragments = fm.getFragments();
        FragmentTransaction transaction = fm.beginTransaction();
        if (transaction != null) {
            for (Fragment frag : fragments) {
                if (checkFragmentToDelete(frag)) {
                    transaction.remove(frag);
                }
            }
        }
        // Commits only while the activity is neither finishing nor destroyed;
        // commitAllowingStateLoss also allows commits after the activity's state has been saved.
        if (!getActivity().isFinishing()){
            if (transaction != null) {
                if (!getActivity().isDestroyed()){
                    transaction.commitAllowingStateLoss();
                }
            }
        }
    }

    /**
     * Returns true for each fragment in the activity's manager that must be removed when this
     * screen is destroyed.
     */
    protected abstract boolean checkFragmentToDelete(Fragment fragment);

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // Each page change restarts the hide animation with the new index, which comes back
        // through onFinishAnimationReveal.
        AnimationSEMUtils.hideButtonReveal(imageHeader, this, i);
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onFinishAnimationReveal(int position) {
        onFinishAnimationRevealAnimation(onFinisAnimationRevealGetResource(position),position);
    }

    protected abstract int onFinisAnimationRevealGetResource(int position);

    public void onFinishAnimationRevealAnimation(int resource, int position) {
        // The image is swapped before the show animation starts, so the new page's icon is the one
        // revealed.
        imageHeader.setImageResource(resource);
        AnimationSEMUtils.showButtonReveal(imageHeader,this, position);
    }

    @Override
    public void onFinishAnimationCircular(boolean closing) {

    }

}
