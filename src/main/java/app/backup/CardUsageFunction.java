package app.backup;

import coroutine.CoroutineContinuation;
import function.UnaryFunction;

/**
 * Defers loading one card's details until it is invoked. The card id is fixed when this is
 * constructed.
 */
public final class CardUsageFunction implements UnaryFunction {
    public final UsageLoader dao;
    public final long cardId;

    public CardUsageFunction(final UsageLoader usageLoader, final long cardId) {
        this.dao = usageLoader;
        this.cardId = cardId;
    }

    @Override
    public final Object invoke(final Object continuation) {
        // The argument must be a Continuation; anything else fails here with
        // ClassCastException.
        final kotlin.coroutines.Continuation completion = (kotlin.coroutines.Continuation) continuation;
        UsageLoader dao = this.dao;
        return CardDetailLoader.loadCardDetails(dao, this.cardId, completion);
    }
}
