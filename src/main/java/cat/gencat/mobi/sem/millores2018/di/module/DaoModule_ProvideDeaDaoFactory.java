/*
 * Binds the DEAsDAO interface for injection by passing a DEAsDAOImpl to DaoModule.provideDeaDao.
 * get() looks up the implementation through its provider each time and delegates to the static
 * provideDeaDao.
 */
package cat.gencat.mobi.sem.millores2018.di.module;

import cat.gencat.mobi.sem.millores2018.data.dao.DEAsDAO;
import cat.gencat.mobi.sem.millores2018.data.dao.DEAsDAOImpl;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaoModule_ProvideDeaDaoFactory implements Provider<DEAsDAO> {
  private final DaoModule module;
  private final Provider<DEAsDAOImpl> deAsDAOImplProvider;

  public DaoModule_ProvideDeaDaoFactory(
      DaoModule module, Provider<DEAsDAOImpl> deAsDAOImplProvider) {
    this.module = module;
    this.deAsDAOImplProvider = deAsDAOImplProvider;
  }

  @Override
  public DEAsDAO get() {
    return provideDeaDao(module, deAsDAOImplProvider.get());
  }

  public static DaoModule_ProvideDeaDaoFactory create(
      DaoModule module, Provider<DEAsDAOImpl> deAsDAOImplProvider) {
    return new DaoModule_ProvideDeaDaoFactory(module, deAsDAOImplProvider);
  }

  public static DEAsDAO provideDeaDao(DaoModule module, DEAsDAOImpl impl) {
    // The result is checked for null, and a null from the module throws here.
    return Preconditions.checkNotNullFromProvides(module.provideDeaDao(impl));
  }
}
