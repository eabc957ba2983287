/*
 * Holds the fixed order in which file types are tried, and a supplier interface that looks up a
 * constructor that may be absent at run time; neither class can be instantiated.
 */
package app.extractor;

import java.lang.reflect.Constructor;

/** The extractors in the order they are tried (media3 DefaultExtractorsFactory). */
public final class ExtractorLoader {
    /** File types in trial order. */
    public static final int[] EXTRACTOR_ORDER = {5, 4, 12, 8, 3, 10, 9, 11, 6, 2, 0, 1, 7, 16, 15, 14, 17, 18, 19, 20, 21};

    private ExtractorLoader() {
    }

    /** Loads an extractor that lives in an optional module. */
    public static final class ExtensionLoader {
        private ExtensionLoader() {
        }

        /** Finds the constructor of the optional extractor. */
        public interface ConstructorSupplier {
            /**
             * Throws rather than returning null, so a caller can tell a missing class from a
             * missing constructor.
             */
            Constructor loadMidiExtractorConstructor() throws ClassNotFoundException, NoSuchMethodException;
        }
    }
}
