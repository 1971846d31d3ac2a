/*
 * Activity shown as a dialog that greets the user. It fills the change_log layout, shows a header
 * titled with the welcome text and an about icon, lets ChangeLog fill the content, and closes when
 * OK is tapped.
 */
package com.valtalio.Diaro.Other;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.valtalio.Diaro.ActivityTypes.Type_SherlockActivity;
import com.valtalio.Diaro.ChangeLog;
import com.valtalio.Diaro.R;

public class DialogWelcomePopup extends Type_SherlockActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate runs, so the flag is already set throughout the base
        // class's setup.
        dialog = true;

        super.onCreate(savedInstanceState);

        setContentView(R.layout.change_log);

        diaroState.setUIColorForDialogHeader();

        ViewGroup header = (ViewGroup) findViewById(R.id.DIALOG_HEADER);
        header.setVisibility(View.VISIBLE);

        TextView headerTitle = (TextView) findViewById(R.id.DIALOG_TITLE);
        headerTitle.setText(R.string.welcome);
        headerTitle.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_action_about), null, null, null);

        // Show customized ChangeLog for application purpose.
        new ChangeLog(this);

        // The button row is made visible so that the OK button wired below can be reached.
        ViewGroup btnContainer = (ViewGroup) findViewById(R.id.BUTTON_CONTAINER);
        btnContainer.setVisibility(View.VISIBLE);

        Button buttonOk = (Button) findViewById(R.id.OK);
        buttonOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
