// Stand-in for the Mintegral SDK's template web component without a WebView (e.u.a.s.a.component).
package e.u.a.s.a.component;

import e.u.a.s.a.WebComponent;

public class DefaultWebComponent implements WebComponent {
    @Override
    public void init(int orientation, int templateType, int width, int height) {
    }

    @Override
    public void setConfiguration(String json) {
    }

    @Override
    public void notifyEvent(int type, String data) {
    }
}
