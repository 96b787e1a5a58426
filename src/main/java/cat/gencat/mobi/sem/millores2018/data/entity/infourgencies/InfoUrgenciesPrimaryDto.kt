/*
 * Primary-care emergency data whose four fields, counts and times included, are all nullable
 * strings.
 */
package cat.gencat.mobi.sem.millores2018.data.entity.infourgencies

data class InfoUrgenciesPrimaryDto(
        var dataProces: String?,
        var pacientsTriats: String?,
        var motiu: String?,
        var calculTemps: String?)
