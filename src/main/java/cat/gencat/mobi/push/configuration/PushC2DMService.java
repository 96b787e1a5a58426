package cat.gencat.mobi.push.configuration;

import android.content.Context;

/**
 * A servei pel registre automàtic contra el servei de C2DM de Google.</br>
 * 
 * 
 */
public interface PushC2DMService {
	
	/**
	 * Requereix a Google un registre de C2DM per a aquesta aplicació.
	 * 
	 * @param context Context de l'aplicació
	 */
	public void requestC2DMRegistrationToGoogleServers(Context context);

}
