package constraints;

import java.util.List;

/** Told which work ids now have all their constraints met, or no longer have them. */
public interface WorkConstraintsCallback {
    void onAllConstraintsMet(List<String> workSpecIds);

    void onAllConstraintsNotMet(List<String> workSpecIds);
}
