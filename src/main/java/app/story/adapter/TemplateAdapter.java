/*
 * Lists templates with preview images loaded from the app's assets and marks the one whose
 * template id matches selectedTemplateId. Selection is tracked by id rather than by position. It
 * is set either through setSelectedTemplate or by tapping a tile, and both paths refresh through
 * the base notifier.
 */
package app.story.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brilano.storymaker.R;
import com.brilano.storymaker.models.TemplateArrayBean;

import app.ui.adapter.BaseAdapter;
import app.util.text.format.LogMessageBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class TemplateAdapter extends BaseAdapter<TemplateArrayBean> {
    /**
     * Template id of the highlighted tile; null matches no template that has an id.
     */
    public String selectedTemplateId;
    /**
     * Applies to the whole list: when set, every tile shows the pro badge.
     */
    public boolean premium;
    public boolean enabled;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TemplateViewHolder holder2 = (TemplateViewHolder) holder;
        final TemplateArrayBean src = (TemplateArrayBean) items.get(position);
        Context context = holder2.itemView.getContext();
        final String token = src.getTemplateId();
        final String url = LogMessageBuilder.concatThreeStrings("file:///android_asset/preview/", token, ".png");
        Glide.with(context)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder2.templateIcon);

        // TextUtils.equals treats two nulls as equal, so a template with a null id counts as
        // selected while selectedTemplateId is null.
        final boolean selected = TextUtils.equals(selectedTemplateId, token);
        holder2.boxView.setVisibility(selected ? View.VISIBLE : View.GONE);
        holder2.proIcon.setVisibility(premium ? View.VISIBLE : View.GONE);
        // Writes the adapter-wide premium flag into the bound item, so an item carries the flag
        // only after it has been bound.
        src.setPremium(premium);
        holder2.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // selected is captured at bind time; with no item click listener set, taps neither
                // notify nor change the selection.
                if (itemClickListener != null && !selected) {
                    itemClickListener.onItemClick(v, position);
                    // The callback runs before the selection changes, so inside it
                    // selectedTemplateId still holds the previous id.
                    selectedTemplateId = token;
                    notifier.notifyChanged();
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.adapter_story_temp, parent, false);
        return new TemplateViewHolder(view);
    }

    public void setSelectedTemplate(String selectedTemplateId) {
        this.selectedTemplateId = selectedTemplateId;
        notifier.notifyChanged();
    }

    public static class TemplateViewHolder extends RecyclerView.ViewHolder {

        public View boxView;
        public ImageView templateIcon;
        public ImageView proIcon;

        public TemplateViewHolder(View itemView) {
            super(itemView);
            boxView = itemView.findViewById(R.id.box_view);
            templateIcon = (ImageView) itemView.findViewById(R.id.story_temp_iv);
            proIcon = (ImageView) itemView.findViewById(R.id.pro_iv);
        }
    }
}
