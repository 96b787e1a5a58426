/*
 * Sends push-server handshake messages as JSON over HTTP POST and turns the replies back into
 * response objects. Each request-taking send method serializes its message with the shared Jackson
 * mapper and passes it to sendJSONRequest, which posts it to serverHost joined with the path set
 * through the matching setter. Each of those methods then wraps any failure in its own checked
 * exception. A path setter must be called before its send method, because a null path is
 * concatenated as the text "null". getDetailedMessage chains a receipt ACK and a details request.
 * The Context-taking registration overload hands the work to a task unless the GCM id is
 * unchanged.
 */
package cat.gencat.mobi.push.configuration.impl;

import android.content.Context;
import android.text.TextUtils;

import cat.gencat.mobi.push.async.DefaultAppServiceTask;
import cat.gencat.mobi.push.async.ProcessAppServiceTask;
import cat.gencat.mobi.push.async.RegistrationProcessAppServiceTask;
import cat.gencat.mobi.push.configuration.PushServerService;
import cat.gencat.mobi.push.configuration.UserPreferencesService;
import cat.gencat.mobi.push.controller.FrontController;
import cat.gencat.mobi.push.handshake.MessageResponse;
import cat.gencat.mobi.push.handshake.exception.RequestMessageDetailsException;
import cat.gencat.mobi.push.handshake.exception.SendACKProcessedException;
import cat.gencat.mobi.push.handshake.exception.SendACKReceivedException;
import cat.gencat.mobi.push.handshake.exception.SendInterestException;
import cat.gencat.mobi.push.handshake.exception.SendRegistrationException;
import cat.gencat.mobi.push.handshake.impl.ACKMessageProcessedMessageRequest;
import cat.gencat.mobi.push.handshake.impl.ACKMessageProcessedMessageResponse;
import cat.gencat.mobi.push.handshake.impl.ACKMessageReceivedMessageRequest;
import cat.gencat.mobi.push.handshake.impl.ACKMessageReceivedMessageResponse;
import cat.gencat.mobi.push.handshake.impl.InterestMessageRequest;
import cat.gencat.mobi.push.handshake.impl.InterestMessageResponse;
import cat.gencat.mobi.push.handshake.impl.MessageDetailsMessageRequest;
import cat.gencat.mobi.push.handshake.impl.MessageDetailsMessageResponse;
import cat.gencat.mobi.push.handshake.impl.RegistrationMessageRequest;
import cat.gencat.mobi.push.handshake.impl.RegistrationMessageResponse;
import cat.gencat.mobi.push.httpclient.GencatHttpClient;
import cat.gencat.mobi.push.message.DetailedMessage;
import cat.gencat.mobi.push.utils.LogUtil;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ContentProducer;
import org.apache.http.entity.EntityTemplate;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.codehaus.jackson.map.ObjectMapper;

/**
 * Implementació de PushServerService
 * 
 */
public class DefaultPushServerService implements PushServerService {

	private static final String TAG = "DefaultPushServerService";

	/**
	 * Selects the HTTP client in sendJSONRequest: true builds a plain DefaultHttpClient, false
	 * builds a GencatHttpClient from the stored context.
	 */
	private boolean pushServerHostTrusted;
	/**
	 * Prefix for every request URI. It is joined to a service path by plain concatenation with
	 * nothing inserted, so host H and path P give exactly H followed by P.
	 */
	private String serverHost;
	/**
	 * Copied into the receipt ACK and details requests built in getDetailedMessage, and passed to
	 * the registration task.
	 */
	private String pushServerVersion;
	private String appCode;
	private String deviceType;
	private String registrationServicePath;
	private String messageReceivedServicePath;
	private String messageProcessedServicePath;
	private String messageDetailsServicePath;

	/**
	 * Stays null until setInterestServicePath is called, as do the other service paths until their
	 * setters are called.
	 */
	private String interestServicePath;
	/**
	 * Jackson mapper
	 */
	private ObjectMapper mapper = new ObjectMapper();
	/**
	 * Used only when sendJSONRequest builds a GencatHttpClient. The registration overload's own
	 * context parameter shadows this field.
	 */
	private Context context;

