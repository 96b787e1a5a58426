/*
 * Pairs a list of sections with a list of questions.
 */
package cat.gencat.mobi.sem.millores2018.domain.entity

/**
 * The two lists are independent, and nothing here links a faqslist entry to a section.
 */
data class FaqsView(var sections: List<SectionView>, var faqslist: List<FaqView>)
