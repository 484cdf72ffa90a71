package app.dialogs;

import jm.u_2;

import wm.a_2;

import app.kotlin.m_2;

/**
 * Dismiss callback that does nothing; used when callers omit one.
 */
final class NoOpDismissCallback extends m_2 implements a_2 {
    public static final NoOpDismissCallback instance = new NoOpDismissCallback();

    NoOpDismissCallback() {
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
