package lifecycle.viewmodel;

import androidx.annotation.NonNull;

import lifecycle.viewmodel.a_2;
import lifecycle.viewmodel.b_2;

public final class DefaultCreationExtras extends b_2 {
    public DefaultCreationExtras() {
        this(a_2.b);
    }

    public DefaultCreationExtras(@NonNull b_2 initialExtras) {
        a.putAll(initialExtras.a);
    }
}
