/*
 * Backs a ViewPager with exactly one page, which loads one relative image path joined to a fixed
 * server base address into an ImageView with Glide, showing a placeholder drawable while loading
 * and on error.
 */
package app.evrito.onlineclasses.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.viewpager.widget.PagerAdapter;

import app.evrito.onlineclasses.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class PagerAdapterImageViewer extends PagerAdapter {

    private Context mContext;
    /**
     * One relative path string, not a collection; it is appended to the base address each time the
     * page is built.
     */
    String imagesList;

    public PagerAdapterImageViewer(Context mContext, String imagesList) {
        this.mContext = mContext;
        this.imagesList = imagesList;
    }

    /**
     * Inflates the viewer layout without attaching it, starts the Glide load, then adds the view
     * itself and returns it as the page key that isViewFromObject compares.
     */
    @Override
    public Object instantiateItem(ViewGroup collection, int position) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View layout = inflater.inflate(R.layout.image_viewer, collection, false);
        ImageView img_zoomImage = layout.findViewById(R.id.img_zoomImage);
        ProgressBar progress_bar = layout.findViewById(R.id.progress_bar);

        Glide
                .with(mContext)
                .load("https://www.learning-portal.example/school-management-system/" + imagesList)
                .apply(new RequestOptions()
                        .placeholder(R.drawable.coming_soon).error(R.drawable.coming_soon))
                .into(img_zoomImage);

        collection.addView(layout);
        return layout;
    }

    /**
     * The object here is the view returned by instantiateItem, so removing it undoes that addView.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object view) {
        container.removeView((View) view);
    }

    /**
     * Always one page, so the position arguments elsewhere are ignored.
     */
    @Override
    public int getCount() {
        return 1;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return (view == object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return null;
    }
}
