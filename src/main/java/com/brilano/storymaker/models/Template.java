/*
 * Root holder for the template groups. The list stays null until assigned, and the getter returns
 * that same list, not a copy.
 */
package com.brilano.storymaker.models;

import java.util.List;

/**
 * The bundled template data (assets/template.json): the template groups.
 */
public class Template {
    public List<TemplateListBean> templateList;

    public List<TemplateListBean> getTemplateList() {
        return templateList;
    }
}
