/*
 * Shows the address chosen by the splash screen in one of two ways, set by the "mode" extra. In
 * "tab" mode the four-character "tab=" prefix is cut off and the address opens in a Chrome custom
 * tab. Any other mode cuts the five-character "view=" prefix and loads the address into an
 * embedded WebView with JavaScript and DOM storage on. An overlay covers the WebView until a page
 * finishes, and both a load error and a return from the custom tab send the user to MainActivity.
 */
package com.fennonia.spravo;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsIntent;

public class UrlActivity extends AppCompatActivity {

    /**
     * Static and overwritten by showWebTab, so it keeps the last tab address across instances.
     */
    public static String EXTRA_URL = "extra.url";

    CustomTabsClient mClient;
    Activity activity;
    RelativeLayout overlay;



    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with restoreState in onCreate so page history survives recreation, and it runs
        // even in tab mode, where the WebView stays unused.
        webView.saveState(outState);
    }
    WebView webView;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_url);
        webView=findViewById(R.id.im);
        overlay = findViewById(R.id.hide);
        overlay.setVisibility(View.VISIBLE);
        webView.setVisibility(View.GONE);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                UrlActivity.this.onPageFinished(url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Any reported error leaves the page for MainActivity through onPageError.
                onPageError(errorCode, description, failingUrl);
            }
        });
        // the url extra carries a "tab=" or "view=" prefix that is stripped here
        if(getIntent().getStringExtra("mode").equals("tab"))
            showWebTab(getIntent().getStringExtra("url").substring(4));
        else{
            // Settings are applied before loadUrl or restoreState, so the first page already runs
            // with them.
            CookieManager.getInstance().setAcceptCookie(true);
            webView.getSettings().setAllowContentAccess(true);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setDomStorageEnabled(true);
            // A saved state takes precedence over the intent URL, so recreation does not reload
            // from the start.
            if (savedInstanceState!=null)
                webView.restoreState(savedInstanceState);
            else if(getIntent()!=null){
                webView.loadUrl(getIntent().getStringExtra("url").substring(5));
            }
        }

    }

    /**
     * Runs for every finished page, not only the first, and repeated calls leave the same
     * visibility.
     */
    public void onPageFinished(String url){
            webView.setVisibility(View.VISIBLE);
            overlay.setVisibility(View.GONE);
    }
    public void onPageStarted(String url, Bitmap favicon) {


    }


    /**
     * Every error takes the same path, and the arguments are not used.
     */
    public void onPageError(int errorCode, String str, String failUrl) {
        startActivity(new Intent(UrlActivity.this, MainActivity.class));
        finish();
    }

    public void onDownloadRequested(String dUrl, String dName, String dType, long dSize, String a, String b) {}

    public void onExternalPageRequest(String url) {}

    @Override
    public void onBackPressed() {
        // The check uses the raw extra with its "view=" prefix, so tab mode never takes this
        // branch.
        if(getIntent().getStringExtra("url").startsWith("view=https://landing.example")) {
            startActivity(new Intent(this, SplashActivity.class));
            finish();
            overridePendingTransition(0, 0);
        }
        else super.onBackPressed();
    }
    public void showWebTab(String url) {
        // Orientation and status bar changes apply to this activity's own window, which stays
        // behind the custom tab.
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        Window window = this.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(Color.BLACK);
        }
        EXTRA_URL = url;
        CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
        // Fixing the package makes the tab open only in that browser app.
        customTabsIntent.intent.setPackage(packageName);
        customTabsIntent.intent.setData(Uri.parse(url));
        startActivityForResult(customTabsIntent.intent,CHROME_CUSTOM_TAB_REQUEST_CODE);
    }
    private final int CHROME_CUSTOM_TAB_REQUEST_CODE = 100;
    String packageName ="com.android.chrome";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The custom tab's result code carries no meaning here, and the request code alone marks
        // the return from the tab.
        if (requestCode == CHROME_CUSTOM_TAB_REQUEST_CODE) {
            startActivity(new Intent(UrlActivity.this, MainActivity.class));
            finish();
            overridePendingTransition(0, 0);
        }
    }

}
