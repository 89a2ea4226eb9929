package com.belrario.crowd.internal;

import java.io.IOException;
import java.nio.channels.SelectableChannel;
import java.nio.channels.SelectionKey;

/**
 * One channel registered with a NioSelector for the given interest ops.
 */
public class SelectionHandler implements AutoCloseable {
    private final NioSelector nioSelector;
    private final int interestOps;
    SelectionKey selectionKey;
    /**
     * Ready ops from the latest selection; zero until onSelected first runs, so isReady is false
     * before then.
     */
    private int readyOps;

    public SelectionHandler(NioSelector nioSelector, SelectableChannel channel, int interestOps) throws IOException {
        this.nioSelector = nioSelector;
        this.interestOps = interestOps;
        // A selector takes only non-blocking channels.
        channel.configureBlocking(false);
        selectionKey = channel.register(nioSelector.getSelector(), interestOps);
        nioSelector.register(this);
    }

    /**
     * Takes the ready ops the selector found for this key.
     */
    void onSelected() {
        readyOps = selectionKey.readyOps();
    }

    boolean isReady() {
        // True only if an op this handler asked for is ready; other ready bits are ignored.
        return (readyOps & interestOps) != 0;
    }

    @Override
    public void close() {
        nioSelector.unregister(this);
        // Cancelling the key takes the channel off the selector; the channel itself stays open.
        selectionKey.cancel();
    }
}
