/*
 * Logs a user in with an OTP id and password. The constructor builds the request from its
 * arguments and saved OTP settings, shows a blocking loader and enqueues the call, and the result
 * arrives later through OTPResponseInterface. For a body whose status is "200", each profile value
 * of the returned data is copied into saved preferences, with missing values stored as empty
 * strings or "false", and the logged-in flag is set last. Other statuses go to the helper's status
 * handling. The status and message fields carry the outcome to the listener, which runs after each
 * response but not after a transport failure.
 */
package com.torritra.api;

import android.app.Activity;
import android.view.ViewGroup;

import com.torritra.helper.GeneralHelper;
import com.torritra.helper.LoaderDialog;
import com.torritra.models.BodyParameterClass;
import com.torritra.models.loginAndSignup.LoginAndSignupResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static com.torritra.helper.Utility.*;

public class OTPLoginAPI {

    /**
     * Listener that receives the status and message once a response arrives.
     */
    private OTPResponseInterface otpResponseInterface;
    private GeneralHelper generalHelper;

    /**
     * Both fields start empty. A response without a body therefore reports two empty strings, and
     * a body without a status reports an empty status.
     */
    private String status = "";
    private String message = "";

    public OTPLoginAPI(final Activity activity, String otp_id, String otp_password, OTPResponseInterface otpResponseInterface) {
        this.otpResponseInterface = otpResponseInterface;
        generalHelper = new GeneralHelper(activity);
        // Not cancelable, so the loader stays on screen until one of the callbacks dismisses it.
        final LoaderDialog loaderDialog = new LoaderDialog(activity, false);
        loaderDialog.setCancelable(false);
        loaderDialog.show();
        BodyParameterClass bodyParameterClass = new BodyParameterClass(generalHelper);
        bodyParameterClass.otp_id = otp_id;
        bodyParameterClass.otp_password = otp_password;
        // The OTP id type, the OTP type and the OTP-login flag are not arguments; they come from
        // whatever was saved in preferences before this call.
        bodyParameterClass.otp_id_type = generalHelper.loadPreferences(OTP_ID_TYPE);
        bodyParameterClass.otp_type = generalHelper.loadPreferences(OTP_TYPE);
        bodyParameterClass.is_otp_login = generalHelper.loadPreferences(IS_OTP_LOGIN);

        APIInterfaceClass apiInterfaceClass = ApiClient.getClient().create(APIInterfaceClass.class);
        Call<LoginAndSignupResponse> loginAndSignupResponseCall = apiInterfaceClass.getOTPLoginResponse(bodyParameterClass);
        // Retrofit runs the call off the calling thread and invokes one of the two methods below
        // after the constructor has returned.
        loginAndSignupResponseCall.enqueue(new Callback<LoginAndSignupResponse>() {
            @Override
            public void onResponse(Call<LoginAndSignupResponse> call, Response<LoginAndSignupResponse> response) {
                // Everything up to the flag handling needs a body; without one, only the loader
                // dismissal and the listener call below run.
                if (response != null && response.body() != null) {
                    String flagStr = "";
                    String title =  "";
                    // Unlike the other parts, message is the field, so both this reset and the
                    // value set below reach the listener even when the status is null.
                    message = "";
                    String link = "";
                    String buttonTxt = "";
                    // Null parts become empty strings, so flagResponse always receives non-null
                    // text.
                    if(response.body().getFlag()!=null) {
                        flagStr = ""+response.body().getFlag();
                    }
                    if(response.body().getTitle()!=null) {
                        title = ""+response.body().getTitle();
                    }
                    if(response.body().getMessage()!=null) {
                        message = ""+response.body().getMessage();
                    }
                    if(response.body().getLink()!=null) {
                        link = ""+response.body().getLink();
                    }
                    if(response.body().getButtonTitle()!=null) {
                        buttonTxt = ""+response.body().getButtonTitle();
                    }

                    // This runs for every body, before the status is checked, so flags are handled
                    // for successes and errors alike.
                    generalHelper.flagResponse(flagStr, link, title, message, buttonTxt);
                    // Without a status, the status field keeps its empty value, and no toast,
                    // preference update or status handling happens.
                    if(response.body().getStatus()!=null) {
                        status = response.body().getStatus();
                        // This replaces the cleaned message with the body's raw message, which is
                        // what the toast and the listener then receive.
                        message = response.body().getMessage();
                        if(response.body().getStatus().equalsIgnoreCase("200")) {
                            // The first child of the activity's content frame is the root of its
                            // layout, and it is used as the parent view for the toast.
                            ViewGroup viewGroup = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
                                generalHelper.showToastMessage(viewGroup, message);

                                // Each profile value below is written under its own key. A missing
                                // value is written as an empty string, so a value saved earlier
                                // under that key is replaced rather than kept.
                                if(response.body().getData().getId()!=null) {
                                    generalHelper.savePreferences(LOGGED_IN_USER_MONGO_ID, response.body().getData().getId());
                                } else {
                                    generalHelper.savePreferences(LOGGED_IN_USER_MONGO_ID, "");
                                }

                                // The onboarding value is stored as received. Later screens can
                                // read it from ONBOARDINGDONE, with an empty string meaning the
                                // server sent none.
                                if(response.body().getData().getOnBoardingDone()!=null) {
                                    generalHelper.savePreferences(ONBOARDINGDONE, response.body().getData().getOnBoardingDone());
                                } else {
                                    generalHelper.savePreferences(ONBOARDINGDONE, "");
                                }

                                if(response.body().getData().getFirstName()!=null) {
                                    generalHelper.savePreferences(LOGGED_IN_USER_FIRSTNAME, response.body().getData().getFirstName());
                                } else {
                                    generalHelper.savePreferences(LOGGED_IN_USER_FIRSTNAME, "");
                                }

                                if(response.body().getData().getLastName() != null) {
                                    generalHelper.savePreferences(LOGGED_IN_USER_LASTNAME, response.body().getData().getLastName());
                                } else {
                                    generalHelper.savePreferences(LOGGED_IN_USER_LASTNAME, "");
                                }

                                if(response.body().getData().getEmail() != null) {
                                    generalHelper.savePreferences(LOGGED_IN_USER_EMAIL, response.body().getData().getEmail());
                                } else {
                                    generalHelper.savePreferences(LOGGED_IN_USER_EMAIL, "");
                                }

                                // Boxed Boolean flags are stored as the strings "true" or "false",
                                // and null counts as "false"; for example, a null getIsBlocked()
                                // stores "false".
                                if(response.body().getData().getIsBlocked() != null) {
                                    if(response.body().getData().getIsBlocked()) {
                                        generalHelper.savePreferences(LOGGED_IN_USER_IS_BLOCK, "true");
                                    } else {
                                        generalHelper.savePreferences(LOGGED_IN_USER_IS_BLOCK, "false");
                                    }
                                } else {
                                    generalHelper.savePreferences(LOGGED_IN_USER_IS_BLOCK, "false");
                                }

                                if(response.body().getData().getOrganisationName() != null) {
                                    generalHelper.savePreferences(LOGGED_IN_USER_ORGANISATION_NAME, response.body().getData().getOrganisationName());
                                } else {
                                    generalHelper.savePreferences(LOGGED_IN_USER_ORGANISATION_NAME, "");
                                }

                                // These follow the same rule as the blocked flag: true gives
                                // "true", while false or null gives "false".
                                if(response.body().getData().getIsEmailVerified() != null) {
                                    if(response.body().getData().getIsEmailVerified()) {
                                        generalHelper.savePreferences(LOGGED_IN_USER_IS_EMAIL_VERIFIED, "true");
                                    } else {
                                        generalHelper.savePreferences(LOGGED_IN_USER_IS_EMAIL_VERIFIED, "false");
                                    }
                                } else {
                                    generalHelper.savePreferences(LOGGED_IN_USER_IS_EMAIL_VERIFIED, "false");
                                }

                                if(response.body().getData().getIsPhoneVerified() != null) {
                                    if(response.body().getData().getIsPhoneVerified()) {
                                        generalHelper.savePreferences(LOGGED_IN_USER_IS_PHONE_VERIFIED, "true");
                                    } else {
                                        generalHelper.savePreferences(LOGGED_IN_USER_IS_PHONE_VERIFIED, "false");
                                    }
                                } else {
                                    generalHelper.savePreferences(LOGGED_IN_USER_IS_PHONE_VERIFIED, "false");
                                }

                                if(response.body().getData().getCountry() != null) {
                                    generalHelper.savePreferences(LOGGED_IN_USER_COUNTRY, response.body().getData().getCountry());
                                } else {
                                    generalHelper.savePreferences(LOGGED_IN_USER_COUNTRY, "");
                                }

                                if(response.body().getData().getState() != null) {
                                    generalHelper.savePreferences(LOGGED_IN_USER_STATE, response.body().getData().getState());
                                } else {
                                    generalHelper.savePreferences(LOGGED_IN_USER_STATE, "");
                                }

                                if(response.body().getData().getCity() != null) {
                                    generalHelper.savePreferences(LOGGED_IN_USER_CITY, response.body().getData().getCity());
                                } else {
                                    generalHelper.savePreferences(LOGGED_IN_USER_CITY, "");
                                }

                                if(response.body().getData().getPhoneCode() != null) {
                                    generalHelper.savePreferences(LOGGED_IN_USER_PHONE_CODE, response.body().getData().getPhoneCode());
                                } else {
                                    generalHelper.savePreferences(LOGGED_IN_USER_PHONE_CODE, "");
                                }

                                if(response.body().getData().getPhone() != null) {
                                    generalHelper.savePreferences(LOGGED_IN_USER_PHONE, response.body().getData().getPhone());
                                } else {
                                    generalHelper.savePreferences(LOGGED_IN_USER_PHONE, "");
                                }

                                if(response.body().getData().getDesignation() != null) {
                                    generalHelper.savePreferences(LOGGED_IN_USER_DESIGNATION, response.body().getData().getDesignation());
                                } else {
                                    generalHelper.savePreferences(LOGGED_IN_USER_DESIGNATION, "");
                                }

                                if(response.body().getData().getGender() != null) {
                                    generalHelper.savePreferences(LOGGED_IN_USER_GENDER, response.body().getData().getGender());
                                } else {
                                    generalHelper.savePreferences(LOGGED_IN_USER_GENDER, "");
                                }

                                // Without a pictures object, both the thumb key and the original
                                // key are cleared; with one, each URL is checked on its own.
                                if(response.body().getData().getProfilePictures() != null) {

                                    if(response.body().getData().getProfilePictures().getThumb() != null) {
                                        generalHelper.savePreferences(LOGGED_IN_USER_PROFILE_THUMB, response.body().getData().getProfilePictures().getThumb());
                                    } else {
                                        generalHelper.savePreferences(LOGGED_IN_USER_PROFILE_THUMB, "");
                                    }

                                    if(response.body().getData().getProfilePictures().getOrignal() != null) {
                                        generalHelper.savePreferences(LOGGED_IN_USER_PROFILE_ORIGINAL, response.body().getData().getProfilePictures().getOrignal());
                                    } else {
                                        generalHelper.savePreferences(LOGGED_IN_USER_PROFILE_ORIGINAL, "");
                                    }

                                } else {
                                    generalHelper.savePreferences(LOGGED_IN_USER_PROFILE_ORIGINAL, "");
                                    generalHelper.savePreferences(LOGGED_IN_USER_PROFILE_THUMB, "");
                                }

                                // getUserId and getId are stored under separate keys,
                                // LOGGED_IN_USER_ID and LOGGED_IN_USER_MONGO_ID, and each is
                                // checked for null on its own.
                                if(response.body().getData().getUserId() != null) {
                                    generalHelper.savePreferences(LOGGED_IN_USER_ID, response.body().getData().getUserId());
                                } else {
                                    generalHelper.savePreferences(LOGGED_IN_USER_ID, "");
                                }

                                if(response.body().getData().getAbout() != null) {
                                    generalHelper.savePreferences(LOGGED_IN_USER_ABOUT, response.body().getData().getAbout());
                                } else {
                                    generalHelper.savePreferences(LOGGED_IN_USER_ABOUT, "");
                                }

                                if(response.body().getData().getLookingfor() != null) {
                                    generalHelper.savePreferences(LOGGED_IN_USER_LOOKING_FOR, response.body().getData().getLookingfor());
                                } else {
                                    generalHelper.savePreferences(LOGGED_IN_USER_LOOKING_FOR, "");
                                }

                                if(response.body().getData().getOffering() != null) {
                                    generalHelper.savePreferences(LOGGED_IN_USER_OFFERING, response.body().getData().getOffering());
                                } else {
                                    generalHelper.savePreferences(LOGGED_IN_USER_OFFERING, "");
                                }

                                if(response.body().getData().getIndustry() != null) {
                                    generalHelper.savePreferences(LOGGED_IN_USER_INDUSTRY, response.body().getData().getIndustry());
                                } else {
                                    generalHelper.savePreferences(LOGGED_IN_USER_INDUSTRY, "");
                                }

                                if(response.body().getData().getActivityLevel() != null) {
                                    generalHelper.savePreferences(LOGGED_IN_USER_ACTIVITY_LEVEL, response.body().getData().getActivityLevel());
                                } else {
                                    generalHelper.savePreferences(LOGGED_IN_USER_ACTIVITY_LEVEL, "");
                                }

                                // A null token is stored as an empty string, which replaces any
                                // token saved earlier.
                                if(response.body().getData().getAccessToken() != null) {
                                    generalHelper.savePreferences(ACCESS_TOKEN, response.body().getData().getAccessToken());
                                } else {
                                    generalHelper.savePreferences(ACCESS_TOKEN, "");
                                }

                                    // The role is cleared first, then replaced by the trimmed role
                                    // when the raw value is non-empty. For " admin " the stored
                                    // role is "admin"; "  " passes the check because it is not
                                    // empty, and is stored as "".
                                    generalHelper.savePreferences(LOGGED_IN_USER_ROLE, "");
                                if(response.body().getData().getUserRole()!=null && !response.body().getData().getUserRole().equalsIgnoreCase("")) {
                                    generalHelper.savePreferences(LOGGED_IN_USER_ROLE, response.body().getData().getUserRole().trim());
                                } else{
                                    generalHelper.savePreferences(LOGGED_IN_USER_ROLE, "");
                                }

                                // This is the last profile value written before the logged-in
                                // flag.
                                if(response.body().getData().getNext() != null) {
                                    generalHelper.savePreferences(LOGGED_IN_USER_NEXT, response.body().getData().getNext());
                                } else {
                                    generalHelper.savePreferences(LOGGED_IN_USER_NEXT, "");
                                }

                                // Set only after every profile key above has been written, so any
                                // code that reads the flag finds the profile already saved.
                                generalHelper.saveBoolPreferences(IS_USER_LOGGED_IN, true);
                        } else {
                            // Any status other than "200" goes to the helper together with the
                            // activity and the server message. The preferences are left unchanged.
                            generalHelper.statusCodeResponse(activity, response.body().getStatus(), response.body().getMessage());
                        }

                        // Printed for every body that carries a status, whether the login
                        // succeeded or not.
                        System.out.println("Something with login otp status - "+response.body().getStatus());
                    }
                } if(loaderDialog.isShowing()) {
                    loaderDialog.dismiss();
                }

                // The listener receives the fields, so an error status still reaches it after
                // statusCodeResponse has run.
                otpResponseInterface.otpResponse(status, message);
            }

            @Override
            public void onFailure(Call<LoginAndSignupResponse> call, Throwable t) {
                // On a transport failure the loader is dismissed and the error is printed;
                // otpResponse is not called on this path.
                if(loaderDialog.isShowing()) {
                    loaderDialog.dismiss();
                }
                System.out.println("Something with otp login error - " + t.getMessage());
            }
        });

    }

    /**
     * Callback that receives the status and message after each server response. Both are empty
     * strings when the response had no body.
     */
    public interface OTPResponseInterface {
        void otpResponse(String status, String message);
    }
}
