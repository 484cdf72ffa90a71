package app.dialogs;

import jm.u_2;

import wm.a_2;

import app.kotlin.m_2;

/**
 * Second do-nothing dismiss callback, used by the showBackendError default bridge.
 */
final class NoOpDismissCallbackAlt extends m_2 implements a_2 {
    public static final NoOpDismissCallbackAlt instance = new NoOpDismissCallbackAlt();

    NoOpDismissCallbackAlt() {
        super(0);
    }

    @Override
    public Object b() {
        noOp();
        return u_2.a;
    }

    public final void noOp() {
    }
}
