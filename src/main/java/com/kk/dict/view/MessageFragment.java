/*
 * Message pages are fetched over the network and kept in one list that the inner adapter reads.
 * The first page is asked for when the view is created and again whenever loadData runs; pulling
 * the footer asks for the page after the last one that brought items. A response for page 1
 * replaces the list and later pages append to it, and a failure shows the no-network view only
 * while nothing is listed. Taps map the list position back to a message and hand its id to the
 * listener.
 */
package com.kk.dict.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.kk.dict.R;
import com.kk.dict.net.netbean.MomentMessageModel;
import com.kk.dict.net.netbean.MomentMessageModelResp;
import com.kk.dict.net.request.MomentMessageModelListRequest;
import com.kk.dict.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The moments screen's message list: what others did with the user's moments (a praise), newest
 * first, a page at a time as the list is pulled up. Tapping a message asks the host to show the
 * moment it names.
 */
public class MessageFragment extends MomentBaseFragment implements PullRefreshListView.OnActionListener,
        AdapterView.OnItemClickListener {

    /**
     * Base address of the message service; the request URL is this, then the message-list path,
     * then the page number.
     */
    private static final String MESSAGE_HOST = "http://user-api.example/";

    private PullRefreshListView listView;
    private ImageView loadingImage;
    private TextView loadingText;
    private final List<MomentMessageModel> messages = new ArrayList<>();
    private final MessageAdapter adapter = new MessageAdapter();
    /**
     * Last page number that returned items, starting at 1; the next footer pull asks for one more
     * than this.
     */
    private int pageId = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.moment_message_fragment_layout, container, false);
        listView = view.findViewById(R.id.moment_message_list_container);
        loadingImage = view.findViewById(R.id.moment_loading_anim);
        loadingText = view.findViewById(R.id.moment_textview_loading);
        noNetworkView = view.findViewById(R.id.moment_no_network);
        noNetworkView.setVisibility(View.GONE);
        loadingText.setText(R.string.moment_gallery_loading);
        // Only pulling up at the foot loads more; the header cannot refresh the list.
        listView.setHeaderCanRefresh(false);
        listView.setFooterCanRefresh(true);
        listView.setOnActionListener(this);
        listView.setOnItemClickListener(this);
        listView.setAdapter(adapter);
        loadData(getActivity());
        return view;
    }

    /** Loads the first page again. */
    @Override
    public void loadData(Context context) {
        // Resetting here makes later footer pulls count from page 1 even if this request fails.
        pageId = 1;
        loadPage(pageId);
    }

    @Override
    public void onFooterLoad(PullRefreshListView view) {
        // pageId itself is left alone; only a response with items moves it, so if pageId is 3 and
        // page 4 comes back empty, the next pull asks for 4 again.
        loadPage(pageId + 1);
    }

    private void loadPage(final int page) {
        // Before onCreateView sets the list, a load request is dropped.
        if (listView == null) {
            return;
        }
        new MomentMessageModelListRequest(MESSAGE_HOST + URL_MESSAGE_LIST + page,
                new Response.Listener<MomentMessageModelResp>() {
                    @Override
                    public void onResponse(MomentMessageModelResp response) {
                        loadingImage.setVisibility(View.GONE);
                        loadingText.setVisibility(View.GONE);
                        // Page 1 clears the list so a reload replaces the messages instead of
                        // repeating them.
                        if (page == 1) {
                            messages.clear();
                        }
                        List<MomentMessageModel> data = response.getData();
                        if (data != null && !data.isEmpty()) {
                            messages.addAll(data);
                            pageId = page;
                        }
                        adapter.notifyDataSetChanged();
                        // The footer is reset on success and failure alike, so it can be pulled
                        // again.
                        listView.onLoadMoreComplete();
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        loadingImage.setVisibility(View.GONE);
                        loadingText.setVisibility(View.GONE);
                        listView.onLoadMoreComplete();
                        // On a failed later page the loaded messages stay shown; only an empty
                        // list gives way to the no-network view.
                        if (messages.isEmpty()) {
                            showNoNetworkView();
                        }
                    }
                }).execute();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions count header rows, so they are subtracted: with one header, position 1 is
        // message 0; the range check skips headers and the footer.
        int index = position - listView.getHeaderViewsCount();
        if (index >= 0 && index < messages.size() && listener != null) {
            listener.onAction(ACTION_MESSAGE_ITEM, messages.get(index).getWid());
        }
    }

    private class MessageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public Object getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused, and both text fields are set each time so no old values
            // remain.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.moment_message_item_layout, parent, false);
            }
            MomentMessageModel message = messages.get(position);
            ((TextView) convertView.findViewById(R.id.moment_message_item_desc_textview)).setText(message.getContent());
            // Only an all-digit time is parsed as a long and formatted; null or any other text
            // shows an empty time.
            String time = message.getTime();
            ((TextView) convertView.findViewById(R.id.moment_message_time)).setText(
                    time != null && time.matches("\\d+") ? AppUtils.formatTime(Long.parseLong(time), "yyyy.MM.dd HH:mm") : "");
            return convertView;
        }
    }
}
