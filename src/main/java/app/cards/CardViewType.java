package app.cards;

import support.CallbackBase;

public final class CardViewType extends CallbackBase {
    public final int viewType;

    /**
     * CardListAdapter uses the instance with 0 as its diff callback.
     */
    public CardViewType(int viewType) {
        super();
        this.viewType = viewType;
    }
}
