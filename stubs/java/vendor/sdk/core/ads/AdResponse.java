package vendor.sdk.core.ads;

/** Stand-in for the ad SDK's ad response types: LoadedAd is the ad handed to a loaded callback. */
public final class AdResponse {

	private AdResponse() {
	}

	public static final class LoadedAd {

		public final String placementId;

		public LoadedAd(String placementId) {
			this.placementId = placementId;
		}
	}
}
