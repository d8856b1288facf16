package vn.garlavia.tuvi2015.rate;

import android.net.Uri;

/**
 * Helper class for Android Play Store links.
 */
final class PlayStoreLinks {

	/**
	 * Builds an Android Play Store uri from a given package name.
	 * @param packageName the package name
	 * @return an Android Play Store uri or null if the packageName is null
	 */
	static Uri buildStoreUri(String packageName) {
		Uri link = null;
		if (packageName != null) {
			// The package name is inserted unencoded. Only the null check guards it.
			String urlFormat = "https://play.google.com/store/apps/details?id=%s";
			link = Uri.parse(String.format(urlFormat, packageName));
		}

		return link;
	}
}
