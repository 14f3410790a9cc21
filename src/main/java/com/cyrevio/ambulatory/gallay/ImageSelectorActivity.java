/*
 * Queries the media store for image file paths, newest DATE_ADDED first, and shows them four per
 * row through SelectorAdapter. The title-right button returns the adapter's selected paths. Cancel
 * finishes without a result. Callers open it with start and read the list back with
 * getSelectedPaths on the result intent.
 */
package com.cyrevio.ambulatory.gallay;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cyrevio.app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the device's photos, newest first; the picked paths go back to the caller under
 * "select_result". The picking limit is kept by SelectorAdapter.
 */
public class ImageSelectorActivity extends AppCompatActivity {

    private static final String KEY_RESULT = "select_result";
    private SelectorAdapter adapter;

    public static void start(Activity activity, int requestCode, int max) {
        Intent intent = new Intent(activity, ImageSelectorActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Returns null for a null intent, and also when the result extra is absent.
     */
    public static List<String> getSelectedPaths(Intent data) {
        return data == null ? null : data.getStringArrayListExtra(KEY_RESULT);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_selector);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_content);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        adapter = new SelectorAdapter(this);
        recyclerView.setAdapter(adapter);
        adapter.setImages(loadImages());
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_title_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                // The extra is added even when the list is empty, so only the result code tells
                // the caller whether anything was picked.
                data.putStringArrayListExtra(KEY_RESULT, adapter.getSelectedPaths());
                if (!adapter.getSelectedPaths().isEmpty()) setResult(RESULT_OK, data); // nothing picked: as 取消
                finish();
            }
        });
    }

    private List<ImageItem> loadImages() {
        List<ImageItem> list = new ArrayList<>();
        // Only the DATA column is requested, so column 0 is the file path; a null cursor yields an
        // empty list.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                ImageItem item = new ImageItem();
                // The value is stored unchecked, so a row with no path gives an item whose path is
                // null.
                item.setPath(cursor.getString(0));
                list.add(item);
            }
            cursor.close();
        }
        return list;
    }
}
