/*
 * Zero-argument action whose work is chosen by kind and the two captured objects. Kind 0 asks a
 * provider holder's factory for a serializer for the captured class and wraps it in a new
 * JsonContainer. Any other kind stores the captured news item into a mutable Compose state and
 * returns Unit.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

import com.renmerio.app.data.model.NewsItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.KClass;

public final class ScopedAction implements Function0 {
    public final int kind;
    public final Object first;
    public final Object second;

    public ScopedAction(Object first, Object second, int kind) {
        super();
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override  // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                // For kind 0, first must be a ProviderHolder whose factory is a Function1, and
                // second must be a KClass; any other types throw ClassCastException.
                return new JsonContainer(((KSerializer) ((Function1) ((ProviderHolder) first).factory).invoke(((KClass) second))));
            }
            default: {
                ((MutableState) second).setValue(((NewsItem) first));
                // Setting a MutableState value makes Compose recompose the readers of that state.
                return Unit.INSTANCE;
            }
        }
    }
}
