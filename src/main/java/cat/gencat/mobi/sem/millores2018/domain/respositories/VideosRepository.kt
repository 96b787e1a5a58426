/*
 * Declares a synchronous fetch of a page of YouTube video items that may throw IOException. It
 * defaults to 50 results and no page token, and returns its result directly rather than through an
 * Observable.
 */
package cat.gencat.mobi.sem.millores2018.domain.respositories

import cat.gencat.mobi.sem.model.youtubeobject.VideosYoutube

import java.io.IOException

interface VideosRepository {

    /**
     * @return VideosYoutube
     */
    @Throws(IOException::class)
    fun getListItems(part: String,
                     key: String,
                     maxResults: Int = 50,
                     pageToken: String? = null): VideosYoutube
}
