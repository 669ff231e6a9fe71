/*
 * Holds the state of a suspended DetailViewModel.buildMailBody call between resumptions: three
 * saved values, the latest result and the label. Each resumption stores the result, flags the
 * label and calls buildMailBody again with null and zero arguments and itself as the continuation.
 */
package app.detail.mail;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class BuildMailBodyContinuation extends ContinuationImpl {
    public Object savedState;
    public Object savedValue;
    public int savedIndex;
    public Object result;
    public int label;
    public final DetailViewModel viewModel;

    public BuildMailBodyContinuation(DetailViewModel viewModel, Continuation completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the call as a resumption of the suspended function.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.buildMailBody(null, 0, 0L, this);
    }
}
