/*
 * In-app browser that loads one URL passed in the launching intent. Static starters put the URL in
 * the intent and can add a flag that shows a header bar. onCreate builds a ProgressWebView in
 * code, places it below the header, applies settings and a WebViewClient, and shows an error image
 * instead when the URL is empty or loading fails. The page title fills the header when the header
 * is shown, and onDestroy detaches and destroys the WebView.
 */
package com.galvino.hardhittercharge.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.galvino.hardhittercharge.net.ServerAddress;
import com.galvino.hardhittercharge.ui.ProgressWebView;
import com.qdjyjt.charge.R;

public class BaseWebActivity extends BaseActivity {
    /**
     * Created in onCreate and set to null in onDestroy.
     */
    private ProgressWebView webView;
    private ImageView errorImage;
    /**
     * Read from the SHOW_HEAD extra, which is false when the extra is absent.
     */
    private boolean showHead = false;
    /**
     * Looked up only when the header is shown; otherwise it stays null, which onPageFinished
     * checks.
     */
    private TextView titleView;

    /**
     * 启动APP内置浏览器
     */
    public static void startWebActivity(Activity context, String linkURL) {
        Intent intent = new Intent(context, BaseWebActivity.class);
        intent.putExtra("linkURL", linkURL);
        context.startActivity(intent);
    }

    public static void startWebActivityWithHead(Activity context, String linkURL) {
        Intent intent = new Intent(context, BaseWebActivity.class);
        intent.putExtra("linkURL", linkURL);
        intent.putExtra("SHOW_HEAD", true);
        context.startActivity(intent);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The local variable shadows the class name, which is why the static call is fully
        // qualified.
        ImmersionBar ImmersionBar = com.gyf.immersionbar.ImmersionBar.with(this);
        ImmersionBar.fitsSystemWindows(true);
        ImmersionBar.statusBarDarkFont(true, 0.7f);
        ImmersionBar.statusBarColor(R.color.white);
        ImmersionBar.init();
        setContentView(R.layout.activity_base_web);
        showHead = Boolean.valueOf(getIntent().getBooleanExtra("SHOW_HEAD", false));
        if (showHead) {
            ImmersionBar ImmersionBar01 = com.gyf.immersionbar.ImmersionBar.with(this);
            ImmersionBar01.fitsSystemWindows(true);
            ImmersionBar01.statusBarDarkFont(true, 0.7f);
            ImmersionBar01.statusBarColor(R.color.white);
            ImmersionBar01.init();
            RelativeLayout webHeadCon = findViewById(R.id.web_head_con);
            // The back button is wired to this activity's onClick only in this branch.
            webHeadCon.setVisibility(View.VISIBLE);
            findViewById(R.id.go_back_web).setOnClickListener(this);
            titleView = findViewById(R.id.webview_title);
        }
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        // Anchors the WebView below the header container defined in the layout.
        params.addRule(RelativeLayout.BELOW, R.id.web_head_con);
        // Built with the application context rather than the activity and added to the layout in
        // code.
        webView = new ProgressWebView(getApplicationContext(), null);
        webView.setLayoutParams(params);
        RelativeLayout baseWebContainer = findViewById(R.id.activity_base_web);
        baseWebContainer.addView(webView);

        // Turns on software rendering for the WebView's layer.
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);//设置它的滚动条的风格
        webView.setScrollbarFadingEnabled(false);//设置滚动条固定显示

        errorImage = findViewById(R.id.iv_error);

        webView.setVisibility(View.VISIBLE);
        WebSettings webSettings = webView.getSettings();
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        // 是否支持JavaScript
        webSettings.setJavaScriptEnabled(true);
        // 是否支持在JavaScript中打开新的窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 默认打开页面是否具有焦点
        webSettings.setNeedInitialFocus(false);
        // 关闭webview中缩放
        webSettings.setSupportZoom(false);
        // 关闭webview中缩放按钮
        webSettings.setBuiltInZoomControls(false);
        // 设置webview推荐使用的窗口。使HTML的视图就像一个普通的浏览器模式。
        webSettings.setUseWideViewPort(true);
        //设置webview加载的页面的模式，适配屏幕
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and later, a page loaded over HTTPS cannot load HTTP subresources.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        webView.setWebViewClient(new WebViewClient() {
            //当网页加载完成后回调
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // getTitle can be null before the page has a title, and titleView is null when the
                // header is hidden.
                if (view.getTitle() != null && titleView != null) {
                    titleView.setText(view.getTitle());
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Uses the field, not the view parameter, to swap the page for the error image.
                webView.setVisibility(View.GONE);
                errorImage.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError sslError) {
                // Cancels the load on any SSL certificate error, so such pages are not shown.
                handler.cancel();

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link is loaded in this same WebView instead of being handed to another
                // app.
                view.loadUrl(url);
                //如果不需要其他对点击链接事件的处理返回true，否则返回false
                return true;
            }
        });

        //拦截长按，防止WebView弹出弹出框
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });


        String linkURL = getIntent().getStringExtra("linkURL");
        // An empty or missing URL shows the error image and loads nothing.
        if (TextUtils.isEmpty(linkURL)) {
            webView.setVisibility(View.GONE);
            errorImage.setVisibility(View.VISIBLE);
        } else {
            webView.setVisibility(View.VISIBLE);
            errorImage.setVisibility(View.GONE);
            // The URL from the intent goes through ServerAddress.http before it is loaded.
            webView.loadUrl(ServerAddress.http(linkURL));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The WebView is removed from its parent before stopLoading and destroy run, so the view
        // tree no longer refers to it when it is destroyed.
        if (webView != null) {

            ViewParent parent = webView.getParent();

            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);

            }
            webView.getSettings().setBuiltInZoomControls(true);
            webView.setVisibility(View.GONE);
            webView.stopLoading();

            webView.getSettings().setJavaScriptEnabled(false);

            webView.clearHistory();

            webView.clearView();

            webView.removeAllViews();

            webView.destroy();

            webView = null;

        }
        errorImage = null;

    }

    @Override
    public void onClick(View v) {
        // Only the header's back button is registered with this listener, so other ids are
        // ignored.
        if (v.getId() == R.id.go_back_web) {
            onBackPressed();
        }
    }


}
