/*
 * Exercises the equipment map tab: the centre types the filter screen sends, the markers the map
 * shows, the search screen, the hospital card with waiting times and the schedule screen. Tests
 * tick rows on EquipmentFilterActivity and finish it, then openMap builds MainTabsActivity,
 * optionally gives a GPS fix, selects tab 2 and returns the EquipmentFragment. Markers are read
 * and tapped through reflection on GoogleMap's private fields and compared as positions rounded to
 * four decimals, and map requests are read back from the stub servers.
 */
package cat.gencat.mobi.sem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cat.gencat.mobi.sem.controller.activity.EquipmentFilterActivity;
import cat.gencat.mobi.sem.controller.activity.MainTabsActivity;
import cat.gencat.mobi.sem.millores2018.presentation.equipmentmapdetail.EquipmentDetailMapActivity;
import cat.gencat.mobi.sem.millores2018.presentation.equipments.ui.EquipmentFragment;
import cat.gencat.mobi.sem.millores2018.presentation.equipmentsearch.ui.EquipmentSearchActivity;
import cat.gencat.mobi.sem.millores2018.presentation.infourgencies.InfoUrgenciesActivity;
import cat.gencat.mobi.sem.millores2018.presentation.schedule.ScheduleActivity;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import stubserver.StubServers;

public class MapJobTest extends AppTest {

    /**
     * Path of the centres-by-coordinates endpoint; its received entries hold the query string.
     */
    private static final String CENTRES = "ccs/ws/public/centresCoordenades_v01_00/";
    /**
     * Marker positions the stubs serve, in the same four-decimal "lat,lng" form that key()
     * produces.
     */
    private static final String[] DEAS = {"41.3870,2.1701", "41.3792,2.1400", "41.3818,2.1716", "41.3597,2.0997"};
    private static final String[] HOSPITALS = {"41.3894,2.1527", "41.4136,2.1744", "41.4275,2.1428"};

    /**
     * Controller of the main tabs built by openMap; tests use it to pause, restart and read the
     * activity.
     */
    private ActivityController<MainTabsActivity> tabs;

