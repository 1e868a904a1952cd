/*
 * Turns an HTML fragment into display pieces: parseImages gathers every img source as a
 * LocalMedia, and parseHtml builds an ordered list of HtmlNodeItem entries for video (type 0),
 * audio (1), image (2) and text blocks (3, or 4/5/6 for left/center/right alignment). Both first
 * pass the input through handleHtml to unescape entities, then walk every node with an htmlparser
 * NodeVisitor. In parseHtml, visitTag, visitStringNode and visitEndTag cooperate through static
 * fields: opening inline tags and text are appended to BeginString, and a closing p or div turns
 * the gathered markup into one text item. Because those fields are static, their values persist
 * between calls.
 */
package com.briberen.generalibrary.utils;

import android.text.TextUtils;

import com.jiongbull.jlog.JLog;
import com.luck.picture.lib.entity.LocalMedia;
import com.briberen.generalibrary.beans.HtmlNodeItem;

import java.util.ArrayList;
import java.util.List;

import org.htmlparser.Node;
import org.htmlparser.Parser;
import org.htmlparser.Tag;
import org.htmlparser.Text;
import org.htmlparser.beans.StringBean;
import org.htmlparser.util.ParserException;
import org.htmlparser.visitors.NodeVisitor;

public class HtmlParseUtil {
    private static final String HTML_STRING = "<div class=TRS_Editor><div align=\"center\"><img oldsrc=\"W020160120398575975617.jpg\" " +
            "alt=\"\" style=\"border-width: 0px;\" src=\"./W020160120398575975617.jpg\" /></div><b>这里是粗体哦</b><div align=\"center\"><img oldsrc=\"W020160120398576595162.jpg\" alt=\"\" " +
            "style=\"border-width: 0px;\" src=\"./W020160120398576595162.jpg\" /></div><i>这里是斜体哦</i>" +
            "这里什么标签都没有哦<embed mediatype=\"video\" src=\"aaa.mp4\"></embed>" +
            "<div align=\"center\"><img oldsrc=\"W020160120398577068194.jpg\" alt=\"\" " +
            "style=\"border-width: 0px;\" src=\"./W020160120398577068194.jpg\" /></div><u>这里是下划线哦</u>" +
            "<embed mediatype=\"audio\" src=\"bbb.mp3\"></embed><div align=\"center\"><img oldsrc=\"W020160120398577375480.jpg\" " +
            "alt=\"\" style=\"border-width: 0px;\" src=\"./W020160120398577375480.jpg\" /></div><font>这里是font哦</font><p aligin=\"center\">这里是p哦</p>" +
            "<h1>这里是h1哦</h1><h2>这里是h2哦</h2><h3>这里是h3哦</h3></div>";
    private static final String[] TYPES = {"【视频】", "【音频】", "【图片】", "【文字】"};

    /**
     * Markup of the text block being built; parseHtml empties it before parsing and again after
     * each closing p or div with content, so one block never carries into the next.
     */
    private static String BeginString = "";
    /**
     * Item type of the last tag handled: 0 video, 1 audio, 2 image, 3 any other tag, and -1 after
     * a text block is flushed.
     */
    private static int lastTag = -1;
    /**
     * Href of the last a tag, with a leading "./" resolved against the host, written into the
     * opening a markup.
     */
    private static String linkName;
    /**
     * Align attribute of the last p tag; it is read when a p or div closes and is then reset to ""
     * only if it was non-empty.
     */
    private static String alignName;
    /**
     * Color of the current font tag; it is cleared at every tag visit and set again only by a font
     * tag.
     */
    private static String txtColor;


