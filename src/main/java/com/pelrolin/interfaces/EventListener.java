/*
 * Declares a single callback, FinishAct, that implementers provide for callers to invoke.
 */
package com.pelrolin.interfaces;

public interface EventListener {
    void FinishAct();
}
