/*
 * Builds an RssFeed from SAX events for an RSS document. startElement records which section is
 * open (channel, image or item) and which field's text to capture. characters appends text to a
 * shared buffer and writes the accumulated value into the feed, the current item or the current
 * image. endElement clears the capture state and attaches a finished item or the image to the
 * feed. Tags are matched on localName only, never qName. Call getRssFeed after parsing ends;
 * before startDocument runs it returns null.
 */
package com.tornerex.pingchang.ui.utils;

import com.jiongbull.jlog.JLog;
import com.tornerex.pingchang.beans.Image;
import com.tornerex.pingchang.beans.RssFeed;
import com.tornerex.pingchang.beans.RssItem;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class RssHandler extends DefaultHandler {
    private String lastElementName = "";
    private RssFeed rssFeed;
    private RssItem rssItem;
    private Image image;
    /**
     * Field codes held in currentFlag, where 0 means no text is captured. Codes 1–7 name item
     * fields, 8–12 channel fields and 13–15 image fields. characters has no case for 4 or 6, so
     * their text is buffered but not stored.
     */
    private final int RSS_TITLE = 1;
    private final int RSS_LINK = 2;
    private final int RSS_AUTHOR = 3;
    private final int RSS_CATEGORY = 4;
    private final int RSS_PUBDATE = 5;
    private final int RSS_COMMENTS = 6;
    private final int RSS_DESCRIPTION = 7;
    private final int RSS_C_TITLE = 8;
    private final int RSS_C_IMAGE = 9;
    private final int RSS_C_DESCRIPTION = 10;
    private final int RSS_C_LINK = 11;
    private final int RSS_C_PUBDATE = 12;
    private final int RSS_I_TITLE = 13;
    private final int RSS_I_LINK = 14;
    private final int RSS_I_URL = 15;
    private int currentFlag = 0;
    /**
     * Section being parsed: 0 channel, 1 image, 2 item. It decides which field code a shared tag
     * such as title or link maps to.
     */
    private int currentType = 0;
    /**
     * Collects one field's text across several characters calls and is emptied at every end tag.
     */
    private final StringBuilder textBuffer = new StringBuilder();

    @Override
    public void startDocument() throws SAXException {
        super.startDocument();
        // Starts an empty feed, item and image on each parse, so a reused handler does not carry
        // over the previous document's feed.
        rssFeed = new RssFeed();
        rssItem = new RssItem();
        image = new Image();
    }

    @Override
    public void characters(char[] ch, int start, int length)
            throws SAXException {
        super.characters(ch, start, length);
        String temString = new String(ch, start, length);
        JLog.i("i", "要获取的内容：" + temString);
        // With no field flagged (whitespace, or text of tags not tracked here), nothing is
        // buffered and no case below matches. Otherwise each setter gets the whole buffer so far.
        // For <title>A &amp; B</title> in an item, chunks "A ", "&" and " B" call setTitle("A "),
        // then "A &", and finally "A & B".
        if (currentFlag != 0) {
            textBuffer.append(ch, start, length);
            temString = textBuffer.toString();
        }
        switch (currentFlag) {
            case RSS_TITLE:
                rssItem.setTitle(temString);
                // Each flagged field gathers every characters() call until its end tag, where
                // the flag is reset to 0 so whitespace between tags does not overwrite the value.
                break;
            case RSS_LINK:
                rssItem.setLink(temString);
                break;
            case RSS_AUTHOR:
                rssItem.setAuthor(temString);
                break;
            case RSS_PUBDATE:
                rssItem.setPubDate(temString);
                break;
            case RSS_DESCRIPTION:
                rssItem.setDescription(temString);
                break;
            case RSS_C_TITLE:
                rssFeed.setTitle(temString);
                break;
            case RSS_C_IMAGE:
                image = new Image();
                currentFlag = 0;
                break;
            case RSS_C_DESCRIPTION:
                rssFeed.setDescription(temString);
                break;
            case RSS_C_LINK:
                rssFeed.setLink(temString);
                break;
            case RSS_C_PUBDATE:
                rssFeed.setPubDate(temString);
                break;
            case RSS_I_TITLE:
                image.setTitle(temString);
                break;
            case RSS_I_LINK:
                image.setLink(temString);
                break;
            case RSS_I_URL:
                image.setUrl(temString);
                break;
        }

    }

    @Override
    public void startElement(String uri, String localName, String qName,
                             Attributes attributes) throws SAXException {
        super.startElement(uri, localName, qName, attributes);
        if (("channel").equals(localName)) {
            // Entering channel or image stops any capture. Entering an item keeps currentFlag but
            // replaces rssItem, so the previous item, already handed to the feed at its end tag,
            // is not overwritten.
            currentType = 0;
            currentFlag = 0;
        } else if (("image").equals(localName)) {
            currentType = 1;
            currentFlag = 0;
        } else if (("item").equals(localName)) {
            currentType = 2;
            rssItem = new RssItem();

        } else if (("title").equals(localName)) {
            // title, link and pubDate resolve by section. For example, title inside an item gives
            // RSS_TITLE (1), and inside image gives RSS_I_TITLE (13).
            if (currentType == 0) {
                currentFlag = RSS_C_TITLE;
            } else if (currentType == 1) {
                currentFlag = RSS_I_TITLE;
            } else if (currentType == 2) {
                currentFlag = RSS_TITLE;
            }

        } else if (("description").equals(localName)) {
            // Inside image, description sets no flag, so its text is not captured.
            if (currentType == 0) {
                currentFlag = RSS_C_DESCRIPTION;
            } else if (currentType == 1) {
            } else if (currentType == 2) {
                currentFlag = RSS_DESCRIPTION;
            }

        } else if (("link").equals(localName)) {
            if (currentType == 0) {
                currentFlag = RSS_C_LINK;
            } else if (currentType == 1) {
                currentFlag = RSS_I_LINK;
            } else if (currentType == 2) {
                currentFlag = RSS_LINK;
            }

        } else if (("url").equals(localName)) {
            // url is captured only inside image.
            if (currentType == 0) {
            } else if (currentType == 1) {
                currentFlag = RSS_I_URL;
            } else if (currentType == 2) {
            }

        } else if (("pubDate").equals(localName)) {
            if (currentType == 0) {
                currentFlag = RSS_C_PUBDATE;
            } else if (currentType == 1) {
            } else if (currentType == 2) {
                currentFlag = RSS_PUBDATE;
            }
        } else if ("category".equals(localName)) {
            // category, author and comments set their code in any section. Of the three, only
            // author's text reaches a setter, and always on the current item.
            currentFlag = RSS_CATEGORY;

        } else if ("author".equals(localName)) {
            currentFlag = RSS_AUTHOR;
        } else if ("comments".equals(localName)) {
            currentFlag = RSS_COMMENTS;
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName)
            throws SAXException {
        super.endElement(uri, localName, qName);
        // Runs for every end tag, not only those of flagged fields, so the buffer is always empty
        // when the next field starts.
        currentFlag = 0;
        textBuffer.setLength(0);
        if (("item").equals(localName)) {
            // After an item or image closes, later title, link and pubDate tags map to channel
            // fields again.
            currentType = 0;
            rssFeed.addItem(rssItem);

        } else if ("image".equalsIgnoreCase(localName)) {
            currentType = 0;
            rssFeed.setImage(image);
        }

    }

    @Override
    public void endDocument() throws SAXException {
        super.endDocument();
    }

    /**
     * Returns the feed built by the most recent startDocument, or null if no parse has started.
     */
    public RssFeed getRssFeed() {
        return rssFeed;
    }
}
