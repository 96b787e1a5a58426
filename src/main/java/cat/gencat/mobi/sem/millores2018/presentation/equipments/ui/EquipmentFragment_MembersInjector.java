/*
 * Fills the four dependency fields of an EquipmentFragment: the equipments presenter, the
 * urgencies-info presenter and the hospital and primary urgencies use cases. A caller builds the
 * injector once, through create or the constructor, then calls injectMembers on each fragment
 * instance. Each call fetches a value from every provider and writes it straight into the matching
 * fragment field. The static inject methods let other code set a single field without an injector
 * instance.
 */
package cat.gencat.mobi.sem.millores2018.presentation.equipments.ui;

import cat.gencat.mobi.sem.millores2018.domain.usecase.infourgencies.GetInfoUrgenciesHospitalUseCase;
import cat.gencat.mobi.sem.millores2018.domain.usecase.infourgencies.GetInfoUrgenciesPrimaryUseCase;
import cat.gencat.mobi.sem.millores2018.presentation.infourgencies.InfoUrgenciesMVP;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EquipmentFragment_MembersInjector
    implements MembersInjector<EquipmentFragment> {
  /**
   * Providers are only stored here; none is asked for a value until injectMembers runs.
   */
  private final Provider<EquipmentsMVP.Presenter> presenterProvider;

  private final Provider<InfoUrgenciesMVP.Presenter> urgenciesPresenterProvider;

  private final Provider<GetInfoUrgenciesHospitalUseCase> getInfoUrgenciesHospitalUseCaseProvider;

  private final Provider<GetInfoUrgenciesPrimaryUseCase> getInfoUrgenciesPrimaryUseCaseProvider;

  public EquipmentFragment_MembersInjector(
      Provider<EquipmentsMVP.Presenter> presenterProvider,
      Provider<InfoUrgenciesMVP.Presenter> urgenciesPresenterProvider,
      Provider<GetInfoUrgenciesHospitalUseCase> getInfoUrgenciesHospitalUseCaseProvider,
      Provider<GetInfoUrgenciesPrimaryUseCase> getInfoUrgenciesPrimaryUseCaseProvider) {
    this.presenterProvider = presenterProvider;
    this.urgenciesPresenterProvider = urgenciesPresenterProvider;
    this.getInfoUrgenciesHospitalUseCaseProvider = getInfoUrgenciesHospitalUseCaseProvider;
    this.getInfoUrgenciesPrimaryUseCaseProvider = getInfoUrgenciesPrimaryUseCaseProvider;
  }

  public static MembersInjector<EquipmentFragment> create(
      Provider<EquipmentsMVP.Presenter> presenterProvider,
      Provider<InfoUrgenciesMVP.Presenter> urgenciesPresenterProvider,
      Provider<GetInfoUrgenciesHospitalUseCase> getInfoUrgenciesHospitalUseCaseProvider,
      Provider<GetInfoUrgenciesPrimaryUseCase> getInfoUrgenciesPrimaryUseCaseProvider) {
    return new EquipmentFragment_MembersInjector(presenterProvider, urgenciesPresenterProvider, getInfoUrgenciesHospitalUseCaseProvider, getInfoUrgenciesPrimaryUseCaseProvider);
  }

  @Override
  public void injectMembers(EquipmentFragment instance) {
    // Fields are set in a fixed order, presenter first, and each provider's get is called once per
    // injection. Whether fragments share objects therefore depends on what each provider returns
    // on each call.
    injectPresenter(instance, presenterProvider.get());
    injectUrgenciesPresenter(instance, urgenciesPresenterProvider.get());
    injectGetInfoUrgenciesHospitalUseCase(instance, getInfoUrgenciesHospitalUseCaseProvider.get());
    injectGetInfoUrgenciesPrimaryUseCase(instance, getInfoUrgenciesPrimaryUseCaseProvider.get());
  }

  public static void injectPresenter(EquipmentFragment instance,
      EquipmentsMVP.Presenter presenter) {
    // Writes the field directly, so the field must be reachable from this package. No null check
    // is made, so a null argument leaves the field null.
    instance.presenter = presenter;
  }

  public static void injectUrgenciesPresenter(EquipmentFragment instance,
      InfoUrgenciesMVP.Presenter urgenciesPresenter) {
    instance.urgenciesPresenter = urgenciesPresenter;
  }

  public static void injectGetInfoUrgenciesHospitalUseCase(EquipmentFragment instance,
      GetInfoUrgenciesHospitalUseCase getInfoUrgenciesHospitalUseCase) {
    instance.getInfoUrgenciesHospitalUseCase = getInfoUrgenciesHospitalUseCase;
  }

  public static void injectGetInfoUrgenciesPrimaryUseCase(EquipmentFragment instance,
      GetInfoUrgenciesPrimaryUseCase getInfoUrgenciesPrimaryUseCase) {
    instance.getInfoUrgenciesPrimaryUseCase = getInfoUrgenciesPrimaryUseCase;
  }
}
