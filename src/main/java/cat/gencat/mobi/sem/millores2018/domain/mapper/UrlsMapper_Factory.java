/*
 * Creates UrlsMapper objects, passing each the GeneralMapper fetched from its provider.
 */
package cat.gencat.mobi.sem.millores2018.domain.mapper;

import javax.inject.Provider;

public final class UrlsMapper_Factory implements Provider<UrlsMapper> {
  private final Provider<GeneralMapper> generalMapperProvider;

  public UrlsMapper_Factory(Provider<GeneralMapper> generalMapperProvider) {
    this.generalMapperProvider = generalMapperProvider;
  }

  /**
   * No caching happens here, so every get() builds another UrlsMapper.
   */
  @Override
  public UrlsMapper get() {
    return newInstance(generalMapperProvider.get());
  }

  public static UrlsMapper_Factory create(Provider<GeneralMapper> generalMapperProvider) {
    return new UrlsMapper_Factory(generalMapperProvider);
  }

  /**
   * Builds a UrlsMapper from a GeneralMapper supplied by the caller.
   */
  public static UrlsMapper newInstance(GeneralMapper generalMapper) {
    return new UrlsMapper(generalMapper);
  }
}
