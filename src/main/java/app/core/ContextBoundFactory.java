package app.core;

import android.content.Context;

import rf.e_2;

/**
 * Factory that builds a new NotificationChannels on each get(), using the Context from the
 * provider.
 */
public final class ContextBoundFactory implements e_2<NotificationChannels> {
    private final im.a_2<Context> contextProvider;

    public ContextBoundFactory(im.a_2<Context> provider) {
        this.contextProvider = provider;
    }

    public static ContextBoundFactory create(im.a_2<Context> provider) {
        return new ContextBoundFactory(provider);
    }

    public static NotificationChannels newInstance(Context context) {
        return new NotificationChannels(context);
    }

    @Override
    public NotificationChannels get() {
        // No caching: every call makes a new instance.
        return newInstance(this.contextProvider.get());
    }
}
