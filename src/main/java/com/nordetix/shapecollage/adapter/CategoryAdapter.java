/*
 * Supplies a list with six fixed cards, each pairing a text resource with an image resource,
 * stored as Bounds objects built once in the constructor. getView reads a card's text through
 * getX() and its image through getY(), and gives every card image the same layout params: the
 * screen width less two card margins, and 0.43 of that width tall.
 */
package com.nordetix.shapecollage.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordetix.shapecollage.R;
import com.nordetix.shapecollage.geometry.Bounds;
import com.nordetix.shapecollage.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class CategoryAdapter extends BaseAdapter
{
    private Context context;
    /**
     * Raw list of Bounds; getView casts each entry back, so any other element type would fail with
     * a ClassCastException when its row is shown.
     */
    private List items;
    private LinearLayout.LayoutParams itemLayoutParams;

    public CategoryAdapter(Context context)
    {
        items = new ArrayList();
        this.context = context;
        int screenWidth = AppUtils.getScreenWidth(this.context);
        int itemMargin = this.context.getResources().getDimensionPixelSize(R.dimen.slogan_card_margin);
        // For a 1080 px screen and a 16 px margin the image is 1048 px wide and (int)(1048 * 0.43)
        // = 450 px tall; the cast truncates the fraction.
        itemLayoutParams = new LinearLayout.LayoutParams(screenWidth - itemMargin * 2, (int)((screenWidth - itemMargin * 2)*0.43f), 1.0f);
        items.add(new Bounds(R.string.rc_slogan_shape, R.drawable.shape, R.string.rc_shape_package, R.string.rc_shape_eventname));
        items.add(new Bounds(R.string.rc_slogan_frameart, R.drawable.frameart, R.string.rc_frameart_package, R.string.rc_frameart_eventname));
        items.add(new Bounds(R.string.rc_slogan_nocrop, R.drawable.nocrop, R.string.rc_nocrop_packagename, R.string.rc_nocrop_eventname));
        items.add(new Bounds(R.string.rc_slogan_instamark, R.drawable.instamark, R.string.rc_instamark_package, R.string.rc_instamark_eventname));
        items.add(new Bounds(R.string.rc_slogan_beauty, R.drawable.beauty, R.string.rc_beauty_package, R.string.rc_beauty_eventname));
        items.add(new Bounds(R.string.rc_slogan_mirror, R.drawable.mirror, R.string.rc_mirror_package, R.string.rc_mirror_eventname));
    }

    public int getCount()
    {
        return items.size();
    }

    public Object getItem(int position)
    {
        return items.get(position);
    }

    public long getItemId(int position)
    {
        // Every row reports ID 0, so row IDs cannot tell cards apart.
        return 0L;
    }

    public View getView(int position, View convertView, ViewGroup parent)
    {
        if (convertView == null)
        {
            convertView = View.inflate(context, R.layout.listitem_slogan, null);
        }
        Bounds bounds = (Bounds)items.get(position);
        TextView title = (TextView)convertView.findViewById(R.id.listitem_slogan_msg);
        ImageView image = (ImageView)convertView.findViewById(R.id.listitem_slogan_img);
        title.setText(bounds.getX());
        // Every card shares this one LayoutParams object, so changing it would resize all cards at
        // once.
        image.setLayoutParams(itemLayoutParams);
        image.setImageResource(bounds.getY());
        return convertView;
    }
}
