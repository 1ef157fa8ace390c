// Stand-in for the Mintegral SDK's cache path helper (renamed): each cache kind's folder under the app's files.
package ad.network.base.core.common.path;

import java.io.File;

import ad.network.base.core.controller.SdkContext;
import com.mintegral.msdk.base.common.b.c_2;

public class PathUtils {
    public static String getDirectoryPath(c_2 kind) {
        File dir = new File(SdkContext.getInstance().context.getFilesDir(), kind.name().toLowerCase());
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
