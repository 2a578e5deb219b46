/*
 * Shows a list of moment messages fetched over the network, with a loading animation and a
 * no-network hint. onCreate builds the adapter, and onCreateView inflates the layout and finds the
 * views. initData sends one request for page pageId. Its callback fills messages, attaches the
 * adapter and hides the loading views, or shows the hint on error. The adapter reads the shared
 * messages list for row count and content, and tapping a row opens that message's moment through
 * momentListener.
 */
package com.kk.dict.view.fragment;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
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
import com.kk.common.utils.NetWorkUtil;
import com.kk.dict.R;
import com.kk.dict.net.netbean.MomentMessageModel;
import com.kk.dict.net.netbean.MomentMessageModelResp;
import com.kk.dict.net.request.MomentMessageModelListRequest;
import com.kk.dict.utils.PriceFormatter;
import com.kk.dict.view.PullRefreshListView;

import java.util.ArrayList;
import java.util.List;

import com.kk.dict.stats.EventTracker;
import cards.CardEventSource;

public class MomentMessageFragment extends MomentFragment implements PullRefreshListView.OnActionListener, AdapterView.OnItemClickListener {

    private static final String TAG = "MomentMessageFragment";
    private PullRefreshListView listView;
    private MessageAdapter adapter;
    private ImageView loadingImage;
    private TextView loadingText;
    private int pageId = 1;
    private Context mContext;
    private List<MomentMessageModel> messages;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mContext must be set before the adapter is built, because the adapter's constructor gets
        // its inflater from it.
        mContext = getActivity();
        adapter = new MessageAdapter();
        EventTracker.trackEvent(mContext,"moment_praise_resume");
    }

    private void initViews(View view) {
        listView = view.findViewById(R.id.moment_message_list_container);
        loadingImage = view.findViewById(R.id.moment_loading_anim);
        loadingText = view.findViewById(R.id.moment_textview_loading);
        hintView = view.findViewById(R.id.moment_no_network);

        // Only pulling at the footer is enabled; pull-to-refresh at the header is switched off.
        listView.setFooterCanRefresh(true);
        listView.setHeaderCanRefresh(false);
        listView.setOnActionListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.moment_message_fragment_layout, null);
        initViews(view);

        //如果没有网络情况下，就显示没网图片
        showNoNetwork();

        return view;
    }

    /**
     * Acts only when there is no connection: it hides the loading animation and text and shows the
     * hint. Otherwise the loading views stay visible.
     */
    private void showNoNetwork(){
        if(!NetWorkUtil.isInternetConnected(mContext)){
            loadingImage.setVisibility(View.GONE);
            loadingText.setVisibility(View.GONE);
            hintView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onHeaderRefresh(PullRefreshListView view) {

    }

    @Override
    public void onFooterLoad(PullRefreshListView view) {

    }

    @Override
    public void onCardEvent(CardEventSource cardEventSource) {

    }

    @Override
    public void initData(Context context) {
        // The page number goes in as a query parameter, so with the initial pageId of 1 the URL
        // ends in pageId=1.
        String url = "https://api.example/message/list.do?pageId=" + String.valueOf(pageId);
        new MomentMessageModelListRequest(url,
                new Response.Listener<MomentMessageModelResp>() {
                    @Override
                    public void onResponse(MomentMessageModelResp response) {
                        messages = response.getData();
                        // A missing data list becomes an empty one, so getCount returns 0 instead
                        // of failing on null.
                        if (messages == null) {
                            messages = new ArrayList<>();
                        }

                        // The adapter is attached only here, after messages is set, because
                        // getCount and getView read messages directly and it is null before the
                        // first response.
                        listView.setAdapter(adapter);
                        listView.setDivider(null);
                        listView.setOnItemClickListener(MomentMessageFragment.this);

                        adapter.notifyDataSetChanged();
                        loadingImage.setVisibility(View.GONE);
                        loadingText.setVisibility(View.GONE);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loadingImage.setVisibility(View.GONE);
                loadingText.setVisibility(View.GONE);
                hintView.setVisibility(View.VISIBLE);
            }
        }).execute();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list position runs one ahead of messages, so a tap at position 1 reads
        // messages.get(0).
        String wid = messages.get(position-1).getWid();
        momentListener.openMoment(2, wid);
        EventTracker.trackEvent(mContext,"moment_message_item_click");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Relies on loadingImage having been found in onCreateView and holding an
        // AnimationDrawable; any other drawable makes this cast throw.
        AnimationDrawable animationDrawable = (AnimationDrawable) loadingImage.getDrawable();
        animationDrawable.start();
    }

    private class MessageAdapter extends BaseAdapter {

        private LayoutInflater inflater;

        public MessageAdapter() {
            inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself rather than the message model.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused and only a missing one is inflated; either way both text
            // fields are overwritten below.
            if (convertView == null)
                convertView = inflater.inflate(R.layout.moment_message_item_layout, null);

            TextView messageTitle = convertView.findViewById(R.id.moment_message_item_desc_textview);
            messageTitle.setText(messages.get(position).getContent());

            TextView transTime = convertView.findViewById(R.id.moment_message_time);
            // The message time is parsed to a long and passed to PriceFormatter.formatTime with a
            // dotted date and 24-hour clock pattern.
            long time = Long.valueOf(messages.get(position).getTime());
            String formatString = new String("yyyy.MM.dd. HH:mm");
            transTime.setText(PriceFormatter.formatTime(time,formatString));

            return convertView;
        }
    }
}
