package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.renmerio.app.ui.SplashComposablesKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StadiumEmbersRecomposer implements Function2 {
    public final float time;
    public final int changedFlags;

    public StadiumEmbersRecomposer(float time, int changedFlags) {
        super();
        this.time = time;
        this.changedFlags = changedFlags;
    }

    /**
     * Restarts stadiumEmbers with the captured time. The incoming int is ignored; the flags
     * come from changedFlags with bit 1 forced on, passed through updateChangedFlags.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer)composerArg;
        ((Integer)changedArg).intValue();
        SplashComposablesKt.stadiumEmbers(this.time, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
