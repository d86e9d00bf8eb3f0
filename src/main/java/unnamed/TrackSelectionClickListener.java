package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

import androidx.media3.common.Player;
import androidx.media3.common.TrackSelectionOverride;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;

import com.renmerio.app.ui.PlayerActivity;

import java.util.ArrayList;

import kotlin.Triple;

/**
 * Dialog click handler whose variant picks the action. Variant 0 applies a quality choice in the
 * player screen; other variants do nothing.
 */
public final class TrackSelectionClickListener implements DialogInterface.OnClickListener {
    public final int variant;
    public final Object subject;
    public final KeyEvent.Callback callback;

    public TrackSelectionClickListener(Object obj, KeyEvent.Callback callback, int i) {
        this.variant = i;
        this.subject = obj;
        this.callback = callback;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        TrackSelectionParameters partialTrackSelectionParameters;
        int variant = this.variant;
        KeyEvent.Callback callback = this.callback;
        Object obj = this.subject;
        switch (variant) {
            case 0:
                // Each entry is a triple of label, track group and track index. Index -1 means
                // automatic selection.
                Triple chosen = (Triple) ((ArrayList) obj).get(i);
                PlayerActivity activity = (PlayerActivity) callback;
                // Stays null unless every builder step succeeds. That null is then passed to
                // setTrackSelectionParameters.
                partialTrackSelectionParameters = null;
                if (((Number) chosen.getThird()).intValue() == -1) {
                    Player exoPlayer = activity.exoPlayer;
                    if (exoPlayer != null) {
                        TrackSelectionParameters builder = exoPlayer.getTrackSelectionParameters();
                        if (builder != null) {
                            TrackSelectionParameters.Builder builder2 = builder.buildUpon();
                            if (builder2 != null) {
                                // Clearing all overrides gives selection back to the player, which
                                // is what "Auto" means here.
                                TrackSelectionParameters.Builder builder3 = builder2.clearOverrides();
                                if (builder3 != null) {
                                    partialTrackSelectionParameters = builder3.build();
                                }
                            }
                        }
                        exoPlayer.setTrackSelectionParameters(partialTrackSelectionParameters);
                    }
                    ToastHelper.show(activity, 0, "Switched to Auto");
                } else if (((Tracks.Group) chosen.getSecond()) != null) {
                    Player exoPlayer = activity.exoPlayer;
                    if (exoPlayer != null) {
                        TrackSelectionParameters builder = exoPlayer.getTrackSelectionParameters();
                        if (builder != null) {
                            TrackSelectionParameters.Builder builder2 = builder.buildUpon();
                            if (builder2 != null) {
                                // Forces the chosen track inside its group for that group's track
                                // type, replacing any earlier override of the type.
                                TrackSelectionParameters.Builder builder4 = builder2.setOverrideForType(new TrackSelectionOverride(((Tracks.Group) chosen.getSecond()).getMediaTrackGroup(), ((Number) chosen.getThird()).intValue()));
                                if (builder4 != null) {
                                    partialTrackSelectionParameters = builder4.build();
                                }
                            }
                        }
                        exoPlayer.setTrackSelectionParameters(partialTrackSelectionParameters);
                    }
                    ToastHelper.show(activity, 0, "Quality: " + chosen.getFirst());
                }
                // The label is refreshed and the dialog dismissed even when the chosen group is
                // null and nothing changed.
                activity.updateQualityLabel();
                dialogInterface.dismiss();
                return;
        }
    }
}
