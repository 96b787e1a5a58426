/*
 * Keeps the point-of-interest filter as a map from equipment type to on/off. It turns the map into
 * a colon-separated string and back, and answers questions about which types are on. The string
 * form is key, value, key, value, each followed by ":". Keys are read back through
 * getEquipmentByChannel, so that method must accept every value produced by getIDString.
 */
package cat.gencat.mobi.sem.controller.utils;

import cat.gencat.mobi.sem.model.Equipment;

import java.util.HashMap;
import java.util.Map;

public class EquipmentFilterUtils {
    private static EquipmentFilterUtils equipmentFilterUtils;

    public static EquipmentFilterUtils getInstance() {
        if (equipmentFilterUtils == null) {
            equipmentFilterUtils = new EquipmentFilterUtils();
        }
        return equipmentFilterUtils;
    }

    /**
     * Default filter with ten types; only DEAS is on.
     */
    public HashMap<Equipment.EquipmentType, Boolean> initializeMapFilterPOI() {
        HashMap<Equipment.EquipmentType, Boolean> result = new HashMap<>();
        result.put(Equipment.EquipmentType.INFOURGENCIES, false);
        result.put(Equipment.EquipmentType.DEAS, true);
        result.put(Equipment.EquipmentType.CAP, false);
        result.put(Equipment.EquipmentType.HOSPITAL, false);
        result.put(Equipment.EquipmentType.CANTENCIOCON, false);
        result.put(Equipment.EquipmentType.FARMACIA, false);
        result.put(Equipment.EquipmentType.CADROGODEP, false);
        result.put(Equipment.EquipmentType.CSOCIOSAN, false);
        result.put(Equipment.EquipmentType.CENTRESALUTMENTAL, false);
        result.put(Equipment.EquipmentType.XERINGUES, false);
        return result;
    }

    public String convertMapToString(Map<Equipment.EquipmentType, Boolean> map) {
        String result = "";
        for (Map.Entry<Equipment.EquipmentType, Boolean> entry :
                map.entrySet()) {
            // Each entry adds "<getIDString>:<true|false>:", so the string ends with a colon.
            // Entry order follows HashMap iteration and is not fixed.
            result = result +entry.getKey().getIDString()  + ":" + entry.getValue().toString() + ":";
        }
        return result;
    }

    public Map<Equipment.EquipmentType, Boolean> convertStringToMap(String serializedMap) {
        Map<Equipment.EquipmentType, Boolean> result;
        String[] resultString;
        if (serializedMap != null) {
            // split drops the trailing empty string left by the final colon, so
            // "ID_CAP:true:ID_DEAS:false:" gives four tokens, read as CAP=true and DEAS=false.
            // Only the exact text "true" counts as on. An unknown id is stored under a null key. A
            // null input returns null.
            resultString = serializedMap.split(":");
            result = new HashMap<>();
            int i = 0;
            while (i < resultString.length) {
                boolean value = resultString[i + 1].equals("true");
                result.put(getEquipmentByChannel(resultString[i]), value);
                i += 2;
            }
        } else
            result = null;

        return result;
    }

    /**
     * Unknown channel names return null.
     */
    public Equipment.EquipmentType getEquipmentByChannel(String channel) {
        Equipment.EquipmentType result = null;

        switch (channel) {
            case "ID_INFO_URGENCIES":
                result = Equipment.EquipmentType.INFOURGENCIES;
                break;
            case "ID_DEAS":
                result = Equipment.EquipmentType.DEAS;
                break;
            case "ID_CAP":
                result = Equipment.EquipmentType.CAP;
                break;
            case "ID_HOSPITAL":
                result = Equipment.EquipmentType.HOSPITAL;
                break;
            case "ID_CANTENCIOCON":
                result = Equipment.EquipmentType.CANTENCIOCON;
                break;
            case "ID_FARMACIA":
                result = Equipment.EquipmentType.FARMACIA;
                break;
            case "ID_CADROGODEP":
                result = Equipment.EquipmentType.CADROGODEP;
                break;
            case "ID_CSOCIOSAN":
                result = Equipment.EquipmentType.CSOCIOSAN;
                break;
            case "ID_CENTRESALUTMENTAL":
                result = Equipment.EquipmentType.CENTRESALUTMENTAL;
                break;
            case "ID_XERINGUES":
                result = Equipment.EquipmentType.XERINGUES;
                break;
            default:
                break;
        }

        return result;
    }

    /**
     * A null map returns false and an empty map returns true; otherwise the result is true only
     * when every value is false.
     */
    public boolean isAllPOIDeactivated(Map<Equipment.EquipmentType, Boolean> map) {
        boolean result = false;
        if (map != null) {
            result = true;
            for (Boolean value : map.values()) {
                if (value) {
                    result = false;
                    break;
                }
            }
        }
        return result;

    }

    public boolean containsDEASActive(Map<Equipment.EquipmentType, Boolean> map) {
        // The Boolean is unboxed, so a map without DEAS throws NullPointerException.
        return map.get(Equipment.EquipmentType.DEAS);
    }

    public boolean isOnlyDeas(Map<Equipment.EquipmentType, Boolean> map) {
        // DEAS must be on and the seven listed types off. INFOURGENCIES and FARMACIA are not
        // checked, so either may be on. Any missing key throws NullPointerException on unboxing.
        return map.get(Equipment.EquipmentType.DEAS) && !map.get(Equipment.EquipmentType.HOSPITAL) &&
                !map.get(Equipment.EquipmentType.CAP) &&
                !map.get(Equipment.EquipmentType.CADROGODEP) &&
                !map.get(Equipment.EquipmentType.CANTENCIOCON) &&
                !map.get(Equipment.EquipmentType.CSOCIOSAN)  &&
                !map.get(Equipment.EquipmentType.CENTRESALUTMENTAL)  &&
                !map.get(Equipment.EquipmentType.XERINGUES);
    }

    public boolean isOnlyInfoUrgencies(Map<Equipment.EquipmentType, Boolean> mapFilterPOI) {
        // An absent INFOURGENCIES entry counts as off instead of failing on unboxing.
        if (mapFilterPOI.get(Equipment.EquipmentType.INFOURGENCIES) == null)
            return false;
        return mapFilterPOI.get(Equipment.EquipmentType.INFOURGENCIES);
    }


}
