/*
 * Holds the built-in collage templates as three parallel arrays: a layout XML resource, an image
 * count and an icon drawable for each position. getTemplates turns each position into a
 * JigsawTemplate. The counts are grouped so templates with the same image count sit next to each
 * other: 8 with two images, 11 with three, 12 with four and 4 with five.
 */
package com.nordetix.shapecollage.config;

import com.nordetix.shapecollage.R;
import com.nordetix.shapecollage.jigsaw.model.JigsawTemplate;

/**
 * 模板资源。
 *
 */
public class TemplateResources {
    
    /** 模板资源 */
    public static final int[] xmlIds = { 
        R.xml.template_1, R.xml.template_2, R.xml.template_3, R.xml.template_4, R.xml.template_5,
        R.xml.template_6, R.xml.template_7, R.xml.template_8, R.xml.template_9, R.xml.template_10,
        R.xml.template_11, R.xml.template_12, R.xml.template_13, R.xml.template_14, R.xml.template_15,
        R.xml.template_16, R.xml.template_17, R.xml.template_18, R.xml.template_19, R.xml.template_20,
        R.xml.template_21, R.xml.template_22, R.xml.template_23, R.xml.template_24, R.xml.template_25,
        R.xml.template_26, R.xml.template_27, R.xml.template_28, R.xml.template_29, R.xml.template_30,
        R.xml.template_31, R.xml.template_32, R.xml.template_33, R.xml.template_34, R.xml.template_35
    };
    
    /** 模板图片数量 */
    public static final int[] cellCounts = {
        2, 2, 2, 2, 2, 2, 2, 2, 
        3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 
        4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 
        5, 5, 5, 5
    };
    
    /** 模板大图标 */
    public static final int[] iconIds = {
        R.drawable.ic_template_1, R.drawable.ic_template_2, R.drawable.ic_template_3, R.drawable.ic_template_4, R.drawable.ic_template_5,
        R.drawable.ic_template_6, R.drawable.ic_template_7, R.drawable.ic_template_8, R.drawable.ic_template_9, R.drawable.ic_template_10,
        R.drawable.ic_template_11, R.drawable.ic_template_12, R.drawable.ic_template_13, R.drawable.ic_template_14, R.drawable.ic_template_15,
        R.drawable.ic_template_16, R.drawable.ic_template_17, R.drawable.ic_template_18, R.drawable.ic_template_19, R.drawable.ic_template_20,
        R.drawable.ic_template_21, R.drawable.ic_template_22, R.drawable.ic_template_23, R.drawable.ic_template_24, R.drawable.ic_template_25,
        R.drawable.ic_template_26, R.drawable.ic_template_27, R.drawable.ic_template_28, R.drawable.ic_template_29, R.drawable.ic_template_30,
        R.drawable.ic_template_31, R.drawable.ic_template_32, R.drawable.ic_template_33, R.drawable.ic_template_34, R.drawable.ic_template_35
    };

    /**
     * 返回新建的所有模板。
     */
    public static JigsawTemplate[] getTemplates() {
        // The three arrays are parallel, with one template per index and 35 entries each. The
        // length comes from xmlIds, so a shorter iconIds or cellCounts throws
        // ArrayIndexOutOfBoundsException.
        JigsawTemplate[] templates = new JigsawTemplate[TemplateResources.xmlIds.length];
        // Index i maps to the same template in every array. For example, index 8 uses template_9's
        // XML and icon, and cellCounts[8] is 3, the first three-image template.
        for (int i = 0; i < TemplateResources.xmlIds.length; i++) {
            // The icon is passed first and the layout XML second. Both are ints, so swapping them
            // would still compile but would mix up the resources.
            JigsawTemplate template = new JigsawTemplate(
                TemplateResources.iconIds[i],
                TemplateResources.xmlIds[i]
            );
            // The image count comes from cellCounts. For example, index 19 gets 4 and is the first
            // four-image template.
            template.setBlockNum(TemplateResources.cellCounts[i]);
            // Every built-in template is local. BlockItemClickListener loads local templates
            // from resources, not from a file.
            template.setLocal(true);
            
            // The id is the 1-based position: the first template gets 1 and the last gets 35.
            template.setTemplateId(i + 1);
            templates[i] = template;
        }
        // Each call builds a new array of new template objects, and nothing is cached between
        // calls.
        return templates;
    }
}
