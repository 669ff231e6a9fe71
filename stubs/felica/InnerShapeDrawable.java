// Stands for com.google.android.material.shape.Shapeable.
package felica;

import com.google.android.material.shape.Shapeable;

public interface InnerShapeDrawable extends Shapeable {}
