/*
 * Runs a four-step onboarding wizard inside one activity. Step 0 edits the personal profile, step
 * 1 picks an industry, step 2 picks up to eight interests from a paged server list, and step 3
 * picks looking-for and offering values. The integer currentScreen is the shared state: the four
 * screen methods set it, and onClick, onBackPressed, the scroll listener and editProfileCall read
 * it. Steps 0 and 2 only advance after the server accepts editProfileCall. A profile photo goes
 * from camera or gallery through onActivityResult, a square crop and updateProfilePic. Values are
 * mirrored into GeneralHelper preferences, so fillData can prefill the form before
 * attendeeProfileDataAPI replaces it with server data.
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
import android.graphics.Rect;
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
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.CompoundButtonCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torritra.R;
import com.torritra.adapter.ChooseInterestsAdapter;
import com.torritra.api.AllApiCalls;
import com.torritra.api.ApiCallResponse;
import com.torritra.application.ChatApplication;
import com.torritra.fragment.FragmentDrawer;
import com.torritra.helper.CircularImageView;
import com.torritra.helper.FlowLayout;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.InternetReachability;
import com.torritra.helper.LoaderDialog;
import com.torritra.helper.ProgressRequestBody;
import com.torritra.helper.Utility;
import com.torritra.interfaces.DailogCallBack;
import com.torritra.interfaces.EditProfileCallBack;
import com.torritra.interfaces.SelectedInterests;
import com.torritra.interfaces.SelectedPlace;
import com.torritra.models.BodyParameterClass;
import com.torritra.reponsemodels.Data;
import com.torritra.reponsemodels.MainResponse;
import com.rd.PageIndicatorView;
import com.yalantis.ucrop.UCrop;

import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity implements its own callback interfaces so that helper code and other screens can
 * report back to it. SelectedPlace receives country or state picks, UploadCallbacks receives photo
 * upload progress, EditProfileCallBack receives refreshed filter values, and SelectedInterests
 * receives interest toggles from the adapter. The activity hands itself out through static fields
 * assigned in initialization, so those callers reach the most recently created instance until it
 * is destroyed.
 */
public class OnBoardingActivity extends AppCompatActivity implements View.OnClickListener, View.OnFocusChangeListener, SelectedPlace, ProgressRequestBody.UploadCallbacks, EditProfileCallBack, SelectedInterests {

    private Activity activity;
    private Context context;
    private GeneralHelper generalHelper;

    private TextView tvNext, tvSkip, tvGender, tvHeading;
    private FrameLayout frmProfile;
    private Typeface typefaceRegular, typefaceMedium;
    private RadioButton radioMale, radioFemale, radioOther;
    private RadioGroup rgGender;

    private TextInputLayout inputAbout, inputDesignation, inputOrganisation, inputCountry, inputState, inputCity, inputFacebook,
            inputTwitter, inputLinkedin, inputfirstName, inputlastName;
    private EditText etFirstName, etLastName, etAbout, etDesignation, etOrganisation, etCountry, etState, etCity, etFacebook,
            etTwitter, etLinkedin;
    private ImageView ivBackButton;
    private TableRow rowMyBottomBar;
    private TextView tvPersonal, tvProfessional, tvAddress, tvConnectElsewhere;
    private ColorStateList colorStateList;
    /**
     * Event theme color, parsed once in onCreate from the EVENT_COLOR preference. It is reused for
     * the field underlines, section headings, bottom bar, radio tints and the crop screen's
     * toolbar and status bar.
     */
    private int event_color;

    /**
     * Wizard step shown now: 0 profile form, 1 industry, 2 interests, 3 looking-for and offering.
     * The same index goes to pageIndicatorView.setSelected, and editProfileCall sends it plus one
     * as step_number.
     */
    private int currentScreen = 0;
    private RelativeLayout relEditProfileScreen, relIndustryScreen, relInterestScreen;
    private RelativeLayout relEditProfileMain, relSpinnerOffer, relSpinnerLooking, relIndustrySpinner;
    private LinearLayout linEditProfile, linIndustryMain, linLookingForOfferingMain;
    /**
     * placeholder holds a generated first-letter avatar address and profileImg the uploaded
     * picture address. An empty string means "none" for each, and every image-loading branch picks
     * between them by checking emptiness. imagePath is the local path of the last cropped image,
     * which updateProfilePic decodes for the preview after an upload succeeds.
     */
    private String placeholder = "", profileImg = "", attendeName = "", imagePath = "";
    private String profileImage = "", orignalProfile = "";
    private CircularImageView ivGroupImage;
    /**
     * Request code for the camera capture result, matched in onActivityResult. It is separate from
     * the permission request codes below, which arrive through onRequestPermissionsResult instead.
     */
    private static final int CAMERA_REQUEST = 123;
    /**
     * Content URI created in openCamera for the camera to write into. It is kept as a field
     * because it is only read back when onActivityResult arrives, after the camera activity
     * returns.
     */
    private Uri capturedImageUriPath;
    /**
     * Static entry points that other screens use to call back into the live onboarding instance.
     * initialization assigns them, so they point at the most recently created activity of this
     * class until it is destroyed.
     */
    public static EditProfileCallBack editProfileCallBack;
    public static SelectedPlace selectedPlace;
    private AllApiCalls allApiCalls;
    private ProgressRequestBody.UploadCallbacks uploadCallbacks;
    private ProgressBar progressBar, editProfileProgressBar, interestProgressBar;
    private Button btnSaveChanges;
    private PageIndicatorView pageIndicatorView;
    private AppBarLayout industryappBar;
    private Toolbar edtProfileToolbar;
    private TextView toolbar_title, txtLookingForpinner, txtOfferingSpinner, txtOfferHeading, txtLookingFor, txtChoosenCount;
    public TextView txtIndustryHeading, txtIndustrySpinner;
    private View fnameInactive, fnameActive, lnameInactive, lnameActive, aboutInactive, aboutActive;
    private View designationInactive, designationActive, organisationInactive, organisationActive, countryInactive, countryActive,
            stateInactive, stateActive, cityInactive, cityActive, fbInactive, fbActive, twitterInactive, twitterActive, linkedinInactive, linkedinActive;

    /**
     * Request codes: PERMISSION_ALL and STORAGE_REQUEST_CODE are matched in
     * onRequestPermissionsResult, while PICK_IMAGE and CAMERA_REQUEST are matched in
     * onActivityResult, alongside UCrop.REQUEST_CROP.
     */
    private final int PERMISSION_ALL = 1;
    private final int CAMERA_REQUEST_CODE = 101;
    private final int STORAGE_REQUEST_CODE = 102;
    private final int PICK_IMAGE = 103;
    /**
     * Fixed file name inside the cache directory. Every crop therefore overwrites the previous
     * output instead of adding another file.
     */
    private final String destinationFileName = "SampleCropImage.jpg";
    /**
     * checkPermissions requires both of these permissions to be granted before openCamera runs.
     */
    String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
    private GridLayoutManager gridLayoutManager;
    private FlowLayout flowLayout;
    private RecyclerView rvInterests;
    private ChooseInterestsAdapter chooseInterestsAdapter;
    private SelectedInterests selectedInterestsInterface;
    private Socket socket;
    private int pastVisiblesItems, visibleItemCount, totalItemCount;
    private int visibleThreshold = 5;
    /**
     * last_page stops any further page requests once the final page has arrived. loading blocks a
     * second request while one is in flight, and the scroll listener checks both flags before
     * calling interestApiCall.
     */
    private boolean last_page = false;
    private boolean loading = false;
    private List<String> interestsList = new ArrayList<>();
    /**
     * Names of the interests the user has chosen, shown as size "/8" in the counter. The same list
     * object is handed to ChooseInterestsAdapter, and editProfileCall("interests") sends it as a
     * JSON array.
     */
    private List<String> selectedInterests = new ArrayList<>();
    private LoaderDialog loaderDialog;
    private NestedScrollView nestedScroll;
    /**
     * pagenumber is the next interest page to request; as an int field it starts at 0. totalPages
     * is taken from each response and decides when pagenumber stops advancing.
     */
    private int pagenumber, totalPages = 0;
    public static String selectedOffering = "", selectedLookingFor = "";
    /**
     * Country and state last chosen, or loaded from the server. They are passed to
     * CountryStateSelectionActivity as the current choice, and a country must be filled before a
     * state can be picked.
     */
    private String selectedCountry = "", selectedState = "";

