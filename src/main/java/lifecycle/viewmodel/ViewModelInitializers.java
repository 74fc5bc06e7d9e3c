package lifecycle.viewmodel;

import androidx.lifecycle.l0_2;
import androidx.lifecycle.m0;

import d6.l_2;

/**
 * Factory that creates a view model with the initializer
 * registered for its class.
 *
 * @see ViewModelInitializer
 */
public final class ViewModelInitializers implements m0 {
    public final ViewModelInitializer[] initializers;

    public ViewModelInitializers(ViewModelInitializer... initializers) {
        this.initializers = initializers;
    }

    @Override
    public final l0_2 e(Class modelClass, DefaultCreationExtras extras) {
        l0_2 viewModel = null;
        // The loop never stops early. Every matching initializer runs, and the last match decides
        // the result.
        for (ViewModelInitializer initializer : initializers) {
            if (l_2.a(initializer.viewModelClass, modelClass)) {
                Object created = initializer.initializer.invoke(extras);
                // A result that is not an l0_2 counts as null and can replace an earlier match.
                viewModel = created instanceof l0_2 ? (l0_2) created : null;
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
