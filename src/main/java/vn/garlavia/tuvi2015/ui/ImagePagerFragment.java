package vn.garlavia.tuvi2015.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.List;

import vn.garlavia.tuvi2015.R;

public class ImagePagerFragment extends Fragment implements View.OnClickListener {
	private ViewPager pager;
	private View rootView;
	private boolean loaded;
	
	ProgressBar loading;
	LinearLayout checkLayout;
	TextView checkText;
	private Button checkButton;
	
	private void loadImages() {
		new ImageLoadTask(this).execute(new Void[0]);
	}
	
	/**
	 * Replaces the pager's adapter with a new one over this list each time images arrive.
	 */
	void showImages(List images) {
		pager.setAdapter(new ImagePagerAdapter(this,
				this.getActivity().getSupportFragmentManager(), images));
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		// The inflated view is kept across onCreateView calls. On reuse it is first removed from
		// its old parent, if it still has one, because a view that still has a parent cannot be
		// attached to a new container.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_custom_message_image, container, false);
			
			pager = (ViewPager)rootView.findViewById(R.id.message_image_pager);
			loading = (ProgressBar)rootView.findViewById(R.id.loading);
			checkLayout = (LinearLayout)rootView.findViewById(R.id.layout_check);
			checkText = (TextView)rootView.findViewById(R.id.text_check);
			checkButton = (Button)rootView.findViewById(R.id.btn_check);
			
			checkButton.setOnClickListener(this);
		} else if (rootView.getParent() != null) {
			((ViewGroup)rootView.getParent()).removeView(rootView);
		}
		
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// The loaded flag stops a repeat automatic load when onActivityCreated runs again. The
		// check button can still start a new load on demand.
		if (!loaded) {
			this.loaded = true;
			this.loadImages();
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_check:
			this.loadImages();
			break;
			
		default: break;
		}
	}
}
