// Stand-in for Vungle SDK 6.x model.AdAsset (renamed): a file of an ad (type 1 must be downloaded to localPath).
package ad.engine.model;

public class Asset {
    public final String adId;
    public final String url;
    public final int type;
    public String localPath;

    public Asset(String adId, String url, int type) {
        this.adId = adId;
        this.url = url;
        this.type = type;
    }
}
