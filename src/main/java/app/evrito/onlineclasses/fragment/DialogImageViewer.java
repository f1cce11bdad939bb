/*
 * Shows one or more images in a ViewPager inside a full-screen dialog with a transparent
 * background, a title label and a back button. newInstance stores the images string and start page
 * in the arguments. onCreateDialog builds the window, reads both values back and then calls init.
 * init sets the label, adapter and start page, wires the back button and registers a page
 * listener. At first the label reads "Doubt Image" for start page 0 or "Solution Image" for any
 * other page, and after a swipe it reads "page/count".
 */
package app.evrito.onlineclasses.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import app.evrito.onlineclasses.R;
import app.evrito.onlineclasses.adapter.PagerAdapterImageViewer;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public class DialogImageViewer extends DialogFragment {


    /**
     * Single string handed unchanged to PagerAdapterImageViewer; the adapter decides how many
     * pages it yields.
     */
    private String imagesList;
    /**
     * Doubles as the first page shown and as the choice between the two opening labels.
     */
    private int currentPosition;
    private PagerAdapterImageViewer dialogImageViewAdapter;

    private ViewPager vpShowImage;
    private Bundle bundle;
    private Dialog dialog;
    private Unbinder unbinder;
    TextView tvImageCount;
    ImageView ivBackbtn;

    /**
     * The images string and position go into the arguments too, so a dialog rebuilt after
     * rotation or process death reads them back.
     */
    public static DialogImageViewer newInstance(String images, int position) {
        Bundle args = new Bundle();
        args.putString("images", images);
        args.putInt("position", position);
        DialogImageViewer fragment = new DialogImageViewer();
        fragment.setArguments(args);
        fragment.imagesList = images;
        fragment.currentPosition = position;
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // init calls findViewById on this field, so the dialog must be assigned and its content
        // view set before init runs.
        dialog = new Dialog(getActivity());
        // Android requires window features to be requested before content is added, so this call
        // must stay above setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_image_viewer);
        tvImageCount = dialog.findViewById(R.id.tv_image_count);
        ivBackbtn = dialog.findViewById(R.id.iv_backbtn);

        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        // MATCH_PARENT in both directions, together with the transparent background below, lets
        // the layout cover the screen without the default dialog frame showing.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.setCancelable(true);
        // The values come from the arguments, so a dialog rebuilt by the framework gets the same
        // values newInstance set on the fields.
        bundle = this.getArguments();
        imagesList = bundle.getString("images");
        currentPosition = bundle.getInt("position");
        // Runs last because it needs the dialog, tvImageCount and ivBackbtn that were set above.
        init();
        return dialog;
    }


    public void init() {

        // Callers pass 0 for a doubt image and 1 for an answer image, so a start page of 1 opens
        // as "Solution Image".
        if (currentPosition == 0)
            tvImageCount.setText("Doubt Image");
        else
            tvImageCount.setText("Solution Image");
        vpShowImage = dialog.findViewById(R.id.vpShowImage);
        dialogImageViewAdapter = new PagerAdapterImageViewer(getActivity(), imagesList);
        vpShowImage.setAdapter(dialogImageViewAdapter);
        // Set after setAdapter, because the pager can move to a page only once it has an adapter.
        vpShowImage.setCurrentItem(currentPosition);


        ivBackbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the dialog also closes this fragment.
                dialog.dismiss();
            }
        });

        // The listener is added after setCurrentItem, so the starting page does not fire it. The
        // label changes only when the user moves to another page. For example, page 2 of 3 shows
        // "2/3".
        vpShowImage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tvImageCount.setText((position + 1) + "/" + dialogImageViewAdapter.getCount());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Kept so that onDestroyView can release the bindings.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
