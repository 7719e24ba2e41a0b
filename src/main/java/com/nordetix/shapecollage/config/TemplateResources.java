package com.nordetix.shapecollage.config;

import com.nordetix.shapecollage.jigsaw.model.JigsawTemplate;

/**
 * 模板资源。
 *
 */
public class TemplateResources {
    
    /** 模板资源 */
    public static final int[] thumbnailIds = { 
        2131034113, 2131034124, 2131034135, 2131034142, 2131034143, 2131034144, 2131034145,
        2131034146, 2131034147, 2131034114, 2131034115, 2131034116, 2131034117, 2131034118,
        2131034119, 2131034120, 2131034121, 2131034122, 2131034123, 2131034125, 2131034126,
        2131034127, 2131034128, 2131034129, 2131034130, 2131034131, 2131034132, 2131034133,
        2131034134, 2131034136, 2131034137, 2131034138, 2131034139, 2131034140, 2131034141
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
        2130837677, 2130837688, 2130837699, 2130837706, 2130837707, 2130837708, 2130837709,
        2130837710, 2130837711, 2130837678, 2130837679, 2130837680, 2130837681, 2130837682,
        2130837683, 2130837684, 2130837685, 2130837686, 2130837687, 2130837689, 2130837690,
        2130837691, 2130837692, 2130837693, 2130837694, 2130837695, 2130837696, 2130837697,
        2130837698, 2130837700, 2130837701, 2130837702, 2130837703, 2130837704, 2130837705
    };

    /**
     * 返回新建的所有模板。
     */
    public static JigsawTemplate[] getTemplates() {
        // The three arrays are parallel, with one template per index and 35 entries each. The
        // length comes from thumbnailIds, so a shorter iconIds or cellCounts throws
        // ArrayIndexOutOfBoundsException.
        JigsawTemplate[] templates = new JigsawTemplate[TemplateResources.thumbnailIds.length];
        for (int i = 0; i < TemplateResources.thumbnailIds.length; i++) {
            JigsawTemplate template = new JigsawTemplate(
                TemplateResources.iconIds[i],
                TemplateResources.thumbnailIds[i]
            );
            template.setSpacing(TemplateResources.cellCounts[i]);
            // Every built-in template is enabled. BlockItemClickListener loads enabled templates
            // from resources, not from a file.
            template.setEnabled(true);
            
            // Page count is the 1-based position: the first template gets 1 and the last gets 35.
            template.setPageCount(i + 1);
            templates[i] = template;
        }
        return templates;
    }
}
