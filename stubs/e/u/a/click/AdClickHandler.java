// Stand-in for the Mintegral SDK's click handler (e.u.a.click, com.mintegral.msdk.click).
package e.u.a.click;

import com.mintegral.msdk.click.CommonJumpLoader;

import java.util.Map;

public class AdClickHandler {
    public boolean active = true;
    public Object listener;
    public Map<String, CommonJumpLoader> jumpLoaders;
}
