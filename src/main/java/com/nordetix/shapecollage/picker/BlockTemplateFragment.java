/*
 * Fragment that lists the templates for one image count in a horizontal list, reading rows from
 * DownStatusProvider. BlockItemClickListener and ItemClickReenabler read its package-visible
 * listView, adapter and listener fields directly. The listener is set only when the hosting
 * activity implements TemplateChosenListener. The cursor is opened in onActivityCreated and
 * released in onDestroyView. setListHeight and pauseItemClicks need the view and adapter to exist
 * first.
 */
package com.nordetix.shapecollage.picker;

import android.app.Activity;
import android.app.Fragment;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.nordetix.shapecollage.R;
import com.nordetix.shapecollage.adapter.HListCursorAdapter;
import com.nordetix.shapecollage.download.DownStatusProvider;

import it.sephiroth.android.library.widget.HListView;

public class BlockTemplateFragment extends Fragment {
    HListView listView;
    HListCursorAdapter adapter;
    TemplateChosenListener listener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof TemplateChosenListener) {
            listener = (TemplateChosenListener)activity;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(
            R.layout.fragment_block_select_template, container, false);
        listView = (HListView)view.findViewById(R.id.list_view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The arguments bundle must be present. getInt returns 0 when blockNum is absent.
        int blockNum = getArguments().getInt("blockNum");
                
        // Selects rows that are finished downloads (status 400) or local, limited to the given
        // image count, newest first. For example, blockNum 3 binds the arguments 400, 1 and 3.
        Cursor cursor = getActivity().getContentResolver().query(
                DownStatusProvider.getContentUri(getActivity()),
                null,
                "((status = ?) or (isLocal = ?)) and blockNum = ?", 
                new String[]{"400", "1", "" + blockNum},
                "lastmodifytime desc");
        adapter = new HListCursorAdapter(getActivity(), cursor);
        listView.setOnItemClickListener(new BlockItemClickListener(this));
        listView.setAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closes the cursor that onActivityCreated opened for this view.
        if (adapter != null)
            adapter.changeCursor(null);
    }

    public void setListHeight(int itemSize) {
        // New params lay the screen out again, and the editor calls this before every draw.
        if (listView.getLayoutParams().height != itemSize)
            listView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemSize));
        adapter.setItemSize(itemSize);
    }
    
    public void pauseItemClicks() {
        // 暂时禁用列表点击，500毫秒后恢复
        listView.setEnabled(false);
        // The list is disabled first, and a posted ItemClickReenabler turns it back on half a
        // second later.
        listView.postDelayed(new ItemClickReenabler(this), 500);
    }
}
