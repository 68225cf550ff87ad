/** Stand-in for the Bigo ads SDK's Config: ad configuration. */
package sg.bigo.ads.core;

public class Config {
}
