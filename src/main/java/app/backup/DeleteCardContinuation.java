package app.backup;

import coroutine.CoroutineContinuation;
import coroutineimpl.ContinuationBase;

public final class DeleteCardContinuation extends ContinuationBase {
    public Object savedValue;
    public long cardId;
    public final CardDetailLoader loader;
    public DeletedCard deletedCard;
    public Object result;
    public int label;

    public DeleteCardContinuation(CardDetailLoader loader, CoroutineContinuation completion) {
        super(completion);
        this.loader = loader;
    }

    @Override
    public final Object invokeStep(Object value) {
        this.result = value;
        this.label |= Integer.MIN_VALUE;
        // Marks a resumption and re-enters deleteCardBody with this object. The card id argument
        // is 0L on this path.
        return CardDetailLoader.deleteCardBody(this.loader, 0L, this);
    }
}
