/*
 * Fetches image messages off the main thread and shows them in the owning ImagePagerFragment.
 * onPreExecute shows the spinner. doInBackground fetches messages of the hinh_anh type through
 * ContentApi. onPostExecute passes the list to showResult, which hides the spinner and then either
 * shows the check panel or installs the pager adapter. The task writes straight to the fragment's
 * loading, checkLayout and checkText fields.
 */
package vn.garlavia.tuvi2015.ui;

import android.os.AsyncTask;
import android.view.View;

import java.util.List;

import vn.garlavia.tuvi2015.R;
import vn.garlavia.tuvi2015.net.ContentApi;
import vn.garlavia.tuvi2015.net.ContentType;
import vn.garlavia.tuvi2015.net.NetworkUtils;

class ImageLoadTask extends AsyncTask {
	final ImagePagerFragment fragment;
	
	ImageLoadTask(ImagePagerFragment fragment) {
		this.fragment = fragment;
	}
	
	/**
	 * Runs on the background thread and passes the enum constant's name as the type string.
	 */
	protected List fetchImages(Void... params) {
		return ContentApi.fetchMessages(fragment.getActivity(),
				                     ContentType.hinh_anh.name());
	}
	
	protected void showResult(List images) {
		super.onPostExecute(images);
		
		// Views are only touched while getActivity() is non-null and not finishing, so a late result after
		// the screen closes changes nothing.
		if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
			return;
		}
		
		fragment.loading.setVisibility(View.GONE);
		
		// A null or empty result picks its message by connectivity. Online means the server has no
		// data, and offline means the first load needs a network.
		if (images == null || images.size() <= 0) {
			if (NetworkUtils.isOnline(fragment.getActivity())) {
				fragment.checkLayout.setVisibility(View.VISIBLE);
				fragment.checkText.setText(fragment.getString(R.string.empty_data));
			} else {
				fragment.checkLayout.setVisibility(View.VISIBLE);
				fragment.checkText.setText(fragment.getString(R.string.need_network_first_time));
			}
		} else {
			fragment.checkLayout.setVisibility(View.GONE);
			fragment.showImages(images);
		}
	}
	
	@Override
	protected Object doInBackground(Object[] params) {
		return this.fetchImages((Void[])params);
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
