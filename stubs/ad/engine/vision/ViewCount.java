// Stand-in for Vungle SDK 6.x vision.VisionAggregationData (renamed): views of one creative, campaign or advertiser.
package ad.engine.vision;

public class ViewCount {
    public String id;
    public int viewCount;
    public long lastTimeViewed;
}
