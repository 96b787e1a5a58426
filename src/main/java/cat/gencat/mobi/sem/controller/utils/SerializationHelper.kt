/*
 * Stores one object in a file by Java serialization and reads it back. persistInDisk serializes
 * into memory and then overwrites the file. recoverPersisted reads the whole file and deserializes
 * it only when it has content. Errors are swallowed at every layer: a failed write yields false,
 * and a missing, empty or unreadable file yields null. A null result therefore does not
 * distinguish a stored null from a failure.
 */
package cat.gencat.mobi.sem.controller.utils

import android.util.Log
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.RandomAccessFile

class SerializationHelper (private val file: File) {

    /**
     * Java-serialises obj, null included, and overwrites the file. It returns false when the
     * write fails or an exception escapes.
     */
    fun persistInDisk(obj: Any?): Boolean {
        var result = false
        try {
            result = writeFile(serializeObject(obj))
        } catch (e: Exception) {
        }
        return result
    }

    /**
     * A missing file makes RandomAccessFile throw, which is caught here, so the caller just gets
     * null.
     */
    fun recoverPersisted(): Any? {
        var obj: Any? = null
        try {
            val bytes = readFile()
            // An empty file is treated as nothing stored and returns null without deserializing.
            if (bytes.isNotEmpty()) {
                obj = deserializeObject(bytes)
            }
        } catch (e: Exception) {
        }
        return obj
    }

    @Throws(IOException::class)
    fun readFile(): ByteArray {
        val raf = RandomAccessFile(file, "r")
        // The buffer is sized to the whole file, so the entire content is read into memory at
        // once.
        val contents = ByteArray(raf.length().toInt())
        raf.readFully(contents)
        raf.close()
        return contents
    }

    @Throws(IOException::class)
    fun writeFile(data: ByteArray): Boolean {
        // Despite the declared IOException, every exception is caught here and reported as false.
        return try {
            val fos = FileOutputStream(file)
            // FileOutputStream truncates the existing file, and use closes the stream even when
            // write throws.
            fos.use { it.write(data) }
            true
        } catch (e: Exception) {
            Log.v("ERROR", "Can't write config file: " + e.message)
            false
        }

    }

    private fun serializeObject(obj: Any?): ByteArray {
        val byteOut = ByteArrayOutputStream()

        try {
            val objOut = ObjectOutputStream(byteOut)
            objOut.writeObject(obj)
            // Closing flushes the ObjectOutputStream's buffered bytes into byteOut, so it must
            // happen before toByteArray is called.
            objOut.close()
        } catch (e: IOException) {
            // On an IOException, whatever bytes were written so far are still returned.
            Log.e("serializeObject", "error", e)
        }

        return byteOut.toByteArray()
    }

    private fun deserializeObject(serObj: ByteArray): Any? {
        var obj: Any? = null

        try {
            val byteIn = ByteArrayInputStream(serObj)
            val objIn = ObjectInputStream(byteIn)

            // Exceptions other than ClassNotFoundException and IOException are not caught here and
            // reach recoverPersisted's catch.
            obj = objIn.readObject()

            objIn.close()
        } catch (e: ClassNotFoundException) {
            Log.e("deserializeObject", "class not found error", e)
        } catch (e: IOException) {
            Log.e("deserializeObject", "io error", e)
        }

        return obj
    }

}
