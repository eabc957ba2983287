/*
 * Settings for search suggestions: an imdb search URL and result keys, two int timeouts, a
 * character limit, and lists of allowed types, filter words and headers.
 */
package com.valtatec.app.model.modules.muv;

import java.util.ArrayList;
import java.util.List;

import xb.b_2;

public class MuvSearchSuggestions {

    @b_2("imdb_search_url")
    public String imdbSearchUrl;
    @b_2("imdb_results_array")
    public String imdbResultsArray;
    @b_2("imdb_title")
    public String imdbTitle;
    @b_2("imdb_type")
    public String imdbType;
    @b_2("c_timeout")
    public int connectionTimeout;
    @b_2("r_timeout")
    public int readTimeout;
    @b_2("max_chars")
    public int maxChars;
    @b_2("imdb_allowed_types")
    public List<String> imdbAllowedTypes = null;
    @b_2("filter_words")
    public List<String> filterWords = null;
    /**
     * Declared as ArrayList rather than List, so any value assigned here must be an ArrayList.
     */
    @b_2("imdb_headers")
    public ArrayList<String> imdbHeaders = null;

}
