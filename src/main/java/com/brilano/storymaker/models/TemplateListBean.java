/*
 * Plain data holder for one template category: its display name, premium flag, version string, the
 * tag names that mark its tab, the templates under that tab and a localization directory name.
 * Every field is public and also has a getter and setter, so both ways read and write the same
 * state.
 */
package com.brilano.storymaker.models;

import java.util.List;

public class TemplateListBean {

    /**
     *  UI模板名称
     */
    public String name;

    /** 是否为高级模板*/
    public boolean premium;

    /** 模板版本 */
    public String version;


    /** 所有的标签: 紧跟着的是tag list   这儿是用来标识是那一个tab分类*/
    public List<String> tagName;

    /** 此tab下的模板列表*/
    public List<TemplateArrayBean> templateArray;

    /**
     * 模板名称资源本地化目录
     * */
    public String templateLocalName;

    public String getName() {
        return name;
    }

    public boolean isPremium() {
        return premium;
    }

    public List<String> getTagName() {
        return tagName;
    }

    /**
     * Returns the stored list itself, so changes the caller makes show up here; it is null until
     * set.
     */
    public List<TemplateArrayBean> getTemplateArray() {
        return templateArray;
    }

    public String getTemplateLocalName() {
        return templateLocalName;
    }

    public String getVersion() { return version; }

    public void setName(String name) {
        this.name = name;
    }

    public void setPremium(boolean premium) {
        this.premium = premium;
    }

    public void setTagName(List<String> tagName) {
        this.tagName = tagName;
    }

    public void setTemplateArray(List<TemplateArrayBean> templateArray) {
        this.templateArray = templateArray;
    }

    public void setTemplateLocalName(String templateLocalName) {
        this.templateLocalName = templateLocalName;
    }

    public void setVersion(String version) { this.version = version; }

}
