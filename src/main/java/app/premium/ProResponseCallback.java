package app.premium;

import android.util.Log;

import com.brilano.storymaker.views.pro.ProActivity;

import app.util.a;

import java.io.IOException;

import k.d0;
import k.e_2;
import k.f_2;

public class ProResponseCallback implements f_2 {

    public final ProActivity activity;

    public ProResponseCallback(ProActivity activity) {
        this.activity = activity;
    }

    @Override // k.f_2
    public void onFailure(e_2 call, IOException exception) {
    }

    @Override // k.f_2
    public void onResponse(e_2 call, d0 response) throws IOException {
        Log.v("ProActivity", a.b("response:").append(response.d).toString());
    }
}
