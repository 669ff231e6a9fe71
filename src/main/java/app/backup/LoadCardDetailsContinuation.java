package app.backup;

import coroutine.CoroutineContinuation;
import coroutineimpl.ContinuationBase;

public final class LoadCardDetailsContinuation extends ContinuationBase {
    public Object savedValue;
    public long cardId;
    public final CardDetailLoader loader;
    public DeletedCard deletedCard;
    public Object result;
    public int label;

    public LoadCardDetailsContinuation(CardDetailLoader loader, CoroutineContinuation completion) {
        super(completion);
        this.loader = loader;
    }

    @Override
    public final Object invokeStep(Object value) {
        this.result = value;
        this.label |= Integer.MIN_VALUE;
        // Marks a resumption and re-enters loadCardDetails with this object. The card id argument
        // is 0L on this path.
        return CardDetailLoader.loadCardDetails(this.loader, 0L, this);
    }
}
