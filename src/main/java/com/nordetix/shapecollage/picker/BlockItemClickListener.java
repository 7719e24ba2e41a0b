/*
 * Item click listener for BlockTemplateFragment's template strip. It takes the clicked template
 * from the fragment's adapter, loads the full template definition, and hands it to the fragment's
 * listener.
 */
package com.nordetix.shapecollage.picker;

import android.view.View;

import com.nordetix.shapecollage.jigsaw.model.JigsawTemplate;
import com.nordetix.shapecollage.util.TemplateLoader;

import it.sephiroth.android.library.widget.AdapterView;

/**
 * 选择模板项监听器。
 *
 */
class BlockItemClickListener implements AdapterView.OnItemClickListener {
    
    final BlockTemplateFragment fragment;
    
    BlockItemClickListener(BlockTemplateFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        JigsawTemplate template = (JigsawTemplate) fragment.adapter
            .getItem(position);
        // When no listener is attached, the click does nothing and no template is loaded.
        if (fragment.listener != null) {
            JigsawTemplate currentTemplate = null;
            // Local templates load from an app resource keyed by getXmlId(). The rest
            // load from the file at getXmlPath().
            if (template.isLocal()) {
                currentTemplate = TemplateLoader.loadTemplateFromResource(fragment.getActivity(),
                        template.getXmlId());
            } else {
                currentTemplate = TemplateLoader.loadTemplateFromFile(fragment.getActivity(),
                        template.getXmlPath());
            }

            // If either loader returns null, the click ends with no callback and no message.
            if (currentTemplate != null) {
                fragment.listener.onTemplateChosen(currentTemplate);
            }
        }

    }
}