	/**
	 * Constructor per defecte
	 * 
	 * @param serverHost
	 *            Host del servidor de Push
	 * @param pushServerHostTrusted
	 *            Indica si el host del servidor de Push és de confiança
	 * @param pushServerVersion
	 *            Versió del servidor de Push
	 * @param appCode
	 *            Codi de la App
	 * @param deviceType
	 *            Dispositiu
	 * @param context
	 *            Context de l'aplicació
	 */
	public DefaultPushServerService(String serverHost, boolean pushServerHostTrusted, String pushServerVersion,
			String appCode, String deviceType, Context context) {
		super();
		this.pushServerHostTrusted = pushServerHostTrusted;
		this.serverHost = serverHost;
		this.pushServerVersion = pushServerVersion;
		this.appCode = appCode;
		this.deviceType = deviceType;
		this.context = context;
	}

	/**
	 * (non-Javadoc)
	 * 
	 * @see cat.gencat.mobi.push.configuration.PushServerService#setRegistrationServicePath(java.lang.String)
	 */
	public void setRegistrationServicePath(String registrationServicePath) {
		this.registrationServicePath = registrationServicePath;
	}

	/**
	 * (non-Javadoc)
	 * 
	 * @see cat.gencat.mobi.push.configuration.PushServerService#setInterestServicePath(java.lang.String)
	 */
	public void setInterestServicePath(String interestServicePath) {
		this.interestServicePath = interestServicePath;
	}

	/**
	 * (non-Javadoc)
	 * 
	 * @see cat.gencat.mobi.push.configuration.PushServerService#setMessageReceivedServicePath(java.lang.String)
	 */
	public void setMessageReceivedServicePath(String messageReceivedServicePath) {
		this.messageReceivedServicePath = messageReceivedServicePath;
	}

	/**
	 * (non-Javadoc)
	 * 
	 * @see cat.gencat.mobi.push.configuration.PushServerService#setMessageProcessedServicePath(java.lang.String)
	 */
	public void setMessageProcessedServicePath(String messageProcessedServicePath) {
		this.messageProcessedServicePath = messageProcessedServicePath;
	}

	/**
	 * (non-Javadoc)
	 * 
	 * @see cat.gencat.mobi.push.configuration.PushServerService#setMessageDetailsServicePath(java.lang.String)
	 */
	public void setMessageDetailsServicePath(String messageDetailsServicePath) {
		this.messageDetailsServicePath = messageDetailsServicePath;
	}

	/**
	 * (non-Javadoc)
	 * 
	 * @see cat.gencat.mobi.push.configuration.PushServerService#sendRegistrationToServer(Context, java.lang.String)
	 */
	public void sendRegistrationToServer(Context context, String registrationId) {
		LogUtil.v("cat.gencat.mobi.push", "GCM Sending regId to server " + registrationId);

		// Reads the stored GCM id through the FrontController singleton, so that controller must
		// already hold a preferences service when this runs.
		UserPreferencesService prefs = FrontController.getInstance().getUserPreferencesService();
		String storedRegistryId = prefs.getGCMRegistryId();

		LogUtil.d(TAG, "stored registry id: " + storedRegistryId);
		LogUtil.d(TAG, "       registry id: " + registrationId);

		// Registration is skipped only when a non-empty stored id equals the new one. A stored "A"
		// with a new "B", an empty store, or a null new id all reach the else branch. isEmpty also
		// keeps equals from being called on null.
		if (!TextUtils.isEmpty(storedRegistryId) && storedRegistryId.equals(registrationId)) {
			LogUtil.d(TAG, "Received gcm registry id is same as stored. Skipping push server registration.");
		} else {
			// With DefaultUserPreferencesService, an unset language comes back as "ca".
			String lang = prefs.getLanguage();
			ProcessAppServiceTask task = new RegistrationProcessAppServiceTask(registrationId, lang, context,
					pushServerVersion, appCode, deviceType);
			DefaultAppServiceTask appServiceTask = new DefaultAppServiceTask(context, task);
			LogUtil.v("cat.gencat.mobi.push", "executeAppServices");
			// Registration with the push server happens inside the task. This method reports
			// nothing about its outcome and writes nothing to the preferences itself.
			appServiceTask.execute();
		}
	}

