package app.tracking;

import java.util.TimerTask;

/**
 * The repeating indexing step of a ViewIndexer.
 */
public final class IndexingTask extends TimerTask {
    public final Runnable step;

    public IndexingTask(Runnable step) {
        this.step = step;
    }

    @Override
    public void run() {
        step.run();
    }
}
