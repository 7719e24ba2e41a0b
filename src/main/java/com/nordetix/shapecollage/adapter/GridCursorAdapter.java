/*
 * Shows template previews in a grid whose cells are half the screen width, backed by a cursor.
 * Each row is turned into a JigsawTemplate by loadItem, which reads fixed column indexes, and both
 * getItem and getView build items through it rather than through newView and bindView. getView
 * picks the picture by state: locked rows show the launcher icon, local rows decode their preview
 * resource, and the rest show a placeholder.
 */
package com.nordetix.shapecollage.adapter;

import android.content.Context;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.nordetix.shapecollage.R;
import com.nordetix.shapecollage.jigsaw.model.JigsawTemplate;
import com.nordetix.shapecollage.util.AppUtils;

public class GridCursorAdapter extends android.support.v4.widget.CursorAdapter
{
    private AbsListView.LayoutParams itemLayoutParams;
    private Options decodeOptions;

    public GridCursorAdapter(Context context, Cursor cursor)
    {
        // The true flag is CursorAdapter's auto-requery option.
        super(context, cursor, true);
        int itemSize = AppUtils.getScreenWidth(mContext)/ 2;
        // On a 1080 px screen itemSize is 540 and each cell is 539 by 539.
        itemLayoutParams = new AbsListView.LayoutParams(itemSize - 1, itemSize - 1);
        // Items narrower than 600px decode the preview downsampled to about that width.
        int inSampleSize = 1;
        if (itemSize < 600)
        {
            // For example itemSize 240 gives Math.round(2.5f) = 3, which BitmapFactory rounds down
            // to the power of two 2; itemSize 540 gives 1, full size.
            inSampleSize = Math.round(600f / itemSize);
        }
        decodeOptions = new Options();
        decodeOptions.inSampleSize = inSampleSize;
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup viewgroup)
    {
        return null;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor)
    {
    }

    public Object getItem(int position)
    {
        return loadItem(position);
    }

    public View getView(int position, View convertView, ViewGroup parent)
    {
        View view;
        if (convertView == null)
        {
            view = View.inflate(mContext, R.layout.gridview_item_select_template, null);
            view.setLayoutParams(itemLayoutParams);
        } else
        {
            view = convertView;
        }
        JigsawTemplate template = loadItem(position);
        ImageView imgView = (ImageView)view.findViewById(R.id.item_select_template);
        // Locked is checked first, so a locked template shows the launcher icon even when it is
        // local.
        if (template.isLocked())
        {
            imgView.setImageResource(R.drawable.ic_launcher);
        } else if (template.isLocal())
        {
            imgView.setImageBitmap(BitmapFactory.decodeResource(mContext.getResources(), 
                    template.getImgId(), decodeOptions));
        } else
        {
            imgView.setImageResource(R.drawable.album_normal);
        }
        return view;
    }

    public JigsawTemplate loadItem(int position)
    {
        Cursor c = getCursor();
        c.moveToPosition(position);
        int id = c.getInt(0);
        int templateId = c.getInt(1);
        int blockNum = c.getInt(2);
        boolean isLocal = c.getInt(3) != 0;
        int imgId = c.getInt(4);
        int xmlId = c.getInt(5);
        String previewNetPath = c.getString(6);
        String xmlPath = c.getString(7);
        // Only the exact value 1 in column 13 marks a template locked, whereas column 3 treats any
        // non-zero value as local.
        boolean isSpread = c.getInt(13) == 1;
        JigsawTemplate jigsawTemplate = new JigsawTemplate();
        jigsawTemplate.setRowId(id);
        jigsawTemplate.setTemplateId(templateId);
        jigsawTemplate.setBlockNum(blockNum);
        jigsawTemplate.setLocal(isLocal);
        jigsawTemplate.setImgId(imgId);
        jigsawTemplate.setXmlId(xmlId);
        jigsawTemplate.setPreviewNetPath(previewNetPath);
        jigsawTemplate.setXmlPath(xmlPath);
        jigsawTemplate.setLocked(isSpread);
        return jigsawTemplate;
    }
}
