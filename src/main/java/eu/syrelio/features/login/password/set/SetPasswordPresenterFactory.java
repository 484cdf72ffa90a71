/*
 * Implements PresenterFactory by handing the view callback to the wrapped
 * SetPasswordPresenter_Factory, so each create call returns a presenter bound to that view;
 * provide wraps one factory instance in a Dagger Provider.
 */
package eu.syrelio.features.login.password.set;

import app.login.PasswordResetCallback;
import app.login.SetPasswordPresenter_Factory;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class SetPasswordPresenterFactory implements SetPasswordPresenter.PresenterFactory {
    private final SetPasswordPresenter_Factory dependencies;

    SetPasswordPresenterFactory(SetPasswordPresenter_Factory dependencies) {
        this.dependencies = dependencies;
    }

    public static Provider<SetPasswordPresenter.PresenterFactory> provide(SetPasswordPresenter_Factory dependencies) {
        return InstanceFactory.create(new SetPasswordPresenterFactory(dependencies));
    }

    @Override
    public SetPasswordPresenter create(PasswordResetCallback callback) {
        return dependencies.get(callback);
    }
}
