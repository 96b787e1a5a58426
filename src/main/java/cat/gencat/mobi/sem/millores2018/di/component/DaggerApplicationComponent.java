/*
 * Builds and holds the app-wide object graph, and fills the dependencies of the application,
 * several fragments and activities, a service and a broadcast receiver. The Builder collects three
 * modules, and the private constructor runs initialize. initialize chains the providers in
 * dependency order: base URLs and an HTTP cache feed Retrofit instances, those feed API
 * interfaces, and the APIs plus Context feed repositories, mappers and use cases. Providers
 * wrapped by DoubleCheck keep one instance for the life of this component. Bare factory providers
 * and the private helper methods build a new object on every call. Each plus method returns an
 * inner subcomponent that reads the outer providers, so screens share the app-level repositories
 * but keep their own view and presenter instances.
 */
package cat.gencat.mobi.sem.millores2018.di.component;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;

import cat.gencat.mobi.sem.controller.BaseApplication;
import cat.gencat.mobi.sem.controller.BaseApplication_MembersInjector;
import cat.gencat.mobi.sem.controller.fragment.PhoneCallFragment;
import cat.gencat.mobi.sem.controller.fragment.PhoneCallFragment_MembersInjector;
import cat.gencat.mobi.sem.controller.fragment.SettingsFragment;
import cat.gencat.mobi.sem.controller.fragment.SettingsFragment_MembersInjector;
import cat.gencat.mobi.sem.controller.fragment.StaticInfoFragment;
import cat.gencat.mobi.sem.controller.fragment.StaticInfoFragment_MembersInjector;
import cat.gencat.mobi.sem.controller.fragment.VideosListFragment;
import cat.gencat.mobi.sem.controller.fragment.VideosListFragment_MembersInjector;
import cat.gencat.mobi.sem.controller.fragment.WebViewChatFragment;
import cat.gencat.mobi.sem.controller.fragment.WebViewChatFragment_MembersInjector;
import cat.gencat.mobi.sem.millores2018.data.api.EquipmentsApi;
import cat.gencat.mobi.sem.millores2018.data.api.InfoUrgenciesApi;
import cat.gencat.mobi.sem.millores2018.data.api.RestApi;
import cat.gencat.mobi.sem.millores2018.data.api.YoutubeApi;
import cat.gencat.mobi.sem.millores2018.data.dao.DEAsDAO;
import cat.gencat.mobi.sem.millores2018.data.dao.DEAsDAOImpl_Factory;
import cat.gencat.mobi.sem.millores2018.data.dao.FaqsDAO;
import cat.gencat.mobi.sem.millores2018.data.dao.FaqsDaoImpl;
import cat.gencat.mobi.sem.millores2018.data.dao.FaqsDaoImpl_Factory;
import cat.gencat.mobi.sem.millores2018.data.repository.ConfigRepositoryImpl;
import cat.gencat.mobi.sem.millores2018.data.repository.ConfigRepositoryImpl_Factory;
import cat.gencat.mobi.sem.millores2018.data.repository.DadesDispositiuRepositoryImpl;
import cat.gencat.mobi.sem.millores2018.data.repository.DadesDispositiuRepositoryImpl_Factory;
import cat.gencat.mobi.sem.millores2018.data.repository.EquipmentsRepoImpl;
import cat.gencat.mobi.sem.millores2018.data.repository.EquipmentsRepoImpl_Factory;
import cat.gencat.mobi.sem.millores2018.data.repository.FaqsRepositoryImpl;
import cat.gencat.mobi.sem.millores2018.data.repository.FaqsRepositoryImpl_Factory;
import cat.gencat.mobi.sem.millores2018.data.repository.InfoUrgenciesRepoImpl;
import cat.gencat.mobi.sem.millores2018.data.repository.InfoUrgenciesRepoImpl_Factory;
import cat.gencat.mobi.sem.millores2018.data.repository.RegisterRepositoryImpl;
import cat.gencat.mobi.sem.millores2018.data.repository.RegisterRepositoryImpl_Factory;
import cat.gencat.mobi.sem.millores2018.data.repository.UrlsRepositoryImpl;
import cat.gencat.mobi.sem.millores2018.data.repository.UrlsRepositoryImpl_Factory;
import cat.gencat.mobi.sem.millores2018.data.repository.VideoCallRepositoryImpl;
import cat.gencat.mobi.sem.millores2018.data.repository.VideoCallRepositoryImpl_Factory;
import cat.gencat.mobi.sem.millores2018.data.repository.XatKeysRepositoryImpl;
import cat.gencat.mobi.sem.millores2018.data.repository.XatKeysRepositoryImpl_Factory;
import cat.gencat.mobi.sem.millores2018.di.module.ApplicationModule;
import cat.gencat.mobi.sem.millores2018.di.module.ApplicationModule_ProvideApplicationFactory;
import cat.gencat.mobi.sem.millores2018.di.module.ApplicationModule_ProvideConfigRepositoryFactory;
import cat.gencat.mobi.sem.millores2018.di.module.ApplicationModule_ProvideContextFactory;
import cat.gencat.mobi.sem.millores2018.di.module.ApplicationModule_ProvideDadesDispositiuRepositoryFactory;
import cat.gencat.mobi.sem.millores2018.di.module.ApplicationModule_ProvideExpedienciesRepositoryFactory;
import cat.gencat.mobi.sem.millores2018.di.module.ApplicationModule_ProvideFaqsRepositoryFactory;
import cat.gencat.mobi.sem.millores2018.di.module.ApplicationModule_ProvideInfoUrgencyRepositoryFactory;
import cat.gencat.mobi.sem.millores2018.di.module.ApplicationModule_ProvideRegistreRepositoryFactory;
import cat.gencat.mobi.sem.millores2018.di.module.ApplicationModule_ProvideResourcesFactory;
import cat.gencat.mobi.sem.millores2018.di.module.ApplicationModule_ProvideUrlsRepositoryFactory;
import cat.gencat.mobi.sem.millores2018.di.module.ApplicationModule_ProvideVideoCallRepositoryFactory;
import cat.gencat.mobi.sem.millores2018.di.module.ApplicationModule_ProvideVideosRepositoryFactory;
import cat.gencat.mobi.sem.millores2018.di.module.ApplicationModule_ProvideXatKeysRepositoryFactory;
import cat.gencat.mobi.sem.millores2018.di.module.DaoModule;
import cat.gencat.mobi.sem.millores2018.di.module.DaoModule_ProvideDeaDaoFactory;
import cat.gencat.mobi.sem.millores2018.di.module.DaoModule_ProvideFaqsFactory;
import cat.gencat.mobi.sem.millores2018.di.module.NetworkModule;
import cat.gencat.mobi.sem.millores2018.di.module.NetworkModule_ProvideBaseUrlFactory;
import cat.gencat.mobi.sem.millores2018.di.module.NetworkModule_ProvideBaseUrlInfoUrgenciesFactory;
import cat.gencat.mobi.sem.millores2018.di.module.NetworkModule_ProvideBaseUrlRESTFactory;
import cat.gencat.mobi.sem.millores2018.di.module.NetworkModule_ProvideCache$SEM_5_3_2_proReleaseFactory;
import cat.gencat.mobi.sem.millores2018.di.module.NetworkModule_ProvideHttpClientFactory;
import cat.gencat.mobi.sem.millores2018.di.module.NetworkModule_ProvideRetrofitEquipmentsFactory;
import cat.gencat.mobi.sem.millores2018.di.module.NetworkModule_ProvideRetrofitInfoUrgencyFactory;
import cat.gencat.mobi.sem.millores2018.di.module.NetworkModule_ProvideRetrofitRestFactory;
import cat.gencat.mobi.sem.millores2018.di.module.NetworkModule_ProvidesEquipmentApiFactory;
import cat.gencat.mobi.sem.millores2018.di.module.NetworkModule_ProvidesInfoUrgenciesApiFactory;
import cat.gencat.mobi.sem.millores2018.di.module.NetworkModule_ProvidesRestApiFactory;
import cat.gencat.mobi.sem.millores2018.di.module.NetworkModule_ProvidesYoutubeApiFactory;
import cat.gencat.mobi.sem.millores2018.domain.mapper.AbandonaMapper;
import cat.gencat.mobi.sem.millores2018.domain.mapper.AbandonaMapper_Factory;
import cat.gencat.mobi.sem.millores2018.domain.mapper.ConfigMapper;
import cat.gencat.mobi.sem.millores2018.domain.mapper.ConfigMapper_Factory;
import cat.gencat.mobi.sem.millores2018.domain.mapper.DadesDispositiuMapper;
import cat.gencat.mobi.sem.millores2018.domain.mapper.EquipmentsMapper;
import cat.gencat.mobi.sem.millores2018.domain.mapper.EquipmentsMapper_Factory;
import cat.gencat.mobi.sem.millores2018.domain.mapper.FaqMapper;
import cat.gencat.mobi.sem.millores2018.domain.mapper.FaqMapper_Factory;
import cat.gencat.mobi.sem.millores2018.domain.mapper.FaqsMapper;
import cat.gencat.mobi.sem.millores2018.domain.mapper.FaqsMapper_Factory;
import cat.gencat.mobi.sem.millores2018.domain.mapper.GeneralMapper;
import cat.gencat.mobi.sem.millores2018.domain.mapper.GeneralMapper_Factory;
import cat.gencat.mobi.sem.millores2018.domain.mapper.NewInfoUrgenciesMapper;
import cat.gencat.mobi.sem.millores2018.domain.mapper.NewInfoUrgenciesMapper_Factory;
import cat.gencat.mobi.sem.millores2018.domain.mapper.ObterniSalaMapper;
import cat.gencat.mobi.sem.millores2018.domain.mapper.ObterniSalaMapper_Factory;
import cat.gencat.mobi.sem.millores2018.domain.mapper.RegisterMapper;
import cat.gencat.mobi.sem.millores2018.domain.mapper.RegisterMapper_Factory;
import cat.gencat.mobi.sem.millores2018.domain.mapper.SectionMapper;
import cat.gencat.mobi.sem.millores2018.domain.mapper.SectionMapper_Factory;
import cat.gencat.mobi.sem.millores2018.domain.mapper.UrlsMapper;
import cat.gencat.mobi.sem.millores2018.domain.mapper.XatKeysMapper;
import cat.gencat.mobi.sem.millores2018.domain.respositories.ConfigRepository;
import cat.gencat.mobi.sem.millores2018.domain.respositories.DadesDispositiuRepository;
import cat.gencat.mobi.sem.millores2018.domain.respositories.EquipmentsRepo;
import cat.gencat.mobi.sem.millores2018.domain.respositories.FaqsRepository;
import cat.gencat.mobi.sem.millores2018.domain.respositories.InfoUrgenciesRepo;
import cat.gencat.mobi.sem.millores2018.domain.respositories.RegisterRepository;
import cat.gencat.mobi.sem.millores2018.domain.respositories.UrlsRepository;
import cat.gencat.mobi.sem.millores2018.domain.respositories.VideoCallRepository;
import cat.gencat.mobi.sem.millores2018.domain.respositories.VideosRepository;
import cat.gencat.mobi.sem.millores2018.domain.respositories.XatKeysRepository;
import cat.gencat.mobi.sem.millores2018.domain.usecase.config.GetConfigUseCase;
import cat.gencat.mobi.sem.millores2018.domain.usecase.config.GetConfigUseCase_Factory;
import cat.gencat.mobi.sem.millores2018.domain.usecase.dadesdispositiu.DadesDispositiuUseCase;
import cat.gencat.mobi.sem.millores2018.domain.usecase.equipments.GetDeasUseCase;
import cat.gencat.mobi.sem.millores2018.domain.usecase.equipments.GetDeasUseCase_Factory;
import cat.gencat.mobi.sem.millores2018.domain.usecase.equipments.GetEquipmentUseCase;
import cat.gencat.mobi.sem.millores2018.domain.usecase.equipments.GetEquipmentUseCase_Factory;
import cat.gencat.mobi.sem.millores2018.domain.usecase.faqs.GetFaqsUseCase;
import cat.gencat.mobi.sem.millores2018.domain.usecase.faqs.GetFaqsUseCase_Factory;
import cat.gencat.mobi.sem.millores2018.domain.usecase.infourgencies.GetInfoUrgenciesHospitalUseCase;
import cat.gencat.mobi.sem.millores2018.domain.usecase.infourgencies.GetInfoUrgenciesHospitalUseCase_Factory;
import cat.gencat.mobi.sem.millores2018.domain.usecase.infourgencies.GetInfoUrgenciesPrimaryUseCase;
import cat.gencat.mobi.sem.millores2018.domain.usecase.infourgencies.GetInfoUrgenciesPrimaryUseCase_Factory;
import cat.gencat.mobi.sem.millores2018.domain.usecase.register.DoRegisterUseCase;
import cat.gencat.mobi.sem.millores2018.domain.usecase.register.DoRegisterUseCase_Factory;
import cat.gencat.mobi.sem.millores2018.domain.usecase.videocall.CheckVideoCallNotificationUseCase;
import cat.gencat.mobi.sem.millores2018.domain.usecase.videocall.GetAbandonaUseCase;
import cat.gencat.mobi.sem.millores2018.domain.usecase.videocall.GetAbandonaUseCase_Factory;
import cat.gencat.mobi.sem.millores2018.domain.usecase.videocall.GetObtenirSalaUseCase;
import cat.gencat.mobi.sem.millores2018.domain.usecase.videocall.GetObtenirSalaUseCase_Factory;
import cat.gencat.mobi.sem.millores2018.presentation.callnotification.CallNotificationActionReceiver;
import cat.gencat.mobi.sem.millores2018.presentation.callnotification.CallNotificationActionReceiverComponent;
import cat.gencat.mobi.sem.millores2018.presentation.callnotification.CallNotificationActionReceiverModule;
import cat.gencat.mobi.sem.millores2018.presentation.callnotification.CallNotificationActionReceiver_MembersInjector;
import cat.gencat.mobi.sem.millores2018.presentation.callnotification.CallNotificationComponent;
import cat.gencat.mobi.sem.millores2018.presentation.callnotification.CallNotificationModule;
import cat.gencat.mobi.sem.millores2018.presentation.callnotification.ui.CallNotificationService;
import cat.gencat.mobi.sem.millores2018.presentation.callnotification.ui.CallNotificationService_MembersInjector;
import cat.gencat.mobi.sem.millores2018.presentation.equipmentmapdetail.EquipmentDetailMapActivity;
import cat.gencat.mobi.sem.millores2018.presentation.equipmentmapdetail.EquipmentDetailMapActivity_MembersInjector;
import cat.gencat.mobi.sem.millores2018.presentation.equipments.EquipmentComponent;
import cat.gencat.mobi.sem.millores2018.presentation.equipments.EquipmentModule;
import cat.gencat.mobi.sem.millores2018.presentation.equipments.EquipmentModule_ProvideInfoUrgenciesPresenter$SEM_5_3_2_proReleaseFactory;
import cat.gencat.mobi.sem.millores2018.presentation.equipments.EquipmentModule_ProvideInfoUrgenciesView$SEM_5_3_2_proReleaseFactory;
import cat.gencat.mobi.sem.millores2018.presentation.equipments.EquipmentModule_ProvidePresenter$SEM_5_3_2_proReleaseFactory;
import cat.gencat.mobi.sem.millores2018.presentation.equipments.EquipmentModule_ProvideView$SEM_5_3_2_proReleaseFactory;
import cat.gencat.mobi.sem.millores2018.presentation.equipments.ui.EquipmentFragment;
import cat.gencat.mobi.sem.millores2018.presentation.equipments.ui.EquipmentFragment_MembersInjector;
import cat.gencat.mobi.sem.millores2018.presentation.equipments.ui.EquipmentsMVP;
import cat.gencat.mobi.sem.millores2018.presentation.equipments.ui.EquipmentsPresenter;
import cat.gencat.mobi.sem.millores2018.presentation.equipments.ui.EquipmentsPresenter_Factory;
import cat.gencat.mobi.sem.millores2018.presentation.faqs.FaqsFragmentComponent;
import cat.gencat.mobi.sem.millores2018.presentation.faqs.FaqsFragmentModule;
import cat.gencat.mobi.sem.millores2018.presentation.faqs.FaqsFragmentModule_ProvidePresenter$SEM_5_3_2_proReleaseFactory;
import cat.gencat.mobi.sem.millores2018.presentation.faqs.FaqsFragmentModule_ProvideView$SEM_5_3_2_proReleaseFactory;
import cat.gencat.mobi.sem.millores2018.presentation.faqs.ui.FaqsFragment;
import cat.gencat.mobi.sem.millores2018.presentation.faqs.ui.FaqsFragmentPresenter;
import cat.gencat.mobi.sem.millores2018.presentation.faqs.ui.FaqsFragmentPresenterImpl;
import cat.gencat.mobi.sem.millores2018.presentation.faqs.ui.FaqsFragmentPresenterImpl_Factory;
import cat.gencat.mobi.sem.millores2018.presentation.faqs.ui.FaqsFragmentView;
import cat.gencat.mobi.sem.millores2018.presentation.faqs.ui.FaqsFragment_MembersInjector;
import cat.gencat.mobi.sem.millores2018.presentation.infourgencies.InfoUrgenciesActivity;
import cat.gencat.mobi.sem.millores2018.presentation.infourgencies.InfoUrgenciesActivity_MembersInjector;
import cat.gencat.mobi.sem.millores2018.presentation.infourgencies.InfoUrgenciesComponent;
import cat.gencat.mobi.sem.millores2018.presentation.infourgencies.InfoUrgenciesMVP;
import cat.gencat.mobi.sem.millores2018.presentation.infourgencies.InfoUrgenciesModule;
import cat.gencat.mobi.sem.millores2018.presentation.infourgencies.InfoUrgenciesModule_ProvideView$SEM_5_3_2_proReleaseFactory;
import cat.gencat.mobi.sem.millores2018.presentation.infourgencies.InfoUrgenciesPresenter;
import cat.gencat.mobi.sem.millores2018.presentation.infourgencies.InfoUrgenciesPresenter_Factory;
import cat.gencat.mobi.sem.millores2018.presentation.register.PhoneCallFragmentComponent;
import cat.gencat.mobi.sem.millores2018.presentation.register.PhoneCallFragmentModule;
import cat.gencat.mobi.sem.millores2018.presentation.register.PhoneCallFragmentModule_ProvidePresenter$SEM_5_3_2_proReleaseFactory;
import cat.gencat.mobi.sem.millores2018.presentation.register.PhoneCallFragmentModule_ProvideView$SEM_5_3_2_proReleaseFactory;
import cat.gencat.mobi.sem.millores2018.presentation.register.ui.PhoneCallFragmentPresenter;
import cat.gencat.mobi.sem.millores2018.presentation.register.ui.PhoneCallFragmentPresenterImpl;
import cat.gencat.mobi.sem.millores2018.presentation.register.ui.PhoneCallFragmentPresenterImpl_Factory;
import cat.gencat.mobi.sem.millores2018.presentation.register.ui.PhoneCallFragmentView;
import cat.gencat.mobi.sem.millores2018.presentation.videocall.WaitingVideoCallFragmentComponent;
import cat.gencat.mobi.sem.millores2018.presentation.videocall.WaitingVideoCallFragmentModule;
import cat.gencat.mobi.sem.millores2018.presentation.videocall.WaitingVideoCallFragmentModule_ProvidePresenter$SEM_5_3_2_proReleaseFactory;
import cat.gencat.mobi.sem.millores2018.presentation.videocall.WaitingVideoCallFragmentModule_ProvideView$SEM_5_3_2_proReleaseFactory;
import cat.gencat.mobi.sem.millores2018.presentation.videocall.ui.WaitingVideoCallFragment;
import cat.gencat.mobi.sem.millores2018.presentation.videocall.ui.WaitingVideoCallFragmentPresenter;
import cat.gencat.mobi.sem.millores2018.presentation.videocall.ui.WaitingVideoCallFragmentPresenterImpl;
import cat.gencat.mobi.sem.millores2018.presentation.videocall.ui.WaitingVideoCallFragmentPresenterImpl_Factory;
import cat.gencat.mobi.sem.millores2018.presentation.videocall.ui.WaitingVideoCallFragmentView;
import cat.gencat.mobi.sem.millores2018.presentation.videocall.ui.WaitingVideoCallFragment_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Concrete ApplicationComponent whose constructor is private, so instances come only from
 * builder().build(), which guarantees that all three modules are non-null.
 */
