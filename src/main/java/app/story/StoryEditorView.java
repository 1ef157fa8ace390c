/*
 * Callbacks the presenter uses to update the story editor screen. They cover template groups and
 * items, background, results, stickers, coordinates, mask, and the export lifecycle from
 * prepareExport through progress to a final path or an error.
 */
package app.story;

import com.brilano.storymaker.models.TemplateArrayBean;
import com.brilano.storymaker.models.TemplateCoordinate;
import com.brilano.storymaker.models.TemplateListBean;
import com.brilano.storymaker.models.story.BgBean;
import com.brilano.storymaker.models.story.StoryResult;
import com.brilano.storymaker.models.story.StorySticker;

import ads.BasePresenter2;

import java.util.List;

public interface StoryEditorView extends BasePresenter2<StoryEditorPresenter> {

    void showTemplateList(List<TemplateListBean> templates);

    void showBg(BgBean bgBean);

    void showResults(List<StoryResult> storyResults);

    void showStickers(List<StorySticker> storyStickers);

    void showTemplateArray(List<TemplateArrayBean> templates, boolean isPremium, boolean needDot);

    /**
     * Arguments are the group index and the position within that group; both are -1 when the
     * story's template is not found.
     */
    void selectTemplateItem(int parentsId, int childId);

    void showMask(boolean needMask, String id);

    void showCoordinates(List<TemplateCoordinate> coordinates);

    void prepareExport();

    void showVideoPath(String videoPath);

    void showExportError();

    /**
     * Receives a percentage. Encoding reports up to 100 without music, or up to 90 with music, and
     * values above 90 come as audio passes finish.
     */
    void showProgress(int progress);
}
