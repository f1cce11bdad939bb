/*
 * Runs the parent binding for the shared views, then finds the results list. unbind clears the
 * results field before handing over to the parent for the rest.
 */
package app.evrito.onlineclasses.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.evrito.onlineclasses.R;

import butterknife.internal.Utils;

/**
 * Adds the results list to the class and subject choice binding; unbind may run only once.
 */
public class TestExamFragment_ViewBinding extends ClassSubjectFragment_ViewBinding {
  /**
   * A typed copy of the target, kept apart from the parent's, so each class guards its own unbind.
   */
  private TestExamFragment target;

  public TestExamFragment_ViewBinding(TestExamFragment target, View source) {
    super(target, source);

    this.target = target;

    // Throws if fragment_test_exam has no rl_result view.
    target.rlResult = Utils.findRequiredViewAsType(source, R.id.rl_result, "field 'rlResult'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TestExamFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlResult = null;

    super.unbind();
  }
}
