package cat.gencat.mobi.push.handshake;

public abstract class UpdatableMessageResponse extends MessageResponse {

	/**
	 * Null when it was never set, for example through the no-argument constructor; callers that
	 * unbox it must check for null.
	 */
	private Boolean updated;

	public UpdatableMessageResponse() {
	}

	public UpdatableMessageResponse(Boolean updated) {
		this.updated = updated;
	}

	/**
	 * @return the updated flag returned by the server
	 */
	public Boolean getUpdated() {
		return updated;
	}
}
