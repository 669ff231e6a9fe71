/*
 * Holds the state of a suspended DetailViewModel.buildMailIntent call: two saved strings, the
 * latest result and the label. Each resumption stores the result, flags the label and calls
 * buildMailIntent again with null and zero arguments, passing itself as the continuation.
 */
package app.detail.mail;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class BuildMailIntentContinuation extends ContinuationImpl {
    public String savedText;
    public String savedExtraText;
    public Object result;
    public int label;
    public final DetailViewModel viewModel;

    public BuildMailIntentContinuation(DetailViewModel viewModel, Continuation completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the call as a resumption of the suspended function.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.buildMailIntent(null, 0, 0L, this);
    }
}
