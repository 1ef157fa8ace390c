// Stand-in for the Pangle (ByteDance) open ad SDK 2.x network ad manager (obfuscated name).
package e.h.a.b.t;

public interface p {
}
