package web.jsbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;

import com.mintegral.msdk.mtgjscommon.windvane.WindVaneBridge;
import com.mintegral.msdk.mtgjscommon.windvane.WindVaneWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JsPromptChromeClientTest {

    /**
     * Records each call with its params and whether the view passed in is the module's own webView
     * field. The test expects true there.
     */
    public static class PlayerModule extends JsBridgeModule {
        public final List<String> calls = new ArrayList<>();

        public void play(Object view, String params) {
            calls.add("play " + params + " on " + (view == webView));
        }
    }

    /**
     * Collects one entry for each prompt result that is confirmed.
     */
    private final List<String> answers = new ArrayList<>();

    private JsPromptResult result() {
        return new JsPromptResult(new JsResult.ResultReceiver() {
            @Override
            public void onJsResultComplete(JsResult result) {
                answers.add(((JsPromptResult) result).getStringResult());
            }
        });
    }

    @Test
    public void pagePromptsRunTheBridgeModulesAndAnswerErrorsToThePage() {
        WindVaneWebView webView = new WindVaneWebView(RuntimeEnvironment.getApplication());
        PlayerModule player = new PlayerModule();
        ((WindVaneBridge) webView.getJsBridge()).register("Interactive", player);

        // The message names "VideoBridge.play" while the module was registered as "Interactive".
        // The test still expects the call to reach player.play with "from=page". It also expects a
        // bridgeError event carrying the encoded name to be loaded into the page.
        assertTrue(webView.chromeClient.onJsPrompt(webView, "about:blank", "VideoBridge.play?from=page", "windvane", result()));
        assertEquals("[play from=page on true]", player.calls.toString());
        assertEquals("javascript:window.WindVane.fireEvent('bridgeError','"
                + WebUtils.encode("VideoBridge.play") + "');", shadowOf(webView).getLastLoadedUrl());

        // The campaign id is set before the mraid prompt, so the unimplemented "close" command is
        // recorded under "c1".
        webView.campaignId = "c1";
        assertTrue(webView.chromeClient.onJsPrompt(webView, "about:blank", "mraid://close", "windvane", result()));
        assertEquals("javascript:window.mraidbridge.fireErrorEvent('Specified command is not implemented', 'close');",
                shadowOf(webView).getLastLoadedUrl());
        assertEquals("close", web.mraid.MraidUrlParser.campaignCommands.get("c1"));

        // With the default value "text" the prompt is not handled: the client returns false and
        // the module gets no second call.
        assertFalse(webView.chromeClient.onJsPrompt(webView, "about:blank", "Interactive.play", "text", result()));
        assertEquals(1, player.calls.size());
        // Only the two handled prompts confirmed their results, each with an empty answer. The
        // unhandled prompt left its result untouched.
        assertEquals("[, ]", answers.toString());
    }
}
