/*
 * Request describing a registry's interest filters: arrays of theme, subtheme, region, municipal
 * and zone ids, a localization flag and a version string. The static factory first calls the
 * constructor with the push server version, app code and device type, then assigns each filter
 * field directly, because the class has no setters. A request made through the public constructor
 * alone leaves every filter null and the flag false.
 */
package cat.gencat.mobi.push.handshake.impl;

import cat.gencat.mobi.push.handshake.MessageRequest;

public class InterestMessageRequest extends MessageRequest {

	private Long registryId;
	private Long[] themes;
	private Long[] subthemes;
	private Long[] regions;
	private Long[] municipal;
	private Long[] zones;
	private boolean localizationActive;
	private String version;

	public InterestMessageRequest(String pushServerVersion, String appCode,
			String deviceType) {
		super(pushServerVersion, appCode, deviceType);
	}

	public static InterestMessageRequest newInstance(Long registryId,
			Long[] themes, Long[] subthemes, Long[] regions, Long[] municipal,
			Long[] zones, boolean localizationActive,
			String pushServerVersion, String appCode, String deviceType,
			String version) {
		InterestMessageRequest imr = new InterestMessageRequest(
				pushServerVersion, appCode, deviceType);
		// The arrays are stored by reference, so later changes the caller makes to them show
		// through the getters.
		imr.registryId = registryId;
		imr.themes = themes;
		imr.subthemes = subthemes;
		imr.regions = regions;
		imr.municipal = municipal;
		imr.zones = zones;
		imr.localizationActive = localizationActive;
		imr.version = version;

		return imr;

	}

	public Long getRegistryId() {
		return registryId;
	}

	public Long[] getThemes() {
		return themes;
	}

	public Long[] getSubthemes() {
		return subthemes;
	}

	public Long[] getRegions() {
		return regions;
	}

	public Long[] getMunicipal() {
		return municipal;
	}

	public Long[] getZones() {
		return zones;
	}

	public boolean isLocalizationActive() {
		return localizationActive;
	}

	/**
	 * Returns the version given to the factory, so this is null when only the constructor was
	 * used.
	 */
	@Override
	public String getVersion() {
		return version;
	}
}
