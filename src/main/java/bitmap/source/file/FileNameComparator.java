/*
 * Orders frame entries by ascending timestamp using Long.compare; as a raw Comparator it casts
 * both arguments, so every element must be a VideoFrameFileInfo.
 */
package bitmap.source.file;

import com.prirovik.videorecorder.bitmaprecorder.processor.delegate.VideoFrameFileInfo;
import java.util.Comparator;

public class FileNameComparator implements Comparator {

    public FileNameComparator(FileFrameStore store) {
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        VideoFrameFileInfo cita = ((VideoFrameFileInfo) lhs);
        VideoFrameFileInfo citb = ((VideoFrameFileInfo) rhs);
        return Long.compare(cita.timestamp, citb.timestamp);
    }
}
