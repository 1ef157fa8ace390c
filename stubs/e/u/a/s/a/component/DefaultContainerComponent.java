// Stand-in for the Mintegral SDK's template container without a view (e.u.a.s.a.component).
package e.u.a.s.a.component;

import e.u.a.s.a.ContainerComponent;

public class DefaultContainerComponent implements ContainerComponent {
    @Override
    public boolean isEndCardVisible() {
        return false;
    }

    @Override
    public void updateState(int state) {
    }

    @Override
    public void setBorder(int width, int height, int radius) {
    }
}
