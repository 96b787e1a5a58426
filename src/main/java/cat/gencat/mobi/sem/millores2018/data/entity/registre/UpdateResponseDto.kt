/*
 * Wraps a register response under the updateResponse field.
 */
package cat.gencat.mobi.sem.millores2018.data.entity.registre

data class UpdateResponseDto(
        var updateResponse: RegisterResponseDto)
