package app.constraints;

/** Where a controller reports whether its constraint is met (a WorkConstraintsTracker). */
public interface ConstraintListener {
}
