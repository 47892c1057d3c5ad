/*
 * Lists the image files in the app's external pictures directory and shows them in an auto-fitting
 * grid of square thumbnails. onCreate collects the files once, and the anonymous adapter decodes
 * each thumbnail when the grid asks for that cell's view.
 */
package com.miberen.mapapp.exp;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.util.ArrayList;

/**
 * Shows the app's pictures (the waypoint photos in the pictures folder) in a grid of thumbnails.
 */
public final class ImageGridViewFragmentActivity extends AppCompatActivity {
    public GridView gridView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gridView = new GridView(this);
        gridView.setNumColumns(GridView.AUTO_FIT);
        // 96 dp converted to pixels, e.g. density 2.0 gives 192 px; used for both the column width
        // and each cell's size.
        int size = (int) (96 * getResources().getDisplayMetrics().density);
        gridView.setColumnWidth(size);
        ArrayList<File> images = new ArrayList<>();
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // getExternalFilesDir returns null when shared storage is unavailable, and listFiles
        // returns null for an unreadable directory; either leaves the grid empty.
        File[] files = dir != null ? dir.listFiles() : null;
        if (files != null) {
            for (File f : files) {
                // Lowercasing makes the extension check case-insensitive, so "IMG.JPG" matches;
                // subdirectories are skipped.
                String name = f.getName().toLowerCase();
                if (f.isFile() && (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png"))) {
                    images.add(f);
                }
            }
        }
        gridView.setAdapter(new ArrayAdapter<File>(this, 0, images) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Reuses the recycled cell when the grid offers one.
                ImageView iv = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(getContext());
                iv.setLayoutParams(new GridView.LayoutParams(size, size));
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Thumbnails are decoded at a reduced size so a full grid fits in memory.
                BitmapFactory.Options opts = new BitmapFactory.Options();
                // A sample size of 8 keeps every eighth pixel each way, e.g. 4000x3000 decodes to
                // 500x375, 1/64 of the pixels.
                opts.inSampleSize = 8;
                Bitmap bmp = BitmapFactory.decodeFile(getItem(position).getAbsolutePath(), opts);
                iv.setImageBitmap(bmp);
                return iv;
            }
        });
        setContentView(gridView);
    }
}
