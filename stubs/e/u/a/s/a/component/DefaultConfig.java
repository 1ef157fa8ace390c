// Stand-in for the Mintegral SDK's template config (e.u.a.s.a.component).
package e.u.a.s.a.component;

import e.u.a.click.AdClickHandler;
import e.u.a.s.a.ConfigComponent;

public class DefaultConfig implements ConfigComponent {
    /** Set once the template's views and web page are set up. */
    public boolean ready;
    public AdClickHandler clickHandler;
}
