/*
 * Loads sticker packages from a bundled JSON asset and manages which package page is shown and
 * which covers the user has picked. initialize reads and parses the asset off the main thread.
 * Then, on the main thread, it builds the tab list, putting a blank placeholder first for
 * non-premium users, and shows the page at selectedPage. Page moves go through selectPage, which
 * ignores out-of-range indices. Covers are toggled by their cover string, with at most 20 kept,
 * and each change is reported to the StickerPageView.
 */
package app.sticker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.brilano.storymaker.models.Sticker;
import com.brilano.storymaker.models.StickerCover;

import app.premium.BillingManager;
import app.util.text.format.LogMessageBuilder;
import app.storage2.AppUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

public class StickerPresenter implements StickerCoverView {

    public Sticker sticker;
    public StickerPageView view;
    /**
     * Indexes packages, not the raw package list: it starts at 1 for non-premium users so the
     * placeholder at index 0 is skipped, and at 0 for premium users, who have no placeholder.
     */
    public int selectedPage;
    public final List<Sticker.PackageListBean> packages;
    public final List<StickerCover> selectedCovers;

    public StickerPresenter(StickerPageView view) {
        this.view = view;
        this.packages = new ArrayList<>();
        this.selectedCovers = new ArrayList<>();
        if (BillingManager.getInstance().isPremium()) {
            this.selectedPage = 0;
        } else {
            this.selectedPage = 1;
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void initialize(Context context) {
        // Reading and Gson parsing run on an io thread; only the subscriber touches the view and
        // the lists, and it runs on the main thread.
        Flowable.just(context)
                .subscribeOn(Schedulers.io())
                .map(appContext -> {
                    InputStream is = appContext.getAssets().open("sticker.json");
                    byte[] buffer = new byte[is.available()];
                    is.read(buffer);
                    AppUtils.Companion.closeQuietly(is);
                    return new String(buffer, Charset.forName("UTF-8"));
                })
                .map(s -> (Sticker) new Gson().fromJson(s, new StickerTypeToken(this).getType()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sticker -> {
                    this.sticker = sticker;
                    if (null == this.sticker || AppUtils.Companion.isEmpty(this.sticker.getPackageList())) {
                        return;
                    }
                    if (null != view) {
                        view.setAllPackages(this.sticker.getPackageList());
                        this.packages.clear();
                        boolean isPremium = BillingManager.getInstance().isPremium();
                        if (!isPremium) {
                            // For non-premium users the empty PackageListBean takes index 0 and
                            // shifts every real package by one, so 3 packages in the asset give 4
                            // tabs.
                            this.packages.add(new Sticker.PackageListBean());
                        }
                        this.packages.addAll(this.sticker.getPackageList());
                        // Tabs and the current package are pushed only when selectedPage fits the
                        // built list.
                        if (AppUtils.Companion.isValidIndex(this.packages, this.selectedPage)) {
                            Sticker.PackageListBean currentPackage = this.packages.get(selectedPage);
                            view.setPackageTabs(this.packages);
                            view.showPackage(currentPackage.getPackageLocalName(), currentPackage.isPremium());
                        }
                    }
                });
    }

    @Override
    public void clear() {
        selectedCovers.clear();
        if (null != view) {
            view.showCoverCount(selectedCovers.size());
        }
    }

    @Override
    public boolean isSelected(String text) {
        // A cover counts as selected only when its text is non-empty, its normalized form passes
        // LogMessageBuilder.isValid, and the raw, unnormalized text matches a stored cover.
        return !TextUtils.isEmpty(text) && LogMessageBuilder.isValid(AppUtils.Companion.normalize(text)) && indexOfCover(text) != -1;
    }

    @Override
    public void selectPage(int index) {
        if (this.selectedPage == index) {
            return;
        }

        // Out-of-range indices are ignored and selectedPage stays as it was; previousPage and
        // nextPage depend on this at the ends of the list.
        if (AppUtils.Companion.isValidIndex(this.packages, index)) {
            this.selectedPage = index;
            Sticker.PackageListBean currentPackage = this.packages.get(selectedPage);
            view.showPackage(currentPackage.getPackageLocalName(), currentPackage.isPremium());
        }
    }

    @Override
    public void refreshCovers() {
        if (null == view) {
            return;
        }
        if (AppUtils.Companion.isEmpty(this.selectedCovers)) {
            view.showEmptyCovers();
        } else {
            view.showSelectedCovers(this.selectedCovers);
        }
    }

    @Override
    public void previousPage() {
        if (null != view) {
            selectPage(this.selectedPage - 1);
            // updatePageIndex is sent even when selectPage ignored the move: previousPage at page
            // 0 tries -1, stays at 0 and still reports 0.
            view.updatePageIndex(this.selectedPage);
        }
    }

    @Override
    public void nextPage() {
        if (null != view) {
            selectPage(this.selectedPage + 1);
            view.updatePageIndex(this.selectedPage);
        }
    }

    /**
     * Linear search by exact string equality that skips null entries; returns the first matching
     * position, or -1 if there is none.
     */
    public final int indexOfCover(String cover) {
        for (int index = 0, count = this.selectedCovers.size(); index < count; index++) {
            StickerCover stickerCover = this.selectedCovers.get(index);
            if (null != stickerCover && TextUtils.equals(stickerCover.getCover(), cover)) {
                return index;
            }
        }
        return -1;
    }

    @Override
    public int getCurrentIndex() {
        return this.selectedPage;
    }

    @Override
    public void toggleCover(StickerCover cover) {
        if (null == this.view || null == cover) {
            return;
        }
        // The normalized text is used only for the emptiness and validity checks; lookup and
        // storage use the original cover and its string.
        String text = AppUtils.Companion.normalize(cover.getCover());
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (!LogMessageBuilder.isValid(text)) {
            if (null != view) {
                view.showInvalidCover();
            }
            return;
        }
        // A cover already held is removed. Otherwise it is added, unless 20 are already held, in
        // which case the view shows the limit and the list is unchanged.
        int index = indexOfCover(cover.getCover());
        if (index != -1) {
            this.selectedCovers.remove(index);
            this.view.showCoverCount(this.selectedCovers.size());
        } else {
            if (this.selectedCovers.size() >= 20) {
                this.view.showMaxCoversReached();
                return;
            }
            this.selectedCovers.add(cover);
            this.view.showCoverCount(this.selectedCovers.size());
        }
    }
}
