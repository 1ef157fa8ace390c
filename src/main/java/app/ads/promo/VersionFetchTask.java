package app.ads.promo;

import android.os.AsyncTask;

import g.a.a.a.m.b.k_2;

import java.io.IOException;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

/**
 * Fetches the version string in the background and hands it to the listener on the main thread.
 */
public class VersionFetchTask extends AsyncTask<Void, Void, String> {

	public VersionListener listener;

	public VersionFetchTask(final VersionListener listener) {
		this.listener = listener;
	}

	// Reads the "Current Version" entry from the app's store page.
	@Override
	public String doInBackground(final Void... voids) {
		// Stays empty when the request fails or nothing matches, and callers treat empty as no
		// version.
		String version = "";
		try {
			final m.c.a.b connection = (m.c.a.b) k_2.a(
					"https://play.google.com/store/apps/details?id=com.brilano.storymaker&hl=en"
			);
			final m.c.a.b.c_2 request = (m.c.a.b.c_2) connection.a_4;
			k_2.b(true, "Timeout milliseconds must be 0 (infinite) or greater");
			request.e = 3000;
			k_2.a((Object) "http://www.google.com", "Referrer must not be null");
			((m.c.a.b.b_2) connection.a_4).d("Referer", "http://www.google.com");
			final Document document = connection.a();
			if (document != null) {
				for (Element element : k_2.a(new m.c.e.b.m_2("Current Version"), document)) {
					element.r();
					// With several matches, the last child's text wins.
					for (Element element1 : element.r()) {
						version = element1.s();
					}
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return version;
	}

	@Override
	public void onPostExecute(final String result) {
		super.onPostExecute(result);
		// With no listener the result is dropped.
		if (listener != null) {
			listener.onVersionFetched(result);
		}
	}

	public interface VersionListener {
		void onVersionFetched(String version);
	}
}
