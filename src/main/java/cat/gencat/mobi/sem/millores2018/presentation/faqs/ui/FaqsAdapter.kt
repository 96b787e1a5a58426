/*
 * Backs an expandable list with FAQ text. Groups come from the questions list by position, and
 * children come from the answers map under that question's exact text. Each row shows its text in
 * text1, reusing a recycled view when one is given. Ids are plain positions and are not stable,
 * and answer rows cannot be selected.
 */
package cat.gencat.mobi.sem.millores2018.presentation.faqs.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.TextView

/**
 * Questions as groups, each expanding to its answers, which are looked up by the question text.
 * Rows use the platform's simple list item layouts.
 */
class FaqsAdapter(private val context: Context,
                  private val questions: List<String>,
                  private val answers: Map<String, List<String>>) : BaseExpandableListAdapter() {

    override fun getGroupCount(): Int = questions.size

    /**
     * A question with no entry in the map shows as a group with 0 children instead of failing.
     */
    override fun getChildrenCount(groupPosition: Int): Int = answers[questions[groupPosition]]?.size ?: 0

    override fun getGroup(groupPosition: Int): String = questions[groupPosition]

    /**
     * getValue throws NoSuchElementException for a question missing from the map, so this is only
     * valid for child positions below getChildrenCount.
     */
    override fun getChild(groupPosition: Int, childPosition: Int): String =
            answers.getValue(questions[groupPosition])[childPosition]

    override fun getGroupId(groupPosition: Int): Long = groupPosition.toLong()

    /**
     * Child ids repeat across groups, since the first answer of every group is 0. This is allowed
     * because hasStableIds is false.
     */
    override fun getChildId(groupPosition: Int, childPosition: Int): Long = childPosition.toLong()

    override fun hasStableIds(): Boolean = false

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup?): View {
        // A recycled view still holds an earlier row's text, so the text is set on every call.
        val view = convertView ?: LayoutInflater.from(context)
                .inflate(android.R.layout.simple_expandable_list_item_1, parent, false)
        view.findViewById<TextView>(android.R.id.text1).text = getGroup(groupPosition)
        return view
    }

    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean,
                              convertView: View?, parent: ViewGroup?): View {
        val view = convertView ?: LayoutInflater.from(context)
                .inflate(android.R.layout.simple_list_item_1, parent, false)
        view.findViewById<TextView>(android.R.id.text1).text = getChild(groupPosition, childPosition)
        return view
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean = false
}
