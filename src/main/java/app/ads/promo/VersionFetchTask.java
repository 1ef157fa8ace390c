package app.ads.promo;

import android.os.AsyncTask;

import org.jsoup.Jsoup;

import java.io.IOException;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

/**
 * Fetches the version string in the background and hands it to the listener on the main thread.
 */
public class VersionFetchTask extends AsyncTask<Void, Void, String> {

	public VersionListener listener;

	/** The store page read for the version; a setting, so a test can point it at this machine. */
	public static String storeUrl = "https://play.google.com/store/apps/details?id=com.brilano.storymaker&hl=en";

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
			final Document document = Jsoup.connect(storeUrl).timeout(3000).referrer("http://www.google.com").get();
			if (document != null) {
				for (Element element : document.getElementsContainingOwnText("Current Version")) {
					element.siblingElements();
					// With several matches, the last sibling's text wins.
					for (Element element1 : element.siblingElements()) {
						version = element1.text();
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
