/*
 * Shows template previews in a horizontal list backed by a cursor, converting each row to a
 * JigsawTemplate through loadItem, which both getItem and getView use. Cells start at a size taken
 * from a dimension resource, with a fixed sample size of 3. The first setItemSize call resizes the
 * shared layout params and recomputes the sample size from the new width, and later calls do
 * nothing.
 */
package com.nordetix.shapecollage.adapter;

import android.content.Context;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nordetix.shapecollage.R;
import com.nordetix.shapecollage.jigsaw.model.JigsawTemplate;

import it.sephiroth.android.library.widget.AbsHListView.LayoutParams;

public class HListCursorAdapter extends android.support.v4.widget.CursorAdapter
{
    /**
     * Set by the first setItemSize call and never cleared, so the cell size can change only once.
     */
    private boolean layoutSized = false;
    private LayoutParams itemLayoutParams;
    private Options decodeOptions;

    public HListCursorAdapter(Context context, Cursor cursor)
    {
        super(context, cursor, true);
        int itemSize = mContext.getResources().getDimensionPixelSize(R.dimen.template_item_size);
        itemLayoutParams = new LayoutParams(itemSize - 1, itemSize - 1);
        decodeOptions = new Options();
        // BitmapFactory rounds a sample size down to a power of two, so 3 decodes at half width
        // and half height.
        decodeOptions.inSampleSize = 3;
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
            view = View.inflate(mContext, R.layout.listview_item_edit_template, null);
            // Every view gets the same LayoutParams object, so setItemSize changing its width and
            // height also changes views already created.
            view.setLayoutParams(itemLayoutParams);
        } else
        {
            view = convertView;
        }
        JigsawTemplate template = loadItem(position);
        ImageView imgView = (ImageView)view.findViewById(R.id.item_select_template);
        // Unlike the grid adapter there is no locked check here; loadItem does not read column 13
        // and never calls setLocked.
        if (template.isLocal())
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
        // Any non-zero value in column 3 counts as local.
        boolean isLocal = c.getInt(3) != 0;
        int imgId = c.getInt(4);
        int xmlId = c.getInt(5);
        String previewNetPath = c.getString(6);
        String xmlPath = c.getString(7);
        JigsawTemplate jigsawTemplate = new JigsawTemplate();
        jigsawTemplate.setRowId(id);
        jigsawTemplate.setTemplateId(templateId);
        jigsawTemplate.setBlockNum(blockNum);
        jigsawTemplate.setLocal(isLocal);
        jigsawTemplate.setImgId(imgId);
        jigsawTemplate.setXmlId(xmlId);
        jigsawTemplate.setPreviewNetPath(previewNetPath);
        jigsawTemplate.setXmlPath(xmlPath);
        return jigsawTemplate;
    }

    public void setItemSize(int itemSize)
    {
        if (!layoutSized)
        {
            // setItemSize(200) makes cells 199 by 199, and updateSampleSize then picks
            // Math.round(600f / 199) = 3.
            itemLayoutParams.width = itemSize - 1;
            itemLayoutParams.height = itemSize - 1;
            layoutSized = true;
            // Must run after the width is set, since the sample size is derived from it.
            updateSampleSize();
        }
    }

    // Items narrower than 600px decode the preview downsampled to about that width.
    private void updateSampleSize()
    {
        int sampleSize = 1;
        if (itemLayoutParams.width < 600)
        {
            sampleSize = Math.round(600f / itemLayoutParams.width);
        }
        decodeOptions.inSampleSize = sampleSize;
        System.out.println("edit inSmaple:" + sampleSize);
    }
}
