package app.collections;

import java.util.ArrayList;

/** A plain growable collection that adapters of this package build on. */
public class BaseCollection<E> extends ArrayList<E> {
}
