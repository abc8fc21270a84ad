/*
 * A SAX parser drives this handler: startElement, characters and endElement run in document order
 * and share the text buffer and the per-item fields. The item's end hands those fields to
 * finishItem, which picks the final values and appends the item to the feed. getFeed is complete
 * only after parsing has finished.
 */
package com.meldenex.personalitytraittest.libraries.rssprovider.rss;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads an RSS 2.0 document into an RSSFeed. For each item it keeps the title, link, description
 * (the full content:encoded when present), pubDate and a thumbnail: media:thumbnail, else an image
 * media:content, else an image enclosure, else the first img of the item's HTML. Elements outside
 * an item (the channel's own title and link) are skipped. Works with namespace-aware parsers and
 * with plain ones.
 */
public class RSSHandler extends DefaultHandler {

    private static final String MEDIA_NS = "http://search.yahoo.com/mrss/";
    private static final String CONTENT_NS = "http://purl.org/rss/1.0/modules/content/";
    private static final int ROW_DESCRIPTION_LENGTH = 200;

    private final RSSFeed feed = new RSSFeed();
    /**
     * Text of the current element. SAX may deliver it in several chunks, so they are appended here
     * and the buffer is cleared at every start and end tag.
     */
    private final StringBuilder text = new StringBuilder();

    /** The item being read; null outside an item. */
    private RSSItem item;
    /**
     * Raw candidates kept until the item closes, because the description and thumbnail are chosen
     * from elements that can come in any order.
     */
    private String description, content, mediaThumbnail, mediaContent, enclosure;

    public RSSFeed getFeed() {
        return feed;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        String name = name(uri, localName, qName);
        text.setLength(0);
        if (name.equals("item")) {
            item = new RSSItem();
            // Cleared so values from the previous item never carry over.
            description = content = mediaThumbnail = mediaContent = enclosure = null;
            return;
        }
        if (item == null) {
            return;
        }
        String url = attributes.getValue("url");
        String type = attributes.getValue("type");
        switch (name) {
            case "media:thumbnail":
                // The first media:thumbnail wins and later ones are ignored; the same first-wins
                // rule holds for media:content and enclosure.
                if (mediaThumbnail == null) mediaThumbnail = url;
                break;
            case "media:content":
                String medium = attributes.getValue("medium");
                // A medium attribute decides when present, e.g. medium="video" with
                // type="image/jpeg" is not an image. Without one, a missing type or one starting
                // with "image" counts.
                boolean image = medium != null ? medium.equals("image") : (type == null || type.startsWith("image"));
                if (mediaContent == null && image) mediaContent = url;
                break;
            case "enclosure":
                if (enclosure == null && type != null && type.startsWith("image")) enclosure = url;
                break;
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) {
        if (item == null) {
            return;
        }
        String value = text.toString().trim();
        switch (name(uri, localName, qName)) {
            case "item":
                finishItem();
                break;
            case "title":
                item.setTitle(value);
                break;
            case "link":
                item.setLink(value);
                break;
            case "description":
                description = value;
                break;
            case "content:encoded":
                content = value;
                break;
            case "pubDate":
                item.setPubdate(value);
                break;
        }
        // Cleared so the closing tag of the parent element does not see this child's text.
        text.setLength(0);
    }

    @Override
    public void characters(char[] ch, int start, int length) {
        text.append(ch, start, length);
    }

    private void finishItem() {
        // Full content is chosen unless it is missing or empty.
        String html = content != null && !content.isEmpty() ? content : description;
        if (html != null) {
            item.setDescription(html);
        }

        // The excerpt prefers the short description. E.g. 250 characters of plain text keep their
        // first 200, trimmed, plus an ellipsis.
        String excerpt = description != null && !description.isEmpty() ? description : html;
        if (excerpt != null) {
            String plain = Jsoup.parse(excerpt).text().trim();
            if (plain.length() > ROW_DESCRIPTION_LENGTH) {
                plain = plain.substring(0, ROW_DESCRIPTION_LENGTH).trim() + "\u2026";
            }
            // An excerpt with no text, such as images only, becomes null.
            item.setRowDescription(plain.isEmpty() ? null : plain);
        }

        String thumbnail = mediaThumbnail != null ? mediaThumbnail
                : mediaContent != null ? mediaContent : enclosure;
        if (thumbnail == null) {
            thumbnail = firstImage(description);
        }
        if (thumbnail == null) {
            thumbnail = firstImage(content);
        }
        item.setThumburl(thumbnail);

        feed.addItem(item);
        // Back to null, so elements after this item are skipped until the next item starts.
        item = null;
    }

    private static String firstImage(String html) {
        if (html == null) {
            return null;
        }
        Document doc = Jsoup.parse(html);
        Element img = doc.selectFirst("img[src]");
        if (img == null) {
            return null;
        }
        String src = img.attr("src");
        return src.isEmpty() ? null : src;
    }

    /** The element's prefixed name ("media:content"), from a plain or a namespace-aware parser. */
    private static String name(String uri, String localName, String qName) {
        // Non-namespace-aware parsers put the prefixed name in qName. Namespace-aware ones may
        // leave it empty, so the prefix is rebuilt from the URI; other namespaces keep only the
        // local name.
        if (qName != null && !qName.isEmpty()) {
            return qName;
        }
        if (MEDIA_NS.equals(uri)) {
            return "media:" + localName;
        }
        if (CONTENT_NS.equals(uri)) {
            return "content:" + localName;
        }
        return localName;
    }
}
