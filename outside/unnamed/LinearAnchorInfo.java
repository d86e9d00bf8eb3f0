/*
 * Mutable anchor record for a linear layout pass: the adapter position, the pixel coordinate to
 * lay out from, the direction and a validity flag. reset clears it to sentinel values, and
 * assignCoordinate snaps the coordinate to the padded start or end. assignFromView takes both
 * values from an existing child and allows for how the total space changed since the last layout.
 * The helper field must be set before either assign method is called.
 */
package unnamed;

import android.view.View;

public final class LinearAnchorInfo {
    public int position;
    public int coordinate;
    public boolean layoutFromEnd;
    public boolean valid;
    public OrientationHelper helper;

    public LinearAnchorInfo() {
        super();
        this.reset();
    }

    public final void assignCoordinate() {
        // When laying out from the end, the coordinate is the end minus the end padding; otherwise
        // it is the start plus the start padding.
        this.coordinate = this.layoutFromEnd ? this.helper.getEndAfterPadding() : this.helper.getStartAfterPadding();
    }

    public final void assignFromView(int position, View child) {
        // Change of the total space since the last layout, zero when none was recorded
        int totalSpaceChange = Integer.MIN_VALUE == this.helper.lastTotalSpace ? 0 : this.helper.getTotalSpace() - this.helper.lastTotalSpace;
        // If the space grew or stayed the same, the child's own edge is used as is, and from the
        // end the growth is added so the end anchor moves with the new size.
        if(totalSpaceChange >= 0) {
            int spaceChange = 0;
            if(this.layoutFromEnd) {
                int childEnd = this.helper.getDecoratedEnd(child);
                OrientationHelper helper = this.helper;
                if(Integer.MIN_VALUE != helper.lastTotalSpace) {
                    // This gives the same value as totalSpaceChange.
                    spaceChange = helper.getTotalSpace() - this.helper.lastTotalSpace;
                }

                this.coordinate = childEnd + spaceChange;
            } else {
                this.coordinate = this.helper.getDecoratedStart(child);
            }

            this.position = position;
            return;
        }

        // If the space shrank, the child is kept in view. Example from the start with padded range
        // 0 to 100, change -20 and a child at 30 of size 80: the end margin is -10, so the
        // coordinate becomes 30 - min(30, 10) = 20.
        this.position = position;
        if(this.layoutFromEnd) {
            // This is how far the child's end sat from the padded end before the space shrank; the
            // coordinate then comes out as the child's end plus the change.
            int previousEndMargin = this.helper.getEndAfterPadding() - totalSpaceChange - this.helper.getDecoratedEnd(child);
            this.coordinate = this.helper.getEndAfterPadding() - previousEndMargin;
            if(previousEndMargin > 0) {
                int childSize = this.helper.getDecoratedMeasurement(child);
                int estimatedChildStart = this.coordinate - childSize;
                int layoutStart = this.helper.getStartAfterPadding();
                // A child whose start already lay before the padded start only counts the part
                // beyond that overhang, so an existing overhang is not corrected.
                int startMargin = estimatedChildStart - (layoutStart + Math.min(this.helper.getDecoratedStart(child) - layoutStart, 0));
                if(startMargin < 0) {
                    // The coordinate moves toward the end by no more than the former end margin,
                    // so the child's start comes back inside the layout.
                    this.coordinate += Math.min(previousEndMargin, -startMargin);
                }
            }
        } else {
            int childStart = this.helper.getDecoratedStart(child);
            int startMargin = childStart - this.helper.getStartAfterPadding();
            this.coordinate = childStart;
            if(startMargin > 0) {
                int estimatedChildEnd = this.helper.getDecoratedMeasurement(child) + childStart;
                int previousEndMargin = this.helper.getEndAfterPadding() - totalSpaceChange - this.helper.getDecoratedEnd(child);
                int endMargin = this.helper.getEndAfterPadding() - Math.min(0, previousEndMargin) - estimatedChildEnd;
                if(endMargin < 0) {
                    this.coordinate -= Math.min(startMargin, -endMargin);
                }
            }
        }
    }

    public final void reset() {
        // A position of -1 means no anchor position.
        this.position = -1;
        // Integer.MIN_VALUE is used as "no coordinate".
        this.coordinate = Integer.MIN_VALUE;
        this.layoutFromEnd = false;
        this.valid = false;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("AnchorInfo{mPosition=");
        builder.append(this.position);
        builder.append(", mCoordinate=");
        builder.append(this.coordinate);
        builder.append(", mLayoutFromEnd=");
        builder.append(this.layoutFromEnd);
        builder.append(", mValid=");
        builder.append(this.valid);
        builder.append('}');
        return builder.toString();
    }
}
