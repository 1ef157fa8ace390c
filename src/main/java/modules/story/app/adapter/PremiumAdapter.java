package modules.story.app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilano.storymaker.R;
import com.brilano.storymaker.models.PremiumItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The premium feature cards of the Pro screen, repeated without end so the list can be scrolled
 * round in either direction.
 */
public class PremiumAdapter extends RecyclerView.Adapter<PremiumAdapter.Holder> {
    public final List<PremiumItem> items = new ArrayList<>();

    public void setItems(List<PremiumItem> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_premium, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        PremiumItem item = items.get(position % items.size());
        holder.image.setImageResource(item.getDrawableId());
        holder.text.setText(item.getContent());
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final TextView text;

        public Holder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.premium_iv);
            text = (TextView) itemView.findViewById(R.id.premium_tv);
        }
    }
}
