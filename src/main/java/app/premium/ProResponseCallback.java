/*
 * OkHttp callback bound to a ProActivity; a completed response is only logged with its status
 * message at verbose level under the tag "ProActivity".
 */
package app.premium;

import android.util.Log;

import com.brilano.storymaker.views.pro.ProActivity;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class ProResponseCallback implements Callback {

    public final ProActivity activity;

    public ProResponseCallback(ProActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call call, IOException exception) {
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        Log.v("ProActivity", new StringBuilder("response:").append(response.message()).toString());
    }
}
