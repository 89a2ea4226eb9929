/*
 * Wraps a java.nio Selector so callers wait on SelectionHandler objects instead of raw keys.
 * register fills a key-to-handler map; each select pass calls onSelected on the handler of every
 * selected key and keeps those whose isReady is true in a ready set. All select variants go
 * through selectWithTimeout, which retries until a handler is ready or the deadline passes, and
 * close cancels every registered key and empties the sets.
 */
package com.belrario.crowd.internal;

import java.io.IOException;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Class provides an wrapper for {@link Selector} class.
 *
 */
public class NioSelector implements AutoCloseable {
    private Selector selector;
    private HashMap<SelectionKey, SelectionHandler> handlersByKey = new HashMap<>();
    private HashSet<SelectionHandler> readyHandles = new HashSet<>();
    private Set<SelectionHandler> registeredHandles = new HashSet<>();

    public NioSelector() throws IOException {
        this.selector = Selector.open();
    }

    public Selector getSelector() {
        return selector;
    }

    private int collectReadyHandles() throws IOException {
        readyHandles.clear();
        Set<SelectionKey> keys = selector.selectedKeys();
        Iterator<SelectionKey> it = keys.iterator();
        while (it.hasNext()) {
            SelectionKey key = it.next();
            // Each selected key must have been registered through register, since the handler
            // found here is used without a null check.
            SelectionHandler handler = handlersByKey.get(key);
            handler.onSelected();
            if (handler.isReady()) {
                readyHandles.add(handler);
            }
            // Removing the key is required because the selector never clears selectedKeys itself;
            // without it the key would be handled again on the next pass.
            it.remove();
        }
        return readyHandles.size();
    }

    /**
     * Method blocks till defined timeout elapsed, or at least one handler is ready.
     *
     * @param timeout timeout to wait; negative polls once, zero waits without limit.
     * @return number of ready handles
     * @throws IOException
     */
    public int selectWithTimeout(long timeout) throws IOException {
        int rc = 0;
        selector.selectNow(); // collect updated events
        rc = collectReadyHandles();
        if (rc == 0) {
            // Worked cases: timeout 500 sets till to now+500 and repeats select(500) until a
            // handler is ready or that time passes, so a select that returns early with nothing
            // ready starts another full 500 ms wait; a negative timeout puts till in the past, so
            // exactly one selectNow runs; zero replaces till with Long.MAX_VALUE, looping until a
            // handler is ready.
            long till = System.currentTimeMillis() + timeout;
            do {
                if (timeout < 0) {
                    selector.selectNow();
                } else if (timeout == 0) {
                    till = Long.MAX_VALUE;
                    selector.select();
                } else if (timeout > 0) {
                    selector.select(timeout);
                }
                rc = collectReadyHandles();
            } while (rc == 0 && till > System.currentTimeMillis());
        }
        return rc;
    }

    public int selectNow() throws IOException {
        return selectWithTimeout(-1L);
    }

    public int select(long timeout) throws IOException {
        return selectWithTimeout(timeout);
    }

    public int selectBlocking() throws IOException {
        return selectWithTimeout(0L);
    }

    /**
     * Force close selector.
     */
    @Override
    public void close() throws IOException {
        synchronized (this) {
            selector.close();
            for (SelectionHandler handler : registeredHandles) {
                handler.selectionKey.cancel();
            }
            registeredHandles.clear();
            readyHandles.clear();
        }
    }

    public Set<SelectionHandler> getRegisteredHandles() {
        return Collections.unmodifiableSet(registeredHandles);
    }

    /**
     * This is the live internal set, cleared at the start of every select pass, so callers must
     * read it before selecting again.
     */
    public Set<SelectionHandler> getReadyHandles() {
        return readyHandles;
    }

    /**
     * Wake up selector.
     *
     * @return {@link Selector}
     */
    public Selector wakeUp() {
        return selector.wakeup();
    }

    /**
     * Register a handler.
     *
     * @param handle {@link SelectionHandler} to register
     */
    void register(SelectionHandler handle) {
        registeredHandles.add(handle);
        handlersByKey.put(handle.selectionKey, handle);
    }

    /**
     * Unregister a handler.
     *
     * @param handle {@link SelectionHandler} to unregister
     */
    void unregister(SelectionHandler handle) {
        handlersByKey.remove(handle.selectionKey);
        registeredHandles.remove(handle);
    }
}
