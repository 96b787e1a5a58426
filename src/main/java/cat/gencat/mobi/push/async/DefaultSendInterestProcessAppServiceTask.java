package cat.gencat.mobi.push.async;

/**
 * Send interests to push server without passing any interest explicitly.
 * <p>
 * This implementation assume that user preferences are already updated when {@link #buildMessageRequest()} is
 * called. So it use user preferences stored on
 * {@link cat.gencat.mobi.push.configuration.UserPreferencesService} to send the correct interests to
 * push server.
 * 
 * 
 *
 */
public class DefaultSendInterestProcessAppServiceTask extends SendInterestProcessAppServiceTask {

	/**
	 * Every value is null, so the interest request is built entirely from UserPreferencesService
	 * when it runs.
	 */
	public DefaultSendInterestProcessAppServiceTask() {
		super(null, null, null, null, null, null, null, null, null);
	}

	
}
