/*
 * Empty interface whose declared method names MraidUrlParser reads by reflection as the supported
 * commands.
 */
package web.mraid;

public interface MraidJsApi {
}
