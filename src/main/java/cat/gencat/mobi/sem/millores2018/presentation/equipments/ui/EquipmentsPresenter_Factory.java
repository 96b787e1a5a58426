/*
 * Builds EquipmentsPresenter objects from four providers: the equipments view,
 * GetEquipmentUseCase, GetDeasUseCase and an Android Context. get resolves each provider and
 * passes the results to newInstance, which calls the presenter constructor. create and the
 * constructor only store the providers.
 */
package cat.gencat.mobi.sem.millores2018.presentation.equipments.ui;

import android.content.Context;

import cat.gencat.mobi.sem.millores2018.domain.usecase.equipments.GetDeasUseCase;
import cat.gencat.mobi.sem.millores2018.domain.usecase.equipments.GetEquipmentUseCase;

import javax.inject.Provider;

public final class EquipmentsPresenter_Factory implements Provider<EquipmentsPresenter> {
	private final Provider<EquipmentsMVP.View> viewProvider;
	private final Provider<GetEquipmentUseCase> getEquipmentUseCaseProvider;
	private final Provider<GetDeasUseCase> getDeasProvider;
	private final Provider<Context> contextProvider;

	public EquipmentsPresenter_Factory(Provider<EquipmentsMVP.View> viewProvider,
			Provider<GetEquipmentUseCase> getEquipmentUseCaseProvider, Provider<GetDeasUseCase> getDeasProvider,
			Provider<Context> contextProvider) {
		this.viewProvider = viewProvider;
		this.getEquipmentUseCaseProvider = getEquipmentUseCaseProvider;
		this.getDeasProvider = getDeasProvider;
		this.contextProvider = contextProvider;
	}

	@Override
	public EquipmentsPresenter get() {
		// Every call builds a new presenter. The providers are queried in the order view,
		// equipment use case, deas use case, context, so a provider that throws stops construction
		// before the later ones run.
		return newInstance(viewProvider.get(), getEquipmentUseCaseProvider.get(), getDeasProvider.get(),
				contextProvider.get());
	}

	public static EquipmentsPresenter_Factory create(Provider<EquipmentsMVP.View> viewProvider,
			Provider<GetEquipmentUseCase> getEquipmentUseCaseProvider, Provider<GetDeasUseCase> getDeasProvider,
			Provider<Context> contextProvider) {
		return new EquipmentsPresenter_Factory(viewProvider, getEquipmentUseCaseProvider, getDeasProvider,
				contextProvider);
	}

	public static EquipmentsPresenter newInstance(EquipmentsMVP.View view, GetEquipmentUseCase getEquipmentUseCase,
			GetDeasUseCase getDeasUseCase, Context context) {
		return new EquipmentsPresenter(view, getEquipmentUseCase, getDeasUseCase, context);
	}
}
