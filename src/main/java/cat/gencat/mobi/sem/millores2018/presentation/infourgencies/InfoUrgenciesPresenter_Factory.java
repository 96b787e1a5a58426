/*
 * Builds InfoUrgenciesPresenter instances from four providers: the view, the primary and hospital
 * use cases, and an Android Context. get draws one value from each provider and passes them to
 * newInstance, which calls the presenter constructor. Whether repeated get calls share
 * dependencies depends entirely on the providers given to create.
 */
package cat.gencat.mobi.sem.millores2018.presentation.infourgencies;

import android.content.Context;

import cat.gencat.mobi.sem.millores2018.domain.usecase.infourgencies.GetInfoUrgenciesHospitalUseCase;
import cat.gencat.mobi.sem.millores2018.domain.usecase.infourgencies.GetInfoUrgenciesPrimaryUseCase;

import javax.inject.Provider;

public final class InfoUrgenciesPresenter_Factory implements Provider<InfoUrgenciesPresenter> {
  private final Provider<InfoUrgenciesMVP.View> viewProvider;

  private final Provider<GetInfoUrgenciesPrimaryUseCase> getInfoUrgenciesPrimaryUseCaseProvider;

  private final Provider<GetInfoUrgenciesHospitalUseCase> getInfoUrgenciesHospitalUseCaseProvider;

  private final Provider<Context> contextProvider;

  public InfoUrgenciesPresenter_Factory(
      Provider<InfoUrgenciesMVP.View> viewProvider,
      Provider<GetInfoUrgenciesPrimaryUseCase> getInfoUrgenciesPrimaryUseCaseProvider,
      Provider<GetInfoUrgenciesHospitalUseCase> getInfoUrgenciesHospitalUseCaseProvider,
      Provider<Context> contextProvider) {
    this.viewProvider = viewProvider;
    this.getInfoUrgenciesPrimaryUseCaseProvider = getInfoUrgenciesPrimaryUseCaseProvider;
    this.getInfoUrgenciesHospitalUseCaseProvider = getInfoUrgenciesHospitalUseCaseProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * Java evaluates the arguments left to right, so the view is resolved first, then the primary
   * use case, the hospital use case and the context; if one provider throws, the later providers
   * are never called and no presenter is built.
   */
  @Override
  public InfoUrgenciesPresenter get() {
    return newInstance(
        viewProvider.get(), getInfoUrgenciesPrimaryUseCaseProvider.get(), getInfoUrgenciesHospitalUseCaseProvider.get(), contextProvider.get());
  }

  public static InfoUrgenciesPresenter_Factory create(
      Provider<InfoUrgenciesMVP.View> viewProvider,
      Provider<GetInfoUrgenciesPrimaryUseCase> getInfoUrgenciesPrimaryUseCaseProvider,
      Provider<GetInfoUrgenciesHospitalUseCase> getInfoUrgenciesHospitalUseCaseProvider,
      Provider<Context> contextProvider) {
    return new InfoUrgenciesPresenter_Factory(
        viewProvider, getInfoUrgenciesPrimaryUseCaseProvider, getInfoUrgenciesHospitalUseCaseProvider, contextProvider);
  }

  /**
   * Static entry that bypasses the providers, so a component can pass objects it has already
   * resolved; the argument order must match the constructor's view, primary, hospital, context
   * order.
   */
  public static InfoUrgenciesPresenter newInstance(InfoUrgenciesMVP.View view, GetInfoUrgenciesPrimaryUseCase getInfoUrgenciesPrimaryUseCase, GetInfoUrgenciesHospitalUseCase getInfoUrgenciesHospitalUseCase, Context context) {
    return new InfoUrgenciesPresenter(view, getInfoUrgenciesPrimaryUseCase, getInfoUrgenciesHospitalUseCase, context);
  }
}
