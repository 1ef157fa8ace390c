// Stand-in for Chartboost SDK 7.5 server config (obfuscated name): which ad end points are on. With no server, its defaults: all on.
package e.i.a.d;

public class e_2 {
    public boolean v = true;
    public boolean w = true;
    public boolean e_4 = true;
    public boolean f = true;
    public boolean z = true;
    public boolean i = true;
}
