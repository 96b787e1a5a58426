package cat.gencat.mobi.sem.controller.utils;

import android.location.Location;

import cat.gencat.mobi.sem.model.Equipment;

import java.util.ArrayList;
import java.util.List;

/**
 * LoadedEquipments class retains the local values of the equipment into the system since are loaded into application.
 * 
 */
public class LoadedEquipments {
	
    /**
     * Eager singleton created when the class loads. It holds one shared list and location for the
     * whole process.
     */
    private static LoadedEquipments _instance = new LoadedEquipments();

    private List<Equipment> _equipments =  new ArrayList<Equipment>();
    private Location _lastKnown;

    private LoadedEquipments() {}

    /**
     * Sets the equipments
     * @param equipments
     */
    public void setEquipments(List<Equipment> equipments) {
        // Stores the caller's list itself, so later changes to it show through getEquipments. Null
        // is accepted.
        this._equipments = equipments;
    }

    /**
     * Gets the equipment list previously set into the Loaded Equipment
     * @return
     */
    public List<Equipment> getEquipments() {
        // An empty list until setEquipments is first called.
        return _equipments;
    }

    /**
     * method to set last known Location regarding a registered Location
     * @param location
     */
    public void setLastKnownLocation(Location location) {
        this._lastKnown = location;
    }

    /**
     * gets the last known Location 
     * @return
     */
    public Location getLastKnownLocation() {
        // Null until setLastKnownLocation is called.
        return _lastKnown;
    }

    /**
     * Gets the instance of the Loaded Equipments
     * @return
     */
    public static LoadedEquipments getInstance() {
        return _instance;
    }
}
