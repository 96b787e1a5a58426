/*
 * Sets up a paged header with two video lists and reports the visible one to the screen tracker.
 * The titles come from the menu_videos array, which must hold at least two entries.
 */
package cat.gencat.mobi.sem.controller.fragment;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cat.gencat.mobi.sem.R;
import cat.gencat.mobi.sem.controller.adapter.TipsParentAdapter;
import cat.gencat.mobi.sem.millores2018.presentation.analytics.ScreenNames;

public class VideosParentFragment extends ParentHeaderPaginatorFragment {

	@Override
    protected void setupViewPager(ViewPager viewPager, TipsParentAdapter adapter) {
		String[] titles = getResources().getStringArray(R.array.menu_videos);
		
		adapter.setMenuTitles(titles);
		
		// Position 0 shows type 1 and position 1 shows type 0. The screen names in
		// onFinisAnimationRevealGetResource follow these positions.
		adapter.addFragment(0, VideosListFragment.newInstance(1), titles[0]);
        adapter.addFragment(1, VideosListFragment.newInstance(0), titles[1]);
    }

	@Override
	public boolean checkFragmentToDelete(Fragment fragment) {
		// Returns true only for TipsFragment instances.
		return fragment instanceof TipsFragment;
	}

	@Override
	protected int onFinisAnimationRevealGetResource(int position) {
		// The tracker is called only when both it and the activity exist. The same icon is
		// returned for every position.
		boolean allReady = this.screenTracker != null & getActivity() != null;
		switch (position) {
			case 0:
					if (allReady) {
						this.screenTracker.setCurrentScreen(getActivity(), ScreenNames.FIRST_AID_VIDEOS);
					}
					return R.drawable.icon_video_trucada;
			case 1:
					if (allReady) {
						this.screenTracker.setCurrentScreen(getActivity(), ScreenNames.HEALTH_CHANNEL_VIDEOS);
					}
					return R.drawable.icon_video_trucada;
		}
		return R.drawable.icon_video_trucada;
	}
}
