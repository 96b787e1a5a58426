/*
 * Binds UrlsRepository for injection by wrapping ApplicationModule.provideUrlsRepository around a
 * UrlsRepositoryImpl. get() draws the implementation from the stored provider and hands it, with
 * the module, to the static method. Callers that already hold an implementation can use the static
 * method alone.
 */
package cat.gencat.mobi.sem.millores2018.di.module;

import cat.gencat.mobi.sem.millores2018.data.repository.UrlsRepositoryImpl;
import cat.gencat.mobi.sem.millores2018.domain.respositories.UrlsRepository;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideUrlsRepositoryFactory
    implements Provider<UrlsRepository> {
  private final ApplicationModule module;
  private final Provider<UrlsRepositoryImpl> urlsRepositoryImplProvider;

  public ApplicationModule_ProvideUrlsRepositoryFactory(
      ApplicationModule module, Provider<UrlsRepositoryImpl> urlsRepositoryImplProvider) {
    this.module = module;
    this.urlsRepositoryImplProvider = urlsRepositoryImplProvider;
  }

  @Override
  public UrlsRepository get() {
    return provideUrlsRepository(module, urlsRepositoryImplProvider.get());
  }

  public static ApplicationModule_ProvideUrlsRepositoryFactory create(
      ApplicationModule module, Provider<UrlsRepositoryImpl> urlsRepositoryImplProvider) {
    return new ApplicationModule_ProvideUrlsRepositoryFactory(module, urlsRepositoryImplProvider);
  }

  public static UrlsRepository provideUrlsRepository(
      ApplicationModule module, UrlsRepositoryImpl impl) {
    // The not-null check turns a null module result into an immediate exception at the point of
    // provision.
    return Preconditions.checkNotNullFromProvides(module.provideUrlsRepository(impl));
  }
}
