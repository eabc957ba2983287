package j1

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

public class b_2(
    vararg initializers: d_2<*>
) : ViewModelProvider.Factory {

    public val a: Array<out d_2<*>> = initializers

    /**
     * Creates a new instance of the given type `T`.
     *
     * @param modelClass the model class for which a view model should be created.
     * @param extras an instance of [c_2] with additional information.
     *
     * @return a newly created ViewModel
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> b(modelClass: Class<T>, extras: a_2): T {
        // Every matching initializer is invoked, not just the last one.
        var viewModel: T? = null
        // the last initializer registered for the class wins
        for (initializer in a) {
            // Class equality only, so a subclass or superclass never matches.
            if (initializer.a == modelClass) {
                viewModel = initializer.b.invoke(extras) as? T
            }
        }
        // Throws IllegalArgumentException when no initializer matches.
        return viewModel
            ?: throw IllegalArgumentException("No initializer set for given class ${modelClass.name}")
    }

    /**
     * Always throws, because creation needs the extras argument.
     */
    override fun <T : ViewModel> a(modelClass: Class<T>): T {
        throw UnsupportedOperationException(
            "Factory.create(String) is unsupported.  This Factory requires " +
                "`CreationExtras` to be passed into `create` method."
        )
    }
}
