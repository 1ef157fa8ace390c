package app.premium;

import app.base.BaseView;

import com.brilano.storymaker.models.PremiumItem;

import java.util.List;

public interface ProView extends BaseView<PremiumView> {
    void refreshView();

    void showItems(List<PremiumItem> list);
}
