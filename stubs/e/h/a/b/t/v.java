// Stand-in for the Pangle (ByteDance) open ad SDK 2.x ad manager (obfuscated name).
package e.h.a.b.t;

public class v {
}
