/*
 * Shows the signed-in user's doubts in a list that pull-to-refresh can reload. onCreateView binds
 * the views and parses the stored "userData" JSON into dataBean. Each onResume and each onRefresh
 * sends a POST "getDoubtsDataUser" request carrying that user id. onSuccess parses the reply and,
 * when the status is 200, installs a new adapter. onFailure shows the reply's "messages" text in a
 * dialog. Taps on the two images of a row come back through onImageQuestion and onImageAnswer,
 * which read the parsed model and pass the image to Utils.showPhotosInImageViewPosition.
 */
package app.evrito.onlineclasses.fragment;

import android.app.Activity;
import android.content.Context;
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
import app.evrito.onlineclasses.adapter.DoutsAdapter;
import app.evrito.onlineclasses.apirequest.ApiClass;
import app.evrito.onlineclasses.apirequest.BaseRequestData;
import app.evrito.onlineclasses.apirequest.Constant;
import app.evrito.onlineclasses.apirequest.Common;
import app.evrito.onlineclasses.apirequest.RequestedServiceDataModel;
import app.evrito.onlineclasses.apirequest.ResponseDelegate;
import app.evrito.onlineclasses.model.DataBean;
import app.evrito.onlineclasses.model.DoubtsListModel;
import app.evrito.onlineclasses.utils.AlertDialogUtil;
import app.evrito.onlineclasses.utils.Utils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;

import java.util.List;

import org.json.JSONObject;

/**
 * Replies to requests built with this as delegate arrive through the ResponseDelegate callbacks.
 */
public class DoutsFragment extends Fragment implements ResponseDelegate,SwipeRefreshLayout.OnRefreshListener, DoutsAdapter.onClickItem {

    private Unbinder unbinder;

    private Context mContext;
    private Activity mActivity;
    View view;
    BaseHomeActivity baseHomeActivity;

    private RequestedServiceDataModel requestedServiceDataModel;
    private BaseRequestData baseRequestData;

    @BindView(R.id.rl_chapter)
    RecyclerView rlChapter;


    private DataBean dataBean;
    private int pageNo = 1;
    /**
     * Last parsed reply; the image tap handlers index into its data list, and onRefresh clears it.
     */
    private DoubtsListModel doubtsListModel;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    public DoutsFragment() {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.douts_fragment, container, false);
        ButterKnife.bind(this, view);
        // Kept so that onDestroyView can release the bindings.
        unbinder = ButterKnife.bind(this, view);
        mActivity = getActivity();
        mContext = getActivity();
        baseHomeActivity = (BaseHomeActivity) getActivity();

        // Pull-to-refresh gestures arrive at onRefresh.
        swipeRefreshLayout.setOnRefreshListener(this);

        // getDoubtsList reads dataBean.getUser_id(), so the stored "userData" must parse to a
        // non-null object before onResume runs.
        String managerJsonData = Common.getPreferences(mActivity, "userData");
        Gson gson = new Gson();
        dataBean = gson.fromJson(managerJsonData, DataBean.class);

        return view;
    }

    private void getDoubtsList() {


        // A new request model per call, so query values from an earlier call are not carried over.
        requestedServiceDataModel = new RequestedServiceDataModel(mActivity, this);
        baseRequestData = new BaseRequestData();

        // onSuccess uses tag 114 to recognise this reply, so the two values must match.
        baseRequestData.setTag(114);
        baseRequestData.setServiceType(Constant.SERVICE_TYPE_POST);
        requestedServiceDataModel.putQurry(ApiClass.USER_ID, dataBean.getUser_id());

        baseRequestData.setApiType("getDoubtsDataUser");
        requestedServiceDataModel.setBaseRequestData(baseRequestData);


        // The spinner is stopped when the request is sent, not when the reply arrives.
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        requestedServiceDataModel.execute();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        // Runs on every resume, so coming back to this screen reloads the list.
        getDoubtsList();
        super.onResume();
    }

    @Override
    public void onRefresh() {
        pageNo = 1;
        doubtsListModel = null;
        // Until the new reply is parsed, doubtsListModel is null and image taps return early.
        getDoubtsList();
    }

    private void setupAdapter(List<DoubtsListModel.DataBean> doubts) {

        // A new adapter per reply replaces the whole list instead of appending to it.
        DoutsAdapter doutsAdapter = new DoutsAdapter(mActivity, this, doubts);
        rlChapter.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        rlChapter.setLayoutManager(linearLayoutManager);
        rlChapter.setAdapter(doutsAdapter);

    }

    @Override
    public void onSuccess(String responseBody, String message, BaseRequestData baseRequestData) {
        // Replies with any other tag are ignored.
        if (baseRequestData.getTag() == 114) {
            try {

                // The model is replaced before the status is checked, so a non-200 reply also
                // becomes the data that taps read; a body that parses to null or fails to parse
                // ends in the catch.
                doubtsListModel = new Gson().fromJson(responseBody, DoubtsListModel.class);
                if (doubtsListModel.getStatus_code() == 200) {
                    setupAdapter(doubtsListModel.getData());
                } else {
                    Utils.showInfoMsg(mActivity, message);
                }


            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(String responseBody, String message, BaseRequestData baseRequestData) {
        try {
            // The body must be a JSON object with a "messages" key; otherwise the exception is
            // caught and no dialog appears.
            JSONObject jsonObject = new JSONObject(responseBody);
            String messages = jsonObject.getString("messages");
            AlertDialogUtil.showCustomDialogApiResult(mActivity, getString(R.string.alert_title_message), messages);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNoNetwork(String message, BaseRequestData baseRequestData) {

    }

    @Override
    public void onImageQuestion(int position) {
        // The last argument selects the viewer label: 0 for the doubt image, 1 for the answer
        // image. A tap while a refresh has cleared the model is ignored.
        if (doubtsListModel == null || doubtsListModel.getData() == null) {
            return;
        }
        // The position must be a valid index into the data list; the doubt image goes through the
        // parent fragment manager.
        Utils.showPhotosInImageViewPosition(getFragmentManager(), doubtsListModel.getData().get(position).getDoubt_image(), 0);

    }

    @Override
    public void onImageAnswer(int position) {
        if (doubtsListModel == null || doubtsListModel.getData() == null) {
            return;
        }
        // The answer image goes through the child fragment manager, with 1 so the viewer opens
        // labelled "Solution Image".
        Utils.showPhotosInImageViewPosition(getChildFragmentManager(), doubtsListModel.getData().get(position).getAnswer_image(), 1);
    }
}
