/*
 * Bundles a GeneralView, which goes to BaseRequestParams, with a non-null Location for a DEAs
 * request.
 */
package cat.gencat.mobi.sem.millores2018.data.entity.equipments

import android.location.Location

import cat.gencat.mobi.sem.millores2018.data.entity.BaseRequestParams
import cat.gencat.mobi.sem.millores2018.presentation.general.GeneralView

class DEAsRequestParams(generalView: GeneralView,
                        var location: Location): BaseRequestParams(generalView)
