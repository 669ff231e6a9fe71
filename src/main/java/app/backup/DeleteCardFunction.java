package app.backup;

import coroutine.CoroutineContinuation;
import function.UnaryFunction;

/**
 * Defers deleting one card (deleteCard's body, run in a transaction) until it is invoked. The card
 * id is fixed when this is constructed.
 */
public final class DeleteCardFunction implements UnaryFunction {
    public final CardDetailLoader_Impl dao;
    public final long cardId;

    public DeleteCardFunction(final CardDetailLoader_Impl cardDetailLoader, final long cardId) {
        this.dao = cardDetailLoader;
        this.cardId = cardId;
    }

    @Override
    public final Object invoke(final Object continuation) {
        // The argument must be a Continuation; anything else fails here with
        // ClassCastException.
        final kotlin.coroutines.Continuation completion = (kotlin.coroutines.Continuation) continuation;
        CardDetailLoader_Impl dao = this.dao;
        return CardDetailLoader.deleteCardBody(dao, this.cardId, completion);
    }
}
