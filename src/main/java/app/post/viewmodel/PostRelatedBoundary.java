package app.post.viewmodel;

import s3.f0_2;

/**
 * Boundary callback of the related list of generic posts. It takes no view model, so it asks for nothing; the list's
 * scroll listener requests the next page.
 */
public final class PostRelatedBoundary extends f0_2.a_2<Object> {
}
