/*
 * Shows video hits for a keyword delivered by a sticky VideoInfoEvent. The fragment registers with
 * EventBus while building its view, so a sticky event posted earlier still arrives. Each event
 * stores its id as the keyword and reloads. Only page 1 is requested, and each reply replaces the
 * list and its adapter. Tapping a hit copies its fields into a VideoSpageItem, posts it sticky and
 * opens the detail screen.
 */
package com.albefen.jiuducaijing.SeekModule.view.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.albefen.jiuducaijing.Bean.VideoSpageItem;
import com.albefen.jiuducaijing.FindModule.Second.VideoModule.view.VideoDetailActivity;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.SeekModule.view.adapter.SeekVideoAdapter;
import com.albefen.jiuducaijing.Utils.ActivityLauncher;
import com.albefen.jiuducaijing.base.PageFragment;
import com.albefen.jiuducaijing.bean.SeekVideoItem;
import com.albefen.jiuducaijing.event.VideoInfoEvent;
import com.albefen.jiuducaijing.network.ApiClient;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** The videos page of the search screen (search type "5"); a hit opens the video's detail screen. */
public class SeekVideoFragment extends PageFragment {
    private RecyclerView list;
    private View empty;
    private ProgressBar progress;
    private String keyword;
    private ArrayList<SeekVideoItem> videos = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_seek_video, container, false);
        list = (RecyclerView) view.findViewById(R.id.seek_video_view);
        empty = view.findViewById(R.id.zwgz);
        progress = (ProgressBar) view.findViewById(R.id.progressBar_Login);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        // EventBus rejects a second registration of the same subscriber, and the view can be
        // rebuilt before onDestroy unregisters, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    /**
     * Sticky delivery hands over the last VideoInfoEvent as soon as the fragment registers, on the
     * main thread so loadData can touch views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getVideoinfo(VideoInfoEvent info) {
        keyword = info.getVideoId();
        loadData();
    }

    @Override
    public void loadData() {
        // When no event has supplied a keyword yet, or the view does not exist, nothing is
        // requested.
        if (keyword == null || list == null) {
            return;
        }
        progress.setVisibility(View.VISIBLE);
        ApiClient.getInstance().searchInfos(keyword, "5", 1, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Starting empty means a non-200 code or a parse error falls through to the empty
                // view.
                ArrayList<SeekVideoItem> found = new ArrayList<>();
                try {
                    JSONObject reply = new JSONObject(response.body());
                    if ("200".equals(reply.getString("code"))) {
                        found = new Gson().fromJson(reply.getString("result"), new TypeToken<ArrayList<SeekVideoItem>>() {
                        }.getType());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                show(found);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                show(new ArrayList<SeekVideoItem>());
            }
        });
    }

    private void show(ArrayList<SeekVideoItem> found) {
        // The reply can arrive after the fragment is detached; then getActivity is null and the
        // views are left alone.
        if (getActivity() == null) {
            return;
        }
        progress.setVisibility(View.GONE);
        // Kept in the field so the click handler reads the list this adapter shows.
        videos = found;
        empty.setVisibility(found.isEmpty() ? View.VISIBLE : View.GONE);
        list.setVisibility(found.isEmpty() ? View.GONE : View.VISIBLE);
        SeekVideoAdapter adapter = new SeekVideoAdapter(getActivity(), videos);
        adapter.setOnItemClickListener(new SeekVideoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                SeekVideoItem item = videos.get(position);
                VideoSpageItem video = new VideoSpageItem();
                video.setTitle(item.getTitle());
                video.setNid(item.getNid());
                video.setClickcount(item.getClickcount());
                video.setVideourl(item.getVideourl());
                // Posted sticky so the detail screen can still receive it after it starts and
                // registers.
                EventBus.getDefault().postSticky(video);
                new ActivityLauncher<VideoDetailActivity>().launch(getContext(), new VideoDetailActivity(), null);
            }
        });
        list.setAdapter(adapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView.
        EventBus.getDefault().unregister(this);
    }
}
