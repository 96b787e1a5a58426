/*
 * Converts emergency-centre records into Equipment objects, copying identity, schedule, address,
 * coordinates and phone field by field. The public method loops over the list and hands each
 * record to the private converter. That converter first maps the text type code to an enum, then
 * chooses the equipment type from it. Null or empty input returns null, not an empty list.
 */
package cat.gencat.mobi.sem.model.mapper;

import cat.gencat.mobi.sem.model.Address;
import cat.gencat.mobi.sem.model.Equipment;
import cat.gencat.mobi.sem.model.EquipmentInfoUrgencies;

import java.util.ArrayList;
import java.util.List;

public class InfoUrgenciesMapper {

	public static List<Equipment> transformInforugenciesToEquipments(List<EquipmentInfoUrgencies> infoUrgencies){
		if (infoUrgencies == null || infoUrgencies.size() == 0) return null;
		List<Equipment> equipments = new ArrayList<Equipment>();
		for (EquipmentInfoUrgencies infUrgencies : infoUrgencies) {
			equipments.add(transformInforugenciaToEquipment(infUrgencies));
		}
		return equipments;
	}
	
    private static Equipment transformInforugenciaToEquipment (EquipmentInfoUrgencies infoUrgencies) {
    	Equipment eq = new Equipment();
    	eq.setInfourgencies(true);
        eq.setId(infoUrgencies.getIdcentre());
        eq.setName(infoUrgencies.getCentre());
        eq.setTipusInfoUrgencies(convertInfoUrgenciesType(infoUrgencies.getTipus()));
        // The type code must be set before this check because the check reads it back. Only HOSP
        // records become INFOURGENCIES_HOSP; CUAP, PAC and unrecognised codes all become
        // INFOURGENCIES.
        if (eq.getTipusInfoUrgencies() == Equipment.InfourgenciesType.HOSPITALS) {
            eq.setType(Equipment.EquipmentType.INFOURGENCIES_HOSP);
        } else {
            eq.setType(Equipment.EquipmentType.INFOURGENCIES);
        }
        eq.setSchedule(infoUrgencies.getHorari());
        Address address = new Address();
        address.setStreet(infoUrgencies.getAdreca());
        address.setCity(infoUrgencies.getPoblacio());
        address.setZipCode(infoUrgencies.getCp());
        eq.setAddress(address);
        eq.setLatitude(infoUrgencies.getLatitud());
        eq.setLongitude(infoUrgencies.getLongitud());
        eq.setPhone(infoUrgencies.getTelefon());
        return eq;
    }

    /**
     * Matching is exact and case-sensitive, so "hosp" maps to INVALID. A null type throws, because
     * contentEquals is called on it.
     */
    private static Equipment.InfourgenciesType convertInfoUrgenciesType(String type) {
        if (type.contentEquals("HOSP")) return Equipment.InfourgenciesType.HOSPITALS;
        else if (type.contentEquals("CUAP")) return Equipment.InfourgenciesType.CUAPS;
        else if (type.contentEquals("PAC")) return Equipment.InfourgenciesType.PACS;
        else return Equipment.InfourgenciesType.INVALID;
    }
}
