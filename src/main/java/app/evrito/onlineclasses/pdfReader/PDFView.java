package app.evrito.onlineclasses.pdfReader;

import android.app.Activity;
import android.content.Intent;

/**
 * Opens a PDF file from a path in PdfViewerActivity, e.g.
 * {@code PDFView.with(activity).fromfilepath(path).swipeHorizontal(false).start()}.
 */
public class PDFView {
    static final String EXTRA_PATH = "path";
    static final String EXTRA_HORIZONTAL = "horizontal";

    private final Activity activity;
    private String filePath = "";
    private boolean horizontal;

    private PDFView(Activity activity) {
        this.activity = activity;
    }

    public static PDFView with(Activity activity) {
        return new PDFView(activity);
    }

    public PDFView fromfilepath(String filePath) {
        this.filePath = filePath;
        return this;
    }

    /**
     * true pages across (one page a swipe), false scrolls the pages down.
     */
    public PDFView swipeHorizontal(boolean horizontal) {
        this.horizontal = horizontal;
        return this;
    }

    public void start() {
        Intent intent = new Intent(activity, PdfViewerActivity.class);
        intent.putExtra(EXTRA_PATH, filePath);
        intent.putExtra(EXTRA_HORIZONTAL, horizontal);
        activity.startActivity(intent);
    }
}
