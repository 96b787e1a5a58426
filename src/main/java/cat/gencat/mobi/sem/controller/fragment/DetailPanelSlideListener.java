package cat.gencat.mobi.sem.controller.fragment;

import android.view.View;

import cat.gencat.mobi.sem.controller.utils.LogUtil;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

/**
 * Listener of the equipment detail panel on the map screen. It only logs the panel changes.
 */
public class DetailPanelSlideListener implements SlidingUpPanelLayout.PanelSlideListener {

	private static final String TAG = "DetailPanelSlideListener";

	@Override
	public void onPanelCollapsed(View panel) {
		LogUtil.d(TAG, "onPanelCollapsed");
	}

	@Override
	public void onPanelExpanded(View panel) {
		LogUtil.d(TAG, "onPanelExpanded");
	}

}
