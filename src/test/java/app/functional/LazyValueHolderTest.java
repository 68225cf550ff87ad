package app.functional;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class LazyValueHolderTest {
    @Test
    public void getValueRunsTheInitializerOnce() {
        LazyValueHolder holder = new LazyValueHolder();
        int[] runs = {0};
        holder.initializer = () -> ++runs[0];
        assertEquals(1, holder.getValue());
        assertEquals(1, holder.getValue());
    }
}
