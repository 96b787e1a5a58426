/*
 * Produces JobSchedulerUtils objects through their no-argument constructor. create always returns
 * one shared factory, while get builds a new JobSchedulerUtils on every call.
 */
package cat.gencat.mobi.sem.millores2018.presentation.general;

import javax.inject.Provider;

public final class JobSchedulerUtils_Factory implements Provider<JobSchedulerUtils> {
	@Override
	public JobSchedulerUtils get() {
		return newInstance();
	}

	public static JobSchedulerUtils_Factory create() {
		return InstanceHolder.INSTANCE;
	}

	public static JobSchedulerUtils newInstance() {
		return new JobSchedulerUtils();
	}

	// Lazily created shared factory instance
	private static final class InstanceHolder {
		private static final JobSchedulerUtils_Factory INSTANCE = new JobSchedulerUtils_Factory();
	}
}
