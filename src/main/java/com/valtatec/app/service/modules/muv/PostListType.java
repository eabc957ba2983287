/*
 * Holds the List<Post> type that performSearch gives Gson for WordPress results.
 */
package com.valtatec.app.service.modules.muv;

import reflect.TypeCapture;

import com.valtatec.app.api.wordpress.model.Post;

import java.util.List;

class PostListType extends TypeCapture<List<Post>> {
    public PostListType() {
    }
}
