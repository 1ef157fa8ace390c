package sticker.api;

/**
 * What a horizontal refresh layout asks for when its list is pulled past the start.
 */
public interface ScrollAction
{
    void scrollToLast();
}
