package com.tornerex.pingchang.anchor;

/** The users of the anchor tests. */
final class AnchorSession {

    static final String ANCHOR_PHONE = "13800000002"; // 李晓, user type 3, anchor A1
    static final String READER_PHONE = "13800000001"; // an ordinary user

    private AnchorSession() {
    }
}
