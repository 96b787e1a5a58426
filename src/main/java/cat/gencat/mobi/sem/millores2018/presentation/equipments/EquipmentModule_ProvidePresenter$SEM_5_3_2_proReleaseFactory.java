/*
 * Supplies an EquipmentsMVP.Presenter from EquipmentModule, given a concrete EquipmentsPresenter
 * taken from a provider. The factory keeps both the module and the provider. get() resolves the
 * concrete presenter, and the static helper asks the module for the interface-typed result and
 * rejects null.
 */
package cat.gencat.mobi.sem.millores2018.presentation.equipments;

import cat.gencat.mobi.sem.millores2018.presentation.equipments.ui.EquipmentsMVP;
import cat.gencat.mobi.sem.millores2018.presentation.equipments.ui.EquipmentsPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EquipmentModule_ProvidePresenter$SEM_5_3_2_proReleaseFactory
    implements Provider<EquipmentsMVP.Presenter> {
  private final EquipmentModule module;

  private final Provider<EquipmentsPresenter> presenterProvider;

  public EquipmentModule_ProvidePresenter$SEM_5_3_2_proReleaseFactory(
      EquipmentModule module, Provider<EquipmentsPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public EquipmentsMVP.Presenter get() {
    // The concrete presenter is resolved on every call and handed to the module, which decides
    // what is returned.
    return providePresenter$SEM_5_3_2_proRelease(module, presenterProvider.get());
  }

  public static EquipmentModule_ProvidePresenter$SEM_5_3_2_proReleaseFactory create(
      EquipmentModule module, Provider<EquipmentsPresenter> presenterProvider) {
    return new EquipmentModule_ProvidePresenter$SEM_5_3_2_proReleaseFactory(module, presenterProvider);
  }

  public static EquipmentsMVP.Presenter providePresenter$SEM_5_3_2_proRelease(
      EquipmentModule module, EquipmentsPresenter presenter) {
    // Dagger's checkNotNullFromProvides turns a null from the module into a NullPointerException
    // instead of passing it on.
    return Preconditions.checkNotNullFromProvides(
        module.providePresenter$SEM_5_3_2_proRelease(presenter));
  }
}
