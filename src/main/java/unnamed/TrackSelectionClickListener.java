/*
 * The clicked entry becomes new Media3 track selection parameters for the player. Auto clears
 * every override; a concrete choice pins one track of a group. A toast reports the result, then
 * the quality label is refreshed and the dialog dismissed.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.widget.Toast;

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

    public TrackSelectionClickListener(Object subject, KeyEvent.Callback callback, int variant) {
        this.variant = variant;
        this.subject = subject;
        this.callback = callback;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        TrackSelectionParameters newParameters;
        switch (this.variant) {
            case 0:
                // subject must be an ArrayList of Triples indexed by the dialog's which. First is
                // the label shown in the toast, second is a Tracks.Group, and third is a track
                // index where -1 means automatic.
                Triple chosen = (Triple) ((ArrayList) this.subject).get(which);
                PlayerActivity activity = (PlayerActivity) this.callback;
                newParameters = null;
                // For automatic, all overrides are cleared, leaving track choice to the player's
                // selector.
                if (((Number) chosen.getThird()).intValue() == -1) {
                    Player exoPlayer = activity.exoPlayer;
                    if (exoPlayer != null) {
                        TrackSelectionParameters currentParameters = exoPlayer.getTrackSelectionParameters();
                        if (currentParameters != null) {
                            TrackSelectionParameters.Builder builder = currentParameters.buildUpon();
                            if (builder != null) {
                                TrackSelectionParameters.Builder clearedBuilder = builder.clearOverrides();
                                if (clearedBuilder != null) {
                                    newParameters = clearedBuilder.build();
                                }
                            }
                        }
                        exoPlayer.setTrackSelectionParameters(newParameters);
                    }
                    ToastHelper.show(activity, Toast.LENGTH_SHORT, "Switched to Auto");
                } else if (chosen.getSecond() != null) {
                    Player exoPlayer = activity.exoPlayer;
                    if (exoPlayer != null) {
                        TrackSelectionParameters currentParameters = exoPlayer.getTrackSelectionParameters();
                        if (currentParameters != null) {
                            TrackSelectionParameters.Builder builder = currentParameters.buildUpon();
                            if (builder != null) {
                                // The override pins the group to the single track at the index in
                                // third, replacing any existing override for that track type.
                                TrackSelectionParameters.Builder overriddenBuilder = builder.setOverrideForType(new TrackSelectionOverride(((Tracks.Group) chosen.getSecond()).getMediaTrackGroup(), ((Number) chosen.getThird()).intValue()));
                                if (overriddenBuilder != null) {
                                    newParameters = overriddenBuilder.build();
                                }
                            }
                        }
                        exoPlayer.setTrackSelectionParameters(newParameters);
                    }
                    ToastHelper.show(activity, Toast.LENGTH_SHORT, "Quality: " + chosen.getFirst());
                }
                // This runs after either branch, and also when neither applies.
                activity.updateQualityLabel();
                dialogInterface.dismiss();
                return;
        }
    }
}
