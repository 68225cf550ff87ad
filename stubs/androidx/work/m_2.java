package androidx.work;

/** Stand-in for WorkManager's ListenableWorker.Result.Retry. */
public final class m_2 {
    @Override
    public String toString() {
        return "Retry {}";
    }
}
