/*
 * Wraps the push library's FrontController for two calls: sending the device's registration id to
 * the push server, and setting which topics the device is subscribed to. Enabling health
 * notifications maps to one health theme and one subtheme; when they are disabled, empty interest
 * lists are sent. Instances are built only through the Factory, which stores the application
 * context used for registration.
 */
package cat.gencat.mobi.sem.model.business;

import cat.gencat.mobi.push.configuration.UserPreferencesService;
import cat.gencat.mobi.push.controller.FrontController;
import cat.gencat.mobi.push.handshake.exception.SendInterestException;
import cat.gencat.mobi.push.handshake.impl.InterestMessageRequest;
import cat.gencat.mobi.push.handshake.impl.InterestMessageResponse;
import cat.gencat.mobi.sem.controller.BaseApplication;
import cat.gencat.mobi.sem.controller.utils.Constants;
import cat.gencat.mobi.sem.controller.utils.LogUtil;

public class PushServerBO
{
    private static final String TAG = "PushServerBO";

    private BaseApplication _ctx;
    
    public static class Factory
    {
        public static PushServerBO newInstance(BaseApplication ctx)
        {
            return new PushServerBO(ctx);
        }
    }

    private PushServerBO(BaseApplication ctx)
    {
        _ctx = ctx;
    }
    
    /**
     * Delegates to the push server service with the stored application context; no result or error
     * comes back to the caller.
     */
    public void sendRegistrationIdToBackend(String registrationId)
    {
        LogUtil.d(TAG, "Send registration id to backend " + registrationId);
        
        FrontController.getInstance().getPushServerService().sendRegistrationToServer(_ctx, registrationId);
    }
    
    /**
     * Returns the server's updated flag. It returns false when the preferences service is null,
     * when the response or its flag is missing, or when SendInterestException is thrown.
     */
    public boolean subscribeToInterests(boolean healthNotificationsEnabled)
    {
        // Empty arrays rather than null are sent when health notifications are off, so the request
        // always carries both lists.
        Long[] interestThemes = new Long[0];
        Long[] interestSubthemes = new Long[0];

        if (healthNotificationsEnabled)
        {
            interestThemes = new Long[] { Constants.INTEREST_THEME_HEALTH };
            interestSubthemes = new Long[] { Constants.INTEREST_SUBTHEME_HEALTH };
        }

        UserPreferencesService prefsService = FrontController.getInstance().getUserPreferencesService();

        if (prefsService != null)
        {
            // The registry id the push server assigned earlier, which ties this request to the
            // device.
            long pushRegistryId = prefsService.getPushRegistryId();

            // Only the theme and subtheme arrays depend on the flag; every other argument is a
            // fixed value.
            InterestMessageRequest interestsRequest = InterestMessageRequest.newInstance(pushRegistryId,
                    interestThemes, interestSubthemes,
                    new Long[0],
                    new Long[0],
                    new Long[0],
                    false,
                    "0",
                    "061_CSR",
                    "ANDROID", "0");
            
            try
            {
                InterestMessageResponse response = FrontController.getInstance().getPushServerService().sendInterestToServer(interestsRequest);

                // getUpdated can return null, so it is checked before being unboxed to boolean.
                if (response != null && response.getUpdated() != null)
                {
                    boolean updated = response.getUpdated();
                    return updated;
                }
            }
            catch (SendInterestException e)
            {
                LogUtil.e(TAG, "Error while sending interest to server", e);
            }
        }

        // Returns false if we fail.
        return false;
    }

}
