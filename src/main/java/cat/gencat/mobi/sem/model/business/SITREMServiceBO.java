/*
 * Registers the user's location and profile with the SITREM service through a SITREMClient. The
 * client is built from a fixed host plus the push registry id and GCM registration id that the
 * application holds at construction. register turns the client result into a boolean, and any
 * SITREMRequestException is logged instead of thrown.
 */
package cat.gencat.mobi.sem.model.business;

import android.location.Location;

import cat.gencat.mobi.sem.controller.BaseApplication;
import cat.gencat.mobi.sem.controller.utils.Constants;
import cat.gencat.mobi.sem.controller.utils.LogUtil;
import cat.gencat.mobi.sem.model.User;
import cat.gencat.mobi.sem.model.exception.SITREMRequestException;
import cat.gencat.mobi.sem.model.ws.client.SITREMClient;

import java.net.UnknownHostException;

public class SITREMServiceBO
{
    private static final String TAG = "SITREMServiceBO";
    
    private SITREMClient _client;
    
    public static class Factory
    {
        public static SITREMServiceBO newInstance(BaseApplication ctx)
        {
            return new SITREMServiceBO(ctx);
        }
    }
    
    /**
     * The two ids are read once here, so an instance keeps the values the application had when it
     * was created.
     */
    private SITREMServiceBO(BaseApplication ctx)
    {
        _client = SITREMClient.Factory.newInstance(Constants.SITREM_HOST, ctx.getPushServerRegistryId(), ctx.getGCMRegistrationId());
    }
    
    public boolean register(Location location, User user)
    {
        try
        {
            // Any non-null client response counts as success.
            return _client.register(location, user) != null;
        }
        catch (SITREMRequestException e)
        {
            logNetworkError(e);
            return false;
        }
    }

	/**
	 * For an unknown host, the cause's message is added to the log text.
	 */
	private void logNetworkError(SITREMRequestException e) 
	{
		// The failure is only logged, no exception is propagated
		if (e.getCause() instanceof UnknownHostException)
			LogUtil.e(TAG, "Error while registering data in SITREM " + e.getCause().getMessage(), e);
		else
			LogUtil.e(TAG, "Error while registering data in SITREM ", e);
	}

}
