// Stands for the R8-merged lambda class of the app's one-argument functions; mode 22 is NewCardFragment's nameResult
// observer.
package androidx.fragment.app;

import android.widget.EditText;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import net.drarera.cardadmin.ui.new_card.NewCardFragment;

public final class j_2 implements Function1<Object, Object> {
    public final int mode;
    public final Object owner;

    public j_2(int mode, Object owner) {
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