public final class DaggerApplicationComponent extends ApplicationComponent {
  /**
   * Supplies the Application object. The HTTP cache provider reads it, so this field must be set
   * before that provider is created in initialize.
   */
  private Provider<Application> provideApplicationProvider;

  /**
   * REST base URL, read only by provideRetrofitRestProvider.
   */
  private Provider<String> provideBaseUrlRESTProvider;

  /**
   * One Cache shared by the REST Retrofit, the OkHttpClient and the Youtube API, because the
   * provider is DoubleCheck-wrapped and returns the same object on every get().
   */
  private Provider<Cache> provideCache$SEM_5_3_2_proReleaseProvider;

  /**
   * Retrofit for RestApi, built from the REST base URL and the cache directly rather than from
   * provideHttpClientProvider.
   */
  private Provider<Retrofit> provideRetrofitRestProvider;

  /**
   * Context handed to most repository implementation factories and to every presenter factory in
   * the subcomponents.
   */
  private Provider<Context> provideContextProvider;

  /**
   * Unscoped: each get() constructs a new FaqsDaoImpl. It is reached through provideFaqsProvider,
   * whose DoubleCheck wrapper asks it only once.
   */
  private Provider<FaqsDaoImpl> faqsDaoImplProvider;

  private Provider<FaqsDAO> provideFaqsProvider;

