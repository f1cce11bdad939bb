/*
 * Runs the welcome screen: it sends the sign-up and sign-in taps to their own screens, and it
 * performs Facebook or Google login and then registers the result with the app's login API. A tap
 * on a social icon records the provider in socialType and starts that provider's flow.
 * onActivityResult then uses socialType to hand the returned intent to the matching SDK. Either
 * path fills the shared name, email, id and picture fields and calls socialLoginApi, whose
 * response comes back through the ResponseDelegate callbacks. A status code of 200 stores the user
 * data and opens the home screen; other outcomes show a message.
 */
package app.evrito.onlineclasses.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.evrito.onlineclasses.R;
import app.evrito.onlineclasses.apirequest.ApiClass;
import app.evrito.onlineclasses.apirequest.BaseRequestData;
import app.evrito.onlineclasses.apirequest.Constant;
import app.evrito.onlineclasses.apirequest.Common;
import app.evrito.onlineclasses.apirequest.RequestedServiceDataModel;
import app.evrito.onlineclasses.apirequest.ResponseDelegate;
import app.evrito.onlineclasses.model.LoginModel;
import app.evrito.onlineclasses.utils.AlertDialogUtil;
import app.evrito.onlineclasses.utils.Utils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.gson.Gson;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own delegate for API callbacks and its own connection-failure listener for
 * the Google client.
 */
public class WelcomeActivity extends AppCompatActivity implements ResponseDelegate, GoogleApiClient.OnConnectionFailedListener {

    @BindView(R.id.tv_signup)
    TextView tvSignup;
    @BindView(R.id.tv_signin)
    TextView tvSignin;
    @BindView(R.id.iv_facebook)
    ImageView ivFacebook;
    @BindView(R.id.iv_google)
    ImageView ivGoogle;

    Activity mActivity;
    /**
     * Shared profile fields are written by whichever provider callback finishes and are read by
     * socialLoginApi; socialType also steers onActivityResult and the success toast, so it must be
     * set before a login flow starts.
     */
    String fullName = "", lastlName = "", email = "", socialId = "", profilePicture = "", socialType = "";
    Intent intent;
    private RequestedServiceDataModel requestedServiceDataModel;
    private BaseRequestData baseRequestData;
    private LoginModel userResponse;

    String TAG = "response";

