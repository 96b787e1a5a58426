/*
 * Builds a Retrofit client for YoutubeApi. youtubeRetrofitApi gets an OkHttpClient from
 * provideHttpClient, passes the optional cache through to it, and adds a fixed base URL and Gson
 * JSON conversion. Each call creates new client and Retrofit instances, so nothing is shared
 * between calls.
 */
package cat.gencat.mobi.sem.millores2018.di.provider

import cat.gencat.mobi.sem.millores2018.data.api.YoutubeApi
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class RetrofitProvider {

    companion object {
        /**
         * 100 * 1024 = 102400, applied as milliseconds to both the connect and the read timeout.
         */
        const val TIME_OUT = 100.toLong() * 1024

        /**
         * The result is a Retrofit-generated implementation of the YoutubeApi interface, and its
         * requests run through the client that provideHttpClient builds.
         */
        fun youtubeRetrofitApi(cache : Cache? = null): YoutubeApi {
            val builder = Retrofit.Builder()
                .baseUrl("https://www.googleapis.com")
                .client(provideHttpClient(cache))
                .addConverterFactory(GsonConverterFactory.create())
            return builder.build().create(YoutubeApi::class.java)
        }

        fun provideHttpClient(cache : Cache? = null): OkHttpClient {
            val httpClientBuilder = OkHttpClient.Builder()
            // At BODY level, the headers and full bodies of every request and response are logged.
            val logging = HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY)
            httpClientBuilder.addInterceptor(logging)
            httpClientBuilder.connectTimeout(TIME_OUT, TimeUnit.MILLISECONDS)
            httpClientBuilder.readTimeout(TIME_OUT, TimeUnit.MILLISECONDS)
            // A cache is set only when one is given, so a null cache leaves the client with
            // OkHttp's default of no HTTP cache.
            cache?.apply { httpClientBuilder.cache(cache) }
            return httpClientBuilder.build()
        }
    }

}
