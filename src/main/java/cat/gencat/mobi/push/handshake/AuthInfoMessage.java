package cat.gencat.mobi.push.handshake;

/**
 * Identification sent with every message to the PushServer: protocol version, application code
 * and device type. The getters are serialized to JSON with the rest of the message.
 */
public abstract class AuthInfoMessage {

	private String version;
	private String applicationCode;
	private String deviceType;

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getApplicationCode() {
		return applicationCode;
	}

	public void setApplicationCode(String applicationCode) {
		this.applicationCode = applicationCode;
	}

	public String getDeviceType() {
		return deviceType;
	}

	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}
}
