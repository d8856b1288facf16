/*
 * Fetches text messages in the background and shows them in the owning TextPagerFragment. The
 * spinner appears in onPreExecute. The fetch asks ContentApi for the ky_tu type. showResult then
 * hides the spinner and either fills the check panel with a message or passes the list to
 * showTexts. The task writes straight to the fragment's package-visible view fields.
 */
package vn.garlavia.tuvi2015.ui;

import android.os.AsyncTask;
import android.view.View;

import java.util.List;

import vn.garlavia.tuvi2015.R;
import vn.garlavia.tuvi2015.net.ContentApi;
import vn.garlavia.tuvi2015.net.ContentType;
import vn.garlavia.tuvi2015.net.NetworkUtils;

class TextLoadTask extends AsyncTask {
	final TextPagerFragment fragment;
	
	TextLoadTask(TextPagerFragment fragment) {
		this.fragment = fragment;
	}
	
	/**
	 * Runs off the main thread and uses the enum constant's name as the type.
	 */
	protected List fetchTexts(Void... params) {
		return ContentApi.fetchMessages(fragment.getActivity(),
				                     ContentType.ky_tu.name());
	}
	
	protected void showResult(List texts) {
		super.onPostExecute(texts);
		
		// Returns before touching any view if getActivity() is null or finishing, so a result that arrives
		// after leaving the screen is dropped.
		if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
			return;
		}
		
		fragment.loading.setVisibility(View.GONE);
		
		// For a null or empty list, being online shows the empty-data message, and being offline
		// shows the message that the first load needs a network.
		if (texts == null || texts.size() <= 0) {
			if (NetworkUtils.isOnline(fragment.getActivity())) {
				fragment.checkLayout.setVisibility(View.VISIBLE);
				fragment.checkText.setText(fragment.getString(R.string.empty_data));
			} else {
				fragment.checkLayout.setVisibility(View.VISIBLE);
				fragment.checkText.setText(fragment.getString(R.string.need_network_first_time));
			}
		} else {
			fragment.checkLayout.setVisibility(View.GONE);
			fragment.showTexts(texts);
		}
	}
	
	@Override
	protected Object doInBackground(Object[] params) {
		return this.fetchTexts((Void[])params);
	}
	
	@Override
	protected void onPostExecute(Object result) {
		this.showResult((List)result);
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		
		fragment.loading.setVisibility(View.VISIBLE);
	}
}
