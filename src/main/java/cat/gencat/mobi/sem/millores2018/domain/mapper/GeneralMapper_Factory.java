/*
 * Creates GeneralMapper objects from Android Resources. Every other mapper factory in this package
 * takes a Provider of GeneralMapper, so this sits at the base of those chains.
 */
package cat.gencat.mobi.sem.millores2018.domain.mapper;

import android.content.res.Resources;

import javax.inject.Provider;

public final class GeneralMapper_Factory implements Provider<GeneralMapper> {
  private final Provider<Resources> resourcesProvider;

  public GeneralMapper_Factory(Provider<Resources> resourcesProvider) {
    this.resourcesProvider = resourcesProvider;
  }

  /**
   * The Resources provider is consulted on each call, and a new GeneralMapper is built every time.
   */
  @Override
  public GeneralMapper get() {
    return newInstance(resourcesProvider.get());
  }

  public static GeneralMapper_Factory create(Provider<Resources> resourcesProvider) {
    return new GeneralMapper_Factory(resourcesProvider);
  }

  /**
   * Builds a GeneralMapper from a Resources object supplied by the caller.
   */
  public static GeneralMapper newInstance(Resources resources) {
    return new GeneralMapper(resources);
  }
}
