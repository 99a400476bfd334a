/*
 * Loads one fixed web address into the layout's WebView and keeps the layout's progress bar
 * showing until the WebView reports that the page has finished loading.
 */
package com.elvavel.sushichain.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.elvavel.sushichain.util.Utility;

/**
 * The maker's more-games page in a WebView. The progress bar shows until the page has loaded.
 */
public class More extends Activity {
	private static final String MORE_URL = "http://www.elvavel.com/";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Utility.fullScreen(this, false);
		setContentView(R.layout.more);

		// Final so that the anonymous client below can capture it.
		final ProgressBar progressBar = (ProgressBar) findViewById(R.id.More_pb);
		WebView webView = (WebView) findViewById(R.id.More_webView);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				// onPageFinished can fire more than once, for example after a redirect; hiding a
				// bar that is already gone does no harm.
				progressBar.setVisibility(View.GONE);
			}
		});
		webView.loadUrl(MORE_URL);
	}
}
