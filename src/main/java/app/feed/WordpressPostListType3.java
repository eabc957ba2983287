package app.feed;

import com.google.gson.reflect.TypeToken;
import com.valtatec.app.api.wordpress.model.Post;

import java.lang.reflect.Type;
import java.util.List;

/** The Gson type of a JSON array of WordPress posts, for FeedParser. */
public final class WordpressPostListType3 extends TypeToken<List<Post>> {
    public final Type b = getType();
}
