// Stand-in for Vungle SDK 6.x vision.VisionAggregationInfo (renamed): the last creative viewed and the view count of a window.
package ad.engine.vision;

public class ViewSummary {
    public String lastViewedCreativeId;
    public int totalViewCount;
}
