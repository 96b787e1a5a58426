/*
 * Fills the fragment's two injected fields from providers. Each injectMembers call takes one value
 * from each provider's get() and passes it to the static setters, which write the package-private
 * fields directly.
 */
package cat.gencat.mobi.sem.controller.fragment;

import cat.gencat.mobi.sem.millores2018.domain.mapper.UrlsMapper;
import cat.gencat.mobi.sem.millores2018.domain.respositories.UrlsRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StaticInfoFragment_MembersInjector implements MembersInjector<StaticInfoFragment> {
  private final Provider<UrlsRepository> urlsRepositoryProvider;

  private final Provider<UrlsMapper> urlsMapperProvider;

  public StaticInfoFragment_MembersInjector(Provider<UrlsRepository> urlsRepositoryProvider,
      Provider<UrlsMapper> urlsMapperProvider) {
    this.urlsRepositoryProvider = urlsRepositoryProvider;
    this.urlsMapperProvider = urlsMapperProvider;
  }

  public static MembersInjector<StaticInfoFragment> create(
      Provider<UrlsRepository> urlsRepositoryProvider,
      Provider<UrlsMapper> urlsMapperProvider) {
    return new StaticInfoFragment_MembersInjector(urlsRepositoryProvider, urlsMapperProvider);
  }

  @Override
  public void injectMembers(StaticInfoFragment instance) {
    // Sets the repository before the mapper; both are assigned on every call, replacing any
    // earlier values.
    injectUrlsRepository(instance, urlsRepositoryProvider.get());
    injectUrlsMapper(instance, urlsMapperProvider.get());
  }

  public static void injectUrlsRepository(StaticInfoFragment instance,
      UrlsRepository urlsRepository) {
    // Writes the field directly, which works because the field is package-private and this class
    // is in the same package.
    instance.urlsRepository = urlsRepository;
  }

  public static void injectUrlsMapper(StaticInfoFragment instance, UrlsMapper urlsMapper) {
    instance.urlsMapper = urlsMapper;
  }
}
