/*
 * Named group of media items with a cover path; the photo list starts empty and is filled by
 * AlbumLoader.
 */
package picker;

import com.brilano.storymaker.base.image.picker.Photo;

import java.util.ArrayList;
import java.util.List;

public class Album {

    public String name;
    public String coverPath;
    public List<Photo> photos;

    public Album(int id, String checkPath, String name) {
        photos = new ArrayList<>();
        this.coverPath = checkPath;
        this.name = name;
    }
}
