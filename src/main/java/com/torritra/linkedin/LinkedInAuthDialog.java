/*
 * Builds its sign-in form in code when the dialog is created, so the fields exist only once it is
 * shown and are read only by the click handlers. Sign in turns the typed email and names into a
 * Person, gets a token pair from LinkedInApiClient.signIn and reports it in a callback URI. The
 * two listeners split the outcomes: onVerifyListener gets the URI after the dialog is dismissed,
 * and the cancel listener hears only of a cancel.
 */
package com.torritra.linkedin;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.code.linkedinapi.client.LinkedInApiClient;
import com.google.code.linkedinapi.client.oauth.LinkedInAccessToken;
import com.google.code.linkedinapi.client.oauth.LinkedInRequestToken;
import com.google.code.linkedinapi.schema.ObjectFactory;
import com.google.code.linkedinapi.schema.Person;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Stand-in for LinkedIn's sign-in page, which this project does not rebuild: a plain dialog that
 * asks for the member's name and email address. "Sign in" records the member with the LinkedIn
 * client stand-in (LinkedInApiClient.signIn) and sends them back to APIContants.OAUTH_CALLBACK_URL
 * through OnVerifyListener.onLoadedURI, with the access token pair it gave in the query.
 */
public class LinkedInAuthDialog extends Dialog {

    /**
     * This dialog calls just onLoadedURI; it never calls either onVerify overload.
     */
    public interface OnVerifyListener {
        void onVerify(String verifier, LinkedInRequestToken liToken);

        void onVerify(String verifier);

        void onLoadedURI(Uri uri);
    }

    public interface OnLoadCancelDialogLinkedInListioner {
        void onCancel();
    }

    /**
     * Must not be null: the Sign in handler calls it without a check.
     */
    private final OnVerifyListener onVerifyListener;

    public LinkedInAuthDialog(Context context, OnVerifyListener onVerifyListener,
                              final OnLoadCancelDialogLinkedInListioner onLoadCancelDialogLinkedInListioner) {
        super(context);
        this.onVerifyListener = onVerifyListener;
        setTitle("Sign in with LinkedIn");
        // Dialog runs this only for cancel(), never for dismiss(), so a finished sign-in is not
        // reported as a cancel; a null cancel listener throws once the dialog is cancelled.
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                onLoadCancelDialogLinkedInListioner.onCancel();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        // 16 dp in pixels: density 2.0 gives 32 px and 1.5 gives 24; the cast drops any fraction.
        int padding = (int) (16 * getContext().getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);

        final EditText etFirstName = addField(layout, "First name", InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
        final EditText etLastName = addField(layout, "Last name", InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
        final EditText etEmail = addField(layout, "Email address", InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);

        Button btnSignIn = new Button(getContext());
        btnSignIn.setText("Sign in");
        layout.addView(btnSignIn);
        Button btnCancel = new Button(getContext());
        btnCancel.setText("Cancel");
        layout.addView(btnCancel);
        setContentView(layout);

        btnSignIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed before the check, so an email of only spaces counts as empty: the field
                // shows an error and the dialog stays open, while empty names are let through.
                String email = etEmail.getText().toString().trim();
                if (email.isEmpty()) {
                    etEmail.setError("Enter your email address");
                    return;
                }
                // The email is lower-cased before hashing, so two spellings that differ only in
                // letter case give the same name-based UUID, on every run and device.
                Person person = new ObjectFactory().createPerson();
                // One member id per email address, as LinkedIn keeps one id per member.
                person.setId(UUID.nameUUIDFromBytes(email.toLowerCase().getBytes(StandardCharsets.UTF_8)).toString());
                person.setFirstName(etFirstName.getText().toString().trim());
                person.setLastName(etLastName.getText().toString().trim());
                person.setEmailAddress(email);
                LinkedInAccessToken accessToken = LinkedInApiClient.signIn(person);
                Uri uri = Uri.parse(APIContants.OAUTH_CALLBACK_URL).buildUpon()
                        .appendQueryParameter("oauth_token", accessToken.getToken())
                        .appendQueryParameter("oauth_token_secret", accessToken.getTokenSecret())
                        .build();
                // Closing first means the listener runs with this dialog already gone, and
                // dismiss() does not reach the cancel listener.
                dismiss();
                onVerifyListener.onLoadedURI(uri);
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancel(), not dismiss(), so the OnCancelListener set in the constructor runs and
                // the caller hears onCancel.
                cancel();
            }
        });
    }

    /**
     * A variation names no input class alone, so TYPE_CLASS_TEXT is OR-ed in: with the email
     * variation that is 0x01 | 0x20 = 0x21. The field is added at once and returned so the handler
     * can read it.
     */
    private EditText addField(LinearLayout layout, String hint, int variation) {
        EditText editText = new EditText(getContext());
        editText.setHint(hint);
        editText.setInputType(InputType.TYPE_CLASS_TEXT | variation);
        layout.addView(editText);
        return editText;
    }
}
