/*
 * Holds one title's type, URL, name, description, rating, content rating, publish date, genres,
 * keywords, image and duration. The rating is a nested AggregateRating object.
 */
package com.valtatec.app.model.imdb;

import java.util.List;

import xb.b_2;

public class IMDbJson {

    /**
     * The b_2 name begins with @, which a Java identifier cannot use, so the field is called type.
     */
    @b_2("@type")
    public String type;
    @b_2("url")
    public String url;
    @b_2("name")
    public String name;
    @b_2("description")
    public String description;
    @b_2("aggregateRating")
    public AggregateRating aggregateRating;
    @b_2("contentRating")
    public String contentRating;
    @b_2("datePublished")
    public String datePublished;
    /**
     * Genre names are kept as a list that starts null, while keywords is a single string.
     */
    @b_2("genre")
    public List<String> genre = null;
    @b_2("keywords")
    public String keywords;
    @b_2("image")
    public String image;
    @b_2("duration")
    public String duration;

}
