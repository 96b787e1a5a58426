/*
 * Builds FaqsDaoImpl objects for the Provider interface, asking its Context provider for a context
 * on every get call, so each DAO receives whatever context that provider yields at that moment.
 */
package cat.gencat.mobi.sem.millores2018.data.dao;

import android.content.Context;

import javax.inject.Provider;

public final class FaqsDaoImpl_Factory implements Provider<FaqsDaoImpl> {
    private final Provider<Context> contextProvider;

    public FaqsDaoImpl_Factory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public FaqsDaoImpl get() {
        return newInstance(contextProvider.get());
    }

    public static FaqsDaoImpl_Factory create(Provider<Context> contextProvider) {
        return new FaqsDaoImpl_Factory(contextProvider);
    }

    /**
     * Static path that skips the provider, for callers already holding a Context.
     */
    public static FaqsDaoImpl newInstance(Context context) {
        return new FaqsDaoImpl(context);
    }
}
