// Stand-in for the Baidu search SDK's SearchResult: the outcome code shared by all search answers.
package com.baidu.mapapi.search.core;

public class SearchResult {

    public enum ERRORNO {
        NO_ERROR, RESULT_NOT_FOUND, SEARCH_SERVER_INTERNAL_ERROR, NETWORK_ERROR, KEY_ERROR
    }

    public ERRORNO error = ERRORNO.NO_ERROR;
}
