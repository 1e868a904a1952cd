package com.briberen.generalibrary.utils;

import java.sql.Date;

/**
 * Data with a date held as text: the text, the pattern to parse it with, and a slot where
 * DateUtils caches the parsed Date.
 */
public interface IDataDate {
    String getDateString();

    String getDatePattern();

    Date getDataDate();

    void setDataDate(Date date);
}
