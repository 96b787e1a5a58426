/*
 * Lists equipments and lets the user search for others by text. The list starts with the
 * equipments and the last known location held by the LoadedEquipments singleton. A search from the
 * keyboard's search action or the search icon runs GARequestAsyncTask, which calls back
 * onGAResponse with the results. The three show methods switch which one of the list, the progress
 * panel and the empty view is visible. Tapping a row opens the map detail screen for that
 * equipment.
 */
package cat.gencat.mobi.sem.controller.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cat.gencat.mobi.push.utils.LogUtil;
import cat.gencat.mobi.sem.R;
import cat.gencat.mobi.sem.controller.adapter.EquipmentListAdapter;
import cat.gencat.mobi.sem.controller.async.GARequestAsyncTask;
import cat.gencat.mobi.sem.controller.utils.LoadedEquipments;
import cat.gencat.mobi.sem.model.Equipment;
import cat.gencat.mobi.sem.model.ws.client.GARequest;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class EquipmentListActivity extends BaseNavigationUpActivity implements
		android.widget.AdapterView.OnItemClickListener, View.OnClickListener,
		GARequestAsyncTask.OnGAResponseListener {

	private static final String TAG = "EquipmentListActivity";

	private ListView _lvEquipments;
	private EditText _edtQuery;
	private View _empty;
	private LinearLayout _llProgress;
	private View _cancel;

	private EquipmentListAdapter _adapter;

	/**
	 * Shows the clear icon only while the query has text; INVISIBLE keeps the icon's layout space
	 * when it is hidden.
	 */
	private TextWatcher _textChangedListener = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			if (TextUtils.isEmpty(s)) {
				_cancel.setVisibility(View.INVISIBLE);
			} else {
				_cancel.setVisibility(View.VISIBLE);
			}
		}
	};

	private TextView.OnEditorActionListener _onEditorActionListener = new TextView.OnEditorActionListener() {

		@Override
		public boolean onEditorAction(TextView v, int actionId,
				KeyEvent event) {
			boolean handled = false;
			// Returns true only for the search action, so other editor actions keep their default
			// handling.
			if (actionId == EditorInfo.IME_ACTION_SEARCH) {
				search();
				handled = true;
			}
			return handled;
		}
	};

	@Override
	protected void onCreate(Bundle savedInstance) {
		super.onCreate(savedInstance,
				getString(R.string.gai_EquipamentList));
		setActionBarTitleEnabled(R.string.equipment_search);
		setContentView(R.layout.activity_equipment_list);
		initialize();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position,
			long id) {
		// The position indexes the adapter's current list, which each search replaces.
		Equipment equipment = _adapter.getItem(position);
		openEquipmentMapDetailActivity(equipment);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_search:
			search();
			break;
		case R.id.iv_cancel:
			clearQuery();
			break;
		default:
			break;
		}
	}

	/**
	 * Clearing the text fires the watcher, which hides the clear icon again.
	 */
	private void clearQuery() {
		_edtQuery.setText("");
	}

	private void search() {
		String query = _edtQuery.getText().toString();
		// An empty query sends no request and leaves the current view unchanged.
		if (!TextUtils.isEmpty(query)) {
			InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			// Hides the soft keyboard using the focused view's window token before showing
			// progress.
			inputManager.hideSoftInputFromWindow(
					getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			showProgress();
			GARequest request = new GARequest(query);
			// This activity is passed as both context and listener, so the result arrives in
			// onGAResponse.
			new GARequestAsyncTask(this, this).execute(request);
		}
	}

	@Override
	public void onGAResponse(List<Equipment> equipments) {
		// Null and empty results are treated alike: the adapter is emptied so earlier rows
		// disappear, and the empty view is shown. Both branches pass LoadedEquipments' current
		// last known location to the adapter.
		if (equipments != null && equipments.size() > 0) {
			LogUtil.d(
					TAG,
					new Date().toString() + " Received " + equipments.size()
							+ " equipments");
			_adapter.setEquipments(
					equipments,
					LoadedEquipments.getInstance()
							.getLastKnownLocation());
			// Scrolls back to the top so a new result set starts at its first row.
			_lvEquipments.smoothScrollToPosition(0);
			showSearchResults();
		} else {
			_adapter.setEquipments(
					new ArrayList<Equipment>(),
					LoadedEquipments.getInstance()
							.getLastKnownLocation());
			showEmptyView();
		}
	}

	private void showSearchResults() {
		_lvEquipments.setVisibility(View.VISIBLE);
		_llProgress.setVisibility(View.GONE);
		_empty.setVisibility(View.GONE);
	}

	/**
	 * Hides both the list and the empty view while a request is running.
	 */
	private void showProgress() {
		_lvEquipments.setVisibility(View.GONE);
		_llProgress.setVisibility(View.VISIBLE);
		_empty.setVisibility(View.GONE);
	}

	private void showEmptyView() {
		_lvEquipments.setVisibility(View.GONE);
		_llProgress.setVisibility(View.GONE);
		_empty.setVisibility(View.VISIBLE);
	}

	private void openEquipmentMapDetailActivity(Equipment equipment) {
		Intent i = new Intent(this, EquipmentMapDetailActivity.class);
		// The whole object travels under the key "equipment", so Equipment must be Parcelable or
		// Serializable for putExtra to accept it.
		i.putExtra("equipment", equipment);
		startActivity(i);
	}

	private void initialize() {
		findViewById(R.id.iv_search).setOnClickListener(this);
		_cancel = findViewById(R.id.iv_cancel);
		_cancel.setOnClickListener(this);
		_cancel.setVisibility(View.INVISIBLE);

		_llProgress = (LinearLayout) findViewById(R.id.progress);

		_edtQuery = (EditText) findViewById(R.id.edt_query);
		_edtQuery.setOnEditorActionListener(_onEditorActionListener);
		_edtQuery.addTextChangedListener(_textChangedListener);

		_lvEquipments = (ListView) findViewById(R.id.lv_equipments);
		_adapter = new EquipmentListAdapter(this,
				LoadedEquipments.getInstance()
						.getEquipments(), LoadedEquipments
						.getInstance().getLastKnownLocation());
		_lvEquipments.setAdapter(_adapter);
		_lvEquipments.setOnItemClickListener(this);

		_empty = findViewById(R.id.empty_view);
		// With the empty view set, the ListView itself shows _empty whenever the adapter has no
		// rows, including at startup when no equipments are loaded.
		_lvEquipments.setEmptyView(_empty);
	}

	/**
	 * Opens this screen from any Context without the caller building the Intent.
	 */
	public static void start(Context ctx) {
		Intent i = new Intent(ctx, EquipmentListActivity.class);
		ctx.startActivity(i);
	}
}
