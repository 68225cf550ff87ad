package app.config;

/**
 * The scope a resumed result belongs to.
 */
public interface AppConfig {
}
