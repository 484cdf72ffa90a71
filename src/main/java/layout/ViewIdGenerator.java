/*
 * Hands out view ids by delegating each call to View.generateViewId.
 */
package layout;

import android.view.View;

import java.util.concurrent.atomic.AtomicInteger;

public class ViewIdGenerator {

    private static final AtomicInteger sNextId = new AtomicInteger(1);

    public static int generateId() {
        return View.generateViewId();
    }
}