  /**
   * Unscoped repository implementation; the cached binding callers receive is
   * provideFaqsRepositoryProvider.
   */
  private Provider<FaqsRepositoryImpl> faqsRepositoryImplProvider;

  private Provider<FaqsRepository> provideFaqsRepositoryProvider;

  /**
   * Single Resources instance that every GeneralMapper is built over, whether through
   * generalMapperProvider or generalMapper().
   */
  private Provider<Resources> provideResourcesProvider;

  private Provider<DadesDispositiuRepositoryImpl> dadesDispositiuRepositoryImplProvider;

  private Provider<DadesDispositiuRepository> provideDadesDispositiuRepositoryProvider;

  /**
   * YoutubeApi is built by the module from the cache alone, with no Retrofit provider in between.
   */
  private Provider<YoutubeApi> providesYoutubeApiProvider;

  /**
   * Videos repository created by the module straight from YoutubeApi; it has no separate
   * implementation factory.
   */
  private Provider<VideosRepository> provideVideosRepositoryProvider;

  private Provider<UrlsRepositoryImpl> urlsRepositoryImplProvider;

  private Provider<UrlsRepository> provideUrlsRepositoryProvider;

  private Provider<XatKeysRepositoryImpl> xatKeysRepositoryImplProvider;

  private Provider<XatKeysRepository> provideXatKeysRepositoryProvider;

  /**
   * Base URL for the equipments Retrofit, distinct from the REST and info-urgencies base URLs.
   */
  private Provider<String> provideBaseUrlProvider;

  /**
   * One OkHttpClient, built over the shared cache and reused by both the equipments and the
   * info-urgencies Retrofit.
   */
  private Provider<OkHttpClient> provideHttpClientProvider;

  private Provider<Retrofit> provideRetrofitEquipmentsProvider;

  private Provider<EquipmentsApi> providesEquipmentApiProvider;

  /**
   * Unscoped, so every mapper that pulls from this provider receives its own GeneralMapper, while
   * the Resources underneath stays shared.
   */
  private Provider<GeneralMapper> generalMapperProvider;

  private Provider<EquipmentsMapper> equipmentsMapperProvider;

  /**
   * DEA DAO binding built from a DEAsDAOImpl factory that takes no dependencies; the DoubleCheck
   * wrapper makes it one object for the component.
   */
  private Provider<DEAsDAO> provideDeaDaoProvider;

  private Provider<EquipmentsRepoImpl> equipmentsRepoImplProvider;

  /**
   * EquipmentsRepo binding consumed by GetEquipmentUseCase and GetDeasUseCase in
   * EquipmentComponentImpl.
   */
  private Provider<EquipmentsRepo> provideExpedienciesRepositoryProvider;

  private Provider<String> provideBaseUrlInfoUrgenciesProvider;

  private Provider<Retrofit> provideRetrofitInfoUrgencyProvider;

  /**
   * Info-urgencies API built on its own Retrofit; InfoUrgenciesRepoImpl uses it instead of
   * RestApi.
   */
  private Provider<InfoUrgenciesApi> providesInfoUrgenciesApiProvider;

