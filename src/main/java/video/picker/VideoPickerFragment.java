/*
 * Shows local videos in a grid with sticky headers and hands the chosen video's path back to the
 * host activity as its result. The presenter built in onActivityCreated reports through the
 * LoadCallback methods, which toggle the loading view and fill the adapter. onResume restarts the
 * presenter's scanner and onDestroyView tears it down, so both rely on the views and the presenter
 * that onActivityCreated sets up first.
 */
package video.picker;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView;
import com.prirovik.videos.adapters.LocalVideosGridAdapter;
import com.prirovik.widgets.prompt.DataEmptyView;
import com.prirovik.widgets.prompt.LoadProgressView;

import app.video.common.fragment.BaseFragment;
import app.common.core.callback.LoadCallback;
import app.data.list.ObservableList;
import com.prirovik.videos.models.LocalVideosSource;
import video.picker.model.Item;
import app.video.picker.presenter.LocalVideoPresenter;
import app.video.picker.presenter.VideoPresenter;

import java.util.Iterator;
import java.util.List;

public class VideoPickerFragment extends BaseFragment implements LoadCallback {

    public StickyGridHeadersGridView gridView;
    public LocalVideosGridAdapter adapter;
    public DataEmptyView emptyView;
    public LoadProgressView loadingView;


    public VideoPresenter presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to container
        // itself.
        return inflater.inflate(LayoutIds.local_videos, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // These IDs must exist in the layout inflated in onCreateView; a null lookup here would
        // make the listener call below throw.
        gridView = (StickyGridHeadersGridView) getView().findViewById(ViewIds.local_videos_grid_view);
        gridView.setOnItemClickListener(itemClickListener);

        adapter = new LocalVideosGridAdapter(getActivity());
        gridView.setAdapter(adapter);

        emptyView = (DataEmptyView) getView().findViewById(ViewIds.data_empty);

        loadingView = (LoadProgressView) getView().findViewById(ViewIds.load_progress);
        // Passing this makes the fragment the presenter's LoadCallback, and onResume and
        // onDestroyView later cast this field to LocalVideoPresenter.
        this.presenter = new LocalVideoPresenter(getContext(), this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LocalVideosSource scanner = ((LocalVideoPresenter) this.presenter).scanner;
        scanner.reset();
        scanner.listeners.clear();
        scanner.needsClear = true;
        scanner.reset();
        scanner.items.clear();
        scanner.release();
    }

    @Override
    public void onResume() {
        LocalVideoPresenter presenter = (LocalVideoPresenter) this.presenter;
        presenter.callback.onRefresh();
        LocalVideosSource scanner = presenter.scanner;
        // Both flags are set before reset(); needsClear is then read again, so whatever reset()
        // leaves there decides whether a scan starts.
        scanner.needsClear = true;
        scanner.active = true;
        scanner.reset();
        if (!scanner.needsClear) {
            // When needsClear comes back false, the scanner is marked inactive and no load starts.
            scanner.active = false;
        } else {
            // Each registered listener receives onStart before load() begins the scan.
            for (Iterator iterator = scanner.listeners.iterator(); iterator.hasNext(); ) {
                ObservableList.Listener listener = (ObservableList.Listener) iterator.next();
                listener.onStart(scanner);
            }
            scanner.load();
        }
        super.onResume();
    }


    @Override
    public void onRefresh() {
        loadingView.setVisibility(View.VISIBLE);
    }

    /**
     * 接收视频加载结果的回调
     */
    @Override
    public void onResults(List<Item> data) {
        loadingView.setVisibility(View.GONE);
        // The list is stored by reference rather than copied, and the adapter's count then decides
        // which view is shown.
        adapter.items = data;
        adapter.notifyDataSetChanged();

        if (adapter.getCount() > 0) {
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    public AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {

            if (position < 0) {
                return;
            }

            // position indexes adapter.items directly, so it must match the adapter's item order.
            Item item = adapter.items.get(position);
            Intent intent = new Intent();
            // The path goes back under the VIDEO_PATH key with RESULT_OK, and the host activity
            // then closes.
            intent.putExtra("VIDEO_PATH", item.path);
            getActivity().setResult(getActivity().RESULT_OK, intent);
            getActivity().finish();
        }
    };
}
