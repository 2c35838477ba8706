/*
 * Sends a password-reset request, or a confirmation request, built from the caller's OTP and email
 * plus OTP settings read from saved preferences, and shows a blocking loader until the server
 * answers. The constructor both builds the body and enqueues the call, so creating an instance
 * performs the whole operation, and the result arrives later through ForgotPasswoodInterface. When
 * a response has a body, its flag, link, title, message and button text go to the helper first.
 * The status then picks between a toast and the helper's status handling, and finally the listener
 * is told the outcome.
 */
package com.torritra.api;

import android.app.Activity;
import android.view.ViewGroup;

import com.torritra.helper.GeneralHelper;
import com.torritra.helper.LoaderDialog;
import com.torritra.models.BodyParameterClass;
import com.torritra.models.forgotpwd.ForgotPwdResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static com.torritra.helper.Utility.*;

public class ForgotPasswordAPI {

    /**
     * Listener for the outcome; it is assigned before the call is enqueued, so either callback can
     * reach it.
     */
    private ForgotPasswoodInterface forgotPasswoodInterface;
    private GeneralHelper generalHelper;

    /**
     * Status of the received body; it starts empty and is passed to the listener once a body
     * arrives.
     */
    private String status = "";
    private String message = "";
    private BodyParameterClass bodyParameterClass;
    private String cameFrom;

    public ForgotPasswordAPI(final Activity activity, ForgotPasswoodInterface forgotPasswoodInterface, String cameFrom, String otp, String pwd
                    , String email) {
        this.forgotPasswoodInterface = forgotPasswoodInterface;
        generalHelper = new GeneralHelper(activity);
        // Not cancelable, so the user cannot dismiss it while the request is pending; each
        // callback dismisses it if it is still showing.
        final LoaderDialog loaderDialog = new LoaderDialog(activity, false);
        loaderDialog.setCancelable(false);
        loaderDialog.show();
        BodyParameterClass bodyParameterClass = new BodyParameterClass(generalHelper);
            bodyParameterClass.otp = otp;
            bodyParameterClass.email = email;
            bodyParameterClass.otp_id_type = generalHelper.loadPreferences(OTP_ID_TYPE);
            bodyParameterClass.otp_type = generalHelper.loadPreferences(OTP_TYPE);
            bodyParameterClass.is_otp_login = generalHelper.loadPreferences(IS_OTP_LOGIN);
            // cameFrom must not be null. Any casing of "EMAIL" sends is_confirm "YES" and no
            // password; every other value sends pwd as the new password.
            if(cameFrom.equalsIgnoreCase("EMAIL")) {
                bodyParameterClass.is_confirm = "YES";
            } else {
                bodyParameterClass.password = pwd;
            }

        APIInterfaceClass apiInterfaceClass = ApiClient.getClient().create(APIInterfaceClass.class);
        Call<ForgotPwdResponse> forgotPwdResponseCall = apiInterfaceClass.getSetPaswordOTP(bodyParameterClass);
            forgotPwdResponseCall.enqueue(new Callback<ForgotPwdResponse>() {
                @Override
                public void onResponse(Call<ForgotPwdResponse> call, Response<ForgotPwdResponse> response) {
                    // When there is no body, nothing is shown and the listener is not called; only
                    // the loader is dismissed.
                    if(response!=null && response.body()!=null) {
                        System.out.println("Something with forgot pwd response - "+response.body().getStatus());
                        String flagStr = "";
                        String title =  "";
                        String message = "";
                        String link = "";
                        String buttonTxt = "";
                        // Null parts become empty strings, so flagResponse always receives
                        // non-null text.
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
                        generalHelper.flagResponse(flagStr, link, title, message, buttonTxt);
                        status = response.body().getStatus();
                        // This assigns the local message declared above, not the field, so the
                        // listener receives the body's raw message.
                        message = response.body().getMessage();
                        if(response.body().getStatus().equalsIgnoreCase("200")) {

                            // The first child of the activity's content frame is the root of its
                            // layout, and it serves as the parent view for the toast.
                            ViewGroup viewGroup = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
                                generalHelper.showToastMessage(viewGroup, response.body().getMessage());
                        } else {
                            generalHelper.statusCodeResponse(activity, response.body().getStatus(), response.body().getMessage());
                            }

                        forgotPasswoodInterface.forgotPwdData(status, message);

                    } if(loaderDialog.isShowing()) {
                        loaderDialog.dismiss();
                    }
                }

                // On a transport failure the listener gets an empty status and the error message.
                @Override
                public void onFailure(Call<ForgotPwdResponse> call, Throwable t) {
                    System.out.println("Something with forgot pwd error - "+t.getMessage());
                    if(loaderDialog.isShowing()) {
                        loaderDialog.dismiss();
                    }
                    forgotPasswoodInterface.forgotPwdData("", t.getMessage());
                }
            });

    }

    /**
     * Callback that receives the server status and message after a response with a body, or an
     * empty status and the error message after a transport failure.
     */
    public interface ForgotPasswoodInterface {
        void forgotPwdData(String status, String message);
    }
}
