package app.ui.viewmodel;

import s3.f0_2;

/**
 * Boundary callback of the MUV related list. It takes no view model, so it asks for nothing; the list's
 * scroll listener requests the next page.
 */
public final class RelatedPostBoundary extends f0_2.a_2<Object> {
}
