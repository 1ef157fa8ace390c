/*
 * Lazily created singleton that parses the bundled template.json asset into a Template and
 * delivers it to one listener on the main thread. setListener either replays the cached template
 * immediately or starts loadTemplate. loadTemplate reads and parses on an IO thread and builds
 * version-keyed tag and template-name maps, each entry duplicated under a "-DEBUG" key. Errors go
 * to ErrorConsumer and are dropped, leaving template null and the listener uncalled.
 */
package app.photo.template;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.brilano.storymaker.base.StoryApp;
import com.brilano.storymaker.models.Template;
import com.brilano.storymaker.models.TemplateListBean;

import app.storage2.AppUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TemplateManager {

  public Template template;
  /**
   * volatile lets the double-checked locking in getInstance publish a fully constructed instance.
   */
  public volatile static TemplateManager instance;
  public Listener listener;

  /**
   * Maps a version to the tag names of the last entry with that version; later entries overwrite
   * earlier ones.
   */
  public HashMap<String, List<String>> versionTags;
  /**
   * Maps a version to every template local name with that version, in file order.
   */
  public HashMap<String, List<String>> versionTemplates;

  public interface Listener {
    void onTemplateLoaded(Template template);
  }

  public static TemplateManager getInstance() {
    if (instance == null) {
      synchronized (TemplateManager.class) {
        if (instance == null) {
          instance = new TemplateManager();
        }
      }
    }
    return instance;
  }

  @SuppressLint("CheckResult")
  public void loadTemplate(Context context) {
    Flowable.just(context)
        .subscribeOn(Schedulers.io())
        .map(ctx -> {
          InputStream open = ctx.getAssets().open("template.json");
          // The buffer is sized from available() and filled by a single read call.
          int size = open.available();
          byte[] buffer = new byte[size];
          open.read(buffer);
          AppUtils.Companion.closeQuietly(open);
          return new String(buffer, Charset.forName("UTF-8"));
        })
        .map(json -> {
          Template template = new Gson().fromJson(json, new TemplateTypeToken(this).getType());

          if (template != null) {
            versionTags = new HashMap<>();
            versionTemplates = new HashMap<>();
            for (TemplateListBean templateList : template.getTemplateList()) {
              String version = templateList.getVersion();
              // Entries without a version are left out of both maps but stay in the parsed
              // template.
              if (TextUtils.isEmpty(version)) {
                continue;
              }
              // Example: two entries with version "2" add both names under "2" and "2-DEBUG" in
              // versionTemplates. versionTags keeps only the second entry's tags.
              versionTags.put(version, templateList.getTagName());
              versionTags
                  .put(version + "-DEBUG", templateList.getTagName());
              List<String> templates = versionTemplates.get(version);
              List<String> debugTemplates = versionTemplates
                  .get(version + "-DEBUG");

              if (templates == null) {
                templates = new ArrayList<>();
                versionTemplates.put(version, templates);
              }
              if (debugTemplates == null) {
                debugTemplates = new ArrayList<>();
                versionTemplates.put(version + "-DEBUG", debugTemplates);
              }

              templates.add(templateList.getTemplateLocalName());
              debugTemplates.add(templateList.getTemplateLocalName());
            }
          }

          return template;
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(template -> {
      // Assigned on the main thread, so a setListener call made there afterwards replays it
      // instead of reloading.
      TemplateManager.this.template = template;
      if (listener != null) {
        listener.onTemplateLoaded(template);
      }
    }, ErrorConsumer.INSTANCE);
  }

  public void setListener(Listener listener) {
    this.listener = listener;
    // While template is still null, each call starts another load. Every finished load notifies
    // whichever listener is set at that moment.
    if (template != null) {
      if (listener != null) {
        listener.onTemplateLoaded(template);
      }
    } else {
      loadTemplate(StoryApp.instance);
    }
  }
}
