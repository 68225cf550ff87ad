package app.push;

/**
 * The source of the push token; a DispatchAdapter made with it delivers the token it gets.
 */
public final class FcmFactory {
}
