/*
 * Presenter contract for sticker cover selection and page navigation; StickerPresenter implements
 * it and a StickerPageView drives it.
 */
package app.sticker;

import com.brilano.storymaker.models.StickerCover;

import ads.BasePresenter;

public interface StickerCoverView extends BasePresenter {

    int getCurrentIndex();

    void clear();

    boolean isSelected(String text);

    void selectPage(int index);

    void nextPage();

    void refreshCovers();

    void previousPage();

    void toggleCover(StickerCover cover);
}
