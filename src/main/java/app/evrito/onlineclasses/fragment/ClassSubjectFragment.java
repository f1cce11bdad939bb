/*
 * Lets the user pick a class and then one of its subjects, and opens the screen the subclass
 * chooses for that subject. onCreateView inflates the subclass's layout, binds the views and sends
 * the meta data request. Its reply, parsed in onSuccess, fills the class list. A class click
 * filters that reply's subjects into the shared subjects list, and a subject click reads that list
 * by position. The class and subject panels take turns being visible, and the subject heading
 * switches back. Subclasses add requests of their own and pass other tags on to onSuccess here.
 */
package app.evrito.onlineclasses.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.evrito.onlineclasses.R;
import app.evrito.onlineclasses.adapter.HomeClassAdapter;
import app.evrito.onlineclasses.adapter.SubjectWiseAdapter;
import app.evrito.onlineclasses.apirequest.BaseRequestData;
import app.evrito.onlineclasses.apirequest.Constant;
import app.evrito.onlineclasses.apirequest.RequestedServiceDataModel;
import app.evrito.onlineclasses.apirequest.ResponseDelegate;
import app.evrito.onlineclasses.model.ClassAndSubjectModel;
import app.evrito.onlineclasses.model.SubjectModel;
import app.evrito.onlineclasses.utils.AlertDialogUtil;
import app.evrito.onlineclasses.utils.Utils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * The class-then-subject choice shared by the exam and assignment tabs: lists the classes from the
 * meta data, then the chosen class's subjects; a subject opens the screen the subclass names with
 * the extras "class_id" and "subject_id".
 */
public abstract class ClassSubjectFragment extends Fragment implements ResponseDelegate {

    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView, where the binding's
     * unbind clears the view fields below.
     */
    private Unbinder unbinder;
    View view;
    /**
     * The host activity, captured in onCreateView and used as the Context for requests, adapters,
     * intents and messages. It is null until the first onCreateView.
     */
    Activity mActivity;

    @BindView(R.id.ll_class)
    LinearLayout llClass;
    @BindView(R.id.rl_class)
    RecyclerView rlClass;
    @BindView(R.id.ll_subject)
    LinearLayout llSubject;
    @BindView(R.id.txt_subject_title)
    TextView txtSubjectTitle;
    @BindView(R.id.rl_subject)
    RecyclerView rlSubject;
    @BindView(R.id.txt_hint_msg)
    TextView txtHintMsg;

    private RequestedServiceDataModel requestedServiceDataModel;
    private BaseRequestData baseRequestData;
    /**
     * Set from a 2xx meta data reply. onClassClick reads its classes and subjects, so a class can
     * only be clicked after setupClassAdapter has run on it.
     */
    private ClassAndSubjectModel classAndSubjectModel;
    /**
     * The subjects of the last chosen class. onSubjectClick indexes it with the adapter position,
     * so each class click replaces it with a new list that is also handed to the new adapter.
     */
    private List<SubjectModel> subjects = new ArrayList<>();

    /**
     * The layout holding the views bound above.
     */
    abstract int getLayoutId();

    /**
     * The screen a chosen subject opens.
     */
    abstract Class<? extends Activity> getSubjectActivity();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        view = inflater.inflate(getLayoutId(), container, false);
        // Views must be bound before the meta data reply arrives, since its handler fills rlClass.
        unbinder = ButterKnife.bind(this, view);
        mActivity = getActivity();
        getMataData();
        return view;
    }

    /**
     * Meta data request; onSuccess recognises it by tag 108.
     */
    private void getMataData() {
        requestedServiceDataModel = new RequestedServiceDataModel(mActivity, this);
        baseRequestData = new BaseRequestData();
        baseRequestData.setTag(108);
        baseRequestData.setServiceType(Constant.SERVICE_TYPE_GET);
        baseRequestData.setApiType("getMetaData");
        requestedServiceDataModel.setBaseRequestData(baseRequestData);
        requestedServiceDataModel.execute();
    }

    private void setupClassAdapter() {
        // One class per row, in the order the reply lists them. A click reports its adapter
        // position, and onClassClick maps it back into the same classes list.
        rlClass.setLayoutManager(new LinearLayoutManager(mActivity));
        rlClass.setNestedScrollingEnabled(false);
        rlClass.setAdapter(new HomeClassAdapter(mActivity, this::onClassClick, classAndSubjectModel.getData().getClasses()));
    }

    /**
     * Shows the subjects whose class_id equals the chosen class's id, ignoring case, in place of
     * the class list; "No Subject Found" when there are none.
     */
    private void onClassClick(int position) {
        // The position indexes getClasses() of the same reply the class adapter was built from.
        ClassAndSubjectModel.DataBean.ClassesBean chosen = classAndSubjectModel.getData().getClasses().get(position);
        subjects = new ArrayList<>();
        for (SubjectModel subject : classAndSubjectModel.getData().getSubjects()) {
            // For example, a chosen class_id of "10" keeps every subject whose class_id is "10",
            // so two such subjects give a two-item grid.
            if (chosen.getClass_id().equalsIgnoreCase(subject.getClass_id())) {
                subjects.add(subject);
            }
        }
        llClass.setVisibility(View.GONE);
        llSubject.setVisibility(View.VISIBLE);
        txtSubjectTitle.setText(getString(R.string.choose_subject_of_class, chosen.getNumeric_name()));
        if (subjects.size() > 0) {
            rlSubject.setVisibility(View.VISIBLE);
            txtHintMsg.setVisibility(View.GONE);
            // Subjects are laid out three per row.
            rlSubject.setLayoutManager(new GridLayoutManager(mActivity, 3));
            rlSubject.setNestedScrollingEnabled(false);
            rlSubject.setAdapter(new SubjectWiseAdapter(mActivity, this::onSubjectClick, subjects));
        } else {
            rlSubject.setVisibility(View.GONE);
            txtHintMsg.setVisibility(View.VISIBLE);
            txtHintMsg.setText("No Subject Found");
        }
    }

    /**
     * The position indexes the subjects list built by the last class click, which is the list this
     * adapter shows.
     */
    private void onSubjectClick(int position) {
        Intent intent = new Intent(mActivity, getSubjectActivity());
        intent.putExtra("class_id", subjects.get(position).getClass_id());
        intent.putExtra("subject_id", subjects.get(position).getSubject_id());
        startActivity(intent);
    }

    /**
     * The subject heading leads back to the class list.
     */
    @OnClick(R.id.txt_subject_title)
    public void onClick(View view) {
        llSubject.setVisibility(View.GONE);
        llClass.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onSuccess(String responseBody, String message, BaseRequestData baseRequestData) {
        // Tag 108 is the meta data reply. Other tags are handled by subclasses, which call this
        // method for every tag they don't handle.
        if (baseRequestData.getTag() == 108) {
            try {
                classAndSubjectModel = new Gson().fromJson(responseBody, ClassAndSubjectModel.class);
                // A 2xx reply whose status_code is not 200 shows the message and leaves the class
                // list empty. This includes a missing field, which Gson leaves at the int default
                // 0.
                if (classAndSubjectModel.getStatus_code() == 200) {
                    setupClassAdapter();
                } else {
                    Utils.showInfoMsg(mActivity, message);
                }
            } catch (Exception e) {
                // Also reached when the reply comes after the view is gone.
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows the server's "messages"; a body that is not JSON with "messages" shows nothing.
     */
    @Override
    public void onFailure(String responseBody, String message, BaseRequestData baseRequestData) {
        // The message argument is not used; the dialog text comes from the body's own "messages"
        // key.
        try {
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
}
