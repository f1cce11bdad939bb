/*
 * Runs a home screen whose five-tab footer swaps fragments into one container, keeping the
 * footer's selected index, the toolbar's title and icons, and the banner ad's visibility in step.
 * On create it binds views, starts ads, subscribes to three messaging topics, installs a
 * back-stack listener, reads notification extras from the launching intent, and then requests
 * metadata. The metadata response fills jsonData and liveUrl, which later tab clicks pass to the
 * home and live fragments as the "json_data" argument. Unless a live or exam notification has
 * already chosen a tab, that response also opens the home tab. Pressing back on the home tab asks
 * before closing.
 */
package app.evrito.onlineclasses.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.evrito.onlineclasses.R;
import app.evrito.onlineclasses.apirequest.BaseRequestData;
import app.evrito.onlineclasses.apirequest.Constant;
import app.evrito.onlineclasses.apirequest.Common;
import app.evrito.onlineclasses.apirequest.RequestedServiceDataModel;
import app.evrito.onlineclasses.apirequest.ResponseDelegate;
import app.evrito.onlineclasses.fragment.AssignmentFragment;
import app.evrito.onlineclasses.fragment.DoutsFragment;
import app.evrito.onlineclasses.fragment.HomeFragment;
import app.evrito.onlineclasses.fragment.LiveClassFragment;
import app.evrito.onlineclasses.fragment.TestExamFragment;
import app.evrito.onlineclasses.model.ClassAndSubjectModel;
import app.evrito.onlineclasses.utils.AlertDialogUtil;
import app.evrito.onlineclasses.utils.SelectedLineareLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;

import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

