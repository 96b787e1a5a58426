/*
 * Saves FAQ responses by serializing them through SerializationHelper into the file faqs_list, in
 * the app's private files directory. It reads that same file back when asked for the FAQs.
 */
package cat.gencat.mobi.sem.millores2018.data.dao

import android.content.Context
import cat.gencat.mobi.sem.controller.utils.SerializationHelper
import cat.gencat.mobi.sem.millores2018.data.entity.faqs.FaqsResponseDto
import java.io.File

class FaqsDaoImpl(val context:Context):FaqsDAO {

    override fun saveFaqs(faqsResponseDto: FaqsResponseDto) {
        val serialization = SerializationHelper(File(context.filesDir,FAQS_LIST))
        serialization.persistInDisk(faqsResponseDto)    }

    override fun getFaqs(): FaqsResponseDto{
        val serialization = SerializationHelper(File(context.filesDir,FAQS_LIST))
        // When nothing is recovered, the method returns an empty FaqsResponseDto built from two
        // empty lists instead of null. The as cast throws if the file holds an object of another
        // type.
        return (if (serialization.recoverPersisted()!=null) serialization.recoverPersisted() else FaqsResponseDto(ArrayList(),ArrayList())) as FaqsResponseDto
    }

    companion object {
        const val FAQS_LIST = "faqs_list"
    }
}
