/*
 * Supplies an InfoUrgenciesMVP.Presenter by letting EquipmentModule wrap or convert a concrete
 * InfoUrgenciesPresenter. The factory holds the module instance and a provider for the concrete
 * presenter. get() resolves the presenter, passes it to the module method through the static
 * helper, and that helper refuses a null result.
 */
package cat.gencat.mobi.sem.millores2018.presentation.equipments;

import cat.gencat.mobi.sem.millores2018.presentation.infourgencies.InfoUrgenciesMVP;
import cat.gencat.mobi.sem.millores2018.presentation.infourgencies.InfoUrgenciesPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EquipmentModule_ProvideInfoUrgenciesPresenter$SEM_5_3_2_proReleaseFactory
    implements Provider<InfoUrgenciesMVP.Presenter> {
  private final EquipmentModule module;

  private final Provider<InfoUrgenciesPresenter> presenterProvider;

  public EquipmentModule_ProvideInfoUrgenciesPresenter$SEM_5_3_2_proReleaseFactory(
      EquipmentModule module, Provider<InfoUrgenciesPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public InfoUrgenciesMVP.Presenter get() {
    // The concrete presenter is resolved before the module method runs, so any failure in that
    // provider happens first.
    return provideInfoUrgenciesPresenter$SEM_5_3_2_proRelease(module, presenterProvider.get());
  }

  public static EquipmentModule_ProvideInfoUrgenciesPresenter$SEM_5_3_2_proReleaseFactory create(
      EquipmentModule module, Provider<InfoUrgenciesPresenter> presenterProvider) {
    return new EquipmentModule_ProvideInfoUrgenciesPresenter$SEM_5_3_2_proReleaseFactory(
        module, presenterProvider);
  }

  public static InfoUrgenciesMVP.Presenter provideInfoUrgenciesPresenter$SEM_5_3_2_proRelease(
      EquipmentModule module, InfoUrgenciesPresenter presenter) {
    // Dagger's checkNotNullFromProvides throws a NullPointerException if the module method returns
    // null, so callers of get() never receive null from this path.
    return Preconditions.checkNotNullFromProvides(
        module.provideInfoUrgenciesPresenter$SEM_5_3_2_proRelease(presenter));
  }
}