public class BaseHomeActivity extends AppCompatActivity implements ResponseDelegate {
    private static final String TAG = "RBSE Online Classes";
    FragmentManager fragmentManager;
    FragmentTransaction fragmentTransaction;
    Geocoder geocoder;
    private List<Address> addresses;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_textname)
    TextView tvTextname;
    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    @BindView(R.id.container)
    FrameLayout container;
    @BindView(R.id.v_view)
    View vView;
    @BindView(R.id.rl_testexam)
    RelativeLayout rlTestexam;
    @BindView(R.id.rl_category)
    RelativeLayout rlCategory;
    @BindView(R.id.iv_home)
    ImageView ivHome;
    @BindView(R.id.rl_home)
    RelativeLayout rlHome;
    @BindView(R.id.iv_invite)
    ImageView ivInvite;
    @BindView(R.id.tv_invite)
    TextView tvInvite;
    @BindView(R.id.rl_invite)
    RelativeLayout rlInvite;
    @BindView(R.id.rl_logout)
    RelativeLayout rlLogout;
    @BindView(R.id.ll_footer)
    SelectedLineareLayout llFooter;
    @BindView(R.id.bannerAds)
    AdView bannerAds;
    @BindView(R.id.iv_douts)
    ImageView ivDouts;
    /**
     * Holds the fragment opened most recently; every tab switch and notification route overwrites
     * it.
     */
    Fragment fragment = null;
    private int flag = 0;
    private String android_id = "";
    private RequestedServiceDataModel requestedServiceDataModel;
    private BaseRequestData baseRequestData;
    /**
     * Raw metadata response text. It stays empty until onSuccess runs, so a home tab opened before
     * then receives an empty "json_data".
     */
    private String jsonData = "";
    private ClassAndSubjectModel classAndSubjectModel;
    /**
     * Stays true unless handleIntent saw a live or exam topic. While it is false, the metadata
     * response neither sets liveUrl nor opens the home tab, so the notification's tab stays in
     * front.
     */
    private Boolean fcmFlag = true;
    private String topic = "";
    /**
     * Set either from the notification "body" extra or from the first live_url entry of the
     * metadata; it is empty until one of those happens.
     */
    private String liveUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.basehomeactivity);
        ButterKnife.bind(this);
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // Passed to Common.loadAds together with the bound banner view.
        android_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.FULL_BANNER);
        adView.setAdUnitId(getString(R.string.banner));
        Common.loadAds(bannerAds, this, android_id);

        //Live Notification Frgment
        FirebaseMessaging.getInstance().subscribeToTopic("RBSE_LIVE")
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                        String msg = "message topic done";
                        // The result is only logged; a failed subscription is neither retried nor
                        // shown to the user.
                        if (!task.isSuccessful()) {
                            msg = "message topic faild";
                        }
                        Log.d(TAG, msg);
                    }
                });

        //Online Exam Notification Frgment
        FirebaseMessaging.getInstance().subscribeToTopic("RBSE_ONLINE_EXAM")
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                        String msg = "message topic done";
                        if (!task.isSuccessful()) {
                            msg = "message topic faild";
                        }
                        Log.d(TAG, msg);
                    }
                });

        //Other Notification Frgment
        FirebaseMessaging.getInstance().subscribeToTopic("RBSE_OTHER")
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                        String msg = "message topic done";
                        if (!task.isSuccessful()) {
                            msg = "message topic faild";
                        }
                        Log.d(TAG, msg);
                    }
                });
        geocoder = new Geocoder(this, Locale.getDefault());
        fragmentManager = getSupportFragmentManager();
        // A back-stack pop can reveal a fragment whose tab differs from the footer's selection, so
        // this listener re-syncs the footer index, toolbar and banner from the fragment now in the
        // container. Each guard skips work when the index already matches, and tab clicks set the
        // index before committing, so pushes pass through unchanged. Example: on Home (2) the user
        // opens Assignment (3) and presses back; the pop leaves HomeFragment, the selection 3
        // differs from 2, so the footer becomes 2, the banner shows and the toolbar reads Home.
        fragmentManager.addOnBackStackChangedListener(() -> {
            Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.container);
            if (llFooter.getselected() != 0 && currentFragment instanceof TestExamFragment) {
                bannerAds.setVisibility(View.VISIBLE);
                setToolbar(0);
                llFooter.setselected(0);
            } else if (llFooter.getselected() != 1 && currentFragment instanceof LiveClassFragment) {
                // The live tab is the only one that hides the banner.
                bannerAds.setVisibility(View.GONE);
                setToolbar(1);
                llFooter.setselected(1);
            } else if (llFooter.getselected() != 2 && currentFragment instanceof HomeFragment) {
                bannerAds.setVisibility(View.VISIBLE);
                setToolbar(2);
                llFooter.setselected(2);
            } else if (llFooter.getselected() != 3 && currentFragment instanceof AssignmentFragment) {
                bannerAds.setVisibility(View.VISIBLE);
                setToolbar(3);
                llFooter.setselected(3);
            } else if (llFooter.getselected() != 4 && currentFragment instanceof DoutsFragment) {
                bannerAds.setVisibility(View.VISIBLE);
                setToolbar(4);
                llFooter.setselected(4);
            }
        });
        // Needs fragmentManager, so it runs after it is set up
        handleIntent();
        // Runs after handleIntent, so fcmFlag already reflects the notification when the response
        // reaches onSuccess.
        getMataData();
    }

    /**
     * Builds a metadata request tagged 108; onSuccess recognises the reply by that tag. The model
     * gets this activity as its delegate, so results come back to onSuccess, onFailure or
     * onNoNetwork.
     */
    private void getMataData() {
        requestedServiceDataModel = new RequestedServiceDataModel(this, this);
        baseRequestData = new BaseRequestData();
        baseRequestData.setTag(108);
        baseRequestData.setServiceType(Constant.SERVICE_TYPE_GET);
        baseRequestData.setApiType("getMetaData");
        requestedServiceDataModel.setBaseRequestData(baseRequestData);
        requestedServiceDataModel.execute();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Footer tabs map to indexes 0 test exam, 1 category (live), 2 home, 3 invite (assignment) and
     * 4 logout (DoutsFragment). Each tab acts only when the footer is not already on its index, so
     * tapping the current tab pushes no duplicate entry.
     */
    @OnClick({R.id.iv_setting, R.id.rl_testexam, R.id.rl_category, R.id.rl_home, R.id.rl_invite, R.id.rl_logout, R.id.iv_douts})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_setting:
                Intent intent = new Intent(this, SettingActivity.class);
                // Passes the fixed extra "topic" with the value "type".
                intent.putExtra("topic", "type");
                startActivity(intent);
                break;
            case R.id.rl_testexam:
                if (llFooter.getselected() != 0) {
                    llFooter.setselected(0);
                    bannerAds.setVisibility(View.VISIBLE);
                    fragment = new TestExamFragment();
                    openFragment(fragment);
                    setToolbar(0);
                }
                break;
            case R.id.rl_category:

                if (llFooter.getselected() != 1) {
                    llFooter.setselected(1);
                    bannerAds.setVisibility(View.GONE);
                    fragment = new LiveClassFragment();
                    Bundle bundle = new Bundle();
                    // liveUrl may still be empty if neither a notification nor the metadata has
                    // supplied it yet.
                    bundle.putString("json_data", liveUrl);
                    fragment.setArguments(bundle);
                    openFragment(fragment);
                    setToolbar(1);
                }
                break;
            case R.id.rl_home:
                if (llFooter.getselected() != 2) {
                    llFooter.setselected(2);
                    bannerAds.setVisibility(View.VISIBLE);
                    fragment = new HomeFragment();
                    Bundle HomeBundle = new Bundle();
                    HomeBundle.putString("json_data", jsonData);
                    fragment.setArguments(HomeBundle);
                    openFragment(fragment);
                    setToolbar(2);
                }
                break;
            case R.id.rl_invite:
                if (llFooter.getselected() != 3) {
                    llFooter.setselected(3);
                    bannerAds.setVisibility(View.VISIBLE);
                    fragment = new AssignmentFragment();
                    openFragment(fragment);
                    setToolbar(3);
                }
                break;
            case R.id.rl_logout:
                if (llFooter.getselected() != 4) {
                    llFooter.setselected(4);
                    bannerAds.setVisibility(View.VISIBLE);
                    fragment = new DoutsFragment();
                    openFragment(fragment);
                    setToolbar(4);
                }
                break;
            case R.id.iv_douts:
                Intent intension = new Intent(this, DoutsAddActivity.class);
                startActivity(intension);
                break;
            default:
                break;
        }
    }

    /**
     * Replaces the container content and records the change on the back stack, so back returns to
     * the previous tab instead of closing the activity. The commit runs asynchronously, which
     * means the fragment is not yet in the container when this returns.
     */
    private void openFragment(Fragment fragment) {
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.container, fragment)
                .addToBackStack(null)
                .commit();
    }

    /**
     * All five branches apply the same orange toolbar, grey divider and white visible title. They
     * differ only in the title string, and index 4 shows ivDouts and hides ivSetting, while 0–3 do
     * the reverse. Values outside 0–4 leave the toolbar unchanged.
     */
    public void setToolbar(int toolbarValue) {
        if (toolbarValue == 0) {
            tvTextname.setVisibility(View.VISIBLE);
            tvTextname.setText(getResources().getString(R.string.online_exam_paper));
            ivDouts.setVisibility(View.GONE);
            ivSetting.setVisibility(View.VISIBLE);
            vView.setBackgroundResource(R.color.gery);
            tvTextname.setTextColor(getResources().getColor(R.color.white));
            toolbar.setBackgroundResource(R.color.orange);
        } else if (toolbarValue == 1) {
            tvTextname.setVisibility(View.VISIBLE);
            tvTextname.setText(getResources().getString(R.string.live));
            ivDouts.setVisibility(View.GONE);
            ivSetting.setVisibility(View.VISIBLE);
            vView.setBackgroundResource(R.color.gery);
            tvTextname.setTextColor(getResources().getColor(R.color.white));
            toolbar.setBackgroundResource(R.color.orange);
        } else if (toolbarValue == 2) {
            tvTextname.setVisibility(View.VISIBLE);
            tvTextname.setText(getResources().getString(R.string.home));
            ivDouts.setVisibility(View.GONE);
            ivSetting.setVisibility(View.VISIBLE);
            vView.setBackgroundResource(R.color.gery);
            tvTextname.setTextColor(getResources().getColor(R.color.white));
            toolbar.setBackgroundResource(R.color.orange);
        } else if (toolbarValue == 3) {
            tvTextname.setVisibility(View.VISIBLE);
            tvTextname.setText(getResources().getString(R.string.assignment));
            ivDouts.setVisibility(View.GONE);
            ivSetting.setVisibility(View.VISIBLE);
            vView.setBackgroundResource(R.color.gery);
            tvTextname.setTextColor(getResources().getColor(R.color.white));
            toolbar.setBackgroundResource(R.color.orange);
        } else if (toolbarValue == 4) {
            tvTextname.setVisibility(View.VISIBLE);
            tvTextname.setText(getResources().getString(R.string.Solutions));
            ivDouts.setVisibility(View.VISIBLE);
            ivSetting.setVisibility(View.GONE);
            vView.setBackgroundResource(R.color.gery);
            tvTextname.setTextColor(getResources().getColor(R.color.white));
            toolbar.setBackgroundResource(R.color.orange);
        }
    }

    @Override
    public void onBackPressed() {

        // The fragment read here is the one being left, not the one the pop will reveal.
        Fragment currentFragment = fragmentManager.findFragmentById(R.id.container);
        // The footer is made visible on every back press, whatever fragment is showing.
        llFooter.setVisibility(View.VISIBLE);
        // On the home tab, back shows the exit dialog and never pops.
        if (currentFragment instanceof HomeFragment) {
            BackPressed();
        } else if (fragmentManager.getBackStackEntryCount() <= 1) {
            // A notification's first tab has nothing under it: back closes the screen instead of
            // popping to an empty container.
            finish();
        } else if (currentFragment instanceof LiveClassFragment) {
            // The banner is set from the fragment being left; once the pop runs, the back-stack
            // listener applies the setting of the revealed fragment when its tab differs.
            bannerAds.setVisibility(View.GONE);
            super.onBackPressed();
        } else {
            bannerAds.setVisibility(View.VISIBLE);
            super.onBackPressed();
        }
    }

    private void BackPressed() {

        // setCancelable(false) makes the user pick Yes or No. Yes finishes the activity, and No
        // only closes the dialog.
        android.app.AlertDialog.Builder alertDialogBuilder = new android.app.AlertDialog.Builder(this, R.style.MyDialogTheme);
        alertDialogBuilder.setMessage("Are you sure, you want to Exit").setCancelable(false)
                .setPositiveButton("Yes", (dialog, id) -> {
                    finish();
                    dialog.dismiss();
                }).setNegativeButton("No", (dialog, id) -> dialog.cancel());
        android.app.AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    @Override
    public void onSuccess(String result, String message, BaseRequestData baseRequestData) {
        // Only the metadata request (tag 108) is handled; other tags are ignored.
        if (baseRequestData.getTag() == 108) {
            try {
                // Stored before parsing, so jsonData keeps the raw text even if the parsing below
                // throws.
                jsonData = result;
                classAndSubjectModel = new Gson().fromJson(result, ClassAndSubjectModel.class);
                if (fcmFlag) {
                    // Reads the first live_url entry; without one liveUrl stays empty and the live
                    // tab shows its empty view, while the home tab still opens.
                    if (classAndSubjectModel.getData().getLive_url() != null && !classAndSubjectModel.getData().getLive_url().isEmpty()) {
                        liveUrl = classAndSubjectModel.getData().getLive_url().get(0).getUrl();
                    }
                    // When the footer is already on home, for example after a tap before the
                    // response arrived, no second home fragment is pushed.
                    if (llFooter.getselected() != 2) {
                        llFooter.setselected(2);
                        fragment = new HomeFragment();
                        Bundle HomeBundle = new Bundle();
                        HomeBundle.putString("json_data", jsonData);
                        fragment.setArguments(HomeBundle);
                        openFragment(fragment);
                        setToolbar(2);
                    }
                }
            } catch (Exception e) {
                // Every failure in this block is only printed, so the screen stays as it was.
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onFailure(String result, String message, BaseRequestData baseRequestData) {
        try {
            // If result is not JSON, or has no "messages" key, the catch shows the same generic
            // message. When the key exists, its value is ignored.
            JSONObject jsonObject = new JSONObject(result);
            jsonObject.getString("messages");
            AlertDialogUtil.showCustomDialogApiResult(this, this.getString(R.string.alert_title_message), this.getString(R.string.something_went_wrong));
        } catch (Exception e) {
            e.printStackTrace();
            AlertDialogUtil.showCustomDialogApiResult(this, this.getString(R.string.alert_title_message), this.getString(R.string.something_went_wrong));
        }
    }

    @Override
    public void onNoNetwork(String message, BaseRequestData baseRequestData) {

    }

    /**
     * The "key" extra names the notification topic. RBSE_LIVE opens the live tab with the "body"
     * extra as its URL, and RBSE_ONLINE_EXAM opens the exam tab; both clear fcmFlag. Any other
     * key, or no key at all, leaves fcmFlag true, so the home tab opens once metadata arrives.
     * Unlike tab clicks, these routes do not change the banner's visibility.
     */
    private void handleIntent() {
        if (getIntent().hasExtra("key")) {
            topic = getIntent().getStringExtra("key");
            if (topic.equals("RBSE_LIVE")) {
                fcmFlag = false;
                liveUrl = getIntent().getStringExtra("body");
                if (llFooter.getselected() != 1) {
                    llFooter.setselected(1);
                    fragment = new LiveClassFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("json_data", liveUrl);
                    fragment.setArguments(bundle);
                    openFragment(fragment);
                    setToolbar(1);
                }
            } else if (topic.equals("RBSE_ONLINE_EXAM")) {
                fcmFlag = false;
                if (llFooter.getselected() != 0) {
                    llFooter.setselected(0);
                    fragment = new TestExamFragment();
                    openFragment(fragment);
                    setToolbar(0);
                }
            } else {
                fcmFlag = true;
            }
        }
    }
}
