/*
 * Request parameters for FAQs that add nothing beyond the view passed to BaseRequestParams.
 */
package cat.gencat.mobi.sem.millores2018.data.entity.faqs

import cat.gencat.mobi.sem.millores2018.data.entity.BaseRequestParams
import cat.gencat.mobi.sem.millores2018.presentation.general.GeneralView

class FaqsResquestParams(generalView: GeneralView) : BaseRequestParams(generalView)
