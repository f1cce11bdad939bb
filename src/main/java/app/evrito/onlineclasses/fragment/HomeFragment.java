/*
 * Shows a list of classes, first from the "json_data" argument and later from pull-to-refresh. The
 * argument is parsed into ClassAndSubjectModel and shown at once. No request goes out until
 * onRefresh sends a GET "getMetaData" request. A 200 reply replaces both the raw JSON and the
 * model and rebuilds the adapter. A failure shows either the server's messages or a generic text.
 * Tapping a class starts SubjectWiseActivity with the class id, its numeric name and the full JSON
 * string.
 */
package app.evrito.onlineclasses.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.evrito.onlineclasses.R;
import app.evrito.onlineclasses.activity.BaseHomeActivity;
import app.evrito.onlineclasses.activity.SubjectWiseActivity;
import app.evrito.onlineclasses.adapter.HomeClassAdapter;
import app.evrito.onlineclasses.apirequest.BaseRequestData;
import app.evrito.onlineclasses.apirequest.Constant;
import app.evrito.onlineclasses.apirequest.RequestedServiceDataModel;
import app.evrito.onlineclasses.apirequest.ResponseDelegate;
import app.evrito.onlineclasses.model.ClassAndSubjectModel;
import app.evrito.onlineclasses.utils.AlertDialogUtil;
import app.evrito.onlineclasses.utils.Utils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;

import org.json.JSONObject;

public class HomeFragment extends Fragment implements ResponseDelegate, SwipeRefreshLayout.OnRefreshListener, HomeClassAdapter.onClickItem {

    private Unbinder unbinder;
    View view;
    BaseHomeActivity baseHomeActivity;


    private RequestedServiceDataModel requestedServiceDataModel;
    private BaseRequestData baseRequestData;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.rl_homeClass)
    RecyclerView rlHomeClass;


    private int pageNo = 1;

    HomeClassAdapter gridAdapter;
    private Context mContext;
    private Activity mActivity;
    /**
     * Tap handling reads classes from here, so it must describe the same list the adapter shows.
     */
    private ClassAndSubjectModel classAndSubjectModel;
    /**
     * Raw text of the current model, forwarded whole as "subject_data" so the next screen parses
     * the same data.
     */
    private String jsonData = "";

    public HomeFragment() {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.home_fragment, container, false);
        ButterKnife.bind(this, view);

        mActivity = getActivity();
        mContext = getActivity();
        swipeRefreshLayout.setOnRefreshListener(this);
        baseHomeActivity = (BaseHomeActivity) getActivity();
        // Kept so that onDestroyView can release the bindings.
        this.unbinder = ButterKnife.bind(this, view);


        // Without arguments the list stays empty until the user pulls to refresh, since this class
        // does not override onResume.
        if(getArguments()!=null) {
            jsonData = getArguments().getString("json_data");
            // A missing key gives a null string, and Gson returns null for null input, so the
            // checks below skip the adapter.
            classAndSubjectModel = new Gson().fromJson(jsonData, ClassAndSubjectModel.class);
            if(classAndSubjectModel != null)
            if(classAndSubjectModel.getData() != null){
                setupAdapter(classAndSubjectModel.getData());
            }
        }

        return view;
    }


    private void getMataData() {

        requestedServiceDataModel = new RequestedServiceDataModel(mActivity, this);
        baseRequestData = new BaseRequestData();

        // onSuccess uses tag 108 to recognise this reply.
        baseRequestData.setTag(108);
        // GET with no query values; the reply does not depend on the user.
        baseRequestData.setServiceType(Constant.SERVICE_TYPE_GET);
        baseRequestData.setApiType("getMetaData");
        requestedServiceDataModel.setBaseRequestData(baseRequestData);


        // The spinner is stopped when the request is sent, not when the reply arrives.
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        requestedServiceDataModel.execute();

    }

    private void setupAdapter(ClassAndSubjectModel.DataBean classesAndSubjects) {

        // The adapter gets the classes list itself, so a row position is the same index
        // onItemClick uses.
        gridAdapter = new HomeClassAdapter(getActivity(), this, classesAndSubjects.getClasses());
        rlHomeClass.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        rlHomeClass.setLayoutManager(linearLayoutManager);
        rlHomeClass.setNestedScrollingEnabled(true);
        rlHomeClass.setAdapter(gridAdapter);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    @Override
    public void onRefresh() {
        pageNo = 1;
        // The model stays null until a reply is parsed; onItemClick ignores taps until then.
        classAndSubjectModel = null;
        getMataData();
    }


    @Override
    public void onItemClick(int position) {
        if (classAndSubjectModel == null || classAndSubjectModel.getData() == null) {
            return;
        }
        Intent intent = new Intent(getActivity(), SubjectWiseActivity.class);
        // The position indexes the same classes list the adapter was built from.
        intent.putExtra("class_id", classAndSubjectModel.getData().getClasses().get(position).getClass_id());
        intent.putExtra("class_name", classAndSubjectModel.getData().getClasses().get(position).getNumeric_name());
        intent.putExtra("subject_data", jsonData);
        startActivity(intent);
    }

    @Override
    public void onSuccess(String responseBody, String message, BaseRequestData baseRequestData) {

        // Replies with any other tag are ignored.
        if (baseRequestData.getTag() == 108) {
            try {
                // jsonData and the model take only a 200 reply, so they always match the list shown.
                ClassAndSubjectModel reply = new Gson().fromJson(responseBody, ClassAndSubjectModel.class);
                if (reply.getStatus_code() == 200) {
                    jsonData = responseBody;
                    classAndSubjectModel = reply;
                    setupAdapter(classAndSubjectModel.getData());
                } else {
                    // The list already on screen stays as it was.
                    Utils.showInfoMsg(getActivity(), message);
                }


            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onFailure(String responseBody, String message, BaseRequestData baseRequestData) {
        try {
            JSONObject jsonObject = new JSONObject(responseBody);
            String messages = jsonObject.getString("messages");
            // Read into its own model, so the classes list shown keeps its model.
            ClassAndSubjectModel reply = new Gson().fromJson(responseBody, ClassAndSubjectModel.class);
            // Status 400 shows the server's own messages text; any other status shows the generic
            // string. A body without "messages" ends in the catch with no dialog.
            if (reply.getStatus_code() == 400) {
                AlertDialogUtil.showCustomDialogApiResult(mActivity, getString(R.string.alert_title_message), messages);
            } else {
                AlertDialogUtil.showCustomDialogApiResult(mActivity, getString(R.string.alert_title_message), getString(R.string.something_went_wrong));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNoNetwork(String message, BaseRequestData baseRequestData) {

    }
}
