package unnamed;

import androidx.recyclerview.widget.DiffUtil;

public final class DiffUtils {
    public static DiffUtil.DiffResult calculateDiff(DiffUtil.Callback callback) {
        return DiffUtil.calculateDiff(callback);
    }

    public static DiffUtil.DiffResult calculate(DiffUtil.Callback callback) {
        return DiffUtil.calculateDiff(callback);
    }
}
