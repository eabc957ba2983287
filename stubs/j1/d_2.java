// Stand-in for androidx.lifecycle.viewmodel.ViewModelInitializer under its obfuscated name j1.d_2 (Lifecycle 2.6).
package j1;

import androidx.lifecycle.ViewModel;

import kotlin.jvm.functions.Function1;

public final class d_2<T extends ViewModel> {
    public final Class<T> a;
    public final Function1<a_2, T> b;

    public d_2(Class<T> clazz, Function1<a_2, T> initializer) {
        this.a = clazz;
        this.b = initializer;
    }
}
