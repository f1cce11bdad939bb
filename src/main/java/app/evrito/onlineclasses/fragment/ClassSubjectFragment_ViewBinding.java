/*
 * Looks up each view by id in the inflated layout, stores it in the fragment's package-private
 * fields, and sends the subject heading's clicks through a debouncing listener to onClick. The
 * constructor runs during ButterKnife.bind. unbind clears those fields and the listener, so the
 * fragment holds no views once its view is destroyed.
 */
package app.evrito.onlineclasses.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.evrito.onlineclasses.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the class and subject choice views and routes the subject heading's clicks to onClick.
 * Serves every subclass that has no binding of its own; unbind may run only once.
 */
public class ClassSubjectFragment_ViewBinding implements Unbinder {
  private ClassSubjectFragment target;

  /**
   * Kept only so unbind can remove the click listener.
   */
  private View txtSubjectTitleView;

  public ClassSubjectFragment_ViewBinding(final ClassSubjectFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so each layout used with this binding must contain all six ids.
    target.llClass = Utils.findRequiredViewAsType(source, R.id.ll_class, "field 'llClass'", LinearLayout.class);
    target.rlClass = Utils.findRequiredViewAsType(source, R.id.rl_class, "field 'rlClass'", RecyclerView.class);
    target.llSubject = Utils.findRequiredViewAsType(source, R.id.ll_subject, "field 'llSubject'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.txt_subject_title, "field 'txtSubjectTitle' and method 'onClick'");
    target.txtSubjectTitle = Utils.castView(view, R.id.txt_subject_title, "field 'txtSubjectTitle'", TextView.class);
    txtSubjectTitleView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap
    // switches panels once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.rlSubject = Utils.findRequiredViewAsType(source, R.id.rl_subject, "field 'rlSubject'", RecyclerView.class);
    target.txtHintMsg = Utils.findRequiredViewAsType(source, R.id.txt_hint_msg, "field 'txtHintMsg'", TextView.class);
  }

  @Override
  public void unbind() {
    ClassSubjectFragment target = this.target;
    // Clearing target first makes a second unbind fail here instead of working on fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llClass = null;
    target.rlClass = null;
    target.llSubject = null;
    target.txtSubjectTitle = null;
    target.rlSubject = null;
    target.txtHintMsg = null;

    // Removing the listener drops its reference to the fragment.
    txtSubjectTitleView.setOnClickListener(null);
    txtSubjectTitleView = null;
  }
}
