package video.picker.model;

/**
 * One local video of the picker: its file, its folder's name and icon, and in duration the
 * number of its folder group.
 */
public class Item {
    public String path;
    public String name;
    public int icon;
    public long duration;
}
