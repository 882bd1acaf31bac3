package com.lcw.library.imagepicker.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Checkable;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lcw.library.imagepicker.ImagePicker;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Replacement for the image picker library, which no registry serves: lists the device's images
 * (the shared Pictures folder, and videos when asked for), keeps the preselected ones checked and
 * at most the max count, shows each with a thumbnail through the app's ImageLoader, and returns
 * the chosen paths in "selectItems".
 */
public class ImagePickerActivity extends Activity {
    private static final List<String> IMAGE_TYPES = Arrays.asList(".jpg", ".jpeg", ".png", ".gif", ".webp", ".bmp");
    private static final List<String> VIDEO_TYPES = Arrays.asList(".mp4", ".3gp", ".mkv");

    private final List<String> paths = new ArrayList<>();
    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ImagePicker picker = ImagePicker.getInstance();
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(picker.getTitle());
        title.setTextSize(18);
        title.setPadding(24, 24, 24, 24);
        root.addView(title);

        // Only files directly in the shared Pictures folder are listed, and their type is judged
        // by file extension alone; the library's own picker instead queries the media store for
        // images and videos across the whole device.
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        if (files != null) {
            Arrays.sort(files);
            for (File file : files) {
                String name = file.getName().toLowerCase(Locale.ROOT);
                String ext = name.contains(".") ? name.substring(name.lastIndexOf('.')) : "";
                if ((picker.isShowImage() && IMAGE_TYPES.contains(ext)) || (picker.isShowVideo() && VIDEO_TYPES.contains(ext))) {
                    paths.add(file.getAbsolutePath());
                }
            }
        }
        listView = new ListView(this);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listView.setAdapter(new ArrayAdapter<String>(this, 0, paths) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                Row row = convertView instanceof Row ? (Row) convertView : new Row(getContext());
                row.name.setText(new File(paths.get(position)).getName());
                if (picker.getImageLoader() != null) {
                    picker.getImageLoader().loadImage(row.thumbnail, paths.get(position));
                }
                return row;
            }
        });
        for (int i = 0; i < paths.size(); i++) {
            listView.setItemChecked(i, picker.getImagePaths().contains(paths.get(i)));
        }
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (listView.isItemChecked(position) && chosen().size() > picker.getMaxCount()) {
                listView.setItemChecked(position, false);
                Toast.makeText(this, "最多选择" + picker.getMaxCount() + "张", Toast.LENGTH_SHORT).show();
            }
        });
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        Button done = new Button(this);
        done.setText("确定");
        done.setOnClickListener(v -> {
            Intent data = new Intent();
            data.putStringArrayListExtra(ImagePicker.EXTRA_SELECT_IMAGES, chosen());
            setResult(RESULT_OK, data);
            finish();
        });
        root.addView(done);
        setContentView(root);
    }

    /** A row: the thumbnail, then the file name with its check mark. */
    private static class Row extends LinearLayout implements Checkable {
        final ImageView thumbnail;
        final CheckedTextView name;

        Row(Context context) {
            super(context);
            setGravity(Gravity.CENTER_VERTICAL);
            thumbnail = new ImageView(context);
            addView(thumbnail, new LayoutParams(120, 120));
            name = (CheckedTextView) LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_multiple_choice, this, false);
            addView(name);
        }

        @Override
        public void setChecked(boolean checked) {
            name.setChecked(checked);
        }

        @Override
        public boolean isChecked() {
            return name.isChecked();
        }

        @Override
        public void toggle() {
            name.toggle();
        }
    }

    private ArrayList<String> chosen() {
        ArrayList<String> result = new ArrayList<>();
        for (int i = 0; i < paths.size(); i++) {
            if (listView.isItemChecked(i)) {
                result.add(paths.get(i));
            }
        }
        return result;
    }
}