    /**
     * The call order matters. setContentView must come before initialization's findViewById calls,
     * and initialization must run before fillData and setClickListener, because both dereference
     * the views it finds. The fonts and event_color are set first because initialization applies
     * them to the views.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_on_boarding);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        activity = this;
        context = getApplicationContext();
        generalHelper = new GeneralHelper(getApplicationContext());
        typefaceRegular = generalHelper.fontTypeFace(Utility.REGULAR_FONT);
        typefaceMedium = generalHelper.fontTypeFace(Utility.MEDIUM_FONT);
        // The socket is taken from the application object rather than created here. logoutAPI
        // later disconnects it.
        ChatApplication chatApplication = (ChatApplication) getApplication();
        socket = chatApplication.getSocket();
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse. The
        // EVENT_COLOR preference must therefore hold a color string such as #RRGGBB before this
        // activity starts, or onCreate fails here.
        event_color = Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR));
        allApiCalls = allApiCalls.singleInstance(context);
        // setStatusBarColor exists from API 21. Translucent status is cleared and system bar
        // backgrounds are enabled so that the color set here is actually drawn.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.sidebar_collapse_bkg));
        }

        initialization();
        fillData();
        setClickListener();

        //Default screen load
        screenOneEditProfile();
    }

    /**
     * Fetches the logged-in attendee's profile through the "view_profile" call, with target set to
     * the given id. It then fills the form and saves each value into preferences. An empty id
     * returns at once. Without a connection nothing is requested, and the preference-based prefill
     * from fillData stays on screen.
     */
    private void attendeeProfileDataAPI(String profileId) {
        if (profileId.equalsIgnoreCase("") || profileId == null) {
            return;
        }
        if (InternetReachability.hasConnection(context)) {
            BodyParameterClass bodyParameterClass = new BodyParameterClass(generalHelper);
            bodyParameterClass.target = profileId;
            allApiCalls.MainResonseApiCall(activity, "view_profile", bodyParameterClass, new ApiCallResponse() {
                @Override
                public void onSuccess(MainResponse attendeeProfileResponse) {
                    if (attendeeProfileResponse != null) {
                        if (attendeeProfileResponse.getStatus() == 200) {
                            if (attendeeProfileResponse.getData() != null) {
                                Data attendeeData = attendeeProfileResponse.getData();
                                if (attendeeData != null) {
                                    // Four name cases are handled: both names set, only first,
                                    // only last, or neither. attendeName joins the trimmed parts
                                    // with a space, so " Ana " and "Ruiz" give "Ana Ruiz". It
                                    // becomes the toolbar title and the source of the avatar
                                    // letter. The untrimmed values are what go into preferences.
                                    if (attendeeData.getFirstName() != null && attendeeData.getLastName() != null) {
                                        etFirstName.setText(attendeeData.getFirstName().trim());
                                        etLastName.setText(attendeeData.getLastName().trim());
                                        generalHelper.savePreferences(Utility.LOGGED_IN_USER_FIRSTNAME,
                                                attendeeData.getFirstName());
                                        generalHelper.savePreferences(Utility.LOGGED_IN_USER_LASTNAME,
                                                attendeeData.getLastName());
                                        attendeName = attendeeData.getFirstName().trim() + " " + attendeeData.getLastName
                                                ().trim();
                                    } else if (attendeeData.getFirstName() != null) {
                                        etFirstName.setText(attendeeData.getFirstName().trim());
                                        attendeName = attendeeData.getFirstName().trim();
                                        generalHelper.savePreferences(Utility.LOGGED_IN_USER_FIRSTNAME,
                                                attendeeData.getFirstName());
                                    } else if (attendeeData.getLastName() != null) {
                                        etLastName.setText(attendeeData.getLastName().trim());
                                        attendeName = attendeeData.getLastName().trim();
                                        generalHelper.savePreferences(Utility.LOGGED_IN_USER_LASTNAME,
                                                attendeeData.getLastName());
                                    } else {
                                        attendeName = "";
                                    }
                                    toolbar_title.setText(attendeName);
                                    // Designation and organisation overwrite the prefilled fields
                                    // only when the server value is non-empty. A blank server
                                    // value therefore leaves the preference-based text in place.
                                    if (attendeeData.getDesignation() != null &&
                                            !attendeeData.getDesignation().equalsIgnoreCase("")) {
                                        etDesignation.setText(attendeeData.getDesignation().trim());
                                        generalHelper.savePreferences(Utility.LOGGED_IN_USER_DESIGNATION,
                                                attendeeData.getDesignation());
                                    }
                                    if (attendeeData.getOrganisationName() != null && !attendeeData
                                            .getOrganisationName().equalsIgnoreCase("")) {
                                        etOrganisation.setText(attendeeData.getOrganisationName().trim());
                                        generalHelper.savePreferences(Utility.LOGGED_IN_USER_ORGANISATION_NAME,
                                                attendeeData.getOrganisationName());
                                    }
                                    // The avatar placeholder comes from the first character of the
                                    // name. If checkForFirstLetter accepts it, the upper-cased
                                    // letter is passed with true, so "ana ruiz" sends "A".
                                    // Otherwise, and for an empty name, an empty letter with false
                                    // requests the generic image.
                                    if (!attendeName.equals("")) {
                                        if (GeneralHelper.checkForFirstLetter(attendeName.charAt(0) + "")) {
                                            placeholder = generalHelper.getFirstLetterImage("https://cdn.eventplatform.example/",
                                                    (attendeName.charAt(0) + "").toUpperCase(), true);
                                        } else {
                                            placeholder =
                                                    generalHelper.getFirstLetterImage("https://cdn.eventplatform.example/", "",
                                                            false);
                                        }
                                    } else {
                                        placeholder = generalHelper.getFirstLetterImage("https://cdn.eventplatform.example/", "",
                                                false);
                                    }

                                    // profileImg is built by appending the original picture's file
                                    // name to the profile base address. Only the bare name goes
                                    // into preferences, which matches how fillData rebuilds the
                                    // same address on the next start.
                                    if (attendeeData.getProfilePictures() != null &&
                                            attendeeData.getProfilePictures().getOrignal() != null) {
                                        if (!attendeeData.getProfilePictures().getOrignal().equals("")) {
                                            profileImg = "https://cdn.eventplatform.example/profile/" +
                                                    attendeeData.getProfilePictures().getOrignal();
                                            generalHelper.savePreferences(Utility.LOGGED_IN_USER_PROFILE_ORIGINAL,
                                                    attendeeData.getProfilePictures().getOrignal());
                                        }
                                    }

                                    if (attendeeData.getProfilePictures() != null &&
                                            attendeeData.getProfilePictures().getThumb() != null) {
                                        if (!attendeeData.getProfilePictures().getThumb().equals("")) {
                                            generalHelper.savePreferences(Utility.LOGGED_IN_USER_PROFILE_THUMB,
                                                    attendeeData.getProfilePictures().getThumb());
                                        }
                                    }

                                    //load image into imageview
                                    if (!placeholder.isEmpty()) {
                                        if (!profileImg.isEmpty()) {
                                            Glide.with(activity).load(profileImg)
                                                    .thumbnail(Glide.with(activity).load(placeholder))
                                                    .into(ivGroupImage);
                                        } else {
                                            Glide.with(activity).load(placeholder)
                                                    .thumbnail(Glide.with(activity).load(placeholder))
                                                    .into(ivGroupImage);
                                        }
                                    } else {
                                        if (!profileImg.isEmpty()) {
                                            ivGroupImage.setVisibility(View.VISIBLE);
                                            Glide.with(activity).load(profileImg)
                                                    .into(ivGroupImage);
                                        }
                                    }

                                    if (attendeeData.getAbout() != null &&
                                            !attendeeData.getAbout().equalsIgnoreCase("")) {
                                        // The about text is parsed with Html.fromHtml, so markup
                                        // in it is rendered rather than shown as tags.
                                        etAbout.setText(Html.fromHtml(attendeeData.getAbout().trim()));
                                    }
                                    if (attendeeData.getFacebookUrl() != null &&
                                            !attendeeData.getFacebookUrl().equalsIgnoreCase("")) {
                                        etFacebook.setText(attendeeData.getFacebookUrl());
                                    }
                                    if (attendeeData.getTwitterUrl() != null &&
                                            !attendeeData.getTwitterUrl().equalsIgnoreCase("")) {
                                        etTwitter.setText(attendeeData.getTwitterUrl());
                                    }
                                    if (attendeeData.getLinkdinUrl() != null &&
                                            !attendeeData.getLinkdinUrl().equalsIgnoreCase("")) {
                                        etLinkedin.setText(attendeeData.getLinkdinUrl());
                                    }

                                    // Country and state are also kept in selectedCountry and
                                    // selectedState. Those fields, not the text boxes, are what
                                    // the country picker receives later.
                                    if (attendeeData.getCountry() != null &&
                                            !attendeeData.getCountry().equalsIgnoreCase("")) {
                                        selectedCountry = attendeeData.getCountry().trim();
                                        etCountry.setText(selectedCountry);
                                    }

                                    if (attendeeData.getState() != null &&
                                            !attendeeData.getState().equalsIgnoreCase("")) {
                                        selectedState = attendeeData.getState().trim();
                                        etState.setText(selectedState);
                                    }

                                    if (attendeeData.getCity() != null &&
                                            !attendeeData.getCity().equalsIgnoreCase("")) {
                                        etCity.setText(attendeeData.getCity().trim());
                                    }

                                }
                            }
                        } else {
                            // Non-200 statuses are passed to statusCodeResponse with their status
                            // and message. onError below does nothing, so a failed call leaves the
                            // form as fillData prefilled it.
                            generalHelper.statusCodeResponse(activity, "" + attendeeProfileResponse.getStatus(), "" +
                                    attendeeProfileResponse.getMessage());
                        }
                    }
                }

                @Override
                public void onError(String err) {
                }
            });
        }
    }

    /**
     * Prefills the form from saved preferences so it shows data immediately. It builds the avatar
     * placeholder from the saved first name, loads the image and sets the three filter labels.
     * Last, it starts attendeeProfileDataAPI so server data can replace these values when it
     * arrives.
     */
    public void fillData() {

        etFirstName.setText(generalHelper.loadPreferences(Utility.LOGGED_IN_USER_FIRSTNAME));
        etLastName.setText(generalHelper.loadPreferences(Utility.LOGGED_IN_USER_LASTNAME));

        // profileImg is rebuilt from the saved original file name. When that preference is empty,
        // profileImg keeps its initial empty value and only the placeholder is shown.
        if (!generalHelper.loadPreferences(Utility.LOGGED_IN_USER_PROFILE_ORIGINAL).equalsIgnoreCase("")) {
            profileImg = "https://cdn.eventplatform.example/profile/" +
                    generalHelper.loadPreferences(Utility.LOGGED_IN_USER_PROFILE_ORIGINAL);
        }

        // Same first-letter rule as in attendeeProfileDataAPI, but using only the saved first
        // name: a saved "maria" gives "M".
        if (!generalHelper.loadPreferences(Utility.LOGGED_IN_USER_FIRSTNAME).equals("")) {
            if (GeneralHelper.checkForFirstLetter(generalHelper.loadPreferences(Utility.LOGGED_IN_USER_FIRSTNAME).charAt(0) + "")) {
                placeholder = generalHelper.getFirstLetterImage("https://cdn.eventplatform.example/",
                        (generalHelper.loadPreferences(Utility.LOGGED_IN_USER_FIRSTNAME).charAt
                                (0) + "").toUpperCase(), true);
            } else {
                placeholder = generalHelper.getFirstLetterImage("https://cdn.eventplatform.example/", "",
                        false);
            }
        } else {
            placeholder = generalHelper.getFirstLetterImage("https://cdn.eventplatform.example/", "",
                    false);
        }

        // Chooses how to show the avatar: placeholder plus picture, placeholder alone, or picture
        // alone. When both are empty, the view is hidden with INVISIBLE, so its space in the
        // layout is kept and the frame around it does not collapse.
        if (!placeholder.isEmpty()) {
            ivGroupImage.setVisibility(View.VISIBLE);
            if (!profileImg.isEmpty()) {
                Glide.with(activity).load(profileImg)
                        .thumbnail(Glide.with(activity).load(placeholder))
                        .into(ivGroupImage);
            } else {
                Glide.with(activity).load(placeholder)
                        .thumbnail(Glide.with(activity).load(placeholder))
                        .into(ivGroupImage);
            }
        } else {
            if (!profileImg.isEmpty()) {
                ivGroupImage.setVisibility(View.VISIBLE);
                Glide.with(activity).load(profileImg)
                        .into(ivGroupImage);
            } else if (placeholder.isEmpty() && profileImg.isEmpty()) {
                ivGroupImage.setVisibility(View.INVISIBLE);
            }
        }

        // Each filter label shows its saved id text when present, or else a default label.
        // editProfileCallBack repeats exactly this logic when another screen changes the saved
        // values.
        if (!this.generalHelper.loadPreferences("industry_editprofile_ids").equalsIgnoreCase("")) {
            txtIndustrySpinner.setText(this.generalHelper.loadPreferences("industry_editprofile_ids"));
        } else {
            txtIndustrySpinner.setText("Select an Organizational Approach");
        }

        if (!this.generalHelper.loadPreferences("offering_ids").equalsIgnoreCase("")) {
            txtOfferingSpinner.setText(this.generalHelper.loadPreferences("offering_ids"));
        } else {
            txtOfferingSpinner.setText("None");
        }

        if (!this.generalHelper.loadPreferences("looking_for_ids").equalsIgnoreCase("")) {
            txtLookingForpinner.setText(this.generalHelper.loadPreferences("looking_for_ids"));
        } else {
            txtLookingForpinner.setText("None");
        }


        // Location and work fields fall back to empty text when nothing is saved for them.
        if (!this.generalHelper.loadPreferences(Utility.LOGGED_IN_USER_COUNTRY).equalsIgnoreCase("")) {
            etCountry.setText(this.generalHelper.loadPreferences(Utility.LOGGED_IN_USER_COUNTRY));
        } else {
            etCountry.setText("");
        }
        if (!this.generalHelper.loadPreferences(Utility.LOGGED_IN_USER_STATE).equalsIgnoreCase("")) {
            etState.setText(this.generalHelper.loadPreferences(Utility.LOGGED_IN_USER_STATE));
        } else {
            etState.setText("");
        }
        if (!this.generalHelper.loadPreferences(Utility.LOGGED_IN_USER_CITY).equalsIgnoreCase("")) {
            etCity.setText(this.generalHelper.loadPreferences(Utility.LOGGED_IN_USER_CITY));
        } else {
            etCity.setText("");
        }
        if (!this.generalHelper.loadPreferences(Utility.LOGGED_IN_USER_DESIGNATION).equalsIgnoreCase("")) {
            etDesignation.setText(this.generalHelper.loadPreferences(Utility.LOGGED_IN_USER_DESIGNATION));
        } else {
            etDesignation.setText("");
        }

        if (!this.generalHelper.loadPreferences(Utility.LOGGED_IN_USER_ORGANISATION_NAME).equalsIgnoreCase("")) {
            etOrganisation.setText(this.generalHelper.loadPreferences(Utility.LOGGED_IN_USER_ORGANISATION_NAME));
        } else {
            etOrganisation.setText("");
        }


        // Runs last so that the server response, which arrives later, replaces the prefilled
        // values rather than being overwritten by them.
        attendeeProfileDataAPI(generalHelper.loadPreferences(Utility.LOGGED_IN_USER_MONGO_ID));
    }


