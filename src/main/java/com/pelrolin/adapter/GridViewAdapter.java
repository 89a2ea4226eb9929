/*
 * Shows a grid of video thumbnails, each cell holding the file name without its extension, the
 * formatted duration and a checked state, plus a share button and a tap that opens the trimming
 * screen. Cells are built from the live list passed in. filterData rewrites that list in place
 * from a copy taken at construction, so every search starts from the full original set. The
 * hosting context also acts as an EventListener, which is told to finish once the trim screen
 * starts.
 */
package com.pelrolin.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelrolin.R;
import com.pelrolin.activity.VideoTrimActivity;
import com.pelrolin.fragment.HomeFragment;
import com.pelrolin.fragment.VideoFragment;
import com.pelrolin.interfaces.EventListener;
import com.pelrolin.main.MainApplication;
import com.pelrolin.model.MediaModel;
import com.pelrolin.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class GridViewAdapter extends ArrayAdapter<MediaModel> {

    /**
     * Shared with the ArrayAdapter superclass, so when filterData clears and refills this same
     * list the base adapter sees the filtered rows too.
     */
    private List<MediaModel> mGalleryModelList;
    /**
     * Copy of the full list taken in the constructor; filtering reads from it and never writes to
     * it.
     */
    private ArrayList<MediaModel> mGalleryModelListFilter;
    private Context mContext;
    private int mHeight;
    LayoutInflater viewInflater;
    private boolean mIsFromVideo;
    Typeface tf;
    public HomeFragment homeFragment;
    public VideoFragment videoFragment;

    EventListener event_listener;
    public GridViewAdapter(Context context, int layoutResourceId, List<MediaModel> data, boolean isFromVideo) {
        super(context, layoutResourceId, data);
        this.mGalleryModelList = data;
        this.mContext = context;
        this.mIsFromVideo=isFromVideo;

        viewInflater=LayoutInflater.from(mContext);
        mGalleryModelListFilter = new ArrayList<MediaModel>();
        mGalleryModelListFilter.addAll(mGalleryModelList);

        // Loaded once per adapter and applied to both text views of every cell in getView.
        tf = Typeface.createFromAsset( MainApplication.getGlobalContext().getAssets(),"fonts/Helvetica.otf");

        // The context must implement EventListener, otherwise construction fails with a
        // ClassCastException.
        try {
            event_listener = (EventListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement OnVideoSelectedListener");
        }
    }

    @Override
    public int getCount() {
        // Counts the possibly filtered list, not the full copy.
        return mGalleryModelList.size();
    }

    @Override
    public MediaModel getItem(int item) {
        return mGalleryModelList.get(item);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they shift whenever filtering removes rows.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)  {

        ViewHolder holder = null;
        if (convertView == null) {
            // Screen size is read only when a new cell is inflated; recycled cells reuse the
            // stored mWidth.
            mWidth = mContext.getResources().getDisplayMetrics().widthPixels;
            mHeight = mContext.getResources().getDisplayMetrics().heightPixels;
            convertView = viewInflater.inflate(R.layout.view_grid_item_media_chooser, parent, false);
            holder = new ViewHolder();
            holder.checkBoxTextView = convertView.findViewById(R.id.checkTextViewFromMediaChooserGridItemRowView);
            holder.imageView = convertView.findViewById(R.id.image_thumb);
            holder.nameTextView = convertView.findViewById(R.id.nameTextViewFromMediaChooserBucketRowView);
            holder.title = convertView.findViewById(R.id.title);
            holder.ic_share = convertView.findViewById(R.id.ic_share);
            holder.video_layout = convertView.findViewById(R.id.video_layout);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) holder.imageView.getLayoutParams();
        // Square thumbnails a third of the screen wide: a 1080 px screen gives 360 by 360.
        p.width = mWidth/3;
        p.height = mWidth/3;
        holder.imageView.setLayoutParams(p);


        final MediaModel model = mGalleryModelList.get(position);
        holder.imageView.setImageBitmap(model.thumbnail);
        final File path = new File(model.url);
        String strFile = path.getName();

        // Cuts at the last dot, so "trip.final.mp4" becomes "trip.final", and a name with no dot
        // is kept whole.
        int lastIndex = strFile.length();
        boolean strWithLastDot = strFile.contains(".");
        if (strWithLastDot) {
            lastIndex = strFile.lastIndexOf(".");
        }

        final String mName=strFile.substring(0, lastIndex);
        holder.title.setText(strFile.substring(0, lastIndex));
        holder.checkBoxTextView.setChecked(model.status);
        holder.nameTextView.setText(Utils.convertDuration(model.videoDuration));


        // Offers the file through a system chooser as a file Uri with a wildcard type.
        holder.ic_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent shareIntent = new Intent();
                shareIntent.setAction(android.content.Intent.ACTION_SEND);
                shareIntent.putExtra(android.content.Intent.EXTRA_STREAM, Uri.fromFile(path));
                shareIntent.setType("*/*");
                mContext.startActivity(Intent.createChooser(shareIntent, mContext.getString(R.string.share_video)));
            }
        });





        holder.nameTextView.setTypeface(tf);
        holder.title.setTypeface(tf);


        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Existence is checked at tap time, so a missing file only shows a toast and opens
                // nothing. After the trim screen starts, the host is asked to finish through
                // FinishAct.
                if(new File(model.url).exists()) {
                    mContext.startActivity(new Intent(mContext, VideoTrimActivity.class)
                            .putExtra("path", model.url).putExtra("name", mName));
                    event_listener.FinishAct();
                }else{
                    Toast.makeText(mContext, mContext.getString(R.string.lbl_open_file), Toast.LENGTH_SHORT).show();
                }
            }
        });

        return convertView;
    }

    public void filterData(String text) {
        // Matching is a case-insensitive substring test against the whole path, so folder names
        // match as well: "clip" finds "/sdcard/Clips/a.mp4". Empty text restores every item from
        // the copy.
        text = text.toLowerCase(Locale.getDefault());
        mGalleryModelList.clear();
        if (text.length() == 0) {
            mGalleryModelList.addAll(mGalleryModelListFilter);
        } else {
            for (MediaModel model : mGalleryModelListFilter) {
                if (model.url.toLowerCase(Locale.getDefault()).contains(text)) {
                    mGalleryModelList.add(model);
                }

            }

        }
        // Redraws the grid after the list has been rewritten in place.
        notifyDataSetChanged();
    }


    private int mWidth;

    /**
     * Holds a cell's child views in its tag, so recycled cells skip the lookups.
     */
    class ViewHolder {
        CheckedTextView checkBoxTextView;
        ImageView imageView,ic_share;
        TextView nameTextView, title;
        RelativeLayout video_layout;
    }

}
