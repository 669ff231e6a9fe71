package net.drarera.cardadmin.ui.new_card;

import android.widget.EditText;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * NewCardFragment's nameResult observer (mode 22): a proposed card name fills the name field.
 */
public final class ProposedNameObserver implements Function1<Object, Object> {
    public final int mode;
    public final Object owner;

    public ProposedNameObserver(int mode, Object owner) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public Object invoke(Object value) {
        switch (mode) {
            case 22: {
                // A proposed name fills the name field unless the user has typed a name of their own
                // there (anything but empty or the last proposal).
                final NewCardFragment fragment = (NewCardFragment) owner;
                final EditText editCardName = fragment.editCardName;
                final String current = editCardName.getText().toString();
                if (current.isEmpty() || current.equals(fragment.prevDefaultCardName)) {
                    editCardName.setText((String) value);
                }
                fragment.prevDefaultCardName = (String) value;
                return Unit.INSTANCE;
            }
            default:
                throw new IllegalArgumentException("mode " + mode);
        }
    }
}
