package lifecycle.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.internal.Intrinsics;

/**
 * Factory that creates a view model with the initializer
 * registered for its class.
 *
 * @see ViewModelInitializer
 */
public final class ViewModelInitializers implements ViewModelProvider.Factory {
    public final ViewModelInitializer[] initializers;

    public ViewModelInitializers(ViewModelInitializer... initializers) {
        this.initializers = initializers;
    }

    @Override
    public final ViewModel create(Class modelClass, CreationExtras extras) {
        ViewModel viewModel = null;
        // The loop never stops early. Every matching initializer runs, and the last match decides
        // the result.
        for (ViewModelInitializer initializer : initializers) {
            if (Intrinsics.areEqual(initializer.viewModelClass, modelClass)) {
                Object created = initializer.initializer.invoke(extras);
                // A result that is not a ViewModel counts as null and can replace an earlier match.
                viewModel = created instanceof ViewModel ? (ViewModel) created : null;
            }
        }

        // Also reached when no initializers were given.
        if (viewModel == null) {
            throw new IllegalArgumentException(
                    "No initializer set for given class " + modelClass.getName());
        }

        return viewModel;
    }
}
