/*
 * Builds the HTTP stack: named base URLs, a shared disk cache, OkHttp clients, and three Retrofit
 * instances told apart by @Named qualifiers, from which the API interfaces are created. The REST
 * Retrofit gets its own client with logging and timeouts. The info-urgencies and equipments
 * Retrofits share the client from RetrofitProvider. Every binding is @ApplicationScope, so one
 * instance of each exists per component.
 */
package cat.gencat.mobi.sem.millores2018.di.module

import android.app.Application

import cat.gencat.mobi.sem.millores2018.data.EmptyBodyConverterFactory
import cat.gencat.mobi.sem.millores2018.data.api.EquipmentsApi
import cat.gencat.mobi.sem.millores2018.data.api.InfoUrgenciesApi
import cat.gencat.mobi.sem.millores2018.data.api.RestApi
import cat.gencat.mobi.sem.millores2018.data.api.YoutubeApi
import cat.gencat.mobi.sem.millores2018.di.ApplicationScope
import cat.gencat.mobi.sem.millores2018.di.NamedProperties
import cat.gencat.mobi.sem.millores2018.di.provider.RetrofitProvider

import com.google.gson.GsonBuilder

import dagger.Module
import dagger.Provides

import java.io.File
import java.util.concurrent.TimeUnit

import javax.inject.Named

import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Provide network dependencies
 */

@Module
class NetworkModule() {

    /**
     * Name of the sub-folder of the app cache directory that holds the HTTP cache files.
     */
    private val NETWORK_CACHE_FOLDER = "http"

    @Provides
    @ApplicationScope
    @Named(NamedProperties.BASE_URL)
    fun provideBaseUrl(): String = "https://portal.example/"

    @Provides
    @ApplicationScope
    @Named(NamedProperties.BASE_URL_INFOURGENCIES)
    fun provideBaseUrlInfoUrgencies(): String = "http://urgencies-info.example/"

    @Provides
    @ApplicationScope
    @Named(NamedProperties.BASE_URL_REST)
    fun provideBaseUrlREST(): String = "https://rest-api.example/service/"

    /**
     * The size limit is in bytes, so 102400 is 100 KiB, after which OkHttp evicts older entries.
     */
    @Provides
    @ApplicationScope
    internal fun provideCache(application: Application): Cache = Cache(File(application.cacheDir, NETWORK_CACHE_FOLDER), 102400L)

    /**
     * Shared by the info-urgencies and equipments Retrofits below, while the REST Retrofit builds
     * its own client instead.
     */
    @Provides
    @ApplicationScope
    fun provideHttpClient(cache: Cache): OkHttpClient = RetrofitProvider.provideHttpClient(cache)

    @Provides
    @ApplicationScope
    @Named(NamedProperties.RETROFIT_REST)
    fun provideRetrofitRest(@Named(NamedProperties.BASE_URL_REST) baseUrl: String, cache: Cache): Retrofit {
        val interceptor = HttpLoggingInterceptor()
        // BASIC logs only the request and response lines, without headers or bodies.
        interceptor.level = HttpLoggingInterceptor.Level.BASIC
        // Retrofit asks converter factories in the order they were added, so
        // EmptyBodyConverterFactory gets the first chance at each type and Gson handles what it
        // declines. Lenient Gson tolerates some malformed JSON. Connect and read each time out
        // after 10 seconds, and the same Cache instance is reused here.
        return Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(EmptyBodyConverterFactory())
                .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setLenient().create()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(OkHttpClient.Builder()
                        .addInterceptor(interceptor)
                        .connectTimeout(10L, TimeUnit.SECONDS)
                        .readTimeout(10L, TimeUnit.SECONDS)
                        .cache(cache)
                        .build())
                .build()
    }

    @Provides
    @ApplicationScope
    @Named(NamedProperties.RETROFIT_INFOURGENCIES)
    fun provideRetrofitInfoUrgency(@Named(NamedProperties.BASE_URL_INFOURGENCIES) baseUrl: String, httpClient: OkHttpClient): Retrofit {
        return Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(EmptyBodyConverterFactory())
                .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setLenient().create()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(httpClient)
                .build()
    }

    /**
     * Uses the BASE_URL value, not BASE_URL_REST or BASE_URL_INFOURGENCIES.
     */
    @Provides
    @ApplicationScope
    @Named(NamedProperties.RETROFIT_EQUIPMENTS)
    fun provideRetrofitEquipments(@Named(NamedProperties.BASE_URL) baseUrl: String, httpClient: OkHttpClient): Retrofit {
        return Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(EmptyBodyConverterFactory())
                .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setLenient().create()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(httpClient)
                .build()
    }

    /**
     * Each create call returns a Retrofit-generated implementation of the interface, bound to that
     * named Retrofit's base URL, converters and client.
     */
    @Provides
    @ApplicationScope
    fun providesRestApi(@Named(NamedProperties.RETROFIT_REST) retrofit: Retrofit): RestApi {
        return retrofit.create(RestApi::class.java)
    }

    @Provides
    @ApplicationScope
    fun providesInfoUrgenciesApi(@Named(NamedProperties.RETROFIT_INFOURGENCIES) retrofit: Retrofit): InfoUrgenciesApi {
        return retrofit.create(InfoUrgenciesApi::class.java)
    }

    @Provides
    @ApplicationScope
    fun providesEquipmentApi(@Named(NamedProperties.RETROFIT_EQUIPMENTS) retrofit: Retrofit): EquipmentsApi {
        return retrofit.create(EquipmentsApi::class.java)
    }

    /**
     * Unlike the other APIs, this one uses no named Retrofit, and RetrofitProvider builds it from
     * the shared cache.
     */
    @Provides
    @ApplicationScope
    fun providesYoutubeApi(cache: Cache): YoutubeApi {
        return RetrofitProvider.youtubeRetrofitApi(cache)
    }

}
