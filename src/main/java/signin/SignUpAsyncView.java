/*
 * SignUpFlowView that also accepts Actions through postAction; SignUpPresenter uses this when
 * social login fails.
 */
package signin;

import io.reactivex.functions.Action;

public interface SignUpAsyncView extends SignUpFlowView {

    void postAction(Action action);
}
