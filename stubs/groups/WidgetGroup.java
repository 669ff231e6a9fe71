// Stands for a group of widgets found together (androidx.constraintlayout's analyzer WidgetGroup).
package groups;

import java.util.ArrayList;

public class WidgetGroup {
    public ArrayList widgets = new ArrayList();
}
