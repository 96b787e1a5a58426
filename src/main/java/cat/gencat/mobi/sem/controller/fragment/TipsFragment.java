/*
 * Displays the list of tips fetched through TipsUtils, with pull-to-refresh, and opens a tip's
 * detail screen on tap. onCreate builds the list tracker, and onCreateView wires the views and
 * starts the request. onResponse, the request callback, fills the adapter, switches between the
 * list and the empty state, and stores the newest tip date on the user. A tip id passed to
 * makeInstance makes the response open that tip directly.
 */
package cat.gencat.mobi.sem.controller.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cat.gencat.mobi.sem.R;
import cat.gencat.mobi.sem.controller.BaseApplication;
import cat.gencat.mobi.sem.controller.activity.TipDetailActivity;
import cat.gencat.mobi.sem.controller.adapter.TipListAdapter;
import cat.gencat.mobi.sem.controller.async.GECORequestAsyncTask;
import cat.gencat.mobi.sem.controller.utils.LogUtil;
import cat.gencat.mobi.sem.controller.utils.TipsUtils;
import cat.gencat.mobi.sem.millores2018.presentation.analytics.ProviderTrackers;
import cat.gencat.mobi.sem.millores2018.presentation.analytics.tiplist.TipListTracker;
import cat.gencat.mobi.sem.model.Tip;

import java.util.List;
import java.util.Objects;

public class TipsFragment extends BaseFragment implements GECORequestAsyncTask.GECOResponseListener, AdapterView.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {

	private SwipeRefreshLayout _pullToRefresh;
	private SwipeRefreshLayout _pullToRefreshEmpty;

	private ListView _lvTips;
	private TipListAdapter _adapter;


	private ProgressBar progressBar;
	private TextView textError;
    private static final String TAG = "TipsFragment";

    /**
     * Created in onCreate and passed to the adapter in initialize, so onCreate must run first.
     */
    private TipListTracker tipListTracker;

	private static final String TIP_ID = "TIP_ID";
	/**
	 * Id of a tip to open once; it is cleared after the first response that searches for it.
	 */
	public String tipId = null;

	public static TipsFragment makeInstance(String tip_id) {

		TipsFragment tipsFragment = new TipsFragment();
		Bundle args = new Bundle();
		args.putString(TIP_ID, tip_id);
		tipsFragment.setArguments(args);

		return tipsFragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inject();

	}

	private void inject() {
		// requireNonNull throws if the fragment is not attached to an activity.
		Context context = Objects.requireNonNull(getActivity()).getApplicationContext();
		ProviderTrackers providerTrackers = new ProviderTrackers(context);
        TipListTracker shareTipTracker = providerTrackers.provideShareTipTracker();
        tipListTracker = shareTipTracker;

    }

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_tips, container, false);
		initialize(view);
		// The request starts before tipId is read from the arguments; only onResponse uses tipId.
		executeGECORequest();

		Bundle args = getArguments();
		if (args != null) {
			tipId = args.getString(TIP_ID);
		}
		return view;
	}

	@Override
	public void onResponse(List<Tip> tips) {

		_adapter.setTips(tips);
		_pullToRefresh.setRefreshing(false);
		_pullToRefreshEmpty.setRefreshing(false);

		// When there is at least one tip and a known user, the newest tip date is stored on that
		// user and the user is saved through the application.
		if (!tips.isEmpty()) {

			if (null != getDefaultUser()) {

				TipsUtils.getInstance().setNewestDateUserTip(getDefaultUser(), tips, getContext());
				((BaseApplication)getActivity().getApplication()).saveUser();
			}
		}

		progressBar.setVisibility(View.INVISIBLE);

		// An empty result shows the error text and the empty-state refresh layout, which also
		// calls onRefresh, so a pull can retry; otherwise the list layout is shown.
		if (tips.isEmpty()) {
			textError.setVisibility(View.VISIBLE);
			_pullToRefreshEmpty.setVisibility(View.VISIBLE);
			_pullToRefresh.setVisibility(View.GONE);

		} else {
			textError.setVisibility(View.GONE);
			_pullToRefreshEmpty.setVisibility(View.GONE);
			_pullToRefresh.setVisibility(View.VISIBLE);
		}

		// Clearing tipId keeps later refreshes from reopening the same tip.
		if (tipId != null) {
			searchAndStartTip(tips);
			tipId = null;
		}


	}

	/**
	 * Opens the first tip whose id matches tipId and stops there; if nothing matches, nothing
	 * happens.
	 */
	private void searchAndStartTip(List<Tip> tips) {
		if (!tips.isEmpty()) {
			for (Tip tip:tips) {
				if (tip.getTipId().contentEquals(tipId)) {				    startTipDetailActivity(tip);
					return;
				}
			}
		}
	}

	private void initialize(View view) {

		progressBar = (ProgressBar) view.findViewById(R.id.loading_progress_bar);
		progressBar.setVisibility(View.VISIBLE);
		DrawableCompat.setTint(progressBar.getIndeterminateDrawable(), Color.WHITE);

		_pullToRefresh = (SwipeRefreshLayout) view.findViewById(R.id.ptr_layout);
		_pullToRefreshEmpty = (SwipeRefreshLayout) view.findViewById(R.id.ptr_layout_empty_view);
		textError = view.findViewById(R.id.error_tv);
		_lvTips = (ListView) view.findViewById(R.id.lv_tips);
		_adapter = new TipListAdapter(getUserAwareActivity(), tipListTracker);
		_lvTips.setAdapter(_adapter);
		_lvTips.setOnItemClickListener(this);

		// Both layouts get this fragment as their refresh listener, so a pull on either one calls
		// onRefresh.
		onCreateSwipeToRefresh(_pullToRefresh);
		onCreateSwipeToRefresh(_pullToRefreshEmpty);
	}

	private void onCreateSwipeToRefresh(SwipeRefreshLayout swipeToRefreshLayout) {
		swipeToRefreshLayout.setOnRefreshListener(this);
		swipeToRefreshLayout.setColorSchemeResources(
				R.color.base_fg,
				R.color.darker_blue,
				R.color.blue,
				R.color.white);
		swipeToRefreshLayout.setRefreshing(false);
	}

	private void executeGECORequest() {
		// Results come back through onResponse, because this fragment is passed as the listener.
		TipsUtils.getInstance().executeGECORequest(getBaseActivity(), this, getDefaultUser());

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		LogUtil.d(TAG, "onItemClick");
		Tip tip = _adapter.getItem(position);
		startTipDetailActivity(tip);

	}

	private void startTipDetailActivity(Tip tip) {
		// The tip is handed to the detail screen through the application's loaded tip rather than
		// intent extras; nothing happens once the fragment is detached.
		if(getActivity() != null) {
			Intent intent = new Intent(getActivity(), TipDetailActivity.class);
			getBaseActivity().getBaseApplication().setLoadedTip(tip);
			startActivity(intent);
		}
	}

	@Override
	public void onRefresh() {
		LogUtil.d(TAG, "user requested refresh");
		executeGECORequest();
	}

}
