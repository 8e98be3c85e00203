// Stands in for the esafirm image picker (not served on Central): a list of the platform's MediaStore images, newest
// first; tapping one returns it as the app reads it ("selectedImages": an ArrayList of model.group.ParcelItem, the
// picker's image: id, name, file path), back returns nothing.
package com.esafirm.imagepicker.features;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import model.group.ParcelItem;

public class ImagePickerActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String folder = getIntent().getStringExtra("folderTitle");
        if (folder != null) setTitle(folder);
        List<Uri> uris = new ArrayList<>();
        List<ParcelItem> items = new ArrayList<>();
        List<String> names = new ArrayList<>();
        Uri images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        try (Cursor c = getContentResolver().query(images, new String[] { MediaStore.Images.Media._ID, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATA }, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (c != null && c.moveToNext()) {
                uris.add(ContentUris.withAppendedId(images, c.getLong(0)));
                names.add(c.getString(1));
                items.add(new ParcelItem(c.getLong(0), c.getString(1), c.getString(2), false));
            }
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener((parent, view, position, id) -> {
            ArrayList<ParcelItem> selected = new ArrayList<>();
            selected.add(items.get(position));
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra("selectedImages", selected).setData(uris.get(position)));
            finish();
        });
        setContentView(list);
    }
}
