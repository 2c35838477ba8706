/*
 * Sample screen that loads the signed-in LinkedIn profile and logs its fields to standard output.
 * onCreate reads an OAuth token pair from private preferences, wires a LinkedInHelper to the
 * loadPersonInformation callback, and sets up two buttons. Load either fetches the profile through
 * the helper or, after a configuration change, reuses the Person kept by
 * onRetainNonConfigurationInstance. Clear asks the helper to clear its tokens. New intents are
 * forwarded to the helper to finish authentication, and mCurrentPerson is the state shared by both
 * load paths and handed back on retention.
 */
package com.torritra.linkedin;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.widget.Button;

import com.google.code.linkedinapi.schema.DateOfBirth;
import com.google.code.linkedinapi.schema.Person;
import com.torritra.R;

public class SecoundActivitySample extends Activity {

    private Button load, btnClear;
    private LinkedInHelper linkedInHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.secound_temp);

        load = (Button) findViewById(R.id.load);
        btnClear = (Button) findViewById(R.id.btnClear);

        // Both values default to null when nothing was stored under the key, and they are final so
        // the click listener below can capture them.
        SharedPreferences pref = getSharedPreferences("LIKEDIN_OAUTH", MODE_PRIVATE);
        final String token = pref.getString("token", null);
        final String tokenSecret = pref.getString("tokenSecret", null);

        linkedInHelper = new LinkedInHelper(SecoundActivitySample.this);
        // loadPersonInformation is a field initializer, so it is already assigned when onCreate
        // runs even though it is declared further down.
        linkedInHelper.setOnOnLoadPersonInformationListioner(loadPersonInformation);

        // Turns on every StrictMode check for this thread with a log-only penalty, so violations
        // are written to the log instead of stopping the app.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().detectAll().penaltyLog().build();
        StrictMode.setThreadPolicy(policy);

        load.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Non-null only when the previous instance returned a Person from
                // onRetainNonConfigurationInstance, which lets a recreated screen skip the network
                // fetch.
                Person person = (Person) getLastNonConfigurationInstance();
                if (person == null) {
                    linkedInHelper.fetchInfo(token, tokenSecret, new LinkedInAuthDialog.OnLoadCancelDialogLinkedInListioner() {
                        @Override
                        public void onCancel() {

                        }
                    });
                } else {
                    mCurrentPerson = person;
                    loadPersonInformation.OnLoadPersonInfo(mCurrentPerson);
                }
            }
        });

        btnClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linkedInHelper.clearTokens();
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Hands the URI of an intent delivered to the running activity to the helper; getData()
        // returns null when the intent carries no data.
        linkedInHelper.authenticationFinish(intent.getData());
    }

    private Person mCurrentPerson;

    LinkedInHelper.OnLoadPersonInformation loadPersonInformation = new LinkedInHelper.OnLoadPersonInformation() {
        @Override
        public void OnLoadPersonInfo(Person person) {
            // Stored so onRetainNonConfigurationInstance can pass it to the next instance.
            mCurrentPerson = person;

            String prof_name = person.getFirstName() + " " + person.getLastName();
            System.out.println("First Name Last Name==> " + prof_name);
            String prof_headline = person.getHeadline();
            System.out.println("Prof Hedline===> " + prof_headline);
            String prof_location = person.getMainAddress();
            System.out.println("Prof Location===> " + prof_location);
            String prof_industry = person.getIndustry();
            System.out.println("Prof Industry==> " + prof_industry);
            System.out.println("getNumConnections==> " + person.getNumConnections());
            System.out.println("getDateOfBirth==> " + person.getDateOfBirth());
            // getDateOfBirth may return null when the field is not shared, so the parts are only
            // logged when it is present.
            DateOfBirth dateOfBirth = person.getDateOfBirth();
            if (dateOfBirth != null) {
                System.out.println("Day======> " + dateOfBirth.getDay() + "\n Month ===> " + dateOfBirth.getMonth()
                        + "\n Year ===> " + dateOfBirth.getYear());
            }
            System.out.println("getEducations==> " + person.getEducations());
            // Guarded so a profile without positions logs null instead of throwing.
            System.out.println("getPositions==> " + (person.getPositions() != null ? person.getPositions().getPositionList() : null));
            System.out.println("Get email address===> " + person.getEmailAddress());
        }
    };

    @Override
    public Object onRetainNonConfigurationInstance() {
        // Returns null until a profile has loaded, in which case the next instance fetches again
        // on Load.
        return mCurrentPerson;
    }
}
