/*
 * Dialog button handler that opens the app's own Play Store page and clears the enabled flag in
 * RateStorage. It then reports the pressed button to the callback, if one is set.
 */
package vn.garlavia.tuvi2015.rate;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class RateClickListener implements DialogInterface.OnClickListener {
	final Context context;
	final RateCallback callback;

	RateClickListener(Context context, RateCallback callback) {
		this.context = context;
		this.callback = callback;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		final String packageName = context.getPackageName();
		Uri uri = PlayStoreLinks.buildStoreUri(packageName);
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		context.startActivity(intent);

		// Clears the enabled flag that RateDialogManager.shouldShow checks first.
		RateStorage.setEnabled(context, false);

		if (callback != null)
			callback.onChoice(which);
	}
}
