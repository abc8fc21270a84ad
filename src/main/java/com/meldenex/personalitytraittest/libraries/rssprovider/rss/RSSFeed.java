package com.meldenex.personalitytraittest.libraries.rssprovider.rss;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The items of one feed, in the order the feed lists them.
 */
public class RSSFeed implements Serializable {

    private static final long serialVersionUID = 1L;

    private final List<RSSItem> list = new ArrayList<>();

    void addItem(RSSItem item) {
        list.add(item);
    }

    public List<RSSItem> getList() {
        return list;
    }
}
