/*
 * Loads one attendee profile by target id, fills an edit form with it, and sends the edited fields
 * back through a profile edit call. The picture flow runs from a popup menu to a permission check,
 * the camera or gallery, a size check, a square crop, and then an upload whose progress comes back
 * through the upload callbacks. The profile object, the current picture reference and the
 * placeholder image are shared between loading, saving and uploading, so later uploads pass on the
 * latest edited values. The fragment registers itself in a static field so the country and state
 * picker can hand its choice back, and it clears that field when its view is destroyed.
 */
package com.torritra.fragment;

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
import android.graphics.PorterDuff;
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
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.CompoundButtonCompat;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torritra.R;
import com.torritra.activity.CountryStateSelectionActivity;
import com.torritra.activity.EditProfileActivity;
import com.torritra.activity.MainActivityWithSidePanel;
import com.torritra.api.AllApiCalls;
import com.torritra.api.ApiCallResponse;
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

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own click, focus, place-selection and upload-progress listener, so each view and
 * helper call is wired to this single instance rather than to separate listener objects.
 */
public class EditProfilPersonalInfoFragment extends Fragment implements View.OnClickListener, View.OnFocusChangeListener, SelectedPlace, ProgressRequestBody.UploadCallbacks {
    /**
     * Filled from the arguments in onCreateView and left empty when an argument is missing; an
     * empty target_id makes attendeeProfileDataAPI skip the network call.
     */
    private String title = "", camefrom = "", target_id = "";
    /**
     * event_color is parsed once from preferences and tints the toolbar, underlines, buttons and
     * crop screen; both section ids stay at -1 when their arguments are absent.
     */
    private int event_color, section_type_id = -1, section_id = -1;
    private RelativeLayout relEditProfileMain;
    private Context context;
    private Activity activity;
    private FrameLayout frmProfile;
    private LinearLayout linEditProfile;
    /**
     * Each form field has an inactive and an active underline; onFocusChange keeps exactly one of
     * each pair visible, and the active one carries the event color.
     */
    private View fnameInactive, fnameActive, lnameInactive, lnameActive,
            aboutInactive, aboutActive, designationInactive, designationActive,
            organisationInactive, organisationActive, countryInactive, countryActive,
            stateInactive, stateActive, cityInactive, cityActive,
            fbInactive, fbActive, twitterInactive, twitterActive,
            linkedinInactive, linkedinActive;
    private EditText etFirstName, etLastName, etAbout, etOrganisation,
            etCountry, etState, etCity, etFacebook, etTwitter, etLinkedin, etDesignation;
    private TextView tvPersonal, tvGender, tvProfessional, tvAddress, tvConnectElsewhere;
    private Button btnSaveChanges;
    private RadioGroup rgGender;
    private RadioButton radioMale, radioFemale, radioOther;
    /**
     * Tint for the gender radio buttons: grey when unchecked and the event color when checked.
     */
    private ColorStateList colorStateList;
    private TextInputLayout inputfirstName, inputlastName, inputAbout, inputDesignation,
            inputOrganisation, inputCountry, inputState, inputCity, inputFacebook, inputLinkedin, inputTwitter;
    private Typeface typefaceRegular;

    private ScrollView scrollView;
    private GeneralHelper generalHelper;
    private AllApiCalls allApiCalls;
    /**
     * Profile returned by the view_profile call; it stays null until that call succeeds with data,
     * and it is updated after a successful edit or picture upload before being handed to the
     * profile listeners.
     */
    private Data attendeeData;
    private ProgressBar progressBar;
    private CircularImageView ivGroupImage;
    private Toolbar toolbar_create_post;
    private TextView toolbar_title;
    /**
     * MediaStore entry created by openCamera for the camera app to write into, and read back when
     * the camera result arrives.
     */
    private Uri capturedImageUriPath;
    private Bitmap bitmap;
    /**
     * Set to this fragment in onCreateView and passed to the upload call, so progress, error and
     * finish events land in onProgressUpdate, onError and onFinish below.
     */
    private ProgressRequestBody.UploadCallbacks uploadCallbacks;
    /**
     * Request code for the camera intent; it differs from PICK_IMAGE and the crop request code, so
     * onActivityResult can tell the three results apart.
     */
    private static final int CAMERA_REQUEST = 123;


    /**
     * Static handle through which the country and state picker reaches the live fragment; it is
     * set in onCreateView and cleared in onDestroyView only while it still points at this
     * instance.
     */
    public static SelectedPlace selectedPlace;

    /**
     * Packs the five values under the keys that onCreateView reads back, so a key changed here
     * must be changed there too.
     */
    public static EditProfilPersonalInfoFragment newInstance(String camefrom, String title, String target_id, int section_type_id, int section_id) {
        EditProfilPersonalInfoFragment f = new EditProfilPersonalInfoFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("camefrom", camefrom);
        args.putString("target_id", target_id);
        args.putInt("section_type_id", section_type_id);
        args.putInt("section_id", section_id);
        f.setArguments(args);
        return f;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_edit_profile_personal, container, false);
        context = getContext();
        activity = getActivity();

        if (activity != null) {
            // Makes the window resize when the keyboard opens, so the lower fields of the scroll
            // view can still be scrolled into sight.
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }

