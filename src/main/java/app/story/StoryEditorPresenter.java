/*
 * Contract the story editor screen uses to drive its presenter. It covers loading a story,
 * background and template, and stepping through template groups by index. It also covers reading
 * the template's circle and radius settings and exporting the composed story to video.
 */
package app.story;

import com.brilano.storymaker.models.TemplateArrayBean;
import com.brilano.storymaker.models.TemplateListBean;
import com.brilano.storymaker.models.story.BgBean;
import com.brilano.storymaker.models.story.Story;
import com.brilano.storymaker.widgets.story.StoryContainer;

import ads.BasePresenter;

public interface StoryEditorPresenter extends BasePresenter {

    void setStory(Story story);

    void setBg(BgBean bg);

    void exportVideo(StoryContainer container);

    void setTemplate(TemplateArrayBean template);

    void setCurrentIndex(int index);

    boolean isCircle();

    Story getStory();

    String getTemplateId();

    boolean hasPrevious();

    boolean hasNext();

    int getCurrentIndex();

    void previous();

    TemplateListBean getCurrentTemplateList();

    void syncTemplateSelection();

    float getRadius();

    void next();
}
