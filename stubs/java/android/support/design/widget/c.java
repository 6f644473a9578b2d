// Stand-in for the design library's BottomSheetDialog (shrunk name c): a Dialog at the bottom.
package android.support.design.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;

public class c extends Dialog {

    public c(Context context) {
        super(context);
        getWindow().setGravity(Gravity.BOTTOM);
    }
}
