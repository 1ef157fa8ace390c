/*
 * Flattens template groups into one grid. setTemplates walks every group, copies the group's
 * premium flag onto each of its templates and appends them in order, then redraws. Binding loads
 * the preview named by the template id from the app assets with Glide and sets the pro and new
 * badges from the template's flags. A tap passes that template object to onTemplateUpdated on the
 * presenter.
 */
package app.story.core.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.brilano.storymaker.R;
import com.brilano.storymaker.models.TemplateArrayBean;
import com.brilano.storymaker.models.TemplateListBean;

import app.photo.template.TemplatePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * The home screen's template grid: every template of the groups shown, with its preview from the
 * assets; a tap hands the template to the presenter.
 */
public class TemplateAdapter extends RecyclerView.Adapter<TemplateAdapter.Holder> {
    public final TemplatePresenter presenter;
    /**
     * One flat list in group order; grid positions index straight into it.
     */
    public final List<TemplateArrayBean> templates = new ArrayList<>();

    public TemplateAdapter(TemplatePresenter presenter) {
        this.presenter = presenter;
    }

    public void setTemplates(List<TemplateListBean> templateLists) {
        templates.clear();
        for (TemplateListBean templateList : templateLists) {
            // A group without a template array adds nothing instead of failing the loop.
            if (templateList.getTemplateArray() == null) {
                continue;
            }
            for (TemplateArrayBean template : templateList.getTemplateArray()) {
                // Writes into the template object itself, so the group's flag overrides whatever
                // the template held and stays on it after the call.
                template.setPremium(templateList.isPremium());
                templates.add(template);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return templates.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_home_template, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        TemplateArrayBean template = templates.get(position);
        // For example, template id 12 loads preview/12.png from the assets.
        Glide.with(holder.itemView.getContext())
                .load("file:///android_asset/preview/" + template.getTemplateId() + ".png")
                .into(holder.preview);
        // Both badges are set on every bind, to VISIBLE or GONE, so a recycled row never keeps the
        // previous template's badge.
        holder.pro.setVisibility(template.isPremium() ? View.VISIBLE : View.GONE);
        holder.newTag.setVisibility(template.isNewTag() ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(v -> presenter.onTemplateUpdated(template));
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final ImageView preview;
        public final ImageView pro;
        public final View newTag;

        public Holder(View itemView) {
            super(itemView);
            preview = (ImageView) itemView.findViewById(R.id.home_template_iv);
            pro = (ImageView) itemView.findViewById(R.id.home_template_pro_iv);
            newTag = itemView.findViewById(R.id.home_template_new_iv);
        }
    }
}
