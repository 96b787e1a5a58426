/*
 * Sets SettingsFragment's urlsRepository and urlsMapper fields for the dependency-injection
 * framework, asking each provider for one value per injectMembers call. The static inject methods
 * write the fields directly, so they can also be used with values obtained elsewhere.
 */
package cat.gencat.mobi.sem.controller.fragment;

import cat.gencat.mobi.sem.millores2018.domain.mapper.UrlsMapper;
import cat.gencat.mobi.sem.millores2018.domain.respositories.UrlsRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  /**
   * Both providers are kept so every later injectMembers call can ask them again.
   */
  private final Provider<UrlsRepository> urlsRepositoryProvider;

  private final Provider<UrlsMapper> urlsMapperProvider;

  public SettingsFragment_MembersInjector(Provider<UrlsRepository> urlsRepositoryProvider,
      Provider<UrlsMapper> urlsMapperProvider) {
    this.urlsRepositoryProvider = urlsRepositoryProvider;
    this.urlsMapperProvider = urlsMapperProvider;
  }

  public static MembersInjector<SettingsFragment> create(
      Provider<UrlsRepository> urlsRepositoryProvider, Provider<UrlsMapper> urlsMapperProvider) {
    return new SettingsFragment_MembersInjector(urlsRepositoryProvider, urlsMapperProvider);
  }

  @Override
  public void injectMembers(SettingsFragment instance) {
    // Repository first, then mapper; the two assignments do not depend on each other.
    injectUrlsRepository(instance, urlsRepositoryProvider.get());
    injectUrlsMapper(instance, urlsMapperProvider.get());
  }

  public static void injectUrlsRepository(SettingsFragment instance,
      UrlsRepository urlsRepository) {
    // A direct field write, which works because these fields in SettingsFragment are not private
    // and this class shares its package.
    instance.urlsRepository = urlsRepository;
  }

  public static void injectUrlsMapper(SettingsFragment instance, UrlsMapper urlsMapper) {
    instance.urlsMapper = urlsMapper;
  }
}
