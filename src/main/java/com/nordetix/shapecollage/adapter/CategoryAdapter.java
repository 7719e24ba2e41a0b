package com.nordetix.shapecollage.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordetix.shapecollage.geometry.Bounds;
import com.nordetix.shapecollage.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A fixed list of six category cards; the order of the add calls is the display order.
 */
public class CategoryAdapter extends BaseAdapter
{
    private Context context;
    private List items;
    private LinearLayout.LayoutParams itemLayoutParams;

    public CategoryAdapter(Context context)
    {
        items = new ArrayList();
        this.context = context;
        int screenWidth = AppUtils.getScreenWidth(this.context);
        int itemMargin = this.context.getResources().getDimensionPixelSize(2131230758);
        // The width is the screen minus a margin on each side, and the height is 43% of that
        // width, truncated by the int cast. For example, a 1080px screen with a 24px margin gives
        // 1032x443.
        itemLayoutParams = new LinearLayout.LayoutParams(screenWidth - itemMargin * 2, (int)((screenWidth - itemMargin * 2)*0.43f), 1.0f);
        // The first, third and fourth ids equal rc_slogan_shape, rc_shape_package and
        // rc_shape_eventname in R$string. The other rows follow the same slogan, package,
        // event-name pattern.
        items.add(new Bounds(2131361901, 2130837733, 2131361858, 2131361859));
        items.add(new Bounds(2131361905, 2130837644, 2131361866, 2131361867));
        items.add(new Bounds(2131361899, 2130837726, 2131361854, 2131361855));
        items.add(new Bounds(2131361900, 2130837714, 2131361856, 2131361857));
        items.add(new Bounds(2131361903, 2130837511, 2131361862, 2131361863));
        items.add(new Bounds(2131361902, 2130837725, 2131361860, 2131361861));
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
        return 0L;
    }

    public View getView(int position, View convertView, ViewGroup parent)
    {
        if (convertView == null)
        {
            convertView = View.inflate(context, 2130903068, null);
        }
        Bounds bounds = (Bounds)items.get(position);
        TextView title = (TextView)convertView.findViewById(2131296338);
        ImageView image = (ImageView)convertView.findViewById(2131296339);
        // getX goes to setText(int), so it must be a string resource id; getY must be a drawable
        // id.
        title.setText(bounds.getX());
        // The params are reapplied on every bind, so recycled views also get the card size.
        image.setLayoutParams(itemLayoutParams);
        image.setImageResource(bounds.getY());
        return convertView;
    }
}
