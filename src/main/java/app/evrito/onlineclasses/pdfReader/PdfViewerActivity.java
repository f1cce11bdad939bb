package app.evrito.onlineclasses.pdfReader;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.evrito.onlineclasses.R;

import java.io.File;
import java.io.IOException;

/**
 * Shows the pages of the PDF named by the "path" extra, each rendered into an ImageView; the pages
 * scroll down, or across one at a time when the "horizontal" extra is true.
 */
public class PdfViewerActivity extends AppCompatActivity {
    private RecyclerView rvPages;
    private TextView txtHintMsg;
    private ParcelFileDescriptor fileDescriptor;
    private PdfRenderer pdfRenderer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_viewer);
        rvPages = findViewById(R.id.rv_pages);
        txtHintMsg = findViewById(R.id.txt_hint_msg);
        String path = getIntent().getStringExtra(PDFView.EXTRA_PATH);
        boolean horizontal = getIntent().getBooleanExtra(PDFView.EXTRA_HORIZONTAL, false);
        try {
            fileDescriptor = ParcelFileDescriptor.open(new File(path), ParcelFileDescriptor.MODE_READ_ONLY);
            pdfRenderer = new PdfRenderer(fileDescriptor);
        } catch (Throwable e) {
            // A missing or unreadable file leaves the screen with the hint text instead of pages.
            e.printStackTrace();
            rvPages.setVisibility(View.GONE);
            txtHintMsg.setVisibility(View.VISIBLE);
            return;
        }
        rvPages.setLayoutManager(new LinearLayoutManager(this,
                horizontal ? RecyclerView.HORIZONTAL : RecyclerView.VERTICAL, false));
        if (horizontal) {
            new PagerSnapHelper().attachToRecyclerView(rvPages);
        }
        rvPages.setAdapter(new PageAdapter());
    }

    @Override
    protected void onDestroy() {
        // Closing the renderer also closes the file descriptor it was given.
        if (pdfRenderer != null) {
            pdfRenderer.close();
        } else if (fileDescriptor != null) {
            try {
                fileDescriptor.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        super.onDestroy();
    }

    /**
     * One row per page; a page is rendered when its row is bound, at the screen's width.
     */
    private class PageAdapter extends RecyclerView.Adapter<PageAdapter.ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pdf_page, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // The renderer keeps one page open at a time, so each page is closed before the next.
            PdfRenderer.Page page = pdfRenderer.openPage(position);
            int width = getResources().getDisplayMetrics().widthPixels;
            int height = width * page.getHeight() / page.getWidth();
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // Pages are drawn on a transparent bitmap, so it is painted white first.
            bitmap.eraseColor(Color.WHITE);
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            page.close();
            holder.ivPage.setImageBitmap(bitmap);
        }

        @Override
        public int getItemCount() {
            return pdfRenderer.getPageCount();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            ImageView ivPage;

            ViewHolder(View itemView) {
                super(itemView);
                ivPage = itemView.findViewById(R.id.iv_page);
            }
        }
    }
}
