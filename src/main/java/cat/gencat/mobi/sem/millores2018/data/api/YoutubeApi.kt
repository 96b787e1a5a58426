/*
 * Retrofit interface for reading the items of a YouTube playlist page by page, with the API host
 * kept in the companion object.
 */
package cat.gencat.mobi.sem.millores2018.data.api

import cat.gencat.mobi.sem.model.youtubeobject.VideosYoutube
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface YoutubeApi {


    /**
     * The path begins with a slash, so it resolves from the root of the host. The defaults request
     * the snippet part and 50 items. A null pageToken is left out of the query, and a non-null
     * pageToken requests that page. The method returns a Call, not an Observable, so the caller
     * must execute or enqueue it.
     */
    @GET("/youtube/v3/playlistItems")
    fun getPlayListItems(@Query("key") key: String,
                                 @Query("playlistId") playlistId: String,
                                 @Query("part") part: String = "snippet",
                                 @Query("maxResults") maxResults: Int = 50,
                                 @Query("pageToken") pageToken: String? = null): Call<VideosYoutube>

    companion object{
        const val URL_VIDEOS_YOUTUBE_BASE = "https://www.googleapis.com"

    }
}
