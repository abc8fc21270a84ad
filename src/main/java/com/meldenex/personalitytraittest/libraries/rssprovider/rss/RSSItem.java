package com.meldenex.personalitytraittest.libraries.rssprovider.rss;

import java.io.Serializable;

/**
 * One article of a feed, as RSSHandler reads it. It travels to RssDetailActivity as a Serializable
 * extra. Link, pubDate and description are never null (empty when the feed has none).
 */
public class RSSItem implements Serializable {

    private static final long serialVersionUID = 1L;

    private String title;
    private String link = "";
    private String description = "";
    private String rowDescription;
    private String pubdate = "";
    private String thumburl;

    public String getTitle() {
        return title;
    }

    void setTitle(String title) {
        this.title = title;
    }

    public String getLink() {
        return link;
    }

    void setLink(String link) {
        this.link = link;
    }

    /** The article as HTML: the full content when the feed gives it, else its description. */
    public String getDescription() {
        return description;
    }

    void setDescription(String description) {
        this.description = description;
    }

    /** A short plain-text excerpt for the list, or null when the item has no text. */
    public String getRowDescription() {
        return rowDescription;
    }

    void setRowDescription(String rowDescription) {
        this.rowDescription = rowDescription;
    }

    /** The date as the feed writes it, e.g. "Tue, 05 Mar 2019 14:30:00 +0000". */
    public String getPubdate() {
        return pubdate;
    }

    void setPubdate(String pubdate) {
        this.pubdate = pubdate;
    }

    /** The picture of the item, or null when it has none. */
    public String getThumburl() {
        return thumburl;
    }

    void setThumburl(String thumburl) {
        this.thumburl = thumburl;
    }
}
