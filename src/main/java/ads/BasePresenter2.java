/*
 * Gives a screen one setter for receiving its presenter after construction.
 */
package ads;

/**
 * View side of a screen: BaseActivity.onCreate hands it its presenter (null: the view makes its own).
 */
public interface BasePresenter2<T extends BasePresenter> {
  void setPresenter(BasePresenter presenter);
}
