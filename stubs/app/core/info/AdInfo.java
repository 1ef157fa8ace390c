// Stand-in for AppLovin MAX's ad info (renamed): the ad unit of the ad awaited.
package app.core.info;

public class AdInfo {
    public String adUnitId;
}
