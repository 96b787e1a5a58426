/*
 * Builds a new DEAsDAOImpl on each get call through the Provider interface, from one shared
 * factory that needs no dependencies.
 */
package cat.gencat.mobi.sem.millores2018.data.dao;

import javax.inject.Provider;

public final class DEAsDAOImpl_Factory implements Provider<DEAsDAOImpl> {
    @Override
    public DEAsDAOImpl get() {
        return newInstance();
    }

    public static DEAsDAOImpl_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static DEAsDAOImpl newInstance() {
        return new DEAsDAOImpl();
    }

    /**
     * The holder class defers creating the shared factory until create first runs.
     */
    private static final class InstanceHolder {
        private static final DEAsDAOImpl_Factory INSTANCE = new DEAsDAOImpl_Factory();
    }
}
