/*
 * Fills the activity's presenter field through Dagger's MembersInjector contract: injectMembers
 * asks the held provider for one presenter and hands it to injectPresenter, which writes the field
 * directly.
 */
package cat.gencat.mobi.sem.millores2018.presentation.infourgencies;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InfoUrgenciesActivity_MembersInjector implements MembersInjector<InfoUrgenciesActivity> {
  private final Provider<InfoUrgenciesPresenter> presenterProvider;

  public InfoUrgenciesActivity_MembersInjector(Provider<InfoUrgenciesPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<InfoUrgenciesActivity> create(
      Provider<InfoUrgenciesPresenter> presenterProvider) {
    return new InfoUrgenciesActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(InfoUrgenciesActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static, so a component that already holds a presenter can set the field without going through
   * a provider; the direct assignment needs the field to be visible from this package.
   */
  public static void injectPresenter(InfoUrgenciesActivity instance,
      InfoUrgenciesPresenter presenter) {
    instance.presenter = presenter;
  }
}
