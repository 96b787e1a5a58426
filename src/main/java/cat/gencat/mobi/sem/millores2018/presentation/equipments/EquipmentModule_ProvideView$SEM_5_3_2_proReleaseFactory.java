/*
 * Supplies an EquipmentsMVP.View by calling a no-argument method on a stored EquipmentModule. The
 * static helper wraps the call with a null check.
 */
package cat.gencat.mobi.sem.millores2018.presentation.equipments;

import cat.gencat.mobi.sem.millores2018.presentation.equipments.ui.EquipmentsMVP;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EquipmentModule_ProvideView$SEM_5_3_2_proReleaseFactory
    implements Provider<EquipmentsMVP.View> {
  private final EquipmentModule module;

  public EquipmentModule_ProvideView$SEM_5_3_2_proReleaseFactory(EquipmentModule module) {
    this.module = module;
  }

  @Override
  public EquipmentsMVP.View get() {
    // No other providers are involved; the result depends only on the module.
    return provideView$SEM_5_3_2_proRelease(module);
  }

  public static EquipmentModule_ProvideView$SEM_5_3_2_proReleaseFactory create(
      EquipmentModule module) {
    return new EquipmentModule_ProvideView$SEM_5_3_2_proReleaseFactory(module);
  }

  public static EquipmentsMVP.View provideView$SEM_5_3_2_proRelease(EquipmentModule module) {
    // A null from the module raises NullPointerException here.
    return Preconditions.checkNotNullFromProvides(
        module.provideView$SEM_5_3_2_proRelease());
  }
}
