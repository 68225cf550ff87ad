/*
 * Holds one stored event row and the SQL templates for its table. Status and event id are read and
 * written through the wrapped event, while the report count is kept in this object.
 */
package com.reyun.solar.engine.report;

import app.attribution.SolarEvent;

/** A row of the event store: the event, the process that stored it and how often it was reported. */
public final class SolarEngineEventTable {
    /** Formatted with the table name. */
    public static final String SQL_CREATE_TABLE = "CREATE TABLE IF NOT EXISTS %s ("
            + "id INTEGER PRIMARY KEY AUTOINCREMENT, event_id TEXT, name TEXT, time_stamp INTEGER, "
            + "is_ready INTEGER, status INTEGER, priority INTEGER, log_count INTEGER, property TEXT, "
            + "event_property TEXT, custom_property TEXT, session_id TEXT, process_name TEXT, "
            + "tracker INTEGER, report_type INTEGER, report_count INTEGER DEFAULT 0, app_key TEXT)";
    /**
     * This is also a format template, and IF EXISTS lets the drop succeed when the table is
     * absent.
     */
    public static final String SQL_DROP_TABLE = "DROP TABLE IF EXISTS %s";

    private final SolarEvent event;
    public final String processName;
    private int reportCount;

    public SolarEngineEventTable(SolarEvent event, String processName, int reportCount) {
        this.event = event;
        this.processName = processName;
        this.reportCount = reportCount;
    }

    public SolarEvent getEvent() {
        return event;
    }

    public int getReportCount() {
        return reportCount;
    }

    /**
     * No bounds are checked, so the caller decides how the count grows.
     */
    public void setReportCount(int reportCount) {
        this.reportCount = reportCount;
    }

    public int getStatus() {
        return event.status;
    }

    public void setStatus(int status) {
        // This writes into the shared event object, so every holder of that event sees the new
        // status.
        event.status = status;
    }

    public String getEventID() {
        return event.eventId;
    }
}
