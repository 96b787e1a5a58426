/*
 * Shows role-based pages in a ViewPager with a title indicator and reports page views to
 * analytics. The fragment registers itself as the pager's page-change listener, so it forwards
 * every scroll and selection event to the TitlePageIndicator by hand to keep the indicator in
 * step. The pages come from WhenCallPagerAdapter, which is built with the child fragment manager
 * and the user-aware activity.
 */
package cat.gencat.mobi.sem.controller.fragment;

import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager.widget.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cat.gencat.mobi.sem.R;
import cat.gencat.mobi.sem.controller.adapter.WhenCallPagerAdapter;
import cat.gencat.mobi.sem.controller.utils.GoogleAnalyticsApplication;

import com.viewpagerindicator.TitlePageIndicator;

/**
 * Fragment that displays different tabs with content.
 *
 */
public class WhenCallFragment extends BaseFragment implements OnPageChangeListener {

	private ViewPager            _vpRole;
	private TitlePageIndicator   _vpiRole;
	private WhenCallPagerAdapter _adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflate layout
		View v = inflater.inflate(R.layout.fragment_when_call, null);
		_vpRole = (ViewPager) v.findViewById(R.id.vp_role);
		_vpiRole = (TitlePageIndicator) v.findViewById(R.id.vpi_role);
		_adapter = new WhenCallPagerAdapter(getChildFragmentManager(), getUserAwareActivity());
		_vpRole.setAdapter(_adapter);
		_vpiRole.setViewPager(_vpRole);
		// ViewPager keeps a single listener set this way, so any listener set earlier is replaced;
		// the indicator is kept updated through the forwarding methods below.
		_vpRole.setOnPageChangeListener(this);

		// Send view to Analytics (slide = 0)
		sendView(0);
		return v;
	}
	
	private void sendView(int position)
	{
		// Only pages whose fragment is a WebViewFragment are reported, using the adapter's screen
		// label for that position. Other pages send nothing.
		if (_adapter.getItem(position) instanceof WebViewFragment) {
			String screenLabel = _adapter.getScreenLabel(position);
			GoogleAnalyticsApplication.sendView(screenLabel);
		}
	}
	
	/* *********************************************
	 * OnPageChangeListener interface methods
	 ********************************************* */
	
	@Override
	public void onPageScrollStateChanged(int state) {
		_vpiRole.onPageScrollStateChanged(state);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		_vpiRole.onPageScrolled(position, positionOffset, positionOffsetPixels);
	}

	@Override
	public void onPageSelected(int position) {
		_vpiRole.onPageSelected(position);
		sendView(position);
	}


}
