/*
 * Lists FAQ sections as RecyclerView rows that show a title and a decoded icon, and reports the
 * section id of a tapped row to a SectionsInteractor.
 */
package cat.gencat.mobi.sem.millores2018.presentation.faqs.ui

import android.graphics.BitmapFactory
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cat.gencat.mobi.sem.R
import cat.gencat.mobi.sem.millores2018.domain.entity.SectionView

import com.bumptech.glide.Glide

class SectionsAdapter(private val faqsList: List<SectionView>,
                      private val sectionsInteractor: SectionsInteractor
                      ) : RecyclerView.Adapter<SectionsAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_faqs_section, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Each bind uses the section at the same index in faqsList, and the size of faqsList sets
        // the row count.
        holder.bindShowModel(faqsList[position],sectionsInteractor, position)
    }

    override fun getItemCount(): Int = faqsList.size

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        fun bindShowModel(sectionView: SectionView, sectionsInteractor: SectionsInteractor, position: Int) {
            itemView.findViewById<TextView>(R.id.faqs_item_title).text = sectionView.titol
            // The section icon arrives as a Base64-encoded image
            val decodeString = Base64.decode(sectionView.icona, Base64.DEFAULT)
            // The decoded bytes become a Bitmap for Glide to load. Bytes that are not a readable
            // image give a null bitmap.
            val bitmap = BitmapFactory.decodeByteArray(decodeString, 0, decodeString.size)
            Glide.with(itemView.context).load(bitmap).into(itemView.findViewById<ImageView>(R.id.faqs_item_icon))
            // The listener is set again on every bind, so a recycled row reports the section it
            // currently shows, not an earlier one.
            itemView.setOnClickListener {
                sectionsInteractor.openSection(sectionView.id)
            }
        }

    }

    /**
     * FaqsFragment implements this to receive the id of the tapped section.
     */
    interface SectionsInteractor {
        fun openSection(sectionId:Int)
    }


}