    /**
     * Looks up every view and applies the event color and fonts. It publishes this instance
     * through the static callback fields, wires the scroll listener that pages interests, and
     * starts the first interest page request. It relies on typefaceRegular, typefaceMedium and
     * event_color already being set by onCreate.
     */
    private void initialization() {
        loaderDialog = new LoaderDialog(context, false);
        loaderDialog.setCancelable(false);

        ivBackButton = (ImageView) findViewById(R.id.ivBackButton);
        ivBackButton.setColorFilter(getResources().getColor(R.color.textPrimary));
        tvNext = (TextView) findViewById(R.id.tvNext);
        tvSkip = (TextView) findViewById(R.id.tvSkip);
        tvHeading = (TextView) findViewById(R.id.tvHeading);
        tvHeading.setTypeface(typefaceMedium);

        nestedScroll = findViewById(R.id.nestedScroll);

        rowMyBottomBar = (TableRow) findViewById(R.id.rowMyBottomBar);
        pageIndicatorView = (PageIndicatorView) findViewById(R.id.pageIndicatorView);
        // Four dots, one per wizard step. Each screen method calls setSelected with currentScreen.
        pageIndicatorView.setCount(4);
        relEditProfileScreen = (RelativeLayout) findViewById(R.id.relEditProfileScreen);
        relIndustryScreen = (RelativeLayout) findViewById(R.id.relIndustryScreen);
        relInterestScreen = (RelativeLayout) findViewById(R.id.relInterestScreen);

        // Publishes this activity through the static selectedPlace field, and keeps typed
        // references to itself for the upload call and the interest adapter. The static is
        // cleared again in onDestroy when it still points at this instance.
        selectedPlace = OnBoardingActivity.this;
        uploadCallbacks = OnBoardingActivity.this;
        selectedInterestsInterface = OnBoardingActivity.this;

        // Radio tint list: unchecked buttons are drawn gray and checked buttons in the event
        // color. The negated attribute id is what matches the unchecked state.
        colorStateList = new ColorStateList(new int[][]{{-android.R.attr.state_checked}, {android.R.attr.state_checked}},
                new int[]{Color.parseColor("#BDBDBD"), Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR))});


        // The edit-profile toolbar and its save button, part of the included profile layout, are
        // hidden here. The wizard moves on through tvNext in the bottom bar instead.
        edtProfileToolbar = (Toolbar) findViewById(R.id.toolbar_create_post);
        edtProfileToolbar.setVisibility(View.GONE);

        relEditProfileMain = (RelativeLayout) findViewById(R.id.relEditProfileMain);
        linEditProfile = (LinearLayout) findViewById(R.id.linEditProfile);
        // Removes system window insets and margins from the profile container, so it sits flush
        // inside the wizard's scroll content.
        relEditProfileMain.setFitsSystemWindows(false);
        setMargins(relEditProfileMain, 0, 0, 0, 0);
        editProfileProgressBar = (ProgressBar) findViewById(R.id.editProfileProgressBar);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);

        rgGender = (RadioGroup) findViewById(R.id.rgGender);
        radioMale = (RadioButton) findViewById(R.id.radioMale);
        radioFemale = (RadioButton) findViewById(R.id.radioFemale);
        radioOther = (RadioButton) findViewById(R.id.radioOther);
        CompoundButtonCompat.setButtonTintList(radioFemale, colorStateList);
        CompoundButtonCompat.setButtonTintList(radioMale, colorStateList);
        CompoundButtonCompat.setButtonTintList(radioOther, colorStateList);

        etFirstName = (EditText) findViewById(R.id.etFirstName);
        etLastName = (EditText) findViewById(R.id.etLastName);
        etAbout = (EditText) findViewById(R.id.etAbout);
        etDesignation = (EditText) findViewById(R.id.etDesignation);
        etOrganisation = (EditText) findViewById(R.id.etOrganisation);
        etCountry = (EditText) findViewById(R.id.etCountry);
        etState = (EditText) findViewById(R.id.etState);
        etCity = (EditText) findViewById(R.id.etCity);
        etFacebook = (EditText) findViewById(R.id.etFacebook);
        etTwitter = (EditText) findViewById(R.id.etTwitter);
        etLinkedin = (EditText) findViewById(R.id.etLinkedin);

        frmProfile = (FrameLayout) findViewById(R.id.frmProfile);
        ivGroupImage = (CircularImageView) findViewById(R.id.ivGroupImage);

        tvPersonal = (TextView) findViewById(R.id.tvPersonal);
        tvGender = (TextView) findViewById(R.id.tvGender);
        tvProfessional = (TextView) findViewById(R.id.tvProfessional);
        tvAddress = (TextView) findViewById(R.id.tvAddress);
        tvConnectElsewhere = (TextView) findViewById(R.id.tvConnectElsewhere);

        btnSaveChanges = (Button) findViewById(R.id.btnSaveChanges);
        btnSaveChanges.setVisibility(View.GONE);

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

        // Each field has an active underline in the event color and an inactive one. onFocusChange
        // swaps between them.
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

        // The cursor color is set for each field individually to the event color, through
        // GeneralHelper.
        generalHelper.setCursorDrawableColor(etFirstName, Color.parseColor(generalHelper.loadPreferences
                (Utility.EVENT_COLOR)));
        generalHelper.setCursorDrawableColor(etLastName, Color.parseColor(generalHelper.loadPreferences
                (Utility.EVENT_COLOR)));
        generalHelper.setCursorDrawableColor(etAbout, Color.parseColor(generalHelper.loadPreferences
                (Utility.EVENT_COLOR)));
        generalHelper.setCursorDrawableColor(etDesignation, Color.parseColor(generalHelper.loadPreferences
                (Utility.EVENT_COLOR)));
        generalHelper.setCursorDrawableColor(etOrganisation, Color.parseColor(generalHelper.loadPreferences
                (Utility.EVENT_COLOR)));
        generalHelper.setCursorDrawableColor(etCountry, Color.parseColor(generalHelper.loadPreferences
                (Utility.EVENT_COLOR)));
        generalHelper.setCursorDrawableColor(etState, Color.parseColor(generalHelper.loadPreferences
                (Utility.EVENT_COLOR)));
        generalHelper.setCursorDrawableColor(etCity, Color.parseColor(generalHelper.loadPreferences
                (Utility.EVENT_COLOR)));
        generalHelper.setCursorDrawableColor(etFacebook, Color.parseColor(generalHelper.loadPreferences
                (Utility.EVENT_COLOR)));
        generalHelper.setCursorDrawableColor(etLinkedin, Color.parseColor(generalHelper.loadPreferences
                (Utility.EVENT_COLOR)));
        generalHelper.setCursorDrawableColor(etTwitter, Color.parseColor(generalHelper.loadPreferences
                (Utility.EVENT_COLOR)));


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

        // Published so that other screens can call editProfileCallBack on this instance after
        // their filter selections change the saved ids.
        editProfileCallBack = OnBoardingActivity.this;

        // The industry and looking-for sections reuse layout parts whose own app bar is not needed
        // inside the wizard, so it is hidden.
        industryappBar = (AppBarLayout) findViewById(R.id.appBar);
        industryappBar.setVisibility(View.GONE);
        linIndustryMain = (LinearLayout) findViewById(R.id.linIndustryMain);
        linLookingForOfferingMain = (LinearLayout) findViewById(R.id.linLookingForOfferingMain);
        relSpinnerOffer = findViewById(R.id.relOfferingSpinner);
        relSpinnerLooking = findViewById(R.id.relLookingForSpinner);
        relIndustrySpinner = findViewById(R.id.relIndustrySpinner);

        toolbar_title = (TextView) findViewById(R.id.toolbar_title);
        txtLookingForpinner = (TextView) findViewById(R.id.txtLookingForpinner);
        txtOfferingSpinner = (TextView) findViewById(R.id.txtOfferingSpinner);
        txtOfferHeading = (TextView) findViewById(R.id.txtOfferHeading);
        txtLookingFor = (TextView) findViewById(R.id.txtLookingFor);
        txtIndustryHeading = (TextView) findViewById(R.id.txtIndustryHeading);
        txtIndustrySpinner = (TextView) findViewById(R.id.txtIndustrySpinner);

        txtChoosenCount = (TextView) findViewById(R.id.txtChoosenCount);
        flowLayout = (FlowLayout) findViewById(R.id.flow);
        interestProgressBar = (ProgressBar) findViewById(R.id.interestProgressBar);

        rvInterests = (RecyclerView) findViewById(R.id.rvInterests);
        // Nested scrolling is turned off so the outer NestedScrollView does all the scrolling.
        // Paging is therefore driven by the outer scroll position, not by a RecyclerView scroll
        // listener.
        rvInterests.setNestedScrollingEnabled(false);
        gridLayoutManager = new GridLayoutManager(getApplicationContext(), 1);
        rvInterests.setLayoutManager(gridLayoutManager);

        // Loads the next page of interests when the interest screen is scrolled to the bottom
        nestedScroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Only the interest step, currentScreen 2, pages. The bottom counts as reached
                // when scrollY is at least the content height minus the viewport height, and only
                // while scrolling down. For example, 3000 px of content in a 1000 px viewport
                // triggers from scrollY 2000.
                if (currentScreen == 2) {
                    if (v.getChildAt(v.getChildCount() - 1) != null) {
                        if ((scrollY >= (v.getChildAt(v.getChildCount() - 1).getMeasuredHeight() - v
                                        .getMeasuredHeight())) &&
                                scrollY > oldScrollY) {
                            // Layout manager counts decide whether the last item is reached. With
                            // 20 items, the first visible at position 12 and 8 attached children,
                            // 12 + 8 >= 20, so the next page is requested. loading is set before
                            // the call so repeated scroll events do not start a second request.
                            visibleItemCount = gridLayoutManager.getChildCount();
                            totalItemCount = gridLayoutManager.getItemCount();
                            pastVisiblesItems = gridLayoutManager.findFirstVisibleItemPosition();
                            if (!last_page && !loading) {
                                if (visibleItemCount + pastVisiblesItems >= totalItemCount) {
                                    loading = true;
                                    generalHelper.printLog("loadmore_cat", "" + pagenumber);
                                    // The loading footer is only added when the list already has
                                    // items. interestApiCall removes it again on success, on error
                                    // and when there is no connection.
                                    if (chooseInterestsAdapter != null && chooseInterestsAdapter
                                            .getItemCount() > 0) {
                                        chooseInterestsAdapter.addLoadingFooter();
                                    }
                                    interestApiCall(pagenumber, "");
                                }
                            }
                        }
                    }
                }
            }
        });

        // The first interest page is requested during setup, with pagenumber still 0, so the list
        // is ready when the user reaches step 2.
        interestApiCall(pagenumber, "");
        setTint();
        focusChange();
    }

    /**
     * Applies the event color to the bottom bar, section titles, upload progress and headings. The
     * cast requires the layout to give linEditProfile a GradientDrawable background; any other
     * drawable throws ClassCastException here.
     */
    public void setTint() {
        rowMyBottomBar.setBackgroundColor(event_color);
        tvPersonal.setTextColor(event_color);
        tvGender.setTextColor(event_color);
        tvProfessional.setTextColor(event_color);
        tvAddress.setTextColor(event_color);
        tvConnectElsewhere.setTextColor(event_color);
        progressBar.getProgressDrawable().setColorFilter(event_color, android.graphics.PorterDuff.Mode.SRC_IN);
        GradientDrawable gradientDrawableMeet = (GradientDrawable) linEditProfile.getBackground();
        gradientDrawableMeet.setColor(event_color);
        txtIndustryHeading.setTextColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
        txtOfferHeading.setTextColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
        txtLookingFor.setTextColor(Color.parseColor(generalHelper.loadPreferences(Utility.EVENT_COLOR)));
    }

    /**
     * Routes focus changes of all eleven fields to onFocusChange, which animates their underlines.
     */
    public void focusChange() {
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
    }

    /**
     * The country and state fields open pickers on click instead of relying on typed text. The
     * three spinner rows open the filter detail screen.
     */
    public void setClickListener() {
        tvNext.setOnClickListener(this);
        tvSkip.setOnClickListener(this);
        ivBackButton.setOnClickListener(this);
        frmProfile.setOnClickListener(this);

        etCountry.setOnClickListener(this);
        etState.setOnClickListener(this);

        relIndustrySpinner.setOnClickListener(this);
        relSpinnerOffer.setOnClickListener(this);
        relSpinnerLooking.setOnClickListener(this);

    }

    /**
     * Handles every click with several switch statements on the view id. Each id matches in at
     * most one of them, so exactly one action runs per click. In the Next case, the button text is
     * checked after the step logic, which is how step 3 ends the wizard.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBackButton:

                // Back steps one screen down: 3 to 2, 2 to 1, 1 to 0. On step 0 the button is
                // invisible, so no case applies.
                if (currentScreen == 3) {
                    screenThreeInterest();
                } else if (currentScreen == 2) {
                    screenTwoIndustry();
                } else if (currentScreen == 1) {
                    screenOneEditProfile();
                }

                break;

            case R.id.tvSkip:

                // On step 0 this button reads LOGOUT and logs the user out. On every other step it
                // reads SKIP, and it leaves the wizard for EventListActivity and finishes this
                // activity.
                if (tvSkip.getText().equals("LOGOUT")) {
                    logoutAPI();
                } else {
                    Intent intent = new Intent(OnBoardingActivity.this, EventListActivity.class);
                    startActivity(intent);
                    finish();
                }

                break;


            case R.id.tvNext:
                hideKeyboardIfOpen();
                // Step 0 requires both names before editProfileCall sends the profile. Step 1
                // moves on without any request, and step 2 sends the interests. Steps 0 and 2
                // advance only later, inside the editProfileCall callback, so the button text
                // still reads NEXT when the check below runs.
                if (currentScreen == 0) {
                    ViewGroup viewGroup = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
                    if (etFirstName.getText().toString().isEmpty()) {
                        generalHelper.showToastMessage(viewGroup, context.getResources().getString(R.string.first_name_err_msg));
                    } else if (etLastName.getText().toString().isEmpty()) {
                        generalHelper.showToastMessage(viewGroup, context.getResources().getString(R.string.last_name_err_msg));
                    } else {
                        editProfileCall("edit_profile");
                    }

                } else if (currentScreen == 1) {
                    screenThreeInterest();
                } else if (currentScreen == 2) {
                    editProfileCall("interests");
                } else if (currentScreen == 3) {
                }

                // Only screenFourLookingFor sets the text to FINISH. This branch therefore runs
                // only on step 3, and it opens EventListActivity and finishes the wizard.
                if (tvNext.getText().toString().equalsIgnoreCase("FINISH")) {
                    Intent intent = new Intent(OnBoardingActivity.this, EventListActivity.class);
                    startActivity(intent);
                    finish();
                }

                break;
        }

        switch (v.getId()) {
            case R.id.frmProfile:
                popupImageSelection(v);
                break;
        }

        switch (v.getId()) {
            case R.id.etCountry:
                Intent countrySelection = new Intent(getApplicationContext(), CountryStateSelectionActivity.class);
                countrySelection.putExtra("selectedFilter", "country");
                countrySelection.putExtra("selectedCountry", selectedCountry);
                startActivity(countrySelection);
                break;
            case R.id.etState:
                // A state can be picked only after a country is filled, because the trimmed
                // country text is passed to the picker along with the current state. With no
                // country, a message asks for one first.
                if (!etCountry.getText().toString().trim().isEmpty()) {
                    Intent countrySelection1 = new Intent(getApplicationContext(), CountryStateSelectionActivity.class);
                    countrySelection1.putExtra("selectedFilter", "state");
                    countrySelection1.putExtra("selectedCountry", etCountry.getText().toString().trim());
                    countrySelection1.putExtra("selectedState", selectedState);
                    startActivity(countrySelection1);
                } else {
                    ViewGroup viewGroup = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
                    generalHelper.showToastMessage(viewGroup, context.getResources().getString(R.string.select_country_msg));
                }
                break;
        }

        // Each spinner row opens AttendeeFilterDetail with a selectedFilter key naming the list to
        // choose from. The labels here are refreshed later, when editProfileCallBack is called on
        // this activity.
        switch (v.getId()) {
            case R.id.relLookingForSpinner:
                Intent intent = new Intent(getApplicationContext(), AttendeeFilterDetail.class);
                intent.putExtra("selectedFilter", "looking_for");
                startActivity(intent);
                break;
            case R.id.relOfferingSpinner:
                intent = new Intent(getApplicationContext(), AttendeeFilterDetail.class);
                intent.putExtra("selectedFilter", "offering");
                startActivity(intent);
                break;
            case R.id.relIndustrySpinner:
                intent = new Intent(getApplicationContext(), AttendeeFilterDetail.class);
                intent.putExtra("selectedFilter", "industry_edit_profile");
                startActivity(intent);
                break;
        }
    }


    /**
     * Each of the four screen methods sets currentScreen, the Next and Skip texts, the back
     * button, the page indicator and which sections are visible. Step 0 also scrolls the
     * NestedScrollView back to the top, since the same scroll view holds every step.
     */
    public void screenOneEditProfile() {
        currentScreen = 0;
        tvNext.setText("NEXT");
        tvSkip.setText("LOGOUT");
        tvSkip.setVisibility((View.VISIBLE));
        tvSkip.setClickable(true);
        ivBackButton.setVisibility(View.INVISIBLE);
        pageIndicatorView.setSelected(currentScreen);
        relIndustryScreen.setVisibility(View.GONE);
        relInterestScreen.setVisibility(View.GONE);
        nestedScroll.scrollTo(0, 0);
        nestedScroll.fullScroll(NestedScrollView.FOCUS_UP);
        relEditProfileScreen.setVisibility(View.VISIBLE);
        tvHeading.setText(context.getResources().getString(R.string.onboarding_edit_profile_screen_msg));
    }

    /**
     * Steps 1 and 3 share relIndustryScreen and switch between linIndustryMain and
     * linLookingForOfferingMain inside it. Each of them must therefore hide the other's section.
     */
    public void screenTwoIndustry() {
        currentScreen = 1;
        tvNext.setText("NEXT");
        tvSkip.setText("SKIP");
        tvSkip.setVisibility((View.VISIBLE));
        tvSkip.setClickable(true);
        ivBackButton.setVisibility(View.VISIBLE);
        pageIndicatorView.setSelected(currentScreen);
        relInterestScreen.setVisibility(View.GONE);
        relEditProfileScreen.setVisibility(View.GONE);
        linLookingForOfferingMain.setVisibility(View.GONE);
        relIndustryScreen.setVisibility(View.VISIBLE);
        linIndustryMain.setVisibility(View.VISIBLE);
        tvHeading.setText(context.getResources().getString(R.string.onboarding_industry_screen_msg));
    }

    /**
     * Refreshes the chosen counter from selectedInterests, so three picks show "3/8" followed by
     * the chosen string.
     */
    public void screenThreeInterest() {
        currentScreen = 2;
        tvNext.setText("NEXT");
        tvSkip.setText("SKIP");
        tvSkip.setClickable(true);
        tvSkip.setVisibility((View.VISIBLE));
        ivBackButton.setVisibility(View.VISIBLE);
        pageIndicatorView.setSelected(currentScreen);
        relEditProfileScreen.setVisibility(View.GONE);
        relIndustryScreen.setVisibility(View.GONE);
        relInterestScreen.setVisibility(View.VISIBLE);
        tvHeading.setText(context.getResources().getString(R.string.onboarding_interest_screen_msg));
        txtChoosenCount.setText(selectedInterests.size() + "/8 " + getResources().getString(R.string.chosen));
    }


    /**
     * The last step labels Next as FINISH, which onClick checks in order to leave the wizard.
     */
    public void screenFourLookingFor() {
        currentScreen = 3;
        tvNext.setText("FINISH");
        tvSkip.setText("SKIP");
        tvSkip.setClickable(true);
        pageIndicatorView.setSelected(currentScreen);
        tvSkip.setVisibility((View.VISIBLE));
        ivBackButton.setVisibility(View.VISIBLE);
        relInterestScreen.setVisibility(View.GONE);
        relEditProfileScreen.setVisibility(View.GONE);
        linIndustryMain.setVisibility(View.GONE);
        relIndustryScreen.setVisibility(View.VISIBLE);
        linLookingForOfferingMain.setVisibility(View.VISIBLE);
        tvHeading.setText(context.getResources().getString(R.string.onboarding_lookingfor_offering_screen_msg));
    }

    /**
     * Changes margins only when the view's layout params support margins; otherwise the call does
     * nothing. requestLayout makes the new values take effect.
     */
    public void setMargins(View v, int l, int t, int r, int b) {
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            p.setMargins(l, t, r, b);
            v.requestLayout();
        }
    }

    /**
     * On focus, swaps a field's inactive underline for its active one, and swaps back on blur. The
     * scale animation plays on the underline that becomes visible. Ids not listed fall through
     * without any action.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        Animation animation = AnimationUtils.loadAnimation(OnBoardingActivity.this, R.anim.scale_text);
        switch (v.getId()) {
            case R.id.etFirstName:
                if (hasFocus) {
                    fnameInactive.setVisibility(View.GONE);
                    fnameActive.setVisibility(View.VISIBLE);
                    fnameActive.startAnimation(animation);

                } else {
                    fnameInactive.setVisibility(View.VISIBLE);
                    fnameActive.setVisibility(View.GONE);
                    fnameInactive.startAnimation(animation);
                }
                break;
            case R.id.etLastName:
                if (hasFocus) {
                    lnameInactive.setVisibility(View.GONE);
                    lnameActive.setVisibility(View.VISIBLE);
                    lnameActive.startAnimation(animation);
                } else {
                    lnameInactive.setVisibility(View.VISIBLE);
                    lnameActive.setVisibility(View.GONE);
                    lnameInactive.startAnimation(animation);
                }
                break;
            case R.id.etAbout:
                if (hasFocus) {
                    aboutInactive.setVisibility(View.GONE);
                    aboutActive.setVisibility(View.VISIBLE);
                    aboutActive.startAnimation(animation);
                } else {
                    aboutInactive.setVisibility(View.VISIBLE);
                    aboutActive.setVisibility(View.GONE);
                    aboutInactive.startAnimation(animation);
                }
                break;
            case R.id.etDesignation:
                if (hasFocus) {
                    designationInactive.setVisibility(View.GONE);
                    designationActive.setVisibility(View.VISIBLE);
                    designationActive.startAnimation(animation);
                } else {
                    designationInactive.setVisibility(View.VISIBLE);
                    designationActive.setVisibility(View.GONE);
                    designationInactive.startAnimation(animation);
                }
                break;
            case R.id.etOrganisation:
                if (hasFocus) {
                    organisationInactive.setVisibility(View.GONE);
                    organisationActive.setVisibility(View.VISIBLE);
                    organisationActive.startAnimation(animation);
                } else {
                    organisationInactive.setVisibility(View.VISIBLE);
                    organisationActive.setVisibility(View.GONE);
                    organisationInactive.startAnimation(animation);
                }
                break;
            case R.id.etCountry:
                if (hasFocus) {
                    countryInactive.setVisibility(View.GONE);
                    countryActive.setVisibility(View.VISIBLE);
                    countryActive.startAnimation(animation);
                } else {
                    countryInactive.setVisibility(View.VISIBLE);
                    countryActive.setVisibility(View.GONE);
                    countryInactive.startAnimation(animation);
                }
                break;
            case R.id.etState:
                if (hasFocus) {
                    stateInactive.setVisibility(View.GONE);
                    stateActive.setVisibility(View.VISIBLE);
                    stateActive.startAnimation(animation);
                } else {
                    stateInactive.setVisibility(View.VISIBLE);
                    stateActive.setVisibility(View.GONE);
                    stateInactive.startAnimation(animation);
                }
                break;
            case R.id.etCity:
                if (hasFocus) {
                    cityInactive.setVisibility(View.GONE);
                    cityActive.setVisibility(View.VISIBLE);
                    cityActive.startAnimation(animation);
                } else {
                    cityInactive.setVisibility(View.VISIBLE);
                    cityActive.setVisibility(View.GONE);
                    cityInactive.startAnimation(animation);
                }
                break;
            case R.id.etFacebook:
                if (hasFocus) {
                    fbInactive.setVisibility(View.GONE);
                    fbActive.setVisibility(View.VISIBLE);
                    fbActive.startAnimation(animation);
                } else {
                    fbInactive.setVisibility(View.VISIBLE);
                    fbActive.setVisibility(View.GONE);
                    fbInactive.startAnimation(animation);
                }
                break;
            case R.id.etTwitter:
                if (hasFocus) {
                    twitterInactive.setVisibility(View.GONE);
                    twitterActive.setVisibility(View.VISIBLE);
                    twitterActive.startAnimation(animation);
                } else {
                    twitterInactive.setVisibility(View.VISIBLE);
                    twitterActive.setVisibility(View.GONE);
                    twitterInactive.startAnimation(animation);
                }
                break;
            case R.id.etLinkedin:
                if (hasFocus) {
                    linkedinInactive.setVisibility(View.GONE);
                    linkedinActive.setVisibility(View.VISIBLE);
                    linkedinActive.startAnimation(animation);
                } else {
                    linkedinInactive.setVisibility(View.VISIBLE);
                    linkedinActive.setVisibility(View.GONE);
                    linkedinInactive.startAnimation(animation);
                }
                break;
        }
    }

    /**
     * Upload progress from ProgressRequestBody, as a percentage. The profile layout is hidden
     * while the bar fills, and updateProfilePic's response handlers make it visible again.
     */
    @Override
    public void onProgressUpdate(int percentage) {
        progressBar.setProgress(percentage);
        generalHelper.printLog("Upload_percent", "" + percentage);
        linEditProfile.setVisibility(View.GONE);
    }

    /**
     * Error and finish both fill the bar to 100. Hiding the bar is left to the API response
     * handlers in updateProfilePic.
     */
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

    /**
     * Receives a picked country or state. A new country clears state and city, and a new state
     * clears city, so the three fields never mix values from different selections. Any other first
     * argument is ignored.
     */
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


    /**
     * Opens the crop screen with a 1:1 ratio, output at most 200 by 200 pixels and full JPEG
     * quality, writing into the fixed cache file. The result comes back to onActivityResult with
     * UCrop.REQUEST_CROP.
     */
    private void startCrop(@NonNull Uri uri) {
        UCrop uCrop = UCrop.of(uri, Uri.fromFile(new File(getCacheDir(), destinationFileName)));
        uCrop.withAspectRatio(1, 1);
        uCrop.withMaxResultSize(200, 200);
        UCrop.Options options = new UCrop.Options();
        options.setHideBottomControls(true);
        options.setToolbarColor(event_color);
        options.setStatusBarColor(event_color);
        options.setCompressionQuality(100);
        options.setShowCropGrid(false);

        uCrop.withOptions(options);
        uCrop.start(OnBoardingActivity.this);
    }


    /**
     * Shows a dimmed popup anchored to the profile layout, with take, choose and remove photo
     * actions. When the layout sits low on the screen, the popup is shifted upward so it stays
     * visible.
     */
    public void popupImageSelection(View v) {
        final PopupWindow popupWindow = new PopupWindow(v.getContext());
        LayoutInflater inflater = (LayoutInflater) v.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.layout_popup_edit_profile, null);

        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(view);

        // Y position of the profile layout in the window, used to decide where the popup opens
        int[] values = new int[2];
        // getLocationInWindow fills the array with x and y; only the y position is used below.
        linEditProfile.getLocationInWindow(values);
        int positionOfIcon = values[1];
        System.out.println("Position Y:" + positionOfIcon);

        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        boolean tabletSize = context.getResources().getBoolean(R.bool.isTablet);

        // Height limit beyond which the popup opens above the profile layout
        int height = (int) (displayMetrics.heightPixels * 2.2 / 3);
        // The threshold is 2.2/3 of the screen height on phones and 2.4/3 on tablets. For example,
        // a 1920 px tall screen gives 1408 on a phone and 1536 on a tablet.
        if (tabletSize) {
            height = (int) (displayMetrics.heightPixels * 2.4 / 3);
        } else {
            height = (int) (displayMetrics.heightPixels * 2.2 / 3);
        }

        System.out.println("Height:" + height);
        int heightDropDown = linEditProfile.getHeight() - 20;
        int menuHeight = popupWindow.getContentView().getMeasuredHeight();
        System.out.println("Menu:" + menuHeight);

        // If the layout's bottom edge, its top y plus its height, passes the threshold, the popup
        // is shifted up by a fixed 300 px on tablets or 400 px on phones. Otherwise it is shifted
        // up by the layout height minus 20, so it overlaps the layout.
        if (positionOfIcon + linEditProfile.getHeight() > height) {
            if (tabletSize) {
                popupWindow.showAsDropDown(linEditProfile, 0, -300);
            } else {
                popupWindow.showAsDropDown(linEditProfile, 0, -400);
            }
            System.out.println("Open Top");
        } else {
            popupWindow.showAsDropDown(linEditProfile, 0, -heightDropDown);
            System.out.println("Open Bottom");
        }

        // Dimming the rest of the screen needs the popup window's root view. On API levels above
        // 22 the content is wrapped one level deeper, so the grandparent is taken. FLAG_DIM_BEHIND
        // with a 0.3 dim is then applied through the WindowManager. This must run after
        // showAsDropDown, once the popup window exists.
        View container;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            container = (View) popupWindow.getContentView().getParent().getParent();
        } else {
            container = (View) popupWindow.getContentView().getParent();
        }
        WindowManager wm = (WindowManager) v.getContext().getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams p = (WindowManager.LayoutParams) container.getLayoutParams();
        p.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        p.dimAmount = 0.3f;
        wm.updateViewLayout(container, p);

        LinearLayout menuTakeProfilePic = (LinearLayout) popupWindow.getContentView().findViewById(R.id
                .menuTakeProfilePic);
        LinearLayout menuSelectProfilePic = (LinearLayout) popupWindow.getContentView().findViewById(R.id
                .menuSelectProfilePic);
        LinearLayout menuRemoveProfilePic = (LinearLayout) popupWindow.getContentView().findViewById(R.id
                .menuRemoveProfilePic);

        // Remove is offered only when a picture address is known.
        if (profileImg.equalsIgnoreCase("")) {
            menuRemoveProfilePic.setVisibility(View.GONE);
        } else {
            menuRemoveProfilePic.setVisibility(View.VISIBLE);
        }

        menuTakeProfilePic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                // From API 23 permissions are granted at runtime. The camera opens right away only
                // if both permissions are already granted; otherwise the request result arrives in
                // onRequestPermissionsResult with PERMISSION_ALL, which opens the camera there.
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
                // Removal sends an empty path with is_delete set to "Yes".
                updateProfilePic("", "Yes");
            }
        });
    }

    /**
     * Returns true only when every permission in PERMISSIONS is already granted. Otherwise it
     * requests just the missing ones and returns false. With storage granted and camera missing,
     * only CAMERA is requested, so the grant array that comes back has one entry.
     */
    private boolean checkPermissions() {
        boolean returnValue = false;
        List<String> listPermissionsNeeded = new ArrayList<>();

        for (String p : PERMISSIONS) {
            int result = ContextCompat.checkSelfPermission(this, p);
            if (result != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(p);
            }
        }

        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), PERMISSION_ALL);
            returnValue = false;
        } else {
            returnValue = true;
        }

        return returnValue;
    }

    public void checkForStoragePermission() {
        // -1 is PackageManager.PERMISSION_DENIED. When storage is already granted the gallery
        // opens at once; otherwise it opens after the STORAGE_REQUEST_CODE result.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission
                .WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission
                    .WRITE_EXTERNAL_STORAGE}, STORAGE_REQUEST_CODE);
        } else {
            openGallery();
        }
    }

    /**
     * Creates an empty MediaStore image row titled with the current time, so a time value of 1234
     * gives 1234.jpg. The camera writes the full image into that row through EXTRA_OUTPUT. The row
     * URI is kept in capturedImageUriPath, because the capture result returned to onActivityResult
     * is read from there.
     */
    public void openCamera() {
        long currentTime = generalHelper.getCurrentTimeInTimeZone();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        String fileName = String.valueOf(currentTime) + ".jpg";
        System.out.println("File Name -- " + fileName);

        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, fileName);
        capturedImageUriPath = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);


        intent.putExtra(MediaStore.EXTRA_OUTPUT, capturedImageUriPath);
        startActivityForResult(intent, CAMERA_REQUEST);
    }

    /**
     * Opens a picker for any image type; the result comes back with PICK_IMAGE.
     */
    public void openGallery() {
        Intent pickIntent = new Intent(Intent.ACTION_PICK);
        pickIntent.setType("image/*");
        startActivityForResult(pickIntent, PICK_IMAGE);
    }


    /**
     * Routes permission results. The combined request opens the camera and the storage request
     * opens the gallery. Any refusal shows a dialog whose positive button opens this app's system
     * settings page, where the permission can be granted by hand.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[]
            grantResults) {
        switch (requestCode) {
            case PERMISSION_ALL:
                // Two grants mean both permissions were requested and granted. The second branch
                // checks both permissions directly, which covers a request for a single missing
                // permission, such as CAMERA alone with grantResults of length 1.
                if (grantResults.length == 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] ==
                        PackageManager.PERMISSION_GRANTED) {
                    openCamera();
                } else if ((grantResults.length > 0) && (ContextCompat.checkSelfPermission(this, Manifest.permission
                        .WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) && ContextCompat.checkSelfPermission
                        (this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    openCamera();
                } else {
                    // Joins the requested permission names to pick the message. Any request that
                    // included CAMERA gets the camera message; otherwise the storage one is shown.
                    String perStr = "";
                    for (String per : permissions) {
                        perStr = perStr + "\n" + per;
                    }
                    if (perStr.contains("CAMERA")) {
                        generalHelper.openAlertDialog(OnBoardingActivity.this, getApplicationContext(), getResources
                                        ().getString(R.string.permission), getResources().getString(R.string.camera_permission_msg),
                                getResources().getString(R.string.settings), getResources().getString(R.string.cancel), new
                                        DailogCallBack() {
                                    @Override
                                    public void onPositiveClick() {
                                        Intent intent = new Intent();
                                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                                        intent.setData(uri);
                                        startActivity(intent);
                                    }

                                    @Override
                                    public void onNegativeClick() {

                                    }
                                });
                    } else {
                        generalHelper.openAlertDialog(OnBoardingActivity.this, getApplicationContext(), getResources
                                        ().getString(R.string.permission), getResources().getString(R.string.storage_permission_for_photo_msg),
                                getResources().getString(R.string.settings), getResources().getString(R.string.cancel), new
                                        DailogCallBack() {
                                    @Override
                                    public void onPositiveClick() {
                                        Intent intent = new Intent();
                                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        Uri uri = Uri.fromParts("package", getPackageName(), null);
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

            case CAMERA_REQUEST_CODE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openCamera();
                } else {
                    generalHelper.openAlertDialog(OnBoardingActivity.this, getApplicationContext(), getResources
                                    ().getString(R.string.permission), getResources().getString(R.string.camera_permission_msg),
                            getResources().getString(R.string.settings), getResources().getString(R.string.cancel), new
                                    DailogCallBack() {
                                @Override
                                public void onPositiveClick() {
                                    Intent intent = new Intent();
                                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                                    intent.setData(uri);
                                    startActivity(intent);
                                }

                                @Override
                                public void onNegativeClick() {

                                }
                            });
                }
                break;
            case STORAGE_REQUEST_CODE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openGallery();
                } else {
                    generalHelper.openAlertDialog(OnBoardingActivity.this, getApplicationContext(), getResources
                                    ().getString(R.string.permission), getResources().getString(R.string.storage_permission_for_photo_msg),
                            getResources().getString(R.string.settings), getResources().getString(R.string.cancel), new
                                    DailogCallBack() {
                                @Override
                                public void onPositiveClick() {
                                    Intent intent = new Intent();
                                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    Uri uri = Uri.fromParts("package", getPackageName(), null);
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
     * Uploads the cropped image at path through the "profile_pic" call, or deletes the current
     * picture when is_delete is "Yes". Progress is reported to this activity's UploadCallbacks.
     * Without a connection nothing is sent and no progress is shown.
     */
    public void updateProfilePic(String path, final String is_delete) {
        generalHelper.printLog("selected_image", path + " ");
        final BodyParameterClass bodyParameterClass = new BodyParameterClass(generalHelper);
        if (InternetReachability.hasConnection(context)) {
            progressBar.setVisibility(View.VISIBLE);
            allApiCalls.changeProfilePicCall(activity, "profile_pic", is_delete, path, bodyParameterClass, uploadCallbacks, new
                    ApiCallResponse() {
                        @Override
                        public void onSuccess(MainResponse speakerListResponse) {
                            generalHelper.printLog("profile_pic", "successfully_updated");
                            if (speakerListResponse != null) {
                                if (speakerListResponse.getStatus() == 200) {
                                    // A successful delete shows the placeholder and clears
                                    // profileImg. A successful upload decodes the local cropped
                                    // file into a bitmap, so the new picture appears without being
                                    // downloaded.
                                    if (is_delete.equalsIgnoreCase("Yes") && !placeholder.isEmpty()) {
                                        Glide.with(activity).load(placeholder).into(ivGroupImage);
                                        profileImg = "";
                                    } else {
                                        File imgFile = new File(imagePath);
                                        if (imgFile.exists()) {
                                            Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
                                            ivGroupImage.setImageBitmap(myBitmap);
                                        }
                                    }
                                    // Saves the thumb and original names from the response, or
                                    // empty strings when they are missing. The original is handled
                                    // last, so profileImg ends up holding the original when both
                                    // are present. If the response has no data, both preferences
                                    // are cleared and the placeholder is shown.
                                    if (speakerListResponse.getData() != null) {
                                        if (speakerListResponse.getData().getThumb() != null && !speakerListResponse
                                                .getData().getThumb()
                                                .isEmpty()) {
                                            profileImg = speakerListResponse.getData().getThumb();
                                            generalHelper.savePreferences(Utility.LOGGED_IN_USER_PROFILE_THUMB,
                                                    speakerListResponse.getData().getThumb());
                                        } else {
                                            generalHelper.savePreferences(Utility.LOGGED_IN_USER_PROFILE_THUMB, "");
                                            if (!placeholder.isEmpty()) {
                                                Glide.with(activity).load(placeholder).into(ivGroupImage);
                                            }
                                        }
                                        if (speakerListResponse.getData().getOrignal() != null && !speakerListResponse
                                                .getData().getOrignal()
                                                .isEmpty()) {
                                            profileImg = speakerListResponse.getData().getOrignal();
                                            generalHelper.savePreferences(Utility.LOGGED_IN_USER_PROFILE_ORIGINAL,
                                                    speakerListResponse.getData().getOrignal());
                                        } else {
                                            generalHelper.savePreferences(Utility.LOGGED_IN_USER_PROFILE_ORIGINAL, "");
                                            if (!placeholder.isEmpty()) {
                                                Glide.with(activity).load(placeholder).into(ivGroupImage);
                                            }
                                        }
                                    } else {
                                        profileImg = "";
                                        generalHelper.savePreferences(Utility.LOGGED_IN_USER_PROFILE_THUMB, "");
                                        generalHelper.savePreferences(Utility.LOGGED_IN_USER_PROFILE_ORIGINAL, "");
                                        if (!placeholder.isEmpty()) {
                                            Glide.with(activity).load(placeholder).into(ivGroupImage);
                                        }
                                    }

                                    // Notifies the edit profile screen and the drawer through
                                    // their static listeners, when set, so they can reload the
                                    // picture.
                                    if (EditProfileActivity.attendeeProfileUpdates != null) {
                                        EditProfileActivity.attendeeProfileUpdates.updatedProfile(null, null);
                                    }

                                    if (FragmentDrawer.profileImageUpdate != null) {
                                        FragmentDrawer.profileImageUpdate.profileImageUpdate("");
                                    }

                                    if (speakerListResponse.getMessage() != null && !speakerListResponse.getMessage
                                            ().isEmpty()) {
                                        // The message is posted to the UI thread, then shown as a
                                        // toast on the content root view.
                                        activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                ViewGroup viewGroup = (ViewGroup) ((ViewGroup) activity.findViewById(android
                                                        .R.id.content)).getChildAt(0);
                                                generalHelper.showToastMessage(viewGroup,
                                                        speakerListResponse.getMessage());
                                            }
                                        });
                                    }

                                    // The success and failure paths both hide the progress bar and
                                    // restore linEditProfile, which onProgressUpdate hid during
                                    // the upload.
                                    if (progressBar != null) {
                                        if (progressBar.getVisibility() == View.VISIBLE) {
                                            progressBar.setVisibility(View.GONE);
                                        }
                                    }

                                    if (linEditProfile != null) {
                                        if (linEditProfile.getVisibility() == View.GONE) {
                                            linEditProfile.setVisibility(View.VISIBLE);
                                        }
                                    }
                                } else {
                                    generalHelper.statusCodeResponse(activity, "" + speakerListResponse.getStatus(), ""
                                            + speakerListResponse.getMessage());
                                    if (progressBar != null) {
                                        if (progressBar.getVisibility() == View.VISIBLE) {
                                            progressBar.setVisibility(View.GONE);
                                        }
                                    }
                                    if (linEditProfile != null) {
                                        if (linEditProfile.getVisibility() == View.GONE) {
                                            linEditProfile.setVisibility(View.VISIBLE);
                                        }
                                    }
                                }


                            }
                        }

                        @Override
                        public void onError(String err) {
                            generalHelper.printLog("profile_pic_err", err + " ");
                            if (progressBar != null) {
                                if (progressBar.getVisibility() == View.VISIBLE) {
                                    progressBar.setVisibility(View.GONE);
                                }
                            }
                            if (linEditProfile != null) {
                                if (linEditProfile.getVisibility() == View.GONE) {
                                    linEditProfile.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Sends one wizard step to the server through GeneralHelper.editProfileApiCall with
     * "on_board_new". callFor selects which fields are filled: "edit_profile" sends the form and
     * "interests" the chosen list, while "lookingfor" or "industry" send empty values. Without a
     * connection nothing happens and the wizard stays on its step.
     */
    public void editProfileCall(final String callFor) {
        if (InternetReachability.hasConnection(context)) {
            editProfileProgressBar.setVisibility(View.VISIBLE);
            BodyParameterClass bodyParameterClass = new BodyParameterClass(generalHelper);
            if (callFor.equalsIgnoreCase("edit_profile")) {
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

                // Gender is the text of the checked radio button. It is found by id, then by its
                // index within the group.
                int radioButtonID = rgGender.getCheckedRadioButtonId();
                View radioButton = rgGender.findViewById(radioButtonID);
                int idx = rgGender.indexOfChild(radioButton);
                RadioButton r = (RadioButton) rgGender.getChildAt(idx);
                String selectedGender = r.getText().toString();
                bodyParameterClass.gender = selectedGender;

            } else if (callFor.equalsIgnoreCase("lookingfor")) {
                bodyParameterClass.lookingfor = "";
                bodyParameterClass.offering = "";
            } else if (callFor.equalsIgnoreCase("industry")) {
                bodyParameterClass.industry = "";
            } else if (callFor.equalsIgnoreCase("interests")) {
                // Interests are sent as a JSON array string, such as ["Music","Design"]. With none
                // chosen, an empty array "[]" is sent.
                if (selectedInterests != null && selectedInterests.size() > 0) {
                    JSONArray jsonArray = new JSONArray();
                    for (int k = 0; k < selectedInterests.size(); k++) {
                        jsonArray.put(selectedInterests.get(k));
                    }
                    bodyParameterClass.intrests = jsonArray.toString();
                } else {
                    bodyParameterClass.intrests = new JSONArray().toString();
                }
            }

            // The step number is one-based: step 0 sends "1" and step 2 sends "3".
            bodyParameterClass.step_number = "" + (currentScreen + 1);

            // Form values are saved to preferences before the request, so they are kept locally
            // even if the server call fails.
            generalHelper.savePreferences(Utility.LOGGED_IN_USER_FIRSTNAME, etFirstName.getText().toString().trim());
            generalHelper.savePreferences(Utility.LOGGED_IN_USER_LASTNAME, etLastName.getText().toString().trim());
            generalHelper.savePreferences(Utility.LOGGED_IN_USER_ABOUT, etAbout.getText().toString().trim());
            generalHelper.savePreferences(Utility.LOGGED_IN_USER_DESIGNATION, etDesignation.getText().toString().trim());
            generalHelper.savePreferences(Utility.LOGGED_IN_USER_ORGANISATION_NAME, etOrganisation.getText().toString()
                    .trim());
            generalHelper.savePreferences(Utility.LOGGED_IN_USER_COUNTRY, etCountry.getText().toString()
                    .trim());
            generalHelper.savePreferences(Utility.LOGGED_IN_USER_STATE, etState.getText().toString()
                    .trim());
            generalHelper.savePreferences(Utility.LOGGED_IN_USER_CITY, etCity.getText().toString()
                    .trim());
            generalHelper.savePreferences(Utility.LOGGED_IN_USER_GENDER, bodyParameterClass.gender);

            //Call api and check the response
            generalHelper.editProfileApiCall(OnBoardingActivity.this, getApplicationContext(), "on_board_new",
                    bodyParameterClass, new EditProfileCallBack() {
                        @Override
                        public void editProfileCallBack(boolean success) {
                            editProfileProgressBar.setVisibility(View.GONE);
                            // Any successful step marks onboarding as done in preferences. Then
                            // "edit_profile" moves to step 1 and "interests" moves to step 3. A
                            // failure only hides the progress bar and stays on the current step.
                            if (success) {
                                generalHelper.savePreferences(Utility.ONBOARDINGDONE, "YES");

                                if (EditProfileActivity.attendeeProfileUpdates != null) {
                                    EditProfileActivity.attendeeProfileUpdates.updatedProfile(null, null);
                                }

                                if (callFor.equalsIgnoreCase("edit_profile")) {
                                    screenTwoIndustry();
                                } else if (callFor.equalsIgnoreCase("interests")) {
                                    screenFourLookingFor();
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Handles three results. A finished crop uploads the image; a gallery pick or camera capture
     * is checked and then sent to the crop screen. Crop errors are only logged.
     */
    @Override
    public void onActivityResult(int requestCode, int requestResult, Intent data) {
        if (requestResult == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {

            final Uri selectedUri = UCrop.getOutput(data);

            if (selectedUri != null) {
                // The crop output is a file URI in the cache directory, so its path can be used
                // directly for the upload and later for decoding the preview.
                imagePath = selectedUri.getPath();
                if (imagePath != null) {
                    generalHelper.printLog("select_image_uri", "path" + imagePath);
                    updateProfilePic(imagePath, "No");
                }
            } else {
                ViewGroup viewGroup = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id
                        .content)).getChildAt(0);
                generalHelper.showToastMessage(viewGroup, context.getResources().getString(R.string
                        .please_try_selecting_another_img));
            }

        } else if (requestResult == UCrop.RESULT_ERROR) {
            final Throwable cropError = UCrop.getError(data);
            // UCrop.RESULT_ERROR is checked whatever the request code; the error message is logged
            // and nothing else happens.
            generalHelper.printLog("ucrop_err", "" + cropError.getMessage());
        } else if (requestResult == RESULT_OK && requestCode == PICK_IMAGE) {
            // The picked content URI is turned into a file path so the file can be checked for
            // existence and size. An empty path ends handling without a message. A zero-byte or
            // missing file shows an error instead of opening the crop screen.
            if (data != null && data.getData() != null) {
                Uri selectedImage = data.getData();

                String picturePath = generalHelper.getPath(selectedImage, this);
                if (!picturePath.equalsIgnoreCase("")) {
                    File file = new File(picturePath);
                    boolean isZeroByteFile;

                    // checks if the files exists and its size
                    if (file.exists() && file.length() != 0) {
                        isZeroByteFile = false;
                    } else {
                        isZeroByteFile = true;
                    }

                    if (file != null) {
                        if (isZeroByteFile) {
                            ViewGroup viewGroup = (ViewGroup) ((ViewGroup) activity.findViewById(android
                                    .R.id.content)).getChildAt(0);
                            generalHelper.showToastMessage(viewGroup, context.getResources()
                                    .getString(R.string.zero_byte_image_err_msg));
                        } else {
                            startCrop(selectedImage);
                        }
                    } else {
                        startCrop(selectedImage);
                    }
                }
            }
        } else if (requestCode == CAMERA_REQUEST && requestResult == RESULT_OK) {
            // The camera result is checked through the MediaStore row created in openCamera.
            // getPath resolves that row to its file, and an empty or missing file shows an error
            // instead of starting the crop.
            if (capturedImageUriPath != null && capturedImageUriPath.getPath() != null) {
                generalHelper.printLog("seleted", capturedImageUriPath.getPath());

                File file = new File(getPath(capturedImageUriPath));
                boolean isZeroByteFile;

                // checks if the files exists and its size
                if (file.exists() && file.length() != 0) {
                    isZeroByteFile = false;
                } else {
                    isZeroByteFile = true;
                }

                if (file != null) {
                    if (isZeroByteFile) {
                        ViewGroup viewGroup = (ViewGroup) ((ViewGroup) activity.findViewById(android
                                .R.id.content)).getChildAt(0);
                        generalHelper.showToastMessage(viewGroup, context.getResources().getString(R.string
                                .zero_byte_image_err_msg));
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
     * Resolves a content URI to a file path by reading the MediaStore DATA column of the first
     * row, and closes the cursor before returning. Returns null when the query yields no cursor.
     */
    public String getPath(Uri uri) {
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
        if (cursor != null) {
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            String path = cursor.getString(column_index);
            cursor.close();
            return path;
        }
        return null;
    }

    /**
     * Reloads the industry, offering and looking-for labels from their saved preference values,
     * using the same defaults as fillData. The success flag is not read.
     */
    @Override
    public void editProfileCallBack(boolean success) {
        if (!this.generalHelper.loadPreferences("industry_editprofile_ids").equalsIgnoreCase("")) {
            txtIndustrySpinner.setText(this.generalHelper.loadPreferences("industry_editprofile_ids"));
        } else {
            txtIndustrySpinner.setText("Select an Organizational Approach");
        }

        if (!this.generalHelper.loadPreferences("offering_ids").equalsIgnoreCase("")) {
            txtOfferingSpinner.setText(this.generalHelper.loadPreferences("offering_ids"));
        } else {
            txtOfferingSpinner.setText("None");
        }

        if (!this.generalHelper.loadPreferences("looking_for_ids").equalsIgnoreCase("")) {
            txtLookingForpinner.setText(this.generalHelper.loadPreferences("looking_for_ids"));
        } else {
            txtLookingForpinner.setText("None");
        }
    }

    /**
     * Called by the interest adapter when an item is toggled. Adding appends without checking for
     * an existing entry, and removing drops the first equal entry. The counter and the adapter are
     * refreshed afterwards, so the adapter must already exist when this is called.
     */
    @Override
    public void removeOrAddInterests(String selectedInterests, boolean isAdded) {
        if (this.selectedInterests == null) {
            this.selectedInterests = new ArrayList<>();
        }

        if (isAdded) {
            this.selectedInterests.add(selectedInterests);
        } else {
            this.selectedInterests.remove(selectedInterests);
        }

        txtChoosenCount.setText(this.selectedInterests.size() + "/8 " + getResources().getString(R.string.chosen));
        chooseInterestsAdapter.notifyDataSetChanged();

    }

    /**
     * Back walks the wizard one step down, like the back button. On step 0, finishAffinity closes
     * this activity and those below it in the task.
     */
    @Override
    public void onBackPressed() {
        hideKeyboardIfOpen();

        if (currentScreen == 3) {
            screenThreeInterest();
        } else if (currentScreen == 2) {
            screenTwoIndustry();
        } else if (currentScreen == 1) {
            screenOneEditProfile();
        } else {
            finishAffinity();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (selectedPlace == this) {
            selectedPlace = null;
        }
        if (editProfileCallBack == this) {
            editProfileCallBack = null;
        }
    }

    /**
     * Hides the soft keyboard using the focused view's window token. When nothing has focus, the
     * keyboard is left alone.
     */
    public void hideKeyboardIfOpen() {
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }


    private CardView buildIntrestItem(final String text) {
        final CardView cardView = new CardView(getApplicationContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 0, 0);
        cardView.setLayoutParams(params);
        cardView.setCardBackgroundColor(getResources().getColor(R.color.white));
        cardView.setSelected(false);
        cardView.setRadius(getResources().getDimension(R.dimen._2dp));
        final TextView textView = new TextView(this);
        textView.setText(text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textView.setPadding((int) dpToPx(16), (int) dpToPx(13), (int) dpToPx(16), (int) dpToPx(13));
        cardView.addView(textView);
        cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (cardView.isSelected()) {
                    cardView.setSelected(false);
                    textView.setTextColor(getResources().getColor(R.color.textPrimary));
                    cardView.setCardBackgroundColor(getResources().getColor(R.color.white));

                    if (selectedInterests.contains(text)) {
                        selectedInterests.remove(text);
                    }
                } else {

                    if (selectedInterests.size() != 8) {
                        cardView.setSelected(true);
                        textView.setTextColor(getResources().getColor(R.color.white));
                        cardView.setCardBackgroundColor(event_color);
                        if (!selectedInterests.contains(text)) {
                            selectedInterests.add(text);
                            txtChoosenCount.setText(selectedInterests.size() + "/8 " + getResources().getString(R.string.chosen));
                        }
                    } else {
                        ViewGroup viewGroup = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id
                                .content)).getChildAt(0);
                        generalHelper.showToastMessage(viewGroup, context.getResources().getString(R.string.max_interest_selection_msg));
                    }
                }
            }
        });


        return cardView;
    }

    private float dpToPx(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics());
    }


    /**
     * Requests one page of the interest list through "intrest_list", with paging on and searchtext
     * as the filter. The spinner shows only for page 0; later pages use the adapter's loading
     * footer. Success appends items and advances pagenumber, while errors and a missing connection
     * clear loading, remove the footer and set the list's visibility.
     */
    private void interestApiCall(final int page, final String searchtext) {
        generalHelper.printLog("call_from", " Page = " + page);
        if (InternetReachability.hasConnection(this)) {
            if (page == 0) {
                interestProgressBar.setVisibility(View.VISIBLE);
            }
            BodyParameterClass bodyParameterClass = new BodyParameterClass(generalHelper);
            bodyParameterClass.current_page = page + "";
            bodyParameterClass.isPaginate = "1";
            bodyParameterClass.input = searchtext;
            String path = "intrest_list";

            allApiCalls.MainResonseApiCall(this, path, bodyParameterClass, new ApiCallResponse() {
                @Override
                public void onSuccess(MainResponse response) {
                    interestProgressBar.setVisibility(View.GONE);
                    rvInterests.setVisibility(View.VISIBLE);

                    // Page 0 clears the list, so a fresh first load never duplicates items.
                    if (page == 0 && interestsList != null) {
                        interestsList.clear();
                    }
                    if (chooseInterestsAdapter != null && chooseInterestsAdapter.isLoadingAdded) {
                        chooseInterestsAdapter.removeLoadingFooter();
                    }

                    if (response != null) {
                        if (response.getStatus() == 200) {
                            if (response.getData() != null) {
                                Data data = response.getData();
                                if (data != null) {
                                    if (data.getFilterList() != null && data.getFilterList().size() > 0) {
                                        interestsList.addAll(data.getFilterList());

                                        // The adapter is created on the first page that has data
                                        // and reused afterwards. Both branches clear loading, so
                                        // the scroll listener can ask for the next page.
                                        if (chooseInterestsAdapter == null) {
                                            chooseInterestsAdapter = new ChooseInterestsAdapter(activity, OnBoardingActivity.this, selectedInterestsInterface, selectedInterests, interestsList);
                                            rvInterests.setAdapter(chooseInterestsAdapter);
                                            loading = false;
                                        } else {
                                            chooseInterestsAdapter.notifyItemRangeInserted(interestsList.size() - data.getFilterList().size(), data.getFilterList().size());
                                            loading = false;
                                        }
                                    }

                                    if (page == 0) {
                                        totalPages = 0;
                                    }

                                    if (data.getTotalPages() != null) {
                                        totalPages = data.getTotalPages();
                                    }

                                    // totalPages 0 means there is nothing to page. Otherwise
                                    // pagenumber advances until it reaches the last index. With 3
                                    // pages, loading pages 0 and 1 moves it to 1 and then 2.
                                    // Loading page 2 finds totalPages - 1 == 2 and sets last_page.
                                    if (totalPages == 0) {
                                        last_page = true;
                                    } else if ((totalPages - 1) == pagenumber) {
                                        last_page = true;
                                    } else {
                                        pagenumber = pagenumber + 1;
                                        last_page = false;
                                    }
                                }
                            }
                        } else {
                            generalHelper.statusCodeResponse(activity, "" + response.getStatus(), "" + response.getMessage
                                    ());
                        }

                        // The list is shown when it holds items and hidden otherwise. The same
                        // rule is applied in the error and offline paths below.
                        if (interestsList != null && interestsList.size() != 0) {
                            rvInterests.setVisibility(View.VISIBLE);
                        } else {
                            rvInterests.setVisibility(View.GONE);
                        }

                    }
                }

                @Override
                public void onError(String err) {
                    interestProgressBar.setVisibility(View.GONE);
                    loading = false;
                    if (chooseInterestsAdapter != null && chooseInterestsAdapter.isLoadingAdded) {
                        chooseInterestsAdapter.removeLoadingFooter();
                    }
                    if (interestsList != null && interestsList.size() != 0) {
                        rvInterests.setVisibility(View.VISIBLE);
                    } else {
                        rvInterests.setVisibility(View.GONE);
                    }
                }
            });
        } else {
            interestProgressBar.setVisibility(View.GONE);
            loading = false;
            if (chooseInterestsAdapter != null && chooseInterestsAdapter.isLoadingAdded) {
                chooseInterestsAdapter.removeLoadingFooter();
            }

            if (interestsList != null && interestsList.size() != 0) {
                rvInterests.setVisibility(View.VISIBLE);
            } else {
                rvInterests.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Calls "logout_user" behind a non-cancelable loader. On status 200 it shows the message,
     * calls LoginActivity.logOutFromFaceBookNew, clears preferences (which also opens
     * LoginActivity) and disconnects the socket. Other statuses only show the message, and offline
     * a fixed message is shown.
     */
    private void logoutAPI() {
        if (InternetReachability.hasConnection(this)) {
            LoaderDialog loaderDialog = new LoaderDialog(this, false);
            loaderDialog.setCancelable(false);
            loaderDialog.show();
            BodyParameterClass bodyParameterClass = new BodyParameterClass(generalHelper);
            allApiCalls.MainResonseApiCall(this, "logout_user", bodyParameterClass, new ApiCallResponse() {
                @Override
                public void onSuccess(MainResponse logoutResponse) {
                    if (logoutResponse.getStatus() == 200) {
                        ViewGroup viewGroup = (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
                        generalHelper.showToastMessage(viewGroup, logoutResponse.getMessage());
                        LoginActivity.logOutFromFaceBookNew(getApplicationContext());
                        clearPrefernce();
                        if (socket.connected()) {
                            onDisconnect.call();
                        }
                        socket.disconnect();
                    } else {
                        ViewGroup viewGroup = (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
                        generalHelper.showToastMessage(viewGroup, logoutResponse.getMessage());
                    }
                    // The loader is dismissed whatever the status, and also in onError, so it
                    // never stays on screen after a reply.
                    if (loaderDialog.isShowing()) {
                        loaderDialog.dismiss();
                    }
                }

                @Override
                public void onError(String err) {
                    if (loaderDialog.isShowing()) {
                        loaderDialog.dismiss();
                    }
                }
            });
        } else {
            ViewGroup viewGroup = (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
            generalHelper.showToastMessage(viewGroup, "No internet connection");
        }
    }

    /**
     * Resets every stored user value to empty or "false", marks the user as logged out and clears
     * the three filter id keys. It then opens LoginActivity and calls finishAffinity, so pressing
     * back cannot return to this wizard.
     */
    private void clearPrefernce() {
        generalHelper.savePreferences(Utility.LOGGED_IN_USER_MONGO_ID, "");
        generalHelper.savePreferences(Utility.LOGGED_IN_USER_FIRSTNAME, "");
        generalHelper.savePreferences(Utility.LOGGED_IN_USER_LASTNAME, "");
        generalHelper.savePreferences(Utility.LOGGED_IN_USER_EMAIL, "");
        generalHelper.savePreferences(Utility.LOGGED_IN_USER_IS_BLOCK, "false");
        generalHelper.savePreferences(Utility.LOGGED_IN_USER_ORGANISATION_NAME, "");
        generalHelper.savePreferences(Utility.LOGGED_IN_USER_IS_EMAIL_VERIFIED, "false");
        generalHelper.savePreferences(Utility.LOGGED_IN_USER_IS_PHONE_VERIFIED, "false");
        generalHelper.savePreferences(Utility.LOGGED_IN_USER_COUNTRY, "");
        generalHelper.savePreferences(Utility.LOGGED_IN_USER_STATE, "");
        generalHelper.savePreferences(Utility.LOGGED_IN_USER_CITY, "");
        generalHelper.savePreferences(Utility.LOGGED_IN_USER_PHONE_CODE, "");
        generalHelper.savePreferences(Utility.LOGGED_IN_USER_PHONE, "");
        generalHelper.savePreferences(Utility.LOGGED_IN_USER_DESIGNATION, "");
        generalHelper.savePreferences(Utility.LOGGED_IN_USER_GENDER, "");
        generalHelper.savePreferences(Utility.LOGGED_IN_USER_PROFILE_ORIGINAL, "");
        generalHelper.savePreferences(Utility.LOGGED_IN_USER_PROFILE_THUMB, "");
        generalHelper.savePreferences(Utility.LOGGED_IN_USER_ID, "");
        generalHelper.savePreferences(Utility.LOGGED_IN_USER_ABOUT, "");
        generalHelper.savePreferences(Utility.LOGGED_IN_USER_LOOKING_FOR, "");
        generalHelper.savePreferences(Utility.LOGGED_IN_USER_OFFERING, "");
        generalHelper.savePreferences(Utility.LOGGED_IN_USER_INDUSTRY, "");
        generalHelper.savePreferences(Utility.LOGGED_IN_USER_ACTIVITY_LEVEL, "");
        generalHelper.savePreferences(Utility.ACCESS_TOKEN, "");
        generalHelper.savePreferences(Utility.LOGGED_IN_USER_NEXT, "");
        generalHelper.saveBoolPreferences(Utility.IS_USER_LOGGED_IN, false);
        generalHelper.savePreferences("offering_ids", "");
        generalHelper.savePreferences("looking_for_ids", "");
        generalHelper.savePreferences("industry_editprofile_ids", "");
        generalHelper.savePreferences(Utility.LOGGED_IN_USER_ROLE, "");

        Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
        startActivity(intent);
        finishAffinity();
    }

    /**
     * Socket listener that emits "disconnect_user" with a JSON payload built from preferences:
     * event, organiser, access and device values, the stored location, and the current time. A
     * JSONException is only printed, and whatever was already put into the object is still
     * emitted.
     */
    public Emitter.Listener onDisconnect = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("event_id", generalHelper.loadPreferences(Utility.EVENT_ID));
                jsonObject.put("organiser_id", generalHelper.loadPreferences(Utility.ORGANIZER_ID));
                jsonObject.put("api_key", generalHelper.loadPreferences(Utility.API_KEY));
                jsonObject.put("access_token", generalHelper.loadPreferences(Utility.ACCESS_TOKEN));
                jsonObject.put("device_token", generalHelper.loadPreferences(Utility.DEVICE_TOKEN));
                jsonObject.put("device_type", Utility.DEVICE_TYPE);
                jsonObject.put("device_name ", generalHelper.loadPreferences(Utility.DEVICE_NAME));
                jsonObject.put("app_version ", generalHelper.loadPreferences(Utility.APP_VERSION));
                jsonObject.put("ip", generalHelper.loadPreferences(Utility.DEVICE_IP));
                jsonObject.put("lat", generalHelper.loadPreferences(Utility.LAT));
                jsonObject.put("lng", generalHelper.loadPreferences(Utility.LONG));
                jsonObject.put("current_time_stamp ", String.valueOf(generalHelper.getCurrentTimeInTimeZone()));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            System.out.println("Something with socket emit -- " + jsonObject);
            socket.emit("disconnect_user", jsonObject);
            System.out.println("Something with socket disconnected Chat Application");
        }
    };


    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpacesItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.right = space;
            outRect.bottom = space;
        }
    }
}