        //to hide keyboard
        InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputManager != null) {
            // getCurrentFocus can return null when nothing has focus yet, and the resulting
            // exception is swallowed so the screen still opens.
            try {
                inputManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            } catch (Exception e) {
                //no code required
            }
        }

        selectedPlace = this;
        uploadCallbacks = this;
        allApiCalls = AllApiCalls.singleInstance(context);
        generalHelper = new GeneralHelper(context);
        // The stored event color must be a string that Color.parseColor accepts, such as a #RRGGBB
        // value; otherwise parseColor throws and the view is never created.
        event_color = Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR));
        typefaceRegular = generalHelper.fontTypeFace(Utility.REGULAR_FONT);
        // State lists match entries in order, so the first entry (not checked) catches every
        // unchecked state and the second catches checked ones.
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

        Bundle bundle = getArguments();
        // Each value is read only when its key is present, so missing keys keep the field
        // defaults: empty strings and -1.
        if (bundle != null) {
            if (bundle.get("camefrom") != null)
                camefrom = bundle.getString("camefrom", "");
            if (bundle.get("title") != null)
                title = bundle.getString("title", "");
            if (bundle.get("target_id") != null)
                target_id = bundle.getString("target_id", "");
            if (bundle.get("section_type_id") != null)
                section_type_id = bundle.getInt("section_type_id", -1);
            if (bundle.get("section_id") != null)
                section_id = bundle.getInt("section_id", -1);
        }

        // setStatusBarColor exists only from Lollipop onward, so older devices keep their default
        // status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();

            // change the status bar color
            window.setStatusBarColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
        }

        // Views must be looked up before the profile request, because setData writes straight into
        // them.
        initialization(v);
        attendeeProfileDataAPI(target_id);
        return v;
    }

    /**
     * Static helper used by onDestroyView; it needs a non-null view whose window token still
     * exists.
     */
    public static void hideKeyboard(Activity activity, View viewToHide) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(viewToHide.getWindowToken(), 0);
    }
    /**
     * Looks up every view, styles it with the event color and font, and attaches listeners; the
     * host activity must be a MainActivityWithSidePanel, because the toolbar setup casts to it to
     * swap its action bar for this fragment's toolbar.
     */
    public void initialization(View v) {
        toolbar_create_post = v.findViewById(R.id.toolbar_create_post);
        scrollView = v.findViewById(R.id.scroll);
        ((MainActivityWithSidePanel) activity).getSupportActionBar().hide();
        ((MainActivityWithSidePanel) activity).setSupportActionBar(toolbar_create_post);
        ((MainActivityWithSidePanel) activity).getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        ((MainActivityWithSidePanel) activity).getSupportActionBar().setTitle(title);
        toolbar_create_post.setNavigationIcon(R.drawable.ic_hamburger);
        // The hamburger icon toggles the host activity's static side drawer: it closes the drawer
        // when open and opens it otherwise.
        toolbar_create_post.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (MainActivityWithSidePanel.drawer.isDrawerOpen(Gravity.LEFT)) {
                    MainActivityWithSidePanel.drawer.closeDrawer(Gravity.LEFT);

                } else {
                    MainActivityWithSidePanel.drawer.openDrawer(Gravity.LEFT);

                }
            }
        });
        progressBar = v.findViewById(R.id.progressBar);
        tvPersonal = v.findViewById(R.id.tvPersonal);
        toolbar_title = v.findViewById(R.id.toolbar_title);
        tvGender = v.findViewById(R.id.tvGender);
        tvProfessional = v.findViewById(R.id.tvProfessional);
        tvAddress = v.findViewById(R.id.tvAddress);
        tvConnectElsewhere = v.findViewById(R.id.tvConnectElsewhere);
        toolbar_title.setText(title);
        toolbar_title.setTypeface(typefaceRegular);
        toolbar_create_post.setBackgroundColor(event_color);
        lnameInactive = v.findViewById(R.id.lnameInactive);
        lnameActive = v.findViewById(R.id.lnameActive);
        fnameActive = v.findViewById(R.id.fnameActive);
        fnameInactive = v.findViewById(R.id.fnameInactive);
        aboutInactive = v.findViewById(R.id.aboutInactive);
        aboutActive = v.findViewById(R.id.aboutActive);
        designationInactive = v.findViewById(R.id.designationInactive);
        designationActive = v.findViewById(R.id.designationActive);
        organisationInactive = v.findViewById(R.id.organisationInactive);
        organisationActive = v.findViewById(R.id.organisationActive);
        countryInactive = v.findViewById(R.id.countryInactive);
        countryActive = v.findViewById(R.id.countryActive);
        stateInactive = v.findViewById(R.id.stateInactive);
        stateActive = v.findViewById(R.id.stateActive);
        cityInactive = v.findViewById(R.id.cityInactive);
        cityActive = v.findViewById(R.id.cityActive);
        fbInactive = v.findViewById(R.id.fbInactive);
        fbActive = v.findViewById(R.id.fbActive);
        twitterInactive = v.findViewById(R.id.twitterInactive);
        twitterActive = v.findViewById(R.id.twitterActive);
        linkedinInactive = v.findViewById(R.id.linkedinInactive);
        linkedinActive = v.findViewById(R.id.linkedinActive);
        tvPersonal.setTextColor(event_color);
        tvGender.setTextColor(event_color);
        tvProfessional.setTextColor(event_color);
        tvAddress.setTextColor(event_color);
        tvConnectElsewhere.setTextColor(event_color);
        ivGroupImage = v.findViewById(R.id.ivGroupImage);
        etFirstName = v.findViewById(R.id.etFirstName);
        etLastName = v.findViewById(R.id.etLastName);
        etAbout = v.findViewById(R.id.etAbout);
        etOrganisation = v.findViewById(R.id.etOrganisation);
        etCountry = v.findViewById(R.id.etCountry);
        etState = v.findViewById(R.id.etState);
        etCity = v.findViewById(R.id.etCity);
        etFacebook = v.findViewById(R.id.etFacebook);
        etTwitter = v.findViewById(R.id.etTwitter);
        etLinkedin = v.findViewById(R.id.etLinkedin);
        etDesignation = v.findViewById(R.id.etDesignation);
        radioMale =  v.findViewById(R.id.radioMale);
        radioFemale = v.findViewById(R.id.radioFemale);
        radioOther = v.findViewById(R.id.radioOther);
        rgGender = v.findViewById(R.id.rgGender);
        relEditProfileMain = v.findViewById(R.id.relEditProfileMain);
        linEditProfile = v.findViewById(R.id.linEditProfile);
        frmProfile = v.findViewById(R.id.frmProfile);
        btnSaveChanges = v.findViewById(R.id.btnSaveChanges);

        inputfirstName = v.findViewById(R.id.inputfirstName);
        inputlastName = v.findViewById(R.id.inputlastName);
        inputAbout = v.findViewById(R.id.inputAbout);
        inputDesignation = v.findViewById(R.id.inputDesignation);
        inputOrganisation = v.findViewById(R.id.inputOrganisation);
        inputCountry =  v.findViewById(R.id.inputCountry);
        inputState =  v.findViewById(R.id.inputState);
        inputCity = v.findViewById(R.id.inputCity);
        inputFacebook = v.findViewById(R.id.inputFacebook);
        inputLinkedin = v.findViewById(R.id.inputLinkedin);
        inputTwitter = v.findViewById(R.id.inputTwitter);

        //for scrollview inside ScrollView
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                scrollView.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });

        // The cast needs the layout background to be a shape drawable; setColor then fills the
        // picture frame with the event color.
        GradientDrawable gradientDrawableMeet = (GradientDrawable) linEditProfile.getBackground();
        gradientDrawableMeet.setColor(event_color);

        // SRC_IN keeps the progress drawable's shape and alpha and replaces its color with the
        // event color.
        progressBar.getProgressDrawable().setColorFilter(
                event_color, android.graphics.PorterDuff.Mode.SRC_IN);
        CompoundButtonCompat.setButtonTintList(radioMale, colorStateList);
        CompoundButtonCompat.setButtonTintList(radioFemale, colorStateList);
        CompoundButtonCompat.setButtonTintList(radioOther, colorStateList);

        // Only these four views react to clicks; country and state open the picker, while city and
        // the other fields are typed in directly.
        btnSaveChanges.setOnClickListener(this);
        frmProfile.setOnClickListener(this);
        etCountry.setOnClickListener(this);
        etState.setOnClickListener(this);

        btnSaveChanges.setBackgroundColor(event_color);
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

        // All eleven edit fields share onFocusChange, which matches them by view id.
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

        // Each call reloads and reparses the stored event color, so every cursor uses the same
        // color as the underlines.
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

        // Every input layout gets the primary text color, keeping hint colors the same across
        // fields no matter what the event color is.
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

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnSaveChanges:
                // Messages are shown inside the first child of the activity's content frame, which
                // serves as the host view for the helper's toast.
                ViewGroup viewGroup = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
                // First and last name are required and are checked in that order, so only the
                // first missing one is reported; the request is sent only when both hold text
                // after trimming.
                if (etFirstName.getText().toString().trim().isEmpty()) {
                    generalHelper.showToastMessage(viewGroup, context.getResources().getString(R.string.first_name_err_msg));
                } else if (etLastName.getText().toString().trim().isEmpty()) {
                    generalHelper.showToastMessage(viewGroup, context.getResources().getString(R.string.last_name_err_msg));
                } else {
                    editProfileCall();
                }


                break;
            case R.id.frmProfile:
                popupImageSelection(view);
                break;
            case R.id.etCountry:
                // Opens the picker in country mode with the current country so it can be
                // preselected; the choice comes back later through selectedCountryOrState, not as
                // an activity result.
                Intent countrySelection = new Intent(context, CountryStateSelectionActivity.class);
                countrySelection.putExtra("selectedFilter", "country");
                countrySelection.putExtra("selectedCountry", selectedCountry);
                startActivity(countrySelection);
                break;
            case R.id.etState:
                // A state can be chosen only after a country; the picker gets the trimmed country
                // text plus the last chosen state.
                if (!etCountry.getText().toString().trim().equalsIgnoreCase("")) {
                    Intent countrySelection1 = new Intent(context, CountryStateSelectionActivity.class);
                    countrySelection1.putExtra("selectedFilter", "state");
                    countrySelection1.putExtra("selectedCountry", etCountry.getText().toString().trim());
                    countrySelection1.putExtra("selectedState", selectedState);
                    startActivity(countrySelection1);
                } else {
                    ViewGroup viewGroup1 = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
                    generalHelper.showToastMessage(viewGroup1, context.getResources().getString(R.string.select_country_msg));
                }
                break;
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The scale animation is loaded once per focus event and reused for whichever underline
        // becomes visible.
        Animation anim = AnimationUtils.loadAnimation(activity, R.anim.scale_text);
        switch (v.getId()) {
            case R.id.etFirstName:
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
     * Trimmed first name stored by setData; its first character picks the letter used for the
     * placeholder image.
     */
    private String attendeName = "";

    /**
     * Shows the picture menu anchored to the image frame, opening it upward when the frame sits
     * low on the screen, dims what is behind it, and wires take, choose and remove actions; remove
     * appears only when a picture exists.
     */
    public void popupImageSelection(View view1) {
        final PopupWindow popupWindow = new PopupWindow(view1.getContext());
        LayoutInflater inflater = (LayoutInflater) view1.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.layout_popup_edit_profile, null);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(view);

        int[] anchorOnScreen = new int[2];

        // getLocationInWindow fills x and y; only the y coordinate is used to decide where the
        // popup opens.
        linEditProfile.getLocationInWindow(anchorOnScreen);
        int positionOfIcon = anchorOnScreen[1];
        System.out.println("Position Y:" + positionOfIcon);

        int totalHeight;
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();

        boolean tabletSize = context.getResources().getBoolean(R.bool.isTablet);
        if (tabletSize) {
            // The limit is a fraction of screen height: a phone 1920 px tall gives 1920 × 2.2 / 3
            // = 1408, and a tablet 2000 px tall gives 2000 × 2.4 / 3 = 1600.
            totalHeight = (int) (displayMetrics.heightPixels * 2.4 / 3);
        } else {
            totalHeight = (int) (displayMetrics.heightPixels * 2.2 / 3);
        }

        System.out.println("Height:" + totalHeight);

        int ivHeight = linEditProfile.getHeight() - 20;

        int menuHeight = popupWindow.getContentView().getMeasuredHeight();
        System.out.println("Menu:" + menuHeight);

        // Example: a frame at y 1300 that is 200 px tall reaches 1500, which is past 1408 on that
        // phone, so the popup is pulled up by 400 px instead of opening below.
        if (linEditProfile.getHeight() + positionOfIcon > totalHeight) {
            //Show popup on top
            if (tabletSize) {
                popupWindow.showAsDropDown(linEditProfile, 0, -300);
            } else {
                popupWindow.showAsDropDown(linEditProfile, 0, -400);
            }
            System.out.println("Open Top");
        } else {
            //Show popup on bottom
            popupWindow.showAsDropDown(linEditProfile, 0, -ivHeight);
            System.out.println("Open Bottom");
        }

        View container;
        // On versions after Lollipop MR1 the popup wraps its content in an extra background layer,
        // so the window's root view is the grandparent rather than the parent.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            container = (View) popupWindow.getContentView().getParent().getParent();
        } else {
            container = (View) popupWindow.getContentView().getParent();
        }
        WindowManager wm = (WindowManager) view1.getContext().getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams p = (WindowManager.LayoutParams) container.getLayoutParams();
        // Dimming is applied to the popup window's own layout params after it is shown, because
        // the container only exists once showAsDropDown has attached it; 0.3 darkens the screen
        // behind by 30%.
        p.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        p.dimAmount = 0.3f;
        wm.updateViewLayout(container, p);

        final LinearLayout menuTakeProfilePic = popupWindow.getContentView().findViewById(R.id.menuTakeProfilePic);
        final LinearLayout menuSelectProfilePic = popupWindow.getContentView().findViewById(R.id.menuSelectProfilePic);
        final LinearLayout menuRemoveProfilePic = popupWindow.getContentView().findViewById(R.id.menuRemoveProfilePic);
        // profileImg is empty when no picture is known, and then the remove option is hidden.
        if (profileImg.equalsIgnoreCase("")) {
            menuRemoveProfilePic.setVisibility(View.GONE);
        } else {
            menuRemoveProfilePic.setVisibility(View.VISIBLE);
        }
        menuTakeProfilePic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                // From Marshmallow onward, permissions are checked at run time; when any are
                // missing, checkPermissions requests them and returns false, and the camera is
                // opened later from onRequestPermissionsResult once the user grants them.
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
            public void onClick(View view) {
                popupWindow.dismiss();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // On Marshmallow and later the gallery opens only after the storage permission
                    // is confirmed, either directly or through the permission result.
                    checkForStoragePermission();
                } else {
                    openGallery();
                }
            }
        });
        menuRemoveProfilePic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                // Removal sends an empty path with the delete flag "Yes"; the success branch then
                // shows the placeholder and clears profileImg.
                updateProfilePic("", "Yes");
            }
        });
    }

    /**
     * PERMISSION_ALL tags the combined storage and camera request; the order of PERMISSIONS sets
     * the order of grantResults when both are requested.
     */
    private final int PERMISSION_ALL = 1;
    String[] PERMISSIONS = {android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
            android.Manifest.permission.CAMERA,};

    /**
     * Collects only the permissions not yet granted and requests just those, returning true only
     * when none are missing; on false the caller stops, and onRequestPermissionsResult continues
     * the flow.
     */
    private boolean checkPermissions() {
        int result;
        List<String> listPermissionsNeeded = new ArrayList<>();
        for (String p : PERMISSIONS) {
            result = ContextCompat.checkSelfPermission(context, p);
            if (result != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(p);
            }
        }
        if (!listPermissionsNeeded.isEmpty()) {
            requestPermissions(listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), PERMISSION_ALL);
            return false;
        }
        return true;
    }

    //Edit Profile API Call
    public void editProfileCall() {
        if (InternetReachability.hasConnection(context)) {
            // The loader is made non-cancelable so the form cannot be used while the request is
            // running.
            LoaderDialog loaderDialog = new LoaderDialog(context, false);
            loaderDialog.show();
            loaderDialog.setCancelable(false);

            BodyParameterClass bodyParameterClass = new BodyParameterClass(generalHelper);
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

            // The gender text is taken from the checked radio button's label, so the value sent
            // follows the displayed text. When no button is checked, an empty gender is sent.
            int radioButtonID = rgGender.getCheckedRadioButtonId();
            View radioButton = rgGender.findViewById(radioButtonID);
            // Looking the checked id back up as a child index gives null when no button is checked
            // (id -1), which leads to the empty gender below.
            int idx = rgGender.indexOfChild(radioButton);
            RadioButton r = (RadioButton) rgGender.getChildAt(idx);
            String selectedGender = r != null ? r.getText().toString() : "";
            bodyParameterClass.gender = selectedGender;

            generalHelper.editProfileApiCall(activity, context,
                    "edit_profile_new",
                    bodyParameterClass, new EditProfileCallBack() {
                        @Override
                        public void editProfileCallBack(boolean responseSuccess) {
                            loaderDialog.show();
                            // attendeeData is changed only after the server confirms success, and
                            // only when a profile was loaded earlier.
                            if (responseSuccess && attendeeData != null) {
                                attendeeData.setFirstName(bodyParameterClass.firstName);
                                attendeeData.setLastName(bodyParameterClass.lastName);
                                attendeeData.setAbout(bodyParameterClass.about);
                                attendeeData.setDesignation(bodyParameterClass.designation);
                                attendeeData.setOrganisationName(bodyParameterClass.organisation_name);
                                attendeeData.setCountry(bodyParameterClass.country);
                                attendeeData.setState(bodyParameterClass.state);
                                attendeeData.setCity(bodyParameterClass.city);
                                attendeeData.setGender(bodyParameterClass.gender);
                                attendeeData.setLinkdinUrl(bodyParameterClass.linkdin_url);
                                attendeeData.setFacebookUrl(bodyParameterClass.facebook_url);
                                attendeeData.setTwitterUrl(bodyParameterClass.twitter_url);
                            }
                            loaderDialog.dismiss();
                        }
                    });
        } else {
            // With no connection, nothing is sent and only a message is shown.
            ViewGroup viewGroup = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
            generalHelper.showToastMessage(viewGroup, "No internet connection.");
        }
    }

    //for update profile pic
    public void updateProfilePic(String image_path, String is_delete) {
        generalHelper.printLog("selected_image", image_path + " ");
        BodyParameterClass bodyParameterClass = new BodyParameterClass(generalHelper);

        if (InternetReachability.hasConnection(context)) {
            progressBar.setVisibility(View.VISIBLE);
            allApiCalls = AllApiCalls.singleInstance(context);
            allApiCalls.changeProfilePicCall(activity, "profile_pic", is_delete, image_path, bodyParameterClass, uploadCallbacks, new ApiCallResponse() {
                @Override
                public void onSuccess(final MainResponse speakerListResponse) {
                    generalHelper.printLog("profile_pic", "successfully_updated");
                    if (speakerListResponse != null) {
                        if (speakerListResponse.getStatus() == 200) {

                            // A deletion shows the placeholder; an upload shows the cropped file
                            // at imagePath, decoded from disk, and only when that file still
                            // exists.
                            if (is_delete.equalsIgnoreCase("Yes")) {
                                Glide.with(activity).load(placeholder).into(ivGroupImage);
                                profileImg = "";
                            } else {
                                File imgFile = new File(imagePath);
                                if (imgFile.exists()) {
                                    Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
                                    ivGroupImage.setImageBitmap(myBitmap);
                                }
                            }

                            // The existing picture object is reused when there is one, so fields
                            // it holds beyond thumb and original are kept.
                            ProfilePictures profilePictures;
                            if (attendeeData != null && attendeeData.getProfilePictures() != null) {
                                profilePictures = attendeeData.getProfilePictures();
                            } else {
                                profilePictures = new ProfilePictures();
                            }
                            if (speakerListResponse.getData() != null) {
                                // Thumb is handled first and original second, so when both come
                                // back non-empty, profileImg ends up holding the original name.
                                if (speakerListResponse.getData().getThumb() != null && !speakerListResponse.getData().getThumb().isEmpty()) {
                                    profileImg = speakerListResponse.getData().getThumb();
                                    profilePictures.setThumb(speakerListResponse.getData().getThumb());
                                    generalHelper.savePreferences(Utility.LOGGED_IN_USER_PROFILE_THUMB, speakerListResponse.getData().getThumb());
                                } else {
                                    profilePictures.setThumb("");
                                    generalHelper.savePreferences(Utility.LOGGED_IN_USER_PROFILE_THUMB, "");
                                    if (!generalHelper.loadPreferences(Utility.LOGGED_IN_USER_FIRSTNAME).equals("")) {
                                        if (GeneralHelper.checkForFirstLetter("" + generalHelper.loadPreferences(Utility.LOGGED_IN_USER_FIRSTNAME).charAt(0))) {
                                            GeneralHelper.getFirstLetterImage("https://cdn.eventhub.example/", ("" + generalHelper.loadPreferences(Utility.LOGGED_IN_USER_FIRSTNAME).charAt(0)).toUpperCase(), true);
                                        } else {
                                            GeneralHelper.getFirstLetterImage("https://cdn.eventhub.example/", "", false);
                                        }
                                    } else {
                                        GeneralHelper.getFirstLetterImage("https://cdn.eventhub.example/", "", false);
                                    }
                                }
                                if (speakerListResponse.getData().getOrignal() != null && !speakerListResponse.getData().getOrignal().isEmpty()) {
                                    profileImg = speakerListResponse.getData().getOrignal();
                                    profilePictures.setOrignal(speakerListResponse.getData().getOrignal());
                                    generalHelper.savePreferences(Utility.LOGGED_IN_USER_PROFILE_ORIGINAL, speakerListResponse.getData().getOrignal());
                                } else {
                                    profilePictures.setOrignal("");
                                    generalHelper.savePreferences(Utility.LOGGED_IN_USER_PROFILE_ORIGINAL, "");
                                    if (!generalHelper.loadPreferences(Utility.LOGGED_IN_USER_FIRSTNAME).equals("")) {
                                        if (GeneralHelper.checkForFirstLetter("" + generalHelper.loadPreferences(Utility.LOGGED_IN_USER_FIRSTNAME).charAt(0))) {
                                            GeneralHelper.getFirstLetterImage("https://cdn.eventhub.example/", ("" + generalHelper.loadPreferences(Utility.LOGGED_IN_USER_FIRSTNAME).charAt(0)).toUpperCase(), true);
                                        } else {
                                            GeneralHelper.getFirstLetterImage("https://cdn.eventhub.example/", "", false);
                                        }
                                    } else {
                                        GeneralHelper.getFirstLetterImage("https://cdn.eventhub.example/", "", false);
                                    }
                                }

                            } else {
                                // A success with no data clears both picture names, in the profile
                                // and in preferences, and falls back to the placeholder when one
                                // is known.
                                profileImg = "";
                                profilePictures.setThumb("");
                                generalHelper.savePreferences(Utility.LOGGED_IN_USER_PROFILE_THUMB, "");
                                profilePictures.setOrignal("");
                                generalHelper.savePreferences(Utility.LOGGED_IN_USER_PROFILE_ORIGINAL, "");
                                if (!placeholder.isEmpty()) {
                                    Glide.with(activity).load(placeholder).into(ivGroupImage);
                                }
                            }

                            // The updated attendeeData is handed to each registered listener only
                            // when that static listener is set and attendeeData exists. An absent
                            // listener is simply skipped.
                            if (attendeeData != null) {
                                attendeeData.setProfilePictures(profilePictures);
                            }
                            //passing data to side panel
                            if (attendeeData != null && EditProfileActivity.attendeeProfileUpdates != null) {
                                EditProfileActivity.attendeeProfileUpdates.updatedProfile(attendeeData, bitmap);
                            }
                            if (attendeeData != null && EditProfileFragment.attendeeProfileUpdates != null) {
                                EditProfileFragment.attendeeProfileUpdates.updatedProfile(attendeeData, bitmap);
                            }
                            // The side drawer is told to refresh its picture; it gets an empty
                            // string and must read the new picture from the preferences saved
                            // above.
                            if (FragmentDrawer.profileImageUpdate != null) {
                                FragmentDrawer.profileImageUpdate.profileImageUpdate("");
                            }

                            if (speakerListResponse.getMessage() != null && !speakerListResponse.getMessage().isEmpty()) {
                                // The toast is posted to the UI thread, so it is shown correctly
                                // even if the callback runs on a worker thread.
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ViewGroup viewGroup = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
                                        generalHelper.showToastMessage(viewGroup, speakerListResponse.getMessage());
                                    }
                                });
                            }
                            // Hides the progress bar and shows again the picture frame that
                            // onProgressUpdate hid while the upload ran.
                            if (progressBar != null && progressBar.getVisibility() == View.VISIBLE) {
                                progressBar.setVisibility(View.GONE);
                            }
                            if (linEditProfile != null && linEditProfile.getVisibility() == View.GONE) {
                                linEditProfile.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // Any status other than 200 is passed as text to the shared status
                            // handler, and the frame and progress bar are restored in the same
                            // way.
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
     * Request codes for the camera-only permission, the storage permission and the gallery pick;
     * all are distinct from PERMISSION_ALL (1) and CAMERA_REQUEST (123).
     */
    private final int CAMERA_REQUEST_CODE = 101, STORAGE_REQUEST_CODE = 102, PICK_IMAGE = 103;

    //open camera
    public void openCamera() {
        long tim = generalHelper.getCurrentTimeInTimeZone();
        Intent cameraIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        String _path = String.valueOf(tim) + ".jpg";
        System.out.println("File Name -- " + _path);
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, _path);
        capturedImageUriPath = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, capturedImageUriPath);
        startActivityForResult(cameraIntent, CAMERA_REQUEST);
    }

    //open gallery
    public void openGallery() {
        Intent pickIntent = new Intent(Intent.ACTION_PICK);
        pickIntent.setType("image/*");
        startActivityForResult(pickIntent, PICK_IMAGE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_ALL:
                // Both entries are checked when both permissions were asked for together; the
                // second test covers the case where only one was missing, so grantResults holds a
                // single entry and the real permission state has to be queried again.
                if (grantResults.length == 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    openCamera();
                } else if (grantResults.length > 0
                        && ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    openCamera();
                } else {
                    // The names of the requested permissions are joined, so a camera request gets
                    // the camera message; for example, a request for storage alone has no CAMERA
                    // in its name and gets the storage message.
                    String perStr = "";
                    for (String per : permissions) {
                        perStr = perStr + "\n" + per;
                    }
                    if (perStr.contains("CAMERA")) {
                        generalHelper.openAlertDialog(activity, context, context.getResources().getString(R.string.permission),
                                context.getResources().getString(R.string.camera_permission_msg),
                                context.getResources().getString(R.string.settings),
                                context.getResources().getString(R.string.cancel), new DailogCallBack() {
                                    @Override
                                    public void onPositiveClick() {
                                        // The package Uri makes the settings screen open this
                                        // app's own details page, where the user can grant the
                                        // denied permission by hand.
                                        Intent intent = new Intent();
                                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
                                        intent.setData(uri);
                                        startActivity(intent);
                                    }

                                    @Override
                                    public void onNegativeClick() {

                                    }
                                });
                    } else {
                        generalHelper.openAlertDialog(activity, context, context.getResources().getString(R.string.permission),
                                context.getResources().getString(R.string.storage_permission_for_photo_msg),
                                context.getResources().getString(R.string.settings),
                                context.getResources().getString(R.string.cancel), new DailogCallBack() {
                                    @Override
                                    public void onPositiveClick() {
                                        Intent intent = new Intent();
                                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
                                        intent.setData(uri);
                                        startActivity(intent);
                                    }

                                    @Override
                                    public void onNegativeClick() {

                                    }
                                });
                    }
                }
                break;
            // Handles a request made for the camera permission alone; a grant opens the camera
            // right away.
            case CAMERA_REQUEST_CODE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openCamera();
                } else {
                    generalHelper.openAlertDialog(activity, context, context.getResources().getString(R.string.permission),
                            context.getResources().getString(R.string.camera_permission_msg)
                            , context.getResources().getString(R.string.settings),
                            context.getResources().getString(R.string.cancel), new DailogCallBack() {
                                @Override
                                public void onPositiveClick() {
                                    Intent intent = new Intent();
                                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    Uri uri = Uri.fromParts("package", context.getPackageName(), null);
                                    intent.setData(uri);
                                    startActivity(intent);
                                }

                                @Override
                                public void onNegativeClick() {
                                }
                            });
                }
                break;
            // A storage grant goes straight on to the gallery, so the user does not have to tap
            // the menu again.
            case STORAGE_REQUEST_CODE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openGallery();
                } else {
                    generalHelper.openAlertDialog(activity, context, context.getResources().getString(R.string.permission),
                            context.getResources().getString(R.string.storage_permission_for_photo_msg)
                            , context.getResources().getString(R.string.settings),
                            context.getResources().getString(R.string.cancel), new DailogCallBack() {
                                @Override
                                public void onPositiveClick() {
                                    Intent intent = new Intent();
                                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    Uri uri = Uri.fromParts("package", context.getPackageName(), null);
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

    /**
     * Opens the gallery directly when storage access is already granted, and otherwise asks for it
     * under STORAGE_REQUEST_CODE, which opens the gallery on grant.
     */
    public void checkForStoragePermission() {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, STORAGE_REQUEST_CODE);
        } else {
            openGallery();
        }
    }

    /**
     * A fixed name means each crop overwrites the same cache file, so only one cropped image is
     * kept at a time.
     */
    private final String destinationFileName = "SampleCropImage.jpg";
    /**
     * Path of the last cropped image; it is set before the upload starts and read again on success
     * to show the new picture.
     */
    private String imagePath = "";

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            final Uri selectedUri = UCrop.getOutput(data);
            if (selectedUri != null) {
                // The crop output is a file Uri in the cache folder, so its path is a real file
                // path that the upload and the later decode can use.
                imagePath = selectedUri.getPath();
                if (imagePath != null) {
                    generalHelper.printLog("select_image_uri", "path" + imagePath);
                    updateProfilePic(imagePath, "No");
                }
            } else {
                ViewGroup viewGroup = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
                generalHelper.showToastMessage(viewGroup, context.getResources().getString(R.string.please_try_selecting_another_img));
            }
        } else if (resultCode == UCrop.RESULT_ERROR) {
            Throwable cropError = UCrop.getError(data);
            generalHelper.printLog("ucrop_err", "" + cropError.getMessage());
        } else if (resultCode == Activity.RESULT_OK && requestCode == PICK_IMAGE) {
            if (data != null && data.getData() != null) {
                Uri selectedImage = data.getData();
                // The helper turns the picked Uri into a file path; an empty result stops the flow
                // without a message.
                String picturePath = generalHelper.getPath(selectedImage, context);
                if (!picturePath.equalsIgnoreCase("")) {

                    File file = new File(picturePath);
                    // A file that is missing or zero bytes long counts as empty and gets an error
                    // message instead of the crop screen.
                    boolean fileSizeZero = false;
                    if (file.exists()) {
                        if (file.length() == 0) {
                            fileSizeZero = true;
                        } else {
                            fileSizeZero = false;
                        }
                    } else {
                        fileSizeZero = true;
                    }
                    if (file != null) {
                        if (fileSizeZero) {
                            ViewGroup viewGroup = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
                            generalHelper.showToastMessage(viewGroup, context.getResources().getString(R.string.zero_byte_image_err_msg));
                        } else {
                            startCrop(selectedImage);
                        }
                    } else {
                        startCrop(selectedImage);
                    }
                }
            }
        } else if (requestCode == CAMERA_REQUEST && resultCode == Activity.RESULT_OK) {
            if (capturedImageUriPath != null) {
                generalHelper.printLog("seleted", capturedImageUriPath.getPath());
            }
            if (capturedImageUriPath != null && capturedImageUriPath.getPath() != null) {
                // The camera wrote into a MediaStore entry, so its file path is looked up through
                // getPath before the size check.
                File file = new File(getPath(capturedImageUriPath));
                boolean fileSizeZero = false;
                if (file.exists()) {
                    if (file.length() == 0) {
                        fileSizeZero = true;
                    } else {
                        fileSizeZero = false;
                    }
                } else {
                    fileSizeZero = true;
                }
                if (file != null) {
                    if (fileSizeZero) {
                        ViewGroup viewGroup = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
                        generalHelper.showToastMessage(viewGroup, context.getResources().getString(R.string.zero_byte_image_err_msg));
                    } else {
                        startCrop(capturedImageUriPath);
                    }
                } else {
                    startCrop(capturedImageUriPath);
                }
            }
        }
    }

    /**
     * Resolves a MediaStore Uri to a file path by reading the DATA column of the first row; it
     * returns null when the query gives no cursor.
     */
    public String getPath(Uri uri) {
        String res = null;
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(uri, proj, null, null, null);
        if (cursor != null) {
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            res = cursor.getString(column_index);
            cursor.close();
        }
        return res;
    }

    /**
     * Crops the chosen image to a square of at most 200 × 200 px at full JPEG quality into the
     * fixed cache file, with the toolbar and status bar in the event color and the grid and bottom
     * controls hidden.
     */
    private void startCrop(@NonNull Uri uri) {
        UCrop uCrop = UCrop.of(uri, Uri.fromFile(new File(context.getCacheDir(), destinationFileName)));
        uCrop.withAspectRatio(1, 1);

        uCrop.withMaxResultSize(200, 200);


        UCrop.Options options = new UCrop.Options();

        options.setHideBottomControls(true);
        options.setToolbarColor(event_color);
        options.setStatusBarColor(event_color);
        options.setCompressionQuality(100);
        options.setShowCropGrid(false);
        uCrop.withOptions(options);
        uCrop.start(activity);
    }

    /**
     * Requests the profile for the target id behind a modal loader and then fills the form. When
     * the id is empty, there is no connection, or the request fails, it still calls setData, which
     * leaves the form empty while attendeeData is null. A status-200 reply without data leaves the
     * form untouched.
     */
    private void attendeeProfileDataAPI(String targetId) {
        if (!targetId.equalsIgnoreCase("") && targetId != null) {
            if (InternetReachability.hasConnection(context)) {
                LoaderDialog loaderDialog = new LoaderDialog(context, false);
                loaderDialog.show();
                loaderDialog.setCancelable(false);
                BodyParameterClass bodyParameterClass = new BodyParameterClass(generalHelper);
                bodyParameterClass.target = targetId;
                allApiCalls.MainResonseApiCall(activity, "view_profile", bodyParameterClass,
                        new ApiCallResponse() {
                            @Override
                            public void onSuccess(MainResponse attendeeProfileResponse) {
                                if (attendeeProfileResponse != null) {
                                    if (attendeeProfileResponse.getStatus() == 200) {
                                        if (attendeeProfileResponse.getData() != null) {
                                            final Data data = attendeeProfileResponse.getData();
                                            attendeeData = data;
                                            setData();
                                        }
                                    } else {
                                        // A non-200 status fills the form from any earlier profile
                                        // before the status handler shows its message.
                                        setData();
                                        generalHelper.statusCodeResponse(activity, "" + attendeeProfileResponse.getStatus(), "" + attendeeProfileResponse.getMessage());
                                    }
                                } else {
                                    setData();
                                }
                                // The loader is dismissed after every reply, and only while it is
                                // still on screen.
                                if (loaderDialog.isShowing()) {
                                    loaderDialog.dismiss();
                                }
                            }

                            @Override
                            public void onError(String err) {
                                if (loaderDialog.isShowing()) {
                                    loaderDialog.dismiss();
                                }
                                setData();
                            }
                        });
            } else {
                setData();
            }
        } else {
            setData();
        }
    }

    /**
     * Generated first-letter image used while the real picture loads or when there is none.
     */
    private String placeholder = "";

    /**
     * The last country and state chosen; they are passed to the picker for preselection and
     * updated by setData and selectedCountryOrState.
     */
    private String selectedCountry = "", selectedState = "";
    /**
     * Reference to the current picture; empty means no picture, which hides the remove option and
     * decides how setData shows the image.
     */
    private String profileImg = "";

    /**
     * Copies every attendeeData field into the form, trimming names and places and treating null
     * or empty values as empty fields. It also builds the placeholder and picture reference, then
     * loads the image. It does nothing while attendeeData is null.
     */
    public void setData() {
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
            // The placeholder comes from the first character of the name: for "anna", if the
            // helper accepts "a" as a letter, the image is built for "A"; a name starting with a
            // non-letter, or an empty name, gets the generic image.
            if (!attendeName.equals("")) {
                if (GeneralHelper.checkForFirstLetter("" + attendeName.charAt(0))) {
                    placeholder = GeneralHelper.getFirstLetterImage("https://cdn.eventhub.example/", ("" + attendeName.charAt(0)).toUpperCase(), true);
                } else {
                    placeholder = GeneralHelper.getFirstLetterImage("https://cdn.eventhub.example/", "", false);
                }
            } else {
                placeholder = GeneralHelper.getFirstLetterImage("https://cdn.eventhub.example/", "", false);
            }

            // The thumb is set first and then replaced by the original when one exists, so the
            // larger image is shown whenever it is available.
            if (attendeeData.getProfilePictures() != null && attendeeData.getProfilePictures().getThumb() != null
                    && !attendeeData.getProfilePictures().getThumb().equals(""))
                profileImg = "https://cdn.eventhub.example/profile/thumb/" + attendeeData.getProfilePictures().getThumb();

            if (attendeeData.getProfilePictures() != null && attendeeData.getProfilePictures().getOrignal() != null
                    && !attendeeData.getProfilePictures().getOrignal().equals(""))
                profileImg = "https://cdn.eventhub.example/profile/" + attendeeData.getProfilePictures().getOrignal();

            // With a placeholder, the real picture loads with the placeholder as its thumbnail so
            // something shows right away; with neither a placeholder nor a picture, the image view
            // is hidden but still takes its space.
            if (!placeholder.isEmpty()) {
                if (!profileImg.isEmpty()) {
                    Glide.with(activity).load(profileImg).thumbnail(Glide.with(activity).load(placeholder)).into(ivGroupImage);
                } else {
                    Glide.with(activity).load(placeholder).thumbnail(Glide.with(activity).load(placeholder)).into(ivGroupImage);
                }
            } else if (!profileImg.isEmpty()) {
                ivGroupImage.setVisibility(View.VISIBLE);
                Glide.with(activity).load(profileImg).into(ivGroupImage);
            } else if (placeholder.isEmpty() && profileImg.isEmpty()) {
                ivGroupImage.setVisibility(View.INVISIBLE);
            }
            // Gender matching ignores case, and an unknown or null value leaves all three buttons
            // unchecked.
            if (attendeeData.getGender() != null && attendeeData.getGender().equalsIgnoreCase("male")) {
                radioMale.setChecked(true);
            }
            if (attendeeData.getGender() != null && attendeeData.getGender().equalsIgnoreCase("female")) {
                radioFemale.setChecked(true);
            }
            if (attendeeData.getGender() != null && attendeeData.getGender().equalsIgnoreCase("other")) {
                radioOther.setChecked(true);
            }
            if (attendeeData.getAbout() != null && !attendeeData.getAbout().isEmpty()) {
                // Newlines become line-break tags before HTML parsing, so line breaks survive, and
                // the cursor is placed at the end of the text.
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
            // Country and state also update the stored selections, so the picker opens on the
            // values from the profile.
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

    @Override
    public void selectedCountryOrState(String isCountryOrState, String selectedValue) {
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
        progressBar.setProgress(percentage);
        generalHelper.printLog("Upload_percent", percentage + "");
        linEditProfile.setVisibility(View.GONE);
    }

    @Override
    public void onError() {
        generalHelper.printLog("Upload_percent", "Err");
        progressBar.setProgress(100);
    }

    @Override
    public void onFinish() {
        generalHelper.printLog("Upload_percent", "finish");
        progressBar.setProgress(100);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        hideKeyboard(activity, getView());
        if (selectedPlace == this) {
            selectedPlace = null;
        }
    }
}
