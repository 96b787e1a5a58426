/*
 * Fetches one page of playlist items through Retrofit and returns the parsed body, or throws when
 * the call fails.
 */
package cat.gencat.mobi.sem.millores2018.presentation.videos

import cat.gencat.mobi.sem.millores2018.data.api.YoutubeApi
import cat.gencat.mobi.sem.millores2018.domain.respositories.VideosRepository
import cat.gencat.mobi.sem.model.youtubeobject.VideosYoutube

import java.io.IOException

import retrofit2.Response

class VideosRepositoryImpl(private val youtubeApi: YoutubeApi,
                           private val maxResults: Int = 50) :
    VideosRepository {

    @Throws(IOException::class)
    override fun getListItems(youtubeApiKey: String, playListId: String, maxResults: Int, pageToken: String?): VideosYoutube {
        // execute() is synchronous and blocks the calling thread until the response arrives.
        val response: Response<VideosYoutube> = youtubeApi.getPlayListItems(youtubeApiKey, playListId,
                maxResults = maxResults, pageToken = pageToken).execute()

        // A success status with a null body also counts as a failure, and the exception carries
        // the code and message.
        if (response.isSuccessful && response.body() != null) {
            return response.body()!!
        } else {
            throw Exception("The list can nor recover, error code " + response.code() + ", message: "
                    + response.message())
        }
    }

}
