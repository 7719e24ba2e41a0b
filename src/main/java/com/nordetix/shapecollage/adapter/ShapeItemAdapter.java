/*
 * Shows an array of Filter items as square icons in a horizontal list and highlights one selected
 * position. getView decodes each item's icon resource, swaps in an entry from extraIconIds for
 * some later positions, and passes the bitmap to MatrixUtils.createIcon with a flag saying whether
 * the row is selected; only the selected row shows its name. setSelectedPosition and setItemSize
 * change state and then call notifyDataSetChanged so the visible rows are rebuilt.
 */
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
import com.nordetix.shapecollage.R;
import com.nordetix.shapecollage.util.MatrixUtils;

import it.sephiroth.android.library.widget.AbsHListView.LayoutParams;

public class ShapeItemAdapter extends BaseAdapter
{

    /**
     * -1 matches no position, so no row is selected until setSelectedPosition is called.
     */
    private int selectedPosition = -1;
    private Context context;
    private Filter items[];
    private LayoutParams itemLayoutParams;
    /**
     * Twenty drawable IDs filled by the static block; index 0 serves position 15.
     */
    private static final int extraIconIds[];

    public ShapeItemAdapter(Context context, Filter rows[])
    {
        this.context = context;
        items = rows;
        int itemSize = this.context.getResources().getDimensionPixelSize(R.dimen.filter_item_size);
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
        // Every row reports ID 0.
        return 0L;
    }

    public View getView(int position, View convertView, ViewGroup parent)
    {
        View view;
        if (convertView == null)
        {
            view = View.inflate(context, R.layout.listitem_filter, null);
            view.setLayoutParams(itemLayoutParams);
        } else
        {
            view = convertView;
        }
        ImageView icon = (ImageView)view.findViewById(R.id.tools_item_filter);
        TextView name = (TextView)view.findViewById(R.id.filter_name);
        int resId = items[position].getIconRes();
        // Items from the 16th on that carry the shared default icon get their own icon.
        if (resId == R.drawable.com_nordetix_filter_1008 && position > 14)
        {
            // Position 15 maps to index 0 and position 34 to index 19, the last entry; a position
            // of 35 or more with the shared icon goes past the array and throws
            // ArrayIndexOutOfBoundsException.
            resId = extraIconIds[position - 15];
        }
        Bitmap rawIcon = BitmapFactory.decodeResource(context.getResources(), resId);
        name.setText(items[position].getNameRes());
        // If decoding fails and returns null, a recycled view keeps its previous picture and name
        // visibility.
        if (rawIcon != null)
        {
            Bitmap transIcon;
            if (selectedPosition == position)
            {
                transIcon = MatrixUtils.createIcon(rawIcon, true);
                name.setVisibility(View.VISIBLE);
            } else
            {
                transIcon = MatrixUtils.createIcon(rawIcon, false);
                name.setVisibility(View.GONE);
            }
            // A null result from createIcon likewise leaves the old bitmap in place.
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
        notifyDataSetChanged();
    }

    public void setItemSize(int item_size)
    {
        // All views share this params object, so resizing it changes every row;
        // notifyDataSetChanged then asks the list to refresh them.
        itemLayoutParams.width = item_size;
        itemLayoutParams.height = item_size;
        notifyDataSetChanged();
    }

    static 
    {
        extraIconIds = (new int[] {
            R.drawable.com_nordetix_filter_opengl_0001, R.drawable.com_nordetix_filter_opengl_0002, R.drawable.com_nordetix_filter_opengl_0003, R.drawable.com_nordetix_filter_opengl_0004,
            R.drawable.com_nordetix_filter_opengl_0005, R.drawable.com_nordetix_filter_opengl_0006, R.drawable.com_nordetix_filter_opengl_0007, R.drawable.com_nordetix_filter_opengl_0008,
            R.drawable.com_nordetix_filter_opengl_0009, R.drawable.com_nordetix_filter_opengl_0010, R.drawable.com_nordetix_filter_opengl_0011, R.drawable.com_nordetix_filter_opengl_0012,
            R.drawable.com_nordetix_filter_opengl_0013, R.drawable.com_nordetix_filter_opengl_0014, R.drawable.com_nordetix_filter_opengl_0015, R.drawable.com_nordetix_filter_opengl_0016,
            R.drawable.com_nordetix_filter_opengl_0017, R.drawable.com_nordetix_filter_opengl_0018, R.drawable.com_nordetix_filter_opengl_0019, R.drawable.com_nordetix_filter_opengl_0020
        });
    }
}
