package app.photo.template;

import com.brilano.storymaker.models.Template;

import com.google.gson.reflect.TypeToken;

/**
 * Type token used to parse a {@link Template} with Gson.
 */
public class TemplateTypeToken extends TypeToken<Template> {

  /**
   * A new instance is created for each parse in TemplateManager.loadTemplate.
   */
  public TemplateTypeToken(TemplateManager manager) {
  }
}
