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

public class TextPagerFragment extends Fragment implements View.OnClickListener {
	private ViewPager pager;
	private View rootView;
	private boolean loaded;
	
	ProgressBar loading;
	LinearLayout checkLayout;
	TextView checkText;
	private Button checkButton;
	
	private void loadTexts() {
		new TextLoadTask(this).execute(new Void[0]);
	}
	
	/**
	 * Each successful load installs a fresh adapter over the new list.
	 */
	void showTexts(List texts) {
		pager.setAdapter(new TextPagerAdapter(this,
				this.getActivity().getSupportFragmentManager(), texts));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		// The view is inflated once and kept. On later calls it is detached from its previous
		// parent, if any, before being returned, since a view can have only one parent.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_custom_message_text, container, false);
			
			pager = (ViewPager)rootView.findViewById(R.id.message_text_pager);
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
		
		// loaded prevents a second automatic fetch when onActivityCreated is called again.
		// Pressing the check button always triggers another fetch.
		if (!loaded) {
			loaded = true;
			this.loadTexts();
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_check:
			this.loadTexts();
			break;
			
		default: break;
		}
	}
}
