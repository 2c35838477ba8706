/*
 * Lets the user edit their attendee profile fields and replace or remove their profile picture.
 * onCreate reads an attendee Data object from the intent, initialization binds the views and tints
 * them with the event colour from preferences, and setData fills them from that object; Save
 * checks the names and sends every field through GeneralHelper.editProfileApiCall. The picture
 * path runs from popupImageSelection through a permission check, to a camera or gallery intent, to
 * onActivityResult, to startCrop (UCrop), back to onActivityResult, and on to updateProfilePic,
 * which uploads through AllApiCalls while the ProgressRequestBody callbacks drive the progress
 * bar. Country and state picks arrive through the SelectedPlace interface, whose instance is
 * published in the static selectedPlace field, and saved changes are pushed to other screens
 * through static listeners on EditProfileActivity, EditProfileFragment and FragmentDrawer.
 */
package com.torritra.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.CompoundButtonCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torritra.R;
import com.torritra.api.AllApiCalls;
import com.torritra.api.ApiCallResponse;
import com.torritra.fragment.EditProfileFragment;
import com.torritra.fragment.FragmentDrawer;
import com.torritra.helper.CircularImageView;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.InternetReachability;
import com.torritra.helper.LoaderDialog;
import com.torritra.helper.ProgressRequestBody;
import com.torritra.helper.Utility;
import com.torritra.interfaces.DailogCallBack;
import com.torritra.interfaces.EditProfileCallBack;
import com.torritra.interfaces.SelectedPlace;
import com.torritra.models.BodyParameterClass;
import com.torritra.reponsemodels.Data;
import com.torritra.reponsemodels.MainResponse;
import com.torritra.reponsemodels.ProfilePictures;
import com.yalantis.ucrop.UCrop;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Activity that acts as its own click, focus, place-selection and upload-progress listener, so one
 * instance receives every callback used by the edit screen; the fields below therefore hold state
 * shared between the initial load, the permission and activity-result round trips, and the
 * asynchronous upload responses.
 */
