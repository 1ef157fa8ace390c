// Stand-in for the Mintegral SDK's template web component (e.u.a.s.a, a part of com.mintegral.msdk).
package e.u.a.s.a;

public interface WebComponent {
    void init(int orientation, int templateType, int width, int height);

    void setConfiguration(String json);

    void notifyEvent(int type, String data);
}
