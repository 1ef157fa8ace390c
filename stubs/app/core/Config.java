// Stand-in for the Chartboost SDK's config (renamed).
package app.core;

public class Config {
}
