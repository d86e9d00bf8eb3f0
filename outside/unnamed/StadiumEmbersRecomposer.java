package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.renmerio.app.ui.SplashComposablesKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StadiumEmbersRecomposer implements Function2 {
    public final float spacing;
    public final int changedFlags;

    public StadiumEmbersRecomposer(float spacing, int changedFlags) {
        super();
        this.spacing = spacing;
        this.changedFlags = changedFlags;
    }

    /**
     * Restarts stadiumEmbers with the captured spacing. The incoming int is ignored; the flags
     * come from changedFlags with bit 1 forced on, passed through updateChangedFlags.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer)obj;
        ((Integer)obj2).intValue();
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        SplashComposablesKt.stadiumEmbers(this.spacing, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
