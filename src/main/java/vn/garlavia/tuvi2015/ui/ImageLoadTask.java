package vn.garlavia.tuvi2015.ui;

import android.os.AsyncTask;
import android.view.View;

import java.util.List;

import vn.garlavia.tuvi2015.R;
import vn.garlavia.tuvi2015.net.ContentApi;
import vn.garlavia.tuvi2015.net.ContentType;
import vn.garlavia.tuvi2015.net.NetworkUtils;

/**
 * Fetches image-type messages in the background, then fills the fragment's pager or shows its
 * retry prompt.
 */
class ImageLoadTask extends AsyncTask {
	final ImagePagerFragment store;
	
	ImageLoadTask(ImagePagerFragment store) {
		this.store = store;
	}
	
	protected List fetchImages(Void... params) {
		return ContentApi.fetchMessages(store.getActivity(),
				                     ContentType.hinh_anh.name());
	}
	
	protected void showResult(List images) {
		super.onPostExecute(images);
		
		// Views are only touched while getActivity() is non-null and not finishing, so a late result after
		// the screen closes changes nothing.
		if (store.getActivity() == null || store.getActivity().isFinishing()) {
			return;
		}
		
		store.loading.setVisibility(View.GONE);
		
		// Null and empty results are treated alike. The message shown depends only on whether the
		// device is online at this moment.
		if (images == null || images.size() <= 0) {
			if (NetworkUtils.isOnline(store.getActivity())) {
				store.checkLayout.setVisibility(View.VISIBLE);
				store.checkText.setText(store.getString(R.string.empty_data));
			} else {
				store.checkLayout.setVisibility(View.VISIBLE);
				store.checkText.setText(store.getString(R.string.need_network_first_time));
			}
		} else {
			store.checkLayout.setVisibility(View.GONE);
			store.showImages(images);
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
		
		store.loading.setVisibility(View.VISIBLE);
	}
}
