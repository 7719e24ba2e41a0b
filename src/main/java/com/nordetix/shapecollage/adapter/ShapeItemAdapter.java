package com.nordetix.shapecollage.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordetix.filter.Filter;
import com.nordetix.shapecollage.util.MatrixUtils;

import it.sephiroth.android.library.widget.AbsHListView.LayoutParams;

/**
 * One cell per Filter; only the selected cell shows its name label.
 */
public class ShapeItemAdapter extends BaseAdapter
{

    /**
     * -1 means no cell is selected.
     */
    private int selectedPosition = -1;
    private Context context;
    private Filter items[];
    private LayoutParams itemLayoutParams;
    private static final int extraIconIds[];

    public ShapeItemAdapter(Context context, Filter rows[])
    {
        this.context = context;
        items = rows;
        int itemSize = this.context.getResources().getDimensionPixelSize(2131230785);
        itemLayoutParams = new LayoutParams(itemSize, itemSize);
    }

    public int getCount()
    {
        return items.length;
    }

    public Object getItem(int position)
    {
        return items[position];
    }

    public long getItemId(int position)
    {
        // Every item reports id 0.
        return 0L;
    }

    public View getView(int position, View convertView, ViewGroup parent)
    {
        View view;
        if (convertView == null)
        {
            view = View.inflate(context, 2130903067, null);
            view.setLayoutParams(itemLayoutParams);
        } else
        {
            view = convertView;
        }
        ImageView icon = (ImageView)view.findViewById(2131296336);
        TextView name = (TextView)view.findViewById(2131296337);
        int resId = items[position].getIconRes();
        // Items from the 16th on that carry the shared default icon get their own icon.
        if (resId == 2130837529 && position > 14)
        {
            // Position 15 maps to extraIconIds[0]. The table's 20 entries cover positions 15
            // through 34.
            resId = extraIconIds[position - 15];
        }
        // The icon is decoded again on every bind; nothing is cached.
        Bitmap rawIcon = BitmapFactory.decodeResource(context.getResources(), resId);
        name.setText(items[position].getNameRes());
        if (rawIcon != null)
        {
            Bitmap transIcon;
            if (selectedPosition == position)
            {
                transIcon = MatrixUtils.createIcon(rawIcon, true);
                // 0 is View.VISIBLE and 8 is View.GONE.
                name.setVisibility(0);
            } else
            {
                transIcon = MatrixUtils.createIcon(rawIcon, false);
                name.setVisibility(8);
            }
            if (transIcon != null)
            {
                icon.setImageBitmap(transIcon);
            }
        }
        
        icon.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return view;
    }

    public void setSelectedPosition(int pos)
    {
        selectedPosition = pos;
        // Rebinds every visible cell so the old and new selections redraw.
        notifyDataSetChanged();
    }

    public void setItemSize(int item_size)
    {
        // This mutates the params object shared by every inflated cell, so existing cells resize
        // as well.
        itemLayoutParams.width = item_size;
        itemLayoutParams.height = item_size;
        notifyDataSetChanged();
    }

    static 
    {
        extraIconIds = (new int[] {
            2130837566, 2130837567, 2130837568, 2130837569, 2130837570, 2130837571, 2130837572, 2130837573, 2130837574, 2130837575, 
            2130837576, 2130837577, 2130837578, 2130837579, 2130837580, 2130837581, 2130837582, 2130837583, 2130837584, 2130837585
        });
    }
}
