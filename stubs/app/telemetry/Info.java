// Stand-in for InMobi SDK 9.0.4's measurement partner info (renamed): the name it registers under.
package app.telemetry;

public class Info {
    public String name = "Inmobi";
}
