/*
 * Shows the list of FAQ sections and passes a tapped section on to the host activity. In onCreate
 * it injects its presenter through the application component and passes itself as the view.
 * onViewCreated then asks the presenter for the FAQs. The presenter calls back showFaqs, which
 * keeps the result and sets a SectionsAdapter on the list. A tap on a row comes back through
 * openSection and goes to the host, which must implement FaqsFragmentInteractor.
 */
package cat.gencat.mobi.sem.millores2018.presentation.faqs.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cat.gencat.mobi.sem.R
import cat.gencat.mobi.sem.controller.BaseApplication
import cat.gencat.mobi.sem.controller.fragment.BaseFragment
import cat.gencat.mobi.sem.millores2018.domain.entity.FaqView
import cat.gencat.mobi.sem.millores2018.domain.entity.FaqsView
import cat.gencat.mobi.sem.millores2018.presentation.faqs.FaqsFragmentModule

class FaqsFragment : BaseFragment(),FaqsFragmentView, SectionsAdapter.SectionsInteractor {

    lateinit var faqsFragmentPresenter : FaqsFragmentPresenter
    /**
     * Set only in showFaqs. openSection reads it, and that works because rows exist only after
     * showFaqs has installed the adapter.
     */
    lateinit var faqsViewList : FaqsView

    lateinit var faqsFragmentInteractor : FaqsFragmentInteractor


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity?.applicationContext as BaseApplication).applicationComponent
                .plus(FaqsFragmentModule(this))
                .inject(this)
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_faqs_sections, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //request faqs list.
        faqsFragmentPresenter.getFaqs()
        initViews()

    }

    private fun initViews() {
        view!!.findViewById<RecyclerView>(R.id.faqs_section_list).layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The host activity must implement FaqsFragmentInteractor, or this cast throws
        // ClassCastException during attach.
        faqsFragmentInteractor = context as FaqsFragmentInteractor
    }





    override fun hideProgress() {

    }

    override fun showFaqs(faqsView: FaqsView){
        faqsViewList = faqsView
        val faqsFragment: RecyclerView? = view?.findViewById<RecyclerView>(R.id.faqs_section_list)
        faqsFragment?.adapter = SectionsAdapter(faqsView.sections,this)
    }

    override fun onGetFaqsError() {

    }

    override fun showProgress(messageId: Int) {

    }

    override fun openSection(sectionId: Int) {
        // Passes the full question list along with the tapped section id, not a subset filtered to
        // that section.
        faqsFragmentInteractor.loadFaqsQuestions(faqsViewList.faqslist as ArrayList<FaqView>,sectionId)

    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    interface FaqsFragmentInteractor {
        fun loadFaqsQuestions(faqslist:ArrayList<FaqView>, sectionId:Int)
    }
}