    /**
     * Request code for the Google sign-in intent; results are routed by socialType, not by
     * comparing against this value.
     */
    int GoogleSiginReq = 101;
    CallbackManager callbackManager;
    private GoogleApiClient mGoogleApiClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welcome_activity);
        // Binding must follow setContentView so the annotated views exist; it also wires the four
        // click targets to onClick.
        ButterKnife.bind(this);
        mActivity = this;

        facebookSetup();
        googleSetup();
    }

    private void googleSetup() {
        // Asks for the user's email on top of the default profile, so acct.getEmail() can return
        // it.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail().build();

        // enableAutoManage ties the client's connect and disconnect to this activity's lifecycle
        // and reports connection failures to onConnectionFailed.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();
    }

    private void signIn() {

        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
        startActivityForResult(signInIntent, GoogleSiginReq);
    }

    private void signOut() {
        // Sign-out runs asynchronously with an empty callback; the caller starts sign-in right
        // after without waiting for it.
        Auth.GoogleSignInApi.signOut(mGoogleApiClient).setResultCallback(
                new ResultCallback<Status>() {
                    @Override
                    public void onResult(Status status) {
                    }
                });
    }

    private void handleSignInResult(GoogleSignInResult result) {
        int statusCode = result.getStatus().getStatusCode();

        Log.e(TAG, "handleSignInResult:" + result.isSuccess());
        Log.e(TAG, "handleSignInResult:" + result);
        Log.e(TAG, "statusCode:" + statusCode);

        // A failed or cancelled result is only logged, and no API call is made.
        if (result.isSuccess()) {
            GoogleSignInAccount acct = result.getSignInAccount();
            Log.e(TAG, "display name: " + acct.getDisplayName());

            Log.e(TAG, "display name: " + acct.getId());

            fullName = acct.getDisplayName();

            email = acct.getEmail();
            socialId = acct.getId();
            profilePicture = String.valueOf(acct.getPhotoUrl());
            socialType = "google";

            // Splits on single spaces and keeps the first two words: "Ada King Byron" gives first
            // name "Ada" and last name "King", and a one-word name leaves the last name empty.
            String[] nameAr = fullName.split(" ");

            fullName = nameAr[0];

            if (nameAr.length > 1)
                lastlName = nameAr[1];
            else
                lastlName = "";


            Log.e(TAG, "Fname: " + fullName + ", lName: " + lastlName + ", email: " + email + ", Image: " + profilePicture + ", socialId: " + socialId);

            socialLoginApi();
        }
    }

    private void facebookSetup() {
        // The callback manager must receive onActivityResult calls for the Facebook callback below
        // to fire.
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        AccessToken accessToken = loginResult.getAccessToken();
                        getFacebookData(accessToken);
                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onError(FacebookException error) {
                        error.printStackTrace();
                    }
                });

        // Clears any existing Facebook session right after the callback is registered.
        LoginManager.getInstance().logOut();
    }

    private void getFacebookData(AccessToken accessToken) {
        // The Graph "me" request runs asynchronously; its callback fills the fields and calls the
        // login API only if reading the JSON succeeds.
        GraphRequest request = GraphRequest.newMeRequest(
                accessToken,
                new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(JSONObject object, GraphResponse response) {
                        Log.e("Facebook", object.toString());
                        try {
                            if (object.has("name")) {
                                fullName = object.getString("name");
                            }
                            if (object.has("email")) {
                                email = object.getString("email");
                            }
                            if (object.has("id")) {
                                socialId = object.getString("id");
                            }
                            // The picture URL is built from socialId, so it depends on the id
                            // having been read just above; the returned picture object itself is
                            // not used.
                            if (object.has("picture")) {
                                profilePicture = "http://graph.facebook.com/" + socialId + "/picture?type=large";
                            }

                            socialType = "fb";

                            String[] nameAr = fullName.split(" ");
                            fullName = nameAr[0];
                            if (nameAr.length > 1)
                                lastlName = nameAr[1];
                            else
                                lastlName = "";


                            Log.e(TAG, "Fname: " + fullName + ", lName: " + lastlName + ", email: " + email + ", Image: " + profilePicture + ", socialId: " + socialId);

                            socialLoginApi();

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

        Bundle parameters = new Bundle();
        // Requests these profile fields; only name, email, id and the presence of picture are read
        // back.
        parameters.putString("fields", "id,name,link,email,picture.width(150).height(150),birthday");
        request.setParameters(parameters);
        request.executeAsync();
    }

    private void socialLoginApi() {
        // Passing this twice makes the activity both the context and the delegate that receives
        // onSuccess, onFailure or onNoNetwork.
        requestedServiceDataModel = new RequestedServiceDataModel(this, this);

        baseRequestData = new BaseRequestData();
        // Tag 102 is what onSuccess checks to recognise this login response.
        baseRequestData.setTag(102);
        baseRequestData.setServiceType(Constant.SERVICE_TYPE_POST);

        // makes sure the shared api instance exists before the request is built
        requestedServiceDataModel.putQurry(ApiClass.LOGIN_TYPE, socialType);

        // Only one provider id is filled and the other is sent empty; if socialType matches
        // neither, no id keys are added.
        if (socialType.equalsIgnoreCase("fb")) {
            requestedServiceDataModel.putQurry("fb_id", socialId);
            requestedServiceDataModel.putQurry("google_id", "");
        } else if (socialType.equalsIgnoreCase("google")) {
            requestedServiceDataModel.putQurry("fb_id", "");
            requestedServiceDataModel.putQurry("google_id", socialId);
        }

        requestedServiceDataModel.putQurry("fname", fullName);
        requestedServiceDataModel.putQurry("lname", lastlName);
        requestedServiceDataModel.putQurry("email", email);
        // Social login sends contact, city and password as empty strings.
        requestedServiceDataModel.putQurry("contact", "");
        requestedServiceDataModel.putQurry("city", "");
        requestedServiceDataModel.putQurry("password", "");
        baseRequestData.setApiType("login");

        requestedServiceDataModel.setBaseRequestData(baseRequestData);
        requestedServiceDataModel.execute();
    }

    @OnClick(value = {R.id.iv_google, R.id.iv_facebook,R.id.tv_signup, R.id.tv_signin})
    public void onClick(View view) {
        // Social taps set socialType before starting the flow, because onActivityResult relies on
        // it to pick the handler.
        switch (view.getId()) {
            case R.id.tv_signup:
                intent=new Intent(this,SignupActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_signin:
                intent=new Intent(this,LoginActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_facebook:
                socialType = "fb";
                // Logging out first makes the login start without a cached token, asking for the
                // public_profile and email permissions.
                LoginManager.getInstance().logOut();
                LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile", "email"));
                break;
            case R.id.iv_google:
                socialType = "google";
                signOut();
                signIn();
                break;

        }
    }


    @Override
    public void onSuccess(String data, String message, BaseRequestData baseRequestData) {
        // Responses with any other tag are ignored.
        if (baseRequestData.getTag() == 102) {
            try {
                Gson gson = new Gson();
                userResponse = gson.fromJson(data, LoginModel.class);
                // Any status code other than 200 shows the server message, and a parse failure is
                // only printed.
                if (userResponse.getStatus_code() == 200) {
                    if(socialType.equalsIgnoreCase("fb")){
                        Utils.showToast(this,"Facebook Login Successfully");
                    }
                    else{
                        Utils.showToast(this,"Google Login Successfully");
                    }
                    // Stores only the data part of the response, serialized back to JSON, under
                    // the key userData.
                    Common.SetPreferences(this, "userData", gson.toJson(userResponse.getData()));
                    intent=new Intent(this, BaseHomeActivity.class);
                    startActivity(intent);
                    // finishAffinity closes this activity and those below it in the task, so Back
                    // does not return to the welcome flow.
                    finishAffinity();
                } else {
                    Utils.showInfoMsg(this, message);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(String data, String message, BaseRequestData baseRequestData) {
        try {
            // The body is parsed and its messages value is read, but the same generic dialog is
            // shown whether that succeeds or throws.
            JSONObject jsonObject = new JSONObject(data);
            jsonObject.getString("messages");
            AlertDialogUtil.showCustomDialogApiResult(this, getString(R.string.alert_title_message), getString(R.string.something_went_wrong));
        } catch (Exception ex) {
            ex.printStackTrace();
            AlertDialogUtil.showCustomDialogApiResult(this, getString(R.string.alert_title_message), getString(R.string.something_went_wrong));
        }
    }

    @Override
    public void onNoNetwork(String error, BaseRequestData baseRequestData) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        System.out.println("onActivityResult-- yes i am heres");

        // Dispatch goes by the provider chosen last, not by requestCode; with socialType still
        // empty the result goes to the superclass.
        if (socialType.equals("fb")) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        } else if (socialType.equals("google")) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            handleSignInResult(result);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Connection failures from the auto-managed Google client arrive here and are ignored.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }
}
