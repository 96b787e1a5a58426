/*
 * Supplies the FaqsFragmentView binding by calling the module's provideView$SEM_5_3_2_proRelease
 * method on each get; it has no other dependencies.
 */
package cat.gencat.mobi.sem.millores2018.presentation.faqs;

import cat.gencat.mobi.sem.millores2018.presentation.faqs.ui.FaqsFragmentView;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FaqsFragmentModule_ProvideView$SEM_5_3_2_proReleaseFactory implements Provider<FaqsFragmentView> {
	private final FaqsFragmentModule module;

	public FaqsFragmentModule_ProvideView$SEM_5_3_2_proReleaseFactory(FaqsFragmentModule module) {
		this.module = module;
	}

	@Override
	public FaqsFragmentView get() {
		// Each get calls the module again, so whether the same view comes back is up to the
		// module.
		return provideView$SEM_5_3_2_proRelease(module);
	}

	public static FaqsFragmentModule_ProvideView$SEM_5_3_2_proReleaseFactory create(FaqsFragmentModule module) {
		return new FaqsFragmentModule_ProvideView$SEM_5_3_2_proReleaseFactory(module);
	}

	public static FaqsFragmentView provideView$SEM_5_3_2_proRelease(FaqsFragmentModule module) {
		FaqsFragmentView view = module.provideView$SEM_5_3_2_proRelease();
		// A null view from the module throws here instead of being handed on to whatever consumes
		// the view.
		Preconditions.checkNotNullFromProvides(view);
		return view;
	}
}
