package lifecycle.viewmodel;

import androidx.lifecycle.SavedStateHandlesInitializer;

import kotlin.jvm.functions.Function1;

/**
 * Initializer used by {@link ViewModelInitializers}: holds a view model
 * class and the function that creates it.
 */
public final class ViewModelInitializer {
    public final Class viewModelClass;
    public final Function1 initializer;

    public ViewModelInitializer(Class viewModelClass) {
        // Every instance shares SavedStateHandlesInitializer.INSTANCE, so only viewModelClass tells
        // instances apart.
        SavedStateHandlesInitializer function = SavedStateHandlesInitializer.INSTANCE;
        this.viewModelClass = viewModelClass;
        initializer = function;
    }
}
