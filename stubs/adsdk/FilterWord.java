// Stand-in for the Pangle (ByteDance) open ad SDK 2.x dislike option of an ad.
package adsdk;

import android.text.TextUtils;

import java.util.List;

public class FilterWord {
    public String id;
    public String name;
    public boolean isSelected;
    public List<FilterWord> options;

    /** An option needs its id and name. */
    public boolean isValid() {
        return !TextUtils.isEmpty(id) && !TextUtils.isEmpty(name);
    }
}
