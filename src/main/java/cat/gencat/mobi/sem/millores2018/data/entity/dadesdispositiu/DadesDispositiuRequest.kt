/*
 * Holds a phone number, device id and device type, each nullable; devicetype defaults to "0".
 */
package cat.gencat.mobi.sem.millores2018.data.entity.dadesdispositiu

data class DadesDispositiuRequest (var telefon: String? = "",
                                   var deviceid: String? = "",
                                   var devicetype: String? = "0")
