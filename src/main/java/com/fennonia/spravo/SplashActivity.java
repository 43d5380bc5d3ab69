/*
 * Shows a splash screen, waits three seconds, then fetches a plain-text response from a URL built
 * from a base domain and MyApplication.bundle, and uses it to pick the next screen. The request
 * runs asynchronously through Retrofit with a scalars converter and an OkHttp interceptor that
 * sets the User-Agent. Its callback stores the response and reveals the enter and privacy buttons.
 * Tapping enter opens UrlActivity with the body, still carrying its "tab=" or "view=" prefix, plus
 * a mode extra, or otherwise falls back to MainActivity.
 */
package com.fennonia.spravo;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import bolts.AppLinks;

import java.io.IOException;
import java.security.MessageDigest;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Url;

public class SplashActivity extends AppCompatActivity {
    /**
     * Read once at class load, and the system property overrides the default host. It must end
     * with a slash because BASE_API_URL appends directly to it.
     */
    private static final String BASE_DOMAIN = System.getProperty("base_domain", "https://service-host.example/");
    private static final String BASE_API_URL = BASE_DOMAIN + MyApplication.bundle;
    /**
     * header() replaces any existing User-Agent on the request rather than adding a second one.
     */
    public class UAInterceptor implements Interceptor {
        String UA;
        UAInterceptor(String UA) {
            this.UA = UA;
        }

        @Override
        public okhttp3.Response intercept(Chain chain) throws IOException {
            Request request = chain.request().newBuilder()
                    .header("User-Agent",
                            UA)
                    .build();
            return chain.proceed(request);
        }
    }


    public interface ConfigService {
        @GET
        Call<String> start(@Url String str);
    }
    TextView privacy;
    Uri targetUrl;
    int time_out = 3000;
    Button yes,no;
    /**
     * Stays null until onResponse runs, and onFailure never sets it.
     */
    Response<String> response;

    TextView loading;                                    //loading text view

    final int MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE = 102;
int stepi=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        yes = findViewById(R.id.yes);
        no = findViewById(R.id.no);
        loading = findViewById(R.id.loading);
        privacy = findViewById(R.id.privacy);
        loading.setVisibility(View.INVISIBLE);
        yes.setText("ENTER");
        Log.e("s",BASE_API_URL);
        yes.setVisibility(View.GONE); no.setVisibility(View.GONE); privacy.setVisibility(View.GONE);
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is hidden until a callback runs, so null here means the request
                // failed and the user goes to MainActivity.
                if(response==null)
                    startMainActivity();
                else if(response.isSuccessful()&&response.body()!=null){
                   // Prefix matching is case-sensitive, and any other body, including an empty
                   // one, leads to MainActivity.
                   if(response.body().startsWith("tab=http"))
                         urlActivity(response.body(), "tab");
                    else if(response.body().startsWith("view=http"))
                    {
                        if(targetUrl!=null)
                           urlActivity(response.body()+targetUrl.toString().split("://")[1], "view");
                        else    urlActivity(response.body(), "view");
                    }else startMainActivity();
                }else startMainActivity();



            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startMainActivity();
            }
        });
        privacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                urlActivity("view=https://service-host.example/privacy","view");
            }
        });
        // Network work starts only after the delay, so the buttons stay hidden for at least
        // time_out milliseconds.
        scheduleStart();
    }

    public void start_vds() {
        // Read before the request is sent, so targetUrl is already set when the enter button can
        // appear.
        targetUrl = AppLinks.getTargetUrlFromInboundIntent(this, getIntent());
    if (targetUrl != null) {
            Log.e("Activity", "App Link Target URL: "
                    + targetUrl.toString().split("://")[1]);

        }
        // Logs a Base64 SHA-1 digest of each signing certificate, and a failure is only logged
        // without stopping the request below.
        try{
            @SuppressLint("PackageManagerGetSignatures")
            PackageInfo info = getPackageManager().getPackageInfo(
                    getPackageName(),
                    PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.d("Hash", Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        }
        catch(Exception e){
            Log.e("Hash", "Error:"+e.getMessage());
        }

        Interceptor userAgentInterceptor = new UAInterceptor(
                System.getProperty("http.agent"));
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BASE_DOMAIN)
                .addConverterFactory(ScalarsConverterFactory.create())
                .client(new OkHttpClient.Builder().
                        addInterceptor(userAgentInterceptor).build())
                .build();

        ConfigService service = retrofit.create(ConfigService.class);
        // BASE_API_URL is absolute, so it takes the place of the base URL set above.
        Call<String> call = service.start(BASE_API_URL);
        // Retrofit on Android delivers these callbacks on the main thread, which is why they can
        // change view visibility directly.
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                SplashActivity.this.response = response;
                yes.setVisibility(View.VISIBLE); privacy.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // String.valueOf turns a null message into the text "null".
                Log.e("s",String.valueOf(t.getMessage()));
                yes.setVisibility(View.VISIBLE); privacy.setVisibility(View.VISIBLE);
            }
        });
    }

public void scheduleStart(){
    // A Handler built without a Looper uses the current thread's looper, here the main thread
    // running onCreate.
    new Handler().postDelayed(new Runnable() {
        @Override
        public void run() {
            start_vds();
        }
    }, time_out);
}
    /**
     * Finishing means back from UrlActivity does not return here, and the zero transition hides
     * the switch animation.
     */
    public void urlActivity(String url,String mode){
        Intent intent = new Intent(SplashActivity.this, UrlActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("mode", mode);
        startActivity(intent);
        finish();
        overridePendingTransition(0, 0);
    }

    /**
     * finish removes the splash from the back stack.
     */
    public void startMainActivity(){
        startActivity(new Intent(SplashActivity.this, MainActivity.class));
        finish();
    }


}
