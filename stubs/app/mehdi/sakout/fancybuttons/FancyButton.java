/*
 * A plain Button; the library's own attributes have no effect.
 */
package mehdi.sakout.fancybuttons;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * Stand-in for the FancyButton library (mehdi.sakout.fancybuttons, not served here): a plain
 * button. The app uses it only as a view (click listener, tag) and its layouts give it android:
 * attributes only, so a Button carries them all.
 */
public class FancyButton extends Button {

    public FancyButton(Context context) {
        super(context);
    }

    public FancyButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
