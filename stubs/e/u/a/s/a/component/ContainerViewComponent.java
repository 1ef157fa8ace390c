// Stand-in for the Mintegral SDK's template container over its view (e.u.a.s.a.component).
package e.u.a.s.a.component;

import com.mintegral.msdk.video.module.MintegralContainerView;

import e.u.a.s.a.ContainerComponent;

public class ContainerViewComponent implements ContainerComponent {
    public final MintegralContainerView view;

    public ContainerViewComponent(MintegralContainerView view) {
        this.view = view;
    }

    @Override
    public boolean isEndCardVisible() {
        return view.d();
    }

    @Override
    public void updateState(int state) {
        view.c(state);
    }

    @Override
    public void setBorder(int width, int height, int radius) {
        view.a(width, height, radius);
    }
}
