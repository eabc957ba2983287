/*
 * Base for renderers whose two abstract methods take a trailing Continuation, following the Kotlin
 * suspend-function convention.
 */
package app.util.sequence;

import android.view.View;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public abstract class ItemRenderer<T> {
    public abstract void render(View view, Continuation continuation);
    public abstract Object process(Iterator<? extends T> items, Continuation<? super Unit> continuation);
}
