// Stand-in for the Mintegral SDK's template config component (e.u.a.s.a, a part of com.mintegral.msdk).
package e.u.a.s.a;

public interface ConfigComponent {
}
