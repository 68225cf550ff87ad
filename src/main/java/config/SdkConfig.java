package config;

/** Settings of the attribution SDK held by its core. */
public class SdkConfig {
}
