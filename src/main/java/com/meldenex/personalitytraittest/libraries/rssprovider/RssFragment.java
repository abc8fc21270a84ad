/*
 * Shows an RSS feed as a swipe-to-refresh list. The feed URL arrives through the fragment
 * arguments and is fetched and parsed off the main thread with a SAX parser. The parsed items are
 * appended to a list that the adapter shares. onViewCreated must build that list and the adapter
 * before onActivityCreated starts the first refreshItems call. Each refresh, initial or by swipe,
 * clears the list and the previous feed, then starts a new background task whose onPostExecute
 * picks the adapter mode from whether a feed was produced.
 */
package com.meldenex.personalitytraittest.libraries.rssprovider;

import android.app.Activity;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.meldenex.personalitytraittest.R;
import com.meldenex.personalitytraittest.activities.HomeActivity;
import com.meldenex.personalitytraittest.libraries.rssprovider.rss.RSSFeed;
import com.meldenex.personalitytraittest.libraries.rssprovider.rss.RSSHandler;
import com.meldenex.personalitytraittest.libraries.rssprovider.rss.RSSItem;
import com.meldenex.personalitytraittest.libraries.rssprovider.rss.RssAdapter;
import com.meldenex.personalitytraittest.tools.Helper;
import com.meldenex.personalitytraittest.tools.ui.SpacingItemDecoration;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class RssFragment extends Fragment {
    /**
     * Feed address, taken from the first element of the FRAGMENT_DATA string array that
     * newInstance stores in the arguments.
     */
    private String url;
    private Toolbar toolbar;
    private ArrayList<RSSItem> postsList;
    private RssAdapter listAdapter;
    /**
     * Written on the background thread by doInBackground and read on the main thread in
     * onPostExecute; null means no feed was parsed in the current refresh, which selects the
     * failure branch.
     */
    private RSSFeed rssFeed = null;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RelativeLayout rootLayout;
    private Activity mAct;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootLayout = (RelativeLayout) inflater.inflate(
                R.layout.item_recyclerview_with_swipe_refresh, container, false);
        return rootLayout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setHasOptionsMenu(true);

        RecyclerView recyclerView = rootLayout.findViewById(R.id.recyclerView);

        // The same list instance is handed to the adapter, so later clear and addAll calls on
        // postsList change what the adapter counts without passing it a new list.
        postsList = new ArrayList<>();
        listAdapter = new RssAdapter(getContext(), postsList);
        listAdapter.setModeAndNotify(3);
        recyclerView.setAdapter(listAdapter);
        recyclerView.addItemDecoration(new SpacingItemDecoration(1, Helper.dpToPx(getActivity(), 16), true));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        swipeRefreshLayout = rootLayout.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshItems();
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This runs after onViewCreated, so postsList and listAdapter already exist when
        // refreshItems is called below.
        mAct = getActivity();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mAct.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            mAct.getWindow().setStatusBarColor(Color.WHITE);
        } else {
            mAct.getWindow().setStatusBarColor(Color.BLACK);
        }

        Bundle args = getArguments();
        // Requires arguments set by newInstance; without them getArguments returns null and this
        // line throws.
        url = args.getStringArray(HomeActivity.FRAGMENT_DATA)[0];
        refreshItems();
    }

    private void refreshItems() {
        postsList.clear();
        // Resetting the feed to null lets a failed fetch be recognised, because only a parse that
        // completes in doInBackground assigns it again.
        rssFeed = null;
        listAdapter.setModeAndNotify(3);
        // A new task is created on every refresh because an AsyncTask instance can be executed
        // only once.
        new RssTask().execute();
    }

    private class RssTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPostExecute(Void result) {
            if (rssFeed != null) {
                // An empty feed still takes this branch and ends in mode 1, just with nothing
                // added; a feed with 0 items leaves the list empty but never switches to mode 2.
                int postCount = rssFeed.getList().size();
                if (postCount > 0) {
                    postsList.addAll(rssFeed.getList());
                }

                // The whole feed arrives in one request, so the adapter is told there is nothing
                // further to load.
                listAdapter.setHasMore(false);
                listAdapter.setModeAndNotify(1);
                swipeRefreshLayout.setRefreshing(false);

            } else {

                // Reached when an exception in doInBackground left rssFeed null; the refresh
                // indicator is stopped in both branches.
                listAdapter.setModeAndNotify(2);
                swipeRefreshLayout.setRefreshing(false);
            }

            super.onPostExecute(result);
        }

        @Override
        protected Void doInBackground(Void... urls) {
            try {
                URL postsURL = new URL(url);

                SAXParserFactory spf = SAXParserFactory.newInstance();
                SAXParser sp;
                sp = spf.newSAXParser();
                XMLReader xmlReader = sp.getXMLReader();
                // Keep external entities out of feed parsing where the parser supports it
                try {
                    xmlReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
                    xmlReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                } catch (SAXException ignored) {
                }
                RSSHandler rssHandler = new RSSHandler();
                xmlReader.setContentHandler(rssHandler);

                // try-with-resources closes the network stream even when parsing throws.
                try (InputStream inputStream = postsURL.openStream()) {
                    InputSource inputSource = new InputSource(inputStream);
                    xmlReader.parse(inputSource);
                }

                // Only reached when opening the stream and parsing both completed without an
                // exception.
                rssFeed = rssHandler.getFeed();

            } catch (ParserConfigurationException | IOException | SAXException e) {
                Log.getStackTraceString(e);
            }

            return null;
        }
    }


    /**
     * Stores the URL as a one-element array under FRAGMENT_DATA, the shape onActivityCreated reads
     * back.
     */
    public static RssFragment newInstance(String url) {
        RssFragment myFragment = new RssFragment();

        // encapsulate data to be carried to next fragment by creating a bundle
        Bundle args = new Bundle();
        args.putStringArray(HomeActivity.FRAGMENT_DATA, new String[]{url});
        args.putInt("2", 1);
        myFragment.setArguments(args);
        return myFragment;
    }
}
