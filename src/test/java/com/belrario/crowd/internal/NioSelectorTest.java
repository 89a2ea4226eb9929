/*
 * Tests NioSelector over Pipe pairs. reader registers a pipe's source end for OP_READ through a
 * SelectionHandler, and send writes one byte into the sink so that source becomes readable. The
 * tests check the ready count and ready set, waiting without data, and that closing handlers or
 * the selector invalidates their keys.
 */
package com.belrario.crowd.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.nio.ByteBuffer;
import java.nio.channels.Pipe;
import java.nio.channels.SelectionKey;
import java.util.Collections;

public class NioSelectorTest {
    private static SelectionHandler reader(NioSelector selector, Pipe pipe) throws Exception {
        return new SelectionHandler(selector, pipe.source(), SelectionKey.OP_READ);
    }

    private static void send(Pipe pipe) throws Exception {
        pipe.sink().write(ByteBuffer.wrap(new byte[]{1}));
    }

    @Test(timeout = 5000)
    public void reportsHandlerWhoseChannelHasData() throws Exception {
        Pipe quiet = Pipe.open(), busy = Pipe.open();
        try (NioSelector selector = new NioSelector()) {
            reader(selector, quiet);
            SelectionHandler ready = reader(selector, busy);
            send(busy);
            // Only the busy pipe holds a byte, so exactly one handler is ready and the quiet one
            // stays out of the ready set.
            assertEquals(1, selector.select(1000));
            assertEquals(Collections.singleton(ready), selector.getReadyHandles());
        }
    }

    @Test(timeout = 5000)
    public void timesOutWithoutDataAndPollsWithNegativeTimeout() throws Exception {
        Pipe pipe = Pipe.open();
        try (NioSelector selector = new NioSelector()) {
            reader(selector, pipe);
            long start = System.nanoTime();
            assertEquals(0, selector.select(50));
            // With no data, select has to wait close to the full 50 ms; the check allows 5 ms less
            // than requested.
            assertTrue((System.nanoTime() - start) / 1000000 >= 45);
            assertEquals(0, selector.selectNow());
            send(pipe);
            // A byte is already waiting, so a negative timeout still reports the handler; the 5 s
            // test timeout fails the test if the call blocks.
            assertEquals(1, selector.selectWithTimeout(-5));
        }
    }

    @Test
    public void closeCancelsEveryKey() throws Exception {
        NioSelector selector = new NioSelector();
        SelectionHandler closed = reader(selector, Pipe.open());
        SelectionHandler a = reader(selector, Pipe.open()), b = reader(selector, Pipe.open());
        closed.close();
        assertFalse(closed.selectionKey.isValid());
        // Closing one handler cancels its key and drops it from the registered set, leaving 2 of
        // the 3.
        assertEquals(2, selector.getRegisteredHandles().size());
        selector.close();
        assertFalse(a.selectionKey.isValid() || b.selectionKey.isValid());
        assertTrue(selector.getRegisteredHandles().isEmpty());
    }
}
