/*
 * Gives any Context access to the application's AppComponent by reducing it to its application
 * context and requiring that context to be App. Any other Application subclass gets an
 * IllegalStateException that names the context and the expected class.
 */
package app.res;

import android.content.Context;

import app.res.AppComponent;
import eu.syrelio.App;
import kotlin.jvm.internal.Intrinsics;

public final class AppComponentKt {
    public static final AppComponent getAppComponent(Context $this$getAppComponent) {
        Intrinsics.checkNotNullParameter($this$getAppComponent, "<this>");
        Context applicationContext = $this$getAppComponent.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        if (applicationContext instanceof App) {
            return ((App) applicationContext).getAppComponent();
        } else {
            throw new IllegalStateException(("Application context of " + $this$getAppComponent + " is not " + App.class).toString());
        }
    }
}