  private Provider<InfoUrgenciesRepoImpl> infoUrgenciesRepoImplProvider;

  /**
   * Single InfoUrgenciesRepo shared by all info-urgencies use cases, whether they come from
   * providers or from helper methods.
   */
  private Provider<InfoUrgenciesRepo> provideInfoUrgencyRepositoryProvider;

  private Provider<RegisterRepositoryImpl> registerRepositoryImplProvider;

  private Provider<RegisterRepository> provideRegistreRepositoryProvider;

  private Provider<ConfigRepositoryImpl> configRepositoryImplProvider;

  private Provider<ConfigRepository> provideConfigRepositoryProvider;

  private Provider<VideoCallRepositoryImpl> videoCallRepositoryImplProvider;

  private Provider<VideoCallRepository> provideVideoCallRepositoryProvider;

  /**
   * Shared RestApi taken by the repository factories for FAQs, device data, URLs, chat keys,
   * equipments, registration, config and video calls.
   */
  private Provider<RestApi> providesRestApiProvider;

  private Provider<FaqMapper> faqMapperProvider;

  private Provider<SectionMapper> sectionMapperProvider;

  private Provider<FaqsMapper> faqsMapperProvider;

  /**
   * Unscoped GetFaqsUseCase provider used by the FAQs subcomponent's presenter. The application
   * itself receives a separate instance from getFaqsUseCase().
   */
  private Provider<GetFaqsUseCase> getFaqsUseCaseProvider;

  /**
   * Reached only from Builder.build, which has already replaced any missing optional module with a
   * default one.
   */
  private DaggerApplicationComponent(
      ApplicationModule applicationModuleParam,
      NetworkModule networkModuleParam,
      DaoModule daoModuleParam) {

      // Every outer provider field is assigned here once and never reassigned, so subcomponents
      // created later read fully built providers.
      initialize(applicationModuleParam, networkModuleParam, daoModuleParam);
  }

