/*
 * Interface exposing a payload, content and link URIs, a clip description, and a way to release a
 * permission.
 */
package unnamed;

import android.content.ClipDescription;
import android.net.Uri;

public interface ContentSource {
    Object getPayload();

    Uri getContentUri();

    void releasePermission();

    Uri getLinkUri();

    ClipDescription getDescription();
}
