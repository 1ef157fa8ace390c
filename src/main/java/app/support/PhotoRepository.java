/*
 * One eagerly created shared instance exposes two collections that callers fill and read directly;
 * the class does nothing to keep the list and the path map in step.
 */
package app.support;

import com.prirovik.zenutilis.Photo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The photos of the story being edited, in order, and the same photos indexed by their path.
 */
public final class PhotoRepository {
    private static final PhotoRepository INSTANCE = new PhotoRepository();

    public final List<Photo> photos = new ArrayList<>();
    public final HashMap<String, ArrayList<Photo>> photosByPath = new HashMap<>();

    public static PhotoRepository getInstance() {
        return INSTANCE;
    }
}