  /**
   * Typical use: builder().applicationModule(module).build() yields a component whose network and
   * DAO modules are default instances.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each create call stores the provider objects it is given, so a field must be
   * assigned before any line passes it on. A dependent assignment moved above its dependency would
   * capture null and fail on its first get().
   */
  @SuppressWarnings("unchecked")
  private void initialize(
      final ApplicationModule applicationModuleParam,
      final NetworkModule networkModuleParam,
      final DaoModule daoModuleParam) {
      // Assigned first because the REST Retrofit below needs it.
      this.provideBaseUrlRESTProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideBaseUrlRESTFactory.create(networkModuleParam));
      // Must come before the cache provider, which takes this provider as its second argument.
      this.provideApplicationProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideApplicationFactory.create(applicationModuleParam));
      // The module builds the cache from the Application; DoubleCheck makes it one Cache across
      // the REST, HTTP client and Youtube paths.
      this.provideCache$SEM_5_3_2_proReleaseProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideCache$SEM_5_3_2_proReleaseFactory.create(
                networkModuleParam, provideApplicationProvider));
      // Both inputs are already set above. The wrapper means one Retrofit for the whole component,
      // created on the first get().
      this.provideRetrofitRestProvider =
          DoubleCheck.provider(
              NetworkModule_ProvideRetrofitRestFactory.create(
                  networkModuleParam,
                  provideBaseUrlRESTProvider,
                  provideCache$SEM_5_3_2_proReleaseProvider));
      // Set here, before the first repository factory that takes it.
      this.providesRestApiProvider = DoubleCheck.provider(
          NetworkModule_ProvidesRestApiFactory.create(
              networkModuleParam, provideRetrofitRestProvider));
      // Context is cached once; each repository and presenter factory reads this same provider.
      this.provideContextProvider =
        DoubleCheck.provider(ApplicationModule_ProvideContextFactory.create(applicationModuleParam));
      // Bare factory; the DoubleCheck on the next assignment makes sure the module's DAO method
      // runs, and this factory is asked, only once.
      this.faqsDaoImplProvider = FaqsDaoImpl_Factory.create(provideContextProvider);
      this.provideFaqsProvider =
        DoubleCheck.provider(
            DaoModule_ProvideFaqsFactory.create(daoModuleParam, faqsDaoImplProvider));
      // New repository implementation per get(), built from RestApi, Context and the cached FAQs
      // DAO. The wrapper below turns it into a single FaqsRepository.
      this.faqsRepositoryImplProvider =
          FaqsRepositoryImpl_Factory.create(
              providesRestApiProvider, provideContextProvider, provideFaqsProvider);
      // Module binding from implementation to interface, cached so every FAQs use case sees the
      // same repository.
      this.provideFaqsRepositoryProvider =
          DoubleCheck.provider(
              ApplicationModule_ProvideFaqsRepositoryFactory.create(
                  applicationModuleParam, faqsRepositoryImplProvider));
      // Resources is needed by generalMapperProvider at the mapper section further down, so it is
      // set first.
      this.provideResourcesProvider =
        DoubleCheck.provider(ApplicationModule_ProvideResourcesFactory.create(applicationModuleParam));
      // Device-data repository over RestApi and Context, cached by the next assignment.
      this.dadesDispositiuRepositoryImplProvider =
          DadesDispositiuRepositoryImpl_Factory.create(
              providesRestApiProvider, provideContextProvider);
      this.provideDadesDispositiuRepositoryProvider =
          DoubleCheck.provider(
              ApplicationModule_ProvideDadesDispositiuRepositoryFactory.create(
                  applicationModuleParam, dadesDispositiuRepositoryImplProvider));
      // The Youtube API depends only on the cache, which is already assigned.
      this.providesYoutubeApiProvider =
          DoubleCheck.provider(
              NetworkModule_ProvidesYoutubeApiFactory.create(
                  networkModuleParam, provideCache$SEM_5_3_2_proReleaseProvider));
      // The videos repository is wrapped straight around YoutubeApi and cached for
      // VideosListFragment.
      this.provideVideosRepositoryProvider =
          DoubleCheck.provider(
              ApplicationModule_ProvideVideosRepositoryFactory.create(
                  applicationModuleParam, providesYoutubeApiProvider));
      // URLs repository implementation, cached below and shared by StaticInfoFragment and
      // SettingsFragment.
      this.urlsRepositoryImplProvider =
          UrlsRepositoryImpl_Factory.create(providesRestApiProvider, provideContextProvider);
      this.provideUrlsRepositoryProvider =
          DoubleCheck.provider(
              ApplicationModule_ProvideUrlsRepositoryFactory.create(
                  applicationModuleParam, urlsRepositoryImplProvider));
      // Chat-keys repository over RestApi and Context, cached for WebViewChatFragment.
      this.xatKeysRepositoryImplProvider =
          XatKeysRepositoryImpl_Factory.create(providesRestApiProvider, provideContextProvider);
      this.provideXatKeysRepositoryProvider =
          DoubleCheck.provider(
              ApplicationModule_ProvideXatKeysRepositoryFactory.create(
                  applicationModuleParam, xatKeysRepositoryImplProvider));
      // Base URL for the equipments Retrofit, needed at the Retrofit assignment a few steps below.
      this.provideBaseUrlProvider =
        DoubleCheck.provider(NetworkModule_ProvideBaseUrlFactory.create(networkModuleParam));
      // HTTP client over the shared cache; it must exist before both the equipments and the
      // info-urgencies Retrofit are created.
      this.provideHttpClientProvider =
          DoubleCheck.provider(
              NetworkModule_ProvideHttpClientFactory.create(
                  networkModuleParam, provideCache$SEM_5_3_2_proReleaseProvider));
      // Equipments Retrofit combines its own base URL with the shared client.
      this.provideRetrofitEquipmentsProvider =
          DoubleCheck.provider(
              NetworkModule_ProvideRetrofitEquipmentsFactory.create(
                  networkModuleParam, provideBaseUrlProvider, provideHttpClientProvider));
      // EquipmentsApi cached once, for the equipments repository.
      this.providesEquipmentApiProvider =
          DoubleCheck.provider(
              NetworkModule_ProvidesEquipmentApiFactory.create(
                  networkModuleParam, provideRetrofitEquipmentsProvider));
      // Unscoped mapper chain: each get() of equipmentsMapperProvider builds a new
      // EquipmentsMapper holding a new GeneralMapper.
      this.generalMapperProvider = GeneralMapper_Factory.create(provideResourcesProvider);
      this.equipmentsMapperProvider = EquipmentsMapper_Factory.create(generalMapperProvider);
      // DEAsDAOImpl_Factory.create() takes no arguments, so the DAO has no dependencies here;
      // DoubleCheck keeps one DAO.
      this.provideDeaDaoProvider =
          DoubleCheck.provider(DaoModule_ProvideDeaDaoFactory.create(daoModuleParam, DEAsDAOImpl_Factory.create()));
      // The equipments repository needs five inputs, all assigned above: the equipments API,
      // Context, the mapper, the DEA DAO and RestApi.
      this.equipmentsRepoImplProvider =
          EquipmentsRepoImpl_Factory.create(
              providesEquipmentApiProvider,
              provideContextProvider,
              equipmentsMapperProvider,
              provideDeaDaoProvider,
              providesRestApiProvider);
      // Cached EquipmentsRepo; the equipments subcomponent's use cases read this field.
      this.provideExpedienciesRepositoryProvider =
          DoubleCheck.provider(
              ApplicationModule_ProvideExpedienciesRepositoryFactory.create(
                  applicationModuleParam, equipmentsRepoImplProvider));
      // Third base URL, used only by the info-urgencies Retrofit.
      this.provideBaseUrlInfoUrgenciesProvider =
          DoubleCheck.provider(
              NetworkModule_ProvideBaseUrlInfoUrgenciesFactory.create(networkModuleParam));
      // Shares provideHttpClientProvider with the equipments Retrofit, so both Retrofits use the
      // same OkHttpClient and cache.
      this.provideRetrofitInfoUrgencyProvider =
          DoubleCheck.provider(
              NetworkModule_ProvideRetrofitInfoUrgencyFactory.create(
                  networkModuleParam, provideBaseUrlInfoUrgenciesProvider, provideHttpClientProvider));
      // Info-urgencies API cached once, then passed into the repository implementation.
      this.providesInfoUrgenciesApiProvider =
          DoubleCheck.provider(
              NetworkModule_ProvidesInfoUrgenciesApiFactory.create(
                  networkModuleParam, provideRetrofitInfoUrgencyProvider));
      // Takes the info-urgencies API and Context, not RestApi.
      this.infoUrgenciesRepoImplProvider =
          InfoUrgenciesRepoImpl_Factory.create(
              providesInfoUrgenciesApiProvider, provideContextProvider);
      // Cached InfoUrgenciesRepo that both EquipmentComponentImpl and InfoUrgenciesComponentImpl
      // read.
      this.provideInfoUrgencyRepositoryProvider =
          DoubleCheck.provider(
              ApplicationModule_ProvideInfoUrgencyRepositoryFactory.create(
                  applicationModuleParam, infoUrgenciesRepoImplProvider));
      // Registration repository, cached next, for DoRegisterUseCase in the phone-call
      // subcomponent.
      this.registerRepositoryImplProvider =
          RegisterRepositoryImpl_Factory.create(
              providesRestApiProvider, provideContextProvider);
      this.provideRegistreRepositoryProvider =
          DoubleCheck.provider(
              ApplicationModule_ProvideRegistreRepositoryFactory.create(
                  applicationModuleParam, registerRepositoryImplProvider));
      // Config repository, cached next, for GetConfigUseCase in the phone-call subcomponent.
      this.configRepositoryImplProvider =
          ConfigRepositoryImpl_Factory.create(providesRestApiProvider, provideContextProvider);
      this.provideConfigRepositoryProvider =
          DoubleCheck.provider(
              ApplicationModule_ProvideConfigRepositoryFactory.create(
                  applicationModuleParam, configRepositoryImplProvider));
      // Video-call repository, cached next. The waiting-video-call and both call-notification
      // subcomponents read the cached field.
      this.videoCallRepositoryImplProvider =
          VideoCallRepositoryImpl_Factory.create(providesRestApiProvider, provideContextProvider);
      this.provideVideoCallRepositoryProvider =
          DoubleCheck.provider(
              ApplicationModule_ProvideVideoCallRepositoryFactory.create(
                  applicationModuleParam, videoCallRepositoryImplProvider));
      // Each FAQ mapper provider builds its own GeneralMapper through generalMapperProvider on
      // every get().
      this.faqMapperProvider = FaqMapper_Factory.create(generalMapperProvider);
      this.sectionMapperProvider = SectionMapper_Factory.create(generalMapperProvider);
      // FaqsMapper needs three providers, so one FaqsMapper get() creates three GeneralMapper
      // objects: one for itself, one inside FaqMapper and one inside SectionMapper.
      this.faqsMapperProvider =
          FaqsMapper_Factory.create(
              generalMapperProvider, faqMapperProvider, sectionMapperProvider);
      // Unscoped: each get() returns a new GetFaqsUseCase with a fresh mapper tree, over the one
      // cached FaqsRepository.
      this.getFaqsUseCaseProvider =
          GetFaqsUseCase_Factory.create(
              provideFaqsRepositoryProvider, faqsMapperProvider);
  }

  /**
   * Each inject method hands the target to a private helper that sets its fields and returns the
   * same instance.
   */
  @Override
  public void inject(BaseApplication application) {
    injectBaseApplication(application);
  }

  @Override
  public void inject(VideosListFragment fragment) {
    injectVideosListFragment(fragment);
  }

  @Override
  public void inject(StaticInfoFragment fragment) {
    injectStaticInfoFragment(fragment);
  }

  @Override
  public void inject(WebViewChatFragment fragment) {
    injectWebViewChatFragment(fragment);
  }

  @Override
  public void inject(SettingsFragment fragment) {
    injectSettingsFragment(fragment);
  }

  /**
   * checkNotNull throws on a null module. Each call returns a new subcomponent, and its
   * DoubleCheck providers are scoped to that object, so two plus calls give two separate
   * presenters.
   */
  @Override
  public EquipmentComponent plus(EquipmentModule equipmentModule) {
    Preconditions.checkNotNull(equipmentModule);
    return new EquipmentComponentImpl(equipmentModule);
  }

  /**
   * New InfoUrgenciesComponentImpl per call; it caches only the view, so presenters are rebuilt on
   * each injection.
   */
  @Override
  public InfoUrgenciesComponent plus(InfoUrgenciesModule infourgenciesModule) {
    Preconditions.checkNotNull(infourgenciesModule);
    return new InfoUrgenciesComponentImpl(infourgenciesModule);
  }

  /**
   * New phone-call subcomponent whose presenter is cached per returned object.
   */
  @Override
  public PhoneCallFragmentComponent plus(PhoneCallFragmentModule phoneCallFragmentModule) {
    Preconditions.checkNotNull(phoneCallFragmentModule);
    return new PhoneCallFragmentComponentImpl(phoneCallFragmentModule);
  }

  /**
   * New waiting-video-call subcomponent whose presenter is cached per returned object.
   */
  @Override
  public WaitingVideoCallFragmentComponent plus(
      WaitingVideoCallFragmentModule waitingVideoCallFragmentModule) {
    Preconditions.checkNotNull(waitingVideoCallFragmentModule);
    return new WaitingVideoCallFragmentComponentImpl(waitingVideoCallFragmentModule);
  }

  /**
   * New FAQs subcomponent whose presenter reads the outer getFaqsUseCaseProvider.
   */
  @Override
  public FaqsFragmentComponent plus(FaqsFragmentModule faqsFragmentModule) {
    Preconditions.checkNotNull(faqsFragmentModule);
    return new FaqsFragmentComponentImpl(faqsFragmentModule);
  }

  /**
   * The module is null-checked here, but CallNotificationComponentImpl's constructor does not
   * store it.
   */
  @Override
  public CallNotificationComponent plus(CallNotificationModule callNotificationModule) {
    Preconditions.checkNotNull(callNotificationModule);
    return new CallNotificationComponentImpl(callNotificationModule);
  }

  /**
   * The module is null-checked, then ignored by the receiver subcomponent's constructor.
   */
  @Override
  public CallNotificationActionReceiverComponent plus(
      CallNotificationActionReceiverModule callNotificationActionReceiverModule) {
    Preconditions.checkNotNull(callNotificationActionReceiverModule);
    return new CallNotificationActionReceiverComponentImpl(callNotificationActionReceiverModule);
  }

  /**
   * Builds the two use cases through helper methods rather than provider fields, so each call
   * creates new use cases and mappers but reuses the cached repositories.
   */
  private BaseApplication injectBaseApplication(BaseApplication instance) {
    BaseApplication_MembersInjector.injectGetFaqsUseCase(instance, getFaqsUseCase());
    BaseApplication_MembersInjector.injectDadesDispositiuUseCase(instance, dadesDispositiuUseCase());
    return instance;
  }

  /**
   * No caching: each call creates a new GeneralMapper over the shared Resources.
   */
  private GeneralMapper generalMapper() {
    return new GeneralMapper(provideResourcesProvider.get());
  }

  /**
   * Calls generalMapper() directly and through faqMapper() and sectionMapper(), so one FaqsMapper
   * holds three distinct GeneralMapper objects.
   */
  private FaqsMapper faqsMapper() {
    return new FaqsMapper(generalMapper(), faqMapper(), sectionMapper());
  }

  /**
   * Pairs the cached FAQs repository with a freshly built FaqsMapper tree.
   */
  private GetFaqsUseCase getFaqsUseCase() {
    return new GetFaqsUseCase(provideFaqsRepositoryProvider.get(), faqsMapper());
  }

  /**
   * No provider field exists for this use case; this helper is the only place it is built here.
   */
  private DadesDispositiuUseCase dadesDispositiuUseCase() {
    return new DadesDispositiuUseCase(provideDadesDispositiuRepositoryProvider.get(), dadesDispositiuMapper());
  }

  /**
   * Device-data mapper over its own new GeneralMapper.
   */
  private DadesDispositiuMapper dadesDispositiuMapper() {
    return new DadesDispositiuMapper(generalMapper());
  }

  private FaqMapper faqMapper() {
    return new FaqMapper(generalMapper());
  }

  private SectionMapper sectionMapper() {
    return new SectionMapper(generalMapper());
  }

  /**
   * VideosListFragment receives the one cached videos repository.
   */
  private VideosListFragment injectVideosListFragment(VideosListFragment instance) {
    VideosListFragment_MembersInjector.injectVideosRepository(
        instance, provideVideosRepositoryProvider.get());
    return instance;
  }

  /**
   * Repository first, then a new UrlsMapper; the two setters are independent, so their order has
   * no effect.
   */
  private StaticInfoFragment injectStaticInfoFragment(StaticInfoFragment instance) {
    StaticInfoFragment_MembersInjector.injectUrlsRepository(
        instance, provideUrlsRepositoryProvider.get());
    StaticInfoFragment_MembersInjector.injectUrlsMapper(instance, urlsMapper());
    return instance;
  }

  /**
   * Shared by the StaticInfo and Settings injections, and each call returns a new mapper.
   */
  private UrlsMapper urlsMapper() {
    return new UrlsMapper(generalMapper());
  }

  /**
   * Cached chat-keys repository plus a fresh XatKeysMapper.
   */
  private WebViewChatFragment injectWebViewChatFragment(WebViewChatFragment instance) {
    WebViewChatFragment_MembersInjector.injectXatKeysRepository(
        instance, provideXatKeysRepositoryProvider.get());
    WebViewChatFragment_MembersInjector.injectXatKeysMapper(instance, xatKeysMapper());
    return instance;
  }

  private XatKeysMapper xatKeysMapper() {
    return new XatKeysMapper(generalMapper());
  }

  /**
   * Same pair of dependencies as StaticInfoFragment: the shared URLs repository and a new
   * UrlsMapper.
   */
  private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
    SettingsFragment_MembersInjector.injectUrlsRepository(
        instance, provideUrlsRepositoryProvider.get());
    SettingsFragment_MembersInjector.injectUrlsMapper(instance, urlsMapper());
    return instance;
  }

  /**
   * Collects the modules before the component exists. Each setter rejects null through
   * checkNotNull, and calling a setter again replaces the earlier module.
   */
  public static final class Builder {
    private ApplicationModule applicationModule;

    private NetworkModule networkModule;

    private DaoModule daoModule;

    private Builder() {}

    public Builder applicationModule(ApplicationModule applicationModule) {
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    public Builder daoModule(DaoModule daoModule) {
      this.daoModule = Preconditions.checkNotNull(daoModule);
      return this;
    }

    /**
     * Validates and completes the modules, then constructs the component, which runs initialize at
     * once.
     */
    public ApplicationComponent build() {
      // ApplicationModule has no default, so omitting it fails here with an IllegalStateException
      // naming the module class.
      if (applicationModule == null) {
        throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
      }
      // Example: builder().applicationModule(m).build() reaches this branch and supplies new
      // NetworkModule(), and likewise a new DaoModule below.
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (daoModule == null) {
        this.daoModule = new DaoModule();
      }
      return new DaggerApplicationComponent(applicationModule, networkModule, daoModule);
    }
  }

  /**
   * Inner class, so initialize can read the outer providers directly. It holds two cached
   * presenters, one for equipments and one for info urgencies.
   */
  private final class EquipmentComponentImpl implements EquipmentComponent {
    private Provider<GetEquipmentUseCase> getEquipmentUseCaseProvider;

    private Provider<GetDeasUseCase> getDeasUseCaseProvider;

    private Provider<EquipmentsPresenter> equipmentsPresenterProvider;

    private Provider<EquipmentsMVP.View> provideView$SEM_5_3_2_proReleaseProvider;

    private Provider<EquipmentsMVP.Presenter> providePresenter$SEM_5_3_2_proReleaseProvider;

    private Provider<InfoUrgenciesPresenter> infoUrgenciesPresenterProvider;

    private Provider<InfoUrgenciesMVP.View> provideInfoUrgenciesView$SEM_5_3_2_proReleaseProvider;

    private Provider<NewInfoUrgenciesMapper> newInfoUrgenciesMapperProvider;

    private Provider<GetInfoUrgenciesPrimaryUseCase> getInfoUrgenciesPrimaryUseCaseProvider;

    private Provider<GetInfoUrgenciesHospitalUseCase> getInfoUrgenciesHospitalUseCaseProvider;

    private Provider<InfoUrgenciesMVP.Presenter> provideInfoUrgenciesPresenter$SEM_5_3_2_proReleaseProvider;

    private EquipmentComponentImpl(EquipmentModule equipmentModule) {

      initialize(equipmentModule);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final EquipmentModule equipmentModule) {
        // View provider first, since the equipments presenter factory below takes it.
        this.provideView$SEM_5_3_2_proReleaseProvider =
          DoubleCheck.provider(
              EquipmentModule_ProvideView$SEM_5_3_2_proReleaseFactory.create(equipmentModule));
        // Both equipment use cases are unscoped and read the cached EquipmentsRepo.
        this.getEquipmentUseCaseProvider =
            GetEquipmentUseCase_Factory.create(provideExpedienciesRepositoryProvider);
        this.getDeasUseCaseProvider =
            GetDeasUseCase_Factory.create(provideExpedienciesRepositoryProvider);
        // Presenter built from the view, both use cases and Context; unscoped until wrapped by the
        // module binding below.
        this.equipmentsPresenterProvider =
            EquipmentsPresenter_Factory.create(
                provideView$SEM_5_3_2_proReleaseProvider,
                getEquipmentUseCaseProvider,
                getDeasUseCaseProvider,
                provideContextProvider);
        // Cached per subcomponent, so a second EquipmentFragment injected through the same
        // subcomponent gets the same presenter.
        this.providePresenter$SEM_5_3_2_proReleaseProvider =
            DoubleCheck.provider(
                EquipmentModule_ProvidePresenter$SEM_5_3_2_proReleaseFactory.create(
                    equipmentModule, equipmentsPresenterProvider));
        // Separate view binding for the info-urgencies presenter, set before that presenter's
        // factory.
        this.provideInfoUrgenciesView$SEM_5_3_2_proReleaseProvider =
            DoubleCheck.provider(
                EquipmentModule_ProvideInfoUrgenciesView$SEM_5_3_2_proReleaseFactory.create(
                    equipmentModule));
        // Mapper over a new GeneralMapper per get(), feeding both info-urgencies use cases.
        this.newInfoUrgenciesMapperProvider =
            NewInfoUrgenciesMapper_Factory.create(generalMapperProvider);
        this.getInfoUrgenciesPrimaryUseCaseProvider =
            GetInfoUrgenciesPrimaryUseCase_Factory.create(
                provideInfoUrgencyRepositoryProvider, newInfoUrgenciesMapperProvider);
        this.getInfoUrgenciesHospitalUseCaseProvider =
            GetInfoUrgenciesHospitalUseCase_Factory.create(
                provideInfoUrgencyRepositoryProvider, newInfoUrgenciesMapperProvider);
        // Presenter built from the second view, the primary and hospital use cases, and Context.
        this.infoUrgenciesPresenterProvider =
            InfoUrgenciesPresenter_Factory.create(
                provideInfoUrgenciesView$SEM_5_3_2_proReleaseProvider,
                getInfoUrgenciesPrimaryUseCaseProvider,
                getInfoUrgenciesHospitalUseCaseProvider,
                provideContextProvider);
        // Cached per subcomponent like the equipments presenter.
        this.provideInfoUrgenciesPresenter$SEM_5_3_2_proReleaseProvider =
            DoubleCheck.provider(
                EquipmentModule_ProvideInfoUrgenciesPresenter$SEM_5_3_2_proReleaseFactory.create(
                    equipmentModule, infoUrgenciesPresenterProvider));
    }

    @Override
    public void inject(EquipmentFragment equipmentFragment) {
      injectEquipmentFragment(equipmentFragment);
    }

    /**
     * Helper path that bypasses the provider chain: each call builds a new mapper over a new
     * GeneralMapper.
     */
    private NewInfoUrgenciesMapper newInfoUrgenciesMapper() {
      return new NewInfoUrgenciesMapper(generalMapper());
    }

    /**
     * Each call returns a new use case; the one inside the cached info-urgencies presenter is a
     * different object.
     */
    private GetInfoUrgenciesPrimaryUseCase getInfoUrgenciesPrimaryUseCase() {
      return new GetInfoUrgenciesPrimaryUseCase(provideInfoUrgencyRepositoryProvider.get(), newInfoUrgenciesMapper());
    }

    private GetInfoUrgenciesHospitalUseCase getInfoUrgenciesHospitalUseCase() {
      return new GetInfoUrgenciesHospitalUseCase(provideInfoUrgencyRepositoryProvider.get(), newInfoUrgenciesMapper());
    }

    /**
     * The presenter get() calls create and cache the presenters on first use. The two use cases
     * set afterwards are new objects, separate from those held by the urgencies presenter.
     */
    private EquipmentFragment injectEquipmentFragment(EquipmentFragment instance) {
      EquipmentFragment_MembersInjector.injectPresenter(
          instance, providePresenter$SEM_5_3_2_proReleaseProvider.get());
      EquipmentFragment_MembersInjector.injectUrgenciesPresenter(
          instance, provideInfoUrgenciesPresenter$SEM_5_3_2_proReleaseProvider.get());
      EquipmentFragment_MembersInjector.injectGetInfoUrgenciesHospitalUseCase(
          instance, getInfoUrgenciesHospitalUseCase());
      EquipmentFragment_MembersInjector.injectGetInfoUrgenciesPrimaryUseCase(
          instance, getInfoUrgenciesPrimaryUseCase());
      return instance;
    }
  }

  /**
   * Inner subcomponent that caches only the view; each injection builds its own presenter and use
   * cases through helper methods.
   */
  private final class InfoUrgenciesComponentImpl implements InfoUrgenciesComponent {
    private Provider<InfoUrgenciesMVP.View> provideView$SEM_5_3_2_proReleaseProvider;

    private InfoUrgenciesComponentImpl(InfoUrgenciesModule infoUrgenciesModule) {

      initialize(infoUrgenciesModule);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final InfoUrgenciesModule infoUrgenciesModule) {
        this.provideView$SEM_5_3_2_proReleaseProvider =
          DoubleCheck.provider(
              InfoUrgenciesModule_ProvideView$SEM_5_3_2_proReleaseFactory.create(infoUrgenciesModule));
    }

    @Override
    public void inject(InfoUrgenciesActivity infoUrgenciesActivity) {
      injectInfoUrgenciesActivity(infoUrgenciesActivity);
    }

    @Override
    public void inject(EquipmentDetailMapActivity equipmentDetailMapActivity) {
      injectEquipmentDetailMapActivity(equipmentDetailMapActivity);
    }

    /**
     * New mapper per call over a new GeneralMapper.
     */
    private NewInfoUrgenciesMapper newInfoUrgenciesMapper() {
      return new NewInfoUrgenciesMapper(generalMapper());
    }

    private GetInfoUrgenciesPrimaryUseCase getInfoUrgenciesPrimaryUseCase() {
      return new GetInfoUrgenciesPrimaryUseCase(provideInfoUrgencyRepositoryProvider.get(), newInfoUrgenciesMapper());
    }

    private GetInfoUrgenciesHospitalUseCase getInfoUrgenciesHospitalUseCase() {
      return new GetInfoUrgenciesHospitalUseCase(provideInfoUrgencyRepositoryProvider.get(), newInfoUrgenciesMapper());
    }

    /**
     * Every call builds a new presenter that shares the cached view, so injecting both activities
     * through one subcomponent gives two presenters over one view.
     */
    private InfoUrgenciesPresenter infoUrgenciesPresenter() {
      return new InfoUrgenciesPresenter(provideView$SEM_5_3_2_proReleaseProvider.get(), getInfoUrgenciesPrimaryUseCase(), getInfoUrgenciesHospitalUseCase(), provideContextProvider.get());
    }

    /**
     * InfoUrgenciesActivity receives a freshly built presenter.
     */
    private InfoUrgenciesActivity injectInfoUrgenciesActivity(InfoUrgenciesActivity instance) {
      InfoUrgenciesActivity_MembersInjector.injectPresenter(instance, infoUrgenciesPresenter());
      return instance;
    }

    /**
     * EquipmentDetailMapActivity also receives a fresh presenter, distinct from any one held by an
     * InfoUrgenciesActivity.
     */
    private EquipmentDetailMapActivity injectEquipmentDetailMapActivity(
        EquipmentDetailMapActivity instance) {
      EquipmentDetailMapActivity_MembersInjector.injectUrgenciesPresenter(
          instance, infoUrgenciesPresenter());
      return instance;
    }
  }

  /**
   * Inner subcomponent pairing registration and config use cases in one cached presenter.
   */
  private final class PhoneCallFragmentComponentImpl implements PhoneCallFragmentComponent {
    private Provider<DoRegisterUseCase> doRegisterUseCaseProvider;

    private Provider<RegisterMapper> registerMapperProvider;

    private Provider<GetConfigUseCase> getConfigUseCaseProvider;

    private Provider<ConfigMapper> configMapperProvider;

    private Provider<PhoneCallFragmentPresenterImpl> phoneCallFragmentPresenterImplProvider;

    private Provider<PhoneCallFragmentView> provideView$SEM_5_3_2_proReleaseProvider;

    private Provider<PhoneCallFragmentPresenter> providePresenter$SEM_5_3_2_proReleaseProvider;

    private PhoneCallFragmentComponentImpl(PhoneCallFragmentModule phoneCallFragmentModule) {

      initialize(phoneCallFragmentModule);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final PhoneCallFragmentModule phoneCallFragmentModule) {
        // View first, because the presenter factory below takes it.
        this.provideView$SEM_5_3_2_proReleaseProvider =
          DoubleCheck.provider(
              PhoneCallFragmentModule_ProvideView$SEM_5_3_2_proReleaseFactory.create(phoneCallFragmentModule));
        // Registration mapper over generalMapperProvider, then the use case over the cached
        // registration repository.
        this.registerMapperProvider = RegisterMapper_Factory.create(generalMapperProvider);
        this.doRegisterUseCaseProvider =
            DoRegisterUseCase_Factory.create(provideRegistreRepositoryProvider, registerMapperProvider);
        // Config mapper and use case are wired the same way, over the cached config repository.
        this.configMapperProvider = ConfigMapper_Factory.create(generalMapperProvider);
        this.getConfigUseCaseProvider =
            GetConfigUseCase_Factory.create(provideConfigRepositoryProvider, configMapperProvider);
        this.phoneCallFragmentPresenterImplProvider =
            PhoneCallFragmentPresenterImpl_Factory.create(
                provideView$SEM_5_3_2_proReleaseProvider,
                doRegisterUseCaseProvider,
                getConfigUseCaseProvider,
                provideContextProvider);
        // Module binding cached per subcomponent, so PhoneCallFragment gets one presenter per
        // subcomponent.
        this.providePresenter$SEM_5_3_2_proReleaseProvider =
            DoubleCheck.provider(
                PhoneCallFragmentModule_ProvidePresenter$SEM_5_3_2_proReleaseFactory.create(
                    phoneCallFragmentModule, phoneCallFragmentPresenterImplProvider));
    }

    @Override
    public void inject(PhoneCallFragment phoneCallFragment) {
      injectPhoneCallFragment(phoneCallFragment);
    }

    /**
     * The first get() here creates the presenter; later injections through this subcomponent reuse
     * it.
     */
    private PhoneCallFragment injectPhoneCallFragment(PhoneCallFragment instance) {
      PhoneCallFragment_MembersInjector.injectPhoneCallFragmentPresenter(
          instance, providePresenter$SEM_5_3_2_proReleaseProvider.get());
      return instance;
    }
  }

  /**
   * Inner subcomponent wiring two video-call use cases, each with its own mapper, into one cached
   * presenter.
   */
  private final class WaitingVideoCallFragmentComponentImpl
      implements WaitingVideoCallFragmentComponent {
    private Provider<ObterniSalaMapper> obterniSalaMapperProvider;

    private Provider<GetObtenirSalaUseCase> getObtenirSalaUseCaseProvider;

    private Provider<AbandonaMapper> abandonaMapperProvider;

    private Provider<GetAbandonaUseCase> getAbandonaUseCaseProvider;

    private Provider<WaitingVideoCallFragmentPresenterImpl>
        waitingVideoCallFragmentPresenterImplProvider;

    private Provider<WaitingVideoCallFragmentView> provideView$SEM_5_3_2_proReleaseProvider;

    private Provider<WaitingVideoCallFragmentPresenter>
        providePresenter$SEM_5_3_2_proReleaseProvider;

    private WaitingVideoCallFragmentComponentImpl(
        WaitingVideoCallFragmentModule waitingVideoCallFragmentModule) {

      initialize(waitingVideoCallFragmentModule);
    }

    @SuppressWarnings("unchecked")
    private void initialize(
        final WaitingVideoCallFragmentModule waitingVideoCallFragmentModule) {
        // View assigned before the presenter factory captures it.
        this.provideView$SEM_5_3_2_proReleaseProvider =
          DoubleCheck.provider(
              WaitingVideoCallFragmentModule_ProvideView$SEM_5_3_2_proReleaseFactory
                  .create(waitingVideoCallFragmentModule));
        // Each mapper provider is unscoped over generalMapperProvider; each use case reads the
        // cached video-call repository.
        this.obterniSalaMapperProvider = ObterniSalaMapper_Factory.create(generalMapperProvider);
        this.getObtenirSalaUseCaseProvider =
            GetObtenirSalaUseCase_Factory.create(provideVideoCallRepositoryProvider, obterniSalaMapperProvider);
        this.abandonaMapperProvider = AbandonaMapper_Factory.create(generalMapperProvider);
        this.getAbandonaUseCaseProvider =
            GetAbandonaUseCase_Factory.create(provideVideoCallRepositoryProvider, abandonaMapperProvider);
        // Presenter built from the view, both use cases and Context.
        this.waitingVideoCallFragmentPresenterImplProvider =
            WaitingVideoCallFragmentPresenterImpl_Factory.create(
                provideView$SEM_5_3_2_proReleaseProvider,
                getObtenirSalaUseCaseProvider,
                getAbandonaUseCaseProvider,
                provideContextProvider);
        // Cached per subcomponent.
        this.providePresenter$SEM_5_3_2_proReleaseProvider =
            DoubleCheck.provider(
                WaitingVideoCallFragmentModule_ProvidePresenter$SEM_5_3_2_proReleaseFactory.create(
                    waitingVideoCallFragmentModule,
                    waitingVideoCallFragmentPresenterImplProvider));
    }

    @Override
    public void inject(WaitingVideoCallFragment waitingVideoCallFragment) {
      injectWaitingVideoCallFragment(waitingVideoCallFragment);
    }

    /**
     * The first get() builds the presenter and later injections reuse it.
     */
    private WaitingVideoCallFragment injectWaitingVideoCallFragment(
        WaitingVideoCallFragment instance) {
      WaitingVideoCallFragment_MembersInjector.injectWaitingVideoCallPresenter(
          instance, providePresenter$SEM_5_3_2_proReleaseProvider.get());
      return instance;
    }
  }

  /**
   * Inner subcomponent whose presenter uses the outer unscoped getFaqsUseCaseProvider.
   */
  private final class FaqsFragmentComponentImpl implements FaqsFragmentComponent {
    private Provider<FaqsFragmentView> provideView$SEM_5_3_2_proReleaseProvider;

    private Provider<FaqsFragmentPresenterImpl> faqsFragmentPresenterImplProvider;

    private Provider<FaqsFragmentPresenter> providePresenter$SEM_5_3_2_proReleaseProvider;

    private FaqsFragmentComponentImpl(FaqsFragmentModule faqsFragmentModule) {

      initialize(faqsFragmentModule);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final FaqsFragmentModule faqsFragmentModule) {
        this.provideView$SEM_5_3_2_proReleaseProvider =
          DoubleCheck.provider(
              FaqsFragmentModule_ProvideView$SEM_5_3_2_proReleaseFactory.create(faqsFragmentModule));
        // Each creation of the presenter pulls a new GetFaqsUseCase, but the DoubleCheck below
        // means this happens once per subcomponent.
        this.faqsFragmentPresenterImplProvider =
            FaqsFragmentPresenterImpl_Factory
                .create(provideView$SEM_5_3_2_proReleaseProvider, getFaqsUseCaseProvider);
        this.providePresenter$SEM_5_3_2_proReleaseProvider =
            DoubleCheck.provider(
                FaqsFragmentModule_ProvidePresenter$SEM_5_3_2_proReleaseFactory.create(
                    faqsFragmentModule, faqsFragmentPresenterImplProvider));
    }

    @Override
    public void inject(FaqsFragment faqsFragment) {
      injectFaqsFragment(faqsFragment);
    }

    /**
     * Sets the cached presenter on the fragment.
     */
    private FaqsFragment injectFaqsFragment(FaqsFragment instance) {
      FaqsFragment_MembersInjector.injectFaqsFragmentPresenter(
          instance, providePresenter$SEM_5_3_2_proReleaseProvider.get());
      return instance;
    }
  }

  /**
   * Holds no providers. Each injection builds a new use case over the cached video-call
   * repository.
   */
  private final class CallNotificationComponentImpl implements CallNotificationComponent {
    private CallNotificationComponentImpl(CallNotificationModule callNotificationModule) {
    }

    @Override
    public void inject(CallNotificationService callNotificationService) {
      injectCallNotificationService(callNotificationService);
    }

    /**
     * CallNotificationService gets a fresh CheckVideoCallNotificationUseCase on every injection.
     */
    private CallNotificationService injectCallNotificationService(
        CallNotificationService instance) {
      CallNotificationService_MembersInjector.injectCheckVideoCallNotificationUseCase(
          instance, checkVideoCallNotificationUseCase());
      return instance;
    }

    /**
     * New use case per call; the repository underneath is the component-wide cached one.
     */
    private CheckVideoCallNotificationUseCase checkVideoCallNotificationUseCase() {
      return new CheckVideoCallNotificationUseCase(provideVideoCallRepositoryProvider.get());
    }
  }

  /**
   * Same shape as the service subcomponent: no stored state, and a fresh use case per injection.
   */
  private final class CallNotificationActionReceiverComponentImpl
      implements CallNotificationActionReceiverComponent {
    private CallNotificationActionReceiverComponentImpl(
        CallNotificationActionReceiverModule callNotificationActionReceiverModule) {
    }

    @Override
    public void inject(CallNotificationActionReceiver callNotificationActionReceiver) {
      injectCallNotificationActionReceiver(callNotificationActionReceiver);
    }

    /**
     * The receiver gets its own use case instance, separate from any held by
     * CallNotificationService.
     */
    private CallNotificationActionReceiver injectCallNotificationActionReceiver(
        CallNotificationActionReceiver instance) {
      CallNotificationActionReceiver_MembersInjector.injectCheckVideoCallNotificationUseCase(
          instance, checkVideoCallNotificationUseCase());
      return instance;
    }

    /**
     * New use case over the shared video-call repository each time it is called.
     */
    private CheckVideoCallNotificationUseCase checkVideoCallNotificationUseCase() {
      return new CheckVideoCallNotificationUseCase(provideVideoCallRepositoryProvider.get());
    }
  }
}
