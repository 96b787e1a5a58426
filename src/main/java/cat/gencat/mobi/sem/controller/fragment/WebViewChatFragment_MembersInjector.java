/*
 * Sets the two injected fields of WebViewChatFragment. injectMembers pulls one value from each
 * Provider and passes it to a static helper that assigns the package-private field directly. That
 * direct assignment works only because this class shares the fragment's package.
 */
package cat.gencat.mobi.sem.controller.fragment;

import cat.gencat.mobi.sem.millores2018.domain.mapper.XatKeysMapper;
import cat.gencat.mobi.sem.millores2018.domain.respositories.XatKeysRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WebViewChatFragment_MembersInjector implements MembersInjector<WebViewChatFragment> {
  private final Provider<XatKeysRepository> xatKeysRepositoryProvider;

  private final Provider<XatKeysMapper> xatKeysMapperProvider;

  public WebViewChatFragment_MembersInjector(
      Provider<XatKeysRepository> xatKeysRepositoryProvider,
      Provider<XatKeysMapper> xatKeysMapperProvider) {
    this.xatKeysRepositoryProvider = xatKeysRepositoryProvider;
    this.xatKeysMapperProvider = xatKeysMapperProvider;
  }

  public static MembersInjector<WebViewChatFragment> create(
      Provider<XatKeysRepository> xatKeysRepositoryProvider,
      Provider<XatKeysMapper> xatKeysMapperProvider) {
    return new WebViewChatFragment_MembersInjector(xatKeysRepositoryProvider, xatKeysMapperProvider);
  }

  @Override
  public void injectMembers(WebViewChatFragment instance) {
    // A fresh get() from each Provider on every injection; the repository is assigned before the
    // mapper.
    injectXatKeysRepository(instance, xatKeysRepositoryProvider.get());
    injectXatKeysMapper(instance, xatKeysMapperProvider.get());
  }

  public static void injectXatKeysRepository(WebViewChatFragment instance,
      XatKeysRepository xatKeysRepository) {
    instance.xatKeysRepository = xatKeysRepository;
  }

  public static void injectXatKeysMapper(WebViewChatFragment instance,
      XatKeysMapper xatKeysMapper) {
    instance.xatKeysMapper = xatKeysMapper;
  }
}
