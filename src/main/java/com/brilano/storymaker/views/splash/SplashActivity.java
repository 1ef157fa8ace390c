/*
 * On launch, posts a set of user properties to a backend, loads templates, resets StoryActivity's
 * ad flag and configures AdManager. It then shows a splash image and opens HomeActivity when there
 * is no saved history, or HistoryActivity otherwise, before finishing itself. The network call is
 * enqueued, so BillingCallback gets its outcome asynchronously and the timed navigation never
 * waits for it. The two delays are nested: the image load starts 300 ms after onCreate and
 * navigation 1500 ms after that, about 1.8 s in all.
 */
package com.brilano.storymaker.views.splash;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.gson.Gson;
import com.velsavan.ad.AdManager;
import com.brilano.storymaker.R;
import com.brilano.storymaker.db.history.HistoryDao;
import com.brilano.storymaker.views.history.HistoryActivity;
import com.brilano.storymaker.views.home.HomeActivity;
import com.brilano.storymaker.views.story.StoryActivity;

import app.ad.age.AdEnvironmentConfig;
import ads.BaseActivity;
import app.premium.BillingManager;
import app.splash.BillingCallback;
import app.splash.SplashImageListener;
import app.photo.template.TemplateManager;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class SplashActivity extends BaseActivity {
    public ImageView mAnimView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);

        OkHttpClient client = new OkHttpClient.Builder().build();
        // A fresh random UUID is made on each onCreate and reused for user_id, device_id, idfa and
        // idfv. Those four values match within one request and differ between launches.
        String mUserId = UUID.randomUUID().toString();

        Map<String, String> userProperties = new HashMap<>();
        userProperties.put("user_id", mUserId);
        userProperties.put("deploy_platform", "googleplay");
        userProperties.put("group_id", "2");
        userProperties.put("device_id", mUserId);
        userProperties.put("game_version", "1.2.0");
        userProperties.put("idfa", mUserId);
        userProperties.put("idfv", mUserId);
        userProperties.put("gps_adid", "");
        userProperties.put("adjust_id", "YOUR_ADJUST_APP_TOKEN");

        Map<String, Object> jsonMap = new HashMap<>();
        jsonMap.put("project", "story_maker");
        jsonMap.put("user_properties", userProperties);
        // Gson turns the nested map into one JSON object with a "project" string and a
        // "user_properties" object.
        String jsonData = new Gson().toJson(jsonMap);

        RequestBody body = RequestBody.create(BillingManager.JSON_MEDIA_TYPE, jsonData);
        Request request = new Request
                .Builder()
                .url("https://api.backend.example/v1/iap/set_user_properties")
                .method("POST", body)
                .build();
        Call newCall = client.newCall(request);

        // enqueue returns at once; OkHttp calls BillingCallback on its own thread for both success
        // and failure.
        newCall.enqueue(new BillingCallback(this));

        TemplateManager.getInstance().loadTemplate(this);
        // Reset flag
        StoryActivity.adShown = false;

        AdManager.getInstance().init(this, false, new AdEnvironmentConfig());
        // enable interstitial and banner ads
        AdManager.getInstance().setAdTypeEnabled("interstitial", true);
        AdManager.getInstance().setAdTypeEnabled("banner", true);
        AdManager.getInstance().setInterstitialEnabled("default", true);

        mAnimView = findViewById(R.id.anim_view);

        // Starts hidden; the only later code touching it is the Glide load that has
        // SplashImageListener attached.
        mAnimView.setVisibility(View.GONE);
        mAnimView.postDelayed(() -> {
            // Glide.with rejects a destroyed activity, so the posted task bails out if the user
            // has already left.
            if (isDestroyed()) {
                return;
            }
            // skipMemoryCache(true) keeps the decoded splash image out of Glide's memory cache.
            RequestBuilder<Drawable> requestBuilder = Glide
                    .with(this)
                    .load(R.drawable.storymaker)
                    .skipMemoryCache(true)
                    .listener(new SplashImageListener(this));
            requestBuilder.into(mAnimView);

            // Delay task
            mAnimView.postDelayed(() -> {
                if (!isDestroyed()) {
                    // Choose the start screen by history
                    HistoryDao dao = new HistoryDao(this);
                    Intent intent;
                    // A count of 0 routes to HomeActivity; any other count routes to
                    // HistoryActivity.
                    if (dao.getHistoryCount() == 0) {
                        intent = new Intent(SplashActivity.this, HomeActivity.class);
                        startActivity(intent);
                    } else {
                        intent = new Intent(SplashActivity.this, HistoryActivity.class);
                        startActivity(intent);
                    }
                    // Finishing removes the splash from the back stack, so Back from the next
                    // screen does not return here.
                    finish();
                }
            }, 1500);
        }, 300);
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
