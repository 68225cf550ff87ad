package app.attribution;

/**
 * Told when a dependency node of an event becomes ready.
 */
public interface DependencyListener {
    void onDependencyChanged(DependencyNode node);
}
