package com.tornerex.pingchang.ui.utils;

import com.tornerex.pingchang.beans.RssFeed;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

/**
 * Fetches an RSS document and builds a RssFeed from it with RssHandler. This does network I/O, so
 * it must not run on the main thread.
 */
public class RssFeed_SAXParser {

    private static final int TIMEOUT_MS = 15000;

    public RssFeed getFeed(String urlString) throws ParserConfigurationException, SAXException, IOException {
        URL url = new URL(urlString);
        SAXParserFactory factory = SAXParserFactory.newInstance();
        // RssHandler matches tags by localName, which is only filled in by a namespace-aware parser.
        factory.setNamespaceAware(true);
        SAXParser parser = factory.newSAXParser();
        XMLReader reader = parser.getXMLReader();
        RssHandler handler = new RssHandler();
        reader.setContentHandler(handler);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setConnectTimeout(TIMEOUT_MS);
        connection.setReadTimeout(TIMEOUT_MS);
        InputStream in = connection.getInputStream();
        try {
            reader.parse(new InputSource(in));
        } finally {
            in.close();
            connection.disconnect();
        }
        return handler.getRssFeed();
    }
}
