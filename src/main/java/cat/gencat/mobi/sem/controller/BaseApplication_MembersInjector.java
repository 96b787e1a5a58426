/*
 * Fills the two use-case fields of a BaseApplication from providers. The constructor or create
 * stores the providers, and injectMembers asks each one for a value and passes it to a static
 * setter. Each setter assigns the field directly.
 */
package cat.gencat.mobi.sem.controller;

import cat.gencat.mobi.sem.millores2018.domain.usecase.dadesdispositiu.DadesDispositiuUseCase;
import cat.gencat.mobi.sem.millores2018.domain.usecase.faqs.GetFaqsUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BaseApplication_MembersInjector implements MembersInjector<BaseApplication> {
  private final Provider<GetFaqsUseCase> getFaqsUseCaseProvider;

  private final Provider<DadesDispositiuUseCase> dadesDispositiuUseCaseProvider;

  public BaseApplication_MembersInjector(Provider<GetFaqsUseCase> getFaqsUseCaseProvider,
      Provider<DadesDispositiuUseCase> dadesDispositiuUseCaseProvider) {
    this.getFaqsUseCaseProvider = getFaqsUseCaseProvider;
    this.dadesDispositiuUseCaseProvider = dadesDispositiuUseCaseProvider;
  }

  public static MembersInjector<BaseApplication> create(
      Provider<GetFaqsUseCase> getFaqsUseCaseProvider,
      Provider<DadesDispositiuUseCase> dadesDispositiuUseCaseProvider) {
    return new BaseApplication_MembersInjector(getFaqsUseCaseProvider, dadesDispositiuUseCaseProvider);
  }

  // Calls get on each provider on every call, so what the fields receive depends on how those
  // providers supply values.
  @Override
  public void injectMembers(BaseApplication instance) {
    injectGetFaqsUseCase(instance, getFaqsUseCaseProvider.get());
    injectDadesDispositiuUseCase(instance, dadesDispositiuUseCaseProvider.get());
  }

  // This setter is static, so a caller can set a field without a provider; the direct assignment
  // needs BaseApplication's field to be package-visible.
  public static void injectGetFaqsUseCase(
      BaseApplication instance, GetFaqsUseCase getFaqsUseCase) {
    instance.getFaqsUseCase = getFaqsUseCase;
  }

  public static void injectDadesDispositiuUseCase(
      BaseApplication instance, DadesDispositiuUseCase dadesDispositiuUseCase) {
    instance.dadesDispositiuUseCase = dadesDispositiuUseCase;
  }
}
