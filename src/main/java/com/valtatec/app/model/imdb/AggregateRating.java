/*
 * Holds a single float rating value, 0.0 when unset.
 */
package com.valtatec.app.model.imdb;

import xb.b_2;

public class AggregateRating {

    @b_2("ratingValue")
    public float ratingValue;

}
