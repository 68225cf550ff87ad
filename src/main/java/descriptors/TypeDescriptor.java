package descriptors;

/**
 * Key under which per-type values are cached.
 */
public interface TypeDescriptor {
}
