/*
 * Declares an empty class with no fields or methods.
 */
package consent.flag;

public class ConsentPlaceholder { }
