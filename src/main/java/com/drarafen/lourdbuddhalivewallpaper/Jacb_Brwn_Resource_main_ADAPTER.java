/*
 * Grid adapter over a list of bitmaps. Each cell shows its bitmap through a small AsyncTask. A tap
 * appends that bitmap to the shared selection list Jacb_Brwn_New_Gallary.bmp, rebuilds the strip
 * in Jacb_Brwn_Gallery_SHIVA and records the matching asset path in SELECTED_IMAGE_FINAL.
 * decodeFile separately loads a file downsampled by a power of two.
 */
package com.drarafen.lourdbuddhalivewallpaper;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

public class Jacb_Brwn_Resource_main_ADAPTER extends BaseAdapter {
    Context mContext;
    ArrayList<Bitmap> images;

    public Jacb_Brwn_Resource_main_ADAPTER(Context con, ArrayList<Bitmap> images) {
        this.mContext = con;
        this.images = images;

    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object getItem(int position) {

        return null;
    }

    @Override
    public long getItemId(int position) {

        return 0;
    }

    @Override
    public View getView(final int pos, View v, ViewGroup parent) {
        LayoutInflater myInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new cell is inflated on every call.
        View view = myInflater.inflate(R.layout.jacb_brwn_main_adapter_layout,
                parent, false);

        Jacb_Brwn_Second_roundcorner iv = (Jacb_Brwn_Second_roundcorner) view.findViewById(R.id.my_bg1);

        // The task only reads images.get(pos) off the UI thread, then sets the bitmap on the UI
        // thread in onPostExecute.
        new BG_TASK(pos, iv).execute();

        iv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Tapping the same tile again adds a duplicate. pos indexes both images
                // and SecondTab.FILE_NAMES, so the two must list the same files in the same order.
                Jacb_Brwn_New_Gallary.bmp.add(images.get(pos));
                Jacb_Brwn_Gallery_SHIVA.set_ADAPTER(mContext,
                        Jacb_Brwn_New_Gallary.bmp);

                Uri.parse(ContentResolver.SCHEME_FILE + "://"
                        + "/android_asset/shiva/"
                        + Jacb_Brwn_SecondTab.FILE_NAMES.get(pos));

                Jacb_Brwn_New_Gallary.SELECTED_IMAGE_FINAL.add("file:///android_asset/shiva/"
                        + Jacb_Brwn_SecondTab.FILE_NAMES.get(pos));

            }
        });

        return view;
    }

    public Bitmap decodeFile(String f) {
        // Decode image size
        BitmapFactory.Options o = new BitmapFactory.Options();
        // Reads only the image dimensions into o, without allocating pixel memory.
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(f, o);

        // The new size we want to scale to
        final int REQUIRED_SIZE = 1024;

        // Find the correct scale value. It should be the power of 2.
        int width_tmp = o.outWidth, height_tmp = o.outHeight;
        int scale = 1;
        // Halves both sides until each is under 1024; for example 3000×2000 becomes 1500×1000
        // (scale 2), then 750×500 (scale 4), giving inSampleSize 4.
        while (true) {
            if (width_tmp < REQUIRED_SIZE && height_tmp < REQUIRED_SIZE) {
                break;
            }
            width_tmp /= 2;
            height_tmp /= 2;
            scale *= 2;
        }

        // Decode with inSampleSize
        BitmapFactory.Options o2 = new BitmapFactory.Options();
        o2.inSampleSize = scale;
        // BitmapFactory.decodeFile returns null if the file cannot be decoded.
        return BitmapFactory.decodeFile(f, o2);
    }

    class BG_TASK extends AsyncTask<Void, Void, Void> {
        Bitmap bmp;
        int position;
        ImageView iv;

        public BG_TASK(int pos, ImageView iv) {

            this.position = pos;
            this.iv = iv;
        }

        @Override
        protected Void doInBackground(Void... params) {

            // Runs on a background thread, but only takes the bitmap from the list.
            bmp = images.get(position);

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {

            super.onPostExecute(result);

            // Runs on the UI thread, so it may touch the view.
            iv.setImageBitmap(bmp);
        }

    }

}
