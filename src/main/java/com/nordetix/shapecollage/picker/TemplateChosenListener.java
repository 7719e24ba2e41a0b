/*
 * Host callback receiving the loaded template after a strip click.
 */
package com.nordetix.shapecollage.picker;

import com.nordetix.shapecollage.jigsaw.model.JigsawTemplate;

public interface TemplateChosenListener {
    void onTemplateChosen(JigsawTemplate template);
}
