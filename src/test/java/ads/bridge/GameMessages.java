package ads.bridge;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.rules.ExternalResource;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.stream.Collectors;

/** What reaches the game during a test: the Unity stand-in prints each message as a line. */
public final class GameMessages extends ExternalResource {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private final PrintStream console = System.out;

    @Override
    protected void before() {
        System.setOut(new PrintStream(out, true));
    }

    @Override
    protected void after() {
        System.setOut(console);
    }

    /** Forgets what reached the game so far. */
    public void reset() {
        shadowOf(Looper.getMainLooper()).idle();
        out.reset();
    }

    /** The lines that reached the game, once the main looper is idle. */
    public String lines() {
        shadowOf(Looper.getMainLooper()).idle();
        return out.toString().lines().filter(l -> l.startsWith("UnitySendMessage")).collect(Collectors.joining("\n"));
    }
}
