package fontresources;

/** A font family read from a font resource. */
public interface FontFamilyEntry {
}
