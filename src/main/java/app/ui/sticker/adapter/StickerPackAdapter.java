/*
 * Shows one page per sticker pack. Each page holds a nested list of that pack's covers and has
 * previous and next arrows. Each page holder keeps one StickerArrayAdapter, which is refilled on
 * every rebind. All of them share the same StickerCoverView, so cover toggles and page moves
 * report to one listener. The pack's reverse flag picks a black or white page background and is
 * passed on to the nested adapter.
 */
package app.ui.sticker.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilano.storymaker.R;
import com.brilano.storymaker.models.Sticker;

import app.storage2.AppUtils.CommonUtils;
import app.sticker.StickerCoverView;
import app.ui.adapter.BaseAdapter;

public class StickerPackAdapter extends BaseAdapter<Sticker.PackageListBean> {

    public final StickerCoverView listener;

    public StickerPackAdapter(StickerCoverView listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        PackViewHolder viewHolder = (PackViewHolder) holder;
        // A null pack is tolerated: reverse becomes false and the page background is white.
        Sticker.PackageListBean packageListBean = items.get(position);

        boolean reverse = packageListBean != null && packageListBean.isReverse();

        viewHolder.stickerList.setBackgroundResource(reverse ? R.color.black : R.color.white);

        // A null or empty cover array skips the nested list update entirely.
        if(packageListBean != null && !CommonUtils.isEmpty(packageListBean.getStickerArray())) {
            // The nested adapter is created once per holder and then reused. On rebind, its items,
            // reverse and premium flags are replaced, and then the list is refreshed.
            if (viewHolder.stickerList.getAdapter() == null) {
                // The nested adapter keeps the listener it was created with, and only the data and
                // flags are replaced on later binds.
                StickerArrayAdapter stickerArrayAdapter = new StickerArrayAdapter(packageListBean.getStickerArray(),
                        listener, reverse, packageListBean.isPremium());
                viewHolder.stickerList.setAdapter(stickerArrayAdapter);
            } else {
                StickerArrayAdapter arrayAdapter = (StickerArrayAdapter) viewHolder.stickerList.getAdapter();
                arrayAdapter.setData(packageListBean.getStickerArray());
                arrayAdapter.reverse = reverse;
                arrayAdapter.premium = packageListBean.isPremium();
                // A full refresh is needed because both the premium padding count and every cell's
                // colors may have changed.
                arrayAdapter.notifyDataSetChanged();
            }
        }

        // INVISIBLE keeps the arrow's space in the layout. With a single pack, both arrows are
        // hidden.
        viewHolder.previousButton.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
        viewHolder.nextButton.setVisibility(position == getItemCount() - 1 ? View.INVISIBLE : View.VISIBLE);

        // Paging is left entirely to the listener, and this adapter does not change its own
        // position here.
        viewHolder.previousButton.setOnClickListener((View v) -> listener.previousPage());
        viewHolder.nextButton.setOnClickListener((View v) -> listener.nextPage());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater layoutInflater, ViewGroup parent, int viewType) {
        View v = layoutInflater.inflate(R.layout.adapter_sticker, parent, false);
        return new PackViewHolder(v);
    }

    /**
     * Holds the two arrow buttons and the nested cover list of one page.
     */
    public static class PackViewHolder extends RecyclerView.ViewHolder {

        public ImageView previousButton;
        public ImageView nextButton;

        public RecyclerView stickerList;

        public PackViewHolder(View itemView) {
            super(itemView);
            previousButton = itemView.findViewById(R.id.pre_iv);
            nextButton = itemView.findViewById(R.id.next_iv);
            stickerList = itemView.findViewById(R.id.sticker_rv);
        }
    }
}
