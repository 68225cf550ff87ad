package random;

import java.util.Random;

// One Random for each thread, made on the thread's first get().
public class RandomThreadLocal extends ThreadLocal<Random> {
    @Override
    protected Random initialValue() {
        return new Random();
    }
}
