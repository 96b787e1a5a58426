/*
 * Holds the list of per-registration results returned for a register request.
 */
package cat.gencat.mobi.sem.millores2018.data.entity.registre

data class RegisterResponseDto(
        var resRegistre: List<ResRegistreDto>)
