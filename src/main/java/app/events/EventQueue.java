package app.events;

/** The attribution core's event factory; kind tells which one. */
public final class EventQueue {
    public final int kind;

    public EventQueue(int kind) {
        this.kind = kind;
    }
}
