/*
 * Declares a single callback that receives a raw, untyped list of events.
 */
package app.tracking2;

import java.util.ArrayList;

public interface EventListCallback {

    void onResult(ArrayList events);
}
