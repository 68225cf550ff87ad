package events;

import com.reyun.solar.engine.report.SolarEngineEventTable;

import java.util.ArrayList;
import java.util.List;

/**
 * Helpers over lists of stored events.
 */
public final class EventUtils {
    /** The event ids of the rows, in order. */
    public static ArrayList<String> getEventIds(List events) {
        ArrayList<String> ids = new ArrayList<>();
        for (Object o : events) {
            ids.add(((SolarEngineEventTable) o).getEventID());
        }
        return ids;
    }
}
