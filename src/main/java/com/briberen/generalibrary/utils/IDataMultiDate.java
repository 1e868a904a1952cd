package com.briberen.generalibrary.utils;

/**
 * Data with several dates; each is reached by its index.
 */
public interface IDataMultiDate {
    IDataDate getDataDateInterface(int index);
}
