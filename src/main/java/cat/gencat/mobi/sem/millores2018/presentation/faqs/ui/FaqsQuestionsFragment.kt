/*
 * Shows the questions of one FAQ section as an expandable list, where each question opens to its
 * answer. newInstance packs the whole question list and a section id into the arguments.
 * onViewCreated copies them into companion fields, and initViews filters the list by section
 * before building the FaqsAdapter.
 */
package cat.gencat.mobi.sem.millores2018.presentation.faqs.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ExpandableListView

import cat.gencat.mobi.sem.R
import cat.gencat.mobi.sem.controller.fragment.BaseFragment
import cat.gencat.mobi.sem.millores2018.domain.entity.FaqView

/**
 * A simple [Fragment] subclass.
 * Use the [FaqsQuestionsFragment.Companion.newInstance] factory method to
 * create an instance of this fragment.
 *
 */
class FaqsQuestionsFragment : BaseFragment() {

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_faqs_quetions, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.run {
            faqList = this.getSerializable(SERIALIZABLE_LIST) as ArrayList<FaqView>
            // A missing section id falls back to 1.
            sectionId = this.getInt(SECTION_ID,1)
        }
        initViews()
    }

    private fun initViews() {

        // Maps each question text to a one-element answer list. A repeated question overwrites the
        // earlier answer in this map but still appears twice in mQuestionsList.
        var section1Hash = HashMap<String, ArrayList<String>>()
        var mQuestionsList = ArrayList<String>()

        for (faq in faqList){
            if (faq.seccio==sectionId){
                var respostes = ArrayList<String>()
                respostes.add(faq.resposta)
                var pregunta = faq.pregunta
                section1Hash[pregunta] = respostes
                mQuestionsList.add(pregunta)
            }
        }
        // The adapter is only set while the fragment has a context.
        context?.run {
            val mAdapter = FaqsAdapter(this, mQuestionsList, section1Hash)
            view!!.findViewById<ExpandableListView>(R.id.list_faq).setAdapter(mAdapter)
        }



    }

    override fun onDestroyView() {
        super.onDestroyView()

    }


    companion object {
        private const val SERIALIZABLE_LIST = "faqslist"
        private const val SECTION_ID = "section_id"

        /**
         * These values live in the companion, so every instance shares them, and whichever
         * instance last ran onViewCreated overwrites them.
         */
        private var faqList = ArrayList<FaqView>()
        private var sectionId = 0

        fun newInstance(faqList: ArrayList<FaqView>, section_id: Int) =
                FaqsQuestionsFragment().apply {
                    arguments = Bundle().apply {
                        putSerializable(SERIALIZABLE_LIST, faqList)
                        putInt(SECTION_ID, section_id)

                    }
                }
    }
}
