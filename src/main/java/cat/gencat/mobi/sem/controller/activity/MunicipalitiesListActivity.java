/*
 * Shows the comarques as a searchable list whose rows can be checked, saves the checked state, and
 * mirrors that state onto push channel tags. onCreate calls initialize, which loads allComarques
 * from NotificationDataStorage. When nothing is stored, it parses the bundled CSV resource
 * instead, then hands the list to MunicipalityAdapter. Every text change or IME search action runs
 * search, which filters allComarques ignoring case and accents and redisplays the result. Row
 * clicks coming from the adapter update the shared allComarques entries and save them; onDestroy
 * saves once more and, if a selection exists, adds or removes one tag per location.
 */
package cat.gencat.mobi.sem.controller.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cat.gencat.mobi.sem.R;
import cat.gencat.mobi.sem.controller.adapter.MunicipalityAdapter;
import cat.gencat.mobi.sem.controller.utils.LogUtil;
import cat.gencat.mobi.sem.millores2018.presentation.analytics.ProviderTrackers;
import cat.gencat.mobi.sem.millores2018.presentation.analytics.ScreenNames;
import cat.gencat.mobi.sem.millores2018.presentation.analytics.municipalitieslist.MunicipalitiesListTracker;
import cat.gencat.mobi.sem.model.CatalunyaLocation;
import cat.gencat.mobi.sem.model.datastorage.NotificationDataStorage;

import com.urbanairship.UAirship;
import com.urbanairship.channel.TagEditor;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.List;

public class MunicipalitiesListActivity extends BaseNavigationUpActivity implements  AdapterView.OnItemClickListener, View.OnClickListener , MunicipalityAdapter.MunicipalityClickedListener {
    private static final String TAG = "EquipmentListActivity";

    private View _cancel;
    private MunicipalityAdapter _adapter;
    private View _empty;
    private EditText _edtQuery;

    private LinearLayout _llProgress;
    private ProgressBar _progressBar;
    private RecyclerView recyclerView;

    // Members
    private List<CatalunyaLocation> allComarques;

    private MunicipalitiesListTracker municipalitiesListTracker;

