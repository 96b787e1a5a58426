/*
 * Lets the user pick which equipment types are shown, using ten checkboxes, each paired with a
 * tappable row and a label. onCreate builds the tracker, sets the layout and toolbar, wires the
 * views, and then initializeChecks loads the user's stored map and sets every checkbox from it.
 * Every check change goes through onCheckedChanged, which updates the shared map, recolours the
 * label and saves the user at once. Leaving through the options menu reports each checked label to
 * the tracker.
 */
package cat.gencat.mobi.sem.controller.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cat.gencat.mobi.sem.R;
import cat.gencat.mobi.sem.controller.utils.CustomToolbar;
import cat.gencat.mobi.sem.millores2018.presentation.analytics.ProviderTrackers;
import cat.gencat.mobi.sem.millores2018.presentation.analytics.ScreenNames;
import cat.gencat.mobi.sem.millores2018.presentation.analytics.equipmentfilter.EquipmentFilterTracker;
import cat.gencat.mobi.sem.model.Equipment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EquipmentFilterActivity extends UserAwareActivity implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {

    /**
     * A static field, so it is shared by all instances and outlives the activity. initializeChecks
     * replaces it with the user's map each time the screen is created.
     */
    private static Map<Equipment.EquipmentType, Boolean> equipmentMapSelection = new HashMap<>();
    /**
     * When this is false, only the pharmacy row is hidden. Its checkbox stays in checkBoxes and is
     * still set from the map, so a stored true value is still reported on exit.
     */
    private static Boolean IS_FARMACIES_ON = true;
    private CheckBox checkBoxInfoUrgencias;
    private CheckBox checkBoxDEAs;
    private CheckBox checkBoxFarmacia;
    private CheckBox checkBoxSocioSan;
    private CheckBox checkBoxSalutMental;
    private CheckBox checkBoxDrogoDepen;
    private CheckBox checkBoxCAP;
    private CheckBox checkBoxAtencioCont;
    private CheckBox checkBoxHospital;
    private CheckBox checkBoxXeringues;
    /**
     * Its order sets the order in which getSelectedCheckboxesTitle lists the labels, and so the
     * order of the tracked events.
     */
    private ArrayList<CheckBox> checkBoxes;

    private EquipmentFilterTracker equipmentFilterTracker;

    private TextView textViewDEAs;
    private TextView textViewInfoUrgencies;
    private TextView textViewAtencioCont;
    private TextView textViewDrogoDepen;
    private TextView textViewCAP;
    private TextView textViewSalutMental;
    private TextView textViewSocioSan;
    private TextView textViewFarmacia;
    private TextView textViewHospital;
    private TextView textViewXeringues;

    public static void start(Activity context) {
        Intent intent = new Intent(context, EquipmentFilterActivity.class);
        context.startActivity(intent);
    }


    /**
     * This method must complete before initializeChecks. The checked listeners and the labels it
     * wires are used by onCheckedChanged, which setChecked can fire; if initializeChecks ran
     * first, that handler would reach null labels.
     */
    private void initializeComponents() {
        checkBoxInfoUrgencias = (CheckBox) findViewById(R.id.checkBoxInfoUrgencias);
        checkBoxDEAs = (CheckBox) findViewById(R.id.checkBoxDea);
        checkBoxHospital = (CheckBox) findViewById(R.id.checkBoxHospital);
        checkBoxCAP = (CheckBox) findViewById(R.id.checkBoxCAP);
        checkBoxAtencioCont = (CheckBox) findViewById(R.id.checkBoxAtencioCont);
        checkBoxDrogoDepen = (CheckBox) findViewById(R.id.checkBoxDrogoDepen);
        checkBoxSalutMental = (CheckBox) findViewById(R.id.checkBoxSalutMental);
        checkBoxSocioSan = (CheckBox) findViewById(R.id.checkBoxSocioSan);
        checkBoxFarmacia = (CheckBox) findViewById(R.id.checkBoxFarmacies);
        checkBoxXeringues = (CheckBox) findViewById(R.id.checkBoxXeringues);

        checkBoxInfoUrgencias.setOnCheckedChangeListener(this);
        checkBoxDEAs.setOnCheckedChangeListener(this);
        checkBoxHospital.setOnCheckedChangeListener(this);
        checkBoxCAP.setOnCheckedChangeListener(this);
        checkBoxAtencioCont.setOnCheckedChangeListener(this);
        checkBoxDrogoDepen.setOnCheckedChangeListener(this);
        checkBoxSalutMental.setOnCheckedChangeListener(this);
        checkBoxSocioSan.setOnCheckedChangeListener(this);
        checkBoxFarmacia.setOnCheckedChangeListener(this);
        checkBoxXeringues.setOnCheckedChangeListener(this);

        RelativeLayout relativeLayoutInfoUrgencias = (RelativeLayout) findViewById(R.id.relative_layout_infourgencies);
        RelativeLayout relativeLayoutDeas = (RelativeLayout) findViewById(R.id.relative_layout_deas);
        RelativeLayout relativeLayoutHospital = (RelativeLayout) findViewById(R.id.relative_layout_Hospital);
        RelativeLayout relativeLayoutCAP = (RelativeLayout) findViewById(R.id.relative_layout_CAP);
        RelativeLayout relativeLayoutAtencoCont = (RelativeLayout) findViewById(R.id.relative_layout_AtencioCont);
        RelativeLayout relativeLayoutRodoDepen = (RelativeLayout) findViewById(R.id.relative_layout_DrogoDepen);
        RelativeLayout relativeLayoutSalutMental = (RelativeLayout) findViewById(R.id.relative_layout_SalutMental);
        RelativeLayout relativeLayoutSocioSan = (RelativeLayout) findViewById(R.id.relative_layout_SocioSan);
        RelativeLayout relativeLayoutFarmacia = (RelativeLayout) findViewById(R.id.relative_layout_farmacies);
        RelativeLayout relativeLayoutXeringues = (RelativeLayout) findViewById(R.id.relative_layout_xeringues);

        // Tapping a row goes to onClick, which toggles the matching checkbox, so the whole row
        // acts as the box.
        relativeLayoutInfoUrgencias.setOnClickListener(this);
        relativeLayoutDeas.setOnClickListener(this);
        relativeLayoutHospital.setOnClickListener(this);
        relativeLayoutCAP.setOnClickListener(this);
        relativeLayoutAtencoCont.setOnClickListener(this);
        relativeLayoutRodoDepen.setOnClickListener(this);
        relativeLayoutSalutMental.setOnClickListener(this);
        relativeLayoutSocioSan.setOnClickListener(this);
        relativeLayoutFarmacia.setOnClickListener(this);
        relativeLayoutXeringues.setOnClickListener(this);

        textViewInfoUrgencies = (TextView) findViewById(R.id.tv_equipment_filter_infourgencies);
        textViewDEAs = (TextView) findViewById(R.id.tv_equipment_filter_dea);
        textViewAtencioCont = (TextView) findViewById(R.id.tv_equipment_filter_continuada);
        textViewDrogoDepen = (TextView) findViewById(R.id.tv_equipment_filter_drogo);
        textViewCAP = (TextView) findViewById(R.id.tv_equipment_filter_cap);
        textViewSalutMental = (TextView) findViewById(R.id.tv_equipment_filter_salut_mental);
        textViewSocioSan = (TextView) findViewById(R.id.tv_equipment_filter_centres_socio);
        textViewFarmacia = (TextView) findViewById(R.id.tv_equipment_filter_farmacies);
        textViewHospital = (TextView) findViewById(R.id.tv_equipment_filter_hospitals);
        textViewXeringues = (TextView) findViewById(R.id.tv_equipment_filter_xeringues);

        if (!IS_FARMACIES_ON) {
            relativeLayoutFarmacia.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs first so equipmentFilterTracker exists before onOptionsItemSelected can use it.
        inject();
        setContentView(R.layout.activity_equipment_filter);
        ((CustomToolbar) findViewById(R.id.toolbar)).init(this, R.string.onboarding_select_title);
        // initializeComponents must precede initializeChecks, because setting the checks fires
        // callbacks that use the views it finds.
        initializeComponents();
        initializeChecks();
    }

    @Override
    public ScreenNames getScreenName() {
        return ScreenNames.SELECT_EQUIPMENTS;
    }


    private void initializeChecks() {
        checkBoxes = new ArrayList<>();
        checkBoxes.add(checkBoxInfoUrgencias);
        checkBoxes.add(checkBoxDEAs);
        checkBoxes.add(checkBoxFarmacia);
        checkBoxes.add(checkBoxAtencioCont);
        checkBoxes.add(checkBoxDrogoDepen);
        checkBoxes.add(checkBoxCAP);
        checkBoxes.add(checkBoxSalutMental);
        checkBoxes.add(checkBoxSocioSan);
        checkBoxes.add(checkBoxHospital);
        checkBoxes.add(checkBoxXeringues);

        // Loaded before any setChecked call, so the put calls triggered during initialisation go
        // into this map.
        equipmentMapSelection = getDefaultUser().getSettings().getEquipmentToBeShown();

        // setChecked notifies the listener only when the state changes, and the boxes start
        // unchecked. For example, a stored HOSPITAL=true fires onCheckedChanged, which turns the
        // label black and saves the user. A stored false or a missing entry fires nothing, so that
        // label keeps the colour set by its layout.
        checkBoxInfoUrgencias.setChecked(getUserEquipmentFilter(Equipment.EquipmentType.INFOURGENCIES));
        checkBoxDEAs.setChecked(getUserEquipmentFilter(Equipment.EquipmentType.DEAS));
        checkBoxHospital.setChecked(getUserEquipmentFilter(Equipment.EquipmentType.HOSPITAL));
        checkBoxCAP.setChecked(getUserEquipmentFilter(Equipment.EquipmentType.CAP));
        checkBoxAtencioCont.setChecked(getUserEquipmentFilter(Equipment.EquipmentType.CANTENCIOCON));
        checkBoxDrogoDepen.setChecked(getUserEquipmentFilter(Equipment.EquipmentType.CADROGODEP));
        checkBoxSalutMental.setChecked(getUserEquipmentFilter(Equipment.EquipmentType.CENTRESALUTMENTAL));
        checkBoxSocioSan.setChecked(getUserEquipmentFilter(Equipment.EquipmentType.CSOCIOSAN));
        checkBoxFarmacia.setChecked(getUserEquipmentFilter(Equipment.EquipmentType.FARMACIA));
        checkBoxXeringues.setChecked(getUserEquipmentFilter(Equipment.EquipmentType.XERINGUES));
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Runs for every menu item, not only Home, before the item is checked; each checked box
        // produces one event named by its label text.
        for (String checkboxName : getSelectedCheckboxesTitle()) {
            equipmentFilterTracker.selectedCenterEvent(checkboxName);
        }

        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    private void inject() {
        ProviderTrackers providerTrackers = new ProviderTrackers(getApplicationContext());
        equipmentFilterTracker = providerTrackers.provideEquipmentFilterTracker();
    }

    private List<String> getSelectedCheckboxesTitle() {
        List<String> equipmentChecksSelected = new ArrayList<>();

        for (CheckBox checkBox : checkBoxes) {
            if (checkBox.isChecked()) {

                // Maps each checked box to its own label, so the tracker receives the visible text
                // rather than a type.
                switch (checkBox.getId()) {
                    case R.id.checkBoxHospital:
                        equipmentChecksSelected.add(textViewHospital.getText().toString());
                        break;
                    case R.id.checkBoxDea:
                        equipmentChecksSelected.add(textViewDEAs.getText().toString());
                        break;
                    case R.id.checkBoxFarmacies:
                        equipmentChecksSelected.add(textViewFarmacia.getText().toString());
                        break;
                    case R.id.checkBoxInfoUrgencias:
                        equipmentChecksSelected.add(textViewInfoUrgencies.getText().toString());
                        break;
                    case R.id.checkBoxDrogoDepen:
                        equipmentChecksSelected.add(textViewDrogoDepen.getText().toString());
                        break;
                    case R.id.checkBoxAtencioCont:
                        equipmentChecksSelected.add(textViewAtencioCont.getText().toString());
                        break;
                    case R.id.checkBoxCAP:
                        equipmentChecksSelected.add(textViewCAP.getText().toString());
                        break;
                    case R.id.checkBoxSalutMental:
                        equipmentChecksSelected.add(textViewSalutMental.getText().toString());
                        break;
                    case R.id.checkBoxSocioSan:
                        equipmentChecksSelected.add(textViewSocioSan.getText().toString());
                        break;
                    case R.id.checkBoxXeringues:
                        equipmentChecksSelected.add(textViewXeringues.getText().toString());
                        break;
                }
            }
        }
        return equipmentChecksSelected;
    }

    @Override
    public void onClick(View v) {
        // toggle() changes the checked state, so onCheckedChanged runs and the map is saved
        // exactly as if the box itself had been tapped.
        switch (v.getId()) {
            case R.id.relative_layout_deas:
                checkBoxDEAs.toggle();
                break;
            case R.id.relative_layout_infourgencies:
                checkBoxInfoUrgencias.toggle();
                break;
            case R.id.relative_layout_farmacies:
                checkBoxFarmacia.toggle();
                break;
            case R.id.relative_layout_AtencioCont:
                checkBoxAtencioCont.toggle();
                break;
            case R.id.relative_layout_DrogoDepen:
                checkBoxDrogoDepen.toggle();
                break;
            case R.id.relative_layout_CAP:
                checkBoxCAP.toggle();
                break;
            case R.id.relative_layout_SocioSan:
                checkBoxSocioSan.toggle();
                break;
            case R.id.relative_layout_SalutMental:
                checkBoxSalutMental.toggle();
                break;
            case R.id.relative_layout_Hospital:
                checkBoxHospital.toggle();
                break;
            case R.id.relative_layout_xeringues:
                checkBoxXeringues.toggle();
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Each box id maps to one equipment type and its label; an id with no case changes nothing
        // but is still followed by the save.
        switch (buttonView.getId()) {
            case R.id.checkBoxDea:
                setUsersEquipmentFilterItem(Equipment.EquipmentType.DEAS, isChecked, textViewDEAs);
                break;
            case R.id.checkBoxHospital:
                setUsersEquipmentFilterItem(Equipment.EquipmentType.HOSPITAL, isChecked, textViewHospital);
                break;
            case R.id.checkBoxFarmacies:
                setUsersEquipmentFilterItem(Equipment.EquipmentType.FARMACIA, isChecked, textViewFarmacia);
                break;
            case R.id.checkBoxInfoUrgencias:
                setUsersEquipmentFilterItem(Equipment.EquipmentType.INFOURGENCIES, isChecked, textViewInfoUrgencies);
                break;
            case R.id.checkBoxDrogoDepen:
                setUsersEquipmentFilterItem(Equipment.EquipmentType.CADROGODEP, isChecked, textViewDrogoDepen);
                break;
            case R.id.checkBoxAtencioCont:
                setUsersEquipmentFilterItem(Equipment.EquipmentType.CANTENCIOCON, isChecked, textViewAtencioCont);
                break;
            case R.id.checkBoxCAP:
                setUsersEquipmentFilterItem(Equipment.EquipmentType.CAP, isChecked, textViewCAP);
                break;
            case R.id.checkBoxSalutMental:
                setUsersEquipmentFilterItem(Equipment.EquipmentType.CENTRESALUTMENTAL, isChecked, textViewSalutMental);
                break;
            case R.id.checkBoxSocioSan:
                setUsersEquipmentFilterItem(Equipment.EquipmentType.CSOCIOSAN, isChecked, textViewSocioSan);
                break;
            case R.id.checkBoxXeringues:
                setUsersEquipmentFilterItem(Equipment.EquipmentType.XERINGUES, isChecked, textViewXeringues);
                break;
        }
        // Saves after every single change, so each toggle is persisted immediately rather than
        // when the screen closes.
        save();
    }

    /**
     * Writes the type's state into the shared map, then turns the label black when the type is
     * active or aluminium grey when it is not.
     */
    private void setUsersEquipmentFilterItem(Equipment.EquipmentType type, Boolean isActive, TextView textView) {
        equipmentMapSelection.put(type, isActive);

        if (isActive) {
            textView.setTextColor(Color.BLACK);
        } else {
            textView.setTextColor(ContextCompat.getColor(this, R.color.base_gray_aluminum));
        }
    }


    /**
     * A type with no entry in the stored map counts as false, so it starts unchecked; for example,
     * a map holding only DEAS=true leaves the other nine boxes unchecked.
     */
    private Boolean getUserEquipmentFilter(Equipment.EquipmentType type) {
        if (equipmentMapSelection.get(type) != null) {
            return equipmentMapSelection.get(type);
        } else {
            return false;
        }
    }

    private void save() {
        // Hands the map back to the user's settings and has the application persist the user.
        getDefaultUser().getSettings().setEquipmentToBeShown(equipmentMapSelection);
        getBaseApplication().saveUser();
    }
}
