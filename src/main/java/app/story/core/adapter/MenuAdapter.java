/*
 * Lists template categories as text rows with one marked. Binding sets each row's selected state
 * from selectedPosition. A tap moves selectedPosition to the tapped row, redraws every row so the
 * old one loses its mark, then tells the listener.
 */
package app.story.core.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilano.storymaker.R;
import com.brilano.storymaker.models.TemplateMenu;

import java.util.ArrayList;
import java.util.List;

/**
 * The template categories of the home screen; the tapped one is shown selected.
 */
public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.Holder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public final List<TemplateMenu> menus = new ArrayList<>();
    public OnItemClickListener onItemClickListener;
    /**
     * Starts at 0, so the first category shows selected until another is tapped; code that sets it
     * directly must redraw the rows itself.
     */
    public int selectedPosition;

    public void setMenus(List<TemplateMenu> list) {
        menus.clear();
        menus.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return menus.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_home_menu, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // The int overload of setText is used, so getStringRes must be a string resource id.
        holder.name.setText(menus.get(position).getStringRes());
        holder.name.setSelected(position == selectedPosition);
        holder.itemView.setOnClickListener(v -> {
            int index = holder.getAdapterPosition();
            // Updated before notifying, so the rebind sees the new selection and the listener
            // receives the same index.
            selectedPosition = index;
            notifyDataSetChanged();
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, index);
            }
        });
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final TextView name;

        public Holder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.home_menu_tv);
        }
    }
}
