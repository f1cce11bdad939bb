/*
 * Shows the subjects of one class as a three-column grid and opens the chapter screen for a tapped
 * subject. The subjects arrive as JSON in the launching intent, so no request is made here.
 * onCreate binds views and reads class_id, class_name and subject_data. It parses the JSON with
 * Gson into ClassAndSubjectModel, filters it into subjects, then sets the title. The adapter and
 * onItemClick share the subjects list, so a tapped position indexes the same entries the grid
 * shows.
 */
package app.evrito.onlineclasses.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.evrito.onlineclasses.R;
import app.evrito.onlineclasses.adapter.SubjectWiseAdapter;
import app.evrito.onlineclasses.model.ClassAndSubjectModel;
import app.evrito.onlineclasses.model.SubjectModel;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class SubjectWiseActivity extends AppCompatActivity implements SubjectWiseAdapter.onClickItem, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.v_view)
    View vView;
    @BindView(R.id.rl_homeClass)
    RecyclerView rlHomeClass;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    private SubjectWiseAdapter gridAdapter;
    private int pageNo = 1;
    @BindView(R.id.iv_backbtn)
    ImageView ivBackbtn;
    @BindView(R.id.tv_titlename)
    TextView tvTitlename;
    @BindView(R.id.txt_hint_msg)
    TextView txtHintMsg;
    /**
     * These empty defaults remain when the intent lacks class_id, because all three are read only
     * inside that check.
     */
    private String classId = "", subjectData = "",className = "";
    private ClassAndSubjectModel classAndSubjectModel;
    private List<SubjectModel> subjects = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subject_wise);
        ButterKnife.bind(this);
        swipeRefreshLayout.setOnRefreshListener(this);
        if (getIntent().hasExtra("class_id")) {
            classId = getIntent().getStringExtra("class_id");
            className = getIntent().getStringExtra("class_name");
            subjectData = getIntent().getStringExtra("subject_data");
            classAndSubjectModel = new Gson().fromJson(subjectData, ClassAndSubjectModel.class);
            setupAdapter();
        }
        setTolbar();

    }

    private void setTolbar() {
        // For example, className "10" gives "Class 10- Available Courses".
        tvTitlename.setText("Class "+className+"- Available Courses");
    }

    /**
     * Keeps only subjects whose class_id equals classId, ignoring case. For example, classId "10"
     * picks two of the entries with ids "9", "10" and "10", and the grid shows them in one row of
     * three columns.
     */
    private void setupAdapter() {
        for (int i = 0; i < classAndSubjectModel.getData().getSubjects().size(); i++) {
            if (classId.equalsIgnoreCase(classAndSubjectModel.getData().getSubjects().get(i).getClass_id())) {
                subjects.add(classAndSubjectModel.getData().getSubjects().get(i));
            }
        }
        // An empty result hides the grid and shows the hint text instead, so no adapter is made.
        if (subjects.size() > 0) {
            rlHomeClass.setVisibility(View.VISIBLE);
            txtHintMsg.setVisibility(View.GONE);
            rlHomeClass.setLayoutManager(new GridLayoutManager(SubjectWiseActivity.this, 3));
            gridAdapter = new SubjectWiseAdapter(SubjectWiseActivity.this, SubjectWiseActivity.this, subjects);
            rlHomeClass.setNestedScrollingEnabled(true);
            rlHomeClass.setAdapter(gridAdapter);
        } else {
            rlHomeClass.setVisibility(View.GONE);
            txtHintMsg.setVisibility(View.VISIBLE);
            txtHintMsg.setText("No Subject Found");
        }
    }

    @OnClick(R.id.iv_backbtn)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_backbtn: {
                finish();
            }
            break;
        }
    }

    /**
     * The position comes from the adapter built on subjects, so it indexes that list. The
     * subject's ids and name, plus the class name, are passed on as extras.
     */
    @Override
    public void onItemClick(int position) {
        Intent intentNext = new Intent(SubjectWiseActivity.this, ChapterWiseActivity.class);
        intentNext.putExtra("class_id", subjects.get(position).getClass_id());
        intentNext.putExtra("subject_id", subjects.get(position).getSubject_id());
        intentNext.putExtra("class_name", className);
        intentNext.putExtra("subject_name", subjects.get(position).getName());
        startActivity(intentNext);
    }
    /**
     * Subjects come only from the intent, so a pull to refresh reloads nothing; it resets pageNo
     * and stops the spinner.
     */
    @Override
    public void onRefresh() {
        pageNo = 1;

        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);

        }
    }
}
