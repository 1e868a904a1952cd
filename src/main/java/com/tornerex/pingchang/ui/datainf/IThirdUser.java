/*
 * Contract for a user record that supplies an icon, an id and a name as strings.
 */
package com.tornerex.pingchang.ui.datainf;

public interface IThirdUser {
    String getThrUserIcon();
    String getThrUserId();
    String getThrUserName();
}
