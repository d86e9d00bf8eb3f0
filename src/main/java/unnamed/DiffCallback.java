package unnamed;

import androidx.recyclerview.widget.DiffUtil;

public abstract class DiffCallback extends DiffUtil.Callback {
}
