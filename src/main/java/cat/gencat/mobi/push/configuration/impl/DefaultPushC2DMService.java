package cat.gencat.mobi.push.configuration.impl;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import cat.gencat.mobi.push.configuration.PushC2DMService;
import cat.gencat.mobi.push.utils.LogUtil;

/**
 * Asks Google's C2DM/GCM service, through its registration intent, to register this application
 * for the sender gcmProjectId. The registration id comes back later as a broadcast.
 */
public class DefaultPushC2DMService implements PushC2DMService {

	private static final String C2DM_REGISTER = "com.google.android.c2dm.intent.REGISTER";
	private static final String GSF_PACKAGE = "com.google.android.gsf";

	private String gcmProjectId;

	public DefaultPushC2DMService(String gcmProjectId) {
		this.gcmProjectId = gcmProjectId;
	}

	public void requestC2DMRegistrationToGoogleServers(Context context) {
		LogUtil.v("cat.gencat.mobi.push", "Requesting C2DM registration for sender " + gcmProjectId);
		Intent registrationIntent = new Intent(C2DM_REGISTER);
		registrationIntent.setPackage(GSF_PACKAGE);
		// "app" identifies this application to the service.
		registrationIntent.putExtra("app", PendingIntent.getBroadcast(context, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE));
		registrationIntent.putExtra("sender", gcmProjectId);
		// Without the Google services package nothing starts and no id arrives.
		context.startService(registrationIntent);
	}
}
