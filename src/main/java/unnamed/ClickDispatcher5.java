/*
 * Routes clicks for two screens: the type fixed at construction sends each click either to an
 * entry fragment or to a security-code digit pad.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.valtalio.Diaro.entries.viewedit.EntryFragment;
import com.valtalio.Diaro.securitycode.SecurityCodeActivity;

public final class ClickDispatcher5 implements View.OnClickListener {
    public final Object target;
    public final int type;

    public ClickDispatcher5(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                EntryFragment.onViewClicked((EntryFragment) this.target, view);
                break;
            // Any type but 0 treats the target as a SecurityCodeActivity and the view as a
            // TextView holding a digit: text "7" sends 7, while non-numeric text throws
            // NumberFormatException.
            default:
                SecurityCodeActivity securityCodeActivity = (SecurityCodeActivity) this.target;
                int requestCode = SecurityCodeActivity.requestCode;
                securityCodeActivity.onDigitPressed(Integer.parseInt(((TextView) view).getText().toString()));
                break;
        }
    }
}
