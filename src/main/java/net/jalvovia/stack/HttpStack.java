package net.jalvovia.stack;

/**
 * An HTTP stack abstraction.
 */
public interface HttpStack {
}
