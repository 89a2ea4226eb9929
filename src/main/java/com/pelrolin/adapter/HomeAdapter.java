/*
 * Supplies cells for a grid in which every cell shows the same fixed video label, gallery prompt
 * and player icon, whatever its position or data item. The item count comes from the list given to
 * the superclass.
 */
package com.pelrolin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrolin.R;

import java.util.ArrayList;

public class HomeAdapter extends ArrayAdapter {

    ArrayList items = new ArrayList();

    public HomeAdapter(Context context, int textViewResourceId, ArrayList data) {
        super(context, textViewResourceId, data);
        items = data;
    }

    @Override
    public int getCount() {
        return super.getCount();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater =
                    (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View row;
        TextView textView;
        TextView description;
        ImageView imageIcon;
            // A new row is inflated on every call, and convertView is never reused.
            row = inflater.inflate(R.layout.grid_view_items, null);
            textView = row.findViewById(R.id.textView);
        description = row.findViewById(R.id.message);
        imageIcon = row.findViewById(R.id.imageView);

        textView.setText("Video");
        description.setText("Select Gallery Files");
        imageIcon.setImageResource(R.drawable.videoplayer);

        return row;
        }
}