    /** Listener associated with the logical ENTER/IME_ACTION_SEARCH */
    private TextView.OnEditorActionListener _onEditorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Only the IME search action is consumed; returning false for any other action lets
            // the editor handle it in its usual way.
            switch (actionId) {
                case EditorInfo.IME_ACTION_SEARCH:
                    search();
                    return true;
                default:
                    return false;
            }
        }

    };

    /** Listener associated with the event onTextChange */
    private TextWatcher _textChangedListener = new TextWatcher() {
        /** {@inheritDoc} */
        @Override
        public void onTextChanged(final CharSequence s, int start, int before, int count) {
            // Filters on every keystroke, so the list always follows the current text; the IME
            // search action repeats the same filter.
            search();
        }

        /** {@inheritDoc} */
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            return;
        }

        /** {@inheritDoc} */
        @Override
        public void afterTextChanged(Editable s) {
            // The clear button is shown only while there is text to clear; initialize starts it as
            // INVISIBLE.
            if (TextUtils.isEmpty(s)) {
                _cancel.setVisibility(View.INVISIBLE);
            } else {
                _cancel.setVisibility(View.VISIBLE);
            }
        }
    };
    @Override
    public ScreenNames getScreenName() {
        return ScreenNames.LLISTA_COMARQUES;
    }

    public static void start(Context context){
        Intent intent = new Intent(context, MunicipalitiesListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inject();
        setActionBarHomeEnabled();
        setTittleActionBar(R.string.comarques_title);
        setContentView(R.layout.activity_municipalities);
        initialize();
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        // Reports the current checked state of allComarques to analytics for any menu item
        // selected, the up arrow included, before the base class handles the item.
        municipalitiesListTracker.selectedMunicipalitiesEvent(allComarques);
        return super.onOptionsItemSelected(item);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.cancel:
                clearQuery();
                break;
            case R.id.back:
                finish();
                break;
        }
    }

    private void inject(){
        municipalitiesListTracker = (new ProviderTrackers(getApplicationContext())).provideMunicipalitiesListTracker();
    }


    private void clearQuery() {
        // Clearing the text makes newList return the full allComarques list, so the explicit
        // search redisplays every location.
        _edtQuery.setText("");
        search();
    }

    private void search() {
        String query = _edtQuery.getText().toString();
        _adapter.displayList(newList(query));
    }

    /**
     * An empty or null query returns allComarques itself rather than a copy, so the adapter then
     * shows the same objects whose checked flags onClickItem changes. Otherwise the query and each
     * name are upper-cased, decomposed with NFD and stripped of non-ASCII characters, so accents
     * are ignored: the query "jussa" becomes "JUSSA" and matches the name "Pallars Jussà", which
     * becomes "PALLARS JUSSA".
     */
    private List<CatalunyaLocation> newList(String query) {
        if(query != null && !query.contentEquals(""))
        {
            List<CatalunyaLocation> locationList = new ArrayList<>();
            query = Normalizer.normalize(query.toUpperCase(), Normalizer.Form.NFD);
            query = query.replaceAll("[^\\p{ASCII}]", "");
            for(int i=0; i<allComarques.size(); i++)
            {
                String comarcaName = Normalizer.normalize(allComarques.get(i).getName().toUpperCase(), Normalizer.Form.NFD)
                        .replaceAll("[^\\p{ASCII}]", "");
                // Substring match, so the query may occur anywhere in the name; results keep the
                // order of allComarques.
                if(comarcaName.contains(query.toUpperCase()))
                {
                    locationList.add(allComarques.get(i));
                }
            }

            return locationList;
        }
        else
            return allComarques;
    }

    /**
     * search relies on _adapter and allComarques, which are assigned further down, so the text
     * listeners registered here only filter once this method has completed.
     */
    private void initialize() {
        final View back = findViewById(R.id.back);
        back.setOnClickListener(this);
        _cancel = findViewById(R.id.cancel);
        _cancel.setOnClickListener(this);
        _cancel.setVisibility(View.INVISIBLE);

        _llProgress = (LinearLayout) findViewById(R.id.progress_layout);

        _progressBar = (ProgressBar) findViewById(R.id.list_progress_bar);
        /* convert progressBar colour to the application unique colour \**/
        int colourProgress =  ContextCompat.getColor(this , R.color.base_fg);
        // MULTIPLY tints the indeterminate spinner with the base_fg colour.
        _progressBar.getIndeterminateDrawable().setColorFilter(colourProgress, android.graphics.PorterDuff.Mode.MULTIPLY);

        _edtQuery = (EditText) findViewById(R.id.query);
        _edtQuery.setOnEditorActionListener(_onEditorActionListener);
        _edtQuery.addTextChangedListener(_textChangedListener);

        recyclerView= (RecyclerView) findViewById(R.id.list_item);

        _adapter = new MunicipalityAdapter(this);
        recyclerView.setAdapter(_adapter);
        _empty = findViewById(R.id.empty);

        allComarques = getAllCatalunyaLocations();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        _adapter.displayList(allComarques);
    }

    /*************************** Comarques ***********************************/

    public List<CatalunyaLocation> getAllCatalunyaLocations()
    {
        // A stored list, which carries the saved checked flags, takes precedence; the CSV resource
        // is parsed only when storage returns null.
        List<CatalunyaLocation> locationList = NotificationDataStorage.getMunicipalitiesList(this);

        if (locationList == null)
            locationList = getLocationsFromCSVFile(R.raw.comarques_csv, CatalunyaLocation.CatalunyaLocationType.COMARCA);

        return locationList;
    }

    private List<CatalunyaLocation> getLocationsFromCSVFile(int csvFile, CatalunyaLocation.CatalunyaLocationType type)
    {
        List<CatalunyaLocation> locationList = new ArrayList<>();
        String text = readTextFromTextFile(csvFile);
        // Each line must hold at least two ';'-separated fields, passed in order to
        // CatalunyaLocation.newInstance. A shorter line, such as a trailing empty line, throws
        // ArrayIndexOutOfBoundsException, which is caught and logged, so that line is skipped.
        String[] factsArray = text.split("\n");
        for (String line : factsArray) {
            try {
                locationList.add(CatalunyaLocation.newInstance(line.split(";")[0], line.split(";")[1], type));
            } catch (Exception e) {
                LogUtil.w(TAG, "Error reading location", e);
            }
        }

        return locationList;
    }

    /**
     * Reads the raw resource one byte at a time into memory and decodes it with the platform
     * default charset. A null id yields an empty string; on an IOException, the bytes read before
     * it are still returned.
     */
    public String readTextFromTextFile(Integer resourceId) {
        if(resourceId == null)
            return "";

        InputStream inputStream = getResources().openRawResource(resourceId);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            int i = inputStream.read();
            while (i != -1) {
                byteArrayOutputStream.write(i);
                i = inputStream.read();
            }
            inputStream.close();
        } catch (IOException e) {
            LogUtil.w(TAG, "Error reading text file", e);
        }

        return byteArrayOutputStream.toString();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

    }

    /**
     * End Comarques
     ***********************************/

    /** Comarques click */
    @Override
    public void onClickItem(View drag, CatalunyaLocation catalunyaLocation, boolean isChecked) {
        // Matches by id, not by reference, so the flag lands on the entry in allComarques even if
        // the adapter passes another object; every entry with that id is updated, then the whole
        // list is saved.
        for(CatalunyaLocation location : allComarques)
        {
            if(location.getId().contentEquals(catalunyaLocation.getId()))
                location.setChecked(isChecked);
        }
        NotificationDataStorage.saveMunicipalitiesToPreferences(this, allComarques);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Saves again and syncs tags only when NotificationDataStorage.isMunicipalitiesSelected
        // reports true.
        if (NotificationDataStorage.isMunicipalitiesSelected(this)) {
            NotificationDataStorage.saveMunicipalitiesToPreferences(this, allComarques);
            subscribeToAccengage();
        }
    }


    private void subscribeToAccengage() {
        // Each location's name is used as a channel tag: checked locations are added and unchecked
        // ones removed, and the batched edits take effect only when apply is called.
        TagEditor tt =   UAirship.shared().getChannel().editTags();
        for(CatalunyaLocation location: allComarques)
            if (location.isChecked())
                tt.addTag(location.getName());
            else
                tt.removeTag(location.getName());

        tt.apply();
    }


}
