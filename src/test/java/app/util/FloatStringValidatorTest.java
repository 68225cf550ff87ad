package app.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class FloatStringValidatorTest {
    @Test
    public void anExponentNeedsDigits() {
        assertTrue(FloatStringValidator.isFloatString("1e5f"));
        assertFalse(FloatStringValidator.isFloatString("1ef"));
    }
}