	/**
	 * (non-Javadoc)
	 * 
	 * @see cat.gencat.mobi.push.configuration.PushServerService#sendRegistrationToServer(cat.gencat.mobi.push.handshake.impl.RegistrationMessageRequest)
	 */
	public RegistrationMessageResponse sendRegistrationToServer(RegistrationMessageRequest message)
			throws SendRegistrationException {
		// Any exception from serialization, the HTTP call or parsing becomes a
		// SendRegistrationException. No error-code check is made on the parsed reply, so a reply
		// carrying an error is returned like any other.
		try {
			String jsonRequest = message.toJSONRepresentation(mapper);

			LogUtil.v("cat.gencat.mobi.push", "sendRegistrationToServer. JSON Request: " + jsonRequest);

			String jsonResponse = sendJSONRequest(this.registrationServicePath, jsonRequest);

			LogUtil.v("cat.gencat.mobi.push", "sendRegistrationToServer. JSON Response: " + jsonResponse);

			RegistrationMessageResponse response = RegistrationMessageResponse.newInstanceFromJSON(mapper,
					jsonResponse);
			return response;
		} catch (Exception ex) {
			throw new SendRegistrationException(ex);
		}
	}

	/**
	 * (non-Javadoc)
	 * 
	 * @see cat.gencat.mobi.push.configuration.PushServerService#sendInterestToServer(cat.gencat.mobi.push.handshake.impl.InterestMessageRequest)
	 */
	public InterestMessageResponse sendInterestToServer(InterestMessageRequest message) throws SendInterestException {
		// As with registration, failures are wrapped in one exception type and the parsed reply is
		// returned without an error-code check.
		try {
			LogUtil.v("cat.gencat.mobi.push", "sendInterestToServer");
			String jsonResponse = sendJSONRequest(this.interestServicePath, message.toJSONRepresentation(mapper));
			InterestMessageResponse response = InterestMessageResponse.newInstanceFromJSON(mapper, jsonResponse);
			return response;
		} catch (Exception ex) {
			throw new SendInterestException(ex);
		}
	}

	/**
	 * (non-Javadoc)
	 * 
	 * @see cat.gencat.mobi.push.configuration.PushServerService#sendACKMessageReceivedToServer(cat.gencat.mobi.push.handshake.impl.ACKMessageReceivedMessageRequest)
	 */
	public ACKMessageReceivedMessageResponse sendACKMessageReceivedToServer(ACKMessageReceivedMessageRequest message)
			throws SendACKReceivedException {
		try {
			LogUtil.v("cat.gencat.mobi.push", "sendACKMessageReceivedToServer");
			String jsonResponse = sendJSONRequest(this.messageReceivedServicePath,
					message.toJSONRepresentation(mapper));
			ACKMessageReceivedMessageResponse response = ACKMessageReceivedMessageResponse.newInstanceFromJSON(mapper,
					jsonResponse);
			// Called inside the try, so anything it throws reaches the catch below. Callers
			// therefore see HTTP, parsing and reply errors all as SendACKReceivedException.
			MessageResponse.throwExceptionIfErrorCode(response);
			return response;
		} catch (Exception ex) {
			throw new SendACKReceivedException(ex);
		}
	}

	/**
	 * (non-Javadoc)
	 * 
	 * @see cat.gencat.mobi.push.configuration.PushServerService#sendACKMessageProcessedToServer(cat.gencat.mobi.push.handshake.impl.ACKMessageProcessedMessageRequest)
	 */
	public ACKMessageProcessedMessageResponse sendACKMessageProcessedToServer(ACKMessageProcessedMessageRequest message)
			throws SendACKProcessedException {
		try {
			LogUtil.v("cat.gencat.mobi.push", "sendACKMessageProcessedToServer");
			String jsonResponse = sendJSONRequest(this.messageProcessedServicePath, message.toJSONRepresentation(mapper));
			ACKMessageProcessedMessageResponse response = ACKMessageProcessedMessageResponse.newInstanceFromJSON(
					mapper, jsonResponse);
			// Same pattern as the receipt ACK: an exception raised while checking the reply is
			// rewrapped as SendACKProcessedException.
			MessageResponse.throwExceptionIfErrorCode(response);
			return response;
		} catch (Exception ex) {
			throw new SendACKProcessedException(ex);
		}
	}

	/**
	 * (non-Javadoc)
	 * 
	 * @see cat.gencat.mobi.push.configuration.PushServerService#requestMessageDetailsToServer(cat.gencat.mobi.push.handshake.impl.MessageDetailsMessageRequest)
	 */
	public MessageDetailsMessageResponse requestMessageDetailsToServer(MessageDetailsMessageRequest message)
			throws RequestMessageDetailsException {
		try {
			LogUtil.v("cat.gencat.mobi.push", "requestMessageDetailsToServer");
			String jsonResponse = sendJSONRequest(this.messageDetailsServicePath, message.toJSONRepresentation(mapper));
			MessageDetailsMessageResponse response = MessageDetailsMessageResponse.newInstanceFromJSON(mapper,
					jsonResponse);
			// An exception raised by the reply check is rewrapped as
			// RequestMessageDetailsException by the catch below.
			MessageResponse.throwExceptionIfErrorCode(response);
			return response;
		} catch (Exception ex) {
			throw new RequestMessageDetailsException(ex);
		}
	}

