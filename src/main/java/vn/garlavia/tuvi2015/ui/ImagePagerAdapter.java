/*
 * Gives the pager one MessageContentFragment per list element, so the page count is the list size.
 * Each page gets its item through newInstance arguments.
 */
package vn.garlavia.tuvi2015.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentManager;
import android.view.View;

import java.util.List;

import vn.garlavia.tuvi2015.net.ContentItem;

class ImagePagerAdapter extends FragmentStatePagerAdapter {
	final ImagePagerFragment owner;
	final List images;
	
	ImagePagerAdapter(ImagePagerFragment owner, FragmentManager fm, List images) {
		super(fm);
		
		this.owner = owner;
		this.images = images;
	}
	
	@Override
	public Fragment getItem(int position) {
		// Every element must be a ContentItem, or this cast throws.
		return MessageContentFragment.newInstance((ContentItem)images.get(position));
	}

	// intentionally does nothing
	@Override
	public void destroyItem(View container, int position, Object object) {

	}

	@Override
	public int getCount() {
		return images.size();
	}

}