    @Before
    public void grantLocation() {
        // Both location permissions are granted before each test so the map can receive the
        // simulated fixes.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @Test
    public void mapShowsChosenCentresAndNearbyDeas() throws Exception {
        tick(start(new Intent(app, EquipmentFilterActivity.class)), R.id.relative_layout_Hospital);
        EquipmentFragment map = openMap();
        // The fix at 41.39, 2.165 and the Hospital row must give exactly this query: the fix's
        // coordinates, XHUP and radi=50.
        assertEquals("tipusCentre=XHUP&latitud=41.39&longitud=2.165&radi=50", StubServers.received(CENTRES).get(0));
        Set<String> expected = new HashSet<>(List.of(HOSPITALS));
        expected.addAll(List.of(DEAS));
        // Hospitals and DEAs are both drawn; comparing sets ignores marker order.
        assertEquals(expected, markerPositions(map));
    }

    @Test
    public void filterChangeChangesWhatIsAsked() throws Exception {
        EquipmentFragment map = openMap();
        // With no rows ticked only the DEAs appear and no centres request is made.
        assertEquals(new HashSet<>(List.of(DEAS)), markerPositions(map));
        assertEquals(0, StubServers.received(CENTRES).size());

        // The filter screen opens from the FAB while the tabs are paused and stopped; after they
        // restart and resume, the next centres request must start with tipusCentre=CAP.
        map.getView().findViewById(R.id.FABFilter).performClick();
        tabs.pause().stop();
        tick(next(), R.id.relative_layout_CAP, R.id.relative_layout_infourgencies);
        tabs.restart().resume();
        settle(3000);
        assertTrue(StubServers.received(CENTRES).get(0), StubServers.received(CENTRES).get(0).startsWith("tipusCentre=CAP&"));
        assertTrue(markerPositions(map).containsAll(List.of("41.3767,2.1601", "41.4049,2.1780")));
    }

    @Test
    public void searchFoldsAccentsAndOpensTheCentre() throws Exception {
        tick(start(new Intent(app, EquipmentFilterActivity.class)), R.id.relative_layout_Hospital);
        EquipmentFragment map = openMap();
        map.getView().findViewById(R.id.search_icon).performClick();
        Activity search = next();
        assertEquals(EquipmentSearchActivity.class, search.getClass());
        ((EditText) search.findViewById(R.id.edt_query)).setText("clinic");
        settle(1000);
        ListView list = search.findViewById(R.id.lv_equipments);
        assertEquals(1, list.getAdapter().getCount());
        // performItemClick needs a row view, so the adapter builds the one for position 0 on the
        // spot.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Activity detail = next();
        assertEquals(EquipmentDetailMapActivity.class, detail.getClass());
        settle(2000);
        assertEquals("Hospital Clínic de Barcelona", text(detail, R.id.eqCardHeaderTitle));
    }

    @Test
    public void hospitalCardShowsServerWaitingTimes() throws Exception {
        tick(start(new Intent(app, EquipmentFilterActivity.class)), R.id.relative_layout_Hospital);
        // Tapping the first hospital marker must ask the waiting-times endpoint for centre 00757
        // exactly once.
        tapMarker(openMap(), HOSPITALS[0]);
        assertEquals(1, StubServers.received("urgencies/api/v1.0/center/bycodeup/hosp/00757").size());
        Activity a = tabs.get();
        assertEquals("Hospital Clínic de Barcelona", text(a, R.id.eqCardHeaderTitle));
        // The stub's waiting time is shown split into hours and minutes: 1 and 20.
        assertEquals("1", text(a, R.id.cardInfoUrgenciesHoursNumber2));
        assertEquals("20", text(a, R.id.cardInfoUrgenciesMinutesNumber2));
        a.findViewById(R.id.eqCardButton).performClick();
        Activity queues = next();
        assertEquals(InfoUrgenciesActivity.class, queues.getClass());
        settle(2000);
        // The card button opens the queue screen, whose list must hold the three rows the stub
        // returns.
        assertEquals(3, ((RecyclerView) queues.findViewById(R.id.detailUrgenciesRV)).getAdapter().getItemCount());
    }

    @Test
    public void failedWaitingTimesShowTheErrorAndRetryLoadsThem() throws Exception {
        tick(start(new Intent(app, EquipmentFilterActivity.class)), R.id.relative_layout_Hospital);
        EquipmentFragment map = openMap();
        // The stubs go down after the map has loaded, so only the waiting-time request fails and
        // the card shows its empty state; retrying with the stubs back up loads the times.
        StubServers.setDown(true);
        tapMarker(map, HOSPITALS[0]);
        Activity a = tabs.get();
        assertTrue(a.findViewById(R.id.cardInfoUrgenciesEmptyState).isShown());
        StubServers.setDown(false);
        a.findViewById(R.id.emptyStateButton).performClick();
        settle(2000);
        assertEquals("1", text(a, R.id.cardInfoUrgenciesHoursNumber2));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aScheduleThatTheCardCutsOpensInFull() throws Exception {
        tick(start(new Intent(app, EquipmentFilterActivity.class)), R.id.relative_layout_CAP);
        EquipmentFragment map = openMap(false);
        // A fix near 41.98, 2.82 makes the map ask for centres there, where the stub's CAP sits at
        // 41.9760,2.8120.
        giveFix(41.9800, 2.8200);
        settle(3000);
        tapMarker(map, "41.9760,2.8120");
        Activity a = tabs.get();
        assertEquals("CAP Güell", text(a, R.id.eqCardHeaderTitle));
        a.findViewById(R.id.llSchedule).performClick();
        Activity schedule = next();
        assertEquals(ScheduleActivity.class, schedule.getClass());
        // The full schedule screen must show the text down to its last part.
        assertTrue(text(schedule, R.id.tvSchedule).endsWith("diumenge i festius, tancat (truqueu al 061)"));
    }

    @Test
    public void aFixAfterTheTabOpensIsWhereItAsks() {
        tick(start(new Intent(app, EquipmentFilterActivity.class)), R.id.relative_layout_Hospital);
        openMap(false);
        // Without a fix no centres request goes out; the first fix given after the tab opens
        // supplies the request's coordinates.
        assertEquals(0, StubServers.received(CENTRES).size());
        giveFix();
        settle(2000);
        assertEquals("tipusCentre=XHUP&latitud=41.39&longitud=2.165&radi=50", StubServers.received(CENTRES).get(0));
    }

    /**
     * Clicks each given row in order, then finishes the filter screen as leaving it would.
     */
    private static void tick(Activity filter, int... rows) {
        for (int row : rows) filter.findViewById(row).performClick();
        filter.finish();
    }

    private EquipmentFragment openMap() {
        return openMap(true);
    }

    private EquipmentFragment openMap(boolean fixFirst) {
        tabs = Robolectric.buildActivity(MainTabsActivity.class, new Intent(app, MainTabsActivity.class)).setup();
        // The GPS provider is enabled first because giveFix simulates its fixes on that provider.
        shadowOf((LocationManager) tabs.get().getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // With fixFirst false the map tab opens with no location yet.
        if (fixFirst) giveFix();
        ((TabLayout) tabs.get().findViewById(R.id.activity_main_tabs)).getTabAt(2).select();
        settle(3000);
        return (EquipmentFragment) tabs.get().getSupportFragmentManager().findFragmentById(R.id.fragment_frame_layout);
    }

    private void giveFix() {
        giveFix(41.3900, 2.1650);
    }

    private void giveFix(double latitude, double longitude) {
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) tabs.get().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
    }

    /**
     * Picks the marker at the given four-decimal position, the last one if several match, and
     * calls the map's click listener with it as a tap would; with no match the listener gets null.
     */
    private static void tapMarker(EquipmentFragment map, String position) throws Exception {
        Marker tapped = null;
        for (Marker m : markers(map)) {
            if (key(m).equals(position)) tapped = m;
        }
        // The listener is read from GoogleMap's private field by reflection.
        Field listener = GoogleMap.class.getDeclaredField("onMarkerClickListener");
        listener.setAccessible(true);
        ((GoogleMap.OnMarkerClickListener) listener.get(map.getMMap())).onMarkerClick(tapped);
        settle(2000);
    }

    @SuppressWarnings("unchecked")
    private static List<Marker> markers(EquipmentFragment map) throws Exception {
        // Returns the map's own private marker list, not a copy.
        Field markers = GoogleMap.class.getDeclaredField("markers");
        markers.setAccessible(true);
        return (List<Marker>) markers.get(map.getMMap());
    }

    private static Set<String> markerPositions(EquipmentFragment map) throws Exception {
        Set<String> keys = new HashSet<>();
        for (Marker m : markers(map)) keys.add(key(m));
        return keys;
    }

    private static String key(Marker m) {
        // Locale.ROOT keeps a dot as decimal separator whatever the default locale; 41.38742
        // becomes "41.3874".
        return String.format(Locale.ROOT, "%.4f,%.4f", m.getPosition().latitude, m.getPosition().longitude);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