	/**
	 * (non-Javadoc)
	 * 
	 * @see cat.gencat.mobi.push.configuration.PushServerService#getDetailedMessage(java.lang.Long, java.lang.String)
	 */
	public DetailedMessage getDetailedMessage(Long messageId, String language) throws SendACKReceivedException,
			RequestMessageDetailsException, SendACKProcessedException {
		LogUtil.v("cat.gencat.mobi.push", "getDetailedMessage");
		// The receipt ACK goes first. If it throws, no details request is made and the caller gets
		// SendACKReceivedException. No processed ACK is sent here, even though the signature
		// declares its exception.
		ACKMessageReceivedMessageRequest ackReceivedRequest = new ACKMessageReceivedMessageRequest(messageId,
				this.pushServerVersion, appCode, deviceType);
		sendACKMessageReceivedToServer(ackReceivedRequest);
		MessageDetailsMessageRequest messageDetailsRequest = new MessageDetailsMessageRequest(messageId, language,
				this.pushServerVersion, appCode, deviceType);
		MessageDetailsMessageResponse messageDetailsResponse = requestMessageDetailsToServer(messageDetailsRequest);
		// The result combines the caller's id with the details reply. The ACK reply is not used
		// beyond its error check.
		DetailedMessage detailedMessage = DetailedMessage.newInstance(messageId, messageDetailsResponse);
		return detailedMessage;
	}

	/**
	 * Envia per POST una petició JSON al path indicat del servidor de Push i
	 * retorna la resposta JSON com a String.
	 */
	private String sendJSONRequest(String servicePath, final String jsonRequest) throws ClientProtocolException,
			IOException {

		// JSON Request
		ContentProducer cp = new ContentProducer() {
			// Writes the JSON text as UTF-8 each time the entity is written out. The flush is
			// needed because the writer buffers and is never closed, so without it the body could
			// stay empty.
			public void writeTo(OutputStream outstream) throws IOException {
				Writer writer = new OutputStreamWriter(outstream, "UTF-8");
				writer.write(jsonRequest);
				writer.flush();
			}
		};

		HttpClient httpclient;

		// A fresh client is made for every request and shut down in the finally block below, so no
		// connection is reused between calls.
		if (pushServerHostTrusted) {
			LogUtil.d(TAG, "pushServerHostTrusted = true");
			httpclient = new DefaultHttpClient();
		} else {
			LogUtil.d(TAG, "pushServerHostTrusted = false");
			httpclient = new GencatHttpClient(context);
		}

		// EntityTemplate reports no content length and streams the producer's output as the
		// request body.
		HttpEntity entity = new EntityTemplate(cp);

		// With serverHost H and path P, the URI is H followed directly by P, with no separator
		// added.
		String uri = this.serverHost + servicePath;

		HttpPost httppost = new HttpPost(uri);
		httppost.setEntity(entity);
		httppost.setHeader("Content-Type", "application/json");

		LogUtil.v("cat.gencat.mobi.push", "Push Server. URI : " + uri);
		LogUtil.v("cat.gencat.mobi.push", "Push Server. Sending JSON Request: " + jsonRequest);

		// Send JSON request and get JSON response as String
		String jsonResponse;
		try {
			HttpResponse resp = httpclient.execute(httppost);
			HttpEntity entityResponse = resp.getEntity();
			// The whole body is read into a String here, before the finally block shuts the client
			// down; reading it afterwards would fail. The HTTP status is not inspected, so any
			// body, including an error page, goes on to the caller's JSON parser.
			jsonResponse = EntityUtils.toString(entityResponse);
		} finally {
			// Runs even when execute or reading the body throws, so connections are released on
			// every path before the exception propagates.
			httpclient.getConnectionManager().shutdown();
		}

		LogUtil.v("cat.gencat.mobi.push", "Push Server. Received JSON Response: " + jsonResponse);

		return jsonResponse;
	}
}
