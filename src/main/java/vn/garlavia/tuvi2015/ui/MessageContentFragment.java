/*
 * Shows one ContentItem as text rendered from HTML and offers two actions: an SMS composer filled
 * with that text, or a share through the system chooser. newInstance stores the item as a Bundle
 * under arg_message, and showContent and shareText both rebuild it from there. The root view is
 * inflated once and reused.
 */
package vn.garlavia.tuvi2015.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import vn.garlavia.tuvi2015.R;
import vn.garlavia.tuvi2015.net.ContentItem;

public class MessageContentFragment extends Fragment implements View.OnClickListener {
	private View rootView;
	
	private TextView contentView;
	private TextView sendButton;
	private TextView shareButton;
	
	private void sendSms() {
		Intent sendIntent = new Intent(Intent.ACTION_VIEW);
		sendIntent.setData(Uri.parse("sms:"));
		// Uses the text shown on screen, which is already rendered from HTML, not the raw content.
		sendIntent.putExtra("sms_body", contentView.getText().toString());
		this.startActivity(sendIntent);
	}
	
	private void shareText() {
	    ContentItem item = ContentItem.fromBundle(
		        this.getArguments().getBundle("arg_message"));
	    
		Intent sendIntent = new Intent();
		sendIntent.setAction(Intent.ACTION_SEND);
		// The HTML content is converted before it is sent under the text/plain type.
		sendIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(item.getContent()));
		sendIntent.setType("text/plain");
		this.startActivity(Intent.createChooser(sendIntent, getResources().getText(R.string.share)));
	}
	
	public static MessageContentFragment newInstance(ContentItem item) {
		MessageContentFragment fragment = new MessageContentFragment();
		
		Bundle arguments = new Bundle();
		// Keeping the item in the arguments lets the fragment rebuild it after the system
		// recreates the fragment.
		arguments.putBundle("arg_message", item.toBundle());
		
		fragment.setArguments(arguments);
		
		return fragment;
	}
	
    private void showContent() {
	    ContentItem item = ContentItem.fromBundle(
	        this.getArguments().getBundle("arg_message"));
	    
		contentView.setText(Html.fromHtml(item.getContent()));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_custom_message_content, container, false);
			
			contentView = (TextView)rootView.findViewById(R.id.message_content);
			sendButton = (TextView)rootView.findViewById(R.id.send_sms);
			shareButton = (TextView)rootView.findViewById(R.id.share);
					
			sendButton.setOnClickListener(this);
			shareButton.setOnClickListener(this);
		} else {
			((ViewGroup)rootView.getParent()).removeView(rootView);
		}

		// Runs on every call, including reuse, so the text is always set again from the arguments.
		this.showContent();
		
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.share:
			this.shareText();
			break;
			
		case R.id.send_sms:
			this.sendSms();
			break;

		default: break;
		}
	}
}
