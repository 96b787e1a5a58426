/*
 * Declares the name of the app's C2D_MESSAGE permission as a string constant.
 */
package cat.gencat.mobi.sem;

public final class Manifest {

	public static final class permission {
		public static final String C2D_MESSAGE = "cat.gencat.mobi.sem.permission.C2D_MESSAGE";
	}
}
