/*
 * Supplies an InfoUrgenciesMVP.View by calling a no-argument method on a stored EquipmentModule.
 * get() goes through the static helper, which rejects a null result from the module.
 */
package cat.gencat.mobi.sem.millores2018.presentation.equipments;

import cat.gencat.mobi.sem.millores2018.presentation.infourgencies.InfoUrgenciesMVP;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EquipmentModule_ProvideInfoUrgenciesView$SEM_5_3_2_proReleaseFactory
    implements Provider<InfoUrgenciesMVP.View> {
  private final EquipmentModule module;

  public EquipmentModule_ProvideInfoUrgenciesView$SEM_5_3_2_proReleaseFactory(
      EquipmentModule module) {
    this.module = module;
  }

  @Override
  public InfoUrgenciesMVP.View get() {
    // The module method runs on every call, so whether the same view is returned each time is
    // decided by EquipmentModule.
    return provideInfoUrgenciesView$SEM_5_3_2_proRelease(module);
  }

  public static EquipmentModule_ProvideInfoUrgenciesView$SEM_5_3_2_proReleaseFactory create(
      EquipmentModule module) {
    return new EquipmentModule_ProvideInfoUrgenciesView$SEM_5_3_2_proReleaseFactory(module);
  }

  public static InfoUrgenciesMVP.View provideInfoUrgenciesView$SEM_5_3_2_proRelease(
      EquipmentModule module) {
    // Throws NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(
        module.provideInfoUrgenciesView$SEM_5_3_2_proRelease());
  }
}
