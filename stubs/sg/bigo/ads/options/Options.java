/** Stand-in for the Bigo ads SDK's Options: load options. */
package sg.bigo.ads.options;

public class Options {
}
