package cat.gencat.mobi.sem.model.datastorage.filestorage

import android.content.Context
import java.io.File

/**
 * Text files in the app's private files directory, written and read as UTF-8.
 */
class SEMFileStorage private constructor(private val context: Context) {

    /**
     * Replaces the whole file with text.
     */
    fun saveStringToFile(text: String, fileName: String) {
        File(context.filesDir, fileName).writeText(text)
    }

    /**
     * The file's text, or null when the file does not exist.
     */
    fun getStringFromFile(fileName: String): String? {
        val file = File(context.filesDir, fileName)
        return if (file.exists()) file.readText() else null
    }

    fun existsFile(fileName: String): Boolean = File(context.filesDir, fileName).exists()

    companion object {
        /**
         * The user's profile, as JSON.
         */
        val PROFILE_FILE = "profile.json"

        fun newInstance(context: Context): SEMFileStorage = SEMFileStorage(context)
    }
}
