// Stand-in for androidx.appcompat's AlertDialog: the support library 28.0.0 dialog under the androidx name; its Builder makes one.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public class AlertDialog extends android.support.v7.app.AlertDialog {

    protected AlertDialog(Context context) {
        super(context);
    }

    /** Keeps what is set on it and gives it to the dialog that create() makes. */
    public static class Builder extends android.support.v7.app.AlertDialog.Builder {
        private View view;
        private CharSequence title;
        private CharSequence message;
        private CharSequence positiveText;
        private CharSequence negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;

        public Builder(Context context) {
            super(context);
        }

        @Override
        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        @Override
        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        @Override
        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        @Override
        public Builder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
            positiveText = getContext().getText(textId);
            positiveListener = listener;
            return this;
        }

        @Override
        public Builder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
            negativeText = getContext().getText(textId);
            negativeListener = listener;
            return this;
        }

        /**
         * Only the view, title, message and the two buttons set by resource id reach the dialog;
         * whatever else goes through inherited builder setters, such as setCancelable, setIcon or
         * text-based buttons, is dropped, unlike the library, whose create() applies everything.
         */
        @Override
        public AlertDialog create() {
            AlertDialog dialog = new AlertDialog(getContext());
            if (view != null) {
                dialog.setView(view);
            }
            if (title != null) {
                dialog.setTitle(title);
            }
            if (message != null) {
                dialog.setMessage(message);
            }
            if (positiveText != null) {
                dialog.setButton(BUTTON_POSITIVE, positiveText, positiveListener);
            }
            if (negativeText != null) {
                dialog.setButton(BUTTON_NEGATIVE, negativeText, negativeListener);
            }
            return dialog;
        }
    }
}
