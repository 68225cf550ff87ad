package app.tracking2;

/**
 * Marks a callback of the engine's id lookups (GAID, OAID, app set id, referrers); each lookup
 * calls the callback's own methods.
 */
public interface IdLookupCallback {
}
