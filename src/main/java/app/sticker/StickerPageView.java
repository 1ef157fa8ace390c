/*
 * View contract for the sticker screen, typed to a StickerCoverView presenter. StickerPresenter
 * calls these methods to show package tabs and the current package, report the selected-cover
 * count and show limit or error states.
 */
package app.sticker;

import com.brilano.storymaker.models.Sticker;
import com.brilano.storymaker.models.StickerCover;

import ads.BasePresenter2;

import java.util.List;

public interface StickerPageView extends BasePresenter2<StickerCoverView> {

    void showPackage(String packageName, boolean premium);

    void showInvalidCover();

    void updatePageIndex(int selectedPage);

    void showCoverCount(int count);

    void showSelectedCovers(List<StickerCover> covers);

    void setAllPackages(List<Sticker.PackageListBean> packages);

    void showEmptyCovers();

    void showMaxCoversReached();

    void setPackageTabs(List<Sticker.PackageListBean> packages);
}
