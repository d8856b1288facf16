/*
 * Turns each element of the list into a MessageContentFragment page, so the page count equals the
 * list size. The item reaches each page through newInstance arguments.
 */
package vn.garlavia.tuvi2015.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentManager;
import android.view.View;

import java.util.List;

import vn.garlavia.tuvi2015.net.ContentItem;

class TextPagerAdapter extends FragmentStatePagerAdapter {
	final TextPagerFragment owner;
	final List items;
	
	TextPagerAdapter(TextPagerFragment owner, FragmentManager fm, List items) {
		super(fm);
		
		this.owner = owner;
		this.items = items;
	}
	
	@Override
	public Fragment getItem(int position) {
		// Every element is cast to ContentItem, so the list must hold only that type.
		return MessageContentFragment.newInstance((ContentItem)items.get(position));
	}

	// intentionally does nothing
	@Override
	public void destroyItem(View container, int position, Object object) {

	}

	@Override
	public int getCount() {
		return items.size();
	}

}
