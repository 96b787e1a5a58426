/*
 * Sets the urgenciesPresenter field of an EquipmentDetailMapActivity that already exists,
 * following Dagger's MembersInjector contract. A stored Provider of InfoUrgenciesPresenter is
 * resolved in injectMembers, and the static injectUrgenciesPresenter writes the value straight
 * into the activity's field.
 */
package cat.gencat.mobi.sem.millores2018.presentation.equipmentmapdetail;

import cat.gencat.mobi.sem.millores2018.presentation.infourgencies.InfoUrgenciesPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EquipmentDetailMapActivity_MembersInjector
    implements MembersInjector<EquipmentDetailMapActivity> {
  private final Provider<InfoUrgenciesPresenter> urgenciesPresenterProvider;

  public EquipmentDetailMapActivity_MembersInjector(
      Provider<InfoUrgenciesPresenter> urgenciesPresenterProvider) {
    this.urgenciesPresenterProvider = urgenciesPresenterProvider;
  }

  public static MembersInjector<EquipmentDetailMapActivity> create(
      Provider<InfoUrgenciesPresenter> urgenciesPresenterProvider) {
    return new EquipmentDetailMapActivity_MembersInjector(urgenciesPresenterProvider);
  }

  @Override
  public void injectMembers(EquipmentDetailMapActivity instance) {
    // One provider lookup per activity injected.
    injectUrgenciesPresenter(instance, urgenciesPresenterProvider.get());
  }

  public static void injectUrgenciesPresenter(EquipmentDetailMapActivity instance,
      InfoUrgenciesPresenter urgenciesPresenter) {
    // The field is typed as the concrete InfoUrgenciesPresenter, not an interface, and is assigned
    // without any check.
    instance.urgenciesPresenter = urgenciesPresenter;
  }
}
