package e.u.a.s.a.bridge;

/**
 * Instantiated by name from {@link ReflectiveWebBridge}.
 */
public class a implements WebBridge {

  /**
   * The public no-arg constructor allows creation through Class.newInstance.
   */
  public a() {
  }
}
