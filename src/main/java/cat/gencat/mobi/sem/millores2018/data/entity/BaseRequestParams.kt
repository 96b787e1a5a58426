/*
 * Base class for request parameter objects. It holds the GeneralView that each request carries.
 */
package cat.gencat.mobi.sem.millores2018.data.entity

import cat.gencat.mobi.sem.millores2018.presentation.general.GeneralView

open class BaseRequestParams (val generalView: GeneralView)
