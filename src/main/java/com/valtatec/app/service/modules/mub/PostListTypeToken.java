/*
 * Its field b supplies the List<Post> Type that searchSources passes to Gson.
 */
package com.valtatec.app.service.modules.mub;

import app.reflect.a_2;

import com.valtatec.app.api.wordpress.model.Post;

import java.util.List;

class PostListTypeToken extends a_2<List<Post>> {
}
