// Stand-in for the Mintegral SDK's click handler (e.u.a.click, com.mintegral.msdk.click).
package e.u.a.click;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.mintegral.msdk.base.entity.CampaignEx;
import com.mintegral.msdk.click.CommonJumpLoader;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A click opens its url in the browser; a tracking url is fetched once in the background and
 * its answer dropped.
 */
public class AdClickHandler {
    public boolean active = true;
    public Object listener;
    public Map<String, CommonJumpLoader> jumpLoaders;

    private static final OkHttpClient client = new OkHttpClient();

    public static void handleClick(Context context, CampaignEx campaign, String unitId, String url, boolean open, boolean noRetry) {
        if (TextUtils.isEmpty(url) || context == null) {
            return;
        }
        if (open) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
            } catch (Exception e) {
            }
            return;
        }
        try {
            client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                }

                @Override
                public void onResponse(Call call, Response response) {
                    response.close();
                }
            });
        } catch (IllegalArgumentException e) {
        }
    }

    public static void handleClick(Context context, CampaignEx campaign, String unitId, String[] urls, boolean open, boolean noRetry) {
        if (urls != null) {
            for (String url : urls) {
                handleClick(context, campaign, unitId, url, open, noRetry);
            }
        }
    }
}
