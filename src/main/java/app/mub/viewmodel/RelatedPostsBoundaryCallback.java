package app.mub.viewmodel;

import s3.f0_2;

/**
 * Boundary callback of the MUB related list. It takes no view model, so it asks for nothing; the list's
 * scroll listener requests the next page.
 */
public final class RelatedPostsBoundaryCallback extends f0_2.a_2<Object> {
}
