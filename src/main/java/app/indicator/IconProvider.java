/*
 * One method, returning an int icon for each page index.
 */
package app.indicator;

/**
 * A pager adapter that also gives an icon for each page.
 */
public interface IconProvider {
    int getIcon(int index);
}
