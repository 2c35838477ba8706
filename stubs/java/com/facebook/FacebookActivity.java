// Stand-in for Facebook's log-in screen (facebook-common's FacebookActivity), which needs Facebook's
// servers; the log-in service is not rebuilt: a plain form asks for the name and email address. OK
// returns them with the permissions asked for (RESULT_OK); Cancel, Back or OK without an email return RESULT_CANCELED, a cancelled log-in.
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class FacebookActivity extends Activity {

    /** The request code of the log-in screen; CallbackManager hands its result on. */
    public static final int REQUEST_CODE = 7001;
    static final String EXTRA_NAME = "name";
    static final String EXTRA_EMAIL = "email";
    public static final String EXTRA_PERMISSIONS = "permissions";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Log in with Facebook");
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        final EditText etName = addField(layout, "Name", InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
        final EditText etEmail = addField(layout, "Email address", InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        Button btnOk = new Button(this);
        btnOk.setText("OK");
        layout.addView(btnOk);
        Button btnCancel = new Button(this);
        btnCancel.setText("Cancel");
        layout.addView(btnCancel);
        setContentView(layout);

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String email = etEmail.getText().toString().trim();
                if (!email.isEmpty()) {
                    setResult(RESULT_OK, new Intent().putExtras(getIntent()).putExtra(EXTRA_NAME, etName.getText().toString().trim())
                            .putExtra(EXTRA_EMAIL, email));
                }
                finish();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private EditText addField(LinearLayout layout, String hint, int variation) {
        EditText editText = new EditText(this);
        editText.setHint(hint);
        editText.setInputType(InputType.TYPE_CLASS_TEXT | variation);
        layout.addView(editText);
        return editText;
    }
}
