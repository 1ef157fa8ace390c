package sticker.api;

/**
 * Marker interface with no members. Implementing it adds no methods.
 */
public interface ScrollAction
{
}
