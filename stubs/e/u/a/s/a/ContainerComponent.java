// Stand-in for the Mintegral SDK's template container component (e.u.a.s.a, a part of com.mintegral.msdk).
package e.u.a.s.a;

public interface ContainerComponent {
    boolean isEndCardVisible();

    void updateState(int state);

    void setBorder(int width, int height, int radius);
}
