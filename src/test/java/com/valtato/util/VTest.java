package com.valtato.util;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

public class VTest {

    @Test
    public void checksThrowTheirExceptionsWithTheMessageGiven() {
        V.notNull("x", "unused");
        V.inInterval(0, 0, 1);
        V.assume(true, "unused");
        try {
            V.notNull(null, "it is null");
            fail();
        } catch (NullPointerException e) {
            assertEquals("it is null", e.getMessage());
        }
        try {
            V.inInterval(1, 0, 1, "out of range");
            fail();
        } catch (IndexOutOfBoundsException e) {
            assertEquals("out of range", e.getMessage());
        }
        try {
            V.inInterval(-1, 0, 1);
            fail();
        } catch (IndexOutOfBoundsException e) {
            assertNull(e.getMessage());
        }
        try {
            V.assume(false, "assumed");
            fail();
        } catch (V.AssumptionException e) {
            assertEquals("assumed", e.getMessage());
        }
    }
}