    /**
     * Returns null for null or empty input, otherwise a list in document order. Because items are
     * added during the walk, an exception midway returns the images found up to that point.
     */
    public static ArrayList<LocalMedia> parseImages(String htmlStr, final String host) {
        ArrayList<LocalMedia> imgs = null;

        if (TextUtils.isEmpty(htmlStr))
            return imgs;


        imgs = new ArrayList<>();
        try {
            // Effectively final alias so the anonymous visitor can add to the list.
            final ArrayList<LocalMedia> list = imgs;

            Parser parser = new Parser();
            parser.setInputHTML(handleHtml(htmlStr));
            NodeVisitor visitor = new NodeVisitor() {
                @Override
                public void visitTag(Tag tag) {
                    String linkName;
                    // Lower-casing lets IMG and Img match as well.
                    String tagName = tag.getTagName().toLowerCase();
                    if (TextUtils.equals("img", tagName)) {
                        linkName = tag.getAttribute("src");
                        if (!TextUtils.isEmpty(linkName)) {
                            linkName = UrlUtils.linkUrls(host, linkName);
                            // Only the ".gif" and ".GIF" endings are tested, so ".Gif" is typed
                            // "image".
                            String type = linkName.endsWith(".gif") || linkName.endsWith(".GIF") ? "image/gif" : "image";
                            list.add(new LocalMedia(linkName, tag.getAttribute("title"), type));
                        }
                    }
                }
            };
            parser.visitAllNodesWith(visitor);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return imgs;
    }

    /**
     * Returns the items in document order; on an exception it returns those built so far, and null
     * or empty input yields an empty list.
     */
    public static List<HtmlNodeItem> parseHtml(String htmlStr, final String host) {
        final List<HtmlNodeItem> nodes = new ArrayList<>();
        try {
            Parser parser = new Parser();
            // Cleared first so text left by an earlier call cannot leak into this one.
            BeginString = "";
            parser.setInputHTML(handleHtml(htmlStr));
            NodeVisitor visitor = new NodeVisitor() {
                // Poster of the last video tag; it is recorded even when the video has no src, and
                // is attached to the next video source item, then cleared.
                private String videoImg;
                // Whether text nodes are appended to BeginString. It is set true on every tag,
                // false for tags outside the inline list below, and false after any end tag.
                private boolean canCache;

                @Override
                public void visitTag(Tag tag) {
                    // Reset on every tag so only the font case can leave a color set.
                    txtColor = null;
                    String tagName = tag.getTagName().toLowerCase();
                    String type;
                    // Media tags leave this true, so text that follows an img or embed before the
                    // next end tag is still gathered.
                    canCache = true;
                    switch (tagName) {
                        case "img":
                            HtmlNodeItem node = new HtmlNodeItem(2);
                            String linkName = tag.getAttribute("src");
                            if (!TextUtils.isEmpty(linkName) && linkName.startsWith("./"))
                                linkName = host + linkName.substring(1);
                            node.setSrc(linkName);
                            nodes.add(node);
                            lastTag = 2;
                            break;
                        case "video":
                            // Read before the src check, so a video that lists its files in source
                            // children still passes its poster to them.
                            videoImg = tag.getAttribute("poster");
                            linkName = tag.getAttribute("src");
                            // A video without its own src adds no item; its source children are
                            // handled by the source case.
                            if (!TextUtils.isEmpty(linkName)) {
                                node = new HtmlNodeItem(0);

                                if (!TextUtils.isEmpty(linkName) && linkName.startsWith("./"))
                                    linkName = host + linkName.substring(1);

                                node.setSrc(linkName);
                                nodes.add(node);
                                lastTag = 0;
                            }
                            break;
                        case "audio":
                            linkName = tag.getAttribute("src");
                            if (!TextUtils.isEmpty(linkName)) {
                                node = new HtmlNodeItem(1);

                                if (!TextUtils.isEmpty(linkName) && linkName.startsWith("./"))
                                    linkName = host + linkName.substring(1);

                                node.setSrc(linkName);
                                nodes.add(node);
                                lastTag = 1;
                            }
                            break;
                        case "embed":
                            // Only mediatype "video" or "audio" produce an item, and the item is
                            // added even when src is missing. For example, <embed
                            // mediatype="video" src="aaa.mp4"> gives a type 0 item with src
                            // "aaa.mp4", unchanged because it has no "./" prefix.
                            type = tag.getAttribute("mediatype");
                            if ("video".equals(type)) {
                                node = new HtmlNodeItem(0);
                                linkName = tag.getAttribute("src");

                                if (!TextUtils.isEmpty(linkName) && linkName.startsWith("./"))
                                    linkName = host + linkName.substring(1);

                                node.setSrc(linkName);
                                nodes.add(node);
                                lastTag = 0;
                            } else if ("audio".equals(type)) {
                                node = new HtmlNodeItem(1);
                                linkName = tag.getAttribute("src");

                                if (!TextUtils.isEmpty(linkName) && linkName.startsWith("./"))
                                    linkName = host + linkName.substring(1);

                                node.setSrc(linkName);
                                nodes.add(node);
                                lastTag = 1;
                            }
                            break;
                        case "source":
                            // Matched below with contains, so values such as "video/mp4" or
                            // "audio/mpeg" select the type.
                            type = tag.getAttribute("type");

                            // 没有type属性时，取前一个兄弟节点文本的第一个词作为类型
                            if (TextUtils.isEmpty(type)) {
                                Node n = tag.getPreviousSibling();
                                if (n == null) {
                                    // A source without a type and without a previous sibling is
                                    // skipped, and lastTag keeps its old value.
                                    return;
                                }
                                if (TextUtils.isEmpty(type = n.getText().split(" ")[0])) {
                                    return;
                                }
                            }

                            // A type naming neither video nor audio adds nothing, though lastTag
                            // is not updated either.
                            if (type.contains("video")) {
                                node = new HtmlNodeItem(0);
                                linkName = tag.getAttribute("src");

                                if (!TextUtils.isEmpty(linkName) && linkName.startsWith("./"))
                                    linkName = host + linkName.substring(1);

                                node.setSrc(linkName);

                                // The poster travels in the item's text and is cleared, so only
                                // the first video source after a video tag receives it.
                                if (!TextUtils.isEmpty(videoImg)) {
                                    node.setText(videoImg);
                                    videoImg = null;
                                }
                                nodes.add(node);
                                lastTag = 0;
                            } else if (type.contains("audio")) {
                                node = new HtmlNodeItem(1);
                                linkName = tag.getAttribute("src");

                                if (!TextUtils.isEmpty(linkName) && linkName.startsWith("./"))
                                    linkName = host + linkName.substring(1);

                                node.setSrc(linkName);
                                nodes.add(node);
                                lastTag = 1;
                            }
                            break;
                        default:
                            // Every non-media tag, including div and headings, marks lastTag as 3.
                            lastTag = 3;
                            switch (tagName) {
                                case "p":
                                case "a":
                                case "font":
                                case "em":
                                case "strong":
                                case "u":
                                case "b":
                                case "i":
                                case "br":
                                    // Each listed tag appends its opening markup; visitEndTag
                                    // appends the matching closing markup for all of them except p
                                    // and br.
                                    switch (tagName) {
                                        case "p":
                                            // Only the align of the last p before a flush counts,
                                            // because alignName is a single field.
                                            alignName = tag.getAttribute("align");
                                            // Appends, so text gathered before the paragraph (for
                                            // example inside a div) stays in the block.
                                            BeginString += "<p>";
                                            break;
                                        case "a":
                                            HtmlParseUtil.linkName = tag.getAttribute("href");
                                            if (!TextUtils.isEmpty(HtmlParseUtil.linkName) && HtmlParseUtil.linkName.startsWith("./"))
                                                HtmlParseUtil.linkName = host + HtmlParseUtil.linkName.substring(1);

                                            BeginString += "<a href='" + HtmlParseUtil.linkName + "'>";
                                            break;
                                        case "font":
                                            txtColor = tag.getAttribute("color");
                                            if (!TextUtils.isEmpty(txtColor))
                                                BeginString += "<font color='" + txtColor + "'>";
                                            else
                                                BeginString += "<font>";
                                            break;
                                        case "em":
                                        case "strong":
                                        case "u":
                                        case "b":
                                        case "i":
                                        case "br":
                                            BeginString += "<" + tagName + ">";
                                            break;
                                    }
                                    break;
                                default:
                                    // Text inside any other tag is dropped. For example,
                                    // "<h1>这里是h1哦</h1>" adds nothing, and neither does text placed
                                    // directly after an opening div.
                                    canCache = false;
                            }
                            break;
                    }
                }

                @Override
                public void visitStringNode(Text txt) {
                    // The text is parsed again to strip markup, turn &nbsp; into spaces and
                    // collapse whitespace.
                    String str = getText(txt.getText());
                    // Text that strips down to nothing, or arrives while canCache is false, is not
                    // added.
                    if (!TextUtils.isEmpty(str) && canCache)
                        BeginString += str;
                }

                @Override
                public void visitEndTag(Tag tag) {
                    String tagName = tag.getTagName().toLowerCase();
                    switch (tagName) {
                        case "a":
                        case "font":
                        case "em":
                        case "strong":
                        case "u":
                        case "b":
                        case "i":
                            // Closing markup for the inline tags opened in visitTag; br has none.
                            BeginString += "</" + tag.getTagName().toLowerCase() + ">";
                            break;
                        case "p":
                        case "div":
                            // A p or div that closes with nothing gathered adds no item, and
                            // alignName is left as it is.
                            if (TextUtils.isEmpty(BeginString))
                                break;
                            // Type 3 when no align was recorded; left maps to 4, center to 5,
                            // right to 6, and any other value to 4.
                            HtmlNodeItem nodeItem = new HtmlNodeItem(3);
                            // The closing tag is that of the element that ended the block, even
                            // when the block has no matching opener: "<b>x</b>" closed by a div
                            // becomes "<b>x</b></div>".
                            BeginString += "</" + tag.getTagName().toLowerCase() + ">";

                            if (!TextUtils.isEmpty(alignName)) {
                                switch (alignName.toLowerCase()) {
                                    case "left":
                                        nodeItem.setType(4);
                                        break;
                                    case "center":
                                        nodeItem.setType(5);
                                        break;
                                    case "right":
                                        nodeItem.setType(6);
                                        break;
                                    default:
                                        nodeItem.setType(4);
                                        break;
                                }
                                alignName = "";
                            }

                            nodeItem.setText(BeginString);
                            // An empty paragraph produces no item.
                            if (!BeginString.equals("<p></p>") && !BeginString.equals("<p align='center'></p>"))
                                nodes.add(nodeItem);
                            // Emptied even when the item was discarded as empty.
                            BeginString = "";
                            lastTag = -1;
                            break;
                        default:
                            break;
                    }
                    // After any end tag, text is ignored until the next listed inline tag or media
                    // tag. For example, "<i>a</i>b" keeps "a" and drops "b".
                    canCache = false;
                }
            };
            parser.visitAllNodesWith(visitor);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return nodes;
    }


    /**
     * 提取HTML中的文字
     */
    public static String getText(String text) {
        // Returns "" when parsing fails. Link URLs are left out, non-breaking spaces become
        // spaces, and runs of whitespace collapse.
        String returnValue = "";
        try {
            Parser parser = new Parser();
            parser.setInputHTML(text);
            StringBean sb = new StringBean();
            sb.setLinks(false);
            sb.setReplaceNonBreakingSpaces(true);
            sb.setCollapse(true);
            parser.visitAllNodesWith(sb);
            returnValue = sb.getStrings();
        } catch (ParserException e) {
            e.printStackTrace();
        }


        return returnValue;
    }


    /**
     * Null or empty input gives "". &amp; is decoded first, so "&amp;lt;" ends as "<". A pair of
     * &nbsp; becomes a tab before single ones become spaces, so three give "\t ". Decoded
     * &lt;/&gt; reach the parser as real tags.
     */
    private static String handleHtml(String oldString) {
        String tempStr = "";

        if (TextUtils.isEmpty(oldString)) {
            return tempStr;
        }

        JLog.e("old String" + oldString);

        // 反转义常见的HTML实体
        tempStr = oldString.replaceAll("&amp;", "&")
                .replaceAll("&quot;", "\"")
                .replaceAll("&nbsp;&nbsp;", "\t")
                .replaceAll("&nbsp;", " ")
                .replaceAll("&lt;", "<")
                .replaceAll("&gt;", ">");

        JLog.e("new String" + tempStr);

        return tempStr;
    }
}
