// Stand-in for the Pix image picker's screen (com.fxn769:pix is not served): lists the images in the options' folder; a tap returns the chosen path.
package com.fxn.pix;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class Pix extends Activity {
    public static final String IMAGE_RESULTS = "image_results";
    private static final String OPTIONS = "options";

    public static void start(Activity activity, Options options) {
        activity.startActivityForResult(new Intent(activity, Pix.class).putExtra(OPTIONS, options), options.requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Options options = (Options) getIntent().getSerializableExtra(OPTIONS);
        setRequestedOrientation(options.screenOrientation);
        // Pix itself lists the device's whole gallery and saves camera shots under this path; here
        // only jpg or png files directly in this folder are listed.
        File folder = new File(Environment.getExternalStorageDirectory(), options.path);
        final ArrayList<String> paths = new ArrayList<>();
        final ArrayList<String> names = new ArrayList<>();
        File[] files = folder.listFiles();
        if (files != null) {
            Arrays.sort(files);
            for (File file : files) {
                if (file.isFile() && file.getName().toLowerCase().matches(".*\\.(jpe?g|png)")) {
                    paths.add(file.getAbsolutePath());
                    names.add(file.getName());
                }
            }
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ArrayList<String> chosen = new ArrayList<>();
                chosen.add(paths.get(position));
                setResult(RESULT_OK, new Intent().putStringArrayListExtra(IMAGE_RESULTS, chosen));
                finish();
            }
        });
        setContentView(list);
    }
}
