/*
 * Shows a fixed privacy-policy page in a WebView with JavaScript enabled.
 */
package elnoria.lovewallpaperhd;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WebActivity extends AppCompatActivity{
	@SuppressLint("SetJavaScriptEnabled") @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.web_activity);
		
		WebView web = (WebView)findViewById(R.id.webView1);
		web.getSettings().setJavaScriptEnabled(true);
		
		web.setWebViewClient(new OverrideUrlClient());
		
		web.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
		web.loadUrl("http://apps.example/p/privacy-policy-facebookads-privacy.html");
	}
	
	private class OverrideUrlClient extends WebViewClient{
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			return true;
		}
		
	}

}
