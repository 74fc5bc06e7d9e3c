package lifecycle.viewmodel;

import androidx.lifecycle.h0_2;

import kotlin.jvm.functions.Function1;

/**
 * Initializer used by {@link ViewModelInitializers}: holds a view model
 * class and the function that creates it.
 */
public final class ViewModelInitializer {
    public final Class viewModelClass;
    public final Function1 initializer;

    public ViewModelInitializer(Class viewModelClass) {
        // Every instance shares h0_2.A, so only viewModelClass tells instances apart.
        h0_2 function = h0_2.A;
        this.viewModelClass = viewModelClass;
        initializer = function;
    }
}
