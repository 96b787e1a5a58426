/*
 * Binds the application-wide objects: the Application, its Context and Resources, and one
 * implementation for each repository interface. Most providers take an already-built
 * implementation as a parameter and return it under its interface type, so consumers depend only
 * on the interface. Every binding here is @ApplicationScope, so each is created once per
 * ApplicationComponent and shared with its child components.
 */
package cat.gencat.mobi.sem.millores2018.di.module

import android.app.Application
import android.content.Context
import android.content.res.Resources

import cat.gencat.mobi.sem.millores2018.data.api.YoutubeApi
import cat.gencat.mobi.sem.millores2018.data.repository.ConfigRepositoryImpl
import cat.gencat.mobi.sem.millores2018.data.repository.DadesDispositiuRepositoryImpl
import cat.gencat.mobi.sem.millores2018.data.repository.EquipmentsRepoImpl
import cat.gencat.mobi.sem.millores2018.data.repository.FaqsRepositoryImpl
import cat.gencat.mobi.sem.millores2018.data.repository.InfoUrgenciesRepoImpl
import cat.gencat.mobi.sem.millores2018.data.repository.RegisterRepositoryImpl
import cat.gencat.mobi.sem.millores2018.data.repository.UrlsRepositoryImpl
import cat.gencat.mobi.sem.millores2018.data.repository.VideoCallRepositoryImpl
import cat.gencat.mobi.sem.millores2018.data.repository.XatKeysRepositoryImpl
import cat.gencat.mobi.sem.millores2018.di.ApplicationScope
import cat.gencat.mobi.sem.millores2018.domain.respositories.ConfigRepository
import cat.gencat.mobi.sem.millores2018.domain.respositories.DadesDispositiuRepository
import cat.gencat.mobi.sem.millores2018.domain.respositories.EquipmentsRepo
import cat.gencat.mobi.sem.millores2018.domain.respositories.FaqsRepository
import cat.gencat.mobi.sem.millores2018.domain.respositories.InfoUrgenciesRepo
import cat.gencat.mobi.sem.millores2018.domain.respositories.RegisterRepository
import cat.gencat.mobi.sem.millores2018.domain.respositories.UrlsRepository
import cat.gencat.mobi.sem.millores2018.domain.respositories.VideoCallRepository
import cat.gencat.mobi.sem.millores2018.domain.respositories.VideosRepository
import cat.gencat.mobi.sem.millores2018.domain.respositories.XatKeysRepository
import cat.gencat.mobi.sem.millores2018.presentation.videos.VideosRepositoryImpl

import dagger.Module
import dagger.Provides

/**
 * Provide application-level dependencies.
 */
@Module
class ApplicationModule(private val application: Application) {

    /**
     * The application context, not an activity context, backs both the Context and Resources
     * bindings. The Context handed out therefore lives as long as the application rather than any
     * single screen.
     */
    private var context = application.applicationContext

    /**
     * Built directly rather than taken as a parameter, using the YoutubeApi supplied by
     * NetworkModule.providesYoutubeApi.
     */
    @Provides
    @ApplicationScope
    fun provideVideosRepository(youtubeApi: YoutubeApi): VideosRepository = VideosRepositoryImpl(youtubeApi)

    /**
     * Like the similar providers below, this returns its parameter unchanged. To change which
     * class backs ConfigRepository, change only this parameter type.
     */
    @Provides
    @ApplicationScope
    fun provideConfigRepository(configRepositoryImpl: ConfigRepositoryImpl): ConfigRepository = configRepositoryImpl

    @Provides
    @ApplicationScope
    fun provideDadesDispositiuRepository(dadesDispositiuRepositoryImpl: DadesDispositiuRepositoryImpl): DadesDispositiuRepository = dadesDispositiuRepositoryImpl

    /**
     * Dagger matches bindings by return type, not method name, so this supplies EquipmentsRepo
     * despite its name.
     */
    @Provides
    @ApplicationScope
    fun provideExpedienciesRepository(equipmentsRepoImpl: EquipmentsRepoImpl): EquipmentsRepo = equipmentsRepoImpl

    @Provides
    @ApplicationScope
    fun provideFaqsRepository(faqsRepositoryImpl: FaqsRepositoryImpl): FaqsRepository = faqsRepositoryImpl

    @Provides
    @ApplicationScope
    fun provideInfoUrgencyRepository(infoUrgenciesRepoImpl: InfoUrgenciesRepoImpl): InfoUrgenciesRepo = infoUrgenciesRepoImpl

    @Provides
    @ApplicationScope
    fun provideRegistreRepository(registerRepositoryImpl: RegisterRepositoryImpl) : RegisterRepository = registerRepositoryImpl

    @Provides
    @ApplicationScope
    fun provideUrlsRepository(urlsRepositoryImpl: UrlsRepositoryImpl): UrlsRepository = urlsRepositoryImpl

    @Provides
    @ApplicationScope
    fun provideVideoCallRepository(videoCallRepositoryImpl: VideoCallRepositoryImpl): VideoCallRepository = videoCallRepositoryImpl

    @Provides
    @ApplicationScope
    fun provideXatKeysRepository(xatKeysRepositoryImpl: XatKeysRepositoryImpl): XatKeysRepository = xatKeysRepositoryImpl

    /**
     * Returns the same Application object given to the module constructor.
     */
    @Provides
    @ApplicationScope
    fun provideApplication(): Application = application

    @Provides
    @ApplicationScope
    fun provideContext(): Context = context

    /**
     * Taken from the application context, so it is not tied to any activity's context.
     */
    @Provides
    @ApplicationScope
    fun provideResources(): Resources = context.resources

}
