// Stand-in for Google's sign-in screen (play-services-auth), which needs Google Play services; the
// sign-in service is not rebuilt: a plain form asks for the name and email address. OK returns them
// (RESULT_OK) with the extras it was started with; Cancel, Back or OK without an email return
// RESULT_CANCELED, a failed sign-in.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class GoogleSignInActivity extends Activity {

    public static final String EXTRA_NAME = "name";
    public static final String EXTRA_EMAIL = "email";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Sign in with Google");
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
