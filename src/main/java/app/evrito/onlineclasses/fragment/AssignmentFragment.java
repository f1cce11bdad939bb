package app.evrito.onlineclasses.fragment;

import android.app.Activity;

import app.evrito.onlineclasses.R;
import app.evrito.onlineclasses.activity.AssignmentListActivity;

/**
 * Assignment tab: choose a class and a subject to open that subject's assignment list.
 */
public class AssignmentFragment extends ClassSubjectFragment {

    public AssignmentFragment() {

    }

    @Override
    int getLayoutId() {
        return R.layout.fragment_assignment;
    }

    @Override
    Class<? extends Activity> getSubjectActivity() {
        return AssignmentListActivity.class;
    }
}