public class EditProfilePersonalInfo extends AppCompatActivity implements View.OnClickListener, View.OnFocusChangeListener,
        SelectedPlace, ProgressRequestBody.UploadCallbacks {
    /**
     * Request code for the camera capture intent; onActivityResult tells the capture result apart
     * from the gallery and crop results by this value, so it must stay distinct from PICK_IMAGE
     * and UCrop.REQUEST_CROP.
     */
    private static final int CAMERA_REQUEST = 123;
    /**
     * Static handle through which the SelectedPlace callback reaches this activity; it is
     * overwritten by every onCreate and cleared when that instance is destroyed, so it points at
     * the most recently created instance while it is alive.
     */
    public static SelectedPlace selectedPlace;
    private Toolbar toolbar_create_post;
    private LinearLayout linEditProfile;
    private ProgressBar progressBar;
    private Context context;
    private Activity activity;
    private int event_color;
    /**
     * Permission request codes: PERMISSION_ALL is used by checkPermissions for the
     * camera-plus-storage request, the other two by the single-permission checks, and each selects
     * its own branch in onRequestPermissionsResult.
     */
    private final int PERMISSION_ALL = 1;
    private final int CAMERA_REQUEST_CODE = 101;
    private final int STORAGE_REQUEST_CODE = 102;
    private final int PICK_IMAGE = 103;
    private GeneralHelper generalHelper;
    private Bitmap bitmap;
    private Uri selectedImageUri;
    private Uri capturedImageUriPath;
    /**
     * Fixed file name in the cache directory that UCrop writes the cropped image to, so each new
     * crop overwrites the previous one.
     */
    private final String destinationFileName = "SampleCropImage.jpg";
    /**
     * The two permissions the camera option needs on API 23 and later; checkPermissions requests
     * only those of them not yet granted.
     */
    String[] PERMISSIONS = {android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA};
    private ColorStateList colorStateList;
    private Typeface typefaceRegular;
    /**
     * Points at this activity and is passed to the upload call so that onProgressUpdate, onError
     * and onFinish below receive the upload progress.
     */
    private ProgressRequestBody.UploadCallbacks uploadCallbacks;
    private AllApiCalls allApiCalls;

    //UI
    private CircularImageView ivGroupImage;
    private EditText etFirstName, etLastName, etAbout, etDesignation, etOrganisation, etCountry, etState, etCity,
            etFacebook, etTwitter, etLinkedin;
    private RadioButton radioMale, radioFemale, radioOther;
    private RadioGroup rgGender;
    private Button btnSaveChanges;
    private TextInputLayout inputfirstName, inputlastName, inputDesignation, inputOrganisation, inputCountry, inputState, inputCity, inputAbout, inputFacebook, inputTwitter, inputLinkedin;
    private String camefrom = "";
    /**
     * attendeName holds the trimmed first name used for the letter placeholder; placeholder is the
     * letter-image address built by GeneralHelper; profileImg is non-empty while a picture exists,
     * and popupImageSelection only shows the remove option when it is non-empty.
     */
    private String attendeName = "", placeholder = "", profileImg = "";
    /**
     * Last chosen country and state, passed to the selection screen so it can show the current
     * choice; filled by setData and by selectedCountryOrState.
     */
    private String selectedCountry = "", selectedState = "";
    private TextView tvPersonal, tvGender, tvProfessional, tvAddress, tvConnectElsewhere, toolbar_title;
    private Data attendeeData;
    private FrameLayout frmProfile;
    /**
     * Each text field has an inactive and an active underline view; onFocusChange shows one of the
     * pair and hides the other, and initialization paints every active one with the event colour.
     */
    private View lnameInactive, lnameActive, fnameActive, fnameInactive, aboutInactive, aboutActive, designationInactive, designationActive,
            organisationInactive, organisationActive, countryInactive, countryActive, stateInactive, stateActive,
            cityInactive, cityActive, fbInactive, fbActive, twitterInactive, twitterActive, linkedinInactive, linkedinActive;
    /**
     * Local path of the cropped image last handed to updateProfilePic; the upload success handler
     * decodes this file to show the new picture without downloading it again.
     */
    private String imagePath = "";


    /**
     * Builds the screen: reads the event colour and extras first, because initialization tints
     * views with event_color and setData reads attendeeData.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        context = getApplicationContext();
        activity = this;
        // Publishing this instance before any picker is opened ensures a country or state
        // selection made on the next screen reaches selectedCountryOrState here.
        selectedPlace = this;
        uploadCallbacks = this;
        generalHelper = new GeneralHelper(context);
        // The event colour is stored in preferences as a colour string and parsed once here; later
        // calls parse the same preference again rather than reuse this field.
        event_color = Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR));
        generalHelper.setUpDecorView(getApplicationContext(), getWindow(), true, R.color.transparent);
        typefaceRegular = generalHelper.fontTypeFace(Utility.REGULAR_FONT);
        // Tint for the gender radio buttons: the first state set matches when not checked and gets
        // grey, the second matches when checked and gets the event colour, so the selected gender
        // shows in the event colour.
        colorStateList = new ColorStateList(
                new int[][]{
                        new int[]{-android.R.attr.state_checked}, // unchecked
                        new int[]{android.R.attr.state_checked}  // checked
                },
                new int[]{
                        Color.parseColor("#BDBDBD"),
                        Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR))
                }
        );
        // Both extras are optional; without attendeeData the form stays empty because setData does
        // nothing when attendeeData is null.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.get("camefrom") != null) {
                camefrom = extras.getString("camefrom", "");
            }
            if (extras.get("attendeeData") != null) {
                attendeeData = (Data) extras.getSerializable("attendeeData");
            }
        }
        // Order matters: setData writes into the views that initialization looks up, so swapping
        // these calls would leave the fields unbound.
        initialization();
        setData();

    }


    /**
     * Method to initialize all the widgets and other views
     */
    public void initialization() {
        //Initialize ToolBar
        toolbar_create_post = (Toolbar) findViewById(R.id.toolbar_create_post);
        // The toolbar becomes the action bar before its navigation listener and colours are set
        // below.
        setSupportActionBar(toolbar_create_post);

        progressBar = (ProgressBar) findViewById(R.id.progressBar);

        tvPersonal = (TextView) findViewById(R.id.tvPersonal);
        toolbar_title = (TextView) findViewById(R.id.toolbar_title);

        tvGender = (TextView) findViewById(R.id.tvGender);
        tvProfessional = (TextView) findViewById(R.id.tvProfessional);
        tvAddress = (TextView) findViewById(R.id.tvAddress);
        tvConnectElsewhere = (TextView) findViewById(R.id.tvConnectElsewhere);


        // The toolbar's navigation button closes the screen without saving anything.
        toolbar_create_post.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();
            }
        });
        toolbar_title.setText(getResources().getString(R.string.edit_profile));
        toolbar_title.setTypeface(typefaceRegular);
        toolbar_create_post.setBackgroundColor(event_color);

        // Looks up the underline pairs that onFocusChange toggles; every id must exist in
        // activity_edit_profile or the later setBackgroundColor calls fail.
        lnameInactive = findViewById(R.id.lnameInactive);
        lnameActive = findViewById(R.id.lnameActive);

        fnameActive = findViewById(R.id.fnameActive);
        fnameInactive = findViewById(R.id.fnameInactive);

        aboutInactive = findViewById(R.id.aboutInactive);
        aboutActive = findViewById(R.id.aboutActive);

        designationInactive = findViewById(R.id.designationInactive);
        designationActive = findViewById(R.id.designationActive);

        organisationInactive = findViewById(R.id.organisationInactive);
        organisationActive = findViewById(R.id.organisationActive);

        countryInactive = findViewById(R.id.countryInactive);
        countryActive = findViewById(R.id.countryActive);

        stateInactive = findViewById(R.id.stateInactive);
        stateActive = findViewById(R.id.stateActive);

        cityInactive = findViewById(R.id.cityInactive);
        cityActive = findViewById(R.id.cityActive);

        fbInactive = findViewById(R.id.fbInactive);
        fbActive = findViewById(R.id.fbActive);

        twitterInactive = findViewById(R.id.twitterInactive);
        twitterActive = findViewById(R.id.twitterActive);

        linkedinInactive = findViewById(R.id.linkedinInactive);
        linkedinActive = findViewById(R.id.linkedinActive);

        // Section headings take the event colour so the form matches the event theme.
        tvPersonal.setTextColor(event_color);
        tvGender.setTextColor(event_color);
        tvProfessional.setTextColor(event_color);
        tvAddress.setTextColor(event_color);
        tvConnectElsewhere.setTextColor(event_color);

        ivGroupImage = (CircularImageView) findViewById(R.id.ivGroupImage);
        etFirstName = (EditText) findViewById(R.id.etFirstName);
        etLastName = (EditText) findViewById(R.id.etLastName);
        etAbout = (EditText) findViewById(R.id.etAbout);
        etOrganisation = (EditText) findViewById(R.id.etOrganisation);
        etCountry = (EditText) findViewById(R.id.etCountry);
        etState = (EditText) findViewById(R.id.etState);
        etCity = (EditText) findViewById(R.id.etCity);
        etFacebook = (EditText) findViewById(R.id.etFacebook);
        etTwitter = (EditText) findViewById(R.id.etTwitter);
        etLinkedin = (EditText) findViewById(R.id.etLinkedin);
        etDesignation = (EditText) findViewById(R.id.etDesignation);
        radioMale = (RadioButton) findViewById(R.id.radioMale);
        radioFemale = (RadioButton) findViewById(R.id.radioFemale);
        radioOther = (RadioButton) findViewById(R.id.radioOther);
        rgGender = (RadioGroup) findViewById(R.id.rgGender);
        linEditProfile = (LinearLayout) findViewById(R.id.linEditProfile);
        frmProfile = (FrameLayout) findViewById(R.id.frmProfile);

        btnSaveChanges = (Button) findViewById(R.id.btnSaveChanges);
        inputfirstName = (TextInputLayout) findViewById(R.id.inputfirstName);
        inputlastName = (TextInputLayout) findViewById(R.id.inputlastName);
        inputAbout = (TextInputLayout) findViewById(R.id.inputAbout);
        inputDesignation = (TextInputLayout) findViewById(R.id.inputDesignation);
        inputOrganisation = (TextInputLayout) findViewById(R.id.inputOrganisation);
        inputCountry = (TextInputLayout) findViewById(R.id.inputCountry);
        inputState = (TextInputLayout) findViewById(R.id.inputState);
        inputCity = (TextInputLayout) findViewById(R.id.inputCity);
        inputFacebook = (TextInputLayout) findViewById(R.id.inputFacebook);
        inputLinkedin = (TextInputLayout) findViewById(R.id.inputLinkedin);
        inputTwitter = (TextInputLayout) findViewById(R.id.inputTwitter);
        //Setting color theme according to event

        final GradientDrawable gradientDrawableMeet = (GradientDrawable) linEditProfile.getBackground();
        // The background of linEditProfile is cast to GradientDrawable, so the layout must give it
        // a shape drawable; its fill is replaced with the event colour.
        gradientDrawableMeet.setColor(event_color);

        // SRC_IN keeps the progress drawable's shape and replaces its colour with the event
        // colour.
        progressBar.getProgressDrawable().setColorFilter(
                event_color, android.graphics.PorterDuff.Mode.SRC_IN);
        // Applies the checked/unchecked tint built in onCreate through the compat helper so it
        // works on older API levels too.
        CompoundButtonCompat.setButtonTintList(radioMale, colorStateList);
        CompoundButtonCompat.setButtonTintList(radioFemale, colorStateList);
        CompoundButtonCompat.setButtonTintList(radioOther, colorStateList);

        // Country and state fields open a picker on click instead of being typed into; frmProfile
        // opens the picture menu and the save button triggers validation.
        btnSaveChanges.setOnClickListener(this);
        frmProfile.setOnClickListener(this);
        etCountry.setOnClickListener(this);
        etState.setOnClickListener(this);

        btnSaveChanges.setBackgroundColor(event_color);

        // Only the active underline views get the event colour; the inactive ones keep their
        // layout colour, so focus visibly switches to the event colour.
        fnameActive.setBackgroundColor(event_color);
        lnameActive.setBackgroundColor(event_color);

        aboutActive.setBackgroundColor(event_color);
        designationActive.setBackgroundColor(event_color);
        organisationActive.setBackgroundColor(event_color);

        countryActive.setBackgroundColor(event_color);
        stateActive.setBackgroundColor(event_color);
        cityActive.setBackgroundColor(event_color);

        fbActive.setBackgroundColor(event_color);
        linkedinActive.setBackgroundColor(event_color);
        twitterActive.setBackgroundColor(event_color);

        // Every text field reports focus changes to onFocusChange, which swaps that field's
        // underline pair.
        etFirstName.setOnFocusChangeListener(this);
        etLastName.setOnFocusChangeListener(this);
        etAbout.setOnFocusChangeListener(this);
        etDesignation.setOnFocusChangeListener(this);
        etOrganisation.setOnFocusChangeListener(this);
        etCountry.setOnFocusChangeListener(this);
        etState.setOnFocusChangeListener(this);
        etCity.setOnFocusChangeListener(this);
        etFacebook.setOnFocusChangeListener(this);
        etLinkedin.setOnFocusChangeListener(this);
        etTwitter.setOnFocusChangeListener(this);

        inputfirstName.setTypeface(typefaceRegular);
        inputlastName.setTypeface(typefaceRegular);
        inputAbout.setTypeface(typefaceRegular);
        inputDesignation.setTypeface(typefaceRegular);
        inputOrganisation.setTypeface(typefaceRegular);
        inputCountry.setTypeface(typefaceRegular);
        inputState.setTypeface(typefaceRegular);
        inputCity.setTypeface(typefaceRegular);
        inputFacebook.setTypeface(typefaceRegular);
        inputTwitter.setTypeface(typefaceRegular);
        inputLinkedin.setTypeface(typefaceRegular);

        // Sets each field's text cursor to the event colour through GeneralHelper, reading and
        // parsing the colour preference again for each field.
        generalHelper.setCursorDrawableColor(etFirstName, Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
        generalHelper.setCursorDrawableColor(etLastName, Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
        generalHelper.setCursorDrawableColor(etAbout, Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
        generalHelper.setCursorDrawableColor(etDesignation, Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
        generalHelper.setCursorDrawableColor(etOrganisation, Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
        generalHelper.setCursorDrawableColor(etCountry, Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
        generalHelper.setCursorDrawableColor(etState, Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
        generalHelper.setCursorDrawableColor(etCity, Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));

        generalHelper.setCursorDrawableColor(etFacebook, Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
        generalHelper.setCursorDrawableColor(etLinkedin, Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
        generalHelper.setCursorDrawableColor(etTwitter, Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));


        // Gives every floating-label layout the primary text colour from resources rather than the
        // event colour.
        generalHelper.setInputTextLayoutColor(context.getResources().getColor(R.color.textPrimary), inputfirstName);
        generalHelper.setInputTextLayoutColor(context.getResources().getColor(R.color.textPrimary), inputlastName);
        generalHelper.setInputTextLayoutColor(context.getResources().getColor(R.color.textPrimary), inputAbout);
        generalHelper.setInputTextLayoutColor(context.getResources().getColor(R.color.textPrimary), inputDesignation);
        generalHelper.setInputTextLayoutColor(context.getResources().getColor(R.color.textPrimary), inputOrganisation);
        generalHelper.setInputTextLayoutColor(context.getResources().getColor(R.color.textPrimary), inputOrganisation);
        generalHelper.setInputTextLayoutColor(context.getResources().getColor(R.color.textPrimary), inputCountry);
        generalHelper.setInputTextLayoutColor(context.getResources().getColor(R.color.textPrimary), inputState);
        generalHelper.setInputTextLayoutColor(context.getResources().getColor(R.color.textPrimary), inputCity);
        generalHelper.setInputTextLayoutColor(context.getResources().getColor(R.color.textPrimary), inputFacebook);
        generalHelper.setInputTextLayoutColor(context.getResources().getColor(R.color.textPrimary), inputTwitter);
        generalHelper.setInputTextLayoutColor(context.getResources().getColor(R.color.textPrimary), inputLinkedin);


    }

    /**
     * Method to set data to the views from the intent data
     */
    public void setData() {
        // Copies attendeeData into the form, trimming names and text fields and mapping null or
        // empty values to empty text; it also fills attendeName, placeholder, profileImg,
        // selectedCountry and selectedState, which later handlers rely on.
        if (attendeeData != null) {
            if (attendeeData.getFirstName() != null) {
                etFirstName.setText(attendeeData.getFirstName().trim());
                attendeName = attendeeData.getFirstName().trim();
            } else {
                etFirstName.setText("");
            }
            if (attendeeData.getLastName() != null) {
                etLastName.setText(attendeeData.getLastName().trim());
            } else {
                etLastName.setText("");
            }
            // A value is shown only when non-null and non-empty, and it is trimmed first.
            if (attendeeData.getDesignation() != null && !attendeeData.getDesignation().equalsIgnoreCase("")) {
                etDesignation.setText(attendeeData.getDesignation().trim());
            } else {
                etDesignation.setText("");
            }
            if (attendeeData.getOrganisationName() != null && !attendeeData.getOrganisationName().equalsIgnoreCase("")) {
                etOrganisation.setText(attendeeData.getOrganisationName().trim());
            } else {
                etOrganisation.setText("");
            }

            // The placeholder is a letter image built from the first character of the first name
            // when checkForFirstLetter accepts it; e.g. a first name of "anna" passes "a" and is
            // upper-cased to "A" before the call, otherwise the generic image is requested with an
            // empty letter and false.
            if (!attendeName.equals("")) {
                if (generalHelper.checkForFirstLetter("" + attendeName.charAt(0))) {
                    placeholder = generalHelper.getFirstLetterImage("https://cdn.eventapp.example/", ("" + attendeName.charAt(0)).toUpperCase(), true);
                } else {
                    placeholder = generalHelper.getFirstLetterImage("https://cdn.eventapp.example/", "", false);
                }
            } else {
                placeholder = generalHelper.getFirstLetterImage("https://cdn.eventapp.example/", "", false);
            }

            // profileImg is built from the thumbnail name when one exists.
            if (attendeeData.getProfilePictures() != null && attendeeData.getProfilePictures().getThumb() != null && !attendeeData.getProfilePictures().getThumb().equals("")) {
                profileImg = "https://cdn.eventapp.example/profile/thumb/" + attendeeData.getProfilePictures().getThumb();

            }
            // The original picture, when present, replaces the thumbnail address set just above,
            // so it takes priority.
            if (attendeeData.getProfilePictures() != null && attendeeData.getProfilePictures().getOrignal() != null && !attendeeData.getProfilePictures().getOrignal().equals("")) {
                profileImg = "https://cdn.eventapp.example/profile/" + attendeeData.getProfilePictures().getOrignal();
            }

            // With both placeholder and picture, Glide loads the picture with the placeholder as
            // its thumbnail request, so the letter image shows until the real picture arrives;
            // with only the placeholder it loads that alone.
            if (!placeholder.isEmpty()) {
                if (!profileImg.isEmpty()) {
                    Glide.with(activity)
                            .load(profileImg)
                            .thumbnail(Glide.with(activity).load(placeholder))
                            .into(ivGroupImage);
                } else {
                    Glide.with(activity)
                            .load(placeholder)
                            .thumbnail(Glide.with(activity).load(placeholder))
                            .into(ivGroupImage);
                }
            } else if (!profileImg.isEmpty()) {
                // Only a picture and no placeholder: the view is made visible and the picture
                // loaded directly.
                ivGroupImage.setVisibility(View.VISIBLE);
                Glide.with(activity)
                        .load(profileImg).into(ivGroupImage);
            } else if (placeholder.isEmpty() && profileImg.isEmpty()) {
                // With neither image the avatar view is hidden but still takes its space.
                ivGroupImage.setVisibility(View.INVISIBLE);
            }

            // Gender matching ignores case; a value matching none of the three leaves every radio
            // button unchecked.
            if (attendeeData.getGender() != null && attendeeData.getGender().equalsIgnoreCase("male")) {
                radioMale.setChecked(true);
            }
            if (attendeeData.getGender() != null && attendeeData.getGender().equalsIgnoreCase("female")) {
                radioFemale.setChecked(true);
            }
            if (attendeeData.getGender() != null && attendeeData.getGender().equalsIgnoreCase("other")) {
                radioOther.setChecked(true);
            }
            // Newlines become <br> before Html.fromHtml because HTML parsing drops plain line
            // breaks; the cursor is then put at the end of the text.
            if (attendeeData.getAbout() != null && !attendeeData.getAbout().isEmpty()) {
                etAbout.setText(Html.fromHtml(attendeeData.getAbout().replace("\n", "<br>")));
                etAbout.setSelection(etAbout.getText().length());
            } else {
                etAbout.setText("");
            }
            if (attendeeData.getDesignation() != null && !attendeeData.getDesignation().equalsIgnoreCase("")) {
                etDesignation.setText(attendeeData.getDesignation().trim());
            } else {
                etDesignation.setText("");
            }
            if (attendeeData.getOrganisationName() != null && !attendeeData.getOrganisationName().equalsIgnoreCase("")) {
                etOrganisation.setText(attendeeData.getOrganisationName().trim());
            } else {
                etOrganisation.setText("");
            }
            // The trimmed country and state are also kept in selectedCountry and selectedState so
            // the picker screens can preselect them.
            if (attendeeData.getCountry() != null && !attendeeData.getCountry().equalsIgnoreCase("")) {
                selectedCountry = attendeeData.getCountry().trim();
                etCountry.setText(selectedCountry);
            } else {
                etCountry.setText("");
            }
            if (attendeeData.getState() != null && !attendeeData.getState().equalsIgnoreCase("")) {
                selectedState = attendeeData.getState().trim();
                etState.setText(selectedState);
            } else {
                etState.setText("");
            }
            if (attendeeData.getCity() != null && !attendeeData.getCity().equalsIgnoreCase("")) {
                etCity.setText(attendeeData.getCity().trim());
            } else {
                etCity.setText("");
            }
            // Social links are copied without trimming, unlike the other fields.
            if (attendeeData.getFacebookUrl() != null && !attendeeData.getFacebookUrl().equalsIgnoreCase("")) {
                etFacebook.setText(attendeeData.getFacebookUrl());
            } else {
                etFacebook.setText("");
            }
            if (attendeeData.getTwitterUrl() != null && !attendeeData.getTwitterUrl().equalsIgnoreCase("")) {
                etTwitter.setText(attendeeData.getTwitterUrl());
            } else {
                etTwitter.setText("");
            }
            if (attendeeData.getLinkdinUrl() != null && !attendeeData.getLinkdinUrl().equalsIgnoreCase("")) {
                etLinkedin.setText(attendeeData.getLinkdinUrl());
            } else {
                etLinkedin.setText("");
            }
        }
    }

    /**
     * Check permission for camera
     */
    public void checkForCameraPermission() {
        // Requests only the camera permission when it is denied and opens the camera otherwise; a
        // request result comes back under CAMERA_REQUEST_CODE.
        if (ContextCompat.checkSelfPermission(context,
                android.Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_DENIED) {
            ActivityCompat.requestPermissions(activity,
                    new String[]{android.Manifest.permission.CAMERA},
                    CAMERA_REQUEST_CODE);
        } else {
            openCamera();
        }
    }

    /**
     * Check permission for external storage
     */
    public void checkForStoragePermission() {

        // Requests storage permission when it is denied, otherwise opens the gallery; the result
        // comes back under STORAGE_REQUEST_CODE, whose branch opens the gallery on grant.
        if (ContextCompat.checkSelfPermission(context,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_DENIED) {
            ActivityCompat.requestPermissions(activity,
                    new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    STORAGE_REQUEST_CODE);
        } else {
            openGallery();
        }
    }

    /**
     * Open intent to capture picture
     */
    public void openCamera() {
        // Creates an empty MediaStore image entry named after the current time plus ".jpg" and
        // asks the camera app to write into it, so the full-size photo lands at a known content
        // URI.
        long curretTime = generalHelper.getCurrentTimeInTimeZone();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        String file_name = String.valueOf(curretTime) + ".jpg";
        System.out.println("File Name -- " + file_name);
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, file_name);
        // The inserted URI is kept in a field because the camera result intent is not read;
        // onActivityResult uses this field to find the photo.
        capturedImageUriPath = getContentResolver().insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, capturedImageUriPath);
        // The result returns to onActivityResult with CAMERA_REQUEST.
        startActivityForResult(intent, CAMERA_REQUEST);

    }


    /**
     * Open intent to select a image from gallery
     */
    public void openGallery() {
        // Asks any app that can pick an image to return one; the chosen content URI comes back to
        // onActivityResult with PICK_IMAGE.
        Intent pickPhoto = new Intent(Intent.ACTION_PICK);
        pickPhoto.setType("image/*");
        startActivityForResult(pickPhoto, PICK_IMAGE);
    }

    /**
     * Call back function for permission Request
     *
     * @param requestCode  request code
     * @param permissions  permissions array
     * @param grantResults permission grant result array
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
        // Routes each permission result by the request code that started it; every branch either
        // opens the matching picker or shows a dialog whose positive button opens this app's
        // system settings page.
        switch (requestCode) {
            case PERMISSION_ALL: {
                // Both permissions were requested and both granted.
                if (grantResults.length == 2
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    openCamera();
                } else if (grantResults.length > 0
                        && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    // Covers results where fewer than both were requested, such as storage already
                    // granted and only the camera asked for (grantResults length 1); the live
                    // check confirms both are now granted before opening the camera.
                    openCamera();
                } else {
                    // Joins the names of the requested permissions so the dialog matches what was
                    // asked; e.g. a request for CAMERA alone gives "\nandroid.permission.CAMERA",
                    // which contains "CAMERA" and picks the camera message, while a storage-only
                    // request picks the storage message.
                    String per = "";

                    for (String p : permissions) {
                        per += "\n" + p;
                    }

                    if (per.contains("CAMERA")) {
                        //Open Alert
                        generalHelper.openAlertDialog(EditProfilePersonalInfo.this, getApplicationContext(),
                                getResources().getString(R.string.permission),
                                getResources().getString(R.string.camera_permission_msg),
                                getResources().getString(R.string.settings),
                                getResources().getString(R.string.cancel),
                                new DailogCallBack() {
                                    @Override
                                    public void onPositiveClick() {
                                        // Opens this app's details page in system settings, built
                                        // from a package: URI, so the user can grant the
                                        // permission there.
                                        Intent intent = new Intent();
                                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        Uri uri = Uri.fromParts("package",
                                                EditProfilePersonalInfo.this.getPackageName(), null);
                                        intent.setData(uri);
                                        startActivity(intent);
                                    }

                                    @Override
                                    public void onNegativeClick() {
                                    }
                                });
                    } else {
                        //Open Alert
                        generalHelper.openAlertDialog(EditProfilePersonalInfo.this, getApplicationContext(),
                                getResources().getString(R.string.permission),
                                getResources().getString(R.string.storage_permission_for_photo_msg),
                                getResources().getString(R.string.settings),
                                getResources().getString(R.string.cancel),
                                new DailogCallBack() {
                                    @Override
                                    public void onPositiveClick() {
                                        Intent intent = new Intent();
                                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        Uri uri = Uri.fromParts("package",
                                                EditProfilePersonalInfo.this.getPackageName(), null);
                                        intent.setData(uri);
                                        startActivity(intent);
                                    }

                                    @Override
                                    public void onNegativeClick() {
                                    }
                                });
                    }
                }

            }
            break;
            // An empty grantResults array counts as a refusal and shows the camera permission
            // dialog.
            case CAMERA_REQUEST_CODE: {// If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openCamera();
                } else {
                    //Open Alert
                    generalHelper.openAlertDialog(EditProfilePersonalInfo.this, getApplicationContext(),
                            getResources().getString(R.string.permission),
                            getResources().getString(R.string.camera_permission_msg),
                            getResources().getString(R.string.settings),
                            getResources().getString(R.string.cancel),
                            new DailogCallBack() {
                                @Override
                                public void onPositiveClick() {
                                    Intent intent = new Intent();
                                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    Uri uri = Uri.fromParts("package",
                                            EditProfilePersonalInfo.this.getPackageName(), null);
                                    intent.setData(uri);
                                    startActivity(intent);
                                }

                                @Override
                                public void onNegativeClick() {
                                }
                            });
                }
                break;
            }
            // Same rule for storage: a grant opens the gallery, anything else shows the storage
            // permission dialog.
            case STORAGE_REQUEST_CODE: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openGallery();
                } else {
                    //Open Alert
                    generalHelper.openAlertDialog(EditProfilePersonalInfo.this, getApplicationContext(),
                            getResources().getString(R.string.permission),
                            getResources().getString(R.string.storage_permission_for_photo_msg),
                            getResources().getString(R.string.settings),
                            getResources().getString(R.string.cancel),
                            new DailogCallBack() {
                                @Override
                                public void onPositiveClick() {
                                    Intent intent = new Intent();
                                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    Uri uri = Uri.fromParts("package",
                                            EditProfilePersonalInfo.this.getPackageName(), null);
                                    intent.setData(uri);
                                    startActivity(intent);
                                }

                                @Override
                                public void onNegativeClick() {
                                }
                            });
                }

                break;
            }

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        // Handles three results: a finished UCrop crop, which starts the upload; a gallery pick;
        // and a camera capture. Picks and captures go to startCrop, so every uploaded image is the
        // cropped file.
        if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            final Uri resultUri = UCrop.getOutput(imageReturnedIntent);
            if (resultUri != null) {
                // The cropped file's path is stored in imagePath before the upload, because the
                // upload success handler decodes that file to show it; "No" marks this as an
                // upload rather than a removal.
                imagePath = resultUri.getPath();
                if (imagePath != null) {
                    generalHelper.printLog("select_image_uri", "path" + imagePath);
                    updateProfilePic(imagePath, "No");
                }
            } else {
                // A crop that returns no output URI shows a message asking for another image.
                ViewGroup parent = (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
                generalHelper.showToastMessage(parent, context.getResources().getString(R.string.please_try_selecting_another_img));
            }
        } else if (resultCode == UCrop.RESULT_ERROR) {
            // This branch checks only the result code, so a UCrop error is logged whatever the
            // request code was.
            final Throwable cropError = UCrop.getError(imageReturnedIntent);
            generalHelper.printLog("ucrop_err", "" + cropError.getMessage());
        } else if (resultCode == RESULT_OK && requestCode == PICK_IMAGE) {
            // A gallery result without data is ignored silently; GeneralHelper.getPath turns the
            // content URI into a file path, and an empty path also stops here.
            if (imageReturnedIntent != null && imageReturnedIntent.getData() != null) {
                Uri selectedImage = imageReturnedIntent.getData();
                String picturePath = generalHelper.getPath(selectedImage, EditProfilePersonalInfo.this);
                if (!picturePath.equalsIgnoreCase("")) {
                    File f = new File(picturePath);
                    // A file that is missing or has zero length is rejected with a message before
                    // cropping, because an empty file cannot be cropped.
                    boolean zeroByte = false;
                    //Check if 0KB image is selected
                    if (f != null && (!f.exists() || f.length() == 0)) {
                        zeroByte = true;
                    }
                    if (f != null) {
                        if (zeroByte) {
                            ViewGroup parent = (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
                            generalHelper.showToastMessage(parent, context.getResources().getString(R.string.zero_byte_image_err_msg));
                        } else {
                            /**
                             * 0KB image is not selected
                             * Start crop activity
                             */
                            startCrop(selectedImage);
                        }
                    } else {
                        startCrop(selectedImage);
                    }
                }
            }
        } else if (requestCode == CAMERA_REQUEST && resultCode == RESULT_OK) {
            // The captured photo's file path is looked up through the MediaStore entry inserted by
            // openCamera, then given the same missing or zero-length check as gallery images.
            if (capturedImageUriPath != null && capturedImageUriPath.getPath() != null) {
                generalHelper.printLog("seleted", capturedImageUriPath.getPath());
                File f = new File(getPath(capturedImageUriPath));
                boolean zeroByte = false;
                //Check if 0KB image is selected
                if (f != null && (!f.exists() || f.length() == 0)) {
                    zeroByte = true;

                }
                if (f != null) {
                    if (zeroByte) {
                        ViewGroup parent = (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
                        generalHelper.showToastMessage(parent, context.getResources().getString(R.string.zero_byte_image_err_msg));
                    } else {
                        /**
                         * 0KB image is not selected
                         * Start crop activity
                         */
                        startCrop(capturedImageUriPath);
                    }
                } else {
                    startCrop(capturedImageUriPath);
                }
            }
        }
    }

    /**
     * Method to capture image path
     *
     * @param uri image uri
     * @return path of image
     */
    public String getPath(Uri uri) {
        // Resolves a MediaStore content URI to a file path by reading the DATA column of the first
        // row; returns null when the query gives no cursor.
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
        if (cursor != null) {
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            // The cursor is moved to its first row before reading, and closed before returning so
            // it is not left open.
            cursor.moveToFirst();
            String path = cursor.getString(column_index);
            cursor.close();
            return path;
        }
        return null;
    }

    /**
     * Call for Edit Profile Api
     */
    public void editProfileCall() {
        // Sends the form to the server when a connection exists, or shows a "No internet
        // connection." message otherwise; the blocking loader stays up until the callback fires.
        if (InternetReachability.hasConnection(context)) {
            // The loader cannot be dismissed by the user, so the form cannot be changed while the
            // request is pending.
            final LoaderDialog loaderDialog = new LoaderDialog(this, false);
            loaderDialog.show();
            loaderDialog.setCancelable(false);
            final BodyParameterClass bodyParameterClass = new BodyParameterClass(generalHelper);
            // Every text value is trimmed before sending, and the same trimmed values are copied
            // back into attendeeData on success.
            bodyParameterClass.firstName = etFirstName.getText().toString().trim();
            bodyParameterClass.lastName = etLastName.getText().toString().trim();
            bodyParameterClass.about = etAbout.getText().toString().trim();
            bodyParameterClass.organisation_name = etOrganisation.getText().toString().trim();
            bodyParameterClass.designation = etDesignation.getText().toString().trim();
            bodyParameterClass.country = etCountry.getText().toString().trim();
            bodyParameterClass.state = etState.getText().toString().trim();
            bodyParameterClass.city = etCity.getText().toString().trim();
            bodyParameterClass.facebook_url = etFacebook.getText().toString().trim();
            bodyParameterClass.twitter_url = etTwitter.getText().toString().trim();
            bodyParameterClass.linkdin_url = etLinkedin.getText().toString().trim();

            // The checked radio id is turned into a view, its index in the group, and the child at
            // that index; the gender sent is that button's displayed text, not a code.
            int radioButtonID = rgGender.getCheckedRadioButtonId();
            View radioButton = rgGender.findViewById(radioButtonID);
            int idx = rgGender.indexOfChild(radioButton);
            RadioButton r = (RadioButton) rgGender.getChildAt(idx);
            String selectedGender = r != null ? r.getText().toString() : "";
            bodyParameterClass.gender = selectedGender;
            // this is for the api of the updating attendee data.
            generalHelper.editProfileApiCall(this, getApplicationContext(),
                    "edit_profile_new", bodyParameterClass, new EditProfileCallBack() {
                        // On success the shared attendeeData object is updated field by field,
                        // EditProfileFragment's listener is told, and the screen closes; on
                        // failure only the loader is dismissed and the user stays on the form.
                        @Override
                        public void editProfileCallBack(boolean success) {
                            loaderDialog.dismiss();
                            if (success) {
                                if (attendeeData != null) {
                                    attendeeData.setFirstName(bodyParameterClass.firstName);
                                    attendeeData.setLastName(bodyParameterClass.lastName);
                                    attendeeData.setAbout((bodyParameterClass.about));
                                    attendeeData.setDesignation(bodyParameterClass.designation);
                                    attendeeData.setOrganisationName((bodyParameterClass.organisation_name));
                                    attendeeData.setCountry((bodyParameterClass.country));
                                    attendeeData.setState((bodyParameterClass.state));
                                    attendeeData.setCity((bodyParameterClass.city));
                                    attendeeData.setGender((bodyParameterClass.gender));
                                    attendeeData.setLinkdinUrl((bodyParameterClass.linkdin_url));
                                    attendeeData.setFacebookUrl(bodyParameterClass.facebook_url);
                                    attendeeData.setTwitterUrl((bodyParameterClass.twitter_url));
                                    // The listener is static and may be null when that fragment is
                                    // not active, so it is checked first; no bitmap is sent
                                    // because this call changes text only.
                                    if (EditProfileFragment.attendeeProfileUpdates != null) {
                                        EditProfileFragment.attendeeProfileUpdates.updatedProfile(attendeeData, null);
                                    }
                                }
                                // Closing happens even when attendeeData is null, so a successful
                                // save always leaves the screen.
                                finish();
                            }
                        }
                    });

        } else {
            ViewGroup parent = (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
            // The message is shown in the activity's root content view.
            generalHelper.showToastMessage(parent, "No internet connection.");
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches clicks by view id: save, picture frame, country field and state field.
        switch (v.getId()) {
            case R.id.btnSaveChanges:
                ViewGroup parent = (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
                // First name is checked before last name, so only one error shows at a time; names
                // made only of spaces count as empty because of the trim.
                if (etFirstName.getText().toString().trim().isEmpty()) {
                    generalHelper.showToastMessage(parent, context.getResources().getString(R.string.first_name_err_msg));
                } else if (etLastName.getText().toString().trim().isEmpty()) {
                    generalHelper.showToastMessage(parent, context.getResources().getString(R.string.last_name_err_msg));
                } else {
                    editProfileCall();
                }
                break;
            case R.id.frmProfile:
                popupImageSelection(v);
                break;

            case R.id.etCountry:
                // Opens the picker in country mode with the current choice; it is started without
                // a result code because the choice returns through selectedCountryOrState.
                Intent countrySelection = new Intent(getApplicationContext(), CountryStateSelectionActivity.class);
                countrySelection.putExtra("selectedFilter", "country");
                countrySelection.putExtra("selectedCountry", selectedCountry);
                startActivity(countrySelection);
                break;
            case R.id.etState:
                // States need a country, so the state picker opens only when the country field has
                // text and it receives that country; otherwise a message asks for a country first.
                if (!etCountry.getText().toString().trim().equalsIgnoreCase("")) {
                    Intent countryStateSelection = new Intent(getApplicationContext(), CountryStateSelectionActivity.class);
                    countryStateSelection.putExtra("selectedFilter", "state");
                    countryStateSelection.putExtra("selectedCountry", etCountry.getText().toString().trim());
                    countryStateSelection.putExtra("selectedState", selectedState);
                    startActivity(countryStateSelection);
                } else {
                    parent = (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
                    generalHelper.showToastMessage(parent, context.getResources().getString(R.string.select_country_msg));
                }
                break;
        }
    }

    /**
     * Method to show take photo etc options
     *
     * @param v view to popup options
     */

    public void popupImageSelection(View v) {
        // Shows the take / choose / remove picture menu as a dimmed popup near linEditProfile,
        // choosing its vertical offset from where that view sits on screen, and wires each option
        // to its flow.
        final PopupWindow popupWindow = new PopupWindow(v.getContext());
        LayoutInflater layoutInflater
                = (LayoutInflater) v.getContext().getSystemService(LAYOUT_INFLATER_SERVICE);
        final View inflatedView = layoutInflater.inflate(R.layout.layout_popup_edit_profile, null, false);

        // Focusable plus a transparent background and outside touch let a tap outside the menu
        // dismiss it.
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(inflatedView);
        // values[1] is the y coordinate of linEditProfile inside the window, used to judge how
        // close it is to the bottom.
        int[] values = new int[2];
        linEditProfile.getLocationInWindow(values);
        final int positionOfIcon = values[1];

        System.out.println("Position Y:" + positionOfIcon);

        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int height;
        boolean isTablet = context.getResources().getBoolean(R.bool.isTablet);
        // The threshold is a fraction of the screen height, 2.4/3 on tablets and 2.2/3 on phones;
        // e.g. a 1920-pixel phone screen gives (1920 * 2.2) / 3 = 1408.
        if (isTablet) {
            height = (int) ((displayMetrics.heightPixels * 2.4) / 3);
        } else {
            height = (int) ((displayMetrics.heightPixels * 2.2) / 3);
        }

        System.out.println("Height:" + (height));
        // Offset for the lower placement: the view's height less 20 pixels, e.g. 300 gives -280,
        // so the menu overlaps the avatar area.
        int ivHeight = linEditProfile.getHeight();
        ivHeight = ivHeight - 20;
        // The content view has not been measured yet, so this figure is only logged and not used
        // in the placement.
        int menuHeight = popupWindow.getContentView().getMeasuredHeight();
        System.out.println("Menu:" + menuHeight);


        // When the view's bottom would pass the threshold, e.g. top 1200 plus height 300 = 1500 >
        // 1408, the menu is shifted up by a fixed 300 (tablet) or 400 (phone) pixels; otherwise by
        // the view height less 20.
        if (linEditProfile.getHeight() + positionOfIcon > height) {
            if (isTablet) {
                popupWindow.showAsDropDown(linEditProfile, 0, -300);
            } else {
                popupWindow.showAsDropDown(linEditProfile, 0, -400);
            }

            System.out.println("Open Top");
        } else {
            popupWindow.showAsDropDown(linEditProfile, 0, -ivHeight);

            System.out.println("Open Bottom");
        }
        View container;
        // Above API 22 the code takes the content view's grandparent, otherwise its parent, as the
        // popup's window root; this runs after showAsDropDown because the parents exist only once
        // the popup is shown.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            container = (View) popupWindow.getContentView().getParent().getParent();
        } else {
            container = (View) popupWindow.getContentView().getParent();
        }
        WindowManager wm = (WindowManager) v.getContext().getSystemService(WINDOW_SERVICE);
        // Adds the dim-behind flag with 0.3 strength to the popup window's params and reapplies
        // them, darkening the screen behind the menu.
        WindowManager.LayoutParams p = (WindowManager.LayoutParams) container.getLayoutParams();
        p.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        p.dimAmount = 0.3f;
        wm.updateViewLayout(container, p);
        LinearLayout menuTakeProfilePic = (LinearLayout) popupWindow.getContentView().findViewById(R.id.menuTakeProfilePic);
        LinearLayout menuSelectProfilePic = (LinearLayout) popupWindow.getContentView().findViewById(R.id.menuSelectProfilePic);
        LinearLayout menuRemoveProfilePic = (LinearLayout) popupWindow.getContentView().findViewById(R.id.menuRemoveProfilePic);

        // The remove option is offered only while a picture is known to exist.
        if (profileImg.equalsIgnoreCase("")) {
            menuRemoveProfilePic.setVisibility(View.GONE);
        } else {
            menuRemoveProfilePic.setVisibility(View.VISIBLE);

        }

        menuTakeProfilePic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                // From API 23 the camera needs runtime permissions; when checkPermissions has to
                // ask, the camera opens later from onRequestPermissionsResult.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (checkPermissions()) {
                        openCamera();
                    }
                } else {
                    openCamera();
                }
            }
        });
        menuSelectProfilePic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                // Choosing a picture needs storage permission from API 23; below that the gallery
                // opens at once.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    checkForStoragePermission();
                } else {
                    openGallery();
                }


            }
        });
        menuRemoveProfilePic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                // Removal sends an empty path with "Yes", and the success handler then restores
                // the letter placeholder.
                updateProfilePic("", "Yes");
            }
        });

    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Swaps the focused field's underline from the inactive to the active view and back on
        // focus loss, playing the scale animation on whichever view becomes visible; the animation
        // is loaded anew on every call.
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.scale_text);
        switch (v.getId()) {
            case R.id.etFirstName:
                // Gaining focus hides the inactive underline and shows the event-coloured one;
                // losing focus does the reverse. The same pattern repeats for every field below.
                if (hasFocus) {
                    fnameInactive.setVisibility(View.GONE);
                    fnameActive.setVisibility(View.VISIBLE);
                    fnameActive.startAnimation(anim);
                } else {
                    fnameInactive.setVisibility(View.VISIBLE);
                    fnameActive.setVisibility(View.GONE);
                    fnameInactive.startAnimation(anim);
                }
                break;
            case R.id.etLastName:
                if (hasFocus) {
                    lnameInactive.setVisibility(View.GONE);
                    lnameActive.setVisibility(View.VISIBLE);
                    lnameActive.startAnimation(anim);
                } else {
                    lnameInactive.setVisibility(View.VISIBLE);
                    lnameActive.setVisibility(View.GONE);
                    lnameInactive.startAnimation(anim);
                }
                break;
            case R.id.etAbout:
                if (hasFocus) {
                    aboutInactive.setVisibility(View.GONE);
                    aboutActive.setVisibility(View.VISIBLE);
                    aboutActive.startAnimation(anim);
                } else {
                    aboutInactive.setVisibility(View.VISIBLE);
                    aboutActive.setVisibility(View.GONE);
                    aboutInactive.startAnimation(anim);
                }
                break;

            case R.id.etDesignation:
                if (hasFocus) {
                    designationInactive.setVisibility(View.GONE);
                    designationActive.setVisibility(View.VISIBLE);
                    designationActive.startAnimation(anim);
                } else {
                    designationInactive.setVisibility(View.VISIBLE);
                    designationActive.setVisibility(View.GONE);
                    designationInactive.startAnimation(anim);
                }
                break;
            case R.id.etOrganisation:
                if (hasFocus) {
                    organisationInactive.setVisibility(View.GONE);
                    organisationActive.setVisibility(View.VISIBLE);
                    organisationActive.startAnimation(anim);
                } else {
                    organisationInactive.setVisibility(View.VISIBLE);
                    organisationActive.setVisibility(View.GONE);
                    organisationInactive.startAnimation(anim);
                }
                break;
            case R.id.etCountry:
                if (hasFocus) {
                    countryInactive.setVisibility(View.GONE);
                    countryActive.setVisibility(View.VISIBLE);
                    countryActive.startAnimation(anim);
                } else {
                    countryInactive.setVisibility(View.VISIBLE);
                    countryActive.setVisibility(View.GONE);
                    countryInactive.startAnimation(anim);
                }
                break;
            case R.id.etState:
                if (hasFocus) {
                    stateInactive.setVisibility(View.GONE);
                    stateActive.setVisibility(View.VISIBLE);
                    stateActive.startAnimation(anim);
                } else {
                    stateInactive.setVisibility(View.VISIBLE);
                    stateActive.setVisibility(View.GONE);
                    stateInactive.startAnimation(anim);
                }
                break;
            case R.id.etCity:
                if (hasFocus) {
                    cityInactive.setVisibility(View.GONE);
                    cityActive.setVisibility(View.VISIBLE);
                    cityActive.startAnimation(anim);
                } else {
                    cityInactive.setVisibility(View.VISIBLE);
                    cityActive.setVisibility(View.GONE);
                    cityInactive.startAnimation(anim);
                }
                break;
            case R.id.etFacebook:
                if (hasFocus) {
                    fbInactive.setVisibility(View.GONE);
                    fbActive.setVisibility(View.VISIBLE);
                    fbActive.startAnimation(anim);
                } else {
                    fbInactive.setVisibility(View.VISIBLE);
                    fbActive.setVisibility(View.GONE);
                    fbInactive.startAnimation(anim);
                }
                break;
            case R.id.etTwitter:
                if (hasFocus) {
                    twitterInactive.setVisibility(View.GONE);
                    twitterActive.setVisibility(View.VISIBLE);
                    twitterActive.startAnimation(anim);
                } else {
                    twitterInactive.setVisibility(View.VISIBLE);
                    twitterActive.setVisibility(View.GONE);
                    twitterInactive.startAnimation(anim);
                }
                break;
            case R.id.etLinkedin:
                if (hasFocus) {
                    linkedinInactive.setVisibility(View.GONE);
                    linkedinActive.setVisibility(View.VISIBLE);
                    linkedinActive.startAnimation(anim);
                } else {
                    linkedinInactive.setVisibility(View.VISIBLE);
                    linkedinActive.setVisibility(View.GONE);
                    linkedinInactive.startAnimation(anim);
                }
                break;
        }
    }

    /**
     * updateProfilePic
     */

    public void updateProfilePic(String image_path, final String is_delete) {
        // Uploads a new picture (is_delete "No", image_path the cropped file) or removes the
        // current one (is_delete "Yes", empty path); nothing is sent without a connection, and
        // only a 200 status updates the image, stored names and listeners.
        generalHelper.printLog("selected_image", image_path + " ");
        BodyParameterClass bodyParameterClass = new BodyParameterClass(generalHelper);
        if (InternetReachability.hasConnection(context)) {
            // The progress bar shows for the request; onProgressUpdate then hides linEditProfile,
            // and both the success and error handlers below restore it.
            progressBar.setVisibility(View.VISIBLE);
            allApiCalls = AllApiCalls.singleInstance(context);
            // The same builder type as the profile call carries the request parameters, and this
            // activity's upload callbacks receive byte progress.
            allApiCalls.changeProfilePicCall(activity, "profile_pic", is_delete, image_path, bodyParameterClass, uploadCallbacks, new ApiCallResponse() {
                @Override
                public void onSuccess(MainResponse speakerListResponse) {
                    generalHelper.printLog("profile_pic", "successfully_updated");

                    if (speakerListResponse != null) {
                        // Any other status is passed to GeneralHelper.statusCodeResponse in the
                        // else branch below.
                        if (speakerListResponse.getStatus() == 200) {

                            bitmap = null;
                            // A removal shows the letter placeholder and clears profileImg, which
                            // hides the remove option next time the menu opens.
                            if (is_delete.equalsIgnoreCase("Yes")) {
                                Glide.with(activity)
                                        .load(placeholder)
                                        .into(ivGroupImage);
                                profileImg = "";
                            } else {
                                // An upload shows the local cropped file straight away by decoding
                                // imagePath, if that file still exists.
                                File imgFile = new File(imagePath);
                                if (imgFile.exists()) {
                                    Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
                                    ivGroupImage.setImageBitmap(myBitmap);
                                    bitmap = myBitmap;
                                }
                            }
                            // Reuses the attendee's existing picture record when there is one, so
                            // fields the response lacks are overwritten here rather than left
                            // stale.
                            ProfilePictures profilePictures;
                            if (attendeeData != null && attendeeData.getProfilePictures() != null) {
                                profilePictures = attendeeData.getProfilePictures();
                            } else {
                                profilePictures = new ProfilePictures();
                            }
                            if (speakerListResponse.getData() != null) {
                                // A non-empty thumbnail name is kept in profileImg, the picture
                                // record and the saved preference; otherwise the record and
                                // preference are set to empty.
                                if (speakerListResponse.getData().getThumb() != null && !speakerListResponse.getData().getThumb().isEmpty()) {
                                    profileImg = speakerListResponse.getData().getThumb();
                                    profilePictures.setThumb(speakerListResponse.getData().getThumb());
                                    generalHelper.savePreferences(Utility.LOGGED_IN_USER_PROFILE_THUMB, speakerListResponse.getData().getThumb());
                                } else {
                                    profilePictures.setThumb("");
                                    generalHelper.savePreferences(Utility.LOGGED_IN_USER_PROFILE_THUMB, "");
                                    if (!generalHelper.loadPreferences(Utility.LOGGED_IN_USER_FIRSTNAME).equals("")) {
                                        if (generalHelper.checkForFirstLetter("" + generalHelper.loadPreferences(Utility.LOGGED_IN_USER_FIRSTNAME).charAt(0))) {
                                            generalHelper.getFirstLetterImage("https://cdn.eventapp.example/", ("" + generalHelper.loadPreferences(Utility.LOGGED_IN_USER_FIRSTNAME).charAt(0)).toUpperCase(), true);
                                        } else {
                                            generalHelper.getFirstLetterImage("https://cdn.eventapp.example/", "", false);
                                        }
                                    } else {
                                        generalHelper.getFirstLetterImage("https://cdn.eventapp.example/", "", false);
                                    }
                                }

                                // The original name is handled the same way and, being set after
                                // the thumbnail, is what profileImg ends with when both are
                                // present.
                                if (speakerListResponse.getData().getOrignal() != null && !speakerListResponse.getData().getOrignal().isEmpty()) {
                                    profileImg = speakerListResponse.getData().getOrignal();
                                    profilePictures.setOrignal(speakerListResponse.getData().getOrignal());
                                    generalHelper.savePreferences(Utility.LOGGED_IN_USER_PROFILE_ORIGINAL, speakerListResponse.getData().getOrignal());
                                } else {
                                    profilePictures.setOrignal("");
                                    generalHelper.savePreferences(Utility.LOGGED_IN_USER_PROFILE_ORIGINAL, "");
                                    if (!generalHelper.loadPreferences(Utility.LOGGED_IN_USER_FIRSTNAME).equals("")) {
                                        if (generalHelper.checkForFirstLetter("" + generalHelper.loadPreferences(Utility.LOGGED_IN_USER_FIRSTNAME).charAt(0))) {
                                            generalHelper.getFirstLetterImage("https://cdn.eventapp.example/", ("" + generalHelper.loadPreferences(Utility.LOGGED_IN_USER_FIRSTNAME).charAt(0)).toUpperCase(), true);
                                        } else {
                                            generalHelper.getFirstLetterImage("https://cdn.eventapp.example/", "", false);
                                        }
                                    } else {
                                        generalHelper.getFirstLetterImage("https://cdn.eventapp.example/", "", false);
                                    }
                                }
                            } else {
                                // A response with no data clears both names in the record and in
                                // preferences and shows the placeholder when one exists.
                                profileImg = "";
                                profilePictures.setThumb("");
                                generalHelper.savePreferences(Utility.LOGGED_IN_USER_PROFILE_THUMB, "");
                                profilePictures.setOrignal("");
                                generalHelper.savePreferences(Utility.LOGGED_IN_USER_PROFILE_ORIGINAL, "");
                                if (!placeholder.isEmpty()) {
                                    Glide.with(activity)
                                            .load(placeholder)
                                            .into(ivGroupImage);
                                }
                            }

                            // The updated picture record is attached to the shared attendee object,
                            // when there is one, before the listeners are told.
                            if (attendeeData != null) {
                                attendeeData.setProfilePictures(profilePictures);
                            }
                            // Each static listener is null-checked because its screen may not be
                            // active; all attendee listeners get the same attendee object.
                            if (attendeeData != null && EditProfileActivity.attendeeProfileUpdates != null) {
                                EditProfileActivity.attendeeProfileUpdates.updatedProfile(attendeeData, bitmap);
                            }
                            if (attendeeData != null && EditProfileFragment.attendeeProfileUpdates != null) {
                                EditProfileFragment.attendeeProfileUpdates.updatedProfile(attendeeData, bitmap);
                            }
                            if (FragmentDrawer.profileImageUpdate != null) {
                                FragmentDrawer.profileImageUpdate.profileImageUpdate("");
                            }

                            // The server message, when present, is shown on the UI thread through
                            // runOnUiThread.
                            if (speakerListResponse.getMessage() != null && !speakerListResponse.getMessage().isEmpty()) {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ViewGroup parent = (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
                                        generalHelper.showToastMessage(parent, speakerListResponse.getMessage());
                                    }
                                });
                            }
                            // Success, failure status and error all end by hiding the progress bar
                            // and showing linEditProfile again, undoing onProgressUpdate.
                            if (progressBar != null && progressBar.getVisibility() == View.VISIBLE) {
                                progressBar.setVisibility(View.GONE);
                            }
                            if (linEditProfile != null && linEditProfile.getVisibility() == View.GONE) {
                                linEditProfile.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // Non-200 statuses go to the shared status handler with the status
                            // code and message as strings.
                            generalHelper.statusCodeResponse(activity, "" + speakerListResponse.getStatus(), "" + speakerListResponse.getMessage());
                            if (progressBar != null && progressBar.getVisibility() == View.VISIBLE) {
                                progressBar.setVisibility(View.GONE);
                            }
                            if (linEditProfile != null && linEditProfile.getVisibility() == View.GONE) {
                                linEditProfile.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }


                @Override
                public void onError(String err) {
                    // A failed request is logged and the screen is restored, but no message is
                    // shown to the user.
                    generalHelper.printLog("profile_pic_err", err + " ");
                    if (progressBar != null && progressBar.getVisibility() == View.VISIBLE) {
                        progressBar.setVisibility(View.GONE);
                    }
                    if (linEditProfile != null && linEditProfile.getVisibility() == View.GONE) {
                        linEditProfile.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }

    /**
     * getImageUri
     */

    public Uri getImageUri(Context inContext, Bitmap inImage) {
        // Stores the bitmap in the MediaStore image collection under the title "Title" and returns
        // the location string that insertImage gives back, parsed as a URI.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }

    /**
     * Scales a bitmap to destWidth only when it is wider, dividing the height by the integer
     * quotient of the widths; e.g. 800x600 with destWidth 400 gives 800 / 400 = 2 and a height of
     * 600 / 2 = 300. Narrower bitmaps are returned as the same object.
     */
    public Bitmap resizeImage(Bitmap bitmap, int destWidth) {
        int origWidth, origHeight;
        Bitmap b = bitmap;
        origWidth = b.getWidth();
        origHeight = b.getHeight();

        // image is large, resize it
        if (origWidth > destWidth) {
            int destHeight = origHeight / (origWidth / destWidth);
            b =
                    Bitmap.createScaledBitmap(b, destWidth, destHeight, false);

            ByteArrayOutputStream outStream = new ByteArrayOutputStream();
            b.compress(Bitmap.CompressFormat.JPEG, 100, outStream);

        }
        return b;
    }

    /**
     * Collects the entries of PERMISSIONS not yet granted and requests them under PERMISSION_ALL;
     * returns true only when nothing needed asking, and false means the camera opens later from
     * onRequestPermissionsResult if the user grants.
     */
    private boolean checkPermissions() {
        int result;
        List<String> listPermissionsNeeded = new ArrayList<>();
        // Each permission is checked on its own, so an already granted one is left out of the
        // request and out of the results that come back.
        for (String p : PERMISSIONS) {
            result = ContextCompat.checkSelfPermission(this, p);
            if (result != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(p);
            }
        }
        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), PERMISSION_ALL);
            return false;
        }
        return true;
    }

    @Override
    public void selectedCountryOrState(String isCountryOrState, String selectedValue) {
        // A new country clears state and city, and a new state clears city, because those fields
        // depend on the level above; any other type value changes nothing.
        if (isCountryOrState.equalsIgnoreCase("country")) {
            selectedCountry = selectedValue;
            etCountry.setText(selectedCountry);
            etState.setText("");
            etCity.setText("");
        } else if (isCountryOrState.equalsIgnoreCase("state")) {
            selectedState = selectedValue;
            etState.setText(selectedState);
            etCity.setText("");
        }
    }

    @Override
    public void onProgressUpdate(int percentage) {
        // Receives upload progress as a percentage and hides linEditProfile while the bar fills;
        // updateProfilePic's response handlers show it again.
        progressBar.setProgress(percentage);
        generalHelper.printLog("Upload_percent", "" + (percentage));
        // Hidden on every progress report, so the avatar area stays hidden until the response
        // handler restores it.
        linEditProfile.setVisibility(View.GONE);
    }

    @Override
    public void onError() {
        // An upload failure fills the bar to 100; hiding it is left to the response's onError
        // handler.
        generalHelper.printLog("Upload_percent", "Err");
        progressBar.setProgress(100);
    }

    @Override
    public void onFinish() {
        generalHelper.printLog("Upload_percent", "finish");
        // A finished upload also fills the bar to 100 and leaves hiding it to the response
        // handler.
        progressBar.setProgress(100);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (selectedPlace == this) {
            selectedPlace = null;
        }
    }

    private void startCrop(@NonNull Uri uri) {
        // Starts UCrop on the chosen image, writing into the fixed cache file; the result returns
        // to onActivityResult with UCrop.REQUEST_CROP.
        UCrop uCrop = UCrop.of(uri, Uri.fromFile(new File(getCacheDir(), destinationFileName)));
        // Forces a square crop and caps the output at 200 by 200 pixels, so uploaded pictures are
        // always small squares.
        uCrop.withAspectRatio(1, 1);
        uCrop.withMaxResultSize(200, 200);
        // Hides UCrop's bottom controls and grid, colours its toolbar and status bar with the
        // event colour, and saves at full JPEG quality.
        UCrop.Options options = new UCrop.Options();
        options.setHideBottomControls(true);
        options.setToolbarColor(event_color);
        options.setStatusBarColor(event_color);
        options.setCompressionQuality(100);
        options.setShowCropGrid(false);
        uCrop.withOptions(options);
        uCrop.start(EditProfilePersonalInfo.this);
    }
}
